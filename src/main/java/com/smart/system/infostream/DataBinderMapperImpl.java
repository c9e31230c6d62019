/*
 * Maps layout resource ids and view tags to data binding classes for thirteen layouts.
 * getDataBinder turns an R.layout id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks that the root view's tag equals the expected "layout/<name>_0" string, and then builds
 * the matching binding. getLayoutId goes the other way, from a tag string to a resource id, and
 * convertBrIdToString names binding variable ids. All lookup tables are static and are filled once
 * by static initialisers; the two nested holders are filled on their first use.
 * collectDependencies chains in the base adapters mapper.
 */
package com.smart.system.infostream;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.databinding.SmartInfoActivityCustomDetailContentBindingImpl;
import com.smart.system.infostream.databinding.SmartInfoActivityCustomDetailImgTextBindingImpl;
import com.smart.system.infostream.databinding.SmartInfoActivityDebugMainBindingImpl;
import com.smart.system.infostream.databinding.SmartInfoActivityDebugNativeAdBindingImpl;
import com.smart.system.infostream.databinding.SmartInfoActivityDetailBindingImpl;
import com.smart.system.infostream.databinding.SmartInfoActivityWebNativeDetailBindingImpl;
import com.smart.system.infostream.databinding.SmartInfoAdlessComboItemBindingImpl;
import com.smart.system.infostream.databinding.SmartInfoNativeAdImgTxt3BindingImpl;
import com.smart.system.infostream.databinding.SmartInfoNativeAdImgTxt4BindingImpl;
import com.smart.system.infostream.databinding.SmartInfoNativeAdImgTxt5BindingImpl;
import com.smart.system.infostream.databinding.SmartInfoNativeAdRollViewBindingImpl;
import com.smart.system.infostream.databinding.SmartInfoNativeAdTxtImg3BindingImpl;
import com.smart.system.infostream.databinding.SmartInfoWeatherActivityHomeWeatherBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 13. Zero is left free because SparseIntArray.get returns 0 for a
   * missing key, so getDataBinder can treat any value of 0 as a layout this mapper does not know.
   */
  private static final int LAYOUT_SMARTINFOACTIVITYCUSTOMDETAILCONTENT = 1;

  private static final int LAYOUT_SMARTINFOACTIVITYCUSTOMDETAILIMGTEXT = 2;

  private static final int LAYOUT_SMARTINFOACTIVITYDEBUGMAIN = 3;

  private static final int LAYOUT_SMARTINFOACTIVITYDEBUGNATIVEAD = 4;

  private static final int LAYOUT_SMARTINFOACTIVITYDETAIL = 5;

  private static final int LAYOUT_SMARTINFOACTIVITYWEBNATIVEDETAIL = 6;

  private static final int LAYOUT_SMARTINFOADLESSCOMBOITEM = 7;

  private static final int LAYOUT_SMARTINFONATIVEADIMGTXT3 = 8;

  private static final int LAYOUT_SMARTINFONATIVEADIMGTXT4 = 9;

  private static final int LAYOUT_SMARTINFONATIVEADIMGTXT5 = 10;

  private static final int LAYOUT_SMARTINFONATIVEADROLLVIEW = 11;

  private static final int LAYOUT_SMARTINFONATIVEADTXTIMG3 = 12;

  private static final int LAYOUT_SMARTINFOWEATHERACTIVITYHOMEWEATHER = 13;

  /**
   * Maps an R.layout id to its local id so the switch in getDataBinder can use compile-time
   * constants; the capacity of 13 matches the thirteen entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_activity_custom_detail_content, LAYOUT_SMARTINFOACTIVITYCUSTOMDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_activity_custom_detail_img_text, LAYOUT_SMARTINFOACTIVITYCUSTOMDETAILIMGTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_activity_debug_main, LAYOUT_SMARTINFOACTIVITYDEBUGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_activity_debug_native_ad, LAYOUT_SMARTINFOACTIVITYDEBUGNATIVEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_activity_detail, LAYOUT_SMARTINFOACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_activity_web_native_detail, LAYOUT_SMARTINFOACTIVITYWEBNATIVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_adless_combo_item, LAYOUT_SMARTINFOADLESSCOMBOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_native_ad_img_txt_3, LAYOUT_SMARTINFONATIVEADIMGTXT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_native_ad_img_txt_4, LAYOUT_SMARTINFONATIVEADIMGTXT4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_native_ad_img_txt_5, LAYOUT_SMARTINFONATIVEADIMGTXT5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_native_ad_roll_view, LAYOUT_SMARTINFONATIVEADROLLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_native_ad_txt_img_3, LAYOUT_SMARTINFONATIVEADTXTIMG3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smart_info_weather_activity_home_weather, LAYOUT_SMARTINFOWEATHERACTIVITYHOMEWEATHER);
  }

  /**
   * Returns a one-element list holding the mapper from the data binding base adapters library, so
   * layouts or ids that this class does not map can be resolved there.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reads from InnerBrLookup, so 0 gives "_all" and 1 gives "clickListener"; SparseArray.get
   * returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single root view: the resource id is mapped to a local id, the view's
   * tag is checked, and the binding class for that layout is constructed with the given component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A local id of 0 means the resource id is missing from INTERNAL_LAYOUT_ID_LOOKUP, so control
    // falls through to return null rather than throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked only for known layouts, because it is what confirms which layout
      // variant the view was inflated from.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag for its layout; for example, local id 5 needs
      // "layout/smart_info_activity_detail_0", and any other tag, even a valid tag for a different
      // layout, throws IllegalArgumentException with the received tag in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_SMARTINFOACTIVITYCUSTOMDETAILCONTENT: {
          if ("layout/smart_info_activity_custom_detail_content_0".equals(tag)) {
            return new SmartInfoActivityCustomDetailContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_activity_custom_detail_content is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFOACTIVITYCUSTOMDETAILIMGTEXT: {
          if ("layout/smart_info_activity_custom_detail_img_text_0".equals(tag)) {
            return new SmartInfoActivityCustomDetailImgTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_activity_custom_detail_img_text is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFOACTIVITYDEBUGMAIN: {
          if ("layout/smart_info_activity_debug_main_0".equals(tag)) {
            return new SmartInfoActivityDebugMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_activity_debug_main is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFOACTIVITYDEBUGNATIVEAD: {
          if ("layout/smart_info_activity_debug_native_ad_0".equals(tag)) {
            return new SmartInfoActivityDebugNativeAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_activity_debug_native_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFOACTIVITYDETAIL: {
          if ("layout/smart_info_activity_detail_0".equals(tag)) {
            return new SmartInfoActivityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFOACTIVITYWEBNATIVEDETAIL: {
          if ("layout/smart_info_activity_web_native_detail_0".equals(tag)) {
            return new SmartInfoActivityWebNativeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_activity_web_native_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFOADLESSCOMBOITEM: {
          if ("layout/smart_info_adless_combo_item_0".equals(tag)) {
            return new SmartInfoAdlessComboItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_adless_combo_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFONATIVEADIMGTXT3: {
          if ("layout/smart_info_native_ad_img_txt_3_0".equals(tag)) {
            return new SmartInfoNativeAdImgTxt3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_native_ad_img_txt_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFONATIVEADIMGTXT4: {
          if ("layout/smart_info_native_ad_img_txt_4_0".equals(tag)) {
            return new SmartInfoNativeAdImgTxt4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_native_ad_img_txt_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFONATIVEADIMGTXT5: {
          if ("layout/smart_info_native_ad_img_txt_5_0".equals(tag)) {
            return new SmartInfoNativeAdImgTxt5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_native_ad_img_txt_5 is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFONATIVEADROLLVIEW: {
          if ("layout/smart_info_native_ad_roll_view_0".equals(tag)) {
            return new SmartInfoNativeAdRollViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_native_ad_roll_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFONATIVEADTXTIMG3: {
          if ("layout/smart_info_native_ad_txt_img_3_0".equals(tag)) {
            return new SmartInfoNativeAdTxtImg3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_native_ad_txt_img_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_SMARTINFOWEATHERACTIVITYHOMEWEATHER: {
          if ("layout/smart_info_weather_activity_home_weather_0".equals(tag)) {
            return new SmartInfoWeatherActivityHomeWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smart_info_weather_activity_home_weather is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown, since every switch case either returns or
    // throws.
    return null;
  }

  /**
   * The reverse of getDataBinder: a view tag such as "layout/smart_info_native_ad_roll_view_0"
   * gives R.layout.smart_info_native_ad_roll_view.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, and HashMap.get is never called with it.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags also give 0, the same "not mapped here" value that is used for a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles a layout whose content is given as several root views; only the first view's tag is
   * read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise fail.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, a missing tag on the first view still throws; every path that does not
    // throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Binding variable names by id. Being a nested class, it is loaded and filled the first time
   * convertBrIdToString reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
    }
  }

  /**
   * Tag string to resource id, filled when getLayoutId first reads it. The keys must match, one
   * for one, the tag strings checked in the getDataBinder switch, or a view that has a valid
   * binding would get 0 from getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/smart_info_activity_custom_detail_content_0", R.layout.smart_info_activity_custom_detail_content);
      sKeys.put("layout/smart_info_activity_custom_detail_img_text_0", R.layout.smart_info_activity_custom_detail_img_text);
      sKeys.put("layout/smart_info_activity_debug_main_0", R.layout.smart_info_activity_debug_main);
      sKeys.put("layout/smart_info_activity_debug_native_ad_0", R.layout.smart_info_activity_debug_native_ad);
      sKeys.put("layout/smart_info_activity_detail_0", R.layout.smart_info_activity_detail);
      sKeys.put("layout/smart_info_activity_web_native_detail_0", R.layout.smart_info_activity_web_native_detail);
      sKeys.put("layout/smart_info_adless_combo_item_0", R.layout.smart_info_adless_combo_item);
      sKeys.put("layout/smart_info_native_ad_img_txt_3_0", R.layout.smart_info_native_ad_img_txt_3);
      sKeys.put("layout/smart_info_native_ad_img_txt_4_0", R.layout.smart_info_native_ad_img_txt_4);
      sKeys.put("layout/smart_info_native_ad_img_txt_5_0", R.layout.smart_info_native_ad_img_txt_5);
      sKeys.put("layout/smart_info_native_ad_roll_view_0", R.layout.smart_info_native_ad_roll_view);
      sKeys.put("layout/smart_info_native_ad_txt_img_3_0", R.layout.smart_info_native_ad_txt_img_3);
      sKeys.put("layout/smart_info_weather_activity_home_weather_0", R.layout.smart_info_weather_activity_home_weather);
    }
  }
}

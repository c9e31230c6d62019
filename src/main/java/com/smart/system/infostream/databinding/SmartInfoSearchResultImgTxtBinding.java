/*
 * Binds the search-result image-and-text layout, whose root is an InfoLinearLayout, to its author,
 * publish-time, brief and title TextViews, the combox LinearLayout, the thumbnail and its frame.
 * The binding holds the root twice: the private rootView_ that getRoot returns and the public
 * rootView. bind passes the same cast object to both. Either inflate overload ends in bind, which
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.widget.InfoLinearLayout;
import com.smart.system.uikit.widget.CustomFrameLayout;

public final class SmartInfoSearchResultImgTxtBinding implements ViewBinding {
  /**
   * Backs getRoot and is a separate field from the public rootView, even though bind stores the
   * same object in both.
   */
  @NonNull
  private final InfoLinearLayout rootView_;

  @NonNull
  public final TextView comBoxAuthor;

  @NonNull
  public final TextView comBoxPublishTime;

  @NonNull
  public final LinearLayout combox;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Refers to the same object as rootView_, so changes made through it act on the view that
   * getRoot returns.
   */
  @NonNull
  public final InfoLinearLayout rootView;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvBrief;

  @NonNull
  public final TextView tvTitle;

  /**
   * The root is passed twice: first as rootView_ and sixth as rootView, so swapping arguments here
   * would misplace views.
   */
  private SmartInfoSearchResultImgTxtBinding(@NonNull InfoLinearLayout rootView_,
      @NonNull TextView comBoxAuthor, @NonNull TextView comBoxPublishTime,
      @NonNull LinearLayout combox, @NonNull ImageView ivThumb,
      @NonNull InfoLinearLayout rootView, @NonNull CustomFrameLayout thumbCntr,
      @NonNull TextView tvBrief, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.comBoxAuthor = comBoxAuthor;
    this.comBoxPublishTime = comBoxPublishTime;
    this.combox = combox;
    this.ivThumb = ivThumb;
    this.rootView = rootView;
    this.thumbCntr = thumbCntr;
    this.tvBrief = tvBrief;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SmartInfoSearchResultImgTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static SmartInfoSearchResultImgTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_search_result_img_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The parameter rootView is the plain View argument and shadows the field of the same name
   * inside this method.
   */
  @NonNull
  public static SmartInfoSearchResultImgTxtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comBoxAuthor;
      TextView comBoxAuthor = (TextView) rootView.findViewById(id);
      if (comBoxAuthor == null) {
        break missingId;
      }

      id = R.id.comBoxPublishTime;
      TextView comBoxPublishTime = (TextView) rootView.findViewById(id);
      if (comBoxPublishTime == null) {
        break missingId;
      }

      id = R.id.combox;
      LinearLayout combox = (LinearLayout) rootView.findViewById(id);
      if (combox == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = (ImageView) rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      // The root layout itself also serves as the rootView field.
      InfoLinearLayout infoRoot = (InfoLinearLayout) rootView;

      // The root cast above runs before this lookup, so a root that is not an InfoLinearLayout
      // throws ClassCastException even if thumbCntr, tvBrief or tvTitle are also missing.
      id = R.id.thumbCntr;
      CustomFrameLayout thumbCntr = (CustomFrameLayout) rootView.findViewById(id);
      if (thumbCntr == null) {
        break missingId;
      }

      id = R.id.tvBrief;
      TextView tvBrief = (TextView) rootView.findViewById(id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // infoRoot fills both root parameters, which keeps rootView_ and rootView identical for
      // every instance.
      return new SmartInfoSearchResultImgTxtBinding(infoRoot, comBoxAuthor,
          comBoxPublishTime, combox, ivThumb, infoRoot, thumbCntr, tvBrief, tvTitle);
    }
    // Converts the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

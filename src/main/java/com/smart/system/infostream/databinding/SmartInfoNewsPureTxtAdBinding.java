/*
 * Binds the smart_info_news_pure_txt_ad layout and keeps final references to its title text and
 * comBoxAdView. inflate creates the view, optionally adds it to parent and passes it to bind,
 * which constructs the instance only if both views are found.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.combox.ComBoxAdViewStyle2;
import com.smart.system.infostream.ui.widget.InfoLinearLayout;

/**
 * View binding for smart_info_news_pure_txt_ad.
 */
public final class SmartInfoNewsPureTxtAdBinding implements ViewBinding {
  @NonNull
  private final InfoLinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ComBoxAdViewStyle2 comBoxAdView;

  /**
   * Only bind invokes this, with both lookups already non-null.
   */
  private SmartInfoNewsPureTxtAdBinding(@NonNull InfoLinearLayout rootView, @NonNull TextView tvTitle, @NonNull ComBoxAdViewStyle2 comBoxAdView) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.comBoxAdView = comBoxAdView;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoNewsPureTxtAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoNewsPureTxtAdBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only shapes layout params here; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_news_pure_txt_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoNewsPureTxtAdBinding bind(@NonNull View rootView) {
    // On a break, id names the absent view: R.id.tvTitle if the title is missing, otherwise
    // R.id.comBoxAdView.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.comBoxAdView;
      ComBoxAdViewStyle2 comBoxAdView = rootView.findViewById(id);
      if (comBoxAdView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an InfoLinearLayout.
      return new SmartInfoNewsPureTxtAdBinding((InfoLinearLayout) rootView, tvTitle, comBoxAdView);
    }
    // getResourceName yields the ID's package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

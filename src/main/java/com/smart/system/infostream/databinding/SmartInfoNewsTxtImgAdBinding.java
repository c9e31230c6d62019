/*
 * Inflates or wraps the smart_info_news_txt_img_ad layout and holds final references to its title,
 * thumbnail container, thumbnail image, adLogo text and comBoxAdView. The inflate overloads create
 * the tree and hand it to bind, which resolves the five views in order. A missing one aborts with
 * a NullPointerException naming it, so a partially filled binding is never returned.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.combox.ComBoxAdViewStyle2;
import com.smart.system.infostream.ui.widget.InfoLinearLayout;
import com.smart.system.uikit.widget.CustomFrameLayout;

/**
 * View binding for smart_info_news_txt_img_ad.
 */
public final class SmartInfoNewsTxtImgAdBinding implements ViewBinding {
  @NonNull
  private final InfoLinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView adLogo;

  @NonNull
  public final ComBoxAdViewStyle2 comBoxAdView;

  /**
   * Invoked only from bind, once every view is known to be non-null.
   */
  private SmartInfoNewsTxtImgAdBinding(@NonNull InfoLinearLayout rootView, @NonNull TextView tvTitle, @NonNull CustomFrameLayout thumbCntr, @NonNull ImageView ivThumb, @NonNull TextView adLogo, @NonNull ComBoxAdViewStyle2 comBoxAdView) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.thumbCntr = thumbCntr;
    this.ivThumb = ivThumb;
    this.adLogo = adLogo;
    this.comBoxAdView = comBoxAdView;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoNewsTxtImgAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoNewsTxtImgAdBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below if requested, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.smart_info_news_txt_img_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoNewsTxtImgAdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break carries it to the throw: with comBoxAdView
    // missing, id is R.id.comBoxAdView.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.thumbCntr;
      CustomFrameLayout thumbCntr = rootView.findViewById(id);
      if (thumbCntr == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.adLogo;
      TextView adLogo = rootView.findViewById(id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.comBoxAdView;
      ComBoxAdViewStyle2 comBoxAdView = rootView.findViewById(id);
      if (comBoxAdView == null) {
        break missingId;
      }

      // The cast requires an InfoLinearLayout root.
      return new SmartInfoNewsTxtImgAdBinding((InfoLinearLayout) rootView, tvTitle, thumbCntr, ivThumb, adLogo, comBoxAdView);
    }
    // Resolves the stored ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

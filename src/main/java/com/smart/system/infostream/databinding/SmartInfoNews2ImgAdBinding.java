/*
 * Inflates the smart_info_news_2_img_ad layout and exposes its InfoLinearLayout root along with
 * six descendants, including the two RoundImageViews imageLeft and imageRight. Inflation always
 * goes through bind, which resolves the views one by one and fails on the first ID it cannot find.
 * As a result, a returned binding never holds a null field. The parent given to inflate supplies
 * layout params, but the view is attached to it only when attachToParent is true.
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
import com.smart.system.uikit.round.RoundImageView;
import com.smart.system.uikit.widget.CustomFrameLayout;

/**
 * View binding for smart_info_news_2_img_ad.
 */
public final class SmartInfoNews2ImgAdBinding implements ViewBinding {
  /**
   * Returned by getRoot as InfoLinearLayout, a narrower type than the View required by
   * ViewBinding.
   */
  @NonNull
  private final InfoLinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final RoundImageView imageLeft;

  @NonNull
  public final RoundImageView imageRight;

  @NonNull
  public final TextView adLogo;

  @NonNull
  public final ComBoxAdViewStyle2 comBoxAdView;

  private SmartInfoNews2ImgAdBinding(@NonNull InfoLinearLayout rootView, @NonNull TextView tvTitle, @NonNull CustomFrameLayout thumbCntr, @NonNull RoundImageView imageLeft, @NonNull RoundImageView imageRight, @NonNull TextView adLogo, @NonNull ComBoxAdViewStyle2 comBoxAdView) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.thumbCntr = thumbCntr;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.adLogo = adLogo;
    this.comBoxAdView = comBoxAdView;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoNews2ImgAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are derived for the root, and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoNews2ImgAdBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root and not the parent. The
    // parent argument only shapes the layout params.
    View root = inflater.inflate(R.layout.smart_info_news_2_img_ad, parent, false);
    // Requires a non-null parent. With a null parent and attachToParent true, this addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoNews2ImgAdBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so a break carries the failing ID out of the
    // block. If the four views through imageRight are found but adLogo is missing, the exception
    // names adLogo and comBoxAdView is never searched.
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

      id = R.id.imageLeft;
      RoundImageView imageLeft = rootView.findViewById(id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.imageRight;
      RoundImageView imageRight = rootView.findViewById(id);
      if (imageRight == null) {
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

      // Throws ClassCastException if the root given to bind is not an InfoLinearLayout. This check
      // comes after all six views were found.
      return new SmartInfoNews2ImgAdBinding((InfoLinearLayout) rootView, tvTitle, thumbCntr, imageLeft, imageRight, adLogo, comBoxAdView);
    }
    // Resolves the ID to its resource name for the message. The exception is a
    // NullPointerException, matching the @NonNull contract the fields promise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

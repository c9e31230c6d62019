/*
 * Inflates the smart_info_native_ad_video layout and gives typed references to its root
 * FrameLayout and nine named descendants. Both inflate overloads end in bind, which looks up each
 * view by ID in a fixed order and stops at the first one that is absent, throwing with that ID's
 * resource name. Once bind returns, every public field holds a non-null view, so callers need no
 * null checks. The fields are final and are looked up only once, so views swapped into the tree
 * later are not reflected here.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.combox.ComBoxAdView;
import com.smart.system.infostream.ui.combox.ComBoxDownload;
import com.smart.system.uikit.widget.CustomFrameLayout;

/**
 * View binding for smart_info_native_ad_video.
 */
public final class SmartInfoNativeAdVideoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as FrameLayout rather
   * than the plain View declared by ViewBinding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final FrameLayout videoViewContainer;

  @NonNull
  public final FrameLayout adLogoCntr;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ComBoxAdView comBoxAdView;

  @NonNull
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final Button btnDebug;

  /**
   * Private, so instances come only from bind, which has already confirmed that none of these
   * arguments is null.
   */
  private SmartInfoNativeAdVideoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout adView, @NonNull TextView tvTitle, @NonNull CustomFrameLayout thumbCntr, @NonNull FrameLayout videoViewContainer, @NonNull FrameLayout adLogoCntr, @NonNull ImageView ivAdLogo, @NonNull ComBoxAdView comBoxAdView, @NonNull ComBoxDownload comBoxDownload, @NonNull Button btnDebug) {
    this.rootView = rootView;
    this.adView = adView;
    this.tvTitle = tvTitle;
    this.thumbCntr = thumbCntr;
    this.videoViewContainer = videoViewContainer;
    this.adLogoCntr = adLogoCntr;
    this.ivAdLogo = ivAdLogo;
    this.comBoxAdView = comBoxAdView;
    this.comBoxDownload = comBoxDownload;
    this.btnDebug = btnDebug;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoNativeAdVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, and the
    // view stays detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoNativeAdVideoBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // attachToRoot is always false, so inflate returns the layout root itself and not the parent,
    // which is the view bind must search.
    View root = inflater.inflate(R.layout.smart_info_native_ad_video, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true while parent is null,
    // addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoNativeAdVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the ID
    // being searched. For example, if adView and tvTitle are found but thumbCntr is not, id equals
    // R.id.thumbCntr when the block is left.
    missingId: {
      id = R.id.adView;
      LinearLayout adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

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

      id = R.id.videoViewContainer;
      FrameLayout videoViewContainer = rootView.findViewById(id);
      if (videoViewContainer == null) {
        break missingId;
      }

      id = R.id.adLogoCntr;
      FrameLayout adLogoCntr = rootView.findViewById(id);
      if (adLogoCntr == null) {
        break missingId;
      }

      id = R.id.ivAdLogo;
      ImageView ivAdLogo = rootView.findViewById(id);
      if (ivAdLogo == null) {
        break missingId;
      }

      id = R.id.comBoxAdView;
      ComBoxAdView comBoxAdView = rootView.findViewById(id);
      if (comBoxAdView == null) {
        break missingId;
      }

      id = R.id.comBoxDownload;
      ComBoxDownload comBoxDownload = rootView.findViewById(id);
      if (comBoxDownload == null) {
        break missingId;
      }

      id = R.id.btnDebug;
      Button btnDebug = rootView.findViewById(id);
      if (btnDebug == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout. Any other root type raises ClassCastException
      // here, and only after all nine lookups have succeeded.
      return new SmartInfoNativeAdVideoBinding((FrameLayout) rootView, adView, tvTitle, thumbCntr, videoViewContainer, adLogoCntr, ivAdLogo, comBoxAdView, comBoxDownload, btnDebug);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message names
    // the view. Only the first missing view is reported, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

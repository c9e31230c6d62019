/*
 * Exposes the views of smart_info_news_video as typed fields: the title, a SmartVideoView player,
 * the ad logo, a ComBoxViewStub and a bottom ad container. Inflation always runs through bind,
 * which requires all five ids under the root and a root of type InfoLinearLayout. Instances are
 * immutable once bind returns.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.combox.ComBoxViewStub;
import com.smart.system.infostream.ui.widget.InfoLinearLayout;
import com.smart.system.videoplayer.SmartVideoView;

/**
 * View binding for smart_info_news_video.
 */
public final class SmartInfoNewsVideoBinding implements ViewBinding {
  @NonNull
  private final InfoLinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SmartVideoView videoPlayer;

  @NonNull
  public final TextView adLogo;

  @NonNull
  public final ComBoxViewStub comBox;

  @NonNull
  public final FrameLayout bottomAdCntr;

  private SmartInfoNewsVideoBinding(@NonNull InfoLinearLayout rootView, @NonNull TextView tvTitle, @NonNull SmartVideoView videoPlayer, @NonNull TextView adLogo, @NonNull ComBoxViewStub comBox, @NonNull FrameLayout bottomAdCntr) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
    this.adLogo = adLogo;
    this.comBox = comBox;
    this.bottomAdCntr = bottomAdCntr;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoNewsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoNewsVideoBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, then attached only on request. A null parent is accepted
    // when attachToParent is false, but not when it is true.
    View root = inflater.inflate(R.layout.smart_info_news_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoNewsVideoBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the failure path after the labelled block can name the
    // first view that was not found.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      SmartVideoView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.adLogo;
      TextView adLogo = rootView.findViewById(id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.comBox;
      ComBoxViewStub comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      id = R.id.bottomAdCntr;
      FrameLayout bottomAdCntr = rootView.findViewById(id);
      if (bottomAdCntr == null) {
        break missingId;
      }

      // The root is cast rather than checked, so bind on a view whose root is not an
      // InfoLinearLayout throws ClassCastException, not the missing-view error.
      return new SmartInfoNewsVideoBinding((InfoLinearLayout) rootView, tvTitle, videoPlayer, adLogo, comBox, bottomAdCntr);
    }
    // Reached only by a break. The NullPointerException message carries the resource name of the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

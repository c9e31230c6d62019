/*
 * Binds seven views of a video player's completion screen: an ad layer and its container, close,
 * next and replay buttons, an exit-fullscreen icon and the next-video title. They come from a
 * merge layout inflated into a caller's parent, which becomes the root. bind checks the ids in
 * field order and throws on the first that is missing, so a partially matching parent yields no
 * binding at all.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;
import com.smart.system.infostream.widget.LimitSizeFrameLayout;
import java.util.Objects;

/**
 * View binding for smart_info_vp_component_complete_view, a merge layout whose root is the parent passed in.
 */
public final class SmartInfoVpComponentCompleteViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LimitSizeFrameLayout adLayer;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnReplay;

  @NonNull
  public final ImageView stopFullscreen;

  @NonNull
  public final TextView tvNextVTitle;

  private SmartInfoVpComponentCompleteViewBinding(@NonNull View rootView, @NonNull LimitSizeFrameLayout adLayer, @NonNull FrameLayout adViewContainer, @NonNull ImageView btnClose, @NonNull TextView btnNext, @NonNull TextView btnReplay, @NonNull ImageView stopFullscreen, @NonNull TextView tvNextVTitle) {
    this.rootView = rootView;
    this.adLayer = adLayer;
    this.adViewContainer = adViewContainer;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.btnReplay = btnReplay;
    this.stopFullscreen = stopFullscreen;
    this.tvNextVTitle = tvNextVTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoVpComponentCompleteViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Throws NullPointerException("parent") before inflating, since a merge layout must be
    // attached to a parent.
    Objects.requireNonNull(parent, "parent");
    // The merged children are added to parent here, so parent is what bind must search.
    inflater.inflate(R.layout.smart_info_vp_component_complete_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SmartInfoVpComponentCompleteViewBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one id variable. If, for example, adLayer and adViewContainer are found
    // but btnClose is not, id is left at R.id.btnClose, and that is the name reported.
    missingId: {
      id = R.id.adLayer;
      LimitSizeFrameLayout adLayer = rootView.findViewById(id);
      if (adLayer == null) {
        break missingId;
      }

      id = R.id.adViewContainer;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnReplay;
      TextView btnReplay = rootView.findViewById(id);
      if (btnReplay == null) {
        break missingId;
      }

      id = R.id.stopFullscreen;
      ImageView stopFullscreen = rootView.findViewById(id);
      if (stopFullscreen == null) {
        break missingId;
      }

      id = R.id.tvNextVTitle;
      TextView tvNextVTitle = rootView.findViewById(id);
      if (tvNextVTitle == null) {
        break missingId;
      }

      // The root is stored uncast, because the hosting parent can be any ViewGroup.
      return new SmartInfoVpComponentCompleteViewBinding(rootView, adLayer, adViewContainer, btnClose, btnNext, btnReplay, stopFullscreen, tvNextVTitle);
    }
    // Reached only through a break. The message ends with the resource name of the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

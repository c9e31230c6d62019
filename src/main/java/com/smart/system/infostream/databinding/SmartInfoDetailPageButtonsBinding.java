/*
 * Binds the detail-page button bar: collect, font-scale, full-screen and voice buttons. inflate
 * requires a non-null parent, adds the layout's contents into it and binds from that parent. bind
 * finds each view by id in a fixed order. A missing id aborts with a NullPointerException that
 * carries the resource name.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.widget.VoiceBtnView;

import java.util.Objects;

public final class SmartInfoDetailPageButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnCollect;

  @NonNull
  public final ImageButton btnFontScale;

  @NonNull
  public final ImageView btnFullScreen;

  @NonNull
  public final VoiceBtnView btnVoice;

  private SmartInfoDetailPageButtonsBinding(@NonNull View rootView,
      @NonNull ImageButton btnCollect, @NonNull ImageButton btnFontScale,
      @NonNull ImageView btnFullScreen, @NonNull VoiceBtnView btnVoice) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.btnFontScale = btnFontScale;
    this.btnFullScreen = btnFullScreen;
    this.btnVoice = btnVoice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoDetailPageButtonsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every lookup share one failure path; only a complete set of four
    // views reaches the constructor.
    missingId: {
      id = R.id.btnCollect;
      ImageButton btnCollect = rootView.findViewById(id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btnFontScale;
      ImageButton btnFontScale = rootView.findViewById(id);
      if (btnFontScale == null) {
        break missingId;
      }

      id = R.id.btnFullScreen;
      ImageView btnFullScreen = rootView.findViewById(id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.btnVoice;
      VoiceBtnView btnVoice = rootView.findViewById(id);
      if (btnVoice == null) {
        break missingId;
      }

      return new SmartInfoDetailPageButtonsBinding(rootView, btnCollect, btnFontScale,
          btnFullScreen, btnVoice);
    }
    // id still holds the last id tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SmartInfoDetailPageButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The layout is attached to parent immediately, so the caller must not add these views again.
    inflater.inflate(R.layout.smart_info_detail_page_buttons, parent);
    return bind(parent);
  }
}

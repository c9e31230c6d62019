/*
 * Satisfies ViewBinding for a FrameLayout root. getRoot hands back the private rootView field
 * without looking up any child view.
 */
package com.smart.app.jijia.xin.todayVideo.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TvFontscaleSettingSuspendedBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

/*
 * Holds the FrameLayout root of a view binding and returns it, typed as FrameLayout, from getRoot.
 */
package com.smart.app.jijia.xin.todayVideo.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TvSplashViewBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

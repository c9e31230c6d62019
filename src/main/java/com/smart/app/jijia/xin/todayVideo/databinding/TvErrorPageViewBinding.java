/*
 * Binding over a plain View root. getRoot returns the private rootView field exactly as it is
 * stored.
 */
package com.smart.app.jijia.xin.todayVideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TvErrorPageViewBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

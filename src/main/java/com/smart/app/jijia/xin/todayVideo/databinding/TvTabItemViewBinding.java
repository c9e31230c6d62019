/*
 * Holds a plain View root for a view binding and returns it from getRoot.
 */
package com.smart.app.jijia.xin.todayVideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TvTabItemViewBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Exposes a RelativeLayout as the root of a view binding. getRoot returns the rootView field and
 * does nothing else.
 */
package com.smart.app.jijia.xin.todayVideo.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TvActivityReadMeBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

/*
 * Implements ViewBinding for a LinearLayout-rooted layout. getRoot returns the private rootView
 * field as stored, doing nothing else.
 */
package com.smart.app.jijia.xin.todayVideo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TvFragmentVideoMediaBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

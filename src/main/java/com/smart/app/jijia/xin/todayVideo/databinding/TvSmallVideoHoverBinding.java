/*
 * Holds the DraggableFrameLayout root of a view binding and hands it out through the ViewBinding
 * getRoot contract.
 */
package com.smart.app.jijia.xin.todayVideo.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.commonlib.widget.DraggableFrameLayout;

public final class TvSmallVideoHoverBinding implements ViewBinding {
  @NonNull
  private DraggableFrameLayout rootView;

  @Override
  @NonNull
  public DraggableFrameLayout getRoot() {
    return rootView;
  }
}

/*
 * Satisfies the ViewBinding contract for a CardView-rooted layout, and getRoot returns whatever
 * view the private rootView field holds.
 */
package com.smart.app.jijia.xin.todayVideo.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class AppReqPermissionTipsBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}

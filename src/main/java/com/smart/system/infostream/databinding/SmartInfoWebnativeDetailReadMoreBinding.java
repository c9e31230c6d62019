/*
 * Wraps the read-more view of the web-native detail page, a layout made of a single TextView. Both
 * inflate forms end in bind, which casts an existing view, so an already inflated view can be
 * wrapped without inflating again.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;

/**
 * View binding for smart_info_webnative_detail_read_more.
 */
public final class SmartInfoWebnativeDetailReadMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SmartInfoWebnativeDetailReadMoreBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoWebnativeDetailReadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, giving a detached view without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoWebnativeDetailReadMoreBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_webnative_detail_read_more, parent, false);
    // Only the flag is checked here, so a caller passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoWebnativeDetailReadMoreBinding bind(@NonNull View rootView) {
    return new SmartInfoWebnativeDetailReadMoreBinding((TextView) rootView);
  }
}

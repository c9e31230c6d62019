/*
 * Inflates smart_info_news_adplace and binds its InfoFrameLayout root to the single child
 * adViewContainer. bind makes one lookup and throws with the resource name if the view is absent,
 * so a returned binding always holds a non-null container.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;

/**
 * View binding for smart_info_news_adplace.
 */
public final class SmartInfoNewsAdplaceBinding implements ViewBinding {
  @NonNull
  private final InfoFrameLayout rootView;

  /**
   * The only child view bound here. It is found by ID under the root during bind.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  private SmartInfoNewsAdplaceBinding(@NonNull InfoFrameLayout rootView, @NonNull FrameLayout adViewContainer) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
  }

  @Override
  @NonNull
  public InfoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoNewsAdplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoNewsAdplaceBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Passing false makes the inflater return the
    // layout root, and attaching happens below only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_news_adplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoNewsAdplaceBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the error path is taken only when adViewContainer is absent. In that case
    // id holds R.id.adViewContainer.
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not an InfoFrameLayout.
      return new SmartInfoNewsAdplaceBinding((InfoFrameLayout) rootView, adViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

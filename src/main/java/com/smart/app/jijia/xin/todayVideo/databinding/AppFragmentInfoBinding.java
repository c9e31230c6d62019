/*
 * View binding for a layout rooted at a FrameLayout, exposing a search box, a draggable frame and
 * a content frame. Only the three-argument inflate is offered. It inflates detached, adds the root
 * to the parent when asked and hands it to bind. bind finds the three views by id in order and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.smart.app.jijia.xin.todayVideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.commonlib.widget.DraggableFrameLayout;
import com.smart.system.infostream.search.view.SearchBoxView3;

public final class AppFragmentInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SearchBoxView3 search;

  @NonNull
  public final DraggableFrameLayout layoutDraggable;

  @NonNull
  public final FrameLayout contentFrame;

  private AppFragmentInfoBinding(@NonNull FrameLayout rootView, @NonNull SearchBoxView3 search,
      @NonNull DraggableFrameLayout layoutDraggable, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.search = search;
    this.layoutDraggable = layoutDraggable;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppFragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is added by hand below; passing true for attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(2131427483, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFragmentInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits to the error path on the first null lookup, with id holding that
    // view's id.
    missingId: {
      id = 2131297801;
      SearchBoxView3 search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = 2131297802;
      DraggableFrameLayout layoutDraggable = rootView.findViewById(id);
      if (layoutDraggable == null) {
        break missingId;
      }

      id = 2131297804;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new AppFragmentInfoBinding((FrameLayout) rootView, search, layoutDraggable,
          contentFrame);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

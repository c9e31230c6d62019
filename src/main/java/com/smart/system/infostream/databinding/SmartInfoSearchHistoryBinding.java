/*
 * Binds the search history layout, whose root is a FrameLayout, to its FlowLayout, the
 * historyContent LinearLayout and the delete-history ImageView. Both inflate overloads funnel into
 * bind, which resolves flowLayout, historyContent and ivDeleteHistory in that order. It then
 * either builds the instance or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.search.view.FlowLayout;

public final class SmartInfoSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the FlowLayout from the search view package, so the view found under R.id.flowLayout
   * must be that class or the cast in bind throws.
   */
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final LinearLayout historyContent;

  @NonNull
  public final ImageView ivDeleteHistory;

  private SmartInfoSearchHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull FlowLayout flowLayout, @NonNull LinearLayout historyContent,
      @NonNull ImageView ivDeleteHistory) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.historyContent = historyContent;
    this.ivDeleteHistory = ivDeleteHistory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static SmartInfoSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts rootView to FrameLayout only after all three lookups succeed, so a missing child is
   * reported before any problem with the root type.
   */
  @NonNull
  public static SmartInfoSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flowLayout;
      FlowLayout flowLayout = (FlowLayout) rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.historyContent;
      LinearLayout historyContent = (LinearLayout) rootView.findViewById(id);
      if (historyContent == null) {
        break missingId;
      }

      id = R.id.ivDeleteHistory;
      ImageView ivDeleteHistory = (ImageView) rootView.findViewById(id);
      if (ivDeleteHistory == null) {
        break missingId;
      }

      return new SmartInfoSearchHistoryBinding((FrameLayout) rootView, flowLayout, historyContent,
          ivDeleteHistory);
    }
    // Looks up the resource name of the id that failed so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the drama list-item layout, whose root is a LinearLayout, to its RoundImageView thumbnail
 * and the TextViews for index, title and total. Callers either inflate the layout through one of
 * the two overloads or bind a view that already exists. bind checks ivThumb, tvIndex, tvTitle and
 * tvTotal in that order and throws for the first one missing.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.videoplayer.widget.RoundImageView;

public final class SmartInfoRvItemDramaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This RoundImageView comes from the videoplayer widget package, a different class from the one
   * used by the interstitial ad binding.
   */
  @NonNull
  public final RoundImageView ivThumb;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  private SmartInfoRvItemDramaBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivThumb, @NonNull TextView tvIndex, @NonNull TextView tvTitle,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvIndex = tvIndex;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoRvItemDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static SmartInfoRvItemDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_rv_item_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree, so a matching id anywhere below rootView satisfies
   * each check, not only one on a direct child; rootView itself must be a LinearLayout.
   */
  @NonNull
  public static SmartInfoRvItemDramaBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the lookup that failed, which the code after the block turns into
    // the error message.
    missingId: {
      id = R.id.ivThumb;
      RoundImageView ivThumb = (RoundImageView) rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = (TextView) rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = (TextView) rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      return new SmartInfoRvItemDramaBinding((LinearLayout) rootView, ivThumb, tvIndex, tvTitle,
          tvTotal);
    }
    // The message carries the package:id/name resource name, for example ending in id/tvIndex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

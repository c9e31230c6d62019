/*
 * Binds the three views of the aggregation layout, an image, a close image and a title. inflate
 * adds the layout's contents directly into the given parent and then binds starting from that
 * parent. bind looks up each id in turn and stops at the first one it cannot find.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

import java.util.Objects;

public final class SmartInfoAggregationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  private SmartInfoAggregationBinding(@NonNull View rootView, @NonNull ImageView iv,
      @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoAggregationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing resource,
    // which the code after the block reports.
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SmartInfoAggregationBinding(rootView, iv, ivClose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the missing view's resource, for example a layout lacking ivClose
    // reports that id's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SmartInfoAggregationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's children to parent, so the views are searched
    // for under parent rather than under a separate root.
    inflater.inflate(R.layout.smart_info_aggregation, parent);
    return bind(parent);
  }
}

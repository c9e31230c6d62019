/*
 * Binds the card-list template, which has a return-to-top view, an empty-state container with its
 * text, a list container and a pull-to-refresh list. inflate requires a parent, adds the layout's
 * contents to it, and binds starting from that parent. bind looks up the five ids in a fixed
 * order. The first id it cannot find ends the search with a NullPointerException that names that
 * resource. Every field is therefore set on any binding that is returned.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view.PullToRefreshRecyclerView;
import com.smart.system.infostream.newscard.view.ReturnTopView;

import java.util.Objects;

public final class SmartInfoCardViewTemplateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ReturnTopView cardReturnTopView;

  @NonNull
  public final LinearLayout infoStreamEmptyView;

  @NonNull
  public final TextView infoStreamEmptyViewText;

  @NonNull
  public final LinearLayout newsCardListContainer;

  @NonNull
  public final PullToRefreshRecyclerView pullRefreshRecyclerView;

  private SmartInfoCardViewTemplateBinding(@NonNull View rootView,
      @NonNull ReturnTopView cardReturnTopView, @NonNull LinearLayout infoStreamEmptyView,
      @NonNull TextView infoStreamEmptyViewText, @NonNull LinearLayout newsCardListContainer,
      @NonNull PullToRefreshRecyclerView pullRefreshRecyclerView) {
    this.rootView = rootView;
    this.cardReturnTopView = cardReturnTopView;
    this.infoStreamEmptyView = infoStreamEmptyView;
    this.infoStreamEmptyViewText = infoStreamEmptyViewText;
    this.newsCardListContainer = newsCardListContainer;
    this.pullRefreshRecyclerView = pullRefreshRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoCardViewTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; if both the empty view and the list container are missing, only
    // the empty view's id is reported.
    missingId: {
      id = R.id.card_return_top_view;
      ReturnTopView cardReturnTopView = rootView.findViewById(id);
      if (cardReturnTopView == null) {
        break missingId;
      }

      id = R.id.info_stream_empty_view;
      LinearLayout infoStreamEmptyView = rootView.findViewById(id);
      if (infoStreamEmptyView == null) {
        break missingId;
      }

      id = R.id.info_stream_empty_view_text;
      TextView infoStreamEmptyViewText = rootView.findViewById(id);
      if (infoStreamEmptyViewText == null) {
        break missingId;
      }

      id = R.id.news_card_list_container;
      LinearLayout newsCardListContainer = rootView.findViewById(id);
      if (newsCardListContainer == null) {
        break missingId;
      }

      id = R.id.pull_refresh_recycler_view;
      PullToRefreshRecyclerView pullRefreshRecyclerView = rootView.findViewById(id);
      if (pullRefreshRecyclerView == null) {
        break missingId;
      }

      return new SmartInfoCardViewTemplateBinding(rootView, cardReturnTopView, infoStreamEmptyView,
          infoStreamEmptyViewText, newsCardListContainer, pullRefreshRecyclerView);
    }
    // Converts the numeric id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SmartInfoCardViewTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The views land inside parent, and bind searches parent's subtree, so getRoot returns the
    // parent, not a layout-owned root.
    inflater.inflate(R.layout.smart_info_card_view_template, parent);
    return bind(parent);
  }
}

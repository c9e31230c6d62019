/*
 * Looks up the views of smart_info_activity_search_result and keeps them as typed fields. Both
 * inflate overloads inflate the layout without attaching it, optionally add the root to the
 * parent, and then call bind on that root. bind finds five views by id in a fixed order and builds
 * the binding only when all are present; otherwise it throws, naming the first missing id.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view.SmartInfoRecyclerView;
import com.smart.system.infostream.search.view.SearchBoxView2;
import com.smart.system.infostream.search.view.SearchProgressBar;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

/**
 * View binding for smart_info_activity_search_result.
 */
public final class SmartInfoActivitySearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final SearchBoxView2 searchBox;

  @NonNull
  public final SearchProgressBar progressBar;

  @NonNull
  public final SmartInfoRecyclerView rvSearchResult;

  @NonNull
  public final NewsCardPagerErrorView layerError;

  private SmartInfoActivitySearchResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull SearchBoxView2 searchBox, @NonNull SearchProgressBar progressBar, @NonNull SmartInfoRecyclerView rvSearchResult, @NonNull NewsCardPagerErrorView layerError) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.searchBox = searchBox;
    this.progressBar = progressBar;
    this.rvSearchResult = rvSearchResult;
    this.layerError = layerError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps bind working on the layout's own root rather
    // than on the parent. parent must be non-null whenever attachToParent is true, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.smart_info_activity_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoActivitySearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its id in id and breaks out of the labelled block to the throw
    // below, so only the first missing view is reported.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.searchBox;
      SearchBoxView2 searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SearchProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvSearchResult;
      SmartInfoRecyclerView rvSearchResult = rootView.findViewById(id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.layerError;
      NewsCardPagerErrorView layerError = rootView.findViewById(id);
      if (layerError == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, the type getRoot returns; any other view type makes this
      // cast throw ClassCastException.
      return new SmartInfoActivitySearchResultBinding((LinearLayout) rootView, btnBack, searchBox, progressBar, rvSearchResult, layerError);
    }
    // getResourceName turns the numeric id into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

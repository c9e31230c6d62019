/*
 * Binds a search icon, a hint text and a search button from a merge layout inflated into the
 * caller's parent. The parent becomes the binding's root, and bind searches it for the three ids
 * in field order. bind throws on the first id that is missing.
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

/**
 * View binding for smart_info_search_box_3, a merge layout whose root is the parent passed in.
 */
public final class SmartInfoSearchBox3Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tvSearchHint;

  @NonNull
  public final TextView btnSearch;

  private SmartInfoSearchBox3Binding(@NonNull View rootView, @NonNull ImageView searchIcon, @NonNull TextView tvSearchHint, @NonNull TextView btnSearch) {
    this.rootView = rootView;
    this.searchIcon = searchIcon;
    this.tvSearchHint = tvSearchHint;
    this.btnSearch = btnSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoSearchBox3Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout needs a real parent to receive its children, so a null parent is rejected
    // here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // Passing parent without an attach flag attaches the merged views to it immediately, which is
    // why bind receives parent rather than the inflate result.
    inflater.inflate(R.layout.smart_info_search_box_3, parent);
    return bind(parent);
  }

  @NonNull
  public static SmartInfoSearchBox3Binding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control jumps past the return, and id still names the view that
    // was not found.
    missingId: {
      id = R.id.searchIcon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tvSearchHint;
      TextView tvSearchHint = rootView.findViewById(id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      TextView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      // No cast of the root: whatever parent hosted the merge is accepted as is.
      return new SmartInfoSearchBox3Binding(rootView, searchIcon, tvSearchHint, btnSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

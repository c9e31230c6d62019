/*
 * Binds the search box views (edit field, clear icon and search text) that a merge layout inflates
 * straight into a caller's ViewGroup. A merge layout has no root of its own, so inflate requires a
 * parent, which then serves as the root that bind searches for the three ids.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;
import java.util.Objects;

/**
 * View binding for smart_info_search_box_2, a merge layout whose root is the parent passed in.
 */
public final class SmartInfoSearchBox2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView editClear;

  @NonNull
  public final TextView tvSearch;

  private SmartInfoSearchBox2Binding(@NonNull View rootView, @NonNull EditText editSearch, @NonNull ImageView editClear, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.editClear = editClear;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoSearchBox2Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException labelled "parent", since a merge layout cannot be
    // inflated without one.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the merged children to parent, so bind is handed parent
    // itself as the root.
    inflater.inflate(R.layout.smart_info_search_box_2, parent);
    return bind(parent);
  }

  @NonNull
  public static SmartInfoSearchBox2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view that was missing.
    missingId: {
      id = R.id.editSearch;
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.editClear;
      ImageView editClear = rootView.findViewById(id);
      if (editClear == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // rootView is kept as a plain View without a cast, because any ViewGroup can host the merged
      // children.
      return new SmartInfoSearchBox2Binding(rootView, editSearch, editClear, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

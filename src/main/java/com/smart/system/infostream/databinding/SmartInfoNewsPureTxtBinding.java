/*
 * Binds the smart_info_news_pure_txt layout, holding final references to its title text and comBox
 * stub. Both inflate overloads route through bind. bind looks up the two views and throws a
 * NullPointerException naming the first absent one instead of returning a partial binding.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.combox.ComBoxViewStub;
import com.smart.system.infostream.ui.widget.InfoLinearLayout;

/**
 * View binding for smart_info_news_pure_txt.
 */
public final class SmartInfoNewsPureTxtBinding implements ViewBinding {
  @NonNull
  private final InfoLinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ComBoxViewStub comBox;

  /**
   * Reached only from bind after both views were found.
   */
  private SmartInfoNewsPureTxtBinding(@NonNull InfoLinearLayout rootView, @NonNull TextView tvTitle, @NonNull ComBoxViewStub comBox) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.comBox = comBox;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoNewsPureTxtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no parent-derived layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoNewsPureTxtBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_news_pure_txt, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoNewsPureTxtBinding bind(@NonNull View rootView) {
    // Set before each lookup; if only comBox is missing, it holds R.id.comBox when control reaches
    // the throw.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.comBox;
      ComBoxViewStub comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      // The cast requires the layout root to be an InfoLinearLayout.
      return new SmartInfoNewsPureTxtBinding((InfoLinearLayout) rootView, tvTitle, comBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

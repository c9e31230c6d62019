/*
 * Inflates smart_info_news_img_txt_2 and binds its InfoLinearLayout root to six descendants: a
 * title, thumbCntr with ivThumb, btnVideoStart, tvPlayDur and comBox. Inflation always passes
 * through bind, which resolves the IDs in declaration order and throws on the first that cannot be
 * found. A binding thus exists only when all six views are present. The fields are final
 * references captured at that moment.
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
import com.smart.system.infostream.ui.combox.ComBoxViewStub;
import com.smart.system.infostream.ui.widget.InfoLinearLayout;
import com.smart.system.uikit.widget.CustomFrameLayout;

/**
 * View binding for smart_info_news_img_txt_2.
 */
public final class SmartInfoNewsImgTxt2Binding implements ViewBinding {
  /**
   * Private, and returned by getRoot with its InfoLinearLayout type rather than View.
   */
  @NonNull
  private final InfoLinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView btnVideoStart;

  @NonNull
  public final TextView tvPlayDur;

  @NonNull
  public final ComBoxViewStub comBox;

  /**
   * Private, so instances come only from bind once each lookup has returned a view.
   */
  private SmartInfoNewsImgTxt2Binding(@NonNull InfoLinearLayout rootView, @NonNull TextView tvTitle, @NonNull CustomFrameLayout thumbCntr, @NonNull ImageView ivThumb, @NonNull ImageView btnVideoStart, @NonNull TextView tvPlayDur, @NonNull ComBoxViewStub comBox) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.thumbCntr = thumbCntr;
    this.ivThumb = ivThumb;
    this.btnVideoStart = btnVideoStart;
    this.tvPlayDur = tvPlayDur;
    this.comBox = comBox;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoNewsImgTxt2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoNewsImgTxt2Binding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind must search. The parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.smart_info_news_img_txt_2, parent, false);
    // When attachToParent is true, parent must not be null, or this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoNewsImgTxt2Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out keeps id at the failing lookup. For example, if tvTitle, thumbCntr and ivThumb
    // are found but btnVideoStart is not, the error names btnVideoStart, and tvPlayDur and comBox
    // are never checked.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.thumbCntr;
      CustomFrameLayout thumbCntr = rootView.findViewById(id);
      if (thumbCntr == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.btnVideoStart;
      ImageView btnVideoStart = rootView.findViewById(id);
      if (btnVideoStart == null) {
        break missingId;
      }

      id = R.id.tvPlayDur;
      TextView tvPlayDur = rootView.findViewById(id);
      if (tvPlayDur == null) {
        break missingId;
      }

      id = R.id.comBox;
      ComBoxViewStub comBox = rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not an InfoLinearLayout, even after all six
      // lookups succeeded.
      return new SmartInfoNewsImgTxt2Binding((InfoLinearLayout) rootView, tvTitle, thumbCntr, ivThumb, btnVideoStart, tvPlayDur, comBox);
    }
    // Turns the first missing ID into its resource name for the exception message. Later missing
    // views are not listed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

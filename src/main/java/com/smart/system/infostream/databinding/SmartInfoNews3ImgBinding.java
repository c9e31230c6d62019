/*
 * Inflates smart_info_news_3_img and binds its InfoLinearLayout root to seven descendants: a
 * title, three RoundImageViews, btnVideoStart, tvPlayDur and comBox. Both inflate overloads hand
 * the new tree to bind, which searches each ID in field order and throws at the first one missing.
 * Because of this, all public fields of a returned binding are non-null. Callers that already hold
 * an inflated view can call bind directly, as long as its root is an InfoLinearLayout.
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
import com.smart.system.uikit.round.RoundImageView;

/**
 * View binding for smart_info_news_3_img.
 */
public final class SmartInfoNews3ImgBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete InfoLinearLayout type.
   */
  @NonNull
  private final InfoLinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundImageView imageLeft;

  @NonNull
  public final RoundImageView imageMid;

  @NonNull
  public final RoundImageView imageRight;

  @NonNull
  public final ImageView btnVideoStart;

  @NonNull
  public final TextView tvPlayDur;

  @NonNull
  public final ComBoxViewStub comBox;

  /**
   * Private constructor, so only bind creates instances, after checking each view for null.
   */
  private SmartInfoNews3ImgBinding(@NonNull InfoLinearLayout rootView, @NonNull TextView tvTitle, @NonNull RoundImageView imageLeft, @NonNull RoundImageView imageMid, @NonNull RoundImageView imageRight, @NonNull ImageView btnVideoStart, @NonNull TextView tvPlayDur, @NonNull ComBoxViewStub comBox) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.imageLeft = imageLeft;
    this.imageMid = imageMid;
    this.imageRight = imageRight;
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
  public static SmartInfoNews3ImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoNews3ImgBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.smart_info_news_3_img, parent, false);
    // Attachment is manual. A null parent together with attachToParent true makes this addView
    // call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoNews3ImgBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the first view not
    // found. For example, if the lookups succeed through imageRight and btnVideoStart is missing,
    // id is R.id.btnVideoStart, and tvPlayDur and comBox are skipped.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.imageLeft;
      RoundImageView imageLeft = rootView.findViewById(id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.imageMid;
      RoundImageView imageMid = rootView.findViewById(id);
      if (imageMid == null) {
        break missingId;
      }

      id = R.id.imageRight;
      RoundImageView imageRight = rootView.findViewById(id);
      if (imageRight == null) {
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

      // Casting the root fails with ClassCastException if it is not an InfoLinearLayout, after all
      // seven lookups succeeded.
      return new SmartInfoNews3ImgBinding((InfoLinearLayout) rootView, tvTitle, imageLeft, imageMid, imageRight, btnVideoStart, tvPlayDur, comBox);
    }
    // Builds the error message from the resource name of the first missing ID. Any later missing
    // views are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

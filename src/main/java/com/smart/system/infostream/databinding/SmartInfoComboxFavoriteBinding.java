/*
 * Binds the views of smart_info_combox_favorite, a layout inflated straight into a parent the
 * caller supplies. inflate requires the parent, inflates the layout into it and then binds the
 * parent itself. The parent therefore becomes the root, and every lookup searches the whole parent
 * subtree. bind fetches eight views by id in a fixed order and throws, naming the first missing
 * id, if any is absent.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;
import java.util.Objects;

/**
 * View binding for smart_info_combox_favorite, a merge layout whose root is the parent passed in.
 */
public final class SmartInfoComboxFavoriteBinding implements ViewBinding {
  /**
   * Typed View rather than a layout class, because the root is whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout comBoxAvatarContainer;

  @NonNull
  public final ImageView comBoxAvatar;

  @NonNull
  public final ImageView comBoxCpLogo;

  @NonNull
  public final TextView comBoxLabel;

  @NonNull
  public final TextView comBoxTvAuthor;

  @NonNull
  public final LinearLayout btnFavorite;

  @NonNull
  public final ImageView ivFavStatus;

  @NonNull
  public final TextView tvFavorite;

  private SmartInfoComboxFavoriteBinding(@NonNull View rootView, @NonNull FrameLayout comBoxAvatarContainer, @NonNull ImageView comBoxAvatar, @NonNull ImageView comBoxCpLogo, @NonNull TextView comBoxLabel, @NonNull TextView comBoxTvAuthor, @NonNull LinearLayout btnFavorite, @NonNull ImageView ivFavStatus, @NonNull TextView tvFavorite) {
    this.rootView = rootView;
    this.comBoxAvatarContainer = comBoxAvatarContainer;
    this.comBoxAvatar = comBoxAvatar;
    this.comBoxCpLogo = comBoxCpLogo;
    this.comBoxLabel = comBoxLabel;
    this.comBoxTvAuthor = comBoxTvAuthor;
    this.btnFavorite = btnFavorite;
    this.ivFavStatus = ivFavStatus;
    this.tvFavorite = tvFavorite;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoComboxFavoriteBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException carrying the message parent, before any
    // inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.smart_info_combox_favorite, parent);
    // Because bind receives the parent and not an inflated root, findViewById searches everything
    // in it. A view the parent already held with one of these ids can be returned if it comes
    // first in the subtree.
    return bind(parent);
  }

  @NonNull
  public static SmartInfoComboxFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several views are missing: the avatar
    // container is checked first and the favorite text last.
    missingId: {
      id = R.id.comBoxAvatarContainer;
      FrameLayout comBoxAvatarContainer = rootView.findViewById(id);
      if (comBoxAvatarContainer == null) {
        break missingId;
      }

      id = R.id.comBoxAvatar;
      ImageView comBoxAvatar = rootView.findViewById(id);
      if (comBoxAvatar == null) {
        break missingId;
      }

      id = R.id.comBoxCpLogo;
      ImageView comBoxCpLogo = rootView.findViewById(id);
      if (comBoxCpLogo == null) {
        break missingId;
      }

      id = R.id.comBoxLabel;
      TextView comBoxLabel = rootView.findViewById(id);
      if (comBoxLabel == null) {
        break missingId;
      }

      id = R.id.comBoxTvAuthor;
      TextView comBoxTvAuthor = rootView.findViewById(id);
      if (comBoxTvAuthor == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      LinearLayout btnFavorite = rootView.findViewById(id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.ivFavStatus;
      ImageView ivFavStatus = rootView.findViewById(id);
      if (ivFavStatus == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      TextView tvFavorite = rootView.findViewById(id);
      if (tvFavorite == null) {
        break missingId;
      }

      // No cast is applied to rootView, since getRoot here returns a plain View.
      return new SmartInfoComboxFavoriteBinding(rootView, comBoxAvatarContainer, comBoxAvatar, comBoxCpLogo, comBoxLabel, comBoxTvAuthor, btnFavorite, ivFavStatus, tvFavorite);
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

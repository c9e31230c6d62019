/*
 * View binding for a dialog layout whose root is a DialogRelativeLayout, exposing an icon, two
 * texts, a text layout and a second linear layout. bind looks up the icon, the first text, the
 * second text, the first text layout and secondText1 in that order. It stops at the first missing
 * view with a NullPointerException that names its id. minorsDialog is not looked up at all.
 */
package com.smart.app.jijia.xin.todayVideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.xin.todayVideo.widget.DialogRelativeLayout;

public final class AppDialogMinorsModeSetBinding implements ViewBinding {
  @NonNull
  private final DialogRelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout firstTextLayout;

  @NonNull
  public final DialogRelativeLayout minorsDialog;

  @NonNull
  public final LinearLayout secondText1;

  private AppDialogMinorsModeSetBinding(@NonNull DialogRelativeLayout rootView,
      @NonNull ImageView icon, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull LinearLayout firstTextLayout, @NonNull DialogRelativeLayout minorsDialog,
      @NonNull LinearLayout secondText1) {
    this.rootView = rootView;
    this.icon = icon;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstTextLayout = firstTextLayout;
    this.minorsDialog = minorsDialog;
    this.secondText1 = secondText1;
  }

  @Override
  @NonNull
  public DialogRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDialogMinorsModeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDialogMinorsModeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(2131427482, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDialogMinorsModeSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so the error path can name the view that was not found.
      id = 2131296688;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296701;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131296712;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131297726;
      LinearLayout firstTextLayout = rootView.findViewById(id);
      if (firstTextLayout == null) {
        break missingId;
      }

      // minorsDialog is the root view itself, cast without a lookup, so it and getRoot return the
      // same object. A root of another type throws ClassCastException here.
      DialogRelativeLayout minorsDialog = (DialogRelativeLayout) rootView;

      // Checked after the root cast, so a wrong root type surfaces before a missing secondText1
      // would.
      id = 2131298007;
      LinearLayout secondText1 = rootView.findViewById(id);
      if (secondText1 == null) {
        break missingId;
      }

      return new AppDialogMinorsModeSetBinding((DialogRelativeLayout) rootView, icon, firstText,
          secondText, firstTextLayout, minorsDialog, secondText1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the mine-fragment layout and gives typed access to its action bar title, settings
 * group, nine setting items, the switch item and the user item. The caller goes through inflate,
 * which inflates and then hands the root to bind, or calls bind directly on a view it already has.
 * bind looks up every required child in a fixed order and builds the binding only when all of them
 * are found. The first lookup that returns null stops the search and throws a NullPointerException
 * that names the missing id's resource. A built binding holds only final references, so it never
 * changes after construction.
 */
package com.smart.app.jijia.xin.todayVideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.system.uikit.setting.SettingGroup;
import com.smart.system.uikit.setting.SettingItem;
import com.smart.system.uikit.setting.SettingItemSwitch;

/**
 * Instances come only from bind, so each public field refers to a view that was present in the
 * hierarchy at bind time.
 */
public final class AppFragmentMineBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind casts the passed view to LinearLayout,
   * so any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final SettingGroup settingGroup;

  @NonNull
  public final SettingItem settingItem1;

  @NonNull
  public final SettingItem settingItem2;

  @NonNull
  public final SettingItem settingItem3;

  @NonNull
  public final SettingItem settingItem4;

  @NonNull
  public final SettingItem settingItem5;

  @NonNull
  public final SettingItem settingItem6;

  @NonNull
  public final SettingItem settingItem7;

  @NonNull
  public final SettingItem settingItem8;

  @NonNull
  public final SettingItem settingItem9;

  @NonNull
  public final SettingItemSwitch settingItemSwitch;

  @NonNull
  public final SettingItem settingItemUser;

  private AppFragmentMineBinding(@NonNull LinearLayout rootView, @NonNull TextView actionBarTitle,
      @NonNull SettingGroup settingGroup, @NonNull SettingItem settingItem1,
      @NonNull SettingItem settingItem2, @NonNull SettingItem settingItem3,
      @NonNull SettingItem settingItem4, @NonNull SettingItem settingItem5,
      @NonNull SettingItem settingItem6, @NonNull SettingItem settingItem7,
      @NonNull SettingItem settingItem8, @NonNull SettingItem settingItem9,
      @NonNull SettingItemSwitch settingItemSwitch,
      @NonNull SettingItem settingItemUser, @NonNull SettingGroup settingUser,
      @NonNull SettingGroup settingUserLogout, @NonNull SettingGroup settingUserNotLogin,
      @NonNull LinearLayout toolbar, @NonNull TextView userLogoutInfo) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.settingGroup = settingGroup;
    this.settingItem1 = settingItem1;
    this.settingItem2 = settingItem2;
    this.settingItem3 = settingItem3;
    this.settingItem4 = settingItem4;
    this.settingItem5 = settingItem5;
    this.settingItem6 = settingItem6;
    this.settingItem7 = settingItem7;
    this.settingItem8 = settingItem8;
    this.settingItem9 = settingItem9;
    this.settingItemSwitch = settingItemSwitch;
    this.settingItemUser = settingItemUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must supply a non-null parent whenever attachToParent is true, because the root is
   * added with parent.addView.
   */
  @NonNull
  public static AppFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // the parent, while a non-null parent still supplies the layout params. Attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.app_fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants by id. A null result breaks out of the
   * labelled block with id still set to the failed lookup, so the code after the block can report
   * exactly which view was absent.
   */
  @NonNull
  public static AppFragmentMineBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its value survives the break and reaches the error
    // message.
    int id;
    missingId: {
      // This id comes from com.smart.system.webview.R rather than the app's own R class, so the
      // title is matched under that package's id.
      id = com.smart.system.webview.R.id.actionBarTitle;
      TextView actionBarTitle = (TextView) rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.settingGroup;
      SettingGroup settingGroup = (SettingGroup) rootView.findViewById(id);
      if (settingGroup == null) {
        break missingId;
      }

      id = R.id.settingItem1;
      SettingItem settingItem1 = (SettingItem) rootView.findViewById(id);
      if (settingItem1 == null) {
        break missingId;
      }

      id = R.id.settingItem2;
      SettingItem settingItem2 = (SettingItem) rootView.findViewById(id);
      if (settingItem2 == null) {
        break missingId;
      }

      id = R.id.settingItem3;
      SettingItem settingItem3 = (SettingItem) rootView.findViewById(id);
      if (settingItem3 == null) {
        break missingId;
      }

      id = R.id.settingItem4;
      SettingItem settingItem4 = (SettingItem) rootView.findViewById(id);
      if (settingItem4 == null) {
        break missingId;
      }

      id = R.id.settingItem5;
      SettingItem settingItem5 = (SettingItem) rootView.findViewById(id);
      if (settingItem5 == null) {
        break missingId;
      }

      id = R.id.settingItem6;
      SettingItem settingItem6 = (SettingItem) rootView.findViewById(id);
      if (settingItem6 == null) {
        break missingId;
      }

      id = R.id.settingItem7;
      SettingItem settingItem7 = (SettingItem) rootView.findViewById(id);
      if (settingItem7 == null) {
        break missingId;
      }

      id = R.id.settingItem8;
      SettingItem settingItem8 = (SettingItem) rootView.findViewById(id);
      if (settingItem8 == null) {
        break missingId;
      }

      id = R.id.settingItem9;
      SettingItem settingItem9 = (SettingItem) rootView.findViewById(id);
      if (settingItem9 == null) {
        break missingId;
      }

      id = R.id.settingItemSwitch;
      SettingItemSwitch settingItemSwitch = (SettingItemSwitch) rootView.findViewById(id);
      if (settingItemSwitch == null) {
        break missingId;
      }

      id = R.id.settingItemUser;
      SettingItem settingItemUser = (SettingItem) rootView.findViewById(id);
      if (settingItemUser == null) {
        break missingId;
      }

      id = R.id.setting_user;
      SettingGroup settingUser = (SettingGroup) rootView.findViewById(id);
      if (settingUser == null) {
        break missingId;
      }

      id = R.id.setting_user_logout;
      SettingGroup settingUserLogout = (SettingGroup) rootView.findViewById(id);
      if (settingUserLogout == null) {
        break missingId;
      }

      id = R.id.setting_user_not_login;
      SettingGroup settingUserNotLogin = (SettingGroup) rootView.findViewById(id);
      if (settingUserNotLogin == null) {
        break missingId;
      }

      LinearLayout toolbar = (LinearLayout) rootView;

      id = R.id.userLogoutInfo;
      TextView userLogoutInfo = (TextView) rootView.findViewById(id);
      if (userLogoutInfo == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root must be a LinearLayout
      // for this cast to succeed.
      return new AppFragmentMineBinding((LinearLayout) rootView, actionBarTitle, settingGroup,
          settingItem1, settingItem2, settingItem3, settingItem4, settingItem5, settingItem6,
          settingItem7, settingItem8, settingItem9, settingItemSwitch, settingItemUser, settingUser,
          settingUserLogout, settingUserNotLogin, toolbar, userLogoutInfo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // settingItem3 gives a message ending in id/settingItem3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

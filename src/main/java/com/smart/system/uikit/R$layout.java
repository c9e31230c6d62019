/*
 * Resource identifiers for the five uikit layouts, consecutive from 2131427976; the class holds
 * only these constants.
 */
package com.smart.system.uikit;

public final class R$layout {
  public static final int uikit_dialog_normal_layout = 2131427976;

  public static final int uikit_error_view = 2131427977;

  public static final int uikit_setting_item = 2131427978;

  public static final int uikit_setting_item_2 = 2131427979;

  public static final int uikit_setting_item_switch = 2131427980;

  private R$layout() {
  }
}

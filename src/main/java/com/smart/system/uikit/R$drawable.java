/*
 * Resource identifiers for twelve uikit drawables, consecutive from 2131231863. The agree and
 * disagree buttons each come as three entries, a base name plus normal and pressed variants,
 * linked here only by the shared name.
 */
package com.smart.system.uikit;

public final class R$drawable {
  public static final int uikit_btn_agree = 2131231863;

  public static final int uikit_btn_agree_normal = 2131231864;

  public static final int uikit_btn_agree_pressed = 2131231865;

  public static final int uikit_btn_disagree = 2131231866;

  public static final int uikit_btn_disagree_normal = 2131231867;

  public static final int uikit_btn_disagree_pressed = 2131231868;

  public static final int uikit_error_load_fail = 2131231869;

  public static final int uikit_error_no_net = 2131231870;

  public static final int uikit_popup_bg = 2131231871;

  public static final int uikit_red_dot = 2131231872;

  public static final int uikit_set_arrow = 2131231873;

  public static final int uikit_setting_btn_selector = 2131231874;

  private R$drawable() {
  }
}

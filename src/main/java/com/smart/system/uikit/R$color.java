/*
 * Resource identifiers for five uikit colors, consecutive from 2131100010; the private constructor
 * leaves the class as a holder of constants only.
 */
package com.smart.system.uikit;

public final class R$color {
  public static final int uikit_pref_arrow_tint_color = 2131100010;

  public static final int uikit_pref_state_text_color = 2131100011;

  public static final int uikit_pref_subtitle_text_color = 2131100012;

  public static final int uikit_pref_title_text_color = 2131100013;

  public static final int uikit_selector_grey = 2131100014;

  private R$color() {
  }
}

/*
 * Resource identifiers for seven uikit dimensions. Two share names with attributes in R$attr,
 * error_loading_text_size and error_text_size, but their values differ because these identify
 * dimension resources, not attributes.
 */
package com.smart.system.uikit;

public final class R$dimen {
  public static final int uikit_customDialog_btn_textSize = 2131165778;

  public static final int uikit_customDialog_content_textSize = 2131165779;

  public static final int uikit_customDialog_title_textSize = 2131165780;

  public static final int uikit_error_loading_text_size = 2131165781;

  public static final int uikit_error_text_size = 2131165782;

  public static final int uikit_set_title_text_size = 2131165783;

  public static final int uikit_set_value_text_size = 2131165784;

  private R$dimen() {
  }
}

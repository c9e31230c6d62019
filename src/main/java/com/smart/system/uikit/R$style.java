/*
 * Resource identifiers for the two uikit dialog styles, as consecutive values.
 */
package com.smart.system.uikit;

public final class R$style {
  public static final int UIKitCustomDialog = 2131689803;

  public static final int UIKitDialog = 2131689804;

  private R$style() {
  }
}

/*
 * Holds the resource identifier of the single uikit string, the loading text.
 */
package com.smart.system.uikit;

public final class R$string {
  public static final int uikit_loading_text = 2131624528;

  private R$string() {
  }
}

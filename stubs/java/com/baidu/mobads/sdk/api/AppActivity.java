/*
 * Stand-in for the Baidu content union (CPU) SDK: its own detail page. Only the theme setting is
 * kept; the page itself is never opened by this stand-in (handleCanClickView reports the click as
 * not handled, so the app opens its own detail page).
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class AppActivity extends Activity {
    private static ActionBarColorTheme sActionBarColorTheme = ActionBarColorTheme.ACTION_BAR_WHITE_THEME;

    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
        sActionBarColorTheme = theme;
    }
}

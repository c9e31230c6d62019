/*
 * Stand-in for the Baidu content union (CPU) SDK: the colour themes of the action bar of its
 * detail page (AppActivity).
 */
package com.baidu.mobads.sdk.api;

public enum ActionBarColorTheme {
    ACTION_BAR_WHITE_THEME,
    ACTION_BAR_BLACK_THEME
}

/*
 * A fluent description of the tab bar's look. obtain() returns an instance holding the defaults
 * below, and each setter stores its value and returns that same instance, so settings chain, e.g.
 * SmartInfoTabStyle.obtain().setTabTxtColor(c).setTabFixed(true). Text size and its unit are set
 * together, because a size has no meaning without its unit.
 */
package com.smart.system.infostream;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * Look of the channel tab bar of the info widget.
 */
public class SmartInfoTabStyle {
    private Drawable tabBackgroundDrawable;
    /**
     * Colors are packed ARGB ints: 0xff777777 is an opaque mid gray for normal tabs, and
     * 0xff222222 is an opaque near-black for the selected tab.
     */
    private int tabTxtColor = 0xff777777;
    private int tabTxtSelectColor = 0xff222222;
    private boolean tabTxtBold;
    /**
     * By default only the selected tab's text is bold, because tabTxtBold starts false and
     * tabTxtSelectBold starts true.
     */
    private boolean tabTxtSelectBold = true;
    /**
     * Holds an android.view.Gravity value, Gravity.TOP unless changed.
     */
    private int tabGravity = Gravity.TOP;
    private boolean tabFixed;
    private boolean indicatorEnable = true;
    /**
     * A multiplier stored as given; the default 1.0 is the identity value for a scale.
     */
    private float tabTxtSelectScale = 1.0f;
    /**
     * Paired with tabTxtSize, the defaults mean 16 scaled pixels, a unit that follows the user's
     * system font size.
     */
    private int tabTxtSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    private float tabTxtSize = 16;
    private boolean supportBtnSetting = true;

    /**
     * The private constructor leaves obtain() as the only way to create a style.
     */
    private SmartInfoTabStyle() {
    }

    public static SmartInfoTabStyle obtain() {
        return new SmartInfoTabStyle();
    }

    public Drawable getTabBackgroundDrawable() {
        return tabBackgroundDrawable;
    }

    public SmartInfoTabStyle setTabBackgroundDrawable(Drawable tabBackgroundDrawable) {
        this.tabBackgroundDrawable = tabBackgroundDrawable;
        return this;
    }

    public int getTabTxtColor() {
        return tabTxtColor;
    }

    public SmartInfoTabStyle setTabTxtColor(int tabTxtColor) {
        this.tabTxtColor = tabTxtColor;
        return this;
    }

    public int getTabTxtSelectColor() {
        return tabTxtSelectColor;
    }

    public SmartInfoTabStyle setTabTxtSelectColor(int tabTxtSelectColor) {
        this.tabTxtSelectColor = tabTxtSelectColor;
        return this;
    }

    public boolean isTabTxtBold() {
        return tabTxtBold;
    }

    public SmartInfoTabStyle setTabTxtBold(boolean tabTxtBold) {
        this.tabTxtBold = tabTxtBold;
        return this;
    }

    public boolean isTabTxtSelectBold() {
        return tabTxtSelectBold;
    }

    public SmartInfoTabStyle setTabTxtSelectBold(boolean tabTxtSelectBold) {
        this.tabTxtSelectBold = tabTxtSelectBold;
        return this;
    }

    public int getTabGravity() {
        return tabGravity;
    }

    public SmartInfoTabStyle setTabGravity(int tabGravity) {
        this.tabGravity = tabGravity;
        return this;
    }

    public boolean isTabFixed() {
        return tabFixed;
    }

    public SmartInfoTabStyle setTabFixed(boolean tabFixed) {
        this.tabFixed = tabFixed;
        return this;
    }

    public boolean isIndicatorEnable() {
        return indicatorEnable;
    }

    public SmartInfoTabStyle setIndicatorEnable(boolean indicatorEnable) {
        this.indicatorEnable = indicatorEnable;
        return this;
    }

    public float getTabTxtSelectScale() {
        return tabTxtSelectScale;
    }

    public SmartInfoTabStyle setTabTxtSelectScale(float tabTxtSelectScale) {
        this.tabTxtSelectScale = tabTxtSelectScale;
        return this;
    }

    /**
     * The unit of getTabTxtSize, a TypedValue.COMPLEX_UNIT_ constant (0 is pixels).
     */
    public int getTabTxtSizeUnit() {
        return tabTxtSizeUnit;
    }

    public float getTabTxtSize() {
        return tabTxtSize;
    }

    /**
     * Unit and size arrive in one call so the two fields always change together, e.g.
     * setTabTxtSize(TypedValue.COMPLEX_UNIT_DIP, 14) means 14 dp.
     */
    public SmartInfoTabStyle setTabTxtSize(int unit, float size) {
        this.tabTxtSizeUnit = unit;
        this.tabTxtSize = size;
        return this;
    }

    public boolean isSupportBtnSetting() {
        return supportBtnSetting;
    }

    public SmartInfoTabStyle setSupportBtnSetting(boolean supportBtnSetting) {
        this.supportBtnSetting = supportBtnSetting;
        return this;
    }
}

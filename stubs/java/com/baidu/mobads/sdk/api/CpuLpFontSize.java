/*
 * Stand-in for the Baidu content union (CPU) SDK: font sizes of its landing pages.
 */
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL("sma"),
    REGULAR("reg"),
    LARGE("lrg"),
    EXTRA_LARGE("xlg"),
    XX_LARGE("xxl");

    private final String value;

    CpuLpFontSize(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

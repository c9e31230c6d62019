package com.smart.app.jijia.xin.todayVideo;

/**
 * The app markets the rating prompt knows; each value is the name listed in MarketConstants.
 */
public enum AppMarket {
    OPPO("OPPO"),
    VIVO("VIVO"),
    XiaoMi("XiaoMi"),
    HuaWei("HuaWei");

    private final String value;

    AppMarket(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

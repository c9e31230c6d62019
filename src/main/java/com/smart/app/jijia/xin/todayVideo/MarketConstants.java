/*
 * Lists the market values that CommentHandlerFactory requires before creating any handler.
 */
package com.smart.app.jijia.xin.todayVideo;

public final class MarketConstants {
    /**
     * 支持的应用市场列表
     */
    public static final String[] markets = {
            "OPPO",
            "VIVO",
            "XiaoMi",
            "HuaWei",
    };
}

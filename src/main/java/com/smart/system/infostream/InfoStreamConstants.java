/*
 * Shared constants for the info stream library: intent action suffixes, refresh-type tags,
 * network-condition codes, manifest key names, file names and timing values. Some values are
 * computed when the class loads: a parsed color and a joined test file path.
 */
package com.smart.system.infostream;

import android.graphics.Color;

public class InfoStreamConstants {

    /**
     * Begins with a dot, so it can be appended straight after a prefix with no extra separator.
     */
    public static final String ACTION_ALARM_REQUEST_CONFIG_SUFFIX = ".smart.system.info.action.ALARM_REQUEST_CONFIG";

    public static final String ACTION_VIEW_SUFFIX = ".smart.system.info.action.VIEW";
    public static final int CARD_CONTAINER_TYPE_CARDCONTAINER = 1;
    public static final int CARD_CONTAINER_TYPE_MULTICHANNEL = 2;
    public static final int COUNT = 20;
    /**
     * Color.parseColor runs during class initialization; a six-digit #RRGGBB string yields an
     * opaque ARGB int with alpha 0xFF.
     */
    public static final int COLORE_ORANGE = Color.parseColor("#EE9647");

    /**
     * 1000 * 60 * 5 = 300000 ms, computed as an int and widened to long.
     */
    public static final long DEFAULT_RETRY_CYCLE_WHILE_FAILED = 1000 * 60 * 5; //5分钟

    public static final int DISABLE = 0;
    public static final int ENABLE = 1;

    public static final String DOWNLOAD_APP_SUFFIX = ".apk";

    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    public static final String INFO_STREAM_ENVIRONMENT_CONFIG = "Smart_System_Environment_Config";

    public static final String INFO_STREAM_LIBRARY_NAME = "SmartInfo";

    public static final String INFO_STREAM_TAG_NAME = "Smart_Info";

    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD_HINT = 1;

    public static final int NEWS_BEAN_FLAG_AD_APP_DOWNLOAD__NOT_HINT = 0;

    /**
     * These codes are not in sequence order: WIFI_ONLY is 0, AVAILABLE is 1 and IGNORE is 2.
     */
    public static final int NET_CONDITION_AVAILABLE = 1;
    public static final int NET_CONDITION_IGNORE = 2;
    public static final int NET_CONDITION_WIFI_ONLY = 0;
    /**
     * 下拉刷新
     */
    public static final String REFRESH_TYPE_TOP_PULL = "top_refresh";
    /**
     * 点击刷新
     */
    public static final String REFRESH_TYPE_CLICK = "click_refresh";
    /**
     * 切换页面刷新
     */
    public static final String REFRESH_TYPE_BACK = "back_refresh";
    /**
     * 进入刷新
     */
    public static final String REFRESH_TYPE_ENTER = "enter_refresh";
    /**
     * 底部上拉刷新
     */
    public static final String REFRESH_TYPE_BOTTOM_PULL = "bottom_pull";
    /**
     * 达到底部自动刷新
     */
    public static final String REFRESH_TYPE_BOTTOM_COUNT = "count_refresh";
    /**
     * 网络变化刷新
     */
    public static final String REFRESH_TYPE_NETWORK = "network_refresh";
    /**
     * 频道刷新
     */
    public static final String REFRESH_TYPE_CHANNEL = "channel_refresh";
    /**
     * 点击刷新按钮
     */
    public static final String REFRESH_TYPE_CLICK_BTN = "click_btn_refresh";

    public static final String PATH_SEPARATOR = "/";

    /**
     * @deprecated manifest中配置 APP_ID 的键名.
     */
    @Deprecated
    public static final String MANIFEST_APP_ID_KEY = "APP_ID_FOR_SMART_LIBS";

    /**
     * @deprecated manifest中配置 channel 的键名.
     */
    @Deprecated
    public static final String MANIFEST_CHANNEL_KEY = "CHANNEL_FOR_SMART_LIBS";

    /**
     * manifest中配置 domain 的键名.
     */
    public static final String MANIFEST_DOMAIN_KEY = "DOMAIN_FOR_SMART_LIBS";

    /**
     * Resolves to "Smart_System_Environment_Config/Smart_InfoStream_SDK_test", a relative path
     * joined with PATH_SEPARATOR.
     */
    public static final String TESTING_ENVIRONMENT_FILE_NAME = INFO_STREAM_ENVIRONMENT_CONFIG + PATH_SEPARATOR + "Smart_InfoStream_SDK_test";

    /**
     * 21 * 1000 = 21000 ms.
     */
    public static final int WAIT_TIME = 21 * 1000;

    public static final float HOLDER_HEIGHT_WIDTH_PERCENT = 0.557047f;
}

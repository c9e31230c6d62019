/*
 * Collects the preference keys of the info-stream module and provides one PrefsStore, named
 * smart_info_preferences, that all of those keys share.
 */
package com.smart.system.infostream.data;

import com.smart.system.commonlib.data.PrefsStore;

public class SmartInfoPrefs {
    private static final String PREFERENCE_NAME = "smart_info_preferences";
    /**
     * Created once when the class loads; every call to get returns this same instance, so all keys
     * live in one store and writes under one key are visible to every reader of it.
     */
    private static final PrefsStore SHARED_PREF = new PrefsStore(PREFERENCE_NAME);

    public static final String PREF_KEY_RECENT_REQ_DATE = "recent_req_date";
    public static final String PREF_KEY_BAIDU_CPU_USER_ID = "baidu_cpu_user_id";
    public static final String PREF_KEY_CPU_FIRST_LOAD = "cpu_first_load";

    /**
     * The config, user info and combo models write their last successful response object under
     * these keys with putObject. Each reads it back in init as JSON with getString3 and parses it
     * to restore state.
     */
    public static final String PREF_KEY_CONFIG_RESPONSE = "pref_key_config_response";
    public static final String PREF_KEY_CHANNEL_RESPONSE = "pref_key_channel_response";
    public static final String PREF_KEY_USER_INFO_RESPONSE = "userinfo_response";
    public static final String PREF_KEY_COMBO_RESPONSE = "combo_response";

    /**
     * A prefix rather than a complete key, as its name and trailing underscore show.
     */
    public static final String PREF_KEY_CHANNEL_REFRESH_TIME_PREFIX = "pref_key_channel_refresh_time_";

    public static final String COLLECT_GUIDE_DONE = "collect_guide_done";

    public static final String PREF_KEY_CURRENT_DAY_PAGE = "current_day_page";

    public static final String PREF_KEY_LAST_EXPIRATION_REMINDER_DATE = "last_expiration_reminder_date";

    public static final String PREF_KEY_HOT_WORDS_RECORD = "hot_words_record";

    public static final String PREF_KEY_AGGREGATION_RECORD = "aggregation_record";

    public static final String PREF_KEY_IP_2_REGION = "ip_2_region";

    public static final String FONT_SCALE_LEVEL = "font_scale_level";

    public static final String PREF_KEY_HOST_VERSION_REQ_CFG = "host_version_req_cfg";

    public static final String PREF_KEY_HOST_VERSION_REQ_CHANNEL = "host_version_req_channel";

    public static final String PREF_KEY_HOT_WORDS_CACHE = "hot_words_cache";

    public static final String PREF_KEY_FULLSCREEN_TIPS = "fullscreen_tips";
    public static final String PREF_KEY_LAST_PAY_COMBO_TIME = "last_pay_combo_time";
    public static final String PREF_KEY_IMG_V_MIXED_CLICK_COUNT = "img_v_mixed_click_count";
    public static final String PREF_KEY_SMALL_VIDEO_CRYSTAL_BALL_EXPAND = "small_video_crystal_ball_expand";
    public static final String PREF_KEY_CLICKABLE_TIPS_LAST_ALIVE_DAYS = "clickable_tips_last_alive_days";
    public static final String FONT_SCALE_SETTING_SHOWN_IN_WEB_VIEW = "font_scale_setting_shown_in_web_view_record";
    public static final String LAST_DELETE_INVALID_DATA_TIME = "last_delete_invalid_data_time";

    public static final String ADLESS_RED_DOT_REMINDER = "adless_red_dot_reminder";

    /**
     * Static accessor to the shared store; callers never create their own.
     */
    public static PrefsStore get() {
        return SHARED_PREF;
    }

}

package com.bytedance.elnoto;

/**
 * Holds one public static final int per named string entry and nothing else: no methods, no
 * mutable state and no instances. Each field is a constant variable initialised with a literal, so
 * the Java compiler copies its value into every class that reads it. After a value changes here,
 * each class that uses the field must be recompiled or it keeps the old number. For the same
 * reason, reading a field does not load or initialise this class.
 */
public final class R$string {
    /**
     * The abc_ fields form one unbroken run in which each value is one more than the line above.
     * The run goes from 2131623936 here to 2131623974 at abc_toolbar_collapse_description:
     * 2131623974 - 2131623936 = 38 steps, covering 39 fields. Adding a field inside the run
     * without shifting the values after it would break the one-step pattern or create a duplicate.
     */
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_up_description = 2131623937;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_mode_done = 2131623939;
    public static final int abc_activity_chooser_view_see_all = 2131623940;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    public static final int abc_capital_off = 2131623942;
    public static final int abc_capital_on = 2131623943;
    public static final int abc_font_family_body_1_material = 2131623944;
    public static final int abc_font_family_body_2_material = 2131623945;
    public static final int abc_font_family_button_material = 2131623946;
    public static final int abc_font_family_caption_material = 2131623947;
    public static final int abc_font_family_display_1_material = 2131623948;
    public static final int abc_font_family_display_2_material = 2131623949;
    public static final int abc_font_family_display_3_material = 2131623950;
    public static final int abc_font_family_display_4_material = 2131623951;
    public static final int abc_font_family_headline_material = 2131623952;
    public static final int abc_font_family_menu_material = 2131623953;
    public static final int abc_font_family_subhead_material = 2131623954;
    public static final int abc_font_family_title_material = 2131623955;
    public static final int abc_menu_alt_shortcut_label = 2131623956;
    public static final int abc_menu_ctrl_shortcut_label = 2131623957;
    public static final int abc_menu_delete_shortcut_label = 2131623958;
    public static final int abc_menu_enter_shortcut_label = 2131623959;
    public static final int abc_menu_function_shortcut_label = 2131623960;
    public static final int abc_menu_meta_shortcut_label = 2131623961;
    public static final int abc_menu_shift_shortcut_label = 2131623962;
    public static final int abc_menu_space_shortcut_label = 2131623963;
    public static final int abc_menu_sym_shortcut_label = 2131623964;
    public static final int abc_prepend_shortcut_label = 2131623965;
    public static final int abc_search_hint = 2131623966;
    public static final int abc_searchview_description_clear = 2131623967;
    public static final int abc_searchview_description_query = 2131623968;
    public static final int abc_searchview_description_search = 2131623969;
    public static final int abc_searchview_description_submit = 2131623970;
    public static final int abc_searchview_description_voice = 2131623971;
    public static final int abc_shareactionprovider_share_with = 2131623972;
    public static final int abc_shareactionprovider_share_with_application = 2131623973;
    public static final int abc_toolbar_collapse_description = 2131623974;
    /**
     * Here the one-step pattern stops. app_name jumps from 2131623974 to 2131624129, and the next
     * four fields step by 116, 1, 22 and 81. So an ID must not be computed by adding an offset to
     * a neighbour's value; use the named field instead.
     */
    public static final int app_name = 2131624129;
    /**
     * The value is 2131624245, and live_in_loading_failed below is 2131624246. They are the only
     * pair in this short stretch whose values differ by exactly one.
     */
    public static final int live_in_loading = 2131624245;
    public static final int live_in_loading_failed = 2131624246;
    public static final int search_menu_title = 2131624268;
    public static final int status_bar_notification_info_overflow = 2131624349;
    /**
     * A second unbroken run starts here at 2131624357 and rises by one per line to tt_will_play at
     * 2131624527, which is 171 fields in all. The gap of 8 from 2131624349 sets it apart from
     * status_bar_notification_info_overflow. The digits in tt_00_00 are legal because a Java
     * identifier may contain digits after its first character.
     */
    public static final int tt_00_00 = 2131624357;
    public static final int tt_ad = 2131624358;
    public static final int tt_ad_logo_txt = 2131624359;
    public static final int tt_agg_page_close = 2131624360;
    public static final int tt_app_name = 2131624361;
    public static final int tt_app_privacy_dialog_title = 2131624362;
    public static final int tt_appdownloader_button_cancel_download = 2131624363;
    public static final int tt_appdownloader_button_queue_for_wifi = 2131624364;
    public static final int tt_appdownloader_button_start_now = 2131624365;
    public static final int tt_appdownloader_download_percent = 2131624366;
    public static final int tt_appdownloader_download_remaining = 2131624367;
    public static final int tt_appdownloader_download_unknown_title = 2131624368;
    public static final int tt_appdownloader_duration_hours = 2131624369;
    public static final int tt_appdownloader_duration_minutes = 2131624370;
    public static final int tt_appdownloader_duration_seconds = 2131624371;
    public static final int tt_appdownloader_jump_unknown_source = 2131624372;
    public static final int tt_appdownloader_label_cancel = 2131624373;
    public static final int tt_appdownloader_label_cancel_directly = 2131624374;
    public static final int tt_appdownloader_label_ok = 2131624375;
    public static final int tt_appdownloader_label_reserve_wifi = 2131624376;
    public static final int tt_appdownloader_notification_download = 2131624377;
    public static final int tt_appdownloader_notification_download_complete_open = 2131624378;
    public static final int tt_appdownloader_notification_download_complete_with_install = 2131624379;
    public static final int tt_appdownloader_notification_download_complete_without_install = 2131624380;
    public static final int tt_appdownloader_notification_download_continue = 2131624381;
    public static final int tt_appdownloader_notification_download_delete = 2131624382;
    public static final int tt_appdownloader_notification_download_failed = 2131624383;
    public static final int tt_appdownloader_notification_download_install = 2131624384;
    public static final int tt_appdownloader_notification_download_open = 2131624385;
    public static final int tt_appdownloader_notification_download_pause = 2131624386;
    public static final int tt_appdownloader_notification_download_restart = 2131624387;
    public static final int tt_appdownloader_notification_download_resume = 2131624388;
    public static final int tt_appdownloader_notification_download_space_failed = 2131624389;
    public static final int tt_appdownloader_notification_download_waiting_net = 2131624390;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 2131624391;
    public static final int tt_appdownloader_notification_downloading = 2131624392;
    public static final int tt_appdownloader_notification_install_finished_open = 2131624393;
    public static final int tt_appdownloader_notification_insufficient_space_error = 2131624394;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 2131624395;
    public static final int tt_appdownloader_notification_no_internet_error = 2131624396;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131624397;
    public static final int tt_appdownloader_notification_paused_in_background = 2131624398;
    public static final int tt_appdownloader_notification_pausing = 2131624399;
    public static final int tt_appdownloader_notification_prepare = 2131624400;
    public static final int tt_appdownloader_notification_request_btn_no = 2131624401;
    public static final int tt_appdownloader_notification_request_btn_yes = 2131624402;
    public static final int tt_appdownloader_notification_request_message = 2131624403;
    public static final int tt_appdownloader_notification_request_title = 2131624404;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131624405;
    public static final int tt_appdownloader_resume_in_wifi = 2131624406;
    public static final int tt_appdownloader_tip = 2131624407;
    public static final int tt_appdownloader_wifi_recommended_body = 2131624408;
    public static final int tt_appdownloader_wifi_recommended_title = 2131624409;
    public static final int tt_appdownloader_wifi_required_body = 2131624410;
    public static final int tt_appdownloader_wifi_required_title = 2131624411;
    public static final int tt_application_detail = 2131624412;
    public static final int tt_auto_play_cancel_text = 2131624413;
    /**
     * Every value in the class is a distinct constant, so any set of these fields can serve as
     * case labels in one switch statement. If two fields shared a value, a switch using both would
     * fail to compile with a duplicate label.
     */
    public static final int tt_cancel = 2131624414;
    public static final int tt_change_other = 2131624415;
    public static final int tt_click_replay = 2131624416;
    public static final int tt_comment_num = 2131624417;
    public static final int tt_comment_num_backup = 2131624418;
    public static final int tt_comment_score = 2131624419;
    public static final int tt_common_download_app_detail = 2131624420;
    public static final int tt_common_download_app_privacy = 2131624421;
    public static final int tt_common_download_cancel = 2131624422;
    public static final int tt_confirm_download = 2131624423;
    public static final int tt_confirm_download_have_app_name = 2131624424;
    public static final int tt_dislike_comment_hint = 2131624425;
    public static final int tt_dislike_feedback_repeat = 2131624426;
    public static final int tt_dislike_feedback_success = 2131624427;
    public static final int tt_dislike_header_tv_back = 2131624428;
    public static final int tt_dislike_header_tv_title = 2131624429;
    public static final int tt_dislike_other_suggest = 2131624430;
    public static final int tt_dislike_other_suggest_out = 2131624431;
    public static final int tt_dislike_submit = 2131624432;
    public static final int tt_download = 2131624433;
    public static final int tt_download_finish = 2131624434;
    public static final int tt_ecomm_page_reward_acquire = 2131624435;
    public static final int tt_ecomm_page_reward_slide_tip = 2131624436;
    public static final int tt_ecomm_page_reward_tip = 2131624437;
    public static final int tt_ensure_exit = 2131624438;
    public static final int tt_feedback = 2131624439;
    public static final int tt_full_screen_skip_tx = 2131624440;
    public static final int tt_image_download_apk = 2131624441;
    public static final int tt_install = 2131624442;
    /**
     * Names that look alike still carry separate values. tt_label_cancel is 2131624443, while
     * tt_mediation_label_cancel further down is 2131624462, so comparing against one never matches
     * the other.
     */
    public static final int tt_label_cancel = 2131624443;
    public static final int tt_label_ok = 2131624444;
    public static final int tt_live_back_btn = 2131624445;
    public static final int tt_live_fans_text = 2131624446;
    public static final int tt_live_feed_btn = 2131624447;
    public static final int tt_live_feed_logo = 2131624448;
    public static final int tt_live_finish = 2131624449;
    public static final int tt_live_full_reward_btn = 2131624450;
    public static final int tt_live_loading_btn = 2131624451;
    public static final int tt_live_loading_text = 2131624452;
    public static final int tt_live_watch_text = 2131624453;
    public static final int tt_logo_cn = 2131624454;
    public static final int tt_logo_en = 2131624455;
    /**
     * The tt_mediation_ fields sit inside the same one-step run, not in a range of their own.
     * 2131624456 follows tt_logo_en at 2131624455 directly, and the mediation group ends at
     * 2131624467 before tt_no_network at 2131624468.
     */
    public static final int tt_mediation_format_adapter_name = 2131624456;
    public static final int tt_mediation_format_error_msg = 2131624457;
    public static final int tt_mediation_format_no_ad_error_msg = 2131624458;
    public static final int tt_mediation_format_setting_error_msg = 2131624459;
    public static final int tt_mediation_format_show_success_msg = 2131624460;
    public static final int tt_mediation_format_success_msg = 2131624461;
    public static final int tt_mediation_label_cancel = 2131624462;
    public static final int tt_mediation_label_ok = 2131624463;
    public static final int tt_mediation_permission_denied = 2131624464;
    public static final int tt_mediation_request_permission_descript_external_storage = 2131624465;
    public static final int tt_mediation_request_permission_descript_location = 2131624466;
    public static final int tt_mediation_request_permission_descript_read_phone_state = 2131624467;
    public static final int tt_no_network = 2131624468;
    public static final int tt_open_app_detail_developer = 2131624469;
    public static final int tt_open_app_detail_privacy = 2131624470;
    public static final int tt_open_app_detail_privacy_list = 2131624471;
    public static final int tt_open_app_name = 2131624472;
    public static final int tt_open_app_version = 2131624473;
    public static final int tt_open_landing_page_app_name = 2131624474;
    public static final int tt_permission_denied = 2131624475;
    public static final int tt_permission_list = 2131624476;
    public static final int tt_privacy_back = 2131624477;
    public static final int tt_privacy_policy = 2131624478;
    public static final int tt_privacy_start_download = 2131624479;
    public static final int tt_quit = 2131624480;
    /**
     * These three tt_request_permission_descript_ fields (2131624481 to 2131624483) are distinct
     * from the tt_mediation_request_permission_descript_ trio (2131624465 to 2131624467). The
     * matching name suffixes do not make them share a value.
     */
    public static final int tt_request_permission_descript_external_storage = 2131624481;
    public static final int tt_request_permission_descript_location = 2131624482;
    public static final int tt_request_permission_descript_read_phone_state = 2131624483;
    public static final int tt_retain_tips_message = 2131624484;
    public static final int tt_reward_auto_jump_live = 2131624485;
    public static final int tt_reward_empty = 2131624486;
    public static final int tt_reward_feedback = 2131624487;
    public static final int tt_reward_full_skip_count_down = 2131624488;
    public static final int tt_reward_live_dialog_btn_text = 2131624489;
    public static final int tt_reward_live_dialog_cancel_count_down_text = 2131624490;
    public static final int tt_reward_live_dialog_cancel_text = 2131624491;
    public static final int tt_reward_live_grant = 2131624492;
    public static final int tt_reward_screen_skip_tx = 2131624493;
    public static final int tt_reward_slip_up_lp_tip = 2131624494;
    public static final int tt_reward_slip_up_tip = 2131624495;
    public static final int tt_reward_slip_up_tip2 = 2131624496;
    /**
     * The run keeps its one-step spacing through the reward and splash names.
     * tt_reward_slip_up_tip2 at 2131624496 is followed directly by this field at 2131624497, and
     * the spacing holds onward to tt_splash_wriggle_top_text_style_17 at 2131624511.
     */
    public static final int tt_slide_up_3d = 2131624497;
    public static final int tt_splash_backup_ad_btn = 2131624498;
    public static final int tt_splash_backup_ad_title = 2131624499;
    public static final int tt_splash_brush_mask_hint = 2131624500;
    public static final int tt_splash_brush_mask_title = 2131624501;
    public static final int tt_splash_click_bar_text = 2131624502;
    public static final int tt_splash_default_click_shake = 2131624503;
    public static final int tt_splash_rock_desc = 2131624504;
    public static final int tt_splash_rock_text = 2131624505;
    public static final int tt_splash_rock_top = 2131624506;
    public static final int tt_splash_rock_top_text = 2131624507;
    public static final int tt_splash_skip_tv_text = 2131624508;
    public static final int tt_splash_wriggle_text = 2131624509;
    public static final int tt_splash_wriggle_top_text = 2131624510;
    public static final int tt_splash_wriggle_top_text_style_17 = 2131624511;
    public static final int tt_text_privacy_app_version = 2131624512;
    public static final int tt_text_privacy_development = 2131624513;
    public static final int tt_tip = 2131624514;
    public static final int tt_unlike = 2131624515;
    /**
     * Java names are case-sensitive, so tt_video_bytesize, tt_video_bytesize_M and
     * tt_video_bytesize_MB are three separate constants. Their values are 2131624516, 2131624517
     * and 2131624518. Renaming one so that the names differ only by letter case would still
     * compile as separate fields.
     */
    public static final int tt_video_bytesize = 2131624516;
    public static final int tt_video_bytesize_M = 2131624517;
    public static final int tt_video_bytesize_MB = 2131624518;
    public static final int tt_video_continue_play = 2131624519;
    public static final int tt_video_dial_phone = 2131624520;
    public static final int tt_video_dial_replay = 2131624521;
    public static final int tt_video_download_apk = 2131624522;
    public static final int tt_video_mobile_go_detail = 2131624523;
    public static final int tt_video_retry_des_txt = 2131624524;
    public static final int tt_video_without_wifi_tips = 2131624525;
    public static final int tt_web_title_default = 2131624526;
    /**
     * The last field closes the second run at 2131624527. A field added after it would continue
     * the one-step pattern with 2131624528, as long as no field elsewhere in the class already
     * uses that value.
     */
    public static final int tt_will_play = 2131624527;

    /**
     * The only constructor is private and is never called inside the class, so no instance is ever
     * created. Together with the final modifier, this leaves the class as a plain namespace for
     * the constants above.
     */
    private R$string() {
    }
}

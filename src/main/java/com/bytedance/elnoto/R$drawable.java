/*
 * Maps drawable names to the integer IDs that Android resource lookups take, one fixed int per
 * name. Nothing here runs: the class only exposes public static final int fields and cannot be
 * instantiated, so callers read a field such as R$drawable.tt_close_btn and pass the number on.
 * Each field is a constant variable, so javac copies its value into every class that uses it. The
 * numbers therefore have to agree both with the packaged resource table and with every compiled
 * caller.
 */
package com.bytedance.elnoto;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor
 * instantiated; it is purely a namespace for the constants below. Fields ascend in the same order
 * as their names sort, which lets a maintainer find a name and its ID by scanning in either order.
 */
public final class R$drawable
{
    /**
     * The value is an Android resource ID. In hex, 2131230722 is 0x7F080002: the top byte is the
     * package, the next byte is the resource type, and the low 16 bits are the entry. The high
     * half 0x7F08 is shared by every constant in this class, because the largest value,
     * 2131231785, is still below 2131230720 + 65536.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230722;
    public static final int abc_action_bar_item_background_material = 2131230723;
    public static final int abc_btn_borderless_material = 2131230724;
    public static final int abc_btn_check_material = 2131230725;
    /**
     * Code that needs a drawable passes this int to an Android API such as Resources.getDrawable
     * or ImageView.setImageResource. An int that does not match an entry in the APK's resource
     * table makes such lookups throw Resources.NotFoundException instead of returning null.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230726;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230727;
    public static final int abc_btn_colored_material = 2131230728;
    public static final int abc_btn_default_mtrl_shape = 2131230729;
    public static final int abc_btn_radio_material = 2131230730;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230732;
    /**
     * The numeric suffixes in these names do not influence the IDs. 00001 gets 2131230733 and
     * 00012 gets the very next value, 2131230734. Frame order cannot be computed from the ID, and
     * an ID cannot be computed from the suffix.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230733;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230734;
    public static final int abc_cab_background_internal_bg = 2131230735;
    public static final int abc_cab_background_top_material = 2131230736;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230737;
    public static final int abc_control_background_material = 2131230738;
    public static final int abc_dialog_material_background = 2131230739;
    public static final int abc_edit_text_material = 2131230740;
    public static final int abc_ic_ab_back_material = 2131230741;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230742;
    public static final int abc_ic_clear_material = 2131230743;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230744;
    public static final int abc_ic_go_search_api_material = 2131230745;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230746;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230747;
    public static final int abc_ic_menu_overflow_material = 2131230748;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230749;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230750;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230751;
    public static final int abc_ic_search_api_material = 2131230752;
    public static final int abc_ic_star_black_16dp = 2131230753;
    public static final int abc_ic_star_black_36dp = 2131230754;
    public static final int abc_ic_star_black_48dp = 2131230755;
    public static final int abc_ic_star_half_black_16dp = 2131230756;
    public static final int abc_ic_star_half_black_36dp = 2131230757;
    public static final int abc_ic_star_half_black_48dp = 2131230758;
    public static final int abc_ic_voice_search_api_material = 2131230759;
    public static final int abc_item_background_holo_dark = 2131230760;
    public static final int abc_item_background_holo_light = 2131230761;
    public static final int abc_list_divider_material = 2131230762;
    public static final int abc_list_divider_mtrl_alpha = 2131230763;
    public static final int abc_list_focused_holo = 2131230764;
    public static final int abc_list_longpressed_holo = 2131230765;
    public static final int abc_list_pressed_holo_dark = 2131230766;
    public static final int abc_list_pressed_holo_light = 2131230767;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230768;
    public static final int abc_list_selector_background_transition_holo_light = 2131230769;
    public static final int abc_list_selector_disabled_holo_dark = 2131230770;
    public static final int abc_list_selector_disabled_holo_light = 2131230771;
    public static final int abc_list_selector_holo_dark = 2131230772;
    public static final int abc_list_selector_holo_light = 2131230773;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230774;
    public static final int abc_popup_background_mtrl_mult = 2131230775;
    public static final int abc_ratingbar_indicator_material = 2131230776;
    public static final int abc_ratingbar_material = 2131230777;
    public static final int abc_ratingbar_small_material = 2131230778;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230779;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230781;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230782;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230783;
    public static final int abc_seekbar_thumb_material = 2131230784;
    public static final int abc_seekbar_tick_mark_material = 2131230785;
    public static final int abc_seekbar_track_material = 2131230786;
    public static final int abc_spinner_mtrl_am_alpha = 2131230787;
    public static final int abc_spinner_textfield_background_material = 2131230788;
    public static final int abc_switch_thumb_material = 2131230789;
    public static final int abc_switch_track_mtrl_alpha = 2131230790;
    public static final int abc_tab_indicator_material = 2131230791;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230792;
    public static final int abc_text_cursor_material = 2131230793;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230794;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230795;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230796;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230797;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230798;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230799;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    /**
     * The entry numbers run without a break up to here, covering entries 2 through 85, that is
     * 2131230722 through 2131230805.
     */
    public static final int abc_vector_test = 2131230805;
    /**
     * The next value jumps from 2131230805 to 2131231028, so 222 entry numbers between the two are
     * not named in this class. Code must therefore never find a drawable by adding an offset to
     * another ID; it should always reference the named field.
     */
    public static final int bg_round_blue = 2131231028;
    public static final int bg_round_white = 2131231029;
    /**
     * 2131231133 is 0x7F08019D. Like every value here, it is an int that fits in 32 bits and is
     * positive, so it never collides with the 0 that Android APIs commonly treat as meaning no
     * resource.
     */
    public static final int ic_launcher_background = 2131231133;
    public static final int ic_launcher_foreground = 2131231134;
    /**
     * Another break: ic_launcher_foreground is 2131231134 but this field is 2131231385, a jump of
     * 251. The names on either side of the break are still adjacent in sort order, so the
     * numbering follows name order, but not as a dense count.
     */
    public static final int live_loading_anim = 2131231385;
    public static final int live_loading_background = 2131231386;
    /**
     * live_loading_background above is 2131231386 and this field is 2131231388, so the single
     * entry 2131231387 between them has no field in this class. Small skips like this appear
     * several times further down as well.
     */
    public static final int notification_action_background = 2131231388;
    public static final int notification_bg = 2131231389;
    public static final int notification_bg_low = 2131231390;
    public static final int notification_bg_low_normal = 2131231391;
    public static final int notification_bg_low_pressed = 2131231392;
    public static final int notification_bg_normal = 2131231393;
    public static final int notification_bg_normal_pressed = 2131231394;
    public static final int notification_icon_background = 2131231395;
    public static final int notification_template_icon_bg = 2131231396;
    public static final int notification_template_icon_low_bg = 2131231397;
    public static final int notification_tile_bg = 2131231398;
    public static final int notify_panel_notification_icon_bg = 2131231399;
    /**
     * From notify_panel_notification_icon_bg at 2131231399 the values jump to 2131231628 here. All
     * of these are still entries of the same resource type, since the high half stays 0x7F08.
     */
    public static final int tooltip_frame_dark = 2131231628;
    public static final int tooltip_frame_light = 2131231629;
    /**
     * tooltip_frame_light is 2131231629 and this field is 2131231631, so 2131231630 is skipped.
     * From here to the end, the names share the tt_ prefix until the ttdownloader_ group.
     */
    public static final int tt_ad_download_progress_bar_horizontal = 2131231631;
    public static final int tt_ad_logo = 2131231632;
    public static final int tt_ad_logo_backup = 2131231633;
    public static final int tt_ad_logo_new = 2131231634;
    public static final int tt_ad_logo_small = 2131231635;
    public static final int tt_ad_skip_btn_bg = 2131231636;
    public static final int tt_adapter_baidu_logo = 2131231637;
    public static final int tt_adapter_gdt_logo = 2131231638;
    public static final int tt_adapter_ks_logo = 2131231639;
    public static final int tt_app_detail_back_btn = 2131231640;
    public static final int tt_app_detail_black = 2131231641;
    public static final int tt_app_detail_info = 2131231642;
    public static final int tt_appdownloader_action_bg = 2131231643;
    public static final int tt_appdownloader_action_new_bg = 2131231644;
    public static final int tt_appdownloader_ad_detail_download_progress = 2131231645;
    public static final int tt_appdownloader_detail_download_success_bg = 2131231646;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 2131231647;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131231648;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131231649;
    public static final int tt_arrow_down = 2131231650;
    public static final int tt_arrow_left = 2131231651;
    public static final int tt_arrow_right = 2131231652;
    public static final int tt_arrow_up = 2131231653;
    public static final int tt_back_video = 2131231654;
    /**
     * tt_back_video is 2131231654 and this field is 2131231656, so 2131231655 is skipped. Renaming
     * a field here changes only Java source, not the resource. The build tool that generates these
     * IDs keys them on the resource file name, so a hand edit would be out of step with the
     * packaged table.
     */
    public static final int tt_blue_hand = 2131231656;
    public static final int tt_browser_progress_style = 2131231657;
    public static final int tt_close_btn = 2131231658;
    public static final int tt_close_move_details_normal = 2131231659;
    public static final int tt_copy_privacy_url_btn = 2131231660;
    public static final int tt_coupon_bg = 2131231661;
    public static final int tt_dislike_icon = 2131231662;
    public static final int tt_dislike_icon2 = 2131231663;
    public static final int tt_dislike_icon_inter_night = 2131231664;
    public static final int tt_dislike_icon_night = 2131231665;
    public static final int tt_download_btn_bg = 2131231666;
    public static final int tt_download_dialog_btn_bg = 2131231667;
    public static final int tt_ecomm_page_backup_img = 2131231668;
    public static final int tt_ecomm_page_btn_bg = 2131231669;
    public static final int tt_ecomm_page_line = 2131231670;
    public static final int tt_enlarge_video = 2131231671;
    public static final int tt_forward_video = 2131231672;
    /**
     * This is another one-value skip, from 2131231672 to 2131231674. Referencing code sees only
     * the field name, so code that works with ranges, such as a switch over IDs, should list each
     * constant by name rather than assume runs of consecutive values.
     */
    public static final int tt_ic_back_light = 2131231674;
    public static final int tt_ic_top_again_bg = 2131231675;
    public static final int tt_ic_top_arrow_right = 2131231676;
    public static final int tt_icon_live_video = 2131231677;
    public static final int tt_im_fs_handle = 2131231678;
    public static final int tt_im_fs_tip = 2131231679;
    /**
     * Here 2131231680 is skipped: tt_im_fs_tip is 2131231679 and this field is 2131231681. Because
     * the fields are compile-time constants, a Java switch statement may use them directly as case
     * labels in this package.
     */
    public static final int tt_live_ad_loading_btn_status = 2131231681;
    public static final int tt_live_ad_status_icon = 2131231682;
    public static final int tt_live_avatar_bg = 2131231683;
    public static final int tt_live_feed_status_icon = 2131231684;
    public static final int tt_live_icon_red = 2131231685;
    public static final int tt_live_loading = 2131231686;
    public static final int tt_live_video_loading_progress = 2131231687;
    public static final int tt_lu_backup_img = 2131231688;
    public static final int tt_mute = 2131231689;
    public static final int tt_new_pause_video = 2131231690;
    public static final int tt_new_play_video = 2131231691;
    public static final int tt_normalscreen_loading = 2131231692;
    public static final int tt_open_app_detail_download_btn_bg = 2131231693;
    public static final int tt_open_app_detail_list_item = 2131231694;
    public static final int tt_play_movebar_textpage = 2131231695;
    public static final int tt_playable_btn_bk = 2131231696;
    public static final int tt_playable_game_icon = 2131231697;
    public static final int tt_ratingbar_empty_star2 = 2131231698;
    public static final int tt_ratingbar_full_star2 = 2131231699;
    public static final int tt_refreshing_video_textpage = 2131231700;
    public static final int tt_refreshing_video_textpage_normal = 2131231701;
    public static final int tt_refreshing_video_textpage_pressed = 2131231702;
    public static final int tt_retain_gift = 2131231703;
    public static final int tt_reward_again_gift = 2131231704;
    public static final int tt_reward_auth_gold_icon = 2131231705;
    public static final int tt_reward_box_time_bg = 2131231706;
    public static final int tt_reward_browse_multi_icon = 2131231707;
    public static final int tt_reward_chest_box = 2131231708;
    public static final int tt_reward_chest_btn_bg = 2131231709;
    public static final int tt_reward_chest_gift2 = 2131231710;
    public static final int tt_reward_chest_gift_open2 = 2131231711;
    public static final int tt_reward_chest_tip = 2131231712;
    public static final int tt_reward_coin = 2131231713;
    public static final int tt_reward_dislike_icon = 2131231714;
    public static final int tt_reward_full_feedback = 2131231715;
    public static final int tt_reward_full_mute = 2131231716;
    public static final int tt_reward_full_unmute = 2131231717;
    public static final int tt_right_arrow = 2131231718;
    public static final int tt_saas_close = 2131231719;
    public static final int tt_shadow_fullscreen_top = 2131231720;
    public static final int tt_shop_page_red_bag = 2131231721;
    public static final int tt_shop_page_return = 2131231722;
    public static final int tt_shrink_fullscreen = 2131231723;
    public static final int tt_shrink_video = 2131231724;
    public static final int tt_skip_btn = 2131231725;
    public static final int tt_splash_ad_backup_bg = 2131231726;
    public static final int tt_splash_ad_backup_btn_bg = 2131231727;
    public static final int tt_splash_arrow = 2131231728;
    public static final int tt_splash_card_btn_bg = 2131231729;
    public static final int tt_splash_card_close = 2131231730;
    public static final int tt_splash_card_feedback_bg = 2131231731;
    public static final int tt_splash_card_shake = 2131231732;
    public static final int tt_splash_click_bar_go = 2131231733;
    public static final int tt_splash_hand = 2131231734;
    public static final int tt_splash_hand2 = 2131231735;
    public static final int tt_splash_hand3 = 2131231736;
    public static final int tt_splash_mute = 2131231737;
    public static final int tt_splash_rock = 2131231738;
    public static final int tt_splash_shake_hand = 2131231739;
    public static final int tt_splash_slide_right_bg = 2131231740;
    public static final int tt_splash_slide_right_circle = 2131231741;
    public static final int tt_splash_slide_up_10 = 2131231742;
    public static final int tt_splash_slide_up_arrow = 2131231743;
    public static final int tt_splash_slide_up_bg = 2131231744;
    public static final int tt_splash_slide_up_circle = 2131231745;
    public static final int tt_splash_slide_up_finger = 2131231746;
    public static final int tt_splash_twist = 2131231747;
    public static final int tt_splash_unlock_btn_bg = 2131231748;
    public static final int tt_splash_unlock_icon_empty = 2131231749;
    public static final int tt_splash_unlock_image_arrow = 2131231750;
    public static final int tt_splash_unlock_image_go = 2131231751;
    public static final int tt_splash_unmute = 2131231752;
    /**
     * Values ascend one per line through this stretch, from 2131231681 to 2131231785. Any name
     * inserted here would need every later value renumbered and every class that inlined one of
     * them recompiled.
     */
    public static final int tt_star = 2131231753;
    public static final int tt_star_empty_bg = 2131231754;
    public static final int tt_star_full_bg = 2131231755;
    public static final int tt_star_thick = 2131231756;
    public static final int tt_stop_movebar_textpage = 2131231757;
    public static final int tt_suggestion_logo = 2131231758;
    public static final int tt_tooltip_people = 2131231759;
    public static final int tt_ugen_back = 2131231760;
    public static final int tt_ugen_close = 2131231761;
    public static final int tt_ugen_logo = 2131231762;
    public static final int tt_ugen_muted = 2131231763;
    public static final int tt_ugen_rating_star = 2131231764;
    public static final int tt_ugen_unmuted = 2131231765;
    public static final int tt_unmute = 2131231766;
    public static final int tt_user = 2131231767;
    public static final int tt_video_close_drawable = 2131231768;
    public static final int tt_video_loading_progress_bar = 2131231769;
    public static final int tt_white_hand = 2131231770;
    public static final int tt_white_righterbackicon_titlebar = 2131231771;
    public static final int tt_white_slide_up = 2131231772;
    public static final int tt_wriggle_union = 2131231773;
    public static final int tt_wriggle_union_white = 2131231774;
    /**
     * The ttdownloader_ group starts at 2131231775, directly after tt_wriggle_union_white at
     * 2131231774. This shows that consecutive IDs can cross name-prefix boundaries, so a prefix
     * gives no separate ID range.
     */
    public static final int ttdownloader_bg_appinfo_btn = 2131231775;
    public static final int ttdownloader_bg_appinfo_dialog = 2131231776;
    public static final int ttdownloader_bg_button_blue_corner = 2131231777;
    public static final int ttdownloader_bg_kllk_btn1 = 2131231778;
    public static final int ttdownloader_bg_kllk_btn2 = 2131231779;
    public static final int ttdownloader_bg_transparent = 2131231780;
    public static final int ttdownloader_bg_white_corner = 2131231781;
    public static final int ttdownloader_dash_line = 2131231782;
    public static final int ttdownloader_icon_back_arrow = 2131231783;
    public static final int ttdownloader_icon_download = 2131231784;
    /**
     * This is the largest value in the class. 2131231785 minus 2131230720 is 1065, which is 0x429,
     * so its full hex form is 0x7F080429. Entries 0 and 1 in this type's range, 2131230720 and
     * 2131230721, have no field here, so the smallest value is 2131230722.
     */
    public static final int ttdownloader_icon_yes = 2131231785;

    /**
     * Private and empty, so outside code cannot create an instance; every constant is reached
     * statically through the class name.
     */
    private R$drawable()
    {
    }
}

/*
 * Maps drawable names to int ids through public static fields. The values rise strictly in
 * declaration order, so no two fields share an id, but the runs have gaps between them. The fields
 * are not final, so the compiler does not inline them: callers read whatever value a field holds
 * at run time, and any code can reassign one.
 */
package app.res;

public final class DrawableRes {
    /**
     * This is the smallest id in the class, 2131165224. From here each field adds one, up to
     * abc_vector_test at 2131165302, a run of 79 entries.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131165224;
    public static int abc_action_bar_item_background_material = 2131165225;
    public static int abc_btn_borderless_material = 2131165226;
    public static int abc_btn_check_material = 2131165227;
    public static int abc_btn_check_material_anim = 2131165228;
    public static int abc_btn_check_to_on_mtrl_000 = 2131165229;
    public static int abc_btn_check_to_on_mtrl_015 = 2131165230;
    public static int abc_btn_colored_material = 2131165231;
    public static int abc_btn_default_mtrl_shape = 2131165232;
    public static int abc_btn_radio_material = 2131165233;
    public static int abc_btn_radio_material_anim = 2131165234;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131165235;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131165236;
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131165237;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131165238;
    public static int abc_cab_background_internal_bg = 2131165239;
    public static int abc_cab_background_top_material = 2131165240;
    public static int abc_cab_background_top_mtrl_alpha = 2131165241;
    public static int abc_control_background_material = 2131165242;
    public static int abc_dialog_material_background = 2131165243;
    public static int abc_edit_text_material = 2131165244;
    public static int abc_ic_ab_back_material = 2131165245;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131165246;
    public static int abc_ic_clear_material = 2131165247;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131165248;
    public static int abc_ic_go_search_api_material = 2131165249;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131165250;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131165251;
    public static int abc_ic_menu_overflow_material = 2131165252;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131165253;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131165254;
    public static int abc_ic_menu_share_mtrl_alpha = 2131165255;
    public static int abc_ic_search_api_material = 2131165256;
    public static int abc_ic_voice_search_api_material = 2131165257;
    public static int abc_item_background_holo_dark = 2131165258;
    public static int abc_item_background_holo_light = 2131165259;
    public static int abc_list_divider_material = 2131165260;
    public static int abc_list_divider_mtrl_alpha = 2131165261;
    public static int abc_list_focused_holo = 2131165262;
    public static int abc_list_longpressed_holo = 2131165263;
    public static int abc_list_pressed_holo_dark = 2131165264;
    public static int abc_list_pressed_holo_light = 2131165265;
    public static int abc_list_selector_background_transition_holo_dark = 2131165266;
    public static int abc_list_selector_background_transition_holo_light = 2131165267;
    public static int abc_list_selector_disabled_holo_dark = 2131165268;
    public static int abc_list_selector_disabled_holo_light = 2131165269;
    public static int abc_list_selector_holo_dark = 2131165270;
    public static int abc_list_selector_holo_light = 2131165271;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131165272;
    public static int abc_popup_background_mtrl_mult = 2131165273;
    public static int abc_ratingbar_indicator_material = 2131165274;
    public static int abc_ratingbar_material = 2131165275;
    public static int abc_ratingbar_small_material = 2131165276;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131165277;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165278;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165279;
    public static int abc_scrubber_primary_mtrl_alpha = 2131165280;
    public static int abc_scrubber_track_mtrl_alpha = 2131165281;
    public static int abc_seekbar_thumb_material = 2131165282;
    public static int abc_seekbar_tick_mark_material = 2131165283;
    public static int abc_seekbar_track_material = 2131165284;
    public static int abc_spinner_mtrl_am_alpha = 2131165285;
    public static int abc_spinner_textfield_background_material = 2131165286;
    public static int abc_star_black_48dp = 2131165287;
    public static int abc_star_half_black_48dp = 2131165288;
    public static int abc_switch_thumb_material = 2131165289;
    public static int abc_switch_track_mtrl_alpha = 2131165290;
    public static int abc_tab_indicator_material = 2131165291;
    public static int abc_tab_indicator_mtrl_alpha = 2131165292;
    public static int abc_text_cursor_material = 2131165293;
    public static int abc_text_select_handle_left_mtrl = 2131165294;
    public static int abc_text_select_handle_middle_mtrl = 2131165295;
    public static int abc_text_select_handle_right_mtrl = 2131165296;
    public static int abc_textfield_activated_mtrl_alpha = 2131165297;
    public static int abc_textfield_default_mtrl_alpha = 2131165298;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131165299;
    public static int abc_textfield_search_default_mtrl_alpha = 2131165300;
    public static int abc_textfield_search_material = 2131165301;
    public static int abc_vector_test = 2131165302;
    /**
     * The sequence jumps from 2131165302 to 2131165316, skipping 13 values. An id therefore cannot
     * be found by stepping from a neighbour. avd_show_password then follows at plus one.
     */
    public static int avd_hide_password = 2131165316;
    public static int avd_show_password = 2131165317;
    /**
     * Another jump, from 2131165317 to 2131165328. The eight checkbox and radio entries that
     * follow run without a gap to 2131165335.
     */
    public static int btn_checkbox_checked_mtrl = 2131165328;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165329;
    public static int btn_checkbox_unchecked_mtrl = 2131165330;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165331;
    public static int btn_radio_off_mtrl = 2131165332;
    public static int btn_radio_off_to_on_mtrl_animation = 2131165333;
    public static int btn_radio_on_mtrl = 2131165334;
    public static int btn_radio_on_to_off_mtrl_animation = 2131165335;
    /**
     * One value, 2131165336, is skipped before this field. From here the ids run without a gap
     * through design_snackbar_background at 2131165371, covering the sign-in set and the ct_
     * entries.
     */
    public static int common_full_open_on_phone = 2131165337;
    /**
     * Each sign-in variant has its own id. For icons and again for text, the four dark entries
     * take consecutive values, the disabled entry comes next, and the four light entries follow.
     */
    public static int common_google_signin_btn_icon_dark = 2131165338;
    public static int common_google_signin_btn_icon_dark_focused = 2131165339;
    public static int common_google_signin_btn_icon_dark_normal = 2131165340;
    public static int common_google_signin_btn_icon_dark_normal_background = 2131165341;
    public static int common_google_signin_btn_icon_disabled = 2131165342;
    public static int common_google_signin_btn_icon_light = 2131165343;
    public static int common_google_signin_btn_icon_light_focused = 2131165344;
    public static int common_google_signin_btn_icon_light_normal = 2131165345;
    public static int common_google_signin_btn_icon_light_normal_background = 2131165346;
    public static int common_google_signin_btn_text_dark = 2131165347;
    public static int common_google_signin_btn_text_dark_focused = 2131165348;
    public static int common_google_signin_btn_text_dark_normal = 2131165349;
    public static int common_google_signin_btn_text_dark_normal_background = 2131165350;
    public static int common_google_signin_btn_text_disabled = 2131165351;
    public static int common_google_signin_btn_text_light = 2131165352;
    public static int common_google_signin_btn_text_light_focused = 2131165353;
    public static int common_google_signin_btn_text_light_normal = 2131165354;
    public static int common_google_signin_btn_text_light_normal_background = 2131165355;
    public static int ct_audio = 2131165356;
    public static int ct_close = 2131165357;
    public static int ct_ic_arrow_back_white_24dp = 2131165358;
    public static int ct_ic_fullscreen_expand = 2131165359;
    public static int ct_image = 2131165360;
    public static int ct_read_circle = 2131165361;
    public static int ct_selected_dot = 2131165362;
    public static int ct_unselected_dot = 2131165363;
    public static int ct_video_1 = 2131165364;
    public static int ct_volume_off = 2131165365;
    public static int ct_volume_on = 2131165366;
    public static int design_fab_background = 2131165367;
    public static int design_ic_visibility = 2131165368;
    public static int design_ic_visibility_off = 2131165369;
    public static int design_password_eye = 2131165370;
    public static int design_snackbar_background = 2131165371;
    /**
     * A gap of 74 values separates design_snackbar_background (2131165371) from this field at
     * 2131165446.
     */
    public static int googleg_disabled_color_18 = 2131165446;
    public static int googleg_standard_color_18 = 2131165447;
    /**
     * From here the ids are sparse: 2131165466, then 2131165476, then 2131165482, each preceded by
     * skipped values. The four ic_mtrl entries then form a run ending at 2131165485.
     */
    public static int ic_clock_black_24dp = 2131165466;
    public static int ic_keyboard_black_24dp = 2131165476;
    public static int ic_mtrl_checked_circle = 2131165482;
    public static int ic_mtrl_chip_checked_black = 2131165483;
    public static int ic_mtrl_chip_checked_circle = 2131165484;
    public static int ic_mtrl_chip_close_circle = 2131165485;
    /**
     * After skipping 30 values past 2131165485, the ten material_ entries run without a gap from
     * 2131165516 to 2131165525.
     */
    public static int material_cursor_drawable = 2131165516;
    public static int material_ic_calendar_black_24dp = 2131165517;
    public static int material_ic_clear_black_24dp = 2131165518;
    public static int material_ic_edit_black_24dp = 2131165519;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131165520;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131165521;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131165522;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131165523;
    public static int material_ic_menu_arrow_down_black_24dp = 2131165524;
    public static int material_ic_menu_arrow_up_black_24dp = 2131165525;
    /**
     * The mtrl_ entries are not contiguous. Five run from 2131165537 to 2131165541, then
     * mtrl_ic_error skips three values and mtrl_navigation_bar_item_background skips one more.
     */
    public static int mtrl_dialog_background = 2131165537;
    public static int mtrl_dropdown_arrow = 2131165538;
    public static int mtrl_ic_arrow_drop_down = 2131165539;
    public static int mtrl_ic_arrow_drop_up = 2131165540;
    public static int mtrl_ic_cancel = 2131165541;
    public static int mtrl_ic_error = 2131165545;
    public static int mtrl_navigation_bar_item_background = 2131165547;
    public static int mtrl_popupmenu_background = 2131165548;
    /**
     * This field jumps from 2131165548 to 2131165562. The notification entries then follow in one
     * run until notification_template_icon_bg, which skips 2131165572.
     */
    public static int mtrl_tabs_default_indicator = 2131165562;
    public static int navigation_empty_icon = 2131165563;
    public static int notification_action_background = 2131165564;
    public static int notification_bg = 2131165565;
    public static int notification_bg_low = 2131165566;
    public static int notification_bg_low_normal = 2131165567;
    public static int notification_bg_low_pressed = 2131165568;
    public static int notification_bg_normal = 2131165569;
    public static int notification_bg_normal_pressed = 2131165570;
    public static int notification_icon_background = 2131165571;
    public static int notification_template_icon_bg = 2131165573;
    public static int notification_template_icon_low_bg = 2131165574;
    public static int notification_tile_bg = 2131165575;
    public static int notify_panel_notification_icon_bg = 2131165576;
    /**
     * This field skips ten values past 2131165576. The two tooltip frames follow, and
     * tooltip_frame_light at 2131165589 is the largest id in the class.
     */
    public static int test_level_drawable = 2131165587;
    public static int tooltip_frame_dark = 2131165588;
    public static int tooltip_frame_light = 2131165589;
}

/*
 * Holds one public static int per Android string resource, so callers can name a string instead of
 * writing its raw id. The class has no methods, so no call order applies; its only state is these
 * class-wide fields, which every reader shares. Entries follow ASCII name order (uppercase names
 * first, then names starting with an underscore, then lowercase), and the values rise strictly in
 * that same order, with gaps between some neighbours. None of the fields is final, so each read
 * fetches the current value, and an assignment anywhere changes what every later lookup resolves.
 */
package app.res2;

/** Android string resource ids. */
public final class StringIds {
    /**
     * Because these fields are not final, they are not constant variables in the Java sense. They
     * cannot serve as case labels in a switch statement, and other classes read them at run time
     * instead of copying the number in. Each value must equal the id that the packaged resource
     * table holds for that name. If it does not, Android's Resources.getString(int) throws
     * Resources.NotFoundException for an unknown id, or quietly returns another string if the
     * number belongs to a different entry.
     */
    public static int AccessibilityService = 2131820544;
    public static int DeviceAdminPremission = 2131820545;
    /**
     * NO and YES sort before the underscore names because uppercase letters come before '_' in
     * ASCII. They are separate entries from the lowercase no (2131821066) and yes (2131821242).
     * Swapping NO for no passes a different number, so it fetches whatever text that other
     * resource holds.
     */
    public static int NO = 2131820546;
    public static int YES = 2131820547;
    /**
     * The duration names sort as text, not as numbers. '0' comes before '_', so _10_min
     * (2131820548) lands ahead of _1_hour (2131820549) and _1_min (2131820551), while _5_min is
     * 2131820556. Code that needs durations in ascending order cannot rely on the id order and
     * must list the fields explicitly.
     */
    public static int _10_min = 2131820548;
    public static int _1_hour = 2131820549;
    /**
     * Each _N_hour_challenge entry has its own id, interleaved with the plain duration ids. For
     * example, _1_hour is 2131820549 and _1_hour_challenge is 2131820550, so adding 1 to a
     * duration id can land on a challenge string.
     */
    public static int _1_hour_challenge = 2131820550;
    public static int _1_min = 2131820551;
    public static int _24_hour_challenge = 2131820552;
    public static int _24_hours = 2131820553;
    public static int _4_hour_challenge = 2131820554;
    public static int _4_hours = 2131820555;
    public static int _5_min = 2131820556;
    public static int _8_hour_challenge = 2131820557;
    public static int _8_hours = 2131820558;
    /**
     * The values jump from 2131820558 (_8_hours) to 2131820586 here, a gap of 28. Ids are not a
     * dense range, so looping from the first id to the last would hit numbers that have no field
     * in this class.
     */
    public static int accept = 2131820586;
    public static int accessibility_is_off = 2131820587;
    public static int accessibility_mal_function_notify_message = 2131820588;
    public static int accessibility_mal_function_notify_title = 2131820589;
    public static int accessibility_permission_page_description_m1 = 2131820590;
    public static int accessibility_permission_page_description_m2 = 2131820591;
    public static int accessibility_permission_page_description_m3 = 2131820592;
    public static int accessibility_permission_page_description_t1 = 2131820593;
    public static int accessibility_permission_page_description_t2 = 2131820594;
    public static int accessibility_permission_page_description_t3 = 2131820595;
    public static int accessibility_permission_page_message = 2131820596;
    /**
     * accessibility_service (2131820597) and AccessibilityService (2131820544) differ only in case
     * and separator, yet they are distinct ids 53 apart. Each name must be used exactly as
     * written.
     */
    public static int accessibility_service = 2131820597;
    public static int accessibility_service_description = 2131820598;
    public static int accessibility_service_summary = 2131820599;
    public static int accessibility_status_card_btn_tag = 2131820600;
    public static int accessibility_status_card_message = 2131820601;
    public static int accessibility_trun_off_notify_message = 2131820602;
    public static int accessibility_trun_off_notify_title = 2131820603;
    public static int achievement = 2131820604;
    public static int achievement_fragment = 2131820605;
    public static int active = 2131820606;
    public static int agree = 2131820607;
    public static int already_paid = 2131820608;
    public static int already_used_bypassing = 2131820609;
    public static int alredy_exists = 2131820610;
    /**
     * Another gap: alredy_exists is 2131820610 and and_much_more is 2131820617, so the six numbers
     * in between belong to no field here.
     */
    public static int and_much_more = 2131820617;
    public static int annual_decucted_price = 2131820621;
    public static int annual_premium_active = 2131820622;
    public static int annual_price_dis = 2131820623;
    public static int annual_subscription_costs = 2131820624;
    public static int annual_tag = 2131820625;
    public static int annual_total_price = 2131820626;
    public static int anonyomous = 2131820627;
    public static int app_name = 2131820628;
    public static int app_tagline = 2131820629;
    public static int are_you_sure = 2131820631;
    public static int awesome = 2131820632;
    public static int back_to_homescreen = 2131820633;
    public static int benifits_custom_duration_message = 2131820634;
    public static int benifits_custom_duration_title = 2131820635;
    public static int benifits_pu_message = 2131820636;
    public static int benifits_whitelist_message = 2131820637;
    public static int benifits_whitelist_title = 2131820638;
    public static int billed_monthly = 2131820639;
    public static int billed_yearly = 2131820640;
    /**
     * The six billing_string ids happen to run consecutively, from 2131820641 to 2131820646. That
     * follows only from their adjacent names and values in this list. Computing billing_string1 +
     * k therefore matches the named fields for k from 0 to 5 only as long as every value stays as
     * listed.
     */
    public static int billing_string1 = 2131820641;
    public static int billing_string2 = 2131820642;
    public static int billing_string3 = 2131820643;
    public static int billing_string4 = 2131820644;
    public static int billing_string5 = 2131820645;
    public static int billing_string6 = 2131820646;
    /**
     * The block_by_schedule entries are grouped by their shared prefix, not by where they appear
     * on screen. Ordering is purely lexical throughout the class.
     */
    public static int block_by_schedule_block_window_text = 2131820647;
    public static int block_by_schedule_duration_error = 2131820648;
    public static int block_by_schedule_end_time_error = 2131820649;
    public static int block_by_schedule_first_slot_not_set_error = 2131820650;
    public static int block_by_schedule_on_off_text = 2131820651;
    public static int block_by_schedule_second_slot_start_time_error = 2131820652;
    public static int block_me_emegency_time_left = 2131820653;
    public static int bottom_nav_detox_session_history = 2131820654;
    public static int break_duration = 2131820661;
    public static int buy = 2131820666;
    public static int buy_coins_desc = 2131820667;
    public static int bw_rating_message = 2131820668;
    public static int bw_tag_focus_time_left = 2131820669;
    public static int bw_tag_you_still_have = 2131820670;
    public static int cancel = 2131820678;
    public static int cancel_anytime = 2131820679;
    public static int cancel_tag = 2131820680;
    public static int cant_signout_while_dtoxing = 2131820681;
    public static int cant_uninstall_while_dtoxing = 2131820682;
    public static int cant_whitelist_app_while_dtoxing = 2131820683;
    public static int capture_progress = 2131820684;
    public static int chalenge_friends_info_dialog_desc = 2131820685;
    public static int chalenge_friends_info_dialog_title = 2131820686;
    public static int challenge = 2131820687;
    public static int challenge_friends_activity_title = 2131820688;
    public static int challenge_friends_button_text = 2131820689;
    public static int challenge_lost = 2131820690;
    public static int challenge_pending_text = 2131820691;
    public static int challenged_friends = 2131820692;
    public static int choose = 2131820696;
    public static int choose_an_activity_message = 2131820697;
    public static int choose_an_activity_title = 2131820698;
    public static int choose_the_app_to_whitelist = 2131820699;
    public static int choose_your_plan = 2131820700;
    /**
     * Entries such as this one, and those whose names end in api_key, app_id or _url, still hold
     * only an int id like every other field. Whatever text they stand for is fetched at run time
     * through the same resource lookup, never stored in this class.
     */
    public static int clevertap_app_id = 2131820702;
    public static int clevertap_app_token = 2131820703;
    public static int click_and_see = 2131820704;
    public static int close = 2131820705;
    public static int coins = 2131820708;
    /**
     * The values jump from 2131820709 to 2131820728 at the next entry, a gap of 19.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131820709;
    public static int complete_challenge_to_see_rewards = 2131820728;
    public static int continue_one = 2131820729;
    public static int custom = 2131820735;
    public static int custom_activity = 2131820736;
    public static int custom_duration = 2131820737;
    public static int custom_time = 2131820738;
    /**
     * Weekday names sort alphabetically, so friday is 2131820739, monday 2131820740, saturday
     * 2131820741, up to wednesday 2131820745. Stepping from monday's id by 1 gives 2131820741,
     * which is saturday, not tuesday. Any day-of-week mapping has to name each field rather than
     * offset from one of them.
     */
    public static int day_name_friday = 2131820739;
    public static int day_name_monday = 2131820740;
    public static int day_name_saturday = 2131820741;
    public static int day_name_sunday = 2131820742;
    public static int day_name_thursday = 2131820743;
    public static int day_name_tuesday = 2131820744;
    public static int day_name_wednesday = 2131820745;
    /**
     * default_web_client_id and default_whitelist_app_dialog_message are consecutive (2131820748,
     * 2131820749) only because their names sort next to each other. Nearby ids carry no shared
     * meaning.
     */
    public static int default_web_client_id = 2131820748;
    public static int default_whitelist_app_dialog_message = 2131820749;
    public static int detox = 2131820751;
    public static int detox_session_achivement_message_bottom = 2131820752;
    public static int detox_session_achivement_message_top = 2131820753;
    public static int detox_session_activity_cleaning = 2131820754;
    public static int detox_session_activity_cooking = 2131820755;
    public static int detox_session_activity_gym = 2131820756;
    public static int detox_session_activity_meditation = 2131820757;
    public static int detox_session_activity_reading = 2131820758;
    public static int detox_session_activity_running = 2131820759;
    public static int detox_session_activity_walking = 2131820760;
    public static int detox_session_activity_working = 2131820761;
    public static int detox_session_add_activity_card_message = 2131820762;
    public static int detox_session_add_activity_card_title = 2131820763;
    public static int detox_session_capture_image_completed_tag = 2131820764;
    public static int detox_session_capture_image_pending_tag = 2131820765;
    public static int detox_session_custom_time_tag = 2131820766;
    public static int detox_session_start_activity_error = 2131820767;
    public static int detox_session_start_page_title = 2131820768;
    public static int detox_session_start_page_title_detox_start = 2131820769;
    public static int detox_session_working_info = 2131820770;
    public static int do_not_disturb = 2131820771;
    public static int do_not_disturn_dialog_desc = 2131820772;
    public static int do_not_disturn_dialog_title = 2131820773;
    public static int dont_show_again = 2131820774;
    public static int dtox = 2131820776;
    /**
     * The dtox_premium_feature entries sort by the spelled-out word, giving five, four, one,
     * three, two. For example, feature_one_title is 2131820781 and feature_two_title is
     * 2131820785. A loop from one to five over these ids would therefore visit them out of order.
     */
    public static int dtox_premium_feature_five_message = 2131820777;
    public static int dtox_premium_feature_five_title = 2131820778;
    public static int dtox_premium_feature_four_title = 2131820779;
    public static int dtox_premium_feature_four_title_desc = 2131820780;
    public static int dtox_premium_feature_one_title = 2131820781;
    public static int dtox_premium_feature_one_title_desc = 2131820782;
    public static int dtox_premium_feature_three_title = 2131820783;
    public static int dtox_premium_feature_three_title_desc = 2131820784;
    public static int dtox_premium_feature_two_title = 2131820785;
    public static int dtox_premium_feature_two_title_desc = 2131820786;
    public static int dtox_session = 2131820787;
    public static int dtox_session_start_accessibility_error = 2131820788;
    public static int dtox_session_start_notification_permission_error = 2131820789;
    public static int dtox_tag_line = 2131820790;
    public static int edit = 2131820791;
    public static int email = 2131820792;
    public static int emergency_access = 2131820793;
    public static int end_time_block_by_schedule = 2131820798;
    public static int enter_feedback_page_message = 2131820799;
    public static int enter_feedback_page_title = 2131820800;
    public static int enter_valid_activity = 2131820801;
    public static int enter_valid_duration = 2131820802;
    public static int enter_your_suggetion = 2131820803;
    public static int fail = 2131820818;
    public static int feature_turn_off_time_delay_message = 2131820823;
    public static int firebase_database_url = 2131820824;
    public static int first_screen_alert_message = 2131820825;
    public static int first_screen_alert_title = 2131820826;
    public static int force_stop = 2131820827;
    public static int full_done_session_reminder_page_messsage = 2131820828;
    public static int full_done_session_reminder_page_title = 2131820829;
    public static int game_rules = 2131820830;
    /**
     * gcm_defaultSenderId keeps its mixed-case spelling, and its id sits between game_rules and
     * getstarted_tnc_pretext because the comparison goes character by character: 'c' precedes 'e'
     * in the second letter.
     */
    public static int gcm_defaultSenderId = 2131820831;
    public static int getstarted_tnc_pretext = 2131820832;
    /**
     * The google_ entries run from 2131820833 to 2131820837, with google_sign_in_button_text
     * placed among them purely by alphabetical order.
     */
    public static int google_api_key = 2131820833;
    public static int google_app_id = 2131820834;
    public static int google_crash_reporting_api_key = 2131820835;
    public static int google_sign_in_button_text = 2131820836;
    public static int google_storage_bucket = 2131820837;
    public static int got_it = 2131820838;
    public static int half_done_session_reminder_page_messsage = 2131820839;
    public static int half_done_session_reminder_page_title = 2131820840;
    public static int hello = 2131820841;
    public static int hh = 2131820842;
    public static int home = 2131820844;
    public static int hours = 2131820845;
    public static int hours_left = 2131820846;
    public static int hours_tag = 2131820847;
    public static int how_it_works = 2131820848;
    public static int how_it_works_dialog_desc = 2131820849;
    public static int how_it_works_dialog_title = 2131820850;
    public static int inactive = 2131820853;
    public static int initializing = 2131820855;
    public static int intro_screen_2_description = 2131820856;
    public static int invite = 2131820857;
    public static int invite_intent_choose_share_title = 2131820858;
    public static int invite_link_description = 2131820859;
    public static int invite_link_message_update = 2131820860;
    public static int invite_link_tile = 2131820861;
    public static int landing_nav_item_home = 2131820863;
    public static int landing_nav_item_premium = 2131820864;
    public static int landing_nav_item_settings = 2131820865;
    public static int landing_nav_item_state = 2131820866;
    public static int later = 2131820867;
    public static int less_than_a_minute = 2131820868;
    public static int lets_be_productive = 2131820869;
    public static int lets_get_detoxified = 2131820870;
    public static int life_time_price_dis = 2131820872;
    public static int lifeime_premium_active = 2131820873;
    public static int lifetime_decucted_price = 2131820874;
    public static int lifetime_plan = 2131820875;
    public static int lifetime_tag = 2131820876;
    public static int lifetime_total_price = 2131820877;
    public static int logout = 2131820878;
    /**
     * The values leap from 2131820878 (logout) to 2131820973 here, a gap of 95, the widest so far
     * in this list.
     */
    public static int medal_is_rewarded = 2131820973;
    public static int mi_all_premission_page_button = 2131820978;
    public static int min_30_char_required = 2131820979;
    public static int mins = 2131820980;
    public static int minutes_left = 2131820981;
    public static int minutes_tag = 2131820982;
    public static int mm = 2131820983;
    /**
     * This mixed-case name sorts before monthly_ because 'e' precedes 't' at the third letter. As
     * a result, moneyBackGuaranteeSeven_new_1 (2131820984) sits just before monthly_decucted_price
     * (2131820985).
     */
    public static int moneyBackGuaranteeSeven_new_1 = 2131820984;
    public static int monthly_decucted_price = 2131820985;
    public static int monthly_premium_active = 2131820986;
    public static int monthly_price = 2131820987;
    public static int monthly_price_tag = 2131820988;
    public static int monthly_subscription_costs = 2131820989;
    public static int monthly_tag = 2131820990;
    public static int monthly_total_price = 2131820991;
    public static int montly_price_dis = 2131820992;
    public static int more_info = 2131820993;
    /**
     * Another large gap: more_info is 2131820993 and must_be_premium_user is 2131821056, 63 apart.
     */
    public static int must_be_premium_user = 2131821056;
    public static int must_be_premium_user_new = 2131821057;
    public static int my_account = 2131821058;
    public static int new_ession_page_title = 2131821062;
    public static int new_pomodoro_select_session_error = 2131821063;
    public static int new_session_select_activity_error = 2131821064;
    public static int new_session_select_duration_error = 2131821065;
    /**
     * Lowercase no, distinct from NO (2131820546). Calling code picks one or the other by exact
     * name, and each resolves to its own resource.
     */
    public static int no = 2131821066;
    public static int no_auto_time_desc = 2131821067;
    public static int no_auto_time_title = 2131821068;
    public static int no_data_available = 2131821069;
    public static int no_expiry = 2131821070;
    public static int no_history_message = 2131821071;
    public static int no_internet_desc = 2131821072;
    public static int no_internet_title = 2131821073;
    public static int not_eligible_for_challenge = 2131821074;
    public static int not_find_play_Store = 2131821075;
    public static int not_now = 2131821076;
    public static int notification_bar_block = 2131821078;
    public static int notification_channel_description_miscellaneous = 2131821079;
    public static int notification_channel_description_promotional = 2131821080;
    public static int notification_channel_name_miscellaneous = 2131821081;
    public static int notification_channel_name_promotional = 2131821082;
    /**
     * The notification_ ids are not contiguous: 2131821083 is followed by 2131821086 and then
     * 2131821087.
     */
    public static int notification_description_plan_expire_paid = 2131821083;
    public static int notification_shade_for_accessiblity = 2131821086;
    public static int notification_title_plan_expire_paid = 2131821087;
    public static int oh_no = 2131821089;
    public static int ok = 2131821090;
    public static int page_not_found = 2131821092;
    public static int permissions = 2131821098;
    public static int permissionsRequired_message = 2131821099;
    public static int plan = 2131821100;
    public static int please_accept_terms = 2131821101;
    public static int please_provide_dnd_permission_toast = 2131821102;
    public static int please_rate_us = 2131821103;
    public static int please_wait = 2131821104;
    public static int plz_allow_all_permission = 2131821105;
    public static int plz_choose_time = 2131821106;
    public static int pomodoro = 2131821107;
    public static int pomodoro_break_active_notification = 2131821108;
    public static int pomodoro_break_time = 2131821109;
    public static int pomodoro_incomplete = 2131821110;
    public static int pomodoro_session = 2131821111;
    public static int pomodoro_session_active_dialog = 2131821112;
    public static int pomodoro_session_active_notification = 2131821113;
    public static int pomodoro_session_completed_notification = 2131821114;
    public static int pomodoro_session_description = 2131821115;
    public static int pomodoro_session_title = 2131821116;
    public static int pomodoro_time = 2131821117;
    public static int premium = 2131821118;
    public static int premium_feature_work_tag = 2131821119;
    public static int premium_is = 2131821120;
    public static int prevent_uninstall = 2131821121;
    public static int prevent_uninstall_block_window_text = 2131821122;
    public static int prevent_uninstall_card_message = 2131821123;
    public static int prevent_uninstall_card_title = 2131821124;
    public static int prevent_uninstall_on_alert_message = 2131821125;
    public static int prevent_uninstall_on_alert_title = 2131821126;
    public static int prevent_uninstall_permission_description = 2131821127;
    public static int prevent_uninstall_permission_description_new = 2131821128;
    public static int privacy_policy = 2131821129;
    public static int privacy_policy_tag = 2131821130;
    public static int productivity_on = 2131821131;
    public static int project_id = 2131821132;
    public static int purchase = 2131821133;
    /**
     * The cancel notes mix spellings (monthly_1 versus montly_2, and Cancel with a capital C).
     * Since each identifier is matched exactly, callers must reproduce these spellings character
     * for character.
     */
    public static int purchase_plan_note_for_Cancel_annual_1 = 2131821134;
    public static int purchase_plan_note_for_Cancel_annual_2 = 2131821135;
    public static int purchase_plan_note_for_Cancel_monthly_1 = 2131821136;
    public static int purchase_plan_note_for_Cancel_montly_2 = 2131821137;
    public static int rate_us_text = 2131821140;
    public static int rating_dialog_message = 2131821141;
    public static int rating_screen_title = 2131821142;
    public static int refer_challenge_message_part_1 = 2131821143;
    public static int refer_challenge_message_part_2 = 2131821144;
    public static int refer_challenge_title = 2131821145;
    public static int remove_app_dialog_desc = 2131821146;
    public static int remove_app_dialog_desc_new = 2131821147;
    public static int remove_app_dialog_title = 2131821148;
    public static int save = 2131821149;
    public static int schedule = 2131821150;
    public static int schedule_blocking_endtime_error_message = 2131821151;
    public static int search_app_name = 2131821152;
    public static int select_an_option = 2131821157;
    /**
     * The values rise from 2131821157 (select_an_option) to 2131821159 here, skipping 2131821158.
     */
    public static int session_done_message_1 = 2131821159;
    public static int session_done_message_2 = 2131821160;
    public static int session_duration = 2131821161;
    public static int session_exit_alert = 2131821162;
    public static int session_reminder_page_button_text = 2131821163;
    public static int session_stop_warning_part_1 = 2131821164;
    public static int set = 2131821165;
    public static int set_a_detox_goal_message = 2131821166;
    public static int set_a_detox_goal_title = 2131821167;
    public static int setting_page_feedback = 2131821168;
    public static int setting_screen_enable_checkbox = 2131821169;
    public static int settings_fragment = 2131821170;
    public static int seven_days_of_free_access_new = 2131821171;
    public static int seven_days_of_free_access_premiumpage_new = 2131821172;
    public static int share = 2131821173;
    public static int share_content_body = 2131821174;
    public static int share_state_image_description = 2131821175;
    public static int share_state_image_title = 2131821176;
    public static int share_subject = 2131821177;
    public static int share_text_description = 2131821178;
    public static int share_text_title = 2131821179;
    public static int share_title1 = 2131821180;
    public static int share_title2 = 2131821181;
    public static int share_via = 2131821182;
    /**
     * short_break (2131821183) is followed by sign_in_failed (2131821186), so 2131821184 and
     * 2131821185 have no field in this class.
     */
    public static int short_break = 2131821183;
    public static int sign_in_failed = 2131821186;
    public static int sign_in_required = 2131821187;
    public static int signout_alert_message = 2131821188;
    public static int since = 2131821189;
    public static int skip = 2131821190;
    public static int something_went_wrong = 2131821191;
    public static int something_went_wrong_try_again = 2131821192;
    public static int start = 2131821193;
    public static int start_free_trail_button_purchase = 2131821194;
    public static int start_free_trail_button_text = 2131821195;
    public static int start_free_trial = 2131821196;
    public static int start_free_trial_new = 2131821197;
    public static int start_session = 2131821198;
    public static int start_time_block_by_schedule = 2131821199;
    public static int state_share_btn = 2131821200;
    public static int statistics = 2131821201;
    public static int stats_history = 2131821202;
    /**
     * stats_history is 2131821202 and stop is 2131821204, one more skipped number.
     */
    public static int stop = 2131821204;
    public static int submit = 2131821205;
    public static int success = 2131821206;
    public static int suggestion_required = 2131821207;
    public static int terms_of_usage = 2131821211;
    public static int terms_of_use = 2131821212;
    public static int terms_screen_spend_more_time = 2131821213;
    public static int three_days_of_free_access = 2131821214;
    public static int three_days_of_free_access_premiumpage_new = 2131821215;
    public static int timer_already_running = 2131821216;
    public static int to = 2131821217;
    public static int toast_prevent_uninstall = 2131821218;
    /**
     * toast_prevent_uninstall is 2131821218 and total_focus_time is 2131821221. After that, the
     * values run without gaps to the last entry, 2131821246.
     */
    public static int total_focus_time = 2131821221;
    public static int transactions = 2131821222;
    public static int try_7_days_free = 2131821223;
    public static int try_for_free = 2131821224;
    public static int try_it_free = 2131821225;
    public static int turn_on = 2131821226;
    public static int turn_on_prevent_uninstall_text = 2131821227;
    public static int unplug_from_dopamine_saturation = 2131821228;
    public static int upgrade = 2131821229;
    public static int upgrade_message = 2131821230;
    public static int upgrade_message_new = 2131821231;
    public static int view_stats = 2131821232;
    public static int warning = 2131821233;
    public static int whitelist_app = 2131821234;
    public static int whitelist_app_card_message = 2131821235;
    public static int whitelist_app_message = 2131821236;
    public static int whitelist_app_session_running_error = 2131821237;
    public static int whitelist_app_title = 2131821238;
    public static int whitelist_delete_alert_message = 2131821239;
    public static int whitelisted_apps = 2131821240;
    public static int why_upgrade = 2131821241;
    /**
     * Lowercase yes (2131821242) is a separate resource from YES (2131820547), 695 ids apart.
     */
    public static int yes = 2131821242;
    public static int you_didnt_finish_the_session = 2131821243;
    public static int you_have_lost_the_challenge = 2131821244;
    public static int your_activity = 2131821245;
    /**
     * This is the last and highest id in the list. Any range check built from this class's values
     * must treat 2131821246 as the upper bound and 2131820544 (AccessibilityService) as the lower
     * bound.
     */
    public static int your_buddy_for_digital_detox = 2131821246;
}

/*
 * Maps 144 names to distinct int values, one public static field each, with no methods, so other
 * code reads a value by naming the field. Values start at 2131623936 on the first field and rise
 * by exactly one per field in declaration order, ending at 2131624079 on the last, so the count is
 * 2131624079 - 2131623936 + 1 = 144. None of these values fall in the ranges held by BaseIds,
 * OverlayIds or RawIds. The fields are static but not final, so they are shared mutable state: any
 * assignment is seen by every later reader.
 */
package app.res;

/**
 * Because no field is final, a reference such as LayoutIds.abc_tooltip is read at run time rather
 * than inlined into the caller, and none of these names may be used as a switch case label, which
 * requires a constant expression; adding final would change both facts for every caller.
 */
public class LayoutIds {
    /**
     * The first value anchors the sequence: a field's value minus 2131623936 equals its zero-based
     * position, e.g. abc_tooltip, the 28th field, is 2131623963, offset 27. Inserting or removing
     * a field in the middle without renumbering the ones after it would break this one-step
     * pattern.
     */
    public static int abc_action_bar_title_item = 2131623936;
    public static int abc_action_bar_up_container = 2131623937;
    public static int abc_action_menu_item_layout = 2131623938;
    public static int abc_action_menu_layout = 2131623939;
    public static int abc_action_mode_bar = 2131623940;
    public static int abc_action_mode_close_item_material = 2131623941;
    public static int abc_activity_chooser_view = 2131623942;
    public static int abc_activity_chooser_view_list_item = 2131623943;
    public static int abc_alert_dialog_button_bar_material = 2131623944;
    public static int abc_alert_dialog_material = 2131623945;
    public static int abc_alert_dialog_title_material = 2131623946;
    public static int abc_cascading_menu_item_layout = 2131623947;
    public static int abc_dialog_title_material = 2131623948;
    public static int abc_expanded_menu_layout = 2131623949;
    public static int abc_list_menu_item_checkbox = 2131623950;
    public static int abc_list_menu_item_icon = 2131623951;
    public static int abc_list_menu_item_layout = 2131623952;
    public static int abc_list_menu_item_radio = 2131623953;
    public static int abc_popup_menu_header_item_layout = 2131623954;
    public static int abc_popup_menu_item_layout = 2131623955;
    public static int abc_screen_content_include = 2131623956;
    public static int abc_screen_simple = 2131623957;
    public static int abc_screen_simple_overlay_action_mode = 2131623958;
    public static int abc_screen_toolbar = 2131623959;
    public static int abc_search_dropdown_item_icons_2line = 2131623960;
    public static int abc_search_view = 2131623961;
    public static int abc_select_dialog_material = 2131623962;
    public static int abc_tooltip = 2131623963;
    /**
     * activity_error and activity_uri_router follow the abc_ names directly at 2131623964 and
     * 2131623965, continuing the count with no gap between name groups.
     */
    public static int activity_error = 2131623964;
    public static int activity_uri_router = 2131623965;
    public static int browser_actions_context_menu_page = 2131623966;
    public static int browser_actions_context_menu_row = 2131623967;
    public static int custom_basic_notification = 2131623968;
    public static int custom_big_picture_notification = 2131623969;
    public static int custom_dialog = 2131623970;
    public static int custom_small_picture_notification = 2131623971;
    public static int custom_small_picture_notification_new = 2131623972;
    /**
     * The layout_ names occupy 2131623973 through 2131623985, thirteen values; within this group,
     * as across the whole list, names appear in ascending alphabetical order, which is also the
     * order in which the values rise.
     */
    public static int layout_clean_permanent_push = 2131623973;
    public static int layout_clean_permanent_push_big = 2131623974;
    public static int layout_clean_widget = 2131623975;
    public static int layout_clean_widget_preview = 2131623976;
    public static int layout_incentive_widget_box = 2131623977;
    public static int layout_incentive_widget_desk = 2131623978;
    public static int layout_incentive_widget_preview = 2131623979;
    public static int layout_incentive_widget_rich = 2131623980;
    public static int layout_incentive_widget_sign = 2131623981;
    public static int layout_incentive_widget_watch_video = 2131623982;
    public static int layout_ug_clean_tool_widget = 2131623983;
    public static int layout_ug_following_widget = 2131623984;
    public static int layout_ug_hot_search_widget = 2131623985;
    /**
     * The notification_ names form the largest group, 62 fields from 2131623986 to 2131624047;
     * numeric suffixes sort as text, so notification_small_style_17 at 2131624022 comes before
     * notification_small_style_9 at 2131624023.
     */
    public static int notification_action = 2131623986;
    public static int notification_action_tombstone = 2131623987;
    public static int notification_big_style_12 = 2131623988;
    public static int notification_big_style_13_opt = 2131623989;
    public static int notification_big_style_13_opt_blur = 2131623990;
    public static int notification_download_completed = 2131623991;
    public static int notification_download_progress = 2131623992;
    public static int notification_extend_left_right_pic = 2131623993;
    public static int notification_extend_strength_summery_button = 2131623994;
    public static int notification_extend_strength_title = 2131623995;
    public static int notification_extend_strength_title_button = 2131623996;
    public static int notification_extend_strength_title_opt = 2131623997;
    public static int notification_extend_strength_title_opt_blur = 2131623998;
    public static int notification_extend_style_9 = 2131623999;
    public static int notification_extend_style_9_android12 = 2131624000;
    public static int notification_extend_style_9_android12_blur = 2131624001;
    public static int notification_extend_style_9_blur = 2131624002;
    public static int notification_extend_three_pic_one_style = 2131624003;
    public static int notification_extend_three_pic_three_style = 2131624004;
    public static int notification_extend_three_pic_two_style = 2131624005;
    public static int notification_icon_left = 2131624006;
    public static int notification_large_image = 2131624007;
    public static int notification_left_right_pic = 2131624008;
    public static int notification_left_right_pic_rich_text = 2131624009;
    public static int notification_live_style = 2131624010;
    public static int notification_media_action = 2131624011;
    public static int notification_media_cancel_action = 2131624012;
    /**
     * These four fields take consecutive values 2131624013 to 2131624016, each plain name directly
     * followed by its _no_padding variant.
     */
    public static int notification_push_local_clean_0 = 2131624013;
    public static int notification_push_local_clean_0_no_padding = 2131624014;
    public static int notification_push_local_clean_1 = 2131624015;
    public static int notification_push_local_clean_1_no_padding = 2131624016;
    public static int notification_red_dot = 2131624017;
    public static int notification_small_style_12 = 2131624018;
    public static int notification_small_style_13_opt = 2131624019;
    public static int notification_small_style_14 = 2131624020;
    public static int notification_small_style_15 = 2131624021;
    public static int notification_small_style_17 = 2131624022;
    public static int notification_small_style_9 = 2131624023;
    public static int notification_small_style_9_android12 = 2131624024;
    public static int notification_strength_summery = 2131624025;
    public static int notification_strength_summery_button = 2131624026;
    public static int notification_strength_title = 2131624027;
    public static int notification_strength_title_button = 2131624028;
    public static int notification_style_18 = 2131624029;
    public static int notification_style_18_me = 2131624030;
    public static int notification_style_18_snack = 2131624031;
    public static int notification_style_19 = 2131624032;
    public static int notification_style_19_me = 2131624033;
    public static int notification_style_19_snack = 2131624034;
    public static int notification_template_big_media = 2131624035;
    public static int notification_template_big_media_custom = 2131624036;
    public static int notification_template_big_media_narrow = 2131624037;
    public static int notification_template_big_media_narrow_custom = 2131624038;
    public static int notification_template_custom_big = 2131624039;
    public static int notification_template_icon_group = 2131624040;
    public static int notification_template_lines_media = 2131624041;
    public static int notification_template_media = 2131624042;
    public static int notification_template_media_custom = 2131624043;
    public static int notification_template_part_chronometer = 2131624044;
    public static int notification_template_part_time = 2131624045;
    public static int notification_three_pic_style = 2131624046;
    public static int notification_voice_style = 2131624047;
    /**
     * The select_dialog_ and support_ names fill 2131624048 through 2131624051, between the
     * notification_ and tiny_ groups.
     */
    public static int select_dialog_item_material = 2131624048;
    public static int select_dialog_multichoice_material = 2131624049;
    public static int select_dialog_singlechoice_material = 2131624050;
    public static int support_simple_spinner_dropdown_item = 2131624051;
    /**
     * The same name is declared in BaseIds, OverlayIds and RawIds with different values
     * (2131689472, 2131886080 and 2131951621), so the 2131624052 here is not interchangeable with
     * those; static imports of two of these classes make an unqualified use ambiguous, so callers
     * must qualify it with the class.
     */
    public static int tiny_base_placeholder_id = 2131624052;
    /**
     * Together with the placeholder above, the tiny_ names cover 2131624052 through 2131624078, 27
     * consecutive values.
     */
    public static int tiny_fission_layout_task = 2131624053;
    public static int tiny_fission_widget = 2131624054;
    public static int tiny_google_login_platform_item = 2131624055;
    public static int tiny_interest_dislike_cover = 2131624056;
    public static int tiny_layout_alert_dialog = 2131624057;
    public static int tiny_layout_default_webview = 2131624058;
    public static int tiny_layout_dfm_bubble_progress = 2131624059;
    public static int tiny_layout_dfm_content = 2131624060;
    public static int tiny_layout_dfm_dialog_progress = 2131624061;
    public static int tiny_layout_dfm_progress_top_bar = 2131624062;
    public static int tiny_layout_dicovery_skip_btn = 2131624063;
    public static int tiny_layout_discovery_install_dfm = 2131624064;
    public static int tiny_layout_discovery_vote_area = 2131624065;
    public static int tiny_layout_interest_discovery_item = 2131624066;
    public static int tiny_layout_interest_discovery_root = 2131624067;
    public static int tiny_layout_webview = 2131624068;
    public static int tiny_layout_webview_home = 2131624069;
    public static int tiny_login_layout_full_screen = 2131624070;
    public static int tiny_notification_push_dialog_action_layout = 2131624071;
    public static int tiny_notification_push_dialog_layout = 2131624072;
    public static int tiny_push_dialog_default_layout = 2131624073;
    public static int tiny_push_dialog_fission_activity_layout = 2131624074;
    public static int tiny_push_dialog_live_layout = 2131624075;
    public static int tiny_slide_play_guide_layout = 2131624076;
    public static int tiny_webview_retry = 2131624077;
    public static int tiny_webview_test = 2131624078;
    /**
     * The last field holds the highest value, 2131624079; a field appended after it keeps values
     * distinct and one apart only if it takes 2131624080.
     */
    public static int widget22_init_layout = 2131624079;

}

/*
 * Gives each of 348 names a public static int, and holds no methods or other logic. The names run
 * in ascending character order, and the values rise by exactly one in that same order, from
 * 2131230722 to 2131231069. A field's value minus 2131230722 is therefore its position in the
 * list. Two names that share a stem still get separate, unrelated values.
 */
package app.res;

/**
 * The fields are static but not final, so Java does not treat them as compile-time constants. Each
 * read fetches the current field value, and any code may reassign a field. None of them can serve
 * as a switch case label or an annotation value. Because each value encodes a list position,
 * inserting a name in sorted order while keeping the values consecutive would shift every later
 * value by one.
 */
public class Drawables {
	/**
	 * Position 0: 2131230722 is the base that every later value counts up from.
	 */
	public static int abc_ab_share_pack_mtrl_alpha = 2131230722;
	public static int abc_action_bar_item_background_material = 2131230723;
	public static int abc_btn_borderless_material = 2131230724;
	public static int abc_btn_check_material = 2131230725;
	public static int abc_btn_check_material_anim = 2131230726;
	/**
	 * abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 sit side by side at 2131230727
	 * and 2131230728. Their numeric suffixes only affect sort order and are not carried into the
	 * values.
	 */
	public static int abc_btn_check_to_on_mtrl_000 = 2131230727;
	public static int abc_btn_check_to_on_mtrl_015 = 2131230728;
	public static int abc_btn_colored_material = 2131230729;
	public static int abc_btn_default_mtrl_shape = 2131230730;
	public static int abc_btn_radio_material = 2131230731;
	public static int abc_btn_radio_material_anim = 2131230732;
	public static int abc_btn_radio_to_on_mtrl_000 = 2131230733;
	public static int abc_btn_radio_to_on_mtrl_015 = 2131230734;
	public static int abc_btn_switch_to_on_mtrl_00001 = 2131230735;
	public static int abc_btn_switch_to_on_mtrl_00012 = 2131230736;
	public static int abc_cab_background_internal_bg = 2131230737;
	public static int abc_cab_background_top_material = 2131230738;
	public static int abc_cab_background_top_mtrl_alpha = 2131230739;
	public static int abc_control_background_material = 2131230740;
	public static int abc_dialog_material_background = 2131230741;
	public static int abc_edit_text_material = 2131230742;
	public static int abc_ic_ab_back_material = 2131230743;
	public static int abc_ic_arrow_drop_right_black_24dp = 2131230744;
	public static int abc_ic_clear_material = 2131230745;
	public static int abc_ic_commit_search_api_mtrl_alpha = 2131230746;
	public static int abc_ic_go_search_api_material = 2131230747;
	public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230748;
	public static int abc_ic_menu_cut_mtrl_alpha = 2131230749;
	public static int abc_ic_menu_overflow_material = 2131230750;
	public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230751;
	public static int abc_ic_menu_selectall_mtrl_alpha = 2131230752;
	public static int abc_ic_menu_share_mtrl_alpha = 2131230753;
	public static int abc_ic_search_api_material = 2131230754;
	public static int abc_ic_voice_search_api_material = 2131230755;
	public static int abc_item_background_holo_dark = 2131230756;
	public static int abc_item_background_holo_light = 2131230757;
	public static int abc_list_divider_material = 2131230758;
	public static int abc_list_divider_mtrl_alpha = 2131230759;
	public static int abc_list_focused_holo = 2131230760;
	public static int abc_list_longpressed_holo = 2131230761;
	public static int abc_list_pressed_holo_dark = 2131230762;
	public static int abc_list_pressed_holo_light = 2131230763;
	public static int abc_list_selector_background_transition_holo_dark = 2131230764;
	public static int abc_list_selector_background_transition_holo_light = 2131230765;
	public static int abc_list_selector_disabled_holo_dark = 2131230766;
	public static int abc_list_selector_disabled_holo_light = 2131230767;
	public static int abc_list_selector_holo_dark = 2131230768;
	public static int abc_list_selector_holo_light = 2131230769;
	public static int abc_menu_hardkey_panel_mtrl_mult = 2131230770;
	public static int abc_popup_background_mtrl_mult = 2131230771;
	public static int abc_ratingbar_indicator_material = 2131230772;
	public static int abc_ratingbar_material = 2131230773;
	public static int abc_ratingbar_small_material = 2131230774;
	public static int abc_scrubber_control_off_mtrl_alpha = 2131230775;
	public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230776;
	public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230777;
	public static int abc_scrubber_primary_mtrl_alpha = 2131230778;
	public static int abc_scrubber_track_mtrl_alpha = 2131230779;
	public static int abc_seekbar_thumb_material = 2131230780;
	public static int abc_seekbar_tick_mark_material = 2131230781;
	public static int abc_seekbar_track_material = 2131230782;
	public static int abc_spinner_mtrl_am_alpha = 2131230783;
	public static int abc_spinner_textfield_background_material = 2131230784;
	public static int abc_star_black_48dp = 2131230785;
	public static int abc_star_half_black_48dp = 2131230786;
	public static int abc_switch_thumb_material = 2131230787;
	public static int abc_switch_track_mtrl_alpha = 2131230788;
	public static int abc_tab_indicator_material = 2131230789;
	public static int abc_tab_indicator_mtrl_alpha = 2131230790;
	public static int abc_text_cursor_material = 2131230791;
	public static int abc_text_select_handle_left_mtrl = 2131230792;
	public static int abc_text_select_handle_middle_mtrl = 2131230793;
	public static int abc_text_select_handle_right_mtrl = 2131230794;
	public static int abc_textfield_activated_mtrl_alpha = 2131230795;
	public static int abc_textfield_default_mtrl_alpha = 2131230796;
	public static int abc_textfield_search_activated_mtrl_alpha = 2131230797;
	public static int abc_textfield_search_default_mtrl_alpha = 2131230798;
	public static int abc_textfield_search_material = 2131230799;
	/**
	 * Position 78, since 2131230800 − 2131230722 = 78. This closes the run of abc_ names, which
	 * covers 79 values from 2131230722 through 2131230800.
	 */
	public static int abc_vector_test = 2131230800;
	public static int action_nav_btn_back_white = 2131230801;
	public static int action_nav_btn_like_white = 2131230802;
	public static int action_nav_btn_share_white = 2131230803;
	/**
	 * adaptive_icon, adaptive_icon_background and adaptive_icon_foreground hold three independent
	 * values, 2131230804 to 2131230806. Nothing in this class links a name to the longer names
	 * built on it.
	 */
	public static int adaptive_icon = 2131230804;
	public static int adaptive_icon_background = 2131230805;
	public static int adaptive_icon_foreground = 2131230806;
	public static int app_launch_logo = 2131230807;
	public static int background_list_selector = 2131230808;
	public static int bg_clean_red = 2131230809;
	public static int bg_clean_widget_clean_btn = 2131230810;
	public static int bg_clean_widget_cleared_btn = 2131230811;
	public static int bg_color_white_radius_6 = 2131230812;
	public static int bg_incentive_widget_bottom = 2131230813;
	public static int bg_list_item = 2131230814;
	/**
	 * The bg_shade_18_ and bg_shade_19_ groups start 3 apart, at 2131230815 and 2131230818,
	 * because each number is followed by three suffixes (me, pro and snack) that sort in that
	 * order. The bg_style_ names repeat the same pattern from 2131230821.
	 */
	public static int bg_shade_18_me = 2131230815;
	public static int bg_shade_18_pro = 2131230816;
	public static int bg_shade_18_snack = 2131230817;
	public static int bg_shade_19_me = 2131230818;
	public static int bg_shade_19_pro = 2131230819;
	public static int bg_shade_19_snack = 2131230820;
	public static int bg_style_18_me = 2131230821;
	public static int bg_style_18_pro = 2131230822;
	public static int bg_style_18_snack = 2131230823;
	public static int bg_style_19_me = 2131230824;
	public static int bg_style_19_pro = 2131230825;
	public static int bg_style_19_snack = 2131230826;
	public static int bg_tiny_login_platform_item = 2131230827;
	public static int block_canary_icon = 2131230828;
	public static int btn_checkbox_checked_mtrl = 2131230829;
	public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230830;
	public static int btn_checkbox_unchecked_mtrl = 2131230831;
	public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230832;
	public static int btn_radio_off_mtrl = 2131230833;
	public static int btn_radio_off_to_on_mtrl_animation = 2131230834;
	public static int btn_radio_on_mtrl = 2131230835;
	public static int btn_radio_on_to_off_mtrl_animation = 2131230836;
	/**
	 * button11 (2131230837) comes before button_background_circle (2131230838) because the
	 * character 1 sorts before the underscore.
	 */
	public static int button11 = 2131230837;
	public static int button_background_circle = 2131230838;
	public static int button_push_radius_4 = 2131230839;
	public static int clean_permanent_push_icon = 2131230840;
	public static int clean_permanent_push_small_close = 2131230841;
	public static int common_full_open_on_phone = 2131230842;
	/**
	 * This name and the next 17 common_google_signin_btn_ names span 2131230843 to 2131230860.
	 * Every suffix variant, such as _focused, _normal or _normal_background, gets its own
	 * consecutive value.
	 */
	public static int common_google_signin_btn_icon_dark = 2131230843;
	public static int common_google_signin_btn_icon_dark_focused = 2131230844;
	public static int common_google_signin_btn_icon_dark_normal = 2131230845;
	public static int common_google_signin_btn_icon_dark_normal_background = 2131230846;
	public static int common_google_signin_btn_icon_disabled = 2131230847;
	public static int common_google_signin_btn_icon_light = 2131230848;
	public static int common_google_signin_btn_icon_light_focused = 2131230849;
	public static int common_google_signin_btn_icon_light_normal = 2131230850;
	public static int common_google_signin_btn_icon_light_normal_background = 2131230851;
	public static int common_google_signin_btn_text_dark = 2131230852;
	public static int common_google_signin_btn_text_dark_focused = 2131230853;
	public static int common_google_signin_btn_text_dark_normal = 2131230854;
	public static int common_google_signin_btn_text_dark_normal_background = 2131230855;
	public static int common_google_signin_btn_text_disabled = 2131230856;
	public static int common_google_signin_btn_text_light = 2131230857;
	public static int common_google_signin_btn_text_light_focused = 2131230858;
	public static int common_google_signin_btn_text_light_normal = 2131230859;
	public static int common_google_signin_btn_text_light_normal_background = 2131230860;
	public static int detail_action_dislike_btn_black = 2131230861;
	public static int detail_action_dislike_btn_white = 2131230862;
	public static int detail_btn_at_black_normal = 2131230863;
	public static int detail_btn_at_white = 2131230864;
	public static int detail_ico_dislike_checked = 2131230865;
	public static int detail_ico_dislike_normal = 2131230866;
	public static int detail_ico_dislike_pressed = 2131230867;
	/**
	 * All detail_icon_ names follow all detail_ico_ names because the underscore after ico sorts
	 * before n. So detail_ico_dislike_pressed is 2131230867 and this field is 2131230868.
	 */
	public static int detail_icon_caption_black_normal = 2131230868;
	public static int detail_icon_caption_normal = 2131230869;
	public static int detail_icon_comment_black_normal = 2131230870;
	public static int detail_icon_comment_normal = 2131230871;
	public static int detail_icon_like_black_normal = 2131230872;
	public static int detail_icon_like_normal = 2131230873;
	public static int detail_icon_magicface_black_normal = 2131230874;
	public static int detail_icon_magicface_normal = 2131230875;
	public static int detail_icon_music_black_normal = 2131230876;
	public static int detail_icon_music_gray_normal = 2131230877;
	public static int detail_icon_position_black_normal = 2131230878;
	public static int detail_icon_position_normal = 2131230879;
	public static int detail_photo_ico_dislike_normal_black = 2131230880;
	public static int detail_photo_ico_dislike_pressed_black = 2131230881;
	public static int detail_photo_ico_disliked_black = 2131230882;
	public static int dialog_close = 2131230883;
	public static int download_black_stroke = 2131230884;
	public static int download_button_left_black = 2131230885;
	public static int download_button_left_white = 2131230886;
	public static int download_white_stroke = 2131230887;
	/**
	 * The four fission_ entries take 2131230888 through 2131230891, in name order.
	 */
	public static int fission_bg_red_packet_button_bg_green = 2131230888;
	public static int fission_bg_red_packet_button_green_stroke = 2131230889;
	public static int fission_bg_red_packet_button_red = 2131230890;
	public static int fission_ic_red_packet_close = 2131230891;
	public static int follow_wrapper_image_background = 2131230892;
	public static int follow_wrapper_video_background = 2131230893;
	public static int gcm_icon = 2131230894;
	/**
	 * gcm_icon and gcm_icon2 are adjacent but separate values, 2131230894 and 2131230895.
	 */
	public static int gcm_icon2 = 2131230895;
	public static int googleg_disabled_color_18 = 2131230896;
	public static int googleg_standard_color_18 = 2131230897;
	public static int growth_uninstall_camera = 2131230898;
	public static int growth_uninstall_clear = 2131230899;
	public static int growth_uninstall_delete = 2131230900;
	public static int growth_uninstall_profile = 2131230901;
	public static int growth_uninstall_search = 2131230902;
	public static int growth_uninstall_task = 2131230903;
	public static int growth_uninstall_update = 2131230904;
	public static int growth_uninstall_wallet = 2131230905;
	public static int icon_download_close = 2131230906;
	public static int icon_download_resume = 2131230907;
	public static int icon_with_gradient = 2131230908;
	public static int incentive_widget_bg = 2131230909;
	public static int incentive_widget_box = 2131230910;
	public static int incentive_widget_desk_pop = 2131230911;
	public static int incentive_widget_hand = 2131230912;
	public static int incentive_widget_preview = 2131230913;
	public static int incentive_widget_rich = 2131230914;
	public static int incentive_widget_sign_big_coin = 2131230915;
	public static int incentive_widget_sign_small_coin = 2131230916;
	public static int kibt_common_base_answer = 2131230917;
	public static int kibt_common_base_hangup = 2131230918;
	public static int kibt_common_base_right_gray_24 = 2131230919;
	public static int kibt_common_base_right_gray_rtl = 2131230920;
	public static int kibt_common_empty_messageavatar = 2131230921;
	public static int kibt_profile_profilemasterstate_livecircle = 2131230922;
	public static int kwai_icon = 2131230923;
	public static int kwai_icon_foreground = 2131230924;
	public static int kwai_notification_small_icon = 2131230925;
	public static int kwai_notification_small_icon_frame = 2131230926;
	public static int list_item_comment_bg = 2131230927;
	public static int list_item_comment_bg_black = 2131230928;
	public static int login_logo = 2131230929;
	public static int minigame_loading_logo = 2131230930;
	public static int nav_btn_back_black_pressed = 2131230931;
	public static int nav_btn_back_gray = 2131230932;
	public static int nav_btn_back_gray_normal = 2131230933;
	public static int nav_btn_back_gray_pressed = 2131230934;
	public static int nav_btn_back_white_normal = 2131230935;
	public static int nav_btn_back_white_pressed = 2131230936;
	public static int nav_btn_download_black = 2131230937;
	public static int nav_btn_download_gray = 2131230938;
	public static int nav_btn_download_gray_normal = 2131230939;
	public static int nav_btn_download_gray_pressed = 2131230940;
	public static int nav_btn_download_normal = 2131230941;
	public static int nav_btn_download_pressed = 2131230942;
	public static int nav_btn_follow_black_normal = 2131230943;
	public static int nav_btn_follow_transparent_normal = 2131230944;
	public static int nav_btn_follow_white_normal = 2131230945;
	/**
	 * nav_btn_like (2131230946) and its nine longer variants through nav_btn_like_white_pressed
	 * (2131230955) form one contiguous block. They are grouped only by name order, with no other
	 * link between them.
	 */
	public static int nav_btn_like = 2131230946;
	public static int nav_btn_like_gray = 2131230947;
	public static int nav_btn_like_gray_normal = 2131230948;
	public static int nav_btn_like_gray_pressed = 2131230949;
	public static int nav_btn_like_normal = 2131230950;
	public static int nav_btn_like_pressed = 2131230951;
	public static int nav_btn_like_selected = 2131230952;
	public static int nav_btn_like_selected_pressed = 2131230953;
	public static int nav_btn_like_white_normal = 2131230954;
	public static int nav_btn_like_white_pressed = 2131230955;
	public static int nav_btn_more_black = 2131230956;
	public static int nav_btn_more_normal = 2131230957;
	public static int nav_btn_more_pressed = 2131230958;
	public static int nav_btn_share_black = 2131230959;
	public static int nav_btn_share_gray = 2131230960;
	public static int nav_btn_share_gray_normal = 2131230961;
	public static int nav_btn_share_gray_pressed = 2131230962;
	public static int nav_btn_share_white_normal = 2131230963;
	public static int nav_btn_share_white_pressed = 2131230964;
	/**
	 * The 14 names starting with notification_ take 2131230965 through 2131230978.
	 */
	public static int notification_action_background = 2131230965;
	public static int notification_bg = 2131230966;
	public static int notification_bg_low = 2131230967;
	public static int notification_bg_low_normal = 2131230968;
	public static int notification_bg_low_pressed = 2131230969;
	public static int notification_bg_normal = 2131230970;
	public static int notification_bg_normal_pressed = 2131230971;
	/**
	 * Sorts after every notification_bg_ name because g comes before i. That gives it 2131230972,
	 * right after notification_bg_normal_pressed at 2131230971.
	 */
	public static int notification_big_picture_logo = 2131230972;
	public static int notification_icon_background = 2131230973;
	public static int notification_icon_large = 2131230974;
	public static int notification_icon_small = 2131230975;
	public static int notification_template_icon_bg = 2131230976;
	public static int notification_template_icon_low_bg = 2131230977;
	public static int notification_tile_bg = 2131230978;
	/**
	 * notify_ names follow notification_ names because y sorts after i at the sixth character.
	 */
	public static int notify_panel_notification_icon_bg = 2131230979;
	public static int profile_card_logo_kwai = 2131230980;
	public static int progressbar_notification = 2131230981;
	public static int push_default_welcome_icon = 2131230982;
	public static int qrcode_scan_bottom_left_white = 2131230983;
	public static int qrcode_scan_bottom_rignt_white = 2131230984;
	public static int qrcode_scan_corner_white = 2131230985;
	public static int qrcode_scan_top_left_white = 2131230986;
	public static int qrcode_scan_top_right_white = 2131230987;
	public static int shape_dialog_azeroth_sdk_upgrade = 2131230988;
	public static int slide_play_video_placeholder = 2131230989;
	/**
	 * spinner (2131230990), spinner_0 (2131230991) and tiny_spinner_0 (2131231047) are three
	 * distinct values, told apart only by suffix or prefix.
	 */
	public static int spinner = 2131230990;
	public static int spinner_0 = 2131230991;
	public static int splash_background = 2131230992;
	public static int splash_kwai_game_engine = 2131230993;
	public static int test_level_drawable = 2131230994;
	/**
	 * The tiny_ names fill positions 273 through 327, which is 55 values from 2131230995 to
	 * 2131231049.
	 */
	public static int tiny_alert_dialog_background = 2131230995;
	public static int tiny_background = 2131230996;
	public static int tiny_background_button12 = 2131230997;
	public static int tiny_background_button12_normal = 2131230998;
	public static int tiny_background_dialog_save_progress = 2131230999;
	public static int tiny_background_list_selector = 2131231000;
	/**
	 * The same name also appears in Animations (2131558407), Ids (2131296256) and Integers
	 * (2131492880). It means 2131231001 only when read through this class.
	 */
	public static int tiny_base_placeholder_id = 2131231001;
	public static int tiny_buffering_bg = 2131231002;
	public static int tiny_button_background = 2131231003;
	public static int tiny_dfm_bubble_background = 2131231004;
	public static int tiny_dfm_coin = 2131231005;
	public static int tiny_dfm_dialog_divider = 2131231006;
	public static int tiny_dfm_progress_top_bar_background_dark = 2131231007;
	public static int tiny_dfm_progress_top_bar_background_light = 2131231008;
	public static int tiny_dfm_progress_top_bar_btn_negative = 2131231009;
	public static int tiny_dfm_progress_top_bar_btn_positive = 2131231010;
	public static int tiny_discovery_bottom_skip_btn_background = 2131231011;
	public static int tiny_discovery_btn_brand_background = 2131231012;
	public static int tiny_discovery_btn_white_background = 2131231013;
	public static int tiny_discovery_gradient_background = 2131231014;
	public static int tiny_discovery_skip_btn_background = 2131231015;
	public static int tiny_dislike_middle = 2131231016;
	public static int tiny_dislike_normal = 2131231017;
	public static int tiny_dislike_sel = 2131231018;
	public static int tiny_interest_dislike_icon_normal = 2131231019;
	public static int tiny_interest_dislike_icon_sel = 2131231020;
	public static int tiny_interest_like_icon_normal = 2131231021;
	public static int tiny_interest_like_icon_sel = 2131231022;
	public static int tiny_kibt_common_base_close_24 = 2131231023;
	public static int tiny_kibt_common_base_play = 2131231024;
	public static int tiny_kibt_common_nav_back_black = 2131231025;
	public static int tiny_kibt_consumer_feed_pendant_close = 2131231026;
	public static int tiny_kibt_profile_profilemasterstate_forward = 2131231027;
	public static int tiny_kibt_style_drawable_solid_ff4906_ff4906_60 = 2131231028;
	public static int tiny_kibt_usergrow_push_clear_img = 2131231029;
	public static int tiny_kibt_usergrow_push_xzj_bg = 2131231030;
	public static int tiny_kibt_usergrow_push_xzj_clear = 2131231031;
	public static int tiny_layer_style_drawable_solid_7a000000_7a000000 = 2131231032;
	public static int tiny_like_normal = 2131231033;
	public static int tiny_like_sel = 2131231034;
	public static int tiny_loading_btn_text = 2131231035;
	public static int tiny_loading_select = 2131231036;
	public static int tiny_login_close_32 = 2131231037;
	public static int tiny_login_google_icon = 2131231038;
	public static int tiny_push_bg_red_dot = 2131231039;
	public static int tiny_push_dialog_action_bg = 2131231040;
	public static int tiny_push_dialog_bg = 2131231041;
	public static int tiny_push_dialog_fission_bg = 2131231042;
	public static int tiny_push_dialog_fission_progress_bg = 2131231043;
	public static int tiny_push_dialog_fission_text_bg = 2131231044;
	public static int tiny_rebranding_download_cancel_shape = 2131231045;
	public static int tiny_slide_up_guide_icon = 2131231046;
	public static int tiny_spinner_0 = 2131231047;
	public static int tiny_tips_network = 2131231048;
	public static int tiny_toast_background = 2131231049;
	/**
	 * Only one below this field's 2131231050 is tiny_toast_background at 2131231049, because
	 * tiny_toast sorts directly before toast.
	 */
	public static int toast_background = 2131231050;
	public static int tooltip_frame_dark = 2131231051;
	public static int tooltip_frame_light = 2131231052;
	/**
	 * The 15 ug_ names run from 2131231053 to 2131231067. They come ahead of
	 * universal_icon_back_black because g sorts before n.
	 */
	public static int ug_avator_icon = 2131231053;
	public static int ug_following_arrow_black = 2131231054;
	public static int ug_following_arrow_black_bitmap = 2131231055;
	public static int ug_following_arrow_grey = 2131231056;
	public static int ug_following_arrow_grey_bitmap = 2131231057;
	public static int ug_following_preview = 2131231058;
	public static int ug_following_widget_background = 2131231059;
	public static int ug_following_widget_dot = 2131231060;
	public static int ug_following_widget_item_stroke_background = 2131231061;
	public static int ug_hot_search_icon = 2131231062;
	public static int ug_hot_search_logo = 2131231063;
	public static int ug_hot_search_preview = 2131231064;
	public static int ug_hot_search_widget_search_background = 2131231065;
	public static int ug_widget_clean_logo = 2131231066;
	public static int ug_widget_kwai_logo = 2131231067;
	public static int universal_icon_back_black = 2131231068;
	/**
	 * Position 347: 2131230722 + 347 = 2131231069, so the class holds 348 consecutive values with
	 * no gaps or repeats.
	 */
	public static int widget22_init_bg = 2131231069;
}

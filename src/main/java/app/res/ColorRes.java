/*
 * Maps color names to integer ids, one public static int per name, with no methods and no instance
 * state. The fields carry consecutive values from 2131099648 to 2131099858, rising by one per
 * field in declaration order, and the names appear in ascending text order under that numbering.
 * The values are not final, so they are not compile-time constants: code can overwrite them at
 * runtime, javac does not inline them, and they cannot be switch case labels. The run starts 65536
 * above the first BoolRes value, 2131034112, so the two classes share no id.
 */
package app.res;

public class ColorRes {
	public static int abc_background_cache_hint_selector_material_dark = 2131099648;
	public static int abc_background_cache_hint_selector_material_light = 2131099649;
	public static int abc_btn_colored_borderless_text_material = 2131099650;
	public static int abc_btn_colored_text_material = 2131099651;
	public static int abc_color_highlight_material = 2131099652;
	public static int abc_decor_view_status_guard = 2131099653;
	public static int abc_decor_view_status_guard_light = 2131099654;
	public static int abc_hint_foreground_material_dark = 2131099655;
	public static int abc_hint_foreground_material_light = 2131099656;
	public static int abc_primary_text_disable_only_material_dark = 2131099657;
	public static int abc_primary_text_disable_only_material_light = 2131099658;
	public static int abc_primary_text_material_dark = 2131099659;
	public static int abc_primary_text_material_light = 2131099660;
	/**
	 * abc_search_url_text and the three suffixed names after it are four separate ids, 2131099661
	 * to 2131099664. The shorter name does not stand for a group that contains the others.
	 */
	public static int abc_search_url_text = 2131099661;
	public static int abc_search_url_text_normal = 2131099662;
	public static int abc_search_url_text_pressed = 2131099663;
	public static int abc_search_url_text_selected = 2131099664;
	public static int abc_secondary_text_material_dark = 2131099665;
	public static int abc_secondary_text_material_light = 2131099666;
	public static int abc_tint_btn_checkable = 2131099667;
	public static int abc_tint_default = 2131099668;
	public static int abc_tint_edittext = 2131099669;
	public static int abc_tint_seek_thumb = 2131099670;
	public static int abc_tint_spinner = 2131099671;
	public static int abc_tint_switch_track = 2131099672;
	public static int accent_material_dark = 2131099673;
	public static int accent_material_light = 2131099674;
	/**
	 * Names with a prefix such as androidx_core_ are ordinary entries of this same table, with
	 * their own ids 2131099675 and 2131099676, and they are read like any other field.
	 */
	public static int androidx_core_ripple_material_light = 2131099675;
	public static int androidx_core_secondary_text_default_material_light = 2131099676;
	public static int background_floating_material_dark = 2131099677;
	public static int background_floating_material_light = 2131099678;
	public static int background_material_dark = 2131099679;
	public static int background_material_light = 2131099680;
	public static int bright_foreground_disabled_material_dark = 2131099681;
	public static int bright_foreground_disabled_material_light = 2131099682;
	public static int bright_foreground_inverse_material_dark = 2131099683;
	public static int bright_foreground_inverse_material_light = 2131099684;
	public static int bright_foreground_material_dark = 2131099685;
	public static int bright_foreground_material_light = 2131099686;
	public static int browser_actions_bg_grey = 2131099687;
	public static int browser_actions_divider_color = 2131099688;
	public static int browser_actions_text_color = 2131099689;
	public static int browser_actions_title_color = 2131099690;
	public static int buffering_circle_bg = 2131099691;
	public static int button_material_dark = 2131099692;
	public static int button_material_light = 2131099693;
	/**
	 * The ten common_google_signin_btn_text entries and the tint entry after them take eleven
	 * consecutive ids, 2131099694 to 2131099704. They run in this order: dark, the dark variants,
	 * light, the light variants, then tint.
	 */
	public static int common_google_signin_btn_text_dark = 2131099694;
	public static int common_google_signin_btn_text_dark_default = 2131099695;
	public static int common_google_signin_btn_text_dark_disabled = 2131099696;
	public static int common_google_signin_btn_text_dark_focused = 2131099697;
	public static int common_google_signin_btn_text_dark_pressed = 2131099698;
	public static int common_google_signin_btn_text_light = 2131099699;
	public static int common_google_signin_btn_text_light_default = 2131099700;
	public static int common_google_signin_btn_text_light_disabled = 2131099701;
	public static int common_google_signin_btn_text_light_focused = 2131099702;
	public static int common_google_signin_btn_text_light_pressed = 2131099703;
	public static int common_google_signin_btn_tint = 2131099704;
	public static int cpv_default_color = 2131099705;
	public static int design_color_brand = 2131099706;
	public static int dim_foreground_disabled_material_dark = 2131099707;
	public static int dim_foreground_disabled_material_light = 2131099708;
	public static int dim_foreground_material_dark = 2131099709;
	public static int dim_foreground_material_light = 2131099710;
	public static int error_color_material_dark = 2131099711;
	public static int error_color_material_light = 2131099712;
	/**
	 * fcm_test_color is an ordinary entry at 2131099713, and nothing in the class separates
	 * test-named ids from the rest.
	 */
	public static int fcm_test_color = 2131099713;
	public static int foreground_material_dark = 2131099714;
	public static int foreground_material_light = 2131099715;
	public static int highlighted_text_material_dark = 2131099716;
	public static int highlighted_text_material_light = 2131099717;
	/**
	 * kibt_cs_common_text_secondary has no tiny_ prefix, so it sorts among the k names at
	 * 2131099718. That places it far from the tiny_kibt_cs_common_text entries at 2131099840 to
	 * 2131099844.
	 */
	public static int kibt_cs_common_text_secondary = 2131099718;
	public static int material_blue_grey_800 = 2131099719;
	public static int material_blue_grey_900 = 2131099720;
	public static int material_blue_grey_950 = 2131099721;
	public static int material_deep_teal_200 = 2131099722;
	public static int material_deep_teal_500 = 2131099723;
	public static int material_grey_100 = 2131099724;
	public static int material_grey_300 = 2131099725;
	/**
	 * Names ending in a number are ordered as text, not by that number, so material_grey_50
	 * (2131099726) falls between grey_300 and grey_600.
	 */
	public static int material_grey_50 = 2131099726;
	public static int material_grey_600 = 2131099727;
	public static int material_grey_800 = 2131099728;
	public static int material_grey_850 = 2131099729;
	public static int material_grey_900 = 2131099730;
	public static int notification_action_color_filter = 2131099731;
	public static int notification_download_pause_text_color = 2131099732;
	public static int notification_download_resume_text_color = 2131099733;
	public static int notification_icon_bg_color = 2131099734;
	public static int notification_material_background_media_default_color = 2131099735;
	public static int notification_small_icon_bg_color = 2131099736;
	public static int primary_dark_material_dark = 2131099737;
	public static int primary_dark_material_light = 2131099738;
	public static int primary_material_dark = 2131099739;
	public static int primary_material_light = 2131099740;
	public static int primary_text_default_material_dark = 2131099741;
	public static int primary_text_default_material_light = 2131099742;
	public static int primary_text_disabled_material_dark = 2131099743;
	public static int primary_text_disabled_material_light = 2131099744;
	public static int pro_update_new_background = 2131099745;
	public static int ripple_material_dark = 2131099746;
	public static int ripple_material_light = 2131099747;
	public static int secondary_text_default_material_dark = 2131099748;
	public static int secondary_text_default_material_light = 2131099749;
	public static int secondary_text_disabled_material_dark = 2131099750;
	public static int secondary_text_disabled_material_light = 2131099751;
	public static int switch_thumb_disabled_material_dark = 2131099752;
	public static int switch_thumb_disabled_material_light = 2131099753;
	public static int switch_thumb_material_dark = 2131099754;
	public static int switch_thumb_material_light = 2131099755;
	public static int switch_thumb_normal_material_dark = 2131099756;
	public static int switch_thumb_normal_material_light = 2131099757;
	/**
	 * theme_color is 2131099758, offset 110, and is the last entry before the tiny_ prefixed group
	 * that starts at 2131099759.
	 */
	public static int theme_color = 2131099758;
	public static int tiny_ad_i18n_background_black = 2131099759;
	public static int tiny_applovin_sdk_brand_color = 2131099760;
	public static int tiny_applovin_sdk_textColorPrimary = 2131099761;
	public static int tiny_background = 2131099762;
	public static int tiny_background_white = 2131099763;
	/**
	 * Here tiny_base_placeholder_id is 2131099764. The same name holds 2131034120 in BoolRes and
	 * 2130903049 in LayoutRes, so code must reach it through this class to get this entry.
	 */
	public static int tiny_base_placeholder_id = 2131099764;
	public static int tiny_black_50_transparency = 2131099765;
	public static int tiny_button_disable_mask_color = 2131099766;
	public static int tiny_button_gradient_end_color = 2131099767;
	public static int tiny_button_gradient_start_color = 2131099768;
	public static int tiny_button_pressed_mask_color = 2131099769;
	/**
	 * Digits and letters in names such as tiny_color_191919 are only part of the identifier. The
	 * field stores the id 2131099770 and nothing else.
	 */
	public static int tiny_color_191919 = 2131099770;
	public static int tiny_color_black = 2131099771;
	public static int tiny_color_christmas_red_packet_down_button = 2131099772;
	public static int tiny_color_ff6000 = 2131099773;
	public static int tiny_color_ffffff_alpha_8 = 2131099774;
	public static int tiny_color_transparent = 2131099775;
	public static int tiny_color_white = 2131099776;
	public static int tiny_design_color_button_gradient_end = 2131099777;
	public static int tiny_design_color_button_gradient_start = 2131099778;
	/**
	 * The tiny_design_color_c entries sort as text, so c10 through c19, with their _a and _notify
	 * variants, come before c2, c4 and c9. As a result c2, at 2131099797, is eighteen above c10 at
	 * 2131099779.
	 */
	public static int tiny_design_color_c10 = 2131099779;
	public static int tiny_design_color_c10_a10 = 2131099780;
	public static int tiny_design_color_c10_a2 = 2131099781;
	public static int tiny_design_color_c10_a4 = 2131099782;
	public static int tiny_design_color_c10_a6 = 2131099783;
	public static int tiny_design_color_c11_a10 = 2131099784;
	/**
	 * Each _notify name is its own id, one above the name it suffixes: c11_a10 is 2131099784 and
	 * c11_a10_notify is 2131099785, and likewise c4 and c4_notify are 2131099798 and 2131099799.
	 */
	public static int tiny_design_color_c11_a10_notify = 2131099785;
	public static int tiny_design_color_c11_a5 = 2131099786;
	public static int tiny_design_color_c11_a6 = 2131099787;
	public static int tiny_design_color_c11_a7 = 2131099788;
	public static int tiny_design_color_c12 = 2131099789;
	public static int tiny_design_color_c13 = 2131099790;
	public static int tiny_design_color_c14 = 2131099791;
	public static int tiny_design_color_c15 = 2131099792;
	public static int tiny_design_color_c16 = 2131099793;
	public static int tiny_design_color_c17 = 2131099794;
	public static int tiny_design_color_c18 = 2131099795;
	public static int tiny_design_color_c19 = 2131099796;
	public static int tiny_design_color_c2 = 2131099797;
	public static int tiny_design_color_c4 = 2131099798;
	public static int tiny_design_color_c4_notify = 2131099799;
	public static int tiny_design_color_c5 = 2131099800;
	public static int tiny_design_color_c6 = 2131099801;
	public static int tiny_design_color_c7 = 2131099802;
	public static int tiny_design_color_c8 = 2131099803;
	public static int tiny_design_color_c9 = 2131099804;
	public static int tiny_design_color_list_divider = 2131099805;
	public static int tiny_design_color_notify_desc = 2131099806;
	public static int tiny_dfm_bubble_background_color = 2131099807;
	public static int tiny_dfm_dialog_content_color = 2131099808;
	public static int tiny_dfm_dialog_content_text_color = 2131099809;
	public static int tiny_dfm_dialog_title_color = 2131099810;
	public static int tiny_dfm_progress_dialog_background = 2131099811;
	/**
	 * The four tiny_gradient_notification entries sit at 2131099812 to 2131099815, with the three
	 * me_ entries first and pro_bg last, following text order.
	 */
	public static int tiny_gradient_notification_me_bg_color = 2131099812;
	public static int tiny_gradient_notification_me_shade_color = 2131099813;
	public static int tiny_gradient_notification_me_snack_color = 2131099814;
	public static int tiny_gradient_notification_pro_bg_color = 2131099815;
	public static int tiny_interest_vote_button_pressed = 2131099816;
	/**
	 * The tiny_kibt_color_base entries run from 2131099817 to 2131099830, fourteen ids. black_22
	 * and black_27 precede black_7 because the digits compare as text.
	 */
	public static int tiny_kibt_color_base_black_22 = 2131099817;
	public static int tiny_kibt_color_base_black_27 = 2131099818;
	public static int tiny_kibt_color_base_black_7 = 2131099819;
	public static int tiny_kibt_color_base_black_7_a12 = 2131099820;
	public static int tiny_kibt_color_base_black_7_a5 = 2131099821;
	public static int tiny_kibt_color_base_black_7_a72 = 2131099822;
	public static int tiny_kibt_color_base_black_post_1_a72 = 2131099823;
	public static int tiny_kibt_color_base_red_0 = 2131099824;
	public static int tiny_kibt_color_base_red_3 = 2131099825;
	public static int tiny_kibt_color_base_white_4 = 2131099826;
	public static int tiny_kibt_color_base_white_4_a20 = 2131099827;
	public static int tiny_kibt_color_base_white_4_a64 = 2131099828;
	public static int tiny_kibt_color_base_yellow_3 = 2131099829;
	public static int tiny_kibt_color_base_yellow_usergrow_1 = 2131099830;
	/**
	 * The tiny_kibt_cs_common entries take 2131099831 through 2131099844, fourteen ids: eight
	 * background entries, then the single stroke entry, then five text entries.
	 */
	public static int tiny_kibt_cs_common_background_bgmask = 2131099831;
	public static int tiny_kibt_cs_common_background_bgmaskwhite = 2131099832;
	public static int tiny_kibt_cs_common_background_blacksecondary = 2131099833;
	public static int tiny_kibt_cs_common_background_brand = 2131099834;
	public static int tiny_kibt_cs_common_background_tag = 2131099835;
	public static int tiny_kibt_cs_common_background_themeui = 2131099836;
	public static int tiny_kibt_cs_common_background_weekbuttonwhite = 2131099837;
	public static int tiny_kibt_cs_common_background_white = 2131099838;
	public static int tiny_kibt_cs_common_stroke_buttonorange = 2131099839;
	public static int tiny_kibt_cs_common_text_black = 2131099840;
	public static int tiny_kibt_cs_common_text_primary = 2131099841;
	public static int tiny_kibt_cs_common_text_primarywhite = 2131099842;
	public static int tiny_kibt_cs_common_text_quaternary = 2131099843;
	public static int tiny_kibt_cs_common_text_tertiary = 2131099844;
	/**
	 * Doubled tails such as a3000000_a3000000 are kept as written, and the three style entries
	 * hold 2131099845 to 2131099847.
	 */
	public static int tiny_kibt_style_color_a3000000_a3000000 = 2131099845;
	public static int tiny_kibt_style_color_ff4906_ff4906 = 2131099846;
	public static int tiny_kibt_style_color_ffffff_ffffff = 2131099847;
	public static int tiny_layer_style_color_7a000000_7a000000 = 2131099848;
	/**
	 * tiny_loading_bottom_color (2131099849) comes before tiny_loading_top_color (2131099850) only
	 * because of name order; the ids imply no ranking between them.
	 */
	public static int tiny_loading_bottom_color = 2131099849;
	public static int tiny_loading_top_color = 2131099850;
	public static int tiny_push_btn_text_color = 2131099851;
	public static int tiny_status_bar_color = 2131099852;
	public static int tiny_text_color_button12 = 2131099853;
	public static int tiny_text_color_ff000000 = 2131099854;
	public static int tiny_title_text_color = 2131099855;
	public static int tiny_toast_background_color = 2131099856;
	/**
	 * The final two ids are 2131099857 and 2131099858. The latter is offset 210, which together
	 * with offset 0 at the top gives 211 entries with no gap or repeat.
	 */
	public static int tooltip_background_dark = 2131099857;
	public static int tooltip_background_light = 2131099858;

}

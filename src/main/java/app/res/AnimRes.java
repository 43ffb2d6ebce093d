/*
 * Maps animation names to integer ids, one public static int per name, with no methods and no
 * instance state. The values rise by one per field in declaration order, starting at 2130771968
 * for abc_fade_in and ending at 2130772069 for turn_table_to_bottom. The fields are static but not
 * final, so they are not compile-time constants. Any code can reassign them, readers see whatever
 * value was last stored, javac does not inline them into callers, and they cannot be used as
 * switch case labels or annotation arguments.
 */
package app.res;

public class AnimRes {
	/**
	 * Offset 0 of the run. Every later field equals this value plus its distance down the list, so
	 * abc_popup_enter, three lines below, is 2130771968 + 3 = 2130771971.
	 */
	public static int abc_fade_in = 2130771968;
	public static int abc_fade_out = 2130771969;
	public static int abc_grow_fade_in_from_bottom = 2130771970;
	public static int abc_popup_enter = 2130771971;
	public static int abc_popup_exit = 2130771972;
	public static int abc_shrink_fade_out_from_bottom = 2130771973;
	public static int abc_slide_in_bottom = 2130771974;
	public static int abc_slide_in_top = 2130771975;
	public static int abc_slide_out_bottom = 2130771976;
	public static int abc_slide_out_top = 2130771977;
	public static int abc_tooltip_enter = 2130771978;
	public static int abc_tooltip_exit = 2130771979;
	public static int activity_guide_poup_in_anim = 2130771980;
	public static int activity_guide_poup_out_anim = 2130771981;
	public static int activity_in_half_with_alpha = 2130771982;
	public static int ad_i18n_anim_fade_down_out = 2130771983;
	public static int ad_i18n_anim_fade_up_in = 2130771984;
	public static int btn_checkbox_to_checked_box_inner_merged_animation = 2130771985;
	public static int btn_checkbox_to_checked_box_outer_merged_animation = 2130771986;
	public static int btn_checkbox_to_checked_icon_null_animation = 2130771987;
	public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771988;
	public static int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771989;
	public static int btn_checkbox_to_unchecked_icon_null_animation = 2130771990;
	public static int btn_radio_to_off_mtrl_dot_group_animation = 2130771991;
	public static int btn_radio_to_off_mtrl_ring_outer_animation = 2130771992;
	public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771993;
	public static int btn_radio_to_on_mtrl_dot_group_animation = 2130771994;
	public static int btn_radio_to_on_mtrl_ring_outer_animation = 2130771995;
	public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771996;
	public static int camera_slide_out_to_bottom = 2130771997;
	public static int delay_back_anim = 2130771998;
	public static int dialog_anim = 2130771999;
	public static int dialog_anim_out = 2130772000;
	/**
	 * fade_in, abc_fade_in and tiny_fade_in are three separate entries with three different ids
	 * (2130772001, 2130771968 and 2130772064), so swapping one of these names for another changes
	 * which id is read.
	 */
	public static int fade_in = 2130772001;
	public static int fade_in_30alpha = 2130772002;
	public static int fade_out = 2130772003;
	public static int fast_slide_in_from_bottom = 2130772004;
	public static int fast_slide_out_to_bottom = 2130772005;
	public static int hashtag_pop_hide = 2130772006;
	public static int hashtag_pop_show = 2130772007;
	public static int ksa_scale_down = 2130772008;
	public static int ksa_slide_in_from_bottom = 2130772009;
	public static int ksa_slide_out_to_bottom = 2130772010;
	public static int live_empty = 2130772011;
	public static int no_anim = 2130772012;
	public static int placehold_anim = 2130772013;
	public static int product_dfm_enter = 2130772014;
	public static int product_dfm_exit = 2130772015;
	public static int product_loaded_pop_hide = 2130772016;
	public static int product_loaded_pop_show = 2130772017;
	public static int profile_create_pop_show = 2130772018;
	public static int scale_down = 2130772019;
	public static int scale_down_with_alpha = 2130772020;
	public static int scale_up = 2130772021;
	public static int scale_up_with_alpha = 2130772022;
	public static int search_activity_alpha_in = 2130772023;
	public static int search_activity_alpha_out = 2130772024;
	public static int search_pop_anim_bottom_left_in = 2130772025;
	public static int search_pop_anim_bottom_left_out = 2130772026;
	public static int search_pop_anim_bottom_right_in = 2130772027;
	public static int search_pop_anim_bottom_right_out = 2130772028;
	public static int search_pop_anim_top_left_in = 2130772029;
	public static int search_pop_anim_top_left_out = 2130772030;
	public static int search_pop_anim_top_right_in = 2130772031;
	public static int search_pop_anim_top_right_out = 2130772032;
	public static int shoot_activity_popup_dismiss = 2130772033;
	public static int shoot_activity_popup_show = 2130772034;
	public static int slide_hot_dialog_bottom_in = 2130772035;
	public static int slide_hot_dialog_bottom_out = 2130772036;
	/**
	 * slide_in_bottom and slide_in_from_bottom on the next line differ by one (2130772037 and
	 * 2130772038), so the near-identical names do not share an id.
	 */
	public static int slide_in_bottom = 2130772037;
	public static int slide_in_from_bottom = 2130772038;
	public static int slide_in_from_bottom_live = 2130772039;
	public static int slide_in_from_left = 2130772040;
	public static int slide_in_from_right = 2130772041;
	public static int slide_in_from_top = 2130772042;
	public static int slide_in_from_top_live = 2130772043;
	public static int slide_in_top = 2130772044;
	public static int slide_out_bottom = 2130772045;
	public static int slide_out_from_top = 2130772046;
	public static int slide_out_to_bottom = 2130772047;
	public static int slide_out_to_bottom_live = 2130772048;
	public static int slide_out_to_left = 2130772049;
	public static int slide_out_to_right = 2130772050;
	public static int slide_out_to_top = 2130772051;
	public static int slide_out_to_top_live = 2130772052;
	public static int slide_out_top = 2130772053;
	public static int splash_fade_out = 2130772054;
	/**
	 * The _copy suffix is part of each swipeback name as it stands, and the four swipeback entries
	 * take 2130772055 to 2130772058 without a gap.
	 */
	public static int swipeback_activity_close_enter_copy = 2130772055;
	public static int swipeback_activity_close_exit_copy = 2130772056;
	public static int swipeback_activity_open_enter_copy = 2130772057;
	public static int swipeback_activity_open_exit_copy = 2130772058;
	/**
	 * tiny_base_placeholder_id appears in every one of these resource classes with a different
	 * value in each, so the class name decides which id is read. Here it is 2130772059, against
	 * 2130837504 in DrawableRes and 2131034120 in BoolRes.
	 */
	public static int tiny_base_placeholder_id = 2130772059;
	public static int tiny_design_bottom_sheet_slide_in = 2130772060;
	public static int tiny_design_bottom_sheet_slide_out = 2130772061;
	public static int tiny_dialog_bottom_in = 2130772062;
	public static int tiny_dialog_bottom_out = 2130772063;
	public static int tiny_fade_in = 2130772064;
	public static int tiny_fade_out = 2130772065;
	public static int toast_enter = 2130772066;
	public static int toast_exit = 2130772067;
	public static int turn_table_from_bottom = 2130772068;
	/**
	 * Last entry, at offset 2130772069 − 2130771968 = 101. With offset 0 at abc_fade_in, that
	 * gives 102 fields, and no value in the run is skipped or repeated.
	 */
	public static int turn_table_to_bottom = 2130772069;
}

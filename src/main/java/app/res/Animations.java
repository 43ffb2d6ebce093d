/*
 * Gives each name a public static int whose value rises by exactly one, from 2131558400 to
 * 2131558407, in the same ascending character order as the names.
 */
package app.res;

public class Animations {
	public static int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131558400;
	public static int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131558401;
	public static int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131558402;
	public static int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131558403;
	public static int btn_radio_to_off_mtrl_animation_interpolator_0 = 2131558404;
	public static int btn_radio_to_on_mtrl_animation_interpolator_0 = 2131558405;
	public static int fast_out_slow_in = 2131558406;
	public static int tiny_base_placeholder_id = 2131558407;
}

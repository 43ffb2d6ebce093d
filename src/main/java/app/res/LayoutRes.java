/*
 * Holds ten static, non-final int ids numbered 2130903040 to 2130903049 in declaration order. The
 * run starts 65536 above the single DrawableRes value, so the two classes share no id.
 */
package app.res;

public class LayoutRes {
	public static int com_google_android_gms_fonts_certs = 2130903040;
	public static int com_google_android_gms_fonts_certs_dev = 2130903041;
	public static int com_google_android_gms_fonts_certs_prod = 2130903042;
	public static int constellations = 2130903043;
	public static int countrys = 2130903044;
	public static int lang_des_blink = 2130903045;
	public static int lang_desc_in = 2130903046;
	public static int lang_in = 2130903047;
	public static int months = 2130903048;
	public static int tiny_base_placeholder_id = 2130903049;
}

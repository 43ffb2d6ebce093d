/*
 * Gives each name a public static int whose value rises by one, from 2131492864 to 2131492880, in
 * the ascending character order of the names. The fields are not final, so each read fetches the
 * current value and any code may change it.
 */
package app.res;

public class Integers {
	public static int abc_config_activityDefaultDur = 2131492864;
	public static int abc_config_activityShortDur = 2131492865;
	public static int app_log_product = 2131492866;
	public static int cancel_button_image_alpha = 2131492867;
	public static int com_vk_sdk_AppId = 2131492868;
	public static int common_text_direction = 2131492869;
	public static int config_tooltipAnimTime = 2131492870;
	public static int cpv_default_anim_duration = 2131492871;
	public static int cpv_default_anim_steps = 2131492872;
	public static int cpv_default_anim_swoop_duration = 2131492873;
	public static int cpv_default_anim_sync_duration = 2131492874;
	public static int cpv_default_max_progress = 2131492875;
	public static int cpv_default_progress = 2131492876;
	public static int cpv_default_start_angle = 2131492877;
	public static int google_play_services_version = 2131492878;
	public static int status_bar_notification_info_maxnum = 2131492879;
	/**
	 * This is the last value, 2131492864 + 16. The same name holds other values in the other
	 * tables of this package.
	 */
	public static int tiny_base_placeholder_id = 2131492880;
}

/*
 * Holds ten integer ids as static, non-final ints numbered consecutively from 2131034112 to
 * 2131034121 in declaration order, so any of them can be reassigned at runtime and none is a
 * compile-time constant.
 */
package app.res;

public class BoolRes {
    public static int abc_action_bar_embed_tabs = 2131034112;
    public static int abc_config_actionMenuItemAllCaps = 2131034113;
    public static int cpv_default_anim_autostart = 2131034114;
    public static int cpv_default_is_indeterminate = 2131034115;
    public static int enable_system_alarm_service_default = 2131034116;
    public static int enable_system_foreground_service_default = 2131034117;
    public static int enable_system_job_service_default = 2131034118;
    public static int service_enable_above_26 = 2131034119;
    public static int tiny_base_placeholder_id = 2131034120;
    public static int workmanager_test_configuration = 2131034121;
}

/*
 * Maps 14 names to int IDs in public static, non-final fields. The IDs run consecutively from
 * 2132279296 to 2132279309 in name order, above every StringIds value.
 */
package app.res;

public class XmlIds {
    public static int appsflyer_backup_rules = 2132279296;
    public static int backup_scheme = 2132279297;
    public static int file_path = 2132279298;
    public static int image_share_filepaths = 2132279299;
    public static int ks_file_paths = 2132279300;
    public static int livewallpaper = 2132279301;
    public static int network_security_config = 2132279302;
    public static int searchable = 2132279303;
    /**
     * Shares its name with a StringIds field but not its value: 2132279304 here versus 2132017382
     * there.
     */
    public static int tiny_base_placeholder_id = 2132279304;
    public static int ug_clean_tool_widget_info = 2132279305;
    public static int ug_following_widget_info = 2132279306;
    public static int ug_hot_search_widget_info = 2132279307;
    public static int util_code_provider_paths = 2132279308;
    public static int widget22_info = 2132279309;
}

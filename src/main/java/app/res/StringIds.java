/*
 * Maps 231 string names to distinct int IDs held in public static fields, with no methods, so
 * callers read a field by name to get its number. The values rise by exactly one per field, from
 * 2132017152 on the first to 2132017382 on the last, with no gaps or repeats. Fields appear in
 * ascending character-code order of name, which puts digits first, then uppercase initials, then
 * underscores, then lowercase letters. The class keeps no other state and needs no call order,
 * since each field is set by its own initializer when the class loads.
 */
package app.res;

/**
 * None of the fields is final, so none is a compile-time constant. A field cannot be a switch case
 * label or an annotation argument, and each read returns whatever value was last stored in it
 * rather than one inlined at compile time.
 */
public class StringIds {
    /**
     * Lowest ID in the class. A field's value equals 2132017152 plus its position counted from
     * zero, so SwiftMode_SwipeUpGuide, the third field, is 2132017152 + 2 = 2132017154.
     */
    public static int CONTINUE_WITH_XX = 2132017152;
    /**
     * Mixed-case names sort by character code, so Login_tab_subtitle lands after CONTINUE_WITH_XX
     * ('C' before 'L') and ahead of every lowercase name.
     */
    public static int Login_tab_subtitle = 2132017153;
    public static int SwiftMode_SwipeUpGuide = 2132017154;
    /**
     * The abc_ run covers 27 fields, 2132017155 through 2132017181. Within it,
     * abc_action_mode_done precedes abc_activity_chooser_view_see_all because after the shared
     * 'abc_acti', 'o' sorts before 'v'.
     */
    public static int abc_action_bar_home_description = 2132017155;
    public static int abc_action_bar_up_description = 2132017156;
    public static int abc_action_menu_overflow_description = 2132017157;
    public static int abc_action_mode_done = 2132017158;
    /**
     * Where this name and abc_activitychooserview_choose_application first differ, '_' meets 'c',
     * and '_' has the lower code, so this field takes the smaller ID.
     */
    public static int abc_activity_chooser_view_see_all = 2132017159;
    public static int abc_activitychooserview_choose_application = 2132017160;
    public static int abc_capital_off = 2132017161;
    public static int abc_capital_on = 2132017162;
    public static int abc_menu_alt_shortcut_label = 2132017163;
    public static int abc_menu_ctrl_shortcut_label = 2132017164;
    public static int abc_menu_delete_shortcut_label = 2132017165;
    public static int abc_menu_enter_shortcut_label = 2132017166;
    public static int abc_menu_function_shortcut_label = 2132017167;
    public static int abc_menu_meta_shortcut_label = 2132017168;
    public static int abc_menu_shift_shortcut_label = 2132017169;
    public static int abc_menu_space_shortcut_label = 2132017170;
    public static int abc_menu_sym_shortcut_label = 2132017171;
    public static int abc_prepend_shortcut_label = 2132017172;
    public static int abc_search_hint = 2132017173;
    public static int abc_searchview_description_clear = 2132017174;
    public static int abc_searchview_description_query = 2132017175;
    public static int abc_searchview_description_search = 2132017176;
    public static int abc_searchview_description_submit = 2132017177;
    public static int abc_searchview_description_voice = 2132017178;
    public static int abc_shareactionprovider_share_with = 2132017179;
    public static int abc_shareactionprovider_share_with_application = 2132017180;
    public static int abc_toolbar_collapse_description = 2132017181;
    /**
     * account_provider (2132017182) sits between the abc_ and agc_ runs, since 'c' falls between
     * 'b' and 'g'.
     */
    public static int account_provider = 2132017182;
    /**
     * The 41 agc_ fields from here each carry a 64-hex-digit suffix and are ordered by that suffix
     * as text, taking IDs 2132017183 through 2132017223. No two share a suffix, so a lookup must
     * reproduce it exactly.
     */
    public static int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2132017183;
    public static int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2132017184;
    public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2132017185;
    public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2132017186;
    public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2132017187;
    public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2132017188;
    public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2132017189;
    public static int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2132017190;
    public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2132017191;
    public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2132017192;
    public static int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2132017193;
    public static int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2132017194;
    public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2132017195;
    public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2132017196;
    public static int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2132017197;
    public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2132017198;
    public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2132017199;
    public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2132017200;
    public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2132017201;
    public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2132017202;
    public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2132017203;
    public static int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2132017204;
    public static int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2132017205;
    public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2132017206;
    public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2132017207;
    public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2132017208;
    public static int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2132017209;
    public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2132017210;
    public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2132017211;
    public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2132017212;
    public static int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2132017213;
    public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2132017214;
    public static int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2132017215;
    public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2132017216;
    public static int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2132017217;
    public static int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2132017218;
    public static int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2132017219;
    public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2132017220;
    public static int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2132017221;
    public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2132017222;
    public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2132017223;
    /**
     * Numbering continues straight after the agc_ run: 2132017183 + 41 = 2132017224.
     */
    public static int ai_avatar_no_new = 2132017224;
    public static int androidx_startup = 2132017225;
    /**
     * The four app_key_ fields, 2132017226 through 2132017229, sort by what follows the prefix:
     * apps_flyer, dfp_app, dfp_wb, google.
     */
    public static int app_key_apps_flyer_client_id = 2132017226;
    public static int app_key_dfp_app_key = 2132017227;
    public static int app_key_dfp_wb_key = 2132017228;
    public static int app_key_google_client_id = 2132017229;
    public static int app_name = 2132017230;
    public static int block_canary_display_activity_label = 2132017231;
    public static int cancelled = 2132017232;
    public static int click = 2132017233;
    public static int clip = 2132017234;
    /**
     * This field and the one two lines below differ by one letter in the segment after sdk_ and
     * hold different IDs, 2132017235 and 2132017237, so code must name the exact field it means.
     * This one sorts first because at that letter 'i' meets 'o'.
     */
    public static int com_twitter_sdk_andrid_CONSUMER_SECRET = 2132017235;
    public static int com_twitter_sdk_android_CONSUMER_KEY = 2132017236;
    public static int com_twitter_sdk_android_CONSUMER_SECRET = 2132017237;
    /**
     * The common_google_play_services_ run spans 15 fields, 2132017238 through 2132017252, ordered
     * by the text after the prefix, so update_title precedes updating_text ('e' before 'i').
     */
    public static int common_google_play_services_enable_button = 2132017238;
    public static int common_google_play_services_enable_text = 2132017239;
    public static int common_google_play_services_enable_title = 2132017240;
    public static int common_google_play_services_install_button = 2132017241;
    public static int common_google_play_services_install_text = 2132017242;
    public static int common_google_play_services_install_title = 2132017243;
    public static int common_google_play_services_notification_channel_name = 2132017244;
    public static int common_google_play_services_notification_ticker = 2132017245;
    public static int common_google_play_services_unknown_issue = 2132017246;
    public static int common_google_play_services_unsupported_text = 2132017247;
    public static int common_google_play_services_update_button = 2132017248;
    public static int common_google_play_services_update_text = 2132017249;
    public static int common_google_play_services_update_title = 2132017250;
    public static int common_google_play_services_updating_text = 2132017251;
    public static int common_google_play_services_wear_update_text = 2132017252;
    /**
     * common_open_on_phone follows the common_google_ run because at the first differing character
     * 'o' sorts after 'g'.
     */
    public static int common_open_on_phone = 2132017253;
    public static int common_signin_button_text = 2132017254;
    public static int common_signin_button_text_long = 2132017255;
    public static int copy_toast_msg = 2132017256;
    public static int default_web_client_id = 2132017257;
    /**
     * Ten dfm_title_ fields, 2132017258 through 2132017267, ordered by suffix from common to
     * video_play.
     */
    public static int dfm_title_common = 2132017258;
    public static int dfm_title_eve = 2132017259;
    public static int dfm_title_fission = 2132017260;
    public static int dfm_title_game = 2132017261;
    public static int dfm_title_live_anchor = 2132017262;
    public static int dfm_title_live_play = 2132017263;
    public static int dfm_title_login_sdk = 2132017264;
    public static int dfm_title_profile = 2132017265;
    public static int dfm_title_qrcode = 2132017266;
    public static int dfm_title_video_play = 2132017267;
    public static int download_pause = 2132017268;
    public static int duet_network_error = 2132017269;
    public static int dynamic_feature_module_daenerys = 2132017270;
    public static int dynamic_feature_module_magic_sdk = 2132017271;
    public static int dynamic_feature_module_product = 2132017272;
    public static int dynamic_feature_module_ykit = 2132017273;
    /**
     * A name that is a prefix of another sorts first, which puts edit (2132017274) just ahead of
     * edit_post_retention_choose2 (2132017275).
     */
    public static int edit = 2132017274;
    public static int edit_post_retention_choose2 = 2132017275;
    public static int eoy_feedcard_button_started = 2132017276;
    /**
     * Nine exo_download_ fields occupy 2132017277 through 2132017285. By the same prefix rule,
     * paused precedes paused_for_network.
     */
    public static int exo_download_completed = 2132017277;
    public static int exo_download_description = 2132017278;
    public static int exo_download_downloading = 2132017279;
    public static int exo_download_failed = 2132017280;
    public static int exo_download_notification_channel_name = 2132017281;
    public static int exo_download_paused = 2132017282;
    public static int exo_download_paused_for_network = 2132017283;
    public static int exo_download_paused_for_wifi = 2132017284;
    public static int exo_download_removing = 2132017285;
    /**
     * facebook_sdk_app_auth and facebook_sdk_app_id sit at 2132017286 and 2132017287, their order
     * fixed by 'a' before 'i'.
     */
    public static int facebook_sdk_app_auth = 2132017286;
    public static int facebook_sdk_app_id = 2132017287;
    public static int fallback_menu_item_copy_link = 2132017288;
    public static int fallback_menu_item_open_in_browser = 2132017289;
    public static int fallback_menu_item_share_link = 2132017290;
    public static int fb_login_protocol_scheme = 2132017291;
    /**
     * Digits sort before letters, so fcm_2_args (2132017292) precedes
     * fcm_fallback_notification_channel_label and fcm_no_args.
     */
    public static int fcm_2_args = 2132017292;
    public static int fcm_fallback_notification_channel_label = 2132017293;
    public static int fcm_no_args = 2132017294;
    /**
     * The three font_family_ fields run from 2132017295 to 2132017297 in black, medium, regular
     * order.
     */
    public static int font_family_black = 2132017295;
    public static int font_family_medium = 2132017296;
    public static int font_family_regular = 2132017297;
    /**
     * gcm_defaultSenderId (2132017298) precedes the five google_ fields because 'c' sorts before
     * 'o'.
     */
    public static int gcm_defaultSenderId = 2132017298;
    public static int google_api_key = 2132017299;
    public static int google_app_id = 2132017300;
    public static int google_crash_reporting_api_key = 2132017301;
    public static int google_maps_key = 2132017302;
    public static int google_storage_bucket = 2132017303;
    public static int interest_tag_skip = 2132017304;
    /**
     * The 50 k_ fields take IDs 2132017305 through 2132017354 and are ordered by their digits as
     * text, not as numbers. k_1242438 precedes k_144481 because '2' sorts before '4', although
     * 1242438 is the larger number.
     */
    public static int k_1050675 = 2132017305;
    public static int k_1050676 = 2132017306;
    public static int k_1050677 = 2132017307;
    public static int k_1050678 = 2132017308;
    public static int k_1050679 = 2132017309;
    public static int k_1239689 = 2132017310;
    public static int k_1239690 = 2132017311;
    public static int k_1239697 = 2132017312;
    public static int k_1242438 = 2132017313;
    public static int k_144481 = 2132017314;
    public static int k_283825 = 2132017315;
    public static int k_283827 = 2132017316;
    public static int k_283828 = 2132017317;
    public static int k_283829 = 2132017318;
    public static int k_320092 = 2132017319;
    public static int k_322424 = 2132017320;
    public static int k_322425 = 2132017321;
    public static int k_362845 = 2132017322;
    public static int k_396762 = 2132017323;
    public static int k_396765 = 2132017324;
    public static int k_396766 = 2132017325;
    public static int k_396767 = 2132017326;
    public static int k_396768 = 2132017327;
    public static int k_396780 = 2132017328;
    public static int k_406053 = 2132017329;
    public static int k_468687 = 2132017330;
    public static int k_468688 = 2132017331;
    public static int k_468689 = 2132017332;
    public static int k_468690 = 2132017333;
    public static int k_468691 = 2132017334;
    public static int k_468692 = 2132017335;
    public static int k_469066 = 2132017336;
    public static int k_469067 = 2132017337;
    public static int k_469068 = 2132017338;
    public static int k_469139 = 2132017339;
    public static int k_469140 = 2132017340;
    public static int k_474873 = 2132017341;
    public static int k_515753 = 2132017342;
    public static int k_515754 = 2132017343;
    public static int k_515755 = 2132017344;
    public static int k_515756 = 2132017345;
    public static int k_515757 = 2132017346;
    public static int k_515758 = 2132017347;
    public static int k_515770 = 2132017348;
    public static int k_640111 = 2132017349;
    public static int k_804857 = 2132017350;
    public static int k_895487 = 2132017351;
    public static int k_895586 = 2132017352;
    public static int k_895670 = 2132017353;
    public static int k_895671 = 2132017354;
    /**
     * kp_ names follow every k_ name because '_' (code 95) sorts before 'p' (code 112).
     */
    public static int kp_login_for_kwai_policy_pp = 2132017355;
    public static int kp_login_for_kwai_policy_tos = 2132017356;
    public static int ksalbum_model_loading = 2132017357;
    public static int kwai_app_name = 2132017358;
    /**
     * The IDs after the k_, kp_ and ks block resume at 2132017359, one past kwai_app_name at
     * 2132017358.
     */
    public static int live_float_saver_tip_cancel = 2132017359;
    public static int login_avatar_post_welcome_kwai = 2132017360;
    public static int login_failed_prompt = 2132017361;
    public static int login_newpage_heading = 2132017362;
    public static int login_newpage_policy = 2132017363;
    public static int message = 2132017364;
    public static int model_loading = 2132017365;
    public static int no_space_alert_toast = 2132017366;
    /**
     * notification_button_enter and notification_button_go take 2132017367 and 2132017368.
     * notification_channel_push follows at 2132017369 because 'b' precedes 'c'.
     */
    public static int notification_button_enter = 2132017367;
    public static int notification_button_go = 2132017368;
    public static int notification_channel_push = 2132017369;
    /**
     * playlist_retry_button precedes playlist_retry_toast, since after the shared prefix 'b' meets
     * 't'.
     */
    public static int playlist_retry_button = 2132017370;
    public static int playlist_retry_toast = 2132017371;
    public static int preview = 2132017372;
    public static int profile_visitor = 2132017373;
    public static int project_id = 2132017374;
    public static int publish = 2132017375;
    public static int refresh = 2132017376;
    public static int save = 2132017377;
    /**
     * search precedes search_menu_title by the prefix rule, and both precede share because 'e'
     * sorts before 'h'.
     */
    public static int search = 2132017378;
    public static int search_menu_title = 2132017379;
    public static int share = 2132017380;
    public static int status_bar_notification_info_overflow = 2132017381;
    /**
     * Highest ID: 2132017382 = 2132017152 + 230, closing a run of 231 values with no gaps. XmlIds
     * has a field of the same name with a different value, so the class name must qualify it.
     * Every value in the range is taken, so adding a field in name order while keeping IDs
     * distinct and consecutive means renumbering each field after it.
     */
    public static int tiny_base_placeholder_id = 2132017382;
}

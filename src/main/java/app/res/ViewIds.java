/*
 * Holds a flat table of named integer values, one public static int per name, with no methods and
 * no instance state. The names run in ASCII order, and each value is one more than the value
 * before it, starting at 0x7f0b0000. A field's value is therefore that base plus its zero-based
 * position in the list, and all 596 values are distinct. The upper 16 bits are 0x7f0b for every
 * field; only the low 16 bits change, from 0x0000 to 0x0253. The fields are not final, so Java
 * treats them as ordinary static variables. They are assigned in declaration order when the class
 * is first initialised, not folded into callers as compile-time constants.
 */
package app.res;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Every member is static,
 * so an instance holds nothing of its own, and callers read the values through the class name. The
 * first read of any field triggers class initialisation, which assigns all 596 fields in textual
 * order before that read completes.
 */
public class ViewIds {
    /**
     * This first field sets the base of the sequence: 0x7f0b0000 is 2131427328 in decimal. The
     * last field is that base plus 595, which is 2131427923. Every value fits well inside a
     * positive Java int, since the top byte 0x7f is below 0x80, where the sign bit would be set.
     */
    public static int ALT = 0x7f0b0000;
    /**
     * None of these fields is final, so none is a constant expression. They cannot appear as case
     * labels in a switch, and each use loads the field at run time. An assignment to one of them
     * from any class changes the value for every reader that comes after it.
     */
    public static int CTRL = 0x7f0b0001;
    public static int FUNCTION = 0x7f0b0002;
    public static int META = 0x7f0b0003;
    public static int NO_DEBUG = 0x7f0b0004;
    /**
     * SHIFT sorts before SHOW_ALL because comparison runs character by character and 'I' (0x49)
     * comes before 'O' (0x4F). SHOW_ALL, SHOW_PATH and SHOW_PROGRESS then follow in order of their
     * fifth and later characters.
     */
    public static int SHIFT = 0x7f0b0005;
    public static int SHOW_ALL = 0x7f0b0006;
    public static int SHOW_PATH = 0x7f0b0007;
    public static int SHOW_PROGRESS = 0x7f0b0008;
    public static int SYM = 0x7f0b0009;
    /**
     * This is the first lower-case name. All upper-case names come earlier because 'Z' (0x5A)
     * sorts below 'a' (0x61) in ASCII. At position 10 it gets the base plus 10, which is
     * 0x7f0b000a, matching the position-to-value rule.
     */
    public static int accelerate = 0x7f0b000a;
    /**
     * accessibility_action_ sorts ahead of accessibility_custom_ because 'a' precedes 'c' at the
     * first point where the two names differ.
     */
    public static int accessibility_action_clickable_span = 0x7f0b000b;
    public static int accessibility_custom_action_0 = 0x7f0b000c;
    public static int accessibility_custom_action_1 = 0x7f0b000d;
    /**
     * Suffix digits are compared as characters, not as numbers. The suffixes 10 through 19
     * therefore sit between _1 and _2. _0 takes 0x7f0b000c, _1 takes 0x7f0b000d and _10 takes
     * 0x7f0b000e, while _2 only appears at 0x7f0b0018, after _19. The number in a name does not
     * predict its value.
     */
    public static int accessibility_custom_action_10 = 0x7f0b000e;
    public static int accessibility_custom_action_11 = 0x7f0b000f;
    public static int accessibility_custom_action_12 = 0x7f0b0010;
    public static int accessibility_custom_action_13 = 0x7f0b0011;
    public static int accessibility_custom_action_14 = 0x7f0b0012;
    public static int accessibility_custom_action_15 = 0x7f0b0013;
    public static int accessibility_custom_action_16 = 0x7f0b0014;
    public static int accessibility_custom_action_17 = 0x7f0b0015;
    public static int accessibility_custom_action_18 = 0x7f0b0016;
    public static int accessibility_custom_action_19 = 0x7f0b0017;
    /**
     * _2 lands here, ten slots after _1, because all ten two-digit names starting with 1 sort in
     * between. Its value is 0x7f0b0018, or base plus 24.
     */
    public static int accessibility_custom_action_2 = 0x7f0b0018;
    public static int accessibility_custom_action_20 = 0x7f0b0019;
    public static int accessibility_custom_action_21 = 0x7f0b001a;
    public static int accessibility_custom_action_22 = 0x7f0b001b;
    public static int accessibility_custom_action_23 = 0x7f0b001c;
    public static int accessibility_custom_action_24 = 0x7f0b001d;
    public static int accessibility_custom_action_25 = 0x7f0b001e;
    public static int accessibility_custom_action_26 = 0x7f0b001f;
    public static int accessibility_custom_action_27 = 0x7f0b0020;
    public static int accessibility_custom_action_28 = 0x7f0b0021;
    public static int accessibility_custom_action_29 = 0x7f0b0022;
    public static int accessibility_custom_action_3 = 0x7f0b0023;
    public static int accessibility_custom_action_30 = 0x7f0b0024;
    public static int accessibility_custom_action_31 = 0x7f0b0025;
    public static int accessibility_custom_action_4 = 0x7f0b0026;
    public static int accessibility_custom_action_5 = 0x7f0b0027;
    public static int accessibility_custom_action_6 = 0x7f0b0028;
    public static int accessibility_custom_action_7 = 0x7f0b0029;
    public static int accessibility_custom_action_8 = 0x7f0b002a;
    public static int accessibility_custom_action_9 = 0x7f0b002b;
    /**
     * action0 precedes actionDown because the digit '0' (0x30) sorts below the capital 'D' (0x44).
     * Digits come before capitals, and capitals come before lower-case letters.
     */
    public static int action0 = 0x7f0b002c;
    public static int actionDown = 0x7f0b002d;
    public static int actionDownUp = 0x7f0b002e;
    public static int actionUp = 0x7f0b002f;
    /**
     * action_bar comes after actionUp because the underscore (0x5F) sorts above every capital
     * letter. Names that continue with a capital therefore come before names that continue with an
     * underscore after the same prefix.
     */
    public static int action_bar = 0x7f0b0030;
    public static int action_bar_activity_content = 0x7f0b0031;
    public static int action_bar_container = 0x7f0b0032;
    public static int action_bar_root = 0x7f0b0033;
    public static int action_bar_spinner = 0x7f0b0034;
    public static int action_bar_subtitle = 0x7f0b0035;
    public static int action_bar_title = 0x7f0b0036;
    public static int action_container = 0x7f0b0037;
    public static int action_context_bar = 0x7f0b0038;
    public static int action_divider = 0x7f0b0039;
    public static int action_image = 0x7f0b003a;
    public static int action_menu_divider = 0x7f0b003b;
    public static int action_menu_presenter = 0x7f0b003c;
    public static int action_mode_bar = 0x7f0b003d;
    public static int action_mode_bar_stub = 0x7f0b003e;
    public static int action_mode_close_button = 0x7f0b003f;
    public static int action_text = 0x7f0b0040;
    public static int actions = 0x7f0b0041;
    public static int activity_chooser_view_content = 0x7f0b0042;
    public static int add = 0x7f0b0043;
    public static int adjust_height = 0x7f0b0044;
    public static int adjust_width = 0x7f0b0045;
    public static int alertTitle = 0x7f0b0046;
    public static int aligned = 0x7f0b0047;
    /**
     * A name that is a strict prefix of another sorts first. all (0x7f0b0048) therefore precedes
     * allStates (0x7f0b0049), which in turn precedes always because 'S' sorts below 'w'.
     */
    public static int all = 0x7f0b0048;
    public static int allStates = 0x7f0b0049;
    public static int always = 0x7f0b004a;
    public static int anim_live = 0x7f0b004b;
    public static int animateToEnd = 0x7f0b004c;
    public static int animateToStart = 0x7f0b004d;
    public static int antiClockwise = 0x7f0b004e;
    public static int anticipate = 0x7f0b004f;
    public static int asConfigured = 0x7f0b0050;
    public static int async = 0x7f0b0051;
    /**
     * The auto group shows three ordering rules at once. The bare prefix auto comes first, then
     * the capitalised continuations autoComplete, autoCompleteToEnd and autoCompleteToStart, and
     * finally the underscore continuations auto_log_tag_view_fragment_name and
     * auto_log_tag_view_properties. That yields the run 0x7f0b0052 through 0x7f0b0057.
     */
    public static int auto = 0x7f0b0052;
    public static int autoComplete = 0x7f0b0053;
    public static int autoCompleteToEnd = 0x7f0b0054;
    public static int autoCompleteToStart = 0x7f0b0055;
    public static int auto_log_tag_view_fragment_name = 0x7f0b0056;
    public static int auto_log_tag_view_properties = 0x7f0b0057;
    public static int background_img = 0x7f0b0058;
    public static int barrier = 0x7f0b0059;
    public static int baseline = 0x7f0b005a;
    public static int beginOnFirstDraw = 0x7f0b005b;
    public static int beginning = 0x7f0b005c;
    public static int bestChoice = 0x7f0b005d;
    public static int big_picture = 0x7f0b005e;
    public static int blocking = 0x7f0b005f;
    public static int body = 0x7f0b0060;
    public static int bottom = 0x7f0b0061;
    public static int bounce = 0x7f0b0062;
    public static int bounceBoth = 0x7f0b0063;
    public static int bounceEnd = 0x7f0b0064;
    public static int bounceStart = 0x7f0b0065;
    public static int browser_actions_header_text = 0x7f0b0066;
    public static int browser_actions_menu_item_icon = 0x7f0b0067;
    public static int browser_actions_menu_item_text = 0x7f0b0068;
    public static int browser_actions_menu_items = 0x7f0b0069;
    public static int browser_actions_menu_view = 0x7f0b006a;
    public static int bt_clean_permanent_push_close = 0x7f0b006b;
    public static int btn_cancel = 0x7f0b006c;
    public static int btn_enter = 0x7f0b006d;
    public static int btn_restart = 0x7f0b006e;
    public static int bubble_progress_bar = 0x7f0b006f;
    public static int buffering_view = 0x7f0b0070;
    public static int buttonPanel = 0x7f0b0071;
    public static int cache_measures = 0x7f0b0072;
    public static int callMeasure = 0x7f0b0073;
    public static int cancel_action = 0x7f0b0074;
    public static int carryVelocity = 0x7f0b0075;
    public static int center = 0x7f0b0076;
    public static int center_horizontal = 0x7f0b0077;
    public static int center_vertical = 0x7f0b0078;
    public static int chain = 0x7f0b0079;
    /**
     * chain2 sits between chain and chains because '2' (0x32) sorts below 's' (0x73). The three
     * names get the consecutive values 0x7f0b0079, 0x7f0b007a and 0x7f0b007b.
     */
    public static int chain2 = 0x7f0b007a;
    public static int chains = 0x7f0b007b;
    public static int checkbox = 0x7f0b007c;
    public static int checked = 0x7f0b007d;
    public static int cheer = 0x7f0b007e;
    public static int cheer_lottie_frame = 0x7f0b007f;
    public static int cheer_pic_frame = 0x7f0b0080;
    public static int chronometer = 0x7f0b0081;
    public static int clear_cookies = 0x7f0b0082;
    public static int click = 0x7f0b0083;
    public static int clip_horizontal = 0x7f0b0084;
    public static int clip_vertical = 0x7f0b0085;
    public static int clockwise = 0x7f0b0086;
    /**
     * closeBt comes before close_button because 'B' sorts below '_'. For the same reason closest
     * comes after close_view_parent further down: at the sixth character, '_' (0x5F) sorts below
     * 's' (0x73).
     */
    public static int closeBt = 0x7f0b0087;
    public static int close_button = 0x7f0b0088;
    public static int close_view = 0x7f0b0089;
    public static int close_view_click_area = 0x7f0b008a;
    public static int close_view_parent = 0x7f0b008b;
    public static int closest = 0x7f0b008c;
    public static int collapseActionView = 0x7f0b008d;
    public static int colored_bg_button = 0x7f0b008e;
    public static int colored_button_bg = 0x7f0b008f;
    public static int constraint = 0x7f0b0090;
    public static int contact = 0x7f0b0091;
    public static int content = 0x7f0b0092;
    public static int contentPanel = 0x7f0b0093;
    public static int contentTv = 0x7f0b0094;
    public static int content_loading = 0x7f0b0095;
    public static int continuousVelocity = 0x7f0b0096;
    public static int copyBt = 0x7f0b0097;
    public static int cos = 0x7f0b0098;
    public static int cover_parent = 0x7f0b0099;
    public static int ctl_bubble_content = 0x7f0b009a;
    public static int ctl_bubble_view = 0x7f0b009b;
    public static int currentState = 0x7f0b009c;
    public static int custom = 0x7f0b009d;
    public static int customPanel = 0x7f0b009e;
    public static int dark = 0x7f0b009f;
    public static int date = 0x7f0b00a0;
    public static int decelerate = 0x7f0b00a1;
    public static int decelerateAndComplete = 0x7f0b00a2;
    public static int decor_content_parent = 0x7f0b00a3;
    public static int default_activity_button = 0x7f0b00a4;
    public static int deltaRelative = 0x7f0b00a5;
    public static int demote_common_words = 0x7f0b00a6;
    public static int demote_rfc822_hostnames = 0x7f0b00a7;
    public static int dependency_ordering = 0x7f0b00a8;
    public static int description = 0x7f0b00a9;
    public static int dfm_disabled = 0x7f0b00aa;
    public static int dialog_button = 0x7f0b00ab;
    public static int dimensions = 0x7f0b00ac;
    public static int direct = 0x7f0b00ad;
    public static int disableHome = 0x7f0b00ae;
    public static int disableIntraAutoTransition = 0x7f0b00af;
    public static int disablePostScroll = 0x7f0b00b0;
    public static int disableScroll = 0x7f0b00b1;
    public static int download_cancel = 0x7f0b00b2;
    public static int download_control = 0x7f0b00b3;
    public static int download_control_background = 0x7f0b00b4;
    public static int download_control_text = 0x7f0b00b5;
    public static int download_detail = 0x7f0b00b6;
    public static int download_icon = 0x7f0b00b7;
    public static int download_name = 0x7f0b00b8;
    public static int download_percent = 0x7f0b00b9;
    public static int download_progress = 0x7f0b00ba;
    public static int download_status = 0x7f0b00bb;
    /**
     * The eight drag names share a prefix, so they form one unbroken run from 0x7f0b00bc to
     * 0x7f0b00c3. Within the run, the suffixes sort by their capital initial: A, C, D, E, L, R, S,
     * U.
     */
    public static int dragAnticlockwise = 0x7f0b00bc;
    public static int dragClockwise = 0x7f0b00bd;
    public static int dragDown = 0x7f0b00be;
    public static int dragEnd = 0x7f0b00bf;
    public static int dragLeft = 0x7f0b00c0;
    public static int dragRight = 0x7f0b00c1;
    public static int dragStart = 0x7f0b00c2;
    public static int dragUp = 0x7f0b00c3;
    public static int easeIn = 0x7f0b00c4;
    public static int easeInOut = 0x7f0b00c5;
    public static int easeOut = 0x7f0b00c6;
    public static int east = 0x7f0b00c7;
    public static int edit_query = 0x7f0b00c8;
    public static int email = 0x7f0b00c9;
    public static int end = 0x7f0b00ca;
    public static int end_padder = 0x7f0b00cb;
    public static int expand_activities_button = 0x7f0b00cc;
    public static int expanded_menu = 0x7f0b00cd;
    public static int fill = 0x7f0b00ce;
    public static int fill_horizontal = 0x7f0b00cf;
    public static int fill_vertical = 0x7f0b00d0;
    public static int fitToContents = 0x7f0b00d1;
    /**
     * The thirteen fl_ names likewise occupy one contiguous block, 0x7f0b00d2 through 0x7f0b00de.
     * fl_left precedes fl_left_red_dot because the shorter name is a prefix of the longer one.
     */
    public static int fl_clean = 0x7f0b00d2;
    public static int fl_clean_widget = 0x7f0b00d3;
    public static int fl_container = 0x7f0b00d4;
    public static int fl_dialog_view = 0x7f0b00d5;
    public static int fl_icon = 0x7f0b00d6;
    public static int fl_interest_discovery = 0x7f0b00d7;
    public static int fl_left = 0x7f0b00d8;
    public static int fl_left_red_dot = 0x7f0b00d9;
    public static int fl_loading_content = 0x7f0b00da;
    public static int fl_process_bar = 0x7f0b00db;
    public static int fl_right_red_dot = 0x7f0b00dc;
    public static int fl_root = 0x7f0b00dd;
    public static int fl_tiny_total_dfm_window = 0x7f0b00de;
    public static int flip = 0x7f0b00df;
    public static int forever = 0x7f0b00e0;
    public static int frost = 0x7f0b00e1;
    public static int gone = 0x7f0b00e2;
    public static int graph = 0x7f0b00e3;
    public static int graph_wrap = 0x7f0b00e4;
    public static int group_divider = 0x7f0b00e5;
    public static int grouping = 0x7f0b00e6;
    public static int groups = 0x7f0b00e7;
    public static int hideable = 0x7f0b00e8;
    public static int home = 0x7f0b00e9;
    public static int homeAsUp = 0x7f0b00ea;
    public static int honorRequest = 0x7f0b00eb;
    public static int horizontal_guide_line = 0x7f0b00ec;
    public static int horizontal_only = 0x7f0b00ed;
    public static int host_test_context = 0x7f0b00ee;
    public static int html = 0x7f0b00ef;
    public static int icon = 0x7f0b00f0;
    public static int icon_group = 0x7f0b00f1;
    public static int icon_only = 0x7f0b00f2;
    public static int icon_small = 0x7f0b00f3;
    public static int icon_uri = 0x7f0b00f4;
    public static int ifRoom = 0x7f0b00f5;
    public static int ignore = 0x7f0b00f6;
    public static int ignoreRequest = 0x7f0b00f7;
    public static int image = 0x7f0b00f8;
    public static int img_bg = 0x7f0b00f9;
    public static int img_big = 0x7f0b00fa;
    public static int img_cover = 0x7f0b00fb;
    public static int img_icon = 0x7f0b00fc;
    public static int img_logo = 0x7f0b00fd;
    public static int img_small = 0x7f0b00fe;
    /**
     * immediateStop takes 0x7f0b00ff, the largest value whose low half fits in one byte. The next
     * field rolls over to 0x7f0b0100. The upper 16 bits stay at 0x7f0b, because the low half only
     * reaches 0x0253 by the end of the list.
     */
    public static int immediateStop = 0x7f0b00ff;
    public static int included = 0x7f0b0100;
    public static int index_entity_types = 0x7f0b0101;
    public static int info = 0x7f0b0102;
    public static int instant_message = 0x7f0b0103;
    public static int intent_action = 0x7f0b0104;
    public static int intent_activity = 0x7f0b0105;
    public static int intent_data = 0x7f0b0106;
    public static int intent_data_id = 0x7f0b0107;
    public static int intent_extra_data = 0x7f0b0108;
    public static int interest_open = 0x7f0b0109;
    public static int invisible = 0x7f0b010a;
    public static int italic = 0x7f0b010b;
    public static int item_touch_helper_previous_elevation = 0x7f0b010c;
    public static int item_view_batch_show = 0x7f0b010d;
    /**
     * The twenty-six iv_ names run contiguously from 0x7f0b010e to 0x7f0b0127. Adding one more
     * name with this prefix would land inside that block and push every later value up by one.
     */
    public static int iv_arrow = 0x7f0b010e;
    public static int iv_call = 0x7f0b010f;
    public static int iv_clean_permanent_push = 0x7f0b0110;
    public static int iv_coin = 0x7f0b0111;
    public static int iv_first = 0x7f0b0112;
    public static int iv_first_play = 0x7f0b0113;
    public static int iv_hangup = 0x7f0b0114;
    /**
     * These four suffixes are single digits, so character order and numeric order agree here.
     * iv_head_icon_1 through iv_head_icon_4 get 0x7f0b0115 through 0x7f0b0118 in suffix order,
     * unlike the two-digit suffixes near the top.
     */
    public static int iv_head_icon_1 = 0x7f0b0115;
    public static int iv_head_icon_2 = 0x7f0b0116;
    public static int iv_head_icon_3 = 0x7f0b0117;
    public static int iv_head_icon_4 = 0x7f0b0118;
    public static int iv_left = 0x7f0b0119;
    public static int iv_left_small_icon = 0x7f0b011a;
    public static int iv_notification_push_dialog_close = 0x7f0b011b;
    public static int iv_notification_push_dialog_left_image = 0x7f0b011c;
    public static int iv_notification_push_dialog_right_image = 0x7f0b011d;
    public static int iv_right = 0x7f0b011e;
    public static int iv_right_icon = 0x7f0b011f;
    public static int iv_right_small_icon = 0x7f0b0120;
    public static int iv_root = 0x7f0b0121;
    public static int iv_second = 0x7f0b0122;
    public static int iv_small = 0x7f0b0123;
    public static int iv_small_icon = 0x7f0b0124;
    public static int iv_small_icon_shadow = 0x7f0b0125;
    public static int iv_third = 0x7f0b0126;
    public static int iv_tiny_loading = 0x7f0b0127;
    public static int jumpToEnd = 0x7f0b0128;
    public static int jumpToStart = 0x7f0b0129;
    public static int large_icon_uri = 0x7f0b012a;
    public static int large_image = 0x7f0b012b;
    /**
     * Keeping both rules at once has a cost. Names must stay sorted, and values must stay
     * consecutive from the base. Inserting a name in its sorted place therefore renumbers every
     * field after it by one, while appending a name at the end keeps the values but breaks the
     * name order.
     */
    public static int layout = 0x7f0b012c;
    public static int left = 0x7f0b012d;
    public static int legacy = 0x7f0b012e;
    public static int light = 0x7f0b012f;
    public static int line1 = 0x7f0b0130;
    /**
     * No field named line2 exists, yet line1 and line3 hold the adjacent values 0x7f0b0130 and
     * 0x7f0b0131. Values follow position in the list, not digits in the names.
     */
    public static int line3 = 0x7f0b0131;
    public static int linear = 0x7f0b0132;
    public static int linearLayout = 0x7f0b0133;
    public static int listMode = 0x7f0b0134;
    public static int list_item = 0x7f0b0135;
    /**
     * The twelve ll_ names form the block 0x7f0b0136 through 0x7f0b0141. ll_info_1 through
     * ll_info_4 precede ll_info_container because every digit sorts below 'c'.
     */
    public static int ll_action = 0x7f0b0136;
    public static int ll_empty = 0x7f0b0137;
    public static int ll_following_container = 0x7f0b0138;
    public static int ll_icon = 0x7f0b0139;
    public static int ll_info_1 = 0x7f0b013a;
    public static int ll_info_2 = 0x7f0b013b;
    public static int ll_info_3 = 0x7f0b013c;
    public static int ll_info_4 = 0x7f0b013d;
    public static int ll_info_container = 0x7f0b013e;
    public static int ll_root = 0x7f0b013f;
    public static int ll_search_view_container = 0x7f0b0140;
    public static int ll_tiny_dialog_content = 0x7f0b0141;
    public static int match_constraint = 0x7f0b0142;
    public static int match_global_nicknames = 0x7f0b0143;
    public static int match_parent = 0x7f0b0144;
    public static int media_actions = 0x7f0b0145;
    public static int media_controller_compat_view_tag = 0x7f0b0146;
    public static int message = 0x7f0b0147;
    public static int middle = 0x7f0b0148;
    public static int motion_base = 0x7f0b0149;
    public static int multiply = 0x7f0b014a;
    public static int never = 0x7f0b014b;
    public static int neverCompleteToEnd = 0x7f0b014c;
    public static int neverCompleteToStart = 0x7f0b014d;
    public static int noState = 0x7f0b014e;
    public static int none = 0x7f0b014f;
    public static int normal = 0x7f0b0150;
    public static int north = 0x7f0b0151;
    public static int notification_background = 0x7f0b0152;
    public static int notification_main_column = 0x7f0b0153;
    public static int notification_main_column_container = 0x7f0b0154;
    public static int off = 0x7f0b0155;
    public static int omnibox_title_section = 0x7f0b0156;
    public static int omnibox_url_section = 0x7f0b0157;
    public static int on = 0x7f0b0158;
    public static int onInterceptTouchReturnSwipe = 0x7f0b0159;
    public static int overshoot = 0x7f0b015a;
    public static int packed = 0x7f0b015b;
    public static int parent = 0x7f0b015c;
    public static int parentPanel = 0x7f0b015d;
    public static int parentRelative = 0x7f0b015e;
    public static int path = 0x7f0b015f;
    public static int pathRelative = 0x7f0b0160;
    public static int peekHeight = 0x7f0b0161;
    public static int percent = 0x7f0b0162;
    public static int plain = 0x7f0b0163;
    public static int player_parent = 0x7f0b0164;
    public static int position = 0x7f0b0165;
    public static int postLayout = 0x7f0b0166;
    public static int profile_edit_arrow = 0x7f0b0167;
    public static int profile_edit_item_name_label = 0x7f0b0168;
    public static int progress_bar = 0x7f0b0169;
    public static int progress_circular = 0x7f0b016a;
    public static int progress_horizontal = 0x7f0b016b;
    public static int radio = 0x7f0b016c;
    public static int ratio = 0x7f0b016d;
    public static int rectangles = 0x7f0b016e;
    public static int recycler_view = 0x7f0b016f;
    public static int refresh_layout = 0x7f0b0170;
    public static int retry_btn = 0x7f0b0171;
    public static int reverseSawtooth = 0x7f0b0172;
    /**
     * rfc822 falls between reverseSawtooth and right. This is decided at the second character,
     * where 'e' < 'f' < 'i', so its value is 0x7f0b0173, between theirs.
     */
    public static int rfc822 = 0x7f0b0173;
    public static int right = 0x7f0b0174;
    public static int right_icon = 0x7f0b0175;
    public static int right_side = 0x7f0b0176;
    public static int rl_root = 0x7f0b0177;
    public static int rl_title = 0x7f0b0178;
    public static int sawtooth = 0x7f0b0179;
    public static int screen = 0x7f0b017a;
    public static int scrollIndicatorDown = 0x7f0b017b;
    public static int scrollIndicatorUp = 0x7f0b017c;
    public static int scrollView = 0x7f0b017d;
    /**
     * The ten search_ names form the contiguous run 0x7f0b017e through 0x7f0b0187. Their suffixes
     * sort alphabetically from badge to voice_btn.
     */
    public static int search_badge = 0x7f0b017e;
    public static int search_bar = 0x7f0b017f;
    public static int search_button = 0x7f0b0180;
    public static int search_close_btn = 0x7f0b0181;
    public static int search_edit_frame = 0x7f0b0182;
    public static int search_go_btn = 0x7f0b0183;
    public static int search_mag_icon = 0x7f0b0184;
    public static int search_plate = 0x7f0b0185;
    public static int search_src_text = 0x7f0b0186;
    public static int search_voice_btn = 0x7f0b0187;
    public static int select_dialog_listview = 0x7f0b0188;
    public static int sharedValueSet = 0x7f0b0189;
    public static int sharedValueUnset = 0x7f0b018a;
    public static int shortcut = 0x7f0b018b;
    public static int showCustom = 0x7f0b018c;
    public static int showHome = 0x7f0b018d;
    public static int showTitle = 0x7f0b018e;
    public static int sin = 0x7f0b018f;
    public static int skipCollapsed = 0x7f0b0190;
    public static int skipped = 0x7f0b0191;
    public static int small_logo = 0x7f0b0192;
    public static int small_picture = 0x7f0b0193;
    public static int south = 0x7f0b0194;
    public static int space_holder = 0x7f0b0195;
    public static int spacer = 0x7f0b0196;
    public static int spline = 0x7f0b0197;
    public static int split_action_bar = 0x7f0b0198;
    public static int spread = 0x7f0b0199;
    public static int spread_inside = 0x7f0b019a;
    public static int spring = 0x7f0b019b;
    public static int square = 0x7f0b019c;
    public static int src_atop = 0x7f0b019d;
    public static int src_in = 0x7f0b019e;
    public static int src_over = 0x7f0b019f;
    public static int standard = 0x7f0b01a0;
    public static int start = 0x7f0b01a1;
    public static int startHorizontal = 0x7f0b01a2;
    public static int startVertical = 0x7f0b01a3;
    public static int staticLayout = 0x7f0b01a4;
    public static int staticPostLayout = 0x7f0b01a5;
    public static int status_bar_latest_event_content = 0x7f0b01a6;
    public static int status_bar_offset_key = 0x7f0b01a7;
    public static int status_bar_translucent_view = 0x7f0b01a8;
    public static int status_bar_view = 0x7f0b01a9;
    public static int stop = 0x7f0b01aa;
    public static int stroke_button = 0x7f0b01ab;
    public static int stroke_button_bg = 0x7f0b01ac;
    public static int submenuarrow = 0x7f0b01ad;
    public static int submit_area = 0x7f0b01ae;
    public static int supportScrollUp = 0x7f0b01af;
    public static int tabMode = 0x7f0b01b0;
    /**
     * The twenty names that begin with tag_ sit in one unbroken run, 0x7f0b01b1 through
     * 0x7f0b01c4. The gap between those bounds is 19, which matches twenty consecutive values.
     */
    public static int tag_accessibility_actions = 0x7f0b01b1;
    public static int tag_accessibility_clickable_spans = 0x7f0b01b2;
    public static int tag_accessibility_heading = 0x7f0b01b3;
    public static int tag_accessibility_pane_title = 0x7f0b01b4;
    public static int tag_log_content_package = 0x7f0b01b5;
    public static int tag_log_element = 0x7f0b01b6;
    public static int tag_log_forbidden_page_show = 0x7f0b01b7;
    public static int tag_log_index = 0x7f0b01b8;
    public static int tag_log_view_module = 0x7f0b01b9;
    public static int tag_on_apply_window_listener = 0x7f0b01ba;
    public static int tag_on_receive_content_listener = 0x7f0b01bb;
    public static int tag_on_receive_content_mime_types = 0x7f0b01bc;
    public static int tag_screen_reader_focusable = 0x7f0b01bd;
    public static int tag_state_description = 0x7f0b01be;
    public static int tag_transition_group = 0x7f0b01bf;
    public static int tag_unhandled_key_event_manager = 0x7f0b01c0;
    public static int tag_unhandled_key_listeners = 0x7f0b01c1;
    public static int tag_view_name = 0x7f0b01c2;
    public static int tag_view_refer = 0x7f0b01c3;
    public static int tag_window_insets_animation_callback = 0x7f0b01c4;
    /**
     * text precedes text1 and text2 because it is their prefix. The capitalised
     * textSpacerNoButtons and textSpacerNoTitle follow the digits, since '1' and '2' sort below
     * 'S'.
     */
    public static int text = 0x7f0b01c5;
    public static int text1 = 0x7f0b01c6;
    public static int text2 = 0x7f0b01c7;
    public static int textSpacerNoButtons = 0x7f0b01c8;
    public static int textSpacerNoTitle = 0x7f0b01c9;
    public static int texture_view = 0x7f0b01ca;
    public static int thing_proto = 0x7f0b01cb;
    public static int time = 0x7f0b01cc;
    /**
     * The forty-six tiny_ names span 0x7f0b01cd to 0x7f0b01fa, which is a difference of 45. That
     * confirms the run has no gaps, although the names vary widely after the shared prefix.
     */
    public static int tiny_alert_dialog_message = 0x7f0b01cd;
    public static int tiny_alert_dialog_negative_button = 0x7f0b01ce;
    public static int tiny_alert_dialog_positive_button = 0x7f0b01cf;
    public static int tiny_alert_dialog_title = 0x7f0b01d0;
    public static int tiny_base_placeholder_id = 0x7f0b01d1;
    public static int tiny_dfm_progress_top_bar_progress = 0x7f0b01d2;
    public static int tiny_dfm_progress_top_bar_progress_container = 0x7f0b01d3;
    public static int tiny_dfm_progress_top_bar_progress_operation_view = 0x7f0b01d4;
    public static int tiny_dfm_progress_top_bar_tips_view = 0x7f0b01d5;
    public static int tiny_discovery_dislike_button = 0x7f0b01d6;
    public static int tiny_discovery_dislike_icon = 0x7f0b01d7;
    public static int tiny_discovery_index = 0x7f0b01d8;
    public static int tiny_discovery_install_dfm_title = 0x7f0b01d9;
    public static int tiny_discovery_left_operation_btn = 0x7f0b01da;
    public static int tiny_discovery_like_button = 0x7f0b01db;
    public static int tiny_discovery_like_icon = 0x7f0b01dc;
    public static int tiny_discovery_right_operation_btn = 0x7f0b01dd;
    public static int tiny_discovery_skip_btn = 0x7f0b01de;
    public static int tiny_error_layout = 0x7f0b01df;
    public static int tiny_fission_key_origin_url = 0x7f0b01e0;
    public static int tiny_fission_test_debug = 0x7f0b01e1;
    public static int tiny_google_login_platform_item = 0x7f0b01e2;
    public static int tiny_google_login_platform_item_text = 0x7f0b01e3;
    public static int tiny_guide_image = 0x7f0b01e4;
    public static int tiny_guide_text = 0x7f0b01e5;
    public static int tiny_header_platforms = 0x7f0b01e6;
    public static int tiny_interest_dislike_cover = 0x7f0b01e7;
    public static int tiny_interest_install_dfm_bottom_area = 0x7f0b01e8;
    public static int tiny_layout_discovery_install_dfm = 0x7f0b01e9;
    public static int tiny_layout_discovery_vote_container = 0x7f0b01ea;
    public static int tiny_loading_flash = 0x7f0b01eb;
    public static int tiny_login_close = 0x7f0b01ec;
    public static int tiny_login_content_container = 0x7f0b01ed;
    public static int tiny_login_label = 0x7f0b01ee;
    public static int tiny_login_progress_bar = 0x7f0b01ef;
    public static int tiny_login_sub_label = 0x7f0b01f0;
    public static int tiny_login_tv_protocol = 0x7f0b01f1;
    public static int tiny_slide_guide_container = 0x7f0b01f2;
    public static int tiny_slide_guide_layout = 0x7f0b01f3;
    public static int tiny_slide_up_background_mask = 0x7f0b01f4;
    public static int tiny_status_space = 0x7f0b01f5;
    public static int tiny_title_layout = 0x7f0b01f6;
    public static int tiny_view_pager = 0x7f0b01f7;
    public static int tiny_vote_title = 0x7f0b01f8;
    public static int tiny_yoda_refresh_layout = 0x7f0b01f9;
    public static int tiny_yoda_root = 0x7f0b01fa;
    /**
     * title, at position 507, takes 0x7f0b01fb. titleDividerNoCustom and titleTv follow because
     * 'D' < 'T', and the underscore names come after them because '_' sorts above both capitals.
     */
    public static int title = 0x7f0b01fb;
    public static int titleDividerNoCustom = 0x7f0b01fc;
    public static int titleTv = 0x7f0b01fd;
    public static int title_root = 0x7f0b01fe;
    public static int title_template = 0x7f0b01ff;
    public static int title_two_line = 0x7f0b0200;
    public static int toggle = 0x7f0b0201;
    public static int top = 0x7f0b0202;
    public static int topPanel = 0x7f0b0203;
    public static int transitionToEnd = 0x7f0b0204;
    public static int transitionToStart = 0x7f0b0205;
    public static int triangle = 0x7f0b0206;
    /**
     * The forty tv_ names take 0x7f0b0207 through 0x7f0b022e. tv_hot_search_bottom_1 comes before
     * tv_hot_search_hint because 'b' sorts below 'h'.
     */
    public static int tv_account_balance = 0x7f0b0207;
    public static int tv_bottom_hot_search = 0x7f0b0208;
    public static int tv_bubble_content = 0x7f0b0209;
    public static int tv_clean = 0x7f0b020a;
    public static int tv_clean_permanent_push_big_clean = 0x7f0b020b;
    public static int tv_clean_permanent_push_big_close = 0x7f0b020c;
    public static int tv_clean_permanent_push_big_content = 0x7f0b020d;
    public static int tv_clean_permanent_push_big_text = 0x7f0b020e;
    public static int tv_clean_permanent_push_title = 0x7f0b020f;
    public static int tv_clean_size = 0x7f0b0210;
    public static int tv_clean_size_unit = 0x7f0b0211;
    public static int tv_click = 0x7f0b0212;
    public static int tv_first_coin = 0x7f0b0213;
    public static int tv_first_day = 0x7f0b0214;
    public static int tv_hot_search_bottom_1 = 0x7f0b0215;
    public static int tv_hot_search_bottom_2 = 0x7f0b0216;
    public static int tv_hot_search_hint = 0x7f0b0217;
    public static int tv_left_action = 0x7f0b0218;
    public static int tv_left_red_badge = 0x7f0b0219;
    public static int tv_loading_content = 0x7f0b021a;
    public static int tv_loading_title = 0x7f0b021b;
    public static int tv_logo = 0x7f0b021c;
    /**
     * tv_nick_name_1 through tv_nick_name_4 hold 0x7f0b021d through 0x7f0b0220, one apart and in
     * suffix order, because each suffix is a single digit.
     */
    public static int tv_nick_name_1 = 0x7f0b021d;
    public static int tv_nick_name_2 = 0x7f0b021e;
    public static int tv_nick_name_3 = 0x7f0b021f;
    public static int tv_nick_name_4 = 0x7f0b0220;
    public static int tv_notification_push_dialog_body = 0x7f0b0221;
    public static int tv_notification_push_dialog_title = 0x7f0b0222;
    public static int tv_process_bar_normal = 0x7f0b0223;
    public static int tv_process_bar_rtl = 0x7f0b0224;
    public static int tv_process_value = 0x7f0b0225;
    public static int tv_right_action = 0x7f0b0226;
    public static int tv_right_red_badge = 0x7f0b0227;
    public static int tv_second_coin = 0x7f0b0228;
    public static int tv_second_day = 0x7f0b0229;
    public static int tv_third_coin = 0x7f0b022a;
    public static int tv_third_day = 0x7f0b022b;
    public static int tv_tiny_loading = 0x7f0b022c;
    public static int tv_update_title = 0x7f0b022d;
    public static int tv_widget_coin_num = 0x7f0b022e;
    public static int unchecked = 0x7f0b022f;
    public static int uniform = 0x7f0b0230;
    public static int up = 0x7f0b0231;
    public static int url = 0x7f0b0232;
    public static int useLogo = 0x7f0b0233;
    public static int value = 0x7f0b0234;
    public static int value_label = 0x7f0b0235;
    public static int value_parent = 0x7f0b0236;
    public static int vertical_line = 0x7f0b0237;
    public static int vertical_only = 0x7f0b0238;
    public static int view_bottom_divider_1 = 0x7f0b0239;
    public static int view_bottom_divider_2 = 0x7f0b023a;
    public static int view_bottom_loading = 0x7f0b023b;
    public static int view_red_dot = 0x7f0b023c;
    public static int view_top_loading = 0x7f0b023d;
    public static int view_transition = 0x7f0b023e;
    /**
     * The four view_tree_ names are adjacent, 0x7f0b023f to 0x7f0b0242, and sort by the letter
     * after the shared prefix: l, o, s, v.
     */
    public static int view_tree_lifecycle_owner = 0x7f0b023f;
    public static int view_tree_on_back_pressed_dispatcher_owner = 0x7f0b0240;
    public static int view_tree_saved_state_registry_owner = 0x7f0b0241;
    public static int view_tree_view_model_store_owner = 0x7f0b0242;
    public static int visible = 0x7f0b0243;
    /**
     * webView_test_clear_cookies sorts after visible because 'w' follows 'v'. It sorts before west
     * because the capital 'V' (0x56) at the fourth character sorts below 's' (0x73).
     */
    public static int webView_test_clear_cookies = 0x7f0b0244;
    public static int webView_test_complete = 0x7f0b0245;
    public static int webView_test_context = 0x7f0b0246;
    public static int webView_test_login = 0x7f0b0247;
    public static int webView_test_login_status = 0x7f0b0248;
    public static int webView_test_logout = 0x7f0b0249;
    public static int webView_test_re_start = 0x7f0b024a;
    public static int webView_test_url = 0x7f0b024b;
    public static int west = 0x7f0b024c;
    public static int wide = 0x7f0b024d;
    public static int withText = 0x7f0b024e;
    public static int wrap = 0x7f0b024f;
    /**
     * wrap_content precedes wrap_content_constrained because the shorter name is a prefix of the
     * longer one. Both follow wrap, which is their common prefix.
     */
    public static int wrap_content = 0x7f0b0250;
    public static int wrap_content_constrained = 0x7f0b0251;
    public static int x_left = 0x7f0b0252;
    /**
     * This last field sits at position 595, so its value is the base plus 0x253, which is
     * 0x7f0b0253. The next consecutive value, 0x7f0b0254, is held by no field.
     */
    public static int x_right = 0x7f0b0253;
}

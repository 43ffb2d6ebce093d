/*
 * Holds named integer ids for style resources as public static int fields, with no methods and no
 * logic of its own. Code elsewhere reads a field by name to get its id. Because no field is final,
 * that read is an ordinary static field access, and the first such access initializes the class,
 * running every initializer in declaration order. The fields are state shared by the whole program
 * within one class loader, so assigning any of them changes what every later reader sees.
 * Declaration order mostly follows the names, and numeric order departs from it at several points
 * noted below.
 */
package app.res;

// Style resource ids.
public class StyleIds {
    /**
     * Holds the first value assigned when the class initializes. The other ids are easiest to
     * compare as offsets from this one. Animation_Toast, at 2132082697, is 9 above it. The last
     * field in the class, at 2132083214, is 526 above it, so first to last spans 527 integers.
     */
    public static int ActivityTranslucent = 2132082688;

    /**
     * Like each field in this class, this one is not final, so it is not a constant expression. It
     * cannot label a switch case, and a class reading it gets whatever the field holds at that
     * moment. Here and in AlertDialog_AppCompat_Light the ids are 2132082689 and 2132082690, each
     * one above the field before.
     */
    public static int AlertDialog_AppCompat = 2132082689;

    public static int AlertDialog_AppCompat_Light = 2132082690;

    /**
     * Animation and the six Animation_ fields after it hold separate literals, 2132082691 through
     * 2132082697. A field whose name is a prefix of others is not a base value they derive from,
     * and changing it changes none of them.
     */
    public static int Animation = 2132082691;

    public static int Animation_Activity_Style = 2132082692;

    public static int Animation_AppCompat_Dialog = 2132082693;

    public static int Animation_AppCompat_DropDownUp = 2132082694;

    public static int Animation_AppCompat_Tooltip = 2132082695;

    public static int Animation_Design_BottomSheetDialog = 2132082696;

    public static int Animation_Toast = 2132082697;

    /**
     * AppTheme at 2132082698 and AppTheme_NoActionBar at 2132082699 are one apart only because of
     * their literals. Nothing here keeps that relation, so editing one literal does not move the
     * other.
     */
    public static int AppTheme = 2132082698;

    public static int AppTheme_NoActionBar = 2132082699;

    /**
     * The Base_ fields start here at 2132082700, directly after AppTheme_NoActionBar. They keep
     * rising by one per declaration until the DialogWindowTitle pair below, where declaration
     * order and id order first part.
     */
    public static int Base_AlertDialog_AppCompat = 2132082700;

    public static int Base_AlertDialog_AppCompat_Light = 2132082701;

    public static int Base_Animation_AppCompat_Dialog = 2132082702;

    public static int Base_Animation_AppCompat_DropDownUp = 2132082703;

    public static int Base_Animation_AppCompat_Tooltip = 2132082704;

    /**
     * Declared before Base_DialogWindowTitle_AppCompat yet numbered one above it: 2132082706
     * against 2132082705. In plain character order the uppercase B of Background sorts before the
     * underscore, which matches where this line sits. The ids run the other way.
     */
    public static int Base_DialogWindowTitleBackground_AppCompat = 2132082706;

    /**
     * Holds 2132082705, one below the Background field declared just before it. After this pair
     * the ids rise with the declarations again, and Base_TextAppearance_AppCompat takes
     * 2132082707.
     */
    public static int Base_DialogWindowTitle_AppCompat = 2132082705;

    /**
     * The 48 Base_TextAppearance_ fields from here through
     * Base_TextAppearance_Widget_AppCompat_Toolbar_Title take 2132082707 to 2132082754 with no
     * break. Each is one above the field before it, so 2132082707 plus 47 gives the last.
     */
    public static int Base_TextAppearance_AppCompat = 2132082707;

    public static int Base_TextAppearance_AppCompat_Body1 = 2132082708;

    public static int Base_TextAppearance_AppCompat_Body2 = 2132082709;

    public static int Base_TextAppearance_AppCompat_Button = 2132082710;

    public static int Base_TextAppearance_AppCompat_Caption = 2132082711;

    public static int Base_TextAppearance_AppCompat_Display1 = 2132082712;

    public static int Base_TextAppearance_AppCompat_Display2 = 2132082713;

    public static int Base_TextAppearance_AppCompat_Display3 = 2132082714;

    public static int Base_TextAppearance_AppCompat_Display4 = 2132082715;

    public static int Base_TextAppearance_AppCompat_Headline = 2132082716;

    public static int Base_TextAppearance_AppCompat_Inverse = 2132082717;

    public static int Base_TextAppearance_AppCompat_Large = 2132082718;

    public static int Base_TextAppearance_AppCompat_Large_Inverse = 2132082719;

    /**
     * The Light_ entries fall inside this run by name, between Large_Inverse at 2132082719 and
     * Medium at 2132082722. Light sorts after Large and before Medium, and their ids, 2132082720
     * and 2132082721, follow that same place.
     */
    public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132082720;

    public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132082721;

    public static int Base_TextAppearance_AppCompat_Medium = 2132082722;

    public static int Base_TextAppearance_AppCompat_Medium_Inverse = 2132082723;

    public static int Base_TextAppearance_AppCompat_Menu = 2132082724;

    public static int Base_TextAppearance_AppCompat_SearchResult = 2132082725;

    public static int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2132082726;

    public static int Base_TextAppearance_AppCompat_SearchResult_Title = 2132082727;

    public static int Base_TextAppearance_AppCompat_Small = 2132082728;

    public static int Base_TextAppearance_AppCompat_Small_Inverse = 2132082729;

    public static int Base_TextAppearance_AppCompat_Subhead = 2132082730;

    public static int Base_TextAppearance_AppCompat_Subhead_Inverse = 2132082731;

    public static int Base_TextAppearance_AppCompat_Title = 2132082732;

    public static int Base_TextAppearance_AppCompat_Title_Inverse = 2132082733;

    public static int Base_TextAppearance_AppCompat_Tooltip = 2132082734;

    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132082735;

    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132082736;

    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132082737;

    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2132082738;

    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132082739;

    public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132082740;

    public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2132082741;

    public static int Base_TextAppearance_AppCompat_Widget_Button = 2132082742;

    public static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132082743;

    public static int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2132082744;

    public static int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2132082745;

    public static int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2132082746;

    public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132082747;

    public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132082748;

    public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132082749;

    public static int Base_TextAppearance_AppCompat_Widget_Switch = 2132082750;

    public static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132082751;

    /**
     * The Base_TextAppearance_Widget_ fields come after every Base_TextAppearance_AppCompat_ one,
     * because W sorts after A. The ids agree, stepping from 2132082751 on the last AppCompat entry
     * to 2132082752 here.
     */
    public static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132082752;

    public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132082753;

    public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2132082754;

    /**
     * The seven Base_ThemeOverlay_ fields are declared ahead of the Base_Theme_ group but take
     * 2132082769 to 2132082775. That puts all of them above the 2132082755 to 2132082768 used by
     * Base_Theme_. The declarations put the capital O before the underscore; the ids put it after.
     */
    public static int Base_ThemeOverlay_AppCompat = 2132082769;

    public static int Base_ThemeOverlay_AppCompat_ActionBar = 2132082770;

    public static int Base_ThemeOverlay_AppCompat_Dark = 2132082771;

    public static int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2132082772;

    public static int Base_ThemeOverlay_AppCompat_Dialog = 2132082773;

    public static int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2132082774;

    public static int Base_ThemeOverlay_AppCompat_Light = 2132082775;

    /**
     * Holds 2132082755, one above Base_TextAppearance_Widget_AppCompat_Toolbar_Title at
     * 2132082754. Numerically, the fourteen Base_Theme_ fields continue the text appearance run
     * and skip over the overlay fields declared just above.
     */
    public static int Base_Theme_AppCompat = 2132082755;

    public static int Base_Theme_AppCompat_CompactMenu = 2132082756;

    public static int Base_Theme_AppCompat_Dialog = 2132082757;

    /**
     * Declared before the three Dialog_ variants yet numbered after them.
     * Base_Theme_AppCompat_Dialog is 2132082757, the Alert, FixedSize and MinWidth variants take
     * 2132082758 to 2132082760, and this field 2132082761. Walking these lines in order gives
     * 2757, 2761, 2758, 2759, 2760 in the last four digits, not a rising sequence.
     */
    public static int Base_Theme_AppCompat_DialogWhenLarge = 2132082761;

    public static int Base_Theme_AppCompat_Dialog_Alert = 2132082758;

    public static int Base_Theme_AppCompat_Dialog_FixedSize = 2132082759;

    public static int Base_Theme_AppCompat_Dialog_MinWidth = 2132082760;

    public static int Base_Theme_AppCompat_Light = 2132082762;

    public static int Base_Theme_AppCompat_Light_DarkActionBar = 2132082763;

    public static int Base_Theme_AppCompat_Light_Dialog = 2132082764;

    /**
     * Same split as the group without Light. Light_Dialog is 2132082764, its three variants are
     * 2132082765 to 2132082767, and this field, declared before them, is 2132082768, the top of
     * the Base_Theme_ range.
     */
    public static int Base_Theme_AppCompat_Light_DialogWhenLarge = 2132082768;

    public static int Base_Theme_AppCompat_Light_Dialog_Alert = 2132082765;

    public static int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2132082766;

    public static int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2132082767;

    /**
     * Numbered far from its neighbours. It sits between Base_Theme_ and Base_V21_ in the
     * declarations, but its id 2132082856 is one above
     * Base_Widget_AppCompat_Toolbar_Button_Navigation at 2132082855 and one below
     * CleanTransparentTheme at 2132082857.
     */
    public static int Base_Translucent = 2132082856;

    /**
     * Another overlay-first split: this field is declared before the four Base_V21_Theme_ fields
     * but holds 2132082780, while they hold 2132082776 to 2132082779.
     */
    public static int Base_V21_ThemeOverlay_AppCompat_Dialog = 2132082780;

    public static int Base_V21_Theme_AppCompat = 2132082776;

    public static int Base_V21_Theme_AppCompat_Dialog = 2132082777;

    public static int Base_V21_Theme_AppCompat_Light = 2132082778;

    public static int Base_V21_Theme_AppCompat_Light_Dialog = 2132082779;

    /**
     * From Base_V22_Theme_AppCompat through Base_V28_Theme_AppCompat_Light the ids rise by one per
     * declaration, 2132082781 to 2132082789. The version groups therefore sit in the same order
     * numerically as they are declared.
     */
    public static int Base_V22_Theme_AppCompat = 2132082781;

    public static int Base_V22_Theme_AppCompat_Light = 2132082782;

    public static int Base_V23_Theme_AppCompat = 2132082783;

    public static int Base_V23_Theme_AppCompat_Light = 2132082784;

    public static int Base_V26_Theme_AppCompat = 2132082785;

    public static int Base_V26_Theme_AppCompat_Light = 2132082786;

    public static int Base_V26_Widget_AppCompat_Toolbar = 2132082787;

    public static int Base_V28_Theme_AppCompat = 2132082788;

    public static int Base_V28_Theme_AppCompat_Light = 2132082789;

    /**
     * Base_V7_ comes after Base_V28_ because the character 7 sorts after 2, not by numeric value,
     * and the ids agree with that. Within the group, this overlay field is declared first but
     * holds 2132082794, above the four Base_V7_Theme_ ids 2132082790 to 2132082793.
     */
    public static int Base_V7_ThemeOverlay_AppCompat_Dialog = 2132082794;

    public static int Base_V7_Theme_AppCompat = 2132082790;

    public static int Base_V7_Theme_AppCompat_Dialog = 2132082791;

    public static int Base_V7_Theme_AppCompat_Light = 2132082792;

    public static int Base_V7_Theme_AppCompat_Light_Dialog = 2132082793;

    /**
     * The three Base_V7_Widget_ fields take 2132082795 to 2132082797, directly after the overlay
     * id above, so the group ends in step with its declarations.
     */
    public static int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2132082795;

    public static int Base_V7_Widget_AppCompat_EditText = 2132082796;

    public static int Base_V7_Widget_AppCompat_Toolbar = 2132082797;

    /**
     * The 58 Base_Widget_AppCompat_ fields from here through Toolbar_Button_Navigation take
     * 2132082798 to 2132082855. They are not all in declaration order; see the ButtonBar pair.
     */
    public static int Base_Widget_AppCompat_ActionBar = 2132082798;

    public static int Base_Widget_AppCompat_ActionBar_Solid = 2132082799;

    public static int Base_Widget_AppCompat_ActionBar_TabBar = 2132082800;

    public static int Base_Widget_AppCompat_ActionBar_TabText = 2132082801;

    public static int Base_Widget_AppCompat_ActionBar_TabView = 2132082802;

    public static int Base_Widget_AppCompat_ActionButton = 2132082803;

    public static int Base_Widget_AppCompat_ActionButton_CloseMode = 2132082804;

    public static int Base_Widget_AppCompat_ActionButton_Overflow = 2132082805;

    public static int Base_Widget_AppCompat_ActionMode = 2132082806;

    public static int Base_Widget_AppCompat_ActivityChooserView = 2132082807;

    public static int Base_Widget_AppCompat_AutoCompleteTextView = 2132082808;

    public static int Base_Widget_AppCompat_Button = 2132082809;

    /**
     * ButtonBar and ButtonBar_AlertDialog are declared before the five Button_ fields but hold
     * 2132082815 and 2132082816. The Button_ fields below them hold 2132082810 to 2132082814,
     * because B sorts before the underscore only in the declarations.
     */
    public static int Base_Widget_AppCompat_ButtonBar = 2132082815;

    public static int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2132082816;

    public static int Base_Widget_AppCompat_Button_Borderless = 2132082810;

    public static int Base_Widget_AppCompat_Button_Borderless_Colored = 2132082811;

    public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132082812;

    public static int Base_Widget_AppCompat_Button_Colored = 2132082813;

    public static int Base_Widget_AppCompat_Button_Small = 2132082814;

    /**
     * The CompoundButton_ fields resume from 2132082816 at 2132082817. In id order they follow
     * ButtonBar_AlertDialog, even though Button_Small is the field declared just before.
     */
    public static int Base_Widget_AppCompat_CompoundButton_CheckBox = 2132082817;

    public static int Base_Widget_AppCompat_CompoundButton_RadioButton = 2132082818;

    public static int Base_Widget_AppCompat_CompoundButton_Switch = 2132082819;

    public static int Base_Widget_AppCompat_DrawerArrowToggle = 2132082820;

    public static int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2132082821;

    public static int Base_Widget_AppCompat_DropDownItem_Spinner = 2132082822;

    public static int Base_Widget_AppCompat_EditText = 2132082823;

    public static int Base_Widget_AppCompat_ImageButton = 2132082824;

    public static int Base_Widget_AppCompat_Light_ActionBar = 2132082825;

    public static int Base_Widget_AppCompat_Light_ActionBar_Solid = 2132082826;

    public static int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2132082827;

    public static int Base_Widget_AppCompat_Light_ActionBar_TabText = 2132082828;

    public static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132082829;

    public static int Base_Widget_AppCompat_Light_ActionBar_TabView = 2132082830;

    public static int Base_Widget_AppCompat_Light_PopupMenu = 2132082831;

    public static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2132082832;

    /**
     * ListMenuView at 2132082833, ListPopupWindow at 2132082834 and ListView at 2132082835 keep
     * name order and id order together, since M, P and V all sort after the shared List prefix
     * without an underscore coming into play.
     */
    public static int Base_Widget_AppCompat_ListMenuView = 2132082833;

    public static int Base_Widget_AppCompat_ListPopupWindow = 2132082834;

    public static int Base_Widget_AppCompat_ListView = 2132082835;

    public static int Base_Widget_AppCompat_ListView_DropDown = 2132082836;

    public static int Base_Widget_AppCompat_ListView_Menu = 2132082837;

    public static int Base_Widget_AppCompat_PopupMenu = 2132082838;

    public static int Base_Widget_AppCompat_PopupMenu_Overflow = 2132082839;

    public static int Base_Widget_AppCompat_PopupWindow = 2132082840;

    public static int Base_Widget_AppCompat_ProgressBar = 2132082841;

    public static int Base_Widget_AppCompat_ProgressBar_Horizontal = 2132082842;

    public static int Base_Widget_AppCompat_RatingBar = 2132082843;

    public static int Base_Widget_AppCompat_RatingBar_Indicator = 2132082844;

    public static int Base_Widget_AppCompat_RatingBar_Small = 2132082845;

    public static int Base_Widget_AppCompat_SearchView = 2132082846;

    public static int Base_Widget_AppCompat_SearchView_ActionBar = 2132082847;

    public static int Base_Widget_AppCompat_SeekBar = 2132082848;

    public static int Base_Widget_AppCompat_SeekBar_Discrete = 2132082849;

    public static int Base_Widget_AppCompat_Spinner = 2132082850;

    public static int Base_Widget_AppCompat_Spinner_Underlined = 2132082851;

    public static int Base_Widget_AppCompat_TextView = 2132082852;

    public static int Base_Widget_AppCompat_TextView_SpinnerItem = 2132082853;

    /**
     * Base_Widget_AppCompat_Toolbar is 2132082854, and its Button_Navigation child 2132082855 is
     * the top of the Base_Widget_ range. Base_Translucent, declared much earlier, takes the next
     * value.
     */
    public static int Base_Widget_AppCompat_Toolbar = 2132082854;

    public static int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2132082855;

    /**
     * Continues directly from Base_Translucent at 2132082856. Numerically, the Base_ family
     * therefore ends with that field rather than with the last Base_ field declared.
     */
    public static int CleanTransparentTheme = 2132082857;

    public static int CustomDialogAnimation = 2132082858;

    public static int FaceRecognitionTheme = 2132082859;

    public static int FrogEngineTheme = 2132082860;

    public static int FullscreenNoTitleTranslucentWithoutWindowAnimation = 2132082861;

    public static int KXB_ActionBar_TitleNormal = 2132082862;

    public static int KXB_Actionbar_BaseDebug = 2132082863;

    public static int KXB_Actionbar_Text_Subtitle = 2132082864;

    public static int KXB_Actionbar_Text_Title = 2132082865;

    /**
     * Starts a run of 47 fields sharing this first name part, 2132082866 to 2132082912, each one
     * above the last. A lowercase suffix such as the translucent one further down does not break
     * the rising ids inside this run.
     */
    public static int Kwai = 2132082866;

    public static int Kwai_Etools_Theme = 2132082867;

    public static int Kwai_Etools_Theme_KwaiWebView = 2132082868;

    public static int Kwai_Theme = 2132082869;

    public static int Kwai_Theme_Auth = 2132082870;

    public static int Kwai_Theme_Black = 2132082871;

    public static int Kwai_Theme_Black_Detail = 2132082872;

    public static int Kwai_Theme_Black_FullScreen = 2132082873;

    public static int Kwai_Theme_Black_Video = 2132082874;

    public static int Kwai_Theme_Black_Video_Edit = 2132082875;

    public static int Kwai_Theme_Dark = 2132082876;

    public static int Kwai_Theme_KwaiId = 2132082877;

    public static int Kwai_Theme_LivePlay = 2132082878;

    public static int Kwai_Theme_Photo_Black = 2132082879;

    public static int Kwai_Theme_Photo_Black_Translucent = 2132082880;

    public static int Kwai_Theme_Photo_White = 2132082881;

    public static int Kwai_Theme_Photo_White_Translucent = 2132082882;

    public static int Kwai_Theme_Profile = 2132082883;

    public static int Kwai_Theme_Profile_UserInfoItemEdit = 2132082884;

    public static int Kwai_Theme_Select_Photo_White_Translucent = 2132082885;

    public static int Kwai_Theme_Splash = 2132082886;

    public static int Kwai_Theme_Splash_translucent = 2132082887;

    public static int Kwai_Theme_Translucent_WebView = 2132082888;

    public static int Kwai_Theme_Transparent = 2132082889;

    public static int Kwai_Theme_Transparent_Auth = 2132082890;

    public static int Kwai_Theme_Transparent_DimBackground = 2132082891;

    public static int Kwai_Theme_Transparent_Login = 2132082892;

    public static int Kwai_Theme_White = 2132082893;

    public static int Kwai_Theme_White_Camera = 2132082894;

    public static int Kwai_Theme_White_Dialog = 2132082895;

    public static int Kwai_Theme_White_Family = 2132082896;

    public static int Kwai_Theme_White_Family_Detail = 2132082897;

    public static int Kwai_Theme_White_FullScreen = 2132082898;

    public static int Kwai_Theme_White_Home = 2132082899;

    public static int Kwai_Theme_White_Live = 2132082900;

    public static int Kwai_Theme_White_Login = 2132082901;

    public static int Kwai_Theme_White_MV = 2132082902;

    public static int Kwai_Theme_White_NoScrollbars = 2132082903;

    public static int Kwai_Theme_White_TinyLogin = 2132082904;

    public static int Kwai_Theme_White_Video = 2132082905;

    public static int Kwai_Theme_White_Video_Cut = 2132082906;

    public static int Kwai_Theme_White_Video_Edit = 2132082907;

    public static int Kwai_Theme_White_WebView = 2132082908;

    public static int Kwai_Widget = 2132082909;

    public static int Kwai_Widget_RecommendRecyclerView = 2132082910;

    public static int Kwai_Widget_RecyclerView = 2132082911;

    public static int Kwai_Widget_RefreshLayout = 2132082912;

    public static int LineSdk_AuthenticationActivity = 2132082913;

    public static int LiveScreenShotDialog = 2132082914;

    public static int MyDialogStyle = 2132082915;

    /**
     * NoAnimation here at 2132082916 and Theme_NoAnimation at 2132083044 are separate fields with
     * different ids. Sharing a name ending does not make one usable in place of the other.
     */
    public static int NoAnimation = 2132082916;

    /**
     * The ten Platform_ fields take 2132082917 to 2132082926 in declaration order, ending at
     * Platform_Widget_AppCompat_Spinner.
     */
    public static int Platform_AppCompat = 2132082917;

    public static int Platform_AppCompat_Light = 2132082918;

    public static int Platform_ThemeOverlay_AppCompat = 2132082919;

    public static int Platform_ThemeOverlay_AppCompat_Dark = 2132082920;

    public static int Platform_ThemeOverlay_AppCompat_Light = 2132082921;

    public static int Platform_V21_AppCompat = 2132082922;

    public static int Platform_V21_AppCompat_Light = 2132082923;

    public static int Platform_V25_AppCompat = 2132082924;

    public static int Platform_V25_AppCompat_Light = 2132082925;

    public static int Platform_Widget_AppCompat_Spinner = 2132082926;

    public static int Push = 2132082927;

    public static int Push_Transparent = 2132082928;

    /**
     * The RtlOverlay_ fields start at 2132082929 and run to 2132082943, but the last declared is
     * not the highest. See the SearchView_MagIcon entry.
     */
    public static int RtlOverlay_DialogWindowTitle_AppCompat = 2132082929;

    public static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2132082930;

    public static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2132082931;

    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2132082932;

    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2132082933;

    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2132082934;

    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2132082935;

    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2132082936;

    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2132082937;

    /**
     * Declared before the five Search_DropDown fields yet holds 2132082943, while they hold
     * 2132082938 to 2132082942. In the declarations V sorts before the underscore; in the ids it
     * comes after.
     */
    public static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2132082943;

    public static int RtlOverlay_Widget_AppCompat_Search_DropDown = 2132082938;

    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2132082939;

    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2132082940;

    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2132082941;

    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2132082942;

    /**
     * The two RtlUnderlay_ fields, 2132082944 and 2132082945, follow the highest RtlOverlay_ id,
     * so both orders agree again from here.
     */
    public static int RtlUnderlay_Widget_AppCompat_ActionButton = 2132082944;

    public static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2132082945;

    public static int ShootActivityEnterAnim = 2132082946;

    public static int ShootActivityExitAnim = 2132082947;

    public static int SoGame_KwaiGameEngineTheme = 2132082948;

    public static int SoGame_KwaiGameEngineTheme2 = 2132082949;

    public static int SupportRTLStyle = 2132082950;

    /**
     * The TextAppearance_AppCompat_ fields run from 2132082951 here to 2132082998, 48 ids. This
     * set has members the Base_TextAppearance_ set lacks, so no single offset links the two. The
     * bare pair differs by 244 (2132082951 minus 2132082707), while the
     * Light_Widget_PopupMenu_Large pair differs by 246 (2132082966 minus 2132082720).
     */
    public static int TextAppearance_AppCompat = 2132082951;

    public static int TextAppearance_AppCompat_Body1 = 2132082952;

    public static int TextAppearance_AppCompat_Body2 = 2132082953;

    public static int TextAppearance_AppCompat_Button = 2132082954;

    public static int TextAppearance_AppCompat_Caption = 2132082955;

    public static int TextAppearance_AppCompat_Display1 = 2132082956;

    public static int TextAppearance_AppCompat_Display2 = 2132082957;

    public static int TextAppearance_AppCompat_Display3 = 2132082958;

    public static int TextAppearance_AppCompat_Display4 = 2132082959;

    public static int TextAppearance_AppCompat_Headline = 2132082960;

    public static int TextAppearance_AppCompat_Inverse = 2132082961;

    public static int TextAppearance_AppCompat_Large = 2132082962;

    public static int TextAppearance_AppCompat_Large_Inverse = 2132082963;

    public static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2132082964;

    public static int TextAppearance_AppCompat_Light_SearchResult_Title = 2132082965;

    public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132082966;

    public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132082967;

    public static int TextAppearance_AppCompat_Medium = 2132082968;

    public static int TextAppearance_AppCompat_Medium_Inverse = 2132082969;

    public static int TextAppearance_AppCompat_Menu = 2132082970;

    public static int TextAppearance_AppCompat_SearchResult_Subtitle = 2132082971;

    public static int TextAppearance_AppCompat_SearchResult_Title = 2132082972;

    public static int TextAppearance_AppCompat_Small = 2132082973;

    public static int TextAppearance_AppCompat_Small_Inverse = 2132082974;

    public static int TextAppearance_AppCompat_Subhead = 2132082975;

    public static int TextAppearance_AppCompat_Subhead_Inverse = 2132082976;

    public static int TextAppearance_AppCompat_Title = 2132082977;

    public static int TextAppearance_AppCompat_Title_Inverse = 2132082978;

    public static int TextAppearance_AppCompat_Tooltip = 2132082979;

    public static int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132082980;

    public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132082981;

    public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132082982;

    public static int TextAppearance_AppCompat_Widget_ActionBar_Title = 2132082983;

    public static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132082984;

    public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132082985;

    public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2132082986;

    public static int TextAppearance_AppCompat_Widget_ActionMode_Title = 2132082987;

    public static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2132082988;

    public static int TextAppearance_AppCompat_Widget_Button = 2132082989;

    public static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132082990;

    public static int TextAppearance_AppCompat_Widget_Button_Colored = 2132082991;

    public static int TextAppearance_AppCompat_Widget_Button_Inverse = 2132082992;

    public static int TextAppearance_AppCompat_Widget_DropDownItem = 2132082993;

    public static int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132082994;

    public static int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132082995;

    public static int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132082996;

    public static int TextAppearance_AppCompat_Widget_Switch = 2132082997;

    public static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132082998;

    /**
     * The ten TextAppearance_Compat_Notification fields take 2132082999 to 2132083008. They follow
     * all the TextAppearance_AppCompat_ ones because AppCompat sorts before Compat.
     */
    public static int TextAppearance_Compat_Notification = 2132082999;

    public static int TextAppearance_Compat_Notification_Info = 2132083000;

    public static int TextAppearance_Compat_Notification_Info_Media = 2132083001;

    public static int TextAppearance_Compat_Notification_Line2 = 2132083002;

    public static int TextAppearance_Compat_Notification_Line2_Media = 2132083003;

    public static int TextAppearance_Compat_Notification_Media = 2132083004;

    public static int TextAppearance_Compat_Notification_Time = 2132083005;

    public static int TextAppearance_Compat_Notification_Time_Media = 2132083006;

    public static int TextAppearance_Compat_Notification_Title = 2132083007;

    public static int TextAppearance_Compat_Notification_Title_Media = 2132083008;

    /**
     * The three TextAppearance_Widget_ fields, 2132083009 to 2132083011, close the text appearance
     * ids just below the bare Theme field.
     */
    public static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132083009;

    public static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132083010;

    public static int TextAppearance_Widget_AppCompat_Toolbar_Title = 2132083011;

    /**
     * Holds 2132083012, one above the last TextAppearance_ field and one below Theme_AppCompat at
     * 2132083013.
     */
    public static int Theme = 2132083012;

    /**
     * The nine ThemeOverlay_ fields are declared here but take 2132083075 to 2132083083, after all
     * the Theme_ fields declared below them. It is the same overlay-first split as in the Base_
     * group, on a larger scale.
     */
    public static int ThemeOverlay_AppCompat = 2132083075;

    public static int ThemeOverlay_AppCompat_ActionBar = 2132083076;

    public static int ThemeOverlay_AppCompat_Dark = 2132083077;

    public static int ThemeOverlay_AppCompat_Dark_ActionBar = 2132083078;

    public static int ThemeOverlay_AppCompat_DayNight = 2132083079;

    public static int ThemeOverlay_AppCompat_DayNight_ActionBar = 2132083080;

    public static int ThemeOverlay_AppCompat_Dialog = 2132083081;

    public static int ThemeOverlay_AppCompat_Dialog_Alert = 2132083082;

    public static int ThemeOverlay_AppCompat_Light = 2132083083;

    public static int Theme_AppCompat = 2132083013;

    public static int Theme_AppCompat_CompactMenu = 2132083014;

    public static int Theme_AppCompat_DayNight = 2132083015;

    public static int Theme_AppCompat_DayNight_DarkActionBar = 2132083016;

    public static int Theme_AppCompat_DayNight_Dialog = 2132083017;

    /**
     * DialogWhenLarge again holds the highest id of its small group. Dialog is 2132083017, Alert
     * 2132083018, MinWidth 2132083019 and this field 2132083020, then NoActionBar resumes at
     * 2132083021.
     */
    public static int Theme_AppCompat_DayNight_DialogWhenLarge = 2132083020;

    public static int Theme_AppCompat_DayNight_Dialog_Alert = 2132083018;

    public static int Theme_AppCompat_DayNight_Dialog_MinWidth = 2132083019;

    public static int Theme_AppCompat_DayNight_NoActionBar = 2132083021;

    public static int Theme_AppCompat_Dialog = 2132083022;

    /**
     * Dialog at 2132083022, Alert at 2132083023 and MinWidth at 2132083024 all sit below this
     * field's 2132083025, even though it is declared first of the four.
     */
    public static int Theme_AppCompat_DialogWhenLarge = 2132083025;

    public static int Theme_AppCompat_Dialog_Alert = 2132083023;

    public static int Theme_AppCompat_Dialog_MinWidth = 2132083024;

    public static int Theme_AppCompat_Empty = 2132083026;

    public static int Theme_AppCompat_Light = 2132083027;

    public static int Theme_AppCompat_Light_DarkActionBar = 2132083028;

    public static int Theme_AppCompat_Light_Dialog = 2132083029;

    /**
     * The Light group repeats the pattern: Light_Dialog_Alert 2132083030 and Light_Dialog_MinWidth
     * 2132083031 are declared after this field's 2132083032.
     */
    public static int Theme_AppCompat_Light_DialogWhenLarge = 2132083032;

    public static int Theme_AppCompat_Light_Dialog_Alert = 2132083030;

    public static int Theme_AppCompat_Light_Dialog_MinWidth = 2132083031;

    public static int Theme_AppCompat_Light_NoActionBar = 2132083033;

    public static int Theme_AppCompat_NoActionBar = 2132083034;

    public static int Theme_AppCompat_Transparent_NoActionBar = 2132083035;

    public static int Theme_BottomSheetDialog_Transparent = 2132083036;

    public static int Theme_Design_Light_BottomSheetDialog = 2132083037;

    public static int Theme_Dialog_Tiny_Translucent = 2132083038;

    public static int Theme_Etools_DialogActivityStyle = 2132083039;

    public static int Theme_Etools_PageTranslucent = 2132083040;

    public static int Theme_Light = 2132083041;

    public static int Theme_List = 2132083042;

    /**
     * Declared between Theme_List and Theme_Navigator, which hold 2132083042 and 2132083043, yet
     * numbered 2132083084. That is one above ThemeOverlay_AppCompat_Light at 2132083083 and one
     * below TinyDFMTheme at 2132083085.
     */
    public static int Theme_Live = 2132083084;

    public static int Theme_Navigator = 2132083043;

    public static int Theme_NoAnimation = 2132083044;

    public static int Theme_PlayCore_Transparent = 2132083045;

    public static int Theme_ScaleWithAlpha = 2132083046;

    public static int Theme_Slide = 2132083047;

    /**
     * This id is 2132083066, entry 378. It is declared ahead of the eighteen Theme_Slide_ fields
     * but numbered after all of them, since they take 2132083048 to 2132083065. The next id up,
     * 2132083067, belongs to Theme_PrivoDexActivity.
     */
    public static int Theme_SlideOut = 2132083066;

    /**
     * The eighteen Theme_Slide_ fields are sixteen In and Out pairings plus the plain
     * Theme_Slide_Left and Theme_Slide_Right. Each is one above the previous declaration, so this
     * field's 2132083048 plus 17 gives TopInTopOut at 2132083065.
     */
    public static int Theme_Slide_BottomInBottomOut = 2132083048;

    public static int Theme_Slide_BottomInLeftOut = 2132083049;

    public static int Theme_Slide_BottomInRightOut = 2132083050;

    public static int Theme_Slide_BottomInTopOut = 2132083051;

    /**
     * Plain Left is a prefix of the LeftIn names, so it sorts and is numbered between
     * BottomInTopOut at 2132083051 and LeftInBottomOut at 2132083053.
     */
    public static int Theme_Slide_Left = 2132083052;

    public static int Theme_Slide_LeftInBottomOut = 2132083053;

    public static int Theme_Slide_LeftInLeftOut = 2132083054;

    public static int Theme_Slide_LeftInRightOut = 2132083055;

    public static int Theme_Slide_LeftInTopOut = 2132083056;

    public static int Theme_Slide_Right = 2132083057;

    public static int Theme_Slide_RightInBottomOut = 2132083058;

    public static int Theme_Slide_RightInLeftOut = 2132083059;

    public static int Theme_Slide_RightInRightOut = 2132083060;

    public static int Theme_Slide_RightInTopOut = 2132083061;

    public static int Theme_Slide_TopInBottomOut = 2132083062;

    public static int Theme_Slide_TopInLeftOut = 2132083063;

    public static int Theme_Slide_TopInRightOut = 2132083064;

    public static int Theme_Slide_TopInTopOut = 2132083065;

    /**
     * Placed after the Theme_Slide_ run, though its name sorts before Theme_Slide, so here the
     * declarations do not follow name order. From here the ids rise by one again, 2132083067 to
     * 2132083074, across the eight fields through Theme_Widget_ProgressBar_Notification.
     */
    public static int Theme_PrivoDexActivity = 2132083067;

    public static int Theme_TalreRexActivity = 2132083068;

    public static int Theme_Transparent = 2132083069;

    public static int Theme_TransparentActivity = 2132083070;

    public static int Theme_WebView_AD_Half = 2132083071;

    public static int Theme_Widget_Loading_Large = 2132083072;

    public static int Theme_Widget_Loading_Small = 2132083073;

    public static int Theme_Widget_ProgressBar_Notification = 2132083074;

    /**
     * Holds 2132083085, continuing from Theme_Live rather than from the field declared just above
     * it at 2132083074.
     */
    public static int TinyDFMTheme = 2132083085;

    /**
     * TopInTopOut at 2132083086 and Theme_Slide_TopInTopOut at 2132083065 are unrelated literals
     * despite the shared ending.
     */
    public static int TopInTopOut = 2132083086;

    public static int TransparentBottomSheetStyle = 2132083087;

    public static int VK_Transparent = 2132083088;

    public static int WebViewTestDialog = 2132083089;

    /**
     * The 73 Widget_AppCompat_ fields from here through Toolbar_Button_Navigation take 2132083090
     * to 2132083162. They split only at the ButtonBar pair.
     */
    public static int Widget_AppCompat_ActionBar = 2132083090;

    public static int Widget_AppCompat_ActionBar_Solid = 2132083091;

    public static int Widget_AppCompat_ActionBar_TabBar = 2132083092;

    public static int Widget_AppCompat_ActionBar_TabText = 2132083093;

    public static int Widget_AppCompat_ActionBar_TabView = 2132083094;

    public static int Widget_AppCompat_ActionButton = 2132083095;

    public static int Widget_AppCompat_ActionButton_CloseMode = 2132083096;

    public static int Widget_AppCompat_ActionButton_Overflow = 2132083097;

    public static int Widget_AppCompat_ActionMode = 2132083098;

    public static int Widget_AppCompat_ActivityChooserView = 2132083099;

    public static int Widget_AppCompat_AutoCompleteTextView = 2132083100;

    public static int Widget_AppCompat_Button = 2132083101;

    /**
     * ButtonBar at 2132083107 and ButtonBar_AlertDialog at 2132083108 are declared before
     * Button_Borderless through Button_Small, which hold 2132083102 to 2132083106. This matches
     * the split in the Base_Widget_ group 292 ids lower.
     */
    public static int Widget_AppCompat_ButtonBar = 2132083107;

    public static int Widget_AppCompat_ButtonBar_AlertDialog = 2132083108;

    public static int Widget_AppCompat_Button_Borderless = 2132083102;

    public static int Widget_AppCompat_Button_Borderless_Colored = 2132083103;

    public static int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132083104;

    public static int Widget_AppCompat_Button_Colored = 2132083105;

    public static int Widget_AppCompat_Button_Small = 2132083106;

    public static int Widget_AppCompat_CompoundButton_CheckBox = 2132083109;

    public static int Widget_AppCompat_CompoundButton_RadioButton = 2132083110;

    public static int Widget_AppCompat_CompoundButton_Switch = 2132083111;

    public static int Widget_AppCompat_DrawerArrowToggle = 2132083112;

    public static int Widget_AppCompat_DropDownItem_Spinner = 2132083113;

    public static int Widget_AppCompat_EditText = 2132083114;

    public static int Widget_AppCompat_ImageButton = 2132083115;

    /**
     * The 22 Widget_AppCompat_Light_ fields take 2132083116 to 2132083137 in step with their
     * declarations, including the Inverse variants that have no Base_ counterpart.
     */
    public static int Widget_AppCompat_Light_ActionBar = 2132083116;

    public static int Widget_AppCompat_Light_ActionBar_Solid = 2132083117;

    public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2132083118;

    public static int Widget_AppCompat_Light_ActionBar_TabBar = 2132083119;

    public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2132083120;

    public static int Widget_AppCompat_Light_ActionBar_TabText = 2132083121;

    public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132083122;

    public static int Widget_AppCompat_Light_ActionBar_TabView = 2132083123;

    public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2132083124;

    public static int Widget_AppCompat_Light_ActionButton = 2132083125;

    public static int Widget_AppCompat_Light_ActionButton_CloseMode = 2132083126;

    public static int Widget_AppCompat_Light_ActionButton_Overflow = 2132083127;

    public static int Widget_AppCompat_Light_ActionMode_Inverse = 2132083128;

    public static int Widget_AppCompat_Light_ActivityChooserView = 2132083129;

    public static int Widget_AppCompat_Light_AutoCompleteTextView = 2132083130;

    public static int Widget_AppCompat_Light_DropDownItem_Spinner = 2132083131;

    public static int Widget_AppCompat_Light_ListPopupWindow = 2132083132;

    public static int Widget_AppCompat_Light_ListView_DropDown = 2132083133;

    public static int Widget_AppCompat_Light_PopupMenu = 2132083134;

    public static int Widget_AppCompat_Light_PopupMenu_Overflow = 2132083135;

    public static int Widget_AppCompat_Light_SearchView = 2132083136;

    public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2132083137;

    public static int Widget_AppCompat_ListMenuView = 2132083138;

    public static int Widget_AppCompat_ListPopupWindow = 2132083139;

    public static int Widget_AppCompat_ListView = 2132083140;

    public static int Widget_AppCompat_ListView_DropDown = 2132083141;

    public static int Widget_AppCompat_ListView_Menu = 2132083142;

    public static int Widget_AppCompat_PopupMenu = 2132083143;

    public static int Widget_AppCompat_PopupMenu_Overflow = 2132083144;

    public static int Widget_AppCompat_PopupWindow = 2132083145;

    public static int Widget_AppCompat_ProgressBar = 2132083146;

    public static int Widget_AppCompat_ProgressBar_Horizontal = 2132083147;

    public static int Widget_AppCompat_RatingBar = 2132083148;

    public static int Widget_AppCompat_RatingBar_Indicator = 2132083149;

    public static int Widget_AppCompat_RatingBar_Small = 2132083150;

    public static int Widget_AppCompat_SearchView = 2132083151;

    public static int Widget_AppCompat_SearchView_ActionBar = 2132083152;

    public static int Widget_AppCompat_SeekBar = 2132083153;

    public static int Widget_AppCompat_SeekBar_Discrete = 2132083154;

    public static int Widget_AppCompat_Spinner = 2132083155;

    public static int Widget_AppCompat_Spinner_DropDown = 2132083156;

    public static int Widget_AppCompat_Spinner_DropDown_ActionBar = 2132083157;

    public static int Widget_AppCompat_Spinner_Underlined = 2132083158;

    public static int Widget_AppCompat_TextView = 2132083159;

    public static int Widget_AppCompat_TextView_SpinnerItem = 2132083160;

    public static int Widget_AppCompat_Toolbar = 2132083161;

    public static int Widget_AppCompat_Toolbar_Button_Navigation = 2132083162;

    /**
     * The two Widget_Compat_Notification fields, 2132083163 and 2132083164, follow the
     * Widget_AppCompat_ range just as Compat followed AppCompat among the text appearances.
     */
    public static int Widget_Compat_NotificationActionContainer = 2132083163;

    public static int Widget_Compat_NotificationActionText = 2132083164;

    public static int Widget_Design_BottomSheet_Modal = 2132083165;

    public static int Widget_Support_CoordinatorLayout = 2132083166;

    public static int YodaAppTheme = 2132083167;

    /**
     * First field whose name begins with a lowercase letter. Uppercase letters sort before
     * lowercase ones in plain character order, and the id agrees, following the previous field's
     * 2132083167 directly.
     */
    public static int activity_guide_popup_anim = 2132083168;

    public static int ad_i18n_white_fullscreen = 2132083169;

    public static int anim_popup_window = 2132083170;

    public static int anim_push_dialog_bottom = 2132083171;

    public static int anim_push_dialog_top = 2132083172;

    public static int back_video_notification_popup_anim = 2132083173;

    public static int block_canary_BlockCanary_Base = 2132083174;

    public static int com_applovin_mediation_MaxDebuggerActivity_ActionBar = 2132083175;

    public static int com_applovin_mediation_MaxDebuggerActivity_ActionBar_TitleTextStyle = 2132083176;

    public static int com_applovin_mediation_MaxDebuggerActivity_Theme = 2132083177;

    public static int com_facebook_activity_theme = 2132083178;

    public static int create_pop_anim = 2132083179;

    /**
     * The five kibt_font_text fields take 2132083180 to 2132083184. The tiny_kibt fields further
     * down hold their own ids and share no values with these.
     */
    public static int kibt_font_text_auxiliary = 2132083180;

    public static int kibt_font_text_auxiliary_medium = 2132083181;

    public static int kibt_font_text_bottom_nav = 2132083182;

    public static int kibt_font_text_description = 2132083183;

    public static int kibt_font_text_plain_disperse = 2132083184;

    public static int ksa_translucent = 2132083185;

    public static int mbridge_common_activity_style = 2132083186;

    public static int mbridge_transparent_common_activity_style = 2132083187;

    public static int offline_notification_popup_anim = 2132083188;

    /**
     * A mixed-case name among lowercase ones still sorts by its first letter, p, so it holds
     * 2132083189, between offline_notification_popup_anim and product_dfm_popup_anim.
     */
    public static int photoAlbumBottomDialog = 2132083189;

    public static int product_dfm_popup_anim = 2132083190;

    public static int product_loaded_pop_style = 2132083191;

    public static int profile_edit_item_arrow = 2132083192;

    public static int profile_edit_item_name_label = 2132083193;

    /**
     * The four search_feedback_anim_style fields take 2132083194 to 2132083197 in the order
     * bottom_left, bottom_right, top_left, top_right.
     */
    public static int search_feedback_anim_style_bottom_left = 2132083194;

    public static int search_feedback_anim_style_bottom_right = 2132083195;

    public static int search_feedback_anim_style_top_left = 2132083196;

    public static int search_feedback_anim_style_top_right = 2132083197;

    /**
     * Here an uppercase letter meets an underscore as in the DialogWindowTitle pair: H sorts
     * before the underscore. This time the ids agree with the declarations, this field at
     * 2132083198 and slide_follow_go_for_you_popup_anim at 2132083199.
     */
    public static int slideHotBottomDialog = 2132083198;

    public static int slide_follow_go_for_you_popup_anim = 2132083199;

    /**
     * Holds 2132083200 like any other field. Nothing in this class treats it differently from its
     * neighbours.
     */
    public static int tiny_base_placeholder_id = 2132083200;

    /**
     * The twelve tiny_kibt fields from here take 2132083201 to 2132083212, each one above the
     * last.
     */
    public static int tiny_kibt_font_text_auxiliary_medium = 2132083201;

    public static int tiny_kibt_font_text_description_disperse = 2132083202;

    public static int tiny_kibt_font_text_description_medium = 2132083203;

    public static int tiny_kibt_font_text_large_title = 2132083204;

    public static int tiny_kibt_font_text_log_title = 2132083205;

    public static int tiny_kibt_font_title_dialog = 2132083206;

    public static int tiny_kibt_font_title_list = 2132083207;

    public static int tiny_kibt_font_title_list_bold = 2132083208;

    public static int tiny_kibt_font_title_list_disperse = 2132083209;

    public static int tiny_kibt_font_title_primary = 2132083210;

    public static int tiny_kibt_font_title_subtitle = 2132083211;

    public static int tiny_kibt_style_style_button_medium_small_orange_bg = 2132083212;

    public static int uet_Theme_AppCompat_Translucent = 2132083213;

    /**
     * The last field and the last initializer to run. This value is 15400433 below
     * Integer.MAX_VALUE, so adding two ids overflows int: 2132082688 plus 2132082689 wraps to
     * -30801919.
     */
    public static int zxing_CaptureTheme = 2132083214;
}

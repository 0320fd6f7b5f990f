/*
 * Declares a final holder class of int constants, each marked with the androidx IdRes annotation
 * so build-time checks treat it as an id resource reference wherever an int of that kind is
 * expected. Most fields get their value inline and are therefore compile-time constants that the
 * compiler copies into any class reading them. A smaller set is declared blank and set exactly
 * once in the static initializer at the bottom, so readers fetch those at run time after the class
 * has been initialized. Nothing here changes after initialization, so every reader sees the same
 * values.
 */
package com.brarelix.jalrovia.promos;

import androidx.annotation.IdRes;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside, so its members are reached only through static access such as
 * R$id.toolbar.
 */
public final class R$id {

    /**
     * A static final int with a literal initializer is a constant variable: the compiler copies
     * 2131361793 into every class that reads BOTTOM_END, so changing the value here reaches other
     * classes only after they are recompiled. The same holds for every field below that has an
     * inline value.
     */
    @IdRes
    public static final int BOTTOM_END = 2131361793;

    /**
     * BOTTOM_START is exactly one above BOTTOM_END, but that adjacency comes only from the listed
     * literals and is not a rule the code enforces, as the next field shows.
     */
    @IdRes
    public static final int BOTTOM_START = 2131361794;

    /**
     * NO_DEBUG is 2131361798, four above BOTTOM_START's 2131361794, so the values are not
     * contiguous; code must refer to each id by its field name and never derive one id by adding
     * an offset to another.
     */
    @IdRes
    public static final int NO_DEBUG = 2131361798;

    /**
     * SHOW_ALL and lowercase fields further down such as showSuccess are separate members; Java
     * names are case sensitive, so each spelling is its own id with its own value.
     */
    @IdRes
    public static final int SHOW_ALL = 2131361800;

    @IdRes
    public static final int SHOW_PATH = 2131361801;

    @IdRes
    public static final int SHOW_PROGRESS = 2131361802;

    /**
     * TOP_END (2131361804) and the lowercase top (2131362923) are distinct constants; choosing the
     * wrong spelling still compiles but passes a different number.
     */
    @IdRes
    public static final int TOP_END = 2131361804;

    @IdRes
    public static final int TOP_START = 2131361805;

    /**
     * Uppercase names come first, then lowercase names in alphabetical order, and values mostly
     * rise along that order: accelerate at 2131361807 follows TOP_START at 2131361805. Treat this
     * as the layout of the list, not as something any lookup relies on; the inputFirstNameLayout
     * pair below breaks it.
     */
    @IdRes
    public static final int accelerate = 2131361807;

    @IdRes
    public static final int accessibility_action_clickable_span = 2131361810;

    /**
     * Names sort as strings, so the suffixes run 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, 4 to 9,
     * and values follow that string order rather than the numeric suffix: _0 is 2131361811, _1 is
     * 2131361812, but _10 is 2131361813. Choosing an action by computing a base value plus an
     * index would therefore land on the wrong field.
     */
    @IdRes
    public static final int accessibility_custom_action_0 = 2131361811;

    @IdRes
    public static final int accessibility_custom_action_1 = 2131361812;

    @IdRes
    public static final int accessibility_custom_action_10 = 2131361813;

    @IdRes
    public static final int accessibility_custom_action_11 = 2131361814;

    @IdRes
    public static final int accessibility_custom_action_12 = 2131361815;

    @IdRes
    public static final int accessibility_custom_action_13 = 2131361816;

    @IdRes
    public static final int accessibility_custom_action_14 = 2131361817;

    @IdRes
    public static final int accessibility_custom_action_15 = 2131361818;

    @IdRes
    public static final int accessibility_custom_action_16 = 2131361819;

    @IdRes
    public static final int accessibility_custom_action_17 = 2131361820;

    @IdRes
    public static final int accessibility_custom_action_18 = 2131361821;

    @IdRes
    public static final int accessibility_custom_action_19 = 2131361822;

    /**
     * Worked case: accessibility_custom_action_2 is 2131361823, whereas _0 plus 2 gives
     * 2131361813, which is the value of _10, not _2.
     */
    @IdRes
    public static final int accessibility_custom_action_2 = 2131361823;

    @IdRes
    public static final int accessibility_custom_action_20 = 2131361824;

    @IdRes
    public static final int accessibility_custom_action_21 = 2131361825;

    @IdRes
    public static final int accessibility_custom_action_22 = 2131361826;

    @IdRes
    public static final int accessibility_custom_action_23 = 2131361827;

    @IdRes
    public static final int accessibility_custom_action_24 = 2131361828;

    @IdRes
    public static final int accessibility_custom_action_25 = 2131361829;

    @IdRes
    public static final int accessibility_custom_action_26 = 2131361830;

    @IdRes
    public static final int accessibility_custom_action_27 = 2131361831;

    @IdRes
    public static final int accessibility_custom_action_28 = 2131361832;

    @IdRes
    public static final int accessibility_custom_action_29 = 2131361833;

    /**
     * _3 is 2131361834 and _30 is 2131361835. The 32 fields with suffixes 0 to 31 fill the
     * unbroken range 2131361811 to 2131361842, so the set holds 32 distinct values even though
     * suffix order and value order differ.
     */
    @IdRes
    public static final int accessibility_custom_action_3 = 2131361834;

    @IdRes
    public static final int accessibility_custom_action_30 = 2131361835;

    @IdRes
    public static final int accessibility_custom_action_31 = 2131361836;

    @IdRes
    public static final int accessibility_custom_action_4 = 2131361837;

    @IdRes
    public static final int accessibility_custom_action_5 = 2131361838;

    @IdRes
    public static final int accessibility_custom_action_6 = 2131361839;

    @IdRes
    public static final int accessibility_custom_action_7 = 2131361840;

    @IdRes
    public static final int accessibility_custom_action_8 = 2131361841;

    @IdRes
    public static final int accessibility_custom_action_9 = 2131361842;

    @IdRes
    public static final int accountFragment = 2131361843;

    @IdRes
    public static final int account_nav_graph = 2131361844;

    @IdRes
    public static final int action0 = 2131361845;

    /**
     * Blank final: no initializer here, it receives 2131361846 in the static block, placing it
     * between action0 (2131361845) and actionDown (2131361847) by value. Because it is not a
     * constant variable it cannot be a case label in a switch, and reading it from another class
     * triggers initialization of R$id.
     */
    @IdRes
    public static final int actionBarrier;

    /**
     * actionDown is a constant variable, so unlike actionBarrier just above it can appear as a
     * switch case label, and reading it from another class does not initialize R$id, because the
     * literal is copied in at compile time.
     */
    @IdRes
    public static final int actionDown = 2131361847;

    @IdRes
    public static final int actionDownUp = 2131361848;

    @IdRes
    public static final int actionUp = 2131361850;

    /**
     * Field names may mix cases and underscores, as here; Java treats each exact spelling as a
     * distinct identifier, so renaming a field means updating every reader, and any reader left
     * unchanged fails to compile.
     */
    @IdRes
    public static final int action_AccountFragment_to_ChangePrimaryCenterFragment = 2131361851;

    @IdRes
    public static final int action_AccountFragment_to_NotificationPreferenceFragment = 2131361852;

    @IdRes
    public static final int action_AccountFragment_to_ProfileFragment = 2131361853;

    @IdRes
    public static final int action_ProfileFragment_to_addMobileActivity = 2131361854;

    @IdRes
    public static final int action_ProfileFragment_to_addNameActivity = 2131361855;

    @IdRes
    public static final int action_addMobileFragment_to_enterVerificationCodeFragment = 2131361856;

    @IdRes
    public static final int action_bar = 2131361857;

    @IdRes
    public static final int action_bar_activity_content = 2131361858;

    @IdRes
    public static final int action_bar_container = 2131361859;

    @IdRes
    public static final int action_bar_root = 2131361860;

    @IdRes
    public static final int action_bar_spinner = 2131361861;

    @IdRes
    public static final int action_bar_subtitle = 2131361862;

    @IdRes
    public static final int action_bar_title = 2131361863;

    @IdRes
    public static final int action_cancel = 2131361864;

    @IdRes
    public static final int action_close = 2131361866;

    @IdRes
    public static final int action_container = 2131361867;

    @IdRes
    public static final int action_context_bar = 2131361868;

    @IdRes
    public static final int action_divider = 2131361869;

    @IdRes
    public static final int action_image = 2131361872;

    @IdRes
    public static final int action_later = 2131361873;

    @IdRes
    public static final int action_member = 2131361874;

    @IdRes
    public static final int action_menu_divider = 2131361875;

    @IdRes
    public static final int action_menu_presenter = 2131361876;

    @IdRes
    public static final int action_mode_bar = 2131361877;

    @IdRes
    public static final int action_mode_bar_stub = 2131361878;

    @IdRes
    public static final int action_mode_close_button = 2131361879;

    /**
     * action_share at 2131361886 is seven above action_mode_close_button at 2131361879, another
     * spot where adjacent fields do not hold adjacent values.
     */
    @IdRes
    public static final int action_share = 2131361886;

    @IdRes
    public static final int action_skip = 2131361887;

    @IdRes
    public static final int action_text = 2131361888;

    @IdRes
    public static final int action_to_cameraAccess = 2131361889;

    @IdRes
    public static final int actions = 2131361893;

    @IdRes
    public static final int activity_chooser_view_content = 2131361898;

    @IdRes
    public static final int add = 2131361899;

    @IdRes
    public static final int addMobileActivity = 2131361901;

    @IdRes
    public static final int addMobileFragment = 2131361902;

    @IdRes
    public static final int addNameActivity = 2131361903;

    @IdRes
    public static final int addNameButton = 2131361904;

    @IdRes
    public static final int addNameFragment = 2131361905;

    @IdRes
    public static final int addPhoneNumberButton = 2131361908;

    @IdRes
    public static final int add_mobile_nav_graph = 2131361912;

    @IdRes
    public static final int add_name_nav_graph = 2131361913;

    @IdRes
    public static final int adjust_height = 2131361917;

    @IdRes
    public static final int adjust_width = 2131361918;

    @IdRes
    public static final int alertTitle = 2131361919;

    @IdRes
    public static final int aligned = 2131361920;

    @IdRes
    public static final int allStates = 2131361922;

    @IdRes
    public static final int always = 2131361923;

    @IdRes
    public static final int androidx_compose_ui_view_composition_context = 2131361925;

    @IdRes
    public static final int animateToEnd = 2131361927;

    @IdRes
    public static final int animateToStart = 2131361928;

    @IdRes
    public static final int antiClockwise = 2131361929;

    @IdRes
    public static final int anticipate = 2131361930;

    @IdRes
    public static final int appBarLayout = 2131361931;

    @IdRes
    public static final int appbar = 2131361932;

    @IdRes
    public static final int appbar_space = 2131361933;

    @IdRes
    public static final int appbar_space_below = 2131361934;

    @IdRes
    public static final int appbar_subtitle = 2131361935;

    @IdRes
    public static final int appbar_subtitle_layout = 2131361936;

    @IdRes
    public static final int arc = 2131361937;

    @IdRes
    public static final int asConfigured = 2131361939;

    @IdRes
    public static final int async = 2131361940;

    @IdRes
    public static final int auto = 2131361942;

    @IdRes
    public static final int autoComplete = 2131361943;

    @IdRes
    public static final int autoCompleteToEnd = 2131361944;

    @IdRes
    public static final int autoCompleteToStart = 2131361945;

    @IdRes
    public static final int automatic = 2131361946;

    @IdRes
    public static final int barcode = 2131361949;

    @IdRes
    public static final int barrier = 2131361950;

    @IdRes
    public static final int base_fragment_content = 2131361951;

    @IdRes
    public static final int baseline = 2131361952;

    @IdRes
    public static final int benefits = 2131361956;

    @IdRes
    public static final int bestChoice = 2131361960;

    @IdRes
    public static final int binding_reference = 2131361961;

    @IdRes
    public static final int blocking = 2131361962;

    /**
     * Blank final set to 2131361964 in the static block. A read made before R$id finishes
     * initializing would see the default 0, but the static block assigns only literals and reads
     * no other class, so nothing in this class reaches that state.
     */
    @IdRes
    public static final int bodyLabel;

    /**
     * bottom (2131361965) is one above the blank bodyLabel, showing that blank and inline fields
     * share one numbering; whether a field is blank changes only how it is read, not the number it
     * holds.
     */
    @IdRes
    public static final int bottom = 2131361965;

    @IdRes
    public static final int bounce = 2131361966;

    @IdRes
    public static final int braze_content_cards_swipe_container = 2131361970;

    @IdRes
    public static final int braze_feed_swipe_container = 2131361971;

    @IdRes
    public static final int browser_actions_header_text = 2131361972;

    @IdRes
    public static final int browser_actions_menu_item_icon = 2131361973;

    @IdRes
    public static final int browser_actions_menu_item_text = 2131361974;

    @IdRes
    public static final int browser_actions_menu_items = 2131361975;

    @IdRes
    public static final int browser_actions_menu_view = 2131361976;

    @IdRes
    public static final int btnAction = 2131361977;

    @IdRes
    public static final int buttonClose = 2131361980;

    @IdRes
    public static final int buttonPanel = 2131361983;

    @IdRes
    public static final int callMeasure = 2131361987;

    @IdRes
    public static final int cameraAccessFragment = 2131361988;

    @IdRes
    public static final int cancel_action = 2131361990;

    @IdRes
    public static final int cancel_button = 2131361991;

    @IdRes
    public static final int captionText = 2131361999;

    @IdRes
    public static final int carryVelocity = 2131362011;

    @IdRes
    public static final int center = 2131362014;

    @IdRes
    public static final int centerCrop = 2131362015;

    @IdRes
    public static final int centerInside = 2131362017;

    @IdRes
    public static final int chain = 2131362029;

    @IdRes
    public static final int chain2 = 2131362030;

    @IdRes
    public static final int changePrimaryCenterFragment = 2131362033;

    @IdRes
    public static final int checkbox = 2131362035;

    @IdRes
    public static final int checked = 2131362036;

    @IdRes
    public static final int chronometer = 2131362038;

    @IdRes
    public static final int circle_center = 2131362039;

    @IdRes
    public static final int clear_text = 2131362041;

    @IdRes
    public static final int clockwise = 2131362044;

    @IdRes
    public static final int closest = 2131362046;

    @IdRes
    public static final int coil_request_manager = 2131362049;

    /**
     * collapsingToolbar (2131362051) and collapsing_toolbar (2131362052) differ only by case and
     * an underscore yet are two ids one apart; swapping them compiles without complaint but
     * targets a different value.
     */
    @IdRes
    public static final int collapsingToolbar = 2131362051;

    @IdRes
    public static final int collapsing_toolbar = 2131362052;

    /**
     * From here to com_braze_webview_activity_webview (2131362159) the values run without a gap,
     * 107 consecutive ints starting at 2131362053, though as elsewhere no code should depend on
     * that adjacency.
     */
    @IdRes
    public static final int com_braze_captioned_image_card_domain = 2131362053;

    @IdRes
    public static final int com_braze_captioned_image_card_image = 2131362054;

    @IdRes
    public static final int com_braze_captioned_image_card_imageview_stub = 2131362055;

    @IdRes
    public static final int com_braze_captioned_image_card_title_container = 2131362056;

    @IdRes
    public static final int com_braze_captioned_image_description = 2131362057;

    @IdRes
    public static final int com_braze_captioned_image_title = 2131362058;

    @IdRes
    public static final int com_braze_content_cards = 2131362059;

    @IdRes
    public static final int com_braze_content_cards_action_hint = 2131362060;

    @IdRes
    public static final int com_braze_content_cards_captioned_image_card_image = 2131362061;

    @IdRes
    public static final int com_braze_content_cards_captioned_image_card_image_container = 2131362062;

    @IdRes
    public static final int com_braze_content_cards_captioned_image_description = 2131362063;

    @IdRes
    public static final int com_braze_content_cards_captioned_image_title = 2131362064;

    @IdRes
    public static final int com_braze_content_cards_image_only_card_image = 2131362065;

    @IdRes
    public static final int com_braze_content_cards_network_unavailable = 2131362066;

    @IdRes
    public static final int com_braze_content_cards_pinned_icon = 2131362067;

    @IdRes
    public static final int com_braze_content_cards_recycler = 2131362068;

    @IdRes
    public static final int com_braze_content_cards_short_news_card_description = 2131362069;

    @IdRes
    public static final int com_braze_content_cards_short_news_card_image = 2131362070;

    @IdRes
    public static final int com_braze_content_cards_short_news_card_image_container = 2131362071;

    @IdRes
    public static final int com_braze_content_cards_short_news_card_title = 2131362072;

    @IdRes
    public static final int com_braze_content_cards_text_announcement_card_description = 2131362073;

    @IdRes
    public static final int com_braze_content_cards_text_announcement_card_title = 2131362074;

    @IdRes
    public static final int com_braze_content_cards_unread_bar = 2131362075;

    @IdRes
    public static final int com_braze_feed = 2131362076;

    @IdRes
    public static final int com_braze_feed_empty_feed = 2131362077;

    @IdRes
    public static final int com_braze_feed_loading_spinner = 2131362078;

    @IdRes
    public static final int com_braze_feed_network_error = 2131362079;

    @IdRes
    public static final int com_braze_feed_root = 2131362080;

    @IdRes
    public static final int com_braze_feed_transparent_full_bounds_container_view = 2131362081;

    @IdRes
    public static final int com_braze_image_only_card_imageview_stub = 2131362082;

    @IdRes
    public static final int com_braze_inappmessage_button_background_ripple_internal_gradient = 2131362083;

    @IdRes
    public static final int com_braze_inappmessage_full = 2131362084;

    @IdRes
    public static final int com_braze_inappmessage_full_all_content_parent = 2131362085;

    @IdRes
    public static final int com_braze_inappmessage_full_button_dual_one = 2131362086;

    @IdRes
    public static final int com_braze_inappmessage_full_button_dual_two = 2131362087;

    @IdRes
    public static final int com_braze_inappmessage_full_button_layout_dual = 2131362088;

    @IdRes
    public static final int com_braze_inappmessage_full_button_layout_single = 2131362089;

    @IdRes
    public static final int com_braze_inappmessage_full_button_single_one = 2131362090;

    @IdRes
    public static final int com_braze_inappmessage_full_close_button = 2131362091;

    @IdRes
    public static final int com_braze_inappmessage_full_frame = 2131362092;

    @IdRes
    public static final int com_braze_inappmessage_full_header_text = 2131362093;

    @IdRes
    public static final int com_braze_inappmessage_full_imageview = 2131362094;

    @IdRes
    public static final int com_braze_inappmessage_full_message = 2131362095;

    @IdRes
    public static final int com_braze_inappmessage_full_scrollview = 2131362096;

    @IdRes
    public static final int com_braze_inappmessage_full_text_and_button_content_parent = 2131362097;

    @IdRes
    public static final int com_braze_inappmessage_full_text_layout = 2131362098;

    @IdRes
    public static final int com_braze_inappmessage_html = 2131362099;

    @IdRes
    public static final int com_braze_inappmessage_html_full = 2131362100;

    @IdRes
    public static final int com_braze_inappmessage_html_full_webview = 2131362101;

    @IdRes
    public static final int com_braze_inappmessage_html_webview = 2131362102;

    @IdRes
    public static final int com_braze_inappmessage_modal = 2131362103;

    @IdRes
    public static final int com_braze_inappmessage_modal_button_dual_one = 2131362104;

    @IdRes
    public static final int com_braze_inappmessage_modal_button_dual_two = 2131362105;

    @IdRes
    public static final int com_braze_inappmessage_modal_button_layout_dual = 2131362106;

    @IdRes
    public static final int com_braze_inappmessage_modal_button_layout_single = 2131362107;

    @IdRes
    public static final int com_braze_inappmessage_modal_button_single_one = 2131362108;

    @IdRes
    public static final int com_braze_inappmessage_modal_close_button = 2131362109;

    @IdRes
    public static final int com_braze_inappmessage_modal_container = 2131362110;

    @IdRes
    public static final int com_braze_inappmessage_modal_frame = 2131362111;

    @IdRes
    public static final int com_braze_inappmessage_modal_graphic_bound = 2131362112;

    @IdRes
    public static final int com_braze_inappmessage_modal_header_text = 2131362113;

    @IdRes
    public static final int com_braze_inappmessage_modal_icon = 2131362114;

    @IdRes
    public static final int com_braze_inappmessage_modal_image_layout = 2131362115;

    @IdRes
    public static final int com_braze_inappmessage_modal_imageview = 2131362116;

    @IdRes
    public static final int com_braze_inappmessage_modal_message = 2131362117;

    @IdRes
    public static final int com_braze_inappmessage_modal_scrollview = 2131362118;

    @IdRes
    public static final int com_braze_inappmessage_modal_text_and_button_layout = 2131362119;

    @IdRes
    public static final int com_braze_inappmessage_modal_text_layout = 2131362120;

    @IdRes
    public static final int com_braze_inappmessage_slideup = 2131362121;

    @IdRes
    public static final int com_braze_inappmessage_slideup_chevron = 2131362122;

    @IdRes
    public static final int com_braze_inappmessage_slideup_container = 2131362123;

    @IdRes
    public static final int com_braze_inappmessage_slideup_icon = 2131362124;

    @IdRes
    public static final int com_braze_inappmessage_slideup_image_layout = 2131362125;

    @IdRes
    public static final int com_braze_inappmessage_slideup_imageview = 2131362126;

    @IdRes
    public static final int com_braze_inappmessage_slideup_message = 2131362127;

    @IdRes
    public static final int com_braze_inline_image_push_app_icon = 2131362128;

    @IdRes
    public static final int com_braze_inline_image_push_app_name_text = 2131362129;

    @IdRes
    public static final int com_braze_inline_image_push_content_text = 2131362130;

    @IdRes
    public static final int com_braze_inline_image_push_header_text_divider = 2131362131;

    @IdRes
    public static final int com_braze_inline_image_push_layout = 2131362132;

    @IdRes
    public static final int com_braze_inline_image_push_side_image = 2131362133;

    @IdRes
    public static final int com_braze_inline_image_push_text_area = 2131362134;

    @IdRes
    public static final int com_braze_inline_image_push_text_area_header_layout = 2131362135;

    @IdRes
    public static final int com_braze_inline_image_push_time_text = 2131362136;

    @IdRes
    public static final int com_braze_inline_image_push_title_text = 2131362137;

    @IdRes
    public static final int com_braze_inline_image_title_content_layout = 2131362138;

    @IdRes
    public static final int com_braze_newsfeed_item_read_indicator_image_switcher = 2131362139;

    @IdRes
    public static final int com_braze_short_news_card_description = 2131362140;

    @IdRes
    public static final int com_braze_short_news_card_domain = 2131362141;

    @IdRes
    public static final int com_braze_short_news_card_image = 2131362142;

    @IdRes
    public static final int com_braze_short_news_card_imageview_stub = 2131362143;

    @IdRes
    public static final int com_braze_short_news_card_title = 2131362144;

    @IdRes
    public static final int com_braze_story_button_next = 2131362145;

    @IdRes
    public static final int com_braze_story_button_previous = 2131362146;

    @IdRes
    public static final int com_braze_story_full_layout = 2131362147;

    @IdRes
    public static final int com_braze_story_image_view = 2131362148;

    @IdRes
    public static final int com_braze_story_relative_layout = 2131362149;

    @IdRes
    public static final int com_braze_story_text_view = 2131362150;

    @IdRes
    public static final int com_braze_story_text_view_container = 2131362151;

    @IdRes
    public static final int com_braze_story_text_view_small = 2131362152;

    @IdRes
    public static final int com_braze_story_text_view_small_container = 2131362153;

    @IdRes
    public static final int com_braze_stubbed_feed_image_view = 2131362154;

    @IdRes
    public static final int com_braze_stubbed_feed_image_view_parent = 2131362155;

    @IdRes
    public static final int com_braze_text_announcement_card_description = 2131362156;

    @IdRes
    public static final int com_braze_text_announcement_card_domain = 2131362157;

    @IdRes
    public static final int com_braze_text_announcement_card_title = 2131362158;

    @IdRes
    public static final int com_braze_webview_activity_webview = 2131362159;

    @IdRes
    public static final int competitionEntryFragment = 2131362160;

    @IdRes
    public static final int compose_view_saveable_id_tag = 2131362161;

    @IdRes
    public static final int compress = 2131362162;

    /**
     * Same pattern as collapsingToolbar: confirmButton is 2131362163 and confirm_button on the
     * next field is 2131362164, two separate ids.
     */
    @IdRes
    public static final int confirmButton = 2131362163;

    @IdRes
    public static final int confirm_button = 2131362164;

    @IdRes
    public static final int constraint = 2131362165;

    @IdRes
    public static final int consume_window_insets_tag = 2131362166;

    @IdRes
    public static final int container = 2131362167;

    /**
     * Blank final set to 2131362168 in the static block, one above container (2131362167) and one
     * below content (2131362169). Since other classes read it at run time, a change to its
     * assignment takes effect for them without recompiling them, unlike the inline fields around
     * it.
     */
    @IdRes
    public static final int containerPromoTitle;

    @IdRes
    public static final int content = 2131362169;

    @IdRes
    public static final int contentPanel = 2131362170;

    @IdRes
    public static final int contiguous = 2131362172;

    @IdRes
    public static final int continuousVelocity = 2131362174;

    @IdRes
    public static final int coordinator = 2131362175;

    @IdRes
    public static final int cos = 2131362176;

    @IdRes
    public static final int counterclockwise = 2131362177;

    @IdRes
    public static final int cradle = 2131362178;

    @IdRes
    public static final int currentState = 2131362183;

    @IdRes
    public static final int custom = 2131362184;

    @IdRes
    public static final int customPanel = 2131362185;

    @IdRes
    public static final int cut = 2131362186;

    @IdRes
    public static final int dark = 2131362187;

    @IdRes
    public static final int dataBinding = 2131362188;

    @IdRes
    public static final int date_picker_actions = 2131362189;

    @IdRes
    public static final int decelerate = 2131362191;

    @IdRes
    public static final int decelerateAndComplete = 2131362192;

    @IdRes
    public static final int decor_content_parent = 2131362193;

    @IdRes
    public static final int default_activity_button = 2131362194;

    @IdRes
    public static final int deleteAccountActivity = 2131362195;

    @IdRes
    public static final int deleteAccountButton = 2131362196;

    @IdRes
    public static final int deleteAccountFragment = 2131362197;

    @IdRes
    public static final int deletePhoneNumberButton = 2131362199;

    @IdRes
    public static final int delete_account_nav_graph = 2131362200;

    @IdRes
    public static final int deltaRelative = 2131362201;

    @IdRes
    public static final int design_bottom_sheet = 2131362204;

    @IdRes
    public static final int design_menu_item_action_area = 2131362205;

    @IdRes
    public static final int design_menu_item_action_area_stub = 2131362206;

    @IdRes
    public static final int design_menu_item_text = 2131362207;

    @IdRes
    public static final int design_navigation_view = 2131362208;

    @IdRes
    public static final int dialog_button = 2131362210;

    @IdRes
    public static final int disabled = 2131362219;

    @IdRes
    public static final int disjoint = 2131362220;

    @IdRes
    public static final int dragAnticlockwise = 2131362224;

    @IdRes
    public static final int dragClockwise = 2131362225;

    @IdRes
    public static final int dragDown = 2131362226;

    @IdRes
    public static final int dragEnd = 2131362227;

    @IdRes
    public static final int dragLeft = 2131362228;

    @IdRes
    public static final int dragRight = 2131362229;

    @IdRes
    public static final int dragStart = 2131362230;

    @IdRes
    public static final int dragUp = 2131362231;

    @IdRes
    public static final int dropdown_menu = 2131362233;

    @IdRes
    public static final int drumRollFragment = 2131362234;

    @IdRes
    public static final int easeIn = 2131362235;

    @IdRes
    public static final int easeInOut = 2131362236;

    @IdRes
    public static final int easeOut = 2131362237;

    @IdRes
    public static final int east = 2131362238;

    @IdRes
    public static final int edge = 2131362239;

    @IdRes
    public static final int editNameFragment = 2131362240;

    @IdRes
    public static final int edit_query = 2131362241;

    @IdRes
    public static final int edit_text_id = 2131362242;

    @IdRes
    public static final int elastic = 2131362243;

    @IdRes
    public static final int email = 2131362244;

    @IdRes
    public static final int embed = 2131362249;

    @IdRes
    public static final int enabled = 2131362251;

    @IdRes
    public static final int end = 2131362252;

    @IdRes
    public static final int endToStart = 2131362255;

    @IdRes
    public static final int end_padder = 2131362256;

    @IdRes
    public static final int enterVerificationCodeFragment = 2131362263;

    @IdRes
    public static final int escape = 2131362265;

    /**
     * The exo_ fields from here through exo_vr take the 49 consecutive values 2131362268 to
     * 2131362316 in declaration order; each is an ordinary constant and can serve as a case label.
     */
    @IdRes
    public static final int exo_ad_overlay = 2131362268;

    @IdRes
    public static final int exo_artwork = 2131362269;

    @IdRes
    public static final int exo_audio_track = 2131362270;

    @IdRes
    public static final int exo_basic_controls = 2131362271;

    @IdRes
    public static final int exo_bottom_bar = 2131362272;

    @IdRes
    public static final int exo_buffering = 2131362273;

    @IdRes
    public static final int exo_center_controls = 2131362274;

    @IdRes
    public static final int exo_check = 2131362275;

    @IdRes
    public static final int exo_content_frame = 2131362276;

    @IdRes
    public static final int exo_controller = 2131362277;

    @IdRes
    public static final int exo_controller_placeholder = 2131362278;

    @IdRes
    public static final int exo_controls_background = 2131362279;

    @IdRes
    public static final int exo_duration = 2131362280;

    @IdRes
    public static final int exo_error_message = 2131362281;

    @IdRes
    public static final int exo_extra_controls = 2131362282;

    @IdRes
    public static final int exo_extra_controls_scroll_view = 2131362283;

    @IdRes
    public static final int exo_ffwd = 2131362284;

    @IdRes
    public static final int exo_ffwd_with_amount = 2131362285;

    @IdRes
    public static final int exo_fullscreen = 2131362286;

    @IdRes
    public static final int exo_icon = 2131362287;

    @IdRes
    public static final int exo_main_text = 2131362288;

    @IdRes
    public static final int exo_minimal_controls = 2131362289;

    @IdRes
    public static final int exo_minimal_fullscreen = 2131362290;

    @IdRes
    public static final int exo_next = 2131362291;

    @IdRes
    public static final int exo_overflow_hide = 2131362292;

    @IdRes
    public static final int exo_overflow_show = 2131362293;

    @IdRes
    public static final int exo_overlay = 2131362294;

    @IdRes
    public static final int exo_pause = 2131362295;

    @IdRes
    public static final int exo_play = 2131362296;

    @IdRes
    public static final int exo_play_pause = 2131362297;

    @IdRes
    public static final int exo_playback_speed = 2131362298;

    @IdRes
    public static final int exo_position = 2131362299;

    @IdRes
    public static final int exo_prev = 2131362300;

    @IdRes
    public static final int exo_progress = 2131362301;

    @IdRes
    public static final int exo_progress_placeholder = 2131362302;

    @IdRes
    public static final int exo_repeat_toggle = 2131362303;

    @IdRes
    public static final int exo_rew = 2131362304;

    @IdRes
    public static final int exo_rew_with_amount = 2131362305;

    @IdRes
    public static final int exo_settings = 2131362306;

    @IdRes
    public static final int exo_settings_listview = 2131362307;

    @IdRes
    public static final int exo_shuffle = 2131362308;

    @IdRes
    public static final int exo_shutter = 2131362309;

    @IdRes
    public static final int exo_sub_text = 2131362310;

    @IdRes
    public static final int exo_subtitle = 2131362311;

    @IdRes
    public static final int exo_subtitles = 2131362312;

    @IdRes
    public static final int exo_text = 2131362313;

    @IdRes
    public static final int exo_time = 2131362314;

    @IdRes
    public static final int exo_track_selection_view = 2131362315;

    @IdRes
    public static final int exo_vr = 2131362316;

    @IdRes
    public static final int expand_activities_button = 2131362317;

    @IdRes
    public static final int expanded_menu = 2131362318;

    @IdRes
    public static final int fade = 2131362321;

    @IdRes
    public static final int fill = 2131362323;

    @IdRes
    public static final int filled = 2131362326;

    @IdRes
    public static final int fit = 2131362328;

    @IdRes
    public static final int fitCenter = 2131362329;

    @IdRes
    public static final int fitEnd = 2131362330;

    @IdRes
    public static final int fitStart = 2131362331;

    @IdRes
    public static final int fitXY = 2131362333;

    @IdRes
    public static final int fixed = 2131362334;

    @IdRes
    public static final int fixed_height = 2131362335;

    @IdRes
    public static final int fixed_width = 2131362336;

    @IdRes
    public static final int flip = 2131362337;

    @IdRes
    public static final int floating = 2131362338;

    @IdRes
    public static final int follow_system = 2131362339;

    @IdRes
    public static final int footer = 2131362340;

    @IdRes
    public static final int footerNote = 2131362341;

    @IdRes
    public static final int forever = 2131362343;

    @IdRes
    public static final int fragment_container = 2131362344;

    @IdRes
    public static final int fragment_container_view_tag = 2131362345;

    @IdRes
    public static final int frost = 2131362348;

    @IdRes
    public static final int fullscreen_header = 2131362349;

    @IdRes
    public static final int ghost_view = 2131362354;

    @IdRes
    public static final int ghost_view_holder = 2131362355;

    @IdRes
    public static final int glide_custom_view_target_tag = 2131362361;

    @IdRes
    public static final int gone = 2131362362;

    @IdRes
    public static final int group_divider = 2131362366;

    @IdRes
    public static final int guideline = 2131362369;

    @IdRes
    public static final int guidelineEnd = 2131362370;

    @IdRes
    public static final int guidelineStart = 2131362371;

    @IdRes
    public static final int hardware = 2131362372;

    @IdRes
    public static final int header = 2131362373;

    @IdRes
    public static final int header_title = 2131362374;

    /**
     * Blank final receiving 2131362376 from the static block; by value it lies between
     * header_title (2131362374) and hide_ime_id (2131362379).
     */
    @IdRes
    public static final int heroImage;

    @IdRes
    public static final int hide_ime_id = 2131362379;

    @IdRes
    public static final int hide_in_inspector_tag = 2131362380;

    @IdRes
    public static final int hint = 2131362382;

    @IdRes
    public static final int hintEmail = 2131362383;

    @IdRes
    public static final int hintName = 2131362384;

    @IdRes
    public static final int hintPhone = 2131362385;

    @IdRes
    public static final int home = 2131362386;

    @IdRes
    public static final int honorRequest = 2131362388;

    @IdRes
    public static final int horizontal_only = 2131362389;

    @IdRes
    public static final int hotSpotCountryCode = 2131362390;

    @IdRes
    public static final int hybrid = 2131362391;

    @IdRes
    public static final int icon = 2131362392;

    @IdRes
    public static final int iconImage = 2131362394;

    @IdRes
    public static final int icon_group = 2131362396;

    @IdRes
    public static final int icon_only = 2131362397;

    @IdRes
    public static final int ignore = 2131362399;

    @IdRes
    public static final int ignoreRequest = 2131362400;

    /**
     * image is blank (2131362401) while imageChevron and imageIcon just after it are constants
     * 2131362402 and 2131362403, so a switch over these three ids can list the latter two as cases
     * but must test image with an if.
     */
    @IdRes
    public static final int image;

    @IdRes
    public static final int imageChevron = 2131362402;

    @IdRes
    public static final int imageIcon = 2131362403;

    @IdRes
    public static final int immediateStop = 2131362404;

    @IdRes
    public static final int included = 2131362406;

    @IdRes
    public static final int indeterminate = 2131362407;

    @IdRes
    public static final int info = 2131362408;

    @IdRes
    public static final int inputCode = 2131362410;

    @IdRes
    public static final int inputCountryCode = 2131362412;

    @IdRes
    public static final int inputCountryCodeLayout = 2131362413;

    @IdRes
    public static final int inputEmailAddress = 2131362419;

    @IdRes
    public static final int inputEmailLayout = 2131362420;

    /**
     * Declared before inputFirstName, yet its value 2131362423 is one above inputFirstName's
     * 2131362422, so declaration order does not follow value order for this pair;
     * inputLastNameLayout and inputNameLayout below repeat the pattern.
     */
    @IdRes
    public static final int inputFirstNameLayout;

    @IdRes
    public static final int inputFirstName = 2131362422;

    /**
     * Blank final, 2131362426 from the static block; inputLastName on the next field is the
     * constant 2131362425, one lower.
     */
    @IdRes
    public static final int inputLastNameLayout;

    @IdRes
    public static final int inputLastName = 2131362425;

    /**
     * Blank final, 2131362429 from the static block; inputName on the next field is the constant
     * 2131362428, one lower.
     */
    @IdRes
    public static final int inputNameLayout;

    @IdRes
    public static final int inputName = 2131362428;

    @IdRes
    public static final int inputPhoneNumber = 2131362433;

    @IdRes
    public static final int inputPhoneNumberLayout = 2131362434;

    @IdRes
    public static final int inputSMSCodeLayout = 2131362435;

    @IdRes
    public static final int inputState = 2131362437;

    @IdRes
    public static final int inspection_slot_table_set = 2131362439;

    @IdRes
    public static final int instantDrawSuccess = 2131362440;

    @IdRes
    public static final int instantDrawUnlucky = 2131362441;

    @IdRes
    public static final int instantDrawValidationError = 2131362442;

    @IdRes
    public static final int invisible = 2131362443;

    @IdRes
    public static final int inward = 2131362445;

    @IdRes
    public static final int italic = 2131362447;

    @IdRes
    public static final int item_touch_helper_previous_elevation = 2131362451;

    @IdRes
    public static final int jumpToEnd = 2131362452;

    @IdRes
    public static final int jumpToStart = 2131362453;

    @IdRes
    public static final int labelMessage = 2131362459;

    @IdRes
    public static final int labelTitle = 2131362463;

    @IdRes
    public static final int labeled = 2131362466;

    @IdRes
    public static final int layout = 2131362467;

    @IdRes
    public static final int layoutAuStates = 2131362468;

    @IdRes
    public static final int layoutContainer = 2131362470;

    @IdRes
    public static final int left = 2131362475;

    @IdRes
    public static final int leftToRight = 2131362477;

    @IdRes
    public static final int legacy = 2131362478;

    @IdRes
    public static final int light = 2131362480;

    @IdRes
    public static final int line1 = 2131362481;

    @IdRes
    public static final int line3 = 2131362482;

    @IdRes
    public static final int linear = 2131362483;

    @IdRes
    public static final int listMode = 2131362484;

    @IdRes
    public static final int list_item = 2131362485;

    @IdRes
    public static final int locationRationaleFragment = 2131362496;

    /**
     * Blank final receiving 2131362500; lottie_layer_name right after it is the inline constant
     * 2131362501.
     */
    @IdRes
    public static final int logo;

    @IdRes
    public static final int lottie_layer_name = 2131362501;

    @IdRes
    public static final int m3_side_sheet = 2131362506;

    @IdRes
    public static final int marginSpacer = 2131362508;

    @IdRes
    public static final int markdown_content_view = 2131362509;

    @IdRes
    public static final int markdown_content_webview_inner_webview = 2131362510;

    @IdRes
    public static final int markdown_view = 2131362511;

    @IdRes
    public static final int marquee = 2131362514;

    @IdRes
    public static final int masked = 2131362515;

    @IdRes
    public static final int match_constraint = 2131362516;

    @IdRes
    public static final int match_parent = 2131362517;

    /**
     * The material_ fields from here through material_value_index occupy the 20 consecutive values
     * 2131362518 to 2131362537.
     */
    @IdRes
    public static final int material_clock_display = 2131362518;

    @IdRes
    public static final int material_clock_display_and_toggle = 2131362519;

    @IdRes
    public static final int material_clock_face = 2131362520;

    @IdRes
    public static final int material_clock_hand = 2131362521;

    @IdRes
    public static final int material_clock_level = 2131362522;

    @IdRes
    public static final int material_clock_period_am_button = 2131362523;

    @IdRes
    public static final int material_clock_period_pm_button = 2131362524;

    @IdRes
    public static final int material_clock_period_toggle = 2131362525;

    @IdRes
    public static final int material_hour_text_input = 2131362526;

    @IdRes
    public static final int material_hour_tv = 2131362527;

    @IdRes
    public static final int material_label = 2131362528;

    @IdRes
    public static final int material_minute_text_input = 2131362529;

    @IdRes
    public static final int material_minute_tv = 2131362530;

    @IdRes
    public static final int material_textinput_timepicker = 2131362531;

    @IdRes
    public static final int material_timepicker_cancel_button = 2131362532;

    @IdRes
    public static final int material_timepicker_container = 2131362533;

    @IdRes
    public static final int material_timepicker_mode_button = 2131362534;

    @IdRes
    public static final int material_timepicker_ok_button = 2131362535;

    @IdRes
    public static final int material_timepicker_view = 2131362536;

    @IdRes
    public static final int material_value_index = 2131362537;

    @IdRes
    public static final int matrix = 2131362538;

    @IdRes
    public static final int media_actions = 2131362539;

    @IdRes
    public static final int media_controller_compat_view_tag = 2131362540;

    @IdRes
    public static final int memberCardFragment = 2131362541;

    @IdRes
    public static final int memberIdDivider = 2131362542;

    @IdRes
    public static final int memberIdView = 2131362543;

    @IdRes
    public static final int member_card_nav_graph = 2131362545;

    @IdRes
    public static final int menuRecyclerView = 2131362546;

    @IdRes
    public static final int message = 2131362549;

    @IdRes
    public static final int messageAndList = 2131362550;

    @IdRes
    public static final int middle = 2131362553;

    @IdRes
    public static final int mini = 2131362554;

    @IdRes
    public static final int month_grid = 2131362555;

    @IdRes
    public static final int month_navigation_bar = 2131362556;

    @IdRes
    public static final int month_navigation_fragment_toggle = 2131362557;

    @IdRes
    public static final int month_navigation_next = 2131362558;

    @IdRes
    public static final int month_navigation_previous = 2131362559;

    @IdRes
    public static final int month_title = 2131362560;

    @IdRes
    public static final int motion_base = 2131362561;

    /**
     * The mtrl_ fields from here through mtrl_view_tag_bottom_padding take the 23 consecutive
     * values 2131362562 to 2131362584.
     */
    @IdRes
    public static final int mtrl_anchor_parent = 2131362562;

    @IdRes
    public static final int mtrl_calendar_day_selector_frame = 2131362563;

    @IdRes
    public static final int mtrl_calendar_days_of_week = 2131362564;

    @IdRes
    public static final int mtrl_calendar_frame = 2131362565;

    @IdRes
    public static final int mtrl_calendar_main_pane = 2131362566;

    @IdRes
    public static final int mtrl_calendar_months = 2131362567;

    @IdRes
    public static final int mtrl_calendar_selection_frame = 2131362568;

    @IdRes
    public static final int mtrl_calendar_text_input_frame = 2131362569;

    @IdRes
    public static final int mtrl_calendar_year_selector_frame = 2131362570;

    @IdRes
    public static final int mtrl_card_checked_layer_id = 2131362571;

    @IdRes
    public static final int mtrl_child_content_container = 2131362572;

    @IdRes
    public static final int mtrl_internal_children_alpha_tag = 2131362573;

    @IdRes
    public static final int mtrl_motion_snapshot_view = 2131362574;

    @IdRes
    public static final int mtrl_picker_fullscreen = 2131362575;

    @IdRes
    public static final int mtrl_picker_header = 2131362576;

    @IdRes
    public static final int mtrl_picker_header_selection_text = 2131362577;

    @IdRes
    public static final int mtrl_picker_header_title_and_selection = 2131362578;

    @IdRes
    public static final int mtrl_picker_header_toggle = 2131362579;

    @IdRes
    public static final int mtrl_picker_text_input_date = 2131362580;

    @IdRes
    public static final int mtrl_picker_text_input_range_end = 2131362581;

    @IdRes
    public static final int mtrl_picker_text_input_range_start = 2131362582;

    @IdRes
    public static final int mtrl_picker_title_text = 2131362583;

    @IdRes
    public static final int mtrl_view_tag_bottom_padding = 2131362584;

    @IdRes
    public static final int multiply = 2131362585;

    @IdRes
    public static final int nav_controller_view_tag = 2131362587;

    @IdRes
    public static final int nav_host_fragment = 2131362588;

    @IdRes
    public static final int nav_host_fragment_container = 2131362589;

    @IdRes
    public static final int navigation_bar_item_active_indicator_view = 2131362590;

    @IdRes
    public static final int navigation_bar_item_icon_container = 2131362591;

    @IdRes
    public static final int navigation_bar_item_icon_view = 2131362592;

    @IdRes
    public static final int navigation_bar_item_labels_group = 2131362593;

    @IdRes
    public static final int navigation_bar_item_large_label_view = 2131362594;

    @IdRes
    public static final int navigation_bar_item_small_label_view = 2131362595;

    @IdRes
    public static final int navigation_header_container = 2131362596;

    @IdRes
    public static final int never = 2131362597;

    @IdRes
    public static final int neverCompleteToEnd = 2131362598;

    @IdRes
    public static final int neverCompleteToStart = 2131362599;

    @IdRes
    public static final int noState = 2131362603;

    @IdRes
    public static final int none = 2131362604;

    @IdRes
    public static final int normal = 2131362605;

    @IdRes
    public static final int north = 2131362606;

    @IdRes
    public static final int notificationPreference = 2131362608;

    @IdRes
    public static final int notificationPreferenceDetails = 2131362609;

    @IdRes
    public static final int notificationPreferenceFragment = 2131362610;

    @IdRes
    public static final int notification_background = 2131362611;

    @IdRes
    public static final int notification_main_column = 2131362612;

    @IdRes
    public static final int notification_main_column_container = 2131362613;

    @IdRes
    public static final int off = 2131362616;

    @IdRes
    public static final int on = 2131362617;

    @IdRes
    public static final int onAttachStateChangeListener = 2131362618;

    @IdRes
    public static final int onDateChanged = 2131362619;

    @IdRes
    public static final int open_button = 2131362626;

    /**
     * The 14 open_search_ fields from here through open_search_view_toolbar_container run from
     * 2131362627 to 2131362640 without a gap.
     */
    @IdRes
    public static final int open_search_bar_text_view = 2131362627;

    @IdRes
    public static final int open_search_view_background = 2131362628;

    @IdRes
    public static final int open_search_view_clear_button = 2131362629;

    @IdRes
    public static final int open_search_view_content_container = 2131362630;

    @IdRes
    public static final int open_search_view_divider = 2131362631;

    @IdRes
    public static final int open_search_view_dummy_toolbar = 2131362632;

    @IdRes
    public static final int open_search_view_edit_text = 2131362633;

    @IdRes
    public static final int open_search_view_header_container = 2131362634;

    @IdRes
    public static final int open_search_view_root = 2131362635;

    @IdRes
    public static final int open_search_view_scrim = 2131362636;

    @IdRes
    public static final int open_search_view_search_prefix = 2131362637;

    @IdRes
    public static final int open_search_view_status_bar_spacer = 2131362638;

    @IdRes
    public static final int open_search_view_toolbar = 2131362639;

    @IdRes
    public static final int open_search_view_toolbar_container = 2131362640;

    @IdRes
    public static final int outline = 2131362641;

    @IdRes
    public static final int outward = 2131362642;

    @IdRes
    public static final int overshoot = 2131362643;

    @IdRes
    public static final int packed = 2131362644;

    @IdRes
    public static final int parallax = 2131362645;

    @IdRes
    public static final int parent = 2131362646;

    @IdRes
    public static final int parentPanel = 2131362647;

    @IdRes
    public static final int parentRelative = 2131362648;

    @IdRes
    public static final int parent_matrix = 2131362649;

    @IdRes
    public static final int password_toggle = 2131362660;

    @IdRes
    public static final int path = 2131362661;

    @IdRes
    public static final int pathRelative = 2131362662;

    @IdRes
    public static final int percent = 2131362664;

    /**
     * permissionDisclaimer and permissionMessage are both blank, set to 2131362665 and 2131362666
     * in the static block, between percent (2131362664) and personalDetailsFragment (2131362667).
     */
    @IdRes
    public static final int permissionDisclaimer;

    /**
     * Blank final 2131362666 from the static block; like permissionDisclaimer, other classes read
     * its current value at run time instead of an inlined copy.
     */
    @IdRes
    public static final int permissionMessage;

    @IdRes
    public static final int personalDetailsFragment = 2131362667;

    @IdRes
    public static final int pin = 2131362668;

    @IdRes
    public static final int position = 2131362674;

    @IdRes
    public static final int postLayout = 2131362675;

    @IdRes
    public static final int pressed = 2131362676;

    @IdRes
    public static final int primaryButton = 2131362678;

    @IdRes
    public static final int profileFragment = 2131362683;

    /**
     * progress_bar is blank (2131362685) while progress_circular, progress_horizontal and
     * progress_indicator are constants 2131362686 to 2131362688, so only those three can appear as
     * switch case labels.
     */
    @IdRes
    public static final int progress_bar;

    @IdRes
    public static final int progress_circular = 2131362686;

    @IdRes
    public static final int progress_horizontal = 2131362687;

    @IdRes
    public static final int progress_indicator = 2131362688;

    /**
     * promoButton through promoTitleText are four consecutive blank finals with values 2131362689
     * to 2131362692, assigned in that same order in the static block.
     */
    @IdRes
    public static final int promoButton;

    /**
     * Blank final, 2131362690 from the static block, one above promoButton.
     */
    @IdRes
    public static final int promoDescriptionText;

    /**
     * Blank final, 2131362691 from the static block.
     */
    @IdRes
    public static final int promoImage;

    /**
     * Blank final, 2131362692 from the static block, the last of the four promo fields.
     */
    @IdRes
    public static final int promoTitleText;

    /**
     * promo_tile_root (2131362693) is one above promoTitleText but is an inline constant, so among
     * these five adjacent values only this one can be a case label.
     */
    @IdRes
    public static final int promo_tile_root = 2131362693;

    @IdRes
    public static final int promosFragment = 2131362694;

    @IdRes
    public static final int promosLoadingFragment = 2131362695;

    /**
     * Blank final 2131362696, between promosLoadingFragment (2131362695) and
     * promotionEntryFragment (2131362697), both of which are inline constants.
     */
    @IdRes
    public static final int promos_nav_graph;

    @IdRes
    public static final int promotionEntryFragment = 2131362697;

    @IdRes
    public static final int promotion_entry_nav_graph = 2131362698;

    @IdRes
    public static final int radio = 2131362700;

    @IdRes
    public static final int rectangles = 2131362703;

    @IdRes
    public static final int redeemButton = 2131362705;

    @IdRes
    public static final int report_drawn = 2131362714;

    /**
     * Blank final 2131362715 from the static block; restart on the next field is the constant
     * 2131362717.
     */
    @IdRes
    public static final int requestPermissionButton;

    @IdRes
    public static final int restart = 2131362717;

    @IdRes
    public static final int resultButtonLayout = 2131362718;

    @IdRes
    public static final int resultView = 2131362719;

    @IdRes
    public static final int reverse = 2131362720;

    @IdRes
    public static final int reverseSawtooth = 2131362721;

    @IdRes
    public static final int right = 2131362725;

    @IdRes
    public static final int rightToLeft = 2131362727;

    @IdRes
    public static final int right_icon = 2131362728;

    @IdRes
    public static final int right_side = 2131362729;

    @IdRes
    public static final int rounded = 2131362731;

    @IdRes
    public static final int row_index_key = 2131362732;

    @IdRes
    public static final int satellite = 2131362734;

    @IdRes
    public static final int save_non_transition_alpha = 2131362735;

    @IdRes
    public static final int save_overlay_view = 2131362736;

    @IdRes
    public static final int sawtooth = 2131362737;

    @IdRes
    public static final int scale = 2131362738;

    @IdRes
    public static final int scanner = 2131362739;

    @IdRes
    public static final int scannerFragment = 2131362740;

    @IdRes
    public static final int scanner_nav_graph = 2131362741;

    @IdRes
    public static final int screen = 2131362742;

    @IdRes
    public static final int scrollIndicatorDown = 2131362744;

    @IdRes
    public static final int scrollIndicatorUp = 2131362745;

    @IdRes
    public static final int scrollView = 2131362747;

    @IdRes
    public static final int scroll_container = 2131362750;

    @IdRes
    public static final int scrollable = 2131362751;

    @IdRes
    public static final int search_badge = 2131362752;

    @IdRes
    public static final int search_bar = 2131362753;

    @IdRes
    public static final int search_bar_layout = 2131362754;

    @IdRes
    public static final int search_bar_view = 2131362755;

    @IdRes
    public static final int search_button = 2131362756;

    @IdRes
    public static final int search_close_btn = 2131362757;

    @IdRes
    public static final int search_edit_frame = 2131362758;

    @IdRes
    public static final int search_go_btn = 2131362759;

    @IdRes
    public static final int search_mag_icon = 2131362760;

    @IdRes
    public static final int search_plate = 2131362761;

    @IdRes
    public static final int search_src_text = 2131362762;

    @IdRes
    public static final int search_voice_btn = 2131362763;

    @IdRes
    public static final int secondaryButton = 2131362764;

    @IdRes
    public static final int select_dialog_listview = 2131362765;

    @IdRes
    public static final int selected = 2131362766;

    @IdRes
    public static final int selection_type = 2131362768;

    @IdRes
    public static final int sharedValueSet = 2131362772;

    @IdRes
    public static final int sharedValueUnset = 2131362773;

    @IdRes
    public static final int shortcut = 2131362774;

    /**
     * The nine show fields from here through showValidationError are all blank finals. Their
     * values, 2131362775 to 2131362788, have gaps, for example showCompetitionEntry at 2131362775
     * then showDrumRoll at 2131362777, so they too must be referenced by name.
     */
    @IdRes
    public static final int showCompetitionEntry;

    @IdRes
    public static final int showDrumRoll;

    @IdRes
    public static final int showEditName;

    @IdRes
    public static final int showLocationRationale;

    @IdRes
    public static final int showPersonalDetails;

    /**
     * Blank final 2131362783, one above showPersonalDetails and one below showSuccess.
     */
    @IdRes
    public static final int showPromosResult;

    @IdRes
    public static final int showSuccess;

    @IdRes
    public static final int showUnlucky;

    /**
     * Blank final 2131362788, the highest of the show values; showUnlucky before it is 2131362786.
     */
    @IdRes
    public static final int showValidationError;

    /**
     * sin (2131362791) is an inline constant again, three above showValidationError's 2131362788.
     */
    @IdRes
    public static final int sin = 2131362791;

    @IdRes
    public static final int skipped = 2131362793;

    @IdRes
    public static final int slide = 2131362794;

    @IdRes
    public static final int sliding_pane_detail_container = 2131362795;

    @IdRes
    public static final int sliding_pane_layout = 2131362796;

    @IdRes
    public static final int snackbar_action = 2131362797;

    @IdRes
    public static final int snackbar_text = 2131362798;

    @IdRes
    public static final int software = 2131362801;

    @IdRes
    public static final int south = 2131362802;

    @IdRes
    public static final int spacer = 2131362803;

    @IdRes
    public static final int special_effects_controller_view_tag = 2131362804;

    @IdRes
    public static final int spherical_gl_surface_view = 2131362805;

    @IdRes
    public static final int splashscreen_icon_view = 2131362806;

    @IdRes
    public static final int spline = 2131362807;

    @IdRes
    public static final int split_action_bar = 2131362808;

    @IdRes
    public static final int spread = 2131362809;

    @IdRes
    public static final int spread_inside = 2131362810;

    @IdRes
    public static final int spring = 2131362811;

    @IdRes
    public static final int square = 2131362812;

    @IdRes
    public static final int src_atop = 2131362813;

    @IdRes
    public static final int src_in = 2131362814;

    @IdRes
    public static final int src_over = 2131362815;

    @IdRes
    public static final int standard = 2131362818;

    @IdRes
    public static final int start = 2131362819;

    @IdRes
    public static final int startHorizontal = 2131362822;

    @IdRes
    public static final int startToEnd = 2131362823;

    @IdRes
    public static final int startVertical = 2131362824;

    @IdRes
    public static final int staticLayout = 2131362828;

    @IdRes
    public static final int staticPostLayout = 2131362829;

    @IdRes
    public static final int status_bar_latest_event_content = 2131362831;

    @IdRes
    public static final int stop = 2131362834;

    @IdRes
    public static final int stretch = 2131362851;

    @IdRes
    public static final int submenuarrow = 2131362853;

    @IdRes
    public static final int submit_area = 2131362854;

    /**
     * Blank final 2131362855, between submit_area (2131362854) and surface_view (2131362858).
     */
    @IdRes
    public static final int subtitle;

    @IdRes
    public static final int surface_view = 2131362858;

    @IdRes
    public static final int switchToggle = 2131362860;

    @IdRes
    public static final int tabMode = 2131362861;

    /**
     * tag and the 13 tag_ fields after it hold the 14 consecutive values 2131362862 to 2131362875.
     */
    @IdRes
    public static final int tag = 2131362862;

    @IdRes
    public static final int tag_accessibility_actions = 2131362863;

    @IdRes
    public static final int tag_accessibility_clickable_spans = 2131362864;

    @IdRes
    public static final int tag_accessibility_heading = 2131362865;

    @IdRes
    public static final int tag_accessibility_pane_title = 2131362866;

    @IdRes
    public static final int tag_on_apply_window_listener = 2131362867;

    @IdRes
    public static final int tag_on_receive_content_listener = 2131362868;

    @IdRes
    public static final int tag_on_receive_content_mime_types = 2131362869;

    @IdRes
    public static final int tag_screen_reader_focusable = 2131362870;

    @IdRes
    public static final int tag_state_description = 2131362871;

    @IdRes
    public static final int tag_transition_group = 2131362872;

    @IdRes
    public static final int tag_unhandled_key_event_manager = 2131362873;

    @IdRes
    public static final int tag_unhandled_key_listeners = 2131362874;

    @IdRes
    public static final int tag_window_insets_animation_callback = 2131362875;

    /**
     * Blank final 2131362877 from the static block; terms_toolbar next is the constant 2131362879.
     */
    @IdRes
    public static final int termsAndConditionsText;

    @IdRes
    public static final int terms_toolbar = 2131362879;

    @IdRes
    public static final int terrain = 2131362880;

    @IdRes
    public static final int tertiaryButton = 2131362881;

    @IdRes
    public static final int text = 2131362882;

    @IdRes
    public static final int text2 = 2131362883;

    @IdRes
    public static final int textBoldTitle = 2131362884;

    @IdRes
    public static final int textDetails = 2131362889;

    @IdRes
    public static final int textMessage = 2131362892;

    @IdRes
    public static final int textSpacerNoButtons = 2131362894;

    @IdRes
    public static final int textSpacerNoTitle = 2131362895;

    @IdRes
    public static final int textTitle = 2131362897;

    @IdRes
    public static final int textWatcher = 2131362899;

    @IdRes
    public static final int text_input_end_icon = 2131362900;

    @IdRes
    public static final int text_input_error_icon = 2131362901;

    @IdRes
    public static final int text_input_start_icon = 2131362902;

    @IdRes
    public static final int textinput_counter = 2131362903;

    @IdRes
    public static final int textinput_error = 2131362904;

    @IdRes
    public static final int textinput_helper_text = 2131362905;

    @IdRes
    public static final int textinput_placeholder = 2131362906;

    @IdRes
    public static final int textinput_prefix_text = 2131362907;

    @IdRes
    public static final int textinput_suffix_text = 2131362908;

    @IdRes
    public static final int texture_view = 2131362909;

    @IdRes
    public static final int time = 2131362912;

    /**
     * title is blank (2131362913), titleDividerNoCustom after it is a constant (2131362914) and
     * titleLabel is blank again (2131362915), so the three adjacent values alternate between
     * run-time and compile-time access.
     */
    @IdRes
    public static final int title;

    @IdRes
    public static final int titleDividerNoCustom = 2131362914;

    /**
     * Blank final 2131362915 from the static block; title_template after it is the constant
     * 2131362917.
     */
    @IdRes
    public static final int titleLabel;

    @IdRes
    public static final int title_template = 2131362917;

    @IdRes
    public static final int toolbar = 2131362921;

    @IdRes
    public static final int toolbarLayout = 2131362922;

    @IdRes
    public static final int top = 2131362923;

    @IdRes
    public static final int topPanel = 2131362924;

    @IdRes
    public static final int torch = 2131362925;

    @IdRes
    public static final int touch_outside = 2131362926;

    @IdRes
    public static final int transition_clip = 2131362931;

    @IdRes
    public static final int transition_current_scene = 2131362932;

    @IdRes
    public static final int transition_image_transform = 2131362933;

    @IdRes
    public static final int transition_layout_save = 2131362934;

    @IdRes
    public static final int transition_pause_alpha = 2131362935;

    @IdRes
    public static final int transition_position = 2131362936;

    @IdRes
    public static final int transition_scene_layoutid_cache = 2131362937;

    @IdRes
    public static final int transition_transform = 2131362938;

    @IdRes
    public static final int triangle = 2131362939;

    @IdRes
    public static final int unchecked = 2131362940;

    @IdRes
    public static final int uniform = 2131362941;

    @IdRes
    public static final int unlabeled = 2131362942;

    @IdRes
    public static final int up = 2131362943;

    @IdRes
    public static final int verifyCodeButton = 2131362952;

    @IdRes
    public static final int vertical_only = 2131362953;

    @IdRes
    public static final int video_decoder_gl_surface_view = 2131362954;

    @IdRes
    public static final int view_offset_helper = 2131362959;

    @IdRes
    public static final int view_transition = 2131362961;

    @IdRes
    public static final int view_tree_lifecycle_owner = 2131362962;

    @IdRes
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131362963;

    @IdRes
    public static final int view_tree_saved_state_registry_owner = 2131362964;

    @IdRes
    public static final int view_tree_view_model_store_owner = 2131362965;

    @IdRes
    public static final int visible = 2131362966;

    @IdRes
    public static final int visible_removing_fragment_view_tag = 2131362967;

    @IdRes
    public static final int webView = 2131362969;

    @IdRes
    public static final int west = 2131362973;

    /**
     * Listed after west (2131362973) and before when_playing (2131362981) with value 2131362975,
     * so it stays in ascending order by value although its spelling falls outside the alphabetical
     * run.
     */
    @IdRes
    public static final int jalrovia_member = 2131362975;

    @IdRes
    public static final int when_playing = 2131362981;

    @IdRes
    public static final int wide = 2131362982;

    @IdRes
    public static final int with_icon = 2131362986;

    @IdRes
    public static final int withinBounds = 2131362987;

    @IdRes
    public static final int wrap = 2131362988;

    @IdRes
    public static final int wrap_content = 2131362989;

    @IdRes
    public static final int wrap_content_constrained = 2131362990;

    @IdRes
    public static final int wrapped_composition_tag = 2131362991;

    @IdRes
    public static final int x_left = 2131362992;

    @IdRes
    public static final int x_right = 2131362993;

    @IdRes
    public static final int zoom = 2131362994;

    /**
     * The zxing_ fields from here to the end take the 13 consecutive values 2131362995 to
     * 2131363007.
     */
    @IdRes
    public static final int zxing_back_button = 2131362995;

    @IdRes
    public static final int zxing_barcode_scanner = 2131362996;

    @IdRes
    public static final int zxing_barcode_surface = 2131362997;

    @IdRes
    public static final int zxing_camera_closed = 2131362998;

    @IdRes
    public static final int zxing_camera_error = 2131362999;

    @IdRes
    public static final int zxing_decode = 2131363000;

    @IdRes
    public static final int zxing_decode_failed = 2131363001;

    @IdRes
    public static final int zxing_decode_succeeded = 2131363002;

    @IdRes
    public static final int zxing_possible_result_points = 2131363003;

    @IdRes
    public static final int zxing_preview_failed = 2131363004;

    @IdRes
    public static final int zxing_prewiew_size_ready = 2131363005;

    @IdRes
    public static final int zxing_status_view = 2131363006;

    /**
     * Every value in this class, inline or from the static block, is a positive int, so 0 or any
     * negative number can never equal one of these ids.
     */
    @IdRes
    public static final int zxing_viewfinder_view = 2131363007;

    // Assigned here rather than inline, so these ids are not compile-time constants.
    static {
        // The block runs once, when R$id is initialized; reading an inline constant from another
        // class does not cause that, but the first read of any blank field here does. Each blank
        // final must be assigned exactly once by the end of this block, so dropping or duplicating
        // a line is a compile error.
        actionBarrier = 2131361846;
        bodyLabel = 2131361964;
        // Each assignment stores only a literal and none reads another field, so the order of
        // lines in this block does not affect any result.
        containerPromoTitle = 2131362168;
        heroImage = 2131362376;
        image = 2131362401;
        inputFirstNameLayout = 2131362423;
        inputLastNameLayout = 2131362426;
        inputNameLayout = 2131362429;
        logo = 2131362500;
        permissionDisclaimer = 2131362665;
        permissionMessage = 2131362666;
        progress_bar = 2131362685;
        // The four promo assignments follow declaration order, giving promoButton through
        // promoTitleText the values 2131362689 to 2131362692.
        promoButton = 2131362689;
        promoDescriptionText = 2131362690;
        promoImage = 2131362691;
        promoTitleText = 2131362692;
        promos_nav_graph = 2131362696;
        requestPermissionButton = 2131362715;
        // The show assignments hold values with gaps between them, matching the numbers noted at
        // their declarations.
        showCompetitionEntry = 2131362775;
        showDrumRoll = 2131362777;
        showEditName = 2131362778;
        showLocationRationale = 2131362781;
        showPersonalDetails = 2131362782;
        showPromosResult = 2131362783;
        showSuccess = 2131362784;
        showUnlucky = 2131362786;
        showValidationError = 2131362788;
        // subtitle is assigned here even though the inline constant submit_area (2131362854) is
        // declared just before it.
        subtitle = 2131362855;
        termsAndConditionsText = 2131362877;
        // title and titleLabel are assigned 2131362913 and 2131362915; the constant
        // titleDividerNoCustom (2131362914) between them is set inline at its declaration.
        title = 2131362913;
        titleLabel = 2131362915;
    }

    /**
     * Empty private constructor that blocks instantiation from outside the class; an instance
     * would carry no state, since every field is static.
     */
    private R$id() {
    }
}

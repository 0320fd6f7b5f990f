/*
 * Holds 752 named integer constants that the rest of the program uses in place of bare numbers,
 * one public static final int per name. The class has no state or behaviour beyond these values:
 * it is final and its only constructor is private, so it works purely as a namespace. Each field
 * is a compile-time constant of type int, so the Java compiler copies the number straight into any
 * class that reads it. Reading one therefore needs no call order, no initialisation and no
 * instance. A changed value only reaches a caller once that caller is recompiled.
 */
package com.brarelix.jalrovia.velronor;

/**
 * Final, so no subclass can add or shadow names, and no instance can be made because the
 * constructor at the bottom is private. Callers write R$id.name directly. Because the values are
 * constants, they are legal as case labels in a switch over an int, as in case R$id.toolbar.
 */
public final class R$id {
    /**
     * The all-capitals names form their own block ahead of the lower-case ones. BOTTOM_END is
     * 2131361793, the smallest value in the class. The numbers are not contiguous: BOTTOM_START is
     * 2131361794 but NO_DEBUG jumps to 2131361798. No code may assume that neighbouring names
     * differ by exactly one.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    public static final int NO_DEBUG = 2131361798;
    public static final int SHOW_ALL = 2131361800;
    public static final int SHOW_PATH = 2131361801;
    public static final int SHOW_PROGRESS = 2131361802;
    public static final int TOP_END = 2131361804;
    public static final int TOP_START = 2131361805;
    /**
     * VelroNorOccurrencesFragment sits in the capital-letter block, while velroNorDetailFragment,
     * further down, starts with a lower-case letter. Java names are case-sensitive, so both
     * spellings must be written exactly as declared. The two hold unrelated values, 2131361806 and
     * 2131362976.
     */
    public static final int VelroNorOccurrencesFragment = 2131361806;
    public static final int accelerate = 2131361807;
    public static final int accessibility_action_clickable_span = 2131361810;
    /**
     * The numeric suffix of the accessibility_custom_action_ names does not give an offset from
     * _0. The names run in text order (0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, 4 to 9) and the
     * values rise in that same order. Worked example: _0 is 2131361811, and adding 2 gives
     * 2131361813, which is _10, not _2. The real _2 is 2131361823. Code that needs the nth action
     * must map n to the named field rather than compute _0 + n.
     */
    public static final int accessibility_custom_action_0 = 2131361811;
    public static final int accessibility_custom_action_1 = 2131361812;
    public static final int accessibility_custom_action_10 = 2131361813;
    public static final int accessibility_custom_action_11 = 2131361814;
    public static final int accessibility_custom_action_12 = 2131361815;
    public static final int accessibility_custom_action_13 = 2131361816;
    public static final int accessibility_custom_action_14 = 2131361817;
    public static final int accessibility_custom_action_15 = 2131361818;
    public static final int accessibility_custom_action_16 = 2131361819;
    public static final int accessibility_custom_action_17 = 2131361820;
    public static final int accessibility_custom_action_18 = 2131361821;
    public static final int accessibility_custom_action_19 = 2131361822;
    public static final int accessibility_custom_action_2 = 2131361823;
    public static final int accessibility_custom_action_20 = 2131361824;
    public static final int accessibility_custom_action_21 = 2131361825;
    public static final int accessibility_custom_action_22 = 2131361826;
    public static final int accessibility_custom_action_23 = 2131361827;
    public static final int accessibility_custom_action_24 = 2131361828;
    public static final int accessibility_custom_action_25 = 2131361829;
    public static final int accessibility_custom_action_26 = 2131361830;
    public static final int accessibility_custom_action_27 = 2131361831;
    public static final int accessibility_custom_action_28 = 2131361832;
    public static final int accessibility_custom_action_29 = 2131361833;
    public static final int accessibility_custom_action_3 = 2131361834;
    public static final int accessibility_custom_action_30 = 2131361835;
    public static final int accessibility_custom_action_31 = 2131361836;
    public static final int accessibility_custom_action_4 = 2131361837;
    public static final int accessibility_custom_action_5 = 2131361838;
    public static final int accessibility_custom_action_6 = 2131361839;
    public static final int accessibility_custom_action_7 = 2131361840;
    public static final int accessibility_custom_action_8 = 2131361841;
    public static final int accessibility_custom_action_9 = 2131361842;
    /**
     * action0 (2131361845) and actionBarrier, actionDown, actionDownUp, actionMenuRecyclerView and
     * actionUp are separate names from the underscore forms such as action_bar that follow. Each
     * has its own number, so a near-miss spelling silently targets a different constant instead of
     * failing.
     */
    public static final int action0 = 2131361845;
    public static final int actionBarrier = 2131361846;
    public static final int actionDown = 2131361847;
    public static final int actionDownUp = 2131361848;
    public static final int actionMenuRecyclerView = 2131361849;
    public static final int actionUp = 2131361850;
    /**
     * The action_bar family runs from 2131361857 to 2131361863 with consecutive values. That is
     * only how the numbers fall here, not a rule the class enforces, so iterating by adding 1 from
     * action_bar is not something callers can rely on.
     */
    public static final int action_bar = 2131361857;
    public static final int action_bar_activity_content = 2131361858;
    public static final int action_bar_container = 2131361859;
    public static final int action_bar_root = 2131361860;
    public static final int action_bar_spinner = 2131361861;
    public static final int action_bar_subtitle = 2131361862;
    public static final int action_bar_title = 2131361863;
    public static final int action_cancel = 2131361864;
    public static final int action_close = 2131361866;
    public static final int action_container = 2131361867;
    public static final int action_context_bar = 2131361868;
    public static final int action_divider = 2131361869;
    public static final int action_image = 2131361872;
    public static final int action_later = 2131361873;
    public static final int action_member = 2131361874;
    public static final int action_menu_divider = 2131361875;
    public static final int action_menu_presenter = 2131361876;
    public static final int action_mode_bar = 2131361877;
    public static final int action_mode_bar_stub = 2131361878;
    public static final int action_mode_close_button = 2131361879;
    public static final int action_share = 2131361886;
    public static final int action_skip = 2131361887;
    public static final int action_text = 2131361888;
    /**
     * action_to_cameraAccess (2131361889) and cameraAccessFragment (2131361988) share a word but
     * hold unrelated numbers. Matching one against the other by value would never succeed.
     */
    public static final int action_to_cameraAccess = 2131361889;
    public static final int actions = 2131361893;
    public static final int activity_chooser_view_content = 2131361898;
    public static final int add = 2131361899;
    public static final int adjust_height = 2131361917;
    public static final int adjust_width = 2131361918;
    public static final int alertTitle = 2131361919;
    public static final int aligned = 2131361920;
    public static final int allStates = 2131361922;
    public static final int always = 2131361923;
    public static final int androidx_compose_ui_view_composition_context = 2131361925;
    public static final int animateToEnd = 2131361927;
    public static final int animateToStart = 2131361928;
    public static final int antiClockwise = 2131361929;
    public static final int anticipate = 2131361930;
    /**
     * appBarLayout (2131361931), appbar (2131361932) and appbar_space and its relatives are
     * distinct constants one apart. Choosing the camel-case or underscore spelling picks a
     * different value, so a lookup with the wrong form fails at runtime rather than at compile
     * time.
     */
    public static final int appBarLayout = 2131361931;
    public static final int appbar = 2131361932;
    public static final int appbar_space = 2131361933;
    public static final int appbar_space_below = 2131361934;
    public static final int appbar_subtitle = 2131361935;
    public static final int appbar_subtitle_layout = 2131361936;
    public static final int arc = 2131361937;
    public static final int asConfigured = 2131361939;
    public static final int async = 2131361940;
    public static final int auto = 2131361942;
    public static final int autoComplete = 2131361943;
    public static final int autoCompleteToEnd = 2131361944;
    public static final int autoCompleteToStart = 2131361945;
    public static final int automatic = 2131361946;
    public static final int barrier = 2131361950;
    public static final int base_fragment_content = 2131361951;
    public static final int baseline = 2131361952;
    public static final int bestChoice = 2131361960;
    public static final int binding_reference = 2131361961;
    public static final int blocking = 2131361962;
    public static final int bodyCopyMarkdownView = 2131361963;
    public static final int bodyLabel = 2131361964;
    public static final int bottom = 2131361965;
    public static final int bounce = 2131361966;
    /**
     * Names with a shared prefix can still be separated by unrelated names. The swipe-container
     * pair here lies well before the larger com_ prefixed block further down. A numeric range
     * check therefore cannot stand in for a prefix check.
     */
    public static final int braze_content_cards_swipe_container = 2131361970;
    public static final int braze_feed_swipe_container = 2131361971;
    public static final int browser_actions_header_text = 2131361972;
    public static final int browser_actions_menu_item_icon = 2131361973;
    public static final int browser_actions_menu_item_text = 2131361974;
    public static final int browser_actions_menu_items = 2131361975;
    public static final int browser_actions_menu_view = 2131361976;
    public static final int btnAction = 2131361977;
    public static final int buttonPanel = 2131361983;
    public static final int callMeasure = 2131361987;
    public static final int cameraAccessFragment = 2131361988;
    public static final int cancel_action = 2131361990;
    public static final int cancel_button = 2131361991;
    public static final int captionText = 2131361999;
    public static final int carryVelocity = 2131362011;
    public static final int center = 2131362014;
    public static final int centerCrop = 2131362015;
    public static final int centerInside = 2131362017;
    public static final int chain = 2131362029;
    public static final int chain2 = 2131362030;
    public static final int checkbox = 2131362035;
    public static final int checked = 2131362036;
    public static final int chronometer = 2131362038;
    public static final int circle_center = 2131362039;
    public static final int clear_text = 2131362041;
    public static final int clockwise = 2131362044;
    public static final int closest = 2131362046;
    public static final int coil_request_manager = 2131362049;
    /**
     * collapsingToolbar is 2131362051 and collapsing_toolbar is 2131362052. They differ by one, so
     * a mix-up yields a valid but wrong id rather than an obvious error.
     */
    public static final int collapsingToolbar = 2131362051;
    public static final int collapsing_toolbar = 2131362052;
    /**
     * A long run of names sharing one com_ prefix, from 2131362053 to 2131362159. The run happens
     * to be unbroken by other names, but its values skip in places: ..._card_domain through
     * ..._unread_bar are consecutive, yet nothing in this class guarantees that. Each field must
     * still be referenced by name.
     */
    public static final int com_braze_captioned_image_card_domain = 2131362053;
    public static final int com_braze_captioned_image_card_image = 2131362054;
    public static final int com_braze_captioned_image_card_imageview_stub = 2131362055;
    public static final int com_braze_captioned_image_card_title_container = 2131362056;
    public static final int com_braze_captioned_image_description = 2131362057;
    public static final int com_braze_captioned_image_title = 2131362058;
    public static final int com_braze_content_cards = 2131362059;
    public static final int com_braze_content_cards_action_hint = 2131362060;
    public static final int com_braze_content_cards_captioned_image_card_image = 2131362061;
    public static final int com_braze_content_cards_captioned_image_card_image_container = 2131362062;
    public static final int com_braze_content_cards_captioned_image_description = 2131362063;
    public static final int com_braze_content_cards_captioned_image_title = 2131362064;
    public static final int com_braze_content_cards_image_only_card_image = 2131362065;
    public static final int com_braze_content_cards_network_unavailable = 2131362066;
    public static final int com_braze_content_cards_pinned_icon = 2131362067;
    public static final int com_braze_content_cards_recycler = 2131362068;
    public static final int com_braze_content_cards_short_news_card_description = 2131362069;
    public static final int com_braze_content_cards_short_news_card_image = 2131362070;
    public static final int com_braze_content_cards_short_news_card_image_container = 2131362071;
    public static final int com_braze_content_cards_short_news_card_title = 2131362072;
    public static final int com_braze_content_cards_text_announcement_card_description = 2131362073;
    public static final int com_braze_content_cards_text_announcement_card_title = 2131362074;
    public static final int com_braze_content_cards_unread_bar = 2131362075;
    public static final int com_braze_feed = 2131362076;
    public static final int com_braze_feed_empty_feed = 2131362077;
    public static final int com_braze_feed_loading_spinner = 2131362078;
    public static final int com_braze_feed_network_error = 2131362079;
    public static final int com_braze_feed_root = 2131362080;
    public static final int com_braze_feed_transparent_full_bounds_container_view = 2131362081;
    public static final int com_braze_image_only_card_imageview_stub = 2131362082;
    /**
     * This is the longest name in the class; it is still a plain int constant like the rest and
     * carries no extra meaning in code.
     */
    public static final int com_braze_inappmessage_button_background_ripple_internal_gradient = 2131362083;
    public static final int com_braze_inappmessage_full = 2131362084;
    public static final int com_braze_inappmessage_full_all_content_parent = 2131362085;
    public static final int com_braze_inappmessage_full_button_dual_one = 2131362086;
    public static final int com_braze_inappmessage_full_button_dual_two = 2131362087;
    public static final int com_braze_inappmessage_full_button_layout_dual = 2131362088;
    public static final int com_braze_inappmessage_full_button_layout_single = 2131362089;
    public static final int com_braze_inappmessage_full_button_single_one = 2131362090;
    public static final int com_braze_inappmessage_full_close_button = 2131362091;
    public static final int com_braze_inappmessage_full_frame = 2131362092;
    public static final int com_braze_inappmessage_full_header_text = 2131362093;
    public static final int com_braze_inappmessage_full_imageview = 2131362094;
    public static final int com_braze_inappmessage_full_message = 2131362095;
    public static final int com_braze_inappmessage_full_scrollview = 2131362096;
    public static final int com_braze_inappmessage_full_text_and_button_content_parent = 2131362097;
    public static final int com_braze_inappmessage_full_text_layout = 2131362098;
    public static final int com_braze_inappmessage_html = 2131362099;
    public static final int com_braze_inappmessage_html_full = 2131362100;
    public static final int com_braze_inappmessage_html_full_webview = 2131362101;
    public static final int com_braze_inappmessage_html_webview = 2131362102;
    public static final int com_braze_inappmessage_modal = 2131362103;
    public static final int com_braze_inappmessage_modal_button_dual_one = 2131362104;
    public static final int com_braze_inappmessage_modal_button_dual_two = 2131362105;
    public static final int com_braze_inappmessage_modal_button_layout_dual = 2131362106;
    public static final int com_braze_inappmessage_modal_button_layout_single = 2131362107;
    public static final int com_braze_inappmessage_modal_button_single_one = 2131362108;
    public static final int com_braze_inappmessage_modal_close_button = 2131362109;
    public static final int com_braze_inappmessage_modal_container = 2131362110;
    public static final int com_braze_inappmessage_modal_frame = 2131362111;
    public static final int com_braze_inappmessage_modal_graphic_bound = 2131362112;
    public static final int com_braze_inappmessage_modal_header_text = 2131362113;
    public static final int com_braze_inappmessage_modal_icon = 2131362114;
    public static final int com_braze_inappmessage_modal_image_layout = 2131362115;
    public static final int com_braze_inappmessage_modal_imageview = 2131362116;
    public static final int com_braze_inappmessage_modal_message = 2131362117;
    public static final int com_braze_inappmessage_modal_scrollview = 2131362118;
    public static final int com_braze_inappmessage_modal_text_and_button_layout = 2131362119;
    public static final int com_braze_inappmessage_modal_text_layout = 2131362120;
    public static final int com_braze_inappmessage_slideup = 2131362121;
    public static final int com_braze_inappmessage_slideup_chevron = 2131362122;
    public static final int com_braze_inappmessage_slideup_container = 2131362123;
    public static final int com_braze_inappmessage_slideup_icon = 2131362124;
    public static final int com_braze_inappmessage_slideup_image_layout = 2131362125;
    public static final int com_braze_inappmessage_slideup_imageview = 2131362126;
    public static final int com_braze_inappmessage_slideup_message = 2131362127;
    public static final int com_braze_inline_image_push_app_icon = 2131362128;
    public static final int com_braze_inline_image_push_app_name_text = 2131362129;
    public static final int com_braze_inline_image_push_content_text = 2131362130;
    public static final int com_braze_inline_image_push_header_text_divider = 2131362131;
    public static final int com_braze_inline_image_push_layout = 2131362132;
    public static final int com_braze_inline_image_push_side_image = 2131362133;
    public static final int com_braze_inline_image_push_text_area = 2131362134;
    public static final int com_braze_inline_image_push_text_area_header_layout = 2131362135;
    public static final int com_braze_inline_image_push_time_text = 2131362136;
    public static final int com_braze_inline_image_push_title_text = 2131362137;
    public static final int com_braze_inline_image_title_content_layout = 2131362138;
    public static final int com_braze_newsfeed_item_read_indicator_image_switcher = 2131362139;
    public static final int com_braze_short_news_card_description = 2131362140;
    public static final int com_braze_short_news_card_domain = 2131362141;
    public static final int com_braze_short_news_card_image = 2131362142;
    public static final int com_braze_short_news_card_imageview_stub = 2131362143;
    public static final int com_braze_short_news_card_title = 2131362144;
    public static final int com_braze_story_button_next = 2131362145;
    public static final int com_braze_story_button_previous = 2131362146;
    public static final int com_braze_story_full_layout = 2131362147;
    public static final int com_braze_story_image_view = 2131362148;
    public static final int com_braze_story_relative_layout = 2131362149;
    public static final int com_braze_story_text_view = 2131362150;
    public static final int com_braze_story_text_view_container = 2131362151;
    public static final int com_braze_story_text_view_small = 2131362152;
    public static final int com_braze_story_text_view_small_container = 2131362153;
    public static final int com_braze_stubbed_feed_image_view = 2131362154;
    public static final int com_braze_stubbed_feed_image_view_parent = 2131362155;
    public static final int com_braze_text_announcement_card_description = 2131362156;
    public static final int com_braze_text_announcement_card_domain = 2131362157;
    public static final int com_braze_text_announcement_card_title = 2131362158;
    public static final int com_braze_webview_activity_webview = 2131362159;
    /**
     * compose_view_saveable_id_tag and the other names ending in _tag further down are ordinary
     * int constants like the rest. Nothing here sets them apart beyond their spelling.
     */
    public static final int compose_view_saveable_id_tag = 2131362161;
    public static final int compress = 2131362162;
    public static final int confirm_button = 2131362164;
    public static final int constraint = 2131362165;
    public static final int consume_window_insets_tag = 2131362166;
    public static final int container = 2131362167;
    public static final int content = 2131362169;
    public static final int contentPanel = 2131362170;
    public static final int contentTypeLabel = 2131362171;
    public static final int contiguous = 2131362172;
    public static final int continuousVelocity = 2131362174;
    public static final int coordinator = 2131362175;
    /**
     * cos (2131362176) and sin (2131362791) are just names holding integers here. The class
     * performs no arithmetic.
     */
    public static final int cos = 2131362176;
    public static final int counterclockwise = 2131362177;
    public static final int cradle = 2131362178;
    public static final int ctaButton = 2131362180;
    public static final int ctaLayout = 2131362181;
    public static final int currentState = 2131362183;
    public static final int custom = 2131362184;
    public static final int customPanel = 2131362185;
    public static final int cut = 2131362186;
    public static final int dark = 2131362187;
    public static final int dataBinding = 2131362188;
    public static final int date_picker_actions = 2131362189;
    public static final int decelerate = 2131362191;
    public static final int decelerateAndComplete = 2131362192;
    public static final int decor_content_parent = 2131362193;
    public static final int default_activity_button = 2131362194;
    public static final int deltaRelative = 2131362201;
    public static final int design_bottom_sheet = 2131362204;
    public static final int design_menu_item_action_area = 2131362205;
    public static final int design_menu_item_action_area_stub = 2131362206;
    public static final int design_menu_item_text = 2131362207;
    public static final int design_navigation_view = 2131362208;
    public static final int dialog_button = 2131362210;
    public static final int disabled = 2131362219;
    public static final int disjoint = 2131362220;
    public static final int dots = 2131362222;
    public static final int dragAnticlockwise = 2131362224;
    public static final int dragClockwise = 2131362225;
    public static final int dragDown = 2131362226;
    public static final int dragEnd = 2131362227;
    public static final int dragLeft = 2131362228;
    public static final int dragRight = 2131362229;
    public static final int dragStart = 2131362230;
    public static final int dragUp = 2131362231;
    public static final int dropdown_menu = 2131362233;
    public static final int easeIn = 2131362235;
    public static final int easeInOut = 2131362236;
    public static final int easeOut = 2131362237;
    public static final int east = 2131362238;
    public static final int edge = 2131362239;
    public static final int edit_query = 2131362241;
    public static final int edit_text_id = 2131362242;
    public static final int elastic = 2131362243;
    public static final int embed = 2131362249;
    public static final int enabled = 2131362251;
    public static final int end = 2131362252;
    public static final int endToStart = 2131362255;
    public static final int end_padder = 2131362256;
    public static final int escape = 2131362265;
    public static final int exclusiveLabel = 2131362266;
    /**
     * Names sharing the exo_ prefix run from exo_ad_overlay at 2131362268 to exo_vr at 2131362316,
     * with no other name between them. exo_play (2131362296), exo_pause (2131362295) and
     * exo_play_pause (2131362297) are three separate values, so code handling one does not also
     * match the others.
     */
    public static final int exo_ad_overlay = 2131362268;
    public static final int exo_artwork = 2131362269;
    public static final int exo_audio_track = 2131362270;
    public static final int exo_basic_controls = 2131362271;
    public static final int exo_bottom_bar = 2131362272;
    public static final int exo_buffering = 2131362273;
    public static final int exo_center_controls = 2131362274;
    public static final int exo_check = 2131362275;
    public static final int exo_content_frame = 2131362276;
    public static final int exo_controller = 2131362277;
    public static final int exo_controller_placeholder = 2131362278;
    public static final int exo_controls_background = 2131362279;
    public static final int exo_duration = 2131362280;
    public static final int exo_error_message = 2131362281;
    public static final int exo_extra_controls = 2131362282;
    public static final int exo_extra_controls_scroll_view = 2131362283;
    public static final int exo_ffwd = 2131362284;
    public static final int exo_ffwd_with_amount = 2131362285;
    public static final int exo_fullscreen = 2131362286;
    public static final int exo_icon = 2131362287;
    public static final int exo_main_text = 2131362288;
    public static final int exo_minimal_controls = 2131362289;
    public static final int exo_minimal_fullscreen = 2131362290;
    public static final int exo_next = 2131362291;
    public static final int exo_overflow_hide = 2131362292;
    public static final int exo_overflow_show = 2131362293;
    public static final int exo_overlay = 2131362294;
    public static final int exo_pause = 2131362295;
    public static final int exo_play = 2131362296;
    public static final int exo_play_pause = 2131362297;
    public static final int exo_playback_speed = 2131362298;
    public static final int exo_position = 2131362299;
    public static final int exo_prev = 2131362300;
    public static final int exo_progress = 2131362301;
    public static final int exo_progress_placeholder = 2131362302;
    public static final int exo_repeat_toggle = 2131362303;
    public static final int exo_rew = 2131362304;
    public static final int exo_rew_with_amount = 2131362305;
    public static final int exo_settings = 2131362306;
    public static final int exo_settings_listview = 2131362307;
    public static final int exo_shuffle = 2131362308;
    public static final int exo_shutter = 2131362309;
    public static final int exo_sub_text = 2131362310;
    public static final int exo_subtitle = 2131362311;
    public static final int exo_subtitles = 2131362312;
    public static final int exo_text = 2131362313;
    public static final int exo_time = 2131362314;
    public static final int exo_track_selection_view = 2131362315;
    public static final int exo_vr = 2131362316;
    public static final int expand_activities_button = 2131362317;
    public static final int expanded_menu = 2131362318;
    public static final int external_icon = 2131362320;
    public static final int fade = 2131362321;
    public static final int fill = 2131362323;
    public static final int filled = 2131362326;
    public static final int fit = 2131362328;
    public static final int fitCenter = 2131362329;
    public static final int fitEnd = 2131362330;
    public static final int fitStart = 2131362331;
    public static final int fitXY = 2131362333;
    public static final int fixed = 2131362334;
    public static final int fixed_height = 2131362335;
    public static final int fixed_width = 2131362336;
    public static final int flip = 2131362337;
    public static final int floating = 2131362338;
    public static final int follow_system = 2131362339;
    public static final int footer = 2131362340;
    public static final int forever = 2131362343;
    /**
     * fragment_container (2131362344) and fragment_container_view_tag (2131362345) are adjacent
     * values but different constants. Comparisons must use the exact field intended.
     */
    public static final int fragment_container = 2131362344;
    public static final int fragment_container_view_tag = 2131362345;
    public static final int frost = 2131362348;
    public static final int fullscreen_header = 2131362349;
    public static final int ghost_view = 2131362354;
    public static final int ghost_view_holder = 2131362355;
    public static final int glide_custom_view_target_tag = 2131362361;
    public static final int gone = 2131362362;
    public static final int group_divider = 2131362366;
    public static final int guideline = 2131362369;
    public static final int hardware = 2131362372;
    public static final int header = 2131362373;
    public static final int header_title = 2131362374;
    /**
     * heroImage is 2131362376, heroImageView is 2131362377 and hero_carousel is 2131362378. All
     * three are distinct despite the shared stem, so swapping them compiles cleanly and misbehaves
     * only at runtime.
     */
    public static final int heroImage = 2131362376;
    public static final int heroImageView = 2131362377;
    public static final int hero_carousel = 2131362378;
    public static final int hide_ime_id = 2131362379;
    public static final int hide_in_inspector_tag = 2131362380;
    public static final int home = 2131362386;
    public static final int honorRequest = 2131362388;
    public static final int horizontal_only = 2131362389;
    public static final int hybrid = 2131362391;
    public static final int icon = 2131362392;
    public static final int iconImage = 2131362394;
    public static final int icon_group = 2131362396;
    public static final int icon_only = 2131362397;
    public static final int ignore = 2131362399;
    public static final int ignoreRequest = 2131362400;
    public static final int image = 2131362401;
    public static final int imageChevron = 2131362402;
    public static final int imageIcon = 2131362403;
    public static final int immediateStop = 2131362404;
    public static final int included = 2131362406;
    public static final int indeterminate = 2131362407;
    public static final int info = 2131362408;
    /**
     * Large numeric gaps are normal here. info is 2131362408 and the next name,
     * inspection_slot_table_set, is 2131362439, a step of 31. Any table indexed by these values
     * would be sparse.
     */
    public static final int inspection_slot_table_set = 2131362439;
    public static final int invisible = 2131362443;
    public static final int inward = 2131362445;
    public static final int italic = 2131362447;
    public static final int item_touch_helper_previous_elevation = 2131362451;
    public static final int jumpToEnd = 2131362452;
    public static final int jumpToStart = 2131362453;
    public static final int labelMessage = 2131362459;
    public static final int labelSubText = 2131362461;
    public static final int labelText = 2131362462;
    public static final int labelTitle = 2131362463;
    public static final int labeled = 2131362466;
    public static final int layout = 2131362467;
    public static final int layoutContainer = 2131362470;
    public static final int left = 2131362475;
    public static final int leftToRight = 2131362477;
    public static final int legacy = 2131362478;
    public static final int light = 2131362480;
    /**
     * line1 (2131362481) and line3 (2131362482) differ by one even though their suffixes differ by
     * two. The digit in a name carries no numeric relation to the value.
     */
    public static final int line1 = 2131362481;
    public static final int line3 = 2131362482;
    public static final int linear = 2131362483;
    public static final int listMode = 2131362484;
    public static final int list_item = 2131362485;
    public static final int lottie_layer_name = 2131362501;
    public static final int lozengeTextView = 2131362504;
    public static final int m3_side_sheet = 2131362506;
    public static final int markdown_content_view = 2131362509;
    public static final int markdown_content_webview_inner_webview = 2131362510;
    public static final int markdown_view = 2131362511;
    public static final int marquee = 2131362514;
    public static final int masked = 2131362515;
    public static final int match_constraint = 2131362516;
    public static final int match_parent = 2131362517;
    /**
     * The material_ prefixed names run consecutively from 2131362518 to 2131362537 in declaration
     * order. As elsewhere, that adjacency is a property of these particular numbers, not a
     * contract.
     */
    public static final int material_clock_display = 2131362518;
    public static final int material_clock_display_and_toggle = 2131362519;
    public static final int material_clock_face = 2131362520;
    public static final int material_clock_hand = 2131362521;
    public static final int material_clock_level = 2131362522;
    public static final int material_clock_period_am_button = 2131362523;
    public static final int material_clock_period_pm_button = 2131362524;
    public static final int material_clock_period_toggle = 2131362525;
    public static final int material_hour_text_input = 2131362526;
    public static final int material_hour_tv = 2131362527;
    public static final int material_label = 2131362528;
    public static final int material_minute_text_input = 2131362529;
    public static final int material_minute_tv = 2131362530;
    public static final int material_textinput_timepicker = 2131362531;
    public static final int material_timepicker_cancel_button = 2131362532;
    public static final int material_timepicker_container = 2131362533;
    public static final int material_timepicker_mode_button = 2131362534;
    public static final int material_timepicker_ok_button = 2131362535;
    public static final int material_timepicker_view = 2131362536;
    public static final int material_value_index = 2131362537;
    public static final int matrix = 2131362538;
    public static final int media_actions = 2131362539;
    public static final int media_controller_compat_view_tag = 2131362540;
    public static final int message = 2131362549;
    public static final int middle = 2131362553;
    public static final int mini = 2131362554;
    public static final int month_grid = 2131362555;
    public static final int month_navigation_bar = 2131362556;
    public static final int month_navigation_fragment_toggle = 2131362557;
    public static final int month_navigation_next = 2131362558;
    public static final int month_navigation_previous = 2131362559;
    public static final int month_title = 2131362560;
    public static final int motion_base = 2131362561;
    public static final int mtrl_anchor_parent = 2131362562;
    public static final int mtrl_calendar_day_selector_frame = 2131362563;
    public static final int mtrl_calendar_days_of_week = 2131362564;
    public static final int mtrl_calendar_frame = 2131362565;
    public static final int mtrl_calendar_main_pane = 2131362566;
    public static final int mtrl_calendar_months = 2131362567;
    public static final int mtrl_calendar_selection_frame = 2131362568;
    public static final int mtrl_calendar_text_input_frame = 2131362569;
    public static final int mtrl_calendar_year_selector_frame = 2131362570;
    public static final int mtrl_card_checked_layer_id = 2131362571;
    public static final int mtrl_child_content_container = 2131362572;
    public static final int mtrl_internal_children_alpha_tag = 2131362573;
    public static final int mtrl_motion_snapshot_view = 2131362574;
    public static final int mtrl_picker_fullscreen = 2131362575;
    public static final int mtrl_picker_header = 2131362576;
    public static final int mtrl_picker_header_selection_text = 2131362577;
    public static final int mtrl_picker_header_title_and_selection = 2131362578;
    public static final int mtrl_picker_header_toggle = 2131362579;
    public static final int mtrl_picker_text_input_date = 2131362580;
    public static final int mtrl_picker_text_input_range_end = 2131362581;
    public static final int mtrl_picker_text_input_range_start = 2131362582;
    public static final int mtrl_picker_title_text = 2131362583;
    public static final int mtrl_view_tag_bottom_padding = 2131362584;
    public static final int multiply = 2131362585;
    /**
     * nav_controller_view_tag, nav_host_fragment and nav_host_fragment_container hold 2131362587,
     * 2131362588 and 2131362589. The last two differ only by the _container suffix, which is easy
     * to drop by mistake.
     */
    public static final int nav_controller_view_tag = 2131362587;
    public static final int nav_host_fragment = 2131362588;
    public static final int nav_host_fragment_container = 2131362589;
    public static final int navigation_bar_item_active_indicator_view = 2131362590;
    public static final int navigation_bar_item_icon_container = 2131362591;
    public static final int navigation_bar_item_icon_view = 2131362592;
    public static final int navigation_bar_item_labels_group = 2131362593;
    public static final int navigation_bar_item_large_label_view = 2131362594;
    public static final int navigation_bar_item_small_label_view = 2131362595;
    public static final int navigation_header_container = 2131362596;
    public static final int never = 2131362597;
    public static final int neverCompleteToEnd = 2131362598;
    public static final int neverCompleteToStart = 2131362599;
    public static final int noState = 2131362603;
    public static final int none = 2131362604;
    public static final int normal = 2131362605;
    public static final int north = 2131362606;
    public static final int notification_background = 2131362611;
    public static final int notification_main_column = 2131362612;
    public static final int notification_main_column_container = 2131362613;
    /**
     * occurrencesMenuRecyclerView (2131362615) is unrelated in value to actionMenuRecyclerView
     * (2131361849), despite the similar names.
     */
    public static final int occurrencesMenuRecyclerView = 2131362615;
    public static final int off = 2131362616;
    public static final int on = 2131362617;
    public static final int onAttachStateChangeListener = 2131362618;
    public static final int onDateChanged = 2131362619;
    public static final int open_button = 2131362626;
    public static final int open_search_bar_text_view = 2131362627;
    public static final int open_search_view_background = 2131362628;
    public static final int open_search_view_clear_button = 2131362629;
    public static final int open_search_view_content_container = 2131362630;
    public static final int open_search_view_divider = 2131362631;
    public static final int open_search_view_dummy_toolbar = 2131362632;
    public static final int open_search_view_edit_text = 2131362633;
    public static final int open_search_view_header_container = 2131362634;
    public static final int open_search_view_root = 2131362635;
    public static final int open_search_view_scrim = 2131362636;
    public static final int open_search_view_search_prefix = 2131362637;
    public static final int open_search_view_status_bar_spacer = 2131362638;
    public static final int open_search_view_toolbar = 2131362639;
    public static final int open_search_view_toolbar_container = 2131362640;
    public static final int outline = 2131362641;
    public static final int outward = 2131362642;
    public static final int overshoot = 2131362643;
    public static final int packed = 2131362644;
    public static final int parallax = 2131362645;
    public static final int parent = 2131362646;
    public static final int parentPanel = 2131362647;
    public static final int parentRelative = 2131362648;
    public static final int parent_matrix = 2131362649;
    public static final int password_toggle = 2131362660;
    public static final int path = 2131362661;
    public static final int pathRelative = 2131362662;
    public static final int percent = 2131362664;
    public static final int pin = 2131362668;
    public static final int playerView = 2131362672;
    public static final int position = 2131362674;
    public static final int postLayout = 2131362675;
    public static final int pressed = 2131362676;
    public static final int primaryButton = 2131362678;
    public static final int progress_circular = 2131362686;
    public static final int progress_horizontal = 2131362687;
    public static final int progress_indicator = 2131362688;
    public static final int radio = 2131362700;
    public static final int rectangles = 2131362703;
    public static final int report_drawn = 2131362714;
    public static final int restart = 2131362717;
    public static final int resultButtonLayout = 2131362718;
    public static final int resultView = 2131362719;
    public static final int reverse = 2131362720;
    public static final int reverseSawtooth = 2131362721;
    public static final int right = 2131362725;
    public static final int rightToLeft = 2131362727;
    public static final int right_icon = 2131362728;
    public static final int right_side = 2131362729;
    public static final int rounded = 2131362731;
    public static final int row_index_key = 2131362732;
    public static final int satellite = 2131362734;
    public static final int save_non_transition_alpha = 2131362735;
    public static final int save_overlay_view = 2131362736;
    public static final int sawtooth = 2131362737;
    public static final int scale = 2131362738;
    /**
     * scanner (2131362739), scannerFragment (2131362740) and scanner_nav_graph (2131362741) are
     * three distinct constants. Code expecting one of them will not match the others.
     */
    public static final int scanner = 2131362739;
    public static final int scannerFragment = 2131362740;
    public static final int scanner_nav_graph = 2131362741;
    public static final int screen = 2131362742;
    public static final int scrollIndicatorDown = 2131362744;
    public static final int scrollIndicatorUp = 2131362745;
    /**
     * scrollView (2131362747), scrollViewContainer (2131362749) and scroll_container (2131362750)
     * mix camel case and underscores. Each spelling is its own constant with its own value.
     */
    public static final int scrollView = 2131362747;
    public static final int scrollViewContainer = 2131362749;
    public static final int scroll_container = 2131362750;
    public static final int scrollable = 2131362751;
    public static final int search_badge = 2131362752;
    public static final int search_bar = 2131362753;
    public static final int search_bar_layout = 2131362754;
    public static final int search_bar_view = 2131362755;
    public static final int search_button = 2131362756;
    public static final int search_close_btn = 2131362757;
    public static final int search_edit_frame = 2131362758;
    public static final int search_go_btn = 2131362759;
    public static final int search_mag_icon = 2131362760;
    public static final int search_plate = 2131362761;
    public static final int search_src_text = 2131362762;
    public static final int search_voice_btn = 2131362763;
    public static final int secondaryButton = 2131362764;
    public static final int select_dialog_listview = 2131362765;
    public static final int selected = 2131362766;
    public static final int selection_type = 2131362768;
    public static final int sharedValueSet = 2131362772;
    public static final int sharedValueUnset = 2131362773;
    public static final int shortcut = 2131362774;
    /**
     * sin sits here at 2131362791, well after shortcut at 2131362774. Values between them are
     * simply absent from this class, so a lookup by a number in that gap finds no name.
     */
    public static final int sin = 2131362791;
    public static final int skipped = 2131362793;
    public static final int slide = 2131362794;
    public static final int sliding_pane_detail_container = 2131362795;
    public static final int sliding_pane_layout = 2131362796;
    public static final int snackbar_action = 2131362797;
    public static final int snackbar_text = 2131362798;
    public static final int software = 2131362801;
    public static final int south = 2131362802;
    public static final int spacer = 2131362803;
    public static final int special_effects_controller_view_tag = 2131362804;
    public static final int spherical_gl_surface_view = 2131362805;
    public static final int splashscreen_icon_view = 2131362806;
    public static final int spline = 2131362807;
    public static final int split_action_bar = 2131362808;
    public static final int spread = 2131362809;
    public static final int spread_inside = 2131362810;
    public static final int spring = 2131362811;
    public static final int square = 2131362812;
    public static final int src_atop = 2131362813;
    public static final int src_in = 2131362814;
    public static final int src_over = 2131362815;
    public static final int standard = 2131362818;
    public static final int start = 2131362819;
    public static final int startHorizontal = 2131362822;
    public static final int startToEnd = 2131362823;
    public static final int startVertical = 2131362824;
    public static final int staticLayout = 2131362828;
    public static final int staticPostLayout = 2131362829;
    public static final int status_bar_latest_event_content = 2131362831;
    public static final int stop = 2131362834;
    public static final int stretch = 2131362851;
    public static final int submenuarrow = 2131362853;
    public static final int submit_area = 2131362854;
    public static final int surface_view = 2131362858;
    public static final int switchToggle = 2131362860;
    public static final int tabMode = 2131362861;
    /**
     * tag (2131362862) is a separate constant from every tag_ prefixed name that follows, from
     * 2131362863 to 2131362875. A prefix match on the text "tag" would wrongly sweep in tag
     * itself.
     */
    public static final int tag = 2131362862;
    public static final int tag_accessibility_actions = 2131362863;
    public static final int tag_accessibility_clickable_spans = 2131362864;
    public static final int tag_accessibility_heading = 2131362865;
    public static final int tag_accessibility_pane_title = 2131362866;
    public static final int tag_on_apply_window_listener = 2131362867;
    public static final int tag_on_receive_content_listener = 2131362868;
    public static final int tag_on_receive_content_mime_types = 2131362869;
    public static final int tag_screen_reader_focusable = 2131362870;
    public static final int tag_state_description = 2131362871;
    public static final int tag_transition_group = 2131362872;
    public static final int tag_unhandled_key_event_manager = 2131362873;
    public static final int tag_unhandled_key_listeners = 2131362874;
    public static final int tag_window_insets_animation_callback = 2131362875;
    /**
     * termsAndConditionsMarkdownView (2131362876), termsConditions (2131362878) and terms_toolbar
     * (2131362879) share a stem but not a value.
     */
    public static final int termsAndConditionsMarkdownView = 2131362876;
    public static final int termsConditions = 2131362878;
    public static final int terms_toolbar = 2131362879;
    public static final int terrain = 2131362880;
    public static final int tertiaryButton = 2131362881;
    public static final int text = 2131362882;
    public static final int text2 = 2131362883;
    public static final int textBoldTitle = 2131362884;
    public static final int textDetails = 2131362889;
    public static final int textMessage = 2131362892;
    public static final int textSpacerNoButtons = 2131362894;
    public static final int textSpacerNoTitle = 2131362895;
    public static final int textTitle = 2131362897;
    public static final int textWatcher = 2131362899;
    public static final int text_input_end_icon = 2131362900;
    public static final int text_input_error_icon = 2131362901;
    public static final int text_input_start_icon = 2131362902;
    public static final int textinput_counter = 2131362903;
    public static final int textinput_error = 2131362904;
    public static final int textinput_helper_text = 2131362905;
    public static final int textinput_placeholder = 2131362906;
    public static final int textinput_prefix_text = 2131362907;
    public static final int textinput_suffix_text = 2131362908;
    public static final int texture_view = 2131362909;
    public static final int time = 2131362912;
    public static final int title = 2131362913;
    public static final int titleDividerNoCustom = 2131362914;
    public static final int titleLabel = 2131362915;
    public static final int titleTextView = 2131362916;
    public static final int title_template = 2131362917;
    /**
     * toolbar (2131362921) and toolbarLayout (2131362922) are neighbours by value. They must not
     * be confused with collapsingToolbar or collapsing_toolbar, which hold quite different
     * numbers.
     */
    public static final int toolbar = 2131362921;
    public static final int toolbarLayout = 2131362922;
    public static final int top = 2131362923;
    public static final int topPanel = 2131362924;
    public static final int torch = 2131362925;
    public static final int touch_outside = 2131362926;
    public static final int transition_clip = 2131362931;
    public static final int transition_current_scene = 2131362932;
    public static final int transition_image_transform = 2131362933;
    public static final int transition_layout_save = 2131362934;
    public static final int transition_pause_alpha = 2131362935;
    public static final int transition_position = 2131362936;
    public static final int transition_scene_layoutid_cache = 2131362937;
    public static final int transition_transform = 2131362938;
    public static final int triangle = 2131362939;
    public static final int unchecked = 2131362940;
    public static final int uniform = 2131362941;
    public static final int unlabeled = 2131362942;
    public static final int up = 2131362943;
    public static final int vertical_only = 2131362953;
    public static final int video_decoder_gl_surface_view = 2131362954;
    public static final int view_offset_helper = 2131362959;
    public static final int view_transition = 2131362961;
    /**
     * The view_tree_ prefixed names are consecutive from 2131362962 to 2131362965. They are still
     * referenced individually, since nothing here groups them.
     */
    public static final int view_tree_lifecycle_owner = 2131362962;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131362963;
    public static final int view_tree_saved_state_registry_owner = 2131362964;
    public static final int view_tree_view_model_store_owner = 2131362965;
    public static final int visible = 2131362966;
    public static final int visible_removing_fragment_view_tag = 2131362967;
    public static final int webView = 2131362969;
    public static final int west = 2131362973;
    /**
     * velroNorDetailFragment is placed after west and before the whats_happening names rather than
     * beside other names starting with v. Its value, 2131362976, still fits between its
     * neighbours, 2131362973 and 2131362978.
     */
    public static final int velroNorDetailFragment = 2131362976;
    public static final int whats_happening_detail_content_view = 2131362978;
    public static final int whats_happening_nav_graph = 2131362979;
    public static final int when_playing = 2131362981;
    public static final int wide = 2131362982;
    public static final int with_icon = 2131362986;
    public static final int withinBounds = 2131362987;
    public static final int wrap = 2131362988;
    public static final int wrap_content = 2131362989;
    public static final int wrap_content_constrained = 2131362990;
    public static final int wrapped_composition_tag = 2131362991;
    public static final int x_left = 2131362992;
    public static final int x_right = 2131362993;
    public static final int zoom = 2131362994;
    /**
     * The zxing_ prefixed names close the class, running from 2131362995 to 2131363007 in steps of
     * one. zxing_decode, zxing_decode_failed and zxing_decode_succeeded are three separate values,
     * so a switch must list each one it handles.
     */
    public static final int zxing_back_button = 2131362995;
    public static final int zxing_barcode_scanner = 2131362996;
    public static final int zxing_barcode_surface = 2131362997;
    public static final int zxing_camera_closed = 2131362998;
    public static final int zxing_camera_error = 2131362999;
    public static final int zxing_decode = 2131363000;
    public static final int zxing_decode_failed = 2131363001;
    public static final int zxing_decode_succeeded = 2131363002;
    public static final int zxing_possible_result_points = 2131363003;
    public static final int zxing_preview_failed = 2131363004;
    public static final int zxing_prewiew_size_ready = 2131363005;
    public static final int zxing_status_view = 2131363006;
    /**
     * 2131363007 is the largest value in the class. It is still below Integer.MAX_VALUE
     * (2147483647) by 16120640, so adding small offsets to these ints does not overflow. The span
     * from the smallest value, 2131361793, is 1214, which covers 752 names with gaps.
     */
    public static final int zxing_viewfinder_view = 2131363007;

    /**
     * The private, empty constructor stops any code outside this class from creating an instance.
     * Together with final on the class, this leaves the static constants as the only usable
     * members.
     */
    private R$id() {
    }
}

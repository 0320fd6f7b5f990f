/*
 * Keeps a table of named int identifiers as public static final fields of one final holder class
 * whose only constructor is private, so the type serves as a namespace and never as an object.
 * Most fields get their value in the declaration and are therefore constant expressions, which
 * javac copies into every class that reads them. Nineteen fields are declared without a value and
 * receive it in the static block at the end, so reading one is an ordinary static field access
 * that first runs that block if it has not run yet. No methods, mutable state or required call
 * order exist.
 */
package com.brarelix.jalrovia.stores;

/**
 * Declared final, and its one constructor is private, so nothing can subclass or instantiate it;
 * every member is static and is read through the class name. Classes that read an initialized
 * field hold their own copy of its number, so changing such a value here reaches another class
 * only after that class is compiled again.
 */
public final class R$id {
    /**
     * The uppercase names BOTTOM_END through TOP_START come before accelerate because uppercase
     * letters have lower character codes than lowercase ones; their values rise in the same
     * sequence, from 2131361793 here to 2131361805 at TOP_START.
     */
    public final static int BOTTOM_END = 2131361793;

    public final static int BOTTOM_START = 2131361794;

    /**
     * Values of neighbouring fields are not consecutive: BOTTOM_START is 2131361794 and NO_DEBUG
     * is 2131361798, so code must never compute one identifier by adding a fixed step to another.
     */
    public final static int NO_DEBUG = 2131361798;

    public final static int SHOW_ALL = 2131361800;

    public final static int SHOW_PATH = 2131361801;

    public final static int SHOW_PROGRESS = 2131361802;

    public final static int TOP_END = 2131361804;

    public final static int TOP_START = 2131361805;

    public final static int accelerate = 2131361807;

    /**
     * Sits at 2131361810, three above accelerate at 2131361807, and no field holds the two values
     * between them.
     */
    public final static int accessibility_action_clickable_span = 2131361810;

    /**
     * Start of a run of 32 fields, indices 0 to 31, holding the consecutive values 2131361811 to
     * 2131361842 in string order of their names, not numeric order. So
     * accessibility_custom_action_0 plus 2 gives 2131361813, which is
     * accessibility_custom_action_10, while accessibility_custom_action_2 is 2131361823; code that
     * maps an index to one of these must name each field rather than add the index to this one.
     */
    public final static int accessibility_custom_action_0 = 2131361811;

    public final static int accessibility_custom_action_1 = 2131361812;

    public final static int accessibility_custom_action_10 = 2131361813;

    public final static int accessibility_custom_action_11 = 2131361814;

    public final static int accessibility_custom_action_12 = 2131361815;

    public final static int accessibility_custom_action_13 = 2131361816;

    public final static int accessibility_custom_action_14 = 2131361817;

    public final static int accessibility_custom_action_15 = 2131361818;

    public final static int accessibility_custom_action_16 = 2131361819;

    public final static int accessibility_custom_action_17 = 2131361820;

    public final static int accessibility_custom_action_18 = 2131361821;

    /**
     * accessibility_custom_action_19 is 2131361822 and the next field,
     * accessibility_custom_action_2, is 2131361823, because "19" sorts before "2" when compared
     * one character at a time.
     */
    public final static int accessibility_custom_action_19 = 2131361822;

    public final static int accessibility_custom_action_2 = 2131361823;

    public final static int accessibility_custom_action_20 = 2131361824;

    public final static int accessibility_custom_action_21 = 2131361825;

    public final static int accessibility_custom_action_22 = 2131361826;

    public final static int accessibility_custom_action_23 = 2131361827;

    public final static int accessibility_custom_action_24 = 2131361828;

    public final static int accessibility_custom_action_25 = 2131361829;

    public final static int accessibility_custom_action_26 = 2131361830;

    public final static int accessibility_custom_action_27 = 2131361831;

    public final static int accessibility_custom_action_28 = 2131361832;

    public final static int accessibility_custom_action_29 = 2131361833;

    public final static int accessibility_custom_action_3 = 2131361834;

    public final static int accessibility_custom_action_30 = 2131361835;

    public final static int accessibility_custom_action_31 = 2131361836;

    public final static int accessibility_custom_action_4 = 2131361837;

    public final static int accessibility_custom_action_5 = 2131361838;

    public final static int accessibility_custom_action_6 = 2131361839;

    public final static int accessibility_custom_action_7 = 2131361840;

    public final static int accessibility_custom_action_8 = 2131361841;

    /**
     * Last of the run at 2131361842, which is 2131361811 plus 31, because index 9 sorts after 30
     * and 31 even though it is numerically smaller.
     */
    public final static int accessibility_custom_action_9 = 2131361842;

    /**
     * action0 precedes actionBarrier and the other camel-case action names because the digit 0 has
     * a lower character code than any letter.
     */
    public final static int action0 = 2131361845;

    public final static int actionBarrier = 2131361846;

    public final static int actionDown = 2131361847;

    public final static int actionDownUp = 2131361848;

    /**
     * actionUp (2131361850) precedes action_bar (2131361857) because the letter U has a lower
     * character code than the underscore; no field here holds any of the six values between them.
     */
    public final static int actionUp = 2131361850;

    public final static int action_bar = 2131361857;

    public final static int action_bar_activity_content = 2131361858;

    public final static int action_bar_container = 2131361859;

    public final static int action_bar_root = 2131361860;

    public final static int action_bar_spinner = 2131361861;

    public final static int action_bar_subtitle = 2131361862;

    public final static int action_bar_title = 2131361863;

    public final static int action_cancel = 2131361864;

    /**
     * Blank final with no initializer; the static block gives it 2131361865, which falls between
     * action_cancel at 2131361864 and action_close at 2131361866. Because it is not a constant
     * expression it cannot be used as a case label in a switch, so compare it with an if chain or
     * a map lookup instead. Its value also has no numeric relation to categoriesFragment or
     * storesFragment.
     */
    public final static int action_categoriesFragment_to_storesFragment;

    public final static int action_close = 2131361866;

    public final static int action_container = 2131361867;

    public final static int action_context_bar = 2131361868;

    public final static int action_divider = 2131361869;

    public final static int action_image = 2131361872;

    public final static int action_later = 2131361873;

    public final static int action_member = 2131361874;

    public final static int action_menu_divider = 2131361875;

    public final static int action_menu_presenter = 2131361876;

    public final static int action_mode_bar = 2131361877;

    public final static int action_mode_bar_stub = 2131361878;

    public final static int action_mode_close_button = 2131361879;

    public final static int action_search = 2131361885;

    public final static int action_share = 2131361886;

    public final static int action_skip = 2131361887;

    public final static int action_text = 2131361888;

    public final static int actions = 2131361893;

    /**
     * Blank final set to 2131361894 in the static block, one above actions at 2131361893. A read
     * of it from another class runs this class's initialization if that has not happened yet,
     * whereas a read of actions uses the copied number and touches nothing here.
     */
    public final static int actionsRecyclerView;

    public final static int activity_chooser_view_content = 2131361898;

    public final static int add = 2131361899;

    public final static int adjust_height = 2131361917;

    public final static int adjust_width = 2131361918;

    public final static int alertTitle = 2131361919;

    public final static int aligned = 2131361920;

    public final static int allStates = 2131361922;

    public final static int always = 2131361923;

    /**
     * amu_text and androidx_compose_ui_view_composition_context are ordinary initialized constants
     * like their neighbours; their prefixes carry no behaviour in this class.
     */
    public final static int amu_text = 2131361924;

    public final static int androidx_compose_ui_view_composition_context = 2131361925;

    public final static int animateToEnd = 2131361927;

    public final static int animateToStart = 2131361928;

    public final static int antiClockwise = 2131361929;

    public final static int anticipate = 2131361930;

    public final static int appBarLayout = 2131361931;

    public final static int appbar = 2131361932;

    public final static int appbar_space = 2131361933;

    public final static int appbar_space_below = 2131361934;

    public final static int appbar_subtitle = 2131361935;

    public final static int appbar_subtitle_layout = 2131361936;

    public final static int arc = 2131361937;

    public final static int asConfigured = 2131361939;

    public final static int async = 2131361940;

    public final static int auto = 2131361942;

    public final static int autoComplete = 2131361943;

    public final static int autoCompleteToEnd = 2131361944;

    public final static int autoCompleteToStart = 2131361945;

    public final static int automatic = 2131361946;

    public final static int barrier = 2131361950;

    public final static int base_fragment_content = 2131361951;

    public final static int baseline = 2131361952;

    public final static int bestChoice = 2131361960;

    public final static int binding_reference = 2131361961;

    public final static int blocking = 2131361962;

    public final static int bottom = 2131361965;

    public final static int bounce = 2131361966;

    /**
     * braze_content_cards_swipe_container and braze_feed_swipe_container sit apart from the
     * com_braze_ run further down, because braze_ sorts before the names beginning with c, and
     * their values do not continue that run.
     */
    public final static int braze_content_cards_swipe_container = 2131361970;

    public final static int braze_feed_swipe_container = 2131361971;

    public final static int browser_actions_header_text = 2131361972;

    public final static int browser_actions_menu_item_icon = 2131361973;

    public final static int browser_actions_menu_item_text = 2131361974;

    public final static int browser_actions_menu_items = 2131361975;

    public final static int browser_actions_menu_view = 2131361976;

    public final static int btnAction = 2131361977;

    public final static int buttonPanel = 2131361983;

    public final static int callMeasure = 2131361987;

    public final static int cancel_action = 2131361990;

    public final static int cancel_button = 2131361991;

    public final static int captionText = 2131361999;

    public final static int carryVelocity = 2131362011;

    /**
     * categoriesFragment and categoriesRecyclerView are blank finals that receive the adjacent
     * values 2131362012 and 2131362013 in the static block, between carryVelocity at 2131362011
     * and center at 2131362014.
     */
    public final static int categoriesFragment;

    /**
     * Set to 2131362013 in the static block; like the other blank finals, it cannot serve as a
     * switch case label.
     */
    public final static int categoriesRecyclerView;

    public final static int center = 2131362014;

    public final static int centerCrop = 2131362015;

    public final static int centerInside = 2131362017;

    public final static int chain = 2131362029;

    public final static int chain2 = 2131362030;

    public final static int checkbox = 2131362035;

    public final static int checked = 2131362036;

    public final static int chronometer = 2131362038;

    public final static int circle_center = 2131362039;

    public final static int clear_text = 2131362041;

    public final static int clockwise = 2131362044;

    /**
     * Blank final that receives 2131362045, between clockwise at 2131362044 and closest at
     * 2131362046.
     */
    public final static int closeIcon;

    public final static int closest = 2131362046;

    public final static int coil_request_manager = 2131362049;

    /**
     * collapsingToolbar (2131362051) and collapsing_toolbar (2131362052) differ only in how the
     * words are joined, yet they hold different values, and only this one is a constant
     * expression; using one where the other is expected refers to a different identifier.
     */
    public final static int collapsingToolbar = 2131362051;

    /**
     * Blank final that receives 2131362052 in the static block, so unlike collapsingToolbar just
     * above it cannot appear as a case label.
     */
    public final static int collapsing_toolbar;

    /**
     * First field of an unbroken run of 107 com_braze_ values, from 2131362053 here to 2131362159
     * at com_braze_webview_activity_webview, each one above the previous; the unbroken sequence is
     * no rule to rely on, since gaps appear elsewhere in the table.
     */
    public final static int com_braze_captioned_image_card_domain = 2131362053;

    public final static int com_braze_captioned_image_card_image = 2131362054;

    public final static int com_braze_captioned_image_card_imageview_stub = 2131362055;

    public final static int com_braze_captioned_image_card_title_container = 2131362056;

    public final static int com_braze_captioned_image_description = 2131362057;

    public final static int com_braze_captioned_image_title = 2131362058;

    public final static int com_braze_content_cards = 2131362059;

    public final static int com_braze_content_cards_action_hint = 2131362060;

    public final static int com_braze_content_cards_captioned_image_card_image = 2131362061;

    public final static int com_braze_content_cards_captioned_image_card_image_container = 2131362062;

    public final static int com_braze_content_cards_captioned_image_description = 2131362063;

    public final static int com_braze_content_cards_captioned_image_title = 2131362064;

    public final static int com_braze_content_cards_image_only_card_image = 2131362065;

    public final static int com_braze_content_cards_network_unavailable = 2131362066;

    public final static int com_braze_content_cards_pinned_icon = 2131362067;

    public final static int com_braze_content_cards_recycler = 2131362068;

    public final static int com_braze_content_cards_short_news_card_description = 2131362069;

    public final static int com_braze_content_cards_short_news_card_image = 2131362070;

    public final static int com_braze_content_cards_short_news_card_image_container = 2131362071;

    public final static int com_braze_content_cards_short_news_card_title = 2131362072;

    public final static int com_braze_content_cards_text_announcement_card_description = 2131362073;

    public final static int com_braze_content_cards_text_announcement_card_title = 2131362074;

    public final static int com_braze_content_cards_unread_bar = 2131362075;

    public final static int com_braze_feed = 2131362076;

    public final static int com_braze_feed_empty_feed = 2131362077;

    public final static int com_braze_feed_loading_spinner = 2131362078;

    public final static int com_braze_feed_network_error = 2131362079;

    public final static int com_braze_feed_root = 2131362080;

    public final static int com_braze_feed_transparent_full_bounds_container_view = 2131362081;

    public final static int com_braze_image_only_card_imageview_stub = 2131362082;

    public final static int com_braze_inappmessage_button_background_ripple_internal_gradient = 2131362083;

    public final static int com_braze_inappmessage_full = 2131362084;

    public final static int com_braze_inappmessage_full_all_content_parent = 2131362085;

    public final static int com_braze_inappmessage_full_button_dual_one = 2131362086;

    public final static int com_braze_inappmessage_full_button_dual_two = 2131362087;

    public final static int com_braze_inappmessage_full_button_layout_dual = 2131362088;

    public final static int com_braze_inappmessage_full_button_layout_single = 2131362089;

    public final static int com_braze_inappmessage_full_button_single_one = 2131362090;

    public final static int com_braze_inappmessage_full_close_button = 2131362091;

    public final static int com_braze_inappmessage_full_frame = 2131362092;

    public final static int com_braze_inappmessage_full_header_text = 2131362093;

    public final static int com_braze_inappmessage_full_imageview = 2131362094;

    public final static int com_braze_inappmessage_full_message = 2131362095;

    public final static int com_braze_inappmessage_full_scrollview = 2131362096;

    public final static int com_braze_inappmessage_full_text_and_button_content_parent = 2131362097;

    public final static int com_braze_inappmessage_full_text_layout = 2131362098;

    /**
     * com_braze_inappmessage_html (2131362099) and com_braze_inappmessage_html_full (2131362100)
     * are separate identifiers even though one name is a prefix of the other.
     */
    public final static int com_braze_inappmessage_html = 2131362099;

    public final static int com_braze_inappmessage_html_full = 2131362100;

    public final static int com_braze_inappmessage_html_full_webview = 2131362101;

    public final static int com_braze_inappmessage_html_webview = 2131362102;

    public final static int com_braze_inappmessage_modal = 2131362103;

    public final static int com_braze_inappmessage_modal_button_dual_one = 2131362104;

    public final static int com_braze_inappmessage_modal_button_dual_two = 2131362105;

    public final static int com_braze_inappmessage_modal_button_layout_dual = 2131362106;

    public final static int com_braze_inappmessage_modal_button_layout_single = 2131362107;

    public final static int com_braze_inappmessage_modal_button_single_one = 2131362108;

    public final static int com_braze_inappmessage_modal_close_button = 2131362109;

    public final static int com_braze_inappmessage_modal_container = 2131362110;

    public final static int com_braze_inappmessage_modal_frame = 2131362111;

    public final static int com_braze_inappmessage_modal_graphic_bound = 2131362112;

    public final static int com_braze_inappmessage_modal_header_text = 2131362113;

    public final static int com_braze_inappmessage_modal_icon = 2131362114;

    public final static int com_braze_inappmessage_modal_image_layout = 2131362115;

    public final static int com_braze_inappmessage_modal_imageview = 2131362116;

    public final static int com_braze_inappmessage_modal_message = 2131362117;

    public final static int com_braze_inappmessage_modal_scrollview = 2131362118;

    public final static int com_braze_inappmessage_modal_text_and_button_layout = 2131362119;

    public final static int com_braze_inappmessage_modal_text_layout = 2131362120;

    public final static int com_braze_inappmessage_slideup = 2131362121;

    public final static int com_braze_inappmessage_slideup_chevron = 2131362122;

    public final static int com_braze_inappmessage_slideup_container = 2131362123;

    public final static int com_braze_inappmessage_slideup_icon = 2131362124;

    public final static int com_braze_inappmessage_slideup_image_layout = 2131362125;

    public final static int com_braze_inappmessage_slideup_imageview = 2131362126;

    public final static int com_braze_inappmessage_slideup_message = 2131362127;

    public final static int com_braze_inline_image_push_app_icon = 2131362128;

    public final static int com_braze_inline_image_push_app_name_text = 2131362129;

    public final static int com_braze_inline_image_push_content_text = 2131362130;

    public final static int com_braze_inline_image_push_header_text_divider = 2131362131;

    public final static int com_braze_inline_image_push_layout = 2131362132;

    public final static int com_braze_inline_image_push_side_image = 2131362133;

    public final static int com_braze_inline_image_push_text_area = 2131362134;

    public final static int com_braze_inline_image_push_text_area_header_layout = 2131362135;

    public final static int com_braze_inline_image_push_time_text = 2131362136;

    public final static int com_braze_inline_image_push_title_text = 2131362137;

    public final static int com_braze_inline_image_title_content_layout = 2131362138;

    public final static int com_braze_newsfeed_item_read_indicator_image_switcher = 2131362139;

    public final static int com_braze_short_news_card_description = 2131362140;

    public final static int com_braze_short_news_card_domain = 2131362141;

    public final static int com_braze_short_news_card_image = 2131362142;

    public final static int com_braze_short_news_card_imageview_stub = 2131362143;

    public final static int com_braze_short_news_card_title = 2131362144;

    public final static int com_braze_story_button_next = 2131362145;

    public final static int com_braze_story_button_previous = 2131362146;

    public final static int com_braze_story_full_layout = 2131362147;

    public final static int com_braze_story_image_view = 2131362148;

    public final static int com_braze_story_relative_layout = 2131362149;

    public final static int com_braze_story_text_view = 2131362150;

    public final static int com_braze_story_text_view_container = 2131362151;

    public final static int com_braze_story_text_view_small = 2131362152;

    public final static int com_braze_story_text_view_small_container = 2131362153;

    public final static int com_braze_stubbed_feed_image_view = 2131362154;

    public final static int com_braze_stubbed_feed_image_view_parent = 2131362155;

    public final static int com_braze_text_announcement_card_description = 2131362156;

    public final static int com_braze_text_announcement_card_domain = 2131362157;

    public final static int com_braze_text_announcement_card_title = 2131362158;

    public final static int com_braze_webview_activity_webview = 2131362159;

    /**
     * compose_view_saveable_id_tag and consume_window_insets_tag are initialized ints like the
     * rest; a value used as a tag key has no special type here and is told apart only by its
     * number.
     */
    public final static int compose_view_saveable_id_tag = 2131362161;

    public final static int compress = 2131362162;

    public final static int confirm_button = 2131362164;

    public final static int constraint = 2131362165;

    public final static int consume_window_insets_tag = 2131362166;

    public final static int container = 2131362167;

    public final static int content = 2131362169;

    public final static int contentPanel = 2131362170;

    public final static int contiguous = 2131362172;

    public final static int continuousVelocity = 2131362174;

    public final static int coordinator = 2131362175;

    public final static int cos = 2131362176;

    public final static int counterclockwise = 2131362177;

    public final static int cradle = 2131362178;

    public final static int currentState = 2131362183;

    public final static int custom = 2131362184;

    public final static int customPanel = 2131362185;

    public final static int cut = 2131362186;

    public final static int dark = 2131362187;

    public final static int dataBinding = 2131362188;

    public final static int date_picker_actions = 2131362189;

    public final static int decelerate = 2131362191;

    public final static int decelerateAndComplete = 2131362192;

    public final static int decor_content_parent = 2131362193;

    public final static int default_activity_button = 2131362194;

    public final static int deltaRelative = 2131362201;

    public final static int design_bottom_sheet = 2131362204;

    public final static int design_menu_item_action_area = 2131362205;

    public final static int design_menu_item_action_area_stub = 2131362206;

    public final static int design_menu_item_text = 2131362207;

    public final static int design_navigation_view = 2131362208;

    public final static int dialog_button = 2131362210;

    public final static int direction = 2131362213;

    public final static int direction_end_barrier = 2131362214;

    public final static int disabled = 2131362219;

    public final static int disjoint = 2131362220;

    public final static int dragAnticlockwise = 2131362224;

    public final static int dragClockwise = 2131362225;

    public final static int dragDown = 2131362226;

    public final static int dragEnd = 2131362227;

    public final static int dragLeft = 2131362228;

    public final static int dragRight = 2131362229;

    public final static int dragStart = 2131362230;

    public final static int dragUp = 2131362231;

    public final static int dropdown_menu = 2131362233;

    public final static int easeIn = 2131362235;

    public final static int easeInOut = 2131362236;

    public final static int easeOut = 2131362237;

    public final static int east = 2131362238;

    public final static int edge = 2131362239;

    public final static int edit_query = 2131362241;

    public final static int edit_text_id = 2131362242;

    public final static int elastic = 2131362243;

    public final static int embed = 2131362249;

    public final static int enabled = 2131362251;

    public final static int end = 2131362252;

    public final static int endToStart = 2131362255;

    public final static int end_padder = 2131362256;

    public final static int escape = 2131362265;

    /**
     * First field of an unbroken run of 49 exo_ values, from 2131362268 here to 2131362316 at
     * exo_vr.
     */
    public final static int exo_ad_overlay = 2131362268;

    public final static int exo_artwork = 2131362269;

    public final static int exo_audio_track = 2131362270;

    public final static int exo_basic_controls = 2131362271;

    public final static int exo_bottom_bar = 2131362272;

    public final static int exo_buffering = 2131362273;

    public final static int exo_center_controls = 2131362274;

    public final static int exo_check = 2131362275;

    public final static int exo_content_frame = 2131362276;

    public final static int exo_controller = 2131362277;

    public final static int exo_controller_placeholder = 2131362278;

    public final static int exo_controls_background = 2131362279;

    public final static int exo_duration = 2131362280;

    public final static int exo_error_message = 2131362281;

    public final static int exo_extra_controls = 2131362282;

    public final static int exo_extra_controls_scroll_view = 2131362283;

    public final static int exo_ffwd = 2131362284;

    public final static int exo_ffwd_with_amount = 2131362285;

    public final static int exo_fullscreen = 2131362286;

    public final static int exo_icon = 2131362287;

    public final static int exo_main_text = 2131362288;

    public final static int exo_minimal_controls = 2131362289;

    public final static int exo_minimal_fullscreen = 2131362290;

    public final static int exo_next = 2131362291;

    public final static int exo_overflow_hide = 2131362292;

    public final static int exo_overflow_show = 2131362293;

    public final static int exo_overlay = 2131362294;

    /**
     * exo_pause (2131362295), exo_play (2131362296) and exo_play_pause (2131362297) are three
     * distinct identifiers, so code that reacts to one does not react to the others.
     */
    public final static int exo_pause = 2131362295;

    public final static int exo_play = 2131362296;

    public final static int exo_play_pause = 2131362297;

    public final static int exo_playback_speed = 2131362298;

    public final static int exo_position = 2131362299;

    public final static int exo_prev = 2131362300;

    public final static int exo_progress = 2131362301;

    public final static int exo_progress_placeholder = 2131362302;

    public final static int exo_repeat_toggle = 2131362303;

    public final static int exo_rew = 2131362304;

    public final static int exo_rew_with_amount = 2131362305;

    public final static int exo_settings = 2131362306;

    public final static int exo_settings_listview = 2131362307;

    public final static int exo_shuffle = 2131362308;

    public final static int exo_shutter = 2131362309;

    public final static int exo_sub_text = 2131362310;

    public final static int exo_subtitle = 2131362311;

    public final static int exo_subtitles = 2131362312;

    public final static int exo_text = 2131362313;

    public final static int exo_time = 2131362314;

    public final static int exo_track_selection_view = 2131362315;

    public final static int exo_vr = 2131362316;

    public final static int expand_activities_button = 2131362317;

    public final static int expanded_menu = 2131362318;

    public final static int fade = 2131362321;

    public final static int fill = 2131362323;

    public final static int filled = 2131362326;

    public final static int finish = 2131362327;

    public final static int fit = 2131362328;

    public final static int fitCenter = 2131362329;

    public final static int fitEnd = 2131362330;

    public final static int fitStart = 2131362331;

    public final static int fitXY = 2131362333;

    public final static int fixed = 2131362334;

    public final static int fixed_height = 2131362335;

    public final static int fixed_width = 2131362336;

    public final static int flip = 2131362337;

    public final static int floating = 2131362338;

    public final static int follow_system = 2131362339;

    public final static int forever = 2131362343;

    public final static int fragment_container = 2131362344;

    public final static int fragment_container_view_tag = 2131362345;

    public final static int frost = 2131362348;

    public final static int fullscreen_header = 2131362349;

    /**
     * Blank final that receives 2131362353, between fullscreen_header at 2131362349 and ghost_view
     * at 2131362354.
     */
    public final static int getDirectionsButton;

    public final static int ghost_view = 2131362354;

    public final static int ghost_view_holder = 2131362355;

    public final static int glide_custom_view_target_tag = 2131362361;

    public final static int gone = 2131362362;

    public final static int group_divider = 2131362366;

    public final static int guideline = 2131362369;

    public final static int hardware = 2131362372;

    public final static int header = 2131362373;

    public final static int header_title = 2131362374;

    /**
     * Blank final that receives 2131362377, between header_title at 2131362374 and hide_ime_id at
     * 2131362379.
     */
    public final static int heroImageView;

    public final static int hide_ime_id = 2131362379;

    public final static int hide_in_inspector_tag = 2131362380;

    public final static int home = 2131362386;

    public final static int honorRequest = 2131362388;

    public final static int horizontal_only = 2131362389;

    public final static int hybrid = 2131362391;

    /**
     * Blank final that receives 2131362392; it is distinct from iconImage (2131362394), imageIcon
     * (2131362403), exo_icon (2131362287) and right_icon (2131362728), which name similar things
     * but hold other values.
     */
    public final static int icon;

    public final static int iconImage = 2131362394;

    public final static int icon_group = 2131362396;

    public final static int icon_only = 2131362397;

    public final static int ignore = 2131362399;

    public final static int ignoreRequest = 2131362400;

    public final static int image = 2131362401;

    public final static int imageChevron = 2131362402;

    public final static int imageIcon = 2131362403;

    public final static int immediateStop = 2131362404;

    public final static int included = 2131362406;

    public final static int indeterminate = 2131362407;

    public final static int info = 2131362408;

    /**
     * inputFrom is 2131362424 and inputTo is 2131362438, fourteen apart, with no field between
     * them holding the values in that gap.
     */
    public final static int inputFrom = 2131362424;

    public final static int inputTo = 2131362438;

    public final static int inspection_slot_table_set = 2131362439;

    public final static int invisible = 2131362443;

    public final static int inward = 2131362445;

    public final static int italic = 2131362447;

    public final static int item_touch_helper_previous_elevation = 2131362451;

    public final static int jumpToEnd = 2131362452;

    public final static int jumpToStart = 2131362453;

    public final static int labelMessage = 2131362459;

    public final static int labelTitle = 2131362463;

    public final static int labeled = 2131362466;

    public final static int layout = 2131362467;

    public final static int layoutContainer = 2131362470;

    public final static int left = 2131362475;

    public final static int leftToRight = 2131362477;

    public final static int legacy = 2131362478;

    public final static int light = 2131362480;

    public final static int line1 = 2131362481;

    public final static int line3 = 2131362482;

    public final static int linear = 2131362483;

    public final static int listMode = 2131362484;

    public final static int list_item = 2131362485;

    public final static int lottie_layer_name = 2131362501;

    public final static int m3_side_sheet = 2131362506;

    public final static int mapsEntryFragment = 2131362507;

    public final static int markdown_content_view = 2131362509;

    public final static int markdown_content_webview_inner_webview = 2131362510;

    public final static int markdown_view = 2131362511;

    public final static int marquee = 2131362514;

    public final static int masked = 2131362515;

    public final static int match_constraint = 2131362516;

    public final static int match_parent = 2131362517;

    /**
     * Start of an unbroken run of 20 material_ values, from 2131362518 here to 2131362537 at
     * material_value_index.
     */
    public final static int material_clock_display = 2131362518;

    public final static int material_clock_display_and_toggle = 2131362519;

    public final static int material_clock_face = 2131362520;

    public final static int material_clock_hand = 2131362521;

    public final static int material_clock_level = 2131362522;

    public final static int material_clock_period_am_button = 2131362523;

    public final static int material_clock_period_pm_button = 2131362524;

    public final static int material_clock_period_toggle = 2131362525;

    public final static int material_hour_text_input = 2131362526;

    public final static int material_hour_tv = 2131362527;

    public final static int material_label = 2131362528;

    public final static int material_minute_text_input = 2131362529;

    public final static int material_minute_tv = 2131362530;

    public final static int material_textinput_timepicker = 2131362531;

    public final static int material_timepicker_cancel_button = 2131362532;

    public final static int material_timepicker_container = 2131362533;

    public final static int material_timepicker_mode_button = 2131362534;

    public final static int material_timepicker_ok_button = 2131362535;

    public final static int material_timepicker_view = 2131362536;

    public final static int material_value_index = 2131362537;

    public final static int matrix = 2131362538;

    public final static int media_actions = 2131362539;

    public final static int media_controller_compat_view_tag = 2131362540;

    /**
     * Blank final that receives 2131362549, between media_controller_compat_view_tag at 2131362540
     * and middle at 2131362553; labelMessage (2131362459) and textMessage (2131362892) are
     * separate identifiers.
     */
    public final static int message;

    public final static int middle = 2131362553;

    public final static int mini = 2131362554;

    public final static int month_grid = 2131362555;

    public final static int month_navigation_bar = 2131362556;

    public final static int month_navigation_fragment_toggle = 2131362557;

    public final static int month_navigation_next = 2131362558;

    public final static int month_navigation_previous = 2131362559;

    public final static int month_title = 2131362560;

    public final static int motion_base = 2131362561;

    /**
     * Start of an unbroken run of 23 mtrl_ values, from 2131362562 here to 2131362584 at
     * mtrl_view_tag_bottom_padding.
     */
    public final static int mtrl_anchor_parent = 2131362562;

    public final static int mtrl_calendar_day_selector_frame = 2131362563;

    public final static int mtrl_calendar_days_of_week = 2131362564;

    public final static int mtrl_calendar_frame = 2131362565;

    public final static int mtrl_calendar_main_pane = 2131362566;

    public final static int mtrl_calendar_months = 2131362567;

    public final static int mtrl_calendar_selection_frame = 2131362568;

    public final static int mtrl_calendar_text_input_frame = 2131362569;

    public final static int mtrl_calendar_year_selector_frame = 2131362570;

    public final static int mtrl_card_checked_layer_id = 2131362571;

    public final static int mtrl_child_content_container = 2131362572;

    public final static int mtrl_internal_children_alpha_tag = 2131362573;

    public final static int mtrl_motion_snapshot_view = 2131362574;

    public final static int mtrl_picker_fullscreen = 2131362575;

    public final static int mtrl_picker_header = 2131362576;

    public final static int mtrl_picker_header_selection_text = 2131362577;

    public final static int mtrl_picker_header_title_and_selection = 2131362578;

    public final static int mtrl_picker_header_toggle = 2131362579;

    public final static int mtrl_picker_text_input_date = 2131362580;

    public final static int mtrl_picker_text_input_range_end = 2131362581;

    public final static int mtrl_picker_text_input_range_start = 2131362582;

    public final static int mtrl_picker_title_text = 2131362583;

    public final static int mtrl_view_tag_bottom_padding = 2131362584;

    public final static int multiply = 2131362585;

    public final static int nav_controller_view_tag = 2131362587;

    /**
     * nav_host_fragment (2131362588) and nav_host_fragment_container (2131362589) are distinct
     * identifiers even though one name extends the other.
     */
    public final static int nav_host_fragment = 2131362588;

    public final static int nav_host_fragment_container = 2131362589;

    public final static int navigation_bar_item_active_indicator_view = 2131362590;

    public final static int navigation_bar_item_icon_container = 2131362591;

    public final static int navigation_bar_item_icon_view = 2131362592;

    public final static int navigation_bar_item_labels_group = 2131362593;

    public final static int navigation_bar_item_large_label_view = 2131362594;

    public final static int navigation_bar_item_small_label_view = 2131362595;

    public final static int navigation_header_container = 2131362596;

    public final static int never = 2131362597;

    public final static int neverCompleteToEnd = 2131362598;

    public final static int neverCompleteToStart = 2131362599;

    /**
     * Blank final that receives 2131362600, between neverCompleteToStart at 2131362599 and next at
     * 2131362601; it differs from store_nav_graph (2131362846) and stores_nav_graph (2131362850).
     */
    public final static int new_stores_map_nav_graph;

    public final static int next = 2131362601;

    public final static int noState = 2131362603;

    public final static int none = 2131362604;

    public final static int normal = 2131362605;

    public final static int north = 2131362606;

    public final static int notification_background = 2131362611;

    public final static int notification_main_column = 2131362612;

    public final static int notification_main_column_container = 2131362613;

    /**
     * off (2131362616) and on (2131362617) are plain constants; no field links one to the other
     * beyond their adjacent values.
     */
    public final static int off = 2131362616;

    public final static int on = 2131362617;

    public final static int onAttachStateChangeListener = 2131362618;

    public final static int onDateChanged = 2131362619;

    /**
     * open_search_bar_text_view (2131362627) leads an unbroken stretch that continues through the
     * open_search_view_ fields up to 2131362640 at open_search_view_toolbar_container.
     */
    public final static int open_search_bar_text_view = 2131362627;

    public final static int open_search_view_background = 2131362628;

    public final static int open_search_view_clear_button = 2131362629;

    public final static int open_search_view_content_container = 2131362630;

    public final static int open_search_view_divider = 2131362631;

    public final static int open_search_view_dummy_toolbar = 2131362632;

    public final static int open_search_view_edit_text = 2131362633;

    public final static int open_search_view_header_container = 2131362634;

    public final static int open_search_view_root = 2131362635;

    public final static int open_search_view_scrim = 2131362636;

    public final static int open_search_view_search_prefix = 2131362637;

    public final static int open_search_view_status_bar_spacer = 2131362638;

    public final static int open_search_view_toolbar = 2131362639;

    public final static int open_search_view_toolbar_container = 2131362640;

    public final static int outline = 2131362641;

    public final static int outward = 2131362642;

    public final static int overshoot = 2131362643;

    public final static int packed = 2131362644;

    public final static int parallax = 2131362645;

    public final static int parent = 2131362646;

    public final static int parentPanel = 2131362647;

    public final static int parentRelative = 2131362648;

    public final static int parent_matrix = 2131362649;

    public final static int password_toggle = 2131362660;

    public final static int path = 2131362661;

    public final static int pathRelative = 2131362662;

    public final static int percent = 2131362664;

    public final static int pin = 2131362668;

    public final static int position = 2131362674;

    public final static int postLayout = 2131362675;

    public final static int pressed = 2131362676;

    public final static int previous = 2131362677;

    public final static int primaryButton = 2131362678;

    public final static int progress_circular = 2131362686;

    public final static int progress_horizontal = 2131362687;

    public final static int progress_indicator = 2131362688;

    public final static int radio = 2131362700;

    public final static int rectangles = 2131362703;

    public final static int report_drawn = 2131362714;

    public final static int restart = 2131362717;

    public final static int resultButtonLayout = 2131362718;

    public final static int resultView = 2131362719;

    public final static int reverse = 2131362720;

    public final static int reverseSawtooth = 2131362721;

    public final static int right = 2131362725;

    public final static int rightToLeft = 2131362727;

    public final static int right_icon = 2131362728;

    public final static int right_side = 2131362729;

    public final static int rounded = 2131362731;

    public final static int row_index_key = 2131362732;

    public final static int satellite = 2131362734;

    public final static int save_non_transition_alpha = 2131362735;

    public final static int save_overlay_view = 2131362736;

    public final static int sawtooth = 2131362737;

    public final static int scale = 2131362738;

    public final static int screen = 2131362742;

    public final static int scrollIndicatorDown = 2131362744;

    public final static int scrollIndicatorUp = 2131362745;

    public final static int scrollView = 2131362747;

    public final static int scrollViewContainer = 2131362749;

    public final static int scroll_container = 2131362750;

    public final static int scrollable = 2131362751;

    public final static int search_badge = 2131362752;

    public final static int search_bar = 2131362753;

    public final static int search_bar_layout = 2131362754;

    public final static int search_bar_view = 2131362755;

    public final static int search_button = 2131362756;

    public final static int search_close_btn = 2131362757;

    public final static int search_edit_frame = 2131362758;

    public final static int search_go_btn = 2131362759;

    public final static int search_mag_icon = 2131362760;

    public final static int search_plate = 2131362761;

    public final static int search_src_text = 2131362762;

    public final static int search_voice_btn = 2131362763;

    public final static int secondaryButton = 2131362764;

    public final static int select_dialog_listview = 2131362765;

    public final static int selected = 2131362766;

    public final static int selection_type = 2131362768;

    public final static int sharedValueSet = 2131362772;

    public final static int sharedValueUnset = 2131362773;

    public final static int shortcut = 2131362774;

    /**
     * Blank final that receives 2131362787; it is a separate identifier from the constant
     * storeUpcomingHoursFragment (2131362841), and the two names also differ in the case of the C.
     */
    public final static int showUpComingHours;

    public final static int sin = 2131362791;

    public final static int skipped = 2131362793;

    public final static int slide = 2131362794;

    public final static int sliding_pane_detail_container = 2131362795;

    public final static int sliding_pane_layout = 2131362796;

    public final static int snackbar_action = 2131362797;

    public final static int snackbar_text = 2131362798;

    public final static int software = 2131362801;

    public final static int south = 2131362802;

    public final static int spacer = 2131362803;

    public final static int special_effects_controller_view_tag = 2131362804;

    public final static int spherical_gl_surface_view = 2131362805;

    public final static int splashscreen_icon_view = 2131362806;

    public final static int spline = 2131362807;

    public final static int split_action_bar = 2131362808;

    public final static int spread = 2131362809;

    public final static int spread_inside = 2131362810;

    public final static int spring = 2131362811;

    public final static int square = 2131362812;

    public final static int src_atop = 2131362813;

    public final static int src_in = 2131362814;

    public final static int src_over = 2131362815;

    public final static int standard = 2131362818;

    public final static int start = 2131362819;

    public final static int startHorizontal = 2131362822;

    public final static int startToEnd = 2131362823;

    public final static int startVertical = 2131362824;

    public final static int staticLayout = 2131362828;

    public final static int staticPostLayout = 2131362829;

    public final static int status_bar_latest_event_content = 2131362831;

    public final static int step = 2131362832;

    public final static int step_directions = 2131362833;

    public final static int stop = 2131362834;

    /**
     * storeDescriptionTv (2131362835) and store_description_tv (2131362843) differ only in naming
     * style but hold different values.
     */
    public final static int storeDescriptionTv = 2131362835;

    /**
     * Blank final that receives 2131362836; storesFragment, one letter longer, receives
     * 2131362848, so a typo between the two still compiles and yields the other identifier.
     */
    public final static int storeFragment;

    /**
     * Blank final that receives 2131362837; storeLogoIv and store_logo_iv, just below, hold
     * 2131362838 and 2131362845.
     */
    public final static int storeLogoImage;

    /**
     * Blank final that receives 2131362838, one above storeLogoImage.
     */
    public final static int storeLogoIv;

    /**
     * storeStatusTv is a constant expression at 2131362839, sitting between the blank finals
     * storeLogoIv and storeFragment.
     */
    public final static int storeStatusTv = 2131362839;

    /**
     * storeTitleTv (2131362840) and store_title_tv (2131362847) are distinct identifiers despite
     * naming the same words.
     */
    public final static int storeTitleTv = 2131362840;

    /**
     * A constant expression at 2131362841 and so usable as a switch case label, unlike
     * showUpComingHours.
     */
    public final static int storeUpcomingHoursFragment = 2131362841;

    public final static int store_action_icon = 2131362842;

    public final static int store_description_tv = 2131362843;

    public final static int store_label_tv = 2131362844;

    /**
     * Blank final that receives 2131362845; it is not interchangeable with storeLogoIv at
     * 2131362838.
     */
    public final static int store_logo_iv;

    /**
     * store_nav_graph (2131362846), stores_nav_graph (2131362850) and new_stores_map_nav_graph
     * (2131362600) are three different identifiers, and only the first two are constant
     * expressions.
     */
    public final static int store_nav_graph = 2131362846;

    public final static int store_title_tv = 2131362847;

    /**
     * Blank final that receives 2131362848; action_categoriesFragment_to_storesFragment has its
     * own unrelated value and is not derived from this one.
     */
    public final static int storesFragment;

    /**
     * Blank final that receives 2131362849, between storesFragment at 2131362848 and
     * stores_nav_graph at 2131362850.
     */
    public final static int storesRecyclerView;

    public final static int stores_nav_graph = 2131362850;

    public final static int stretch = 2131362851;

    public final static int submenuarrow = 2131362853;

    public final static int submit_area = 2131362854;

    public final static int surface_view = 2131362858;

    public final static int switchToggle = 2131362860;

    public final static int tabMode = 2131362861;

    public final static int tag = 2131362862;

    /**
     * tag (2131362862) and the tag_ fields after it form an unbroken run up to 2131362875 at
     * tag_window_insets_animation_callback.
     */
    public final static int tag_accessibility_actions = 2131362863;

    public final static int tag_accessibility_clickable_spans = 2131362864;

    public final static int tag_accessibility_heading = 2131362865;

    public final static int tag_accessibility_pane_title = 2131362866;

    public final static int tag_on_apply_window_listener = 2131362867;

    public final static int tag_on_receive_content_listener = 2131362868;

    public final static int tag_on_receive_content_mime_types = 2131362869;

    public final static int tag_screen_reader_focusable = 2131362870;

    public final static int tag_state_description = 2131362871;

    public final static int tag_transition_group = 2131362872;

    public final static int tag_unhandled_key_event_manager = 2131362873;

    public final static int tag_unhandled_key_listeners = 2131362874;

    public final static int tag_window_insets_animation_callback = 2131362875;

    public final static int terms_toolbar = 2131362879;

    public final static int terrain = 2131362880;

    public final static int tertiaryButton = 2131362881;

    public final static int text = 2131362882;

    public final static int text2 = 2131362883;

    public final static int textBoldTitle = 2131362884;

    public final static int textDetails = 2131362889;

    public final static int textMessage = 2131362892;

    public final static int textSpacerNoButtons = 2131362894;

    public final static int textSpacerNoTitle = 2131362895;

    public final static int textTitle = 2131362897;

    public final static int textWatcher = 2131362899;

    public final static int text_input_end_icon = 2131362900;

    public final static int text_input_error_icon = 2131362901;

    public final static int text_input_start_icon = 2131362902;

    public final static int textinput_counter = 2131362903;

    public final static int textinput_error = 2131362904;

    public final static int textinput_helper_text = 2131362905;

    public final static int textinput_placeholder = 2131362906;

    public final static int textinput_prefix_text = 2131362907;

    public final static int textinput_suffix_text = 2131362908;

    public final static int texture_view = 2131362909;

    public final static int time = 2131362912;

    public final static int title = 2131362913;

    public final static int titleDividerNoCustom = 2131362914;

    public final static int title_template = 2131362917;

    public final static int toolbar = 2131362921;

    public final static int toolbarLayout = 2131362922;

    public final static int top = 2131362923;

    public final static int topPanel = 2131362924;

    public final static int touch_outside = 2131362926;

    /**
     * The transition_ fields form an unbroken run of 8 values, from 2131362931 here to 2131362938
     * at transition_transform.
     */
    public final static int transition_clip = 2131362931;

    public final static int transition_current_scene = 2131362932;

    public final static int transition_image_transform = 2131362933;

    public final static int transition_layout_save = 2131362934;

    public final static int transition_pause_alpha = 2131362935;

    public final static int transition_position = 2131362936;

    public final static int transition_scene_layoutid_cache = 2131362937;

    public final static int transition_transform = 2131362938;

    public final static int triangle = 2131362939;

    public final static int unchecked = 2131362940;

    public final static int uniform = 2131362941;

    public final static int unlabeled = 2131362942;

    public final static int up = 2131362943;

    public final static int vertical_only = 2131362953;

    public final static int video_decoder_gl_surface_view = 2131362954;

    /**
     * Blank final that receives 2131362958, between video_decoder_gl_surface_view at 2131362954
     * and view_offset_helper at 2131362959.
     */
    public final static int viewStoreDetailsButton;

    public final static int view_offset_helper = 2131362959;

    public final static int view_transition = 2131362961;

    /**
     * The four view_tree_ fields hold 2131362962 to 2131362965 in a row.
     */
    public final static int view_tree_lifecycle_owner = 2131362962;

    public final static int view_tree_on_back_pressed_dispatcher_owner = 2131362963;

    public final static int view_tree_saved_state_registry_owner = 2131362964;

    public final static int view_tree_view_model_store_owner = 2131362965;

    public final static int visible = 2131362966;

    public final static int visible_removing_fragment_view_tag = 2131362967;

    /**
     * webView (2131362969) and webview (2131362970) differ only in the case of one letter; Java
     * treats them as separate fields, so a slip in case compiles and refers to the other
     * identifier.
     */
    public final static int webView = 2131362969;

    public final static int webview = 2131362970;

    public final static int west = 2131362973;

    public final static int when_playing = 2131362981;

    public final static int wide = 2131362982;

    public final static int window = 2131362984;

    public final static int with_icon = 2131362986;

    public final static int withinBounds = 2131362987;

    public final static int wrap = 2131362988;

    public final static int wrap_content = 2131362989;

    public final static int wrap_content_constrained = 2131362990;

    public final static int wrapped_composition_tag = 2131362991;

    /**
     * x_left (2131362992) and x_right (2131362993) are plain constants with no relation beyond
     * adjacent values.
     */
    public final static int x_left = 2131362992;

    public final static int x_right = 2131362993;

    /**
     * zoom holds 2131362994 and is the last declared field.
     */
    public final static int zoom = 2131362994;

    // Assigned at class initialization so these ids are not inlined as compile-time constants.
    static {
        // Each of the nineteen blank finals is assigned here exactly once; Java rejects the class
        // if one is left unassigned when the block ends or is assigned twice, so adding a blank
        // final above needs a matching line here. The assignments are independent literals, so
        // their order has no effect, and the block runs once, when the class is first initialized.
        action_categoriesFragment_to_storesFragment = 2131361865;
        actionsRecyclerView = 2131361894;
        categoriesFragment = 2131362012;
        categoriesRecyclerView = 2131362013;
        closeIcon = 2131362045;
        collapsing_toolbar = 2131362052;
        getDirectionsButton = 2131362353;
        heroImageView = 2131362377;
        icon = 2131362392;
        message = 2131362549;
        // new_stores_map_nav_graph is one of the nineteen blank finals; like the rest, it keeps
        // this value for the life of the class because final forbids assigning it anywhere else.
        new_stores_map_nav_graph = 2131362600;
        showUpComingHours = 2131362787;
        storeFragment = 2131362836;
        storeLogoImage = 2131362837;
        storeLogoIv = 2131362838;
        store_logo_iv = 2131362845;
        storesFragment = 2131362848;
        storesRecyclerView = 2131362849;
        // Last assignment of the block; after it completes, every blank final holds its value and
        // reads from other classes see these numbers.
        viewStoreDetailsButton = 2131362958;
    }

    /**
     * Private and empty, so no code outside this class can create an instance, and nothing inside
     * creates one either; the class exists only for its static fields.
     */
    private R$id() {}
}

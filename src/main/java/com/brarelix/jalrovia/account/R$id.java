/*
 * Holds int constants, one public static final field per name, in a final class that cannot be
 * instantiated. Every value lies between 0x7f0a0001 and 0x7f0a04b2, and all of them share the high
 * half 0x7f0a. The low halves rise strictly from each field to the next, with gaps, so no two
 * fields hold the same value. No field is computed and no method exists beyond the hidden
 * constructor, so there is no shared mutable state and no call order to keep. Other code reads the
 * fields directly, often as switch labels or lookup keys.
 */
package com.brarelix.jalrovia.account;

/**
 * Each field is a constant variable because it is static, final, of type int, and set from a
 * literal. Code in other classes that reads a field keeps the value it had when that code was
 * built, so changing a value here needs a rebuild of every user. Constant variables are also legal
 * as case labels in a switch. Two names given the same value would then make any switch that lists
 * both fail to build. Keep every value unique, as all of them are now.
 */
public final class R$id {

  /**
   * Names that start with capitals come first because uppercase letters sort before lowercase in
   * ASCII. The first value is 0x7f0a0001, which is 2131361793 in decimal (0x7f0a0000 = 127 ×
   * 16777216 + 10 × 65536 = 2131361792, plus 1). The top bit is clear, so every value in the class
   * is a positive int. Sorting them as signed ints gives the same order as the fields.
   */
  public static final int BOTTOM_END = 0x7f0a0001;

  public static final int BOTTOM_START = 0x7f0a0002;

  /**
   * The values jump from 0x0002 to 0x0006 here, so the low halves are not a dense count. Code must
   * not find a neighbouring name by adding or subtracting 1. BOTTOM_START + 1 gives 0x7f0a0003,
   * and no field in this class holds that value.
   */
  public static final int NO_DEBUG = 0x7f0a0006;

  public static final int SHOW_ALL = 0x7f0a0008;

  public static final int SHOW_PATH = 0x7f0a0009;

  /**
   * SHOW_PROGRESS uses the hex digit a (0x000a = 10), which follows SHOW_PATH at 0x0009. The next
   * value skips 0x000b and goes straight to TOP_END at 0x000c.
   */
  public static final int SHOW_PROGRESS = 0x7f0a000a;

  public static final int TOP_END = 0x7f0a000c;

  public static final int TOP_START = 0x7f0a000d;

  /**
   * The lowercase names begin here at 0x000f, after the last capitalised name at 0x000d. From this
   * point the fields follow plain alphabetical order of their names, with one exception further
   * down.
   */
  public static final int accelerate = 0x7f0a000f;

  public static final int accessibility_action_clickable_span = 0x7f0a0012;

  /**
   * The numbered names sort as text, not as numbers, so _1 is followed by _10 to _19 before _2
   * appears. The values follow that text order. For example, _0 + 2 = 0x7f0a0015, which is
   * accessibility_custom_action_10, not _2. Code that needs action n must look up the named field
   * or build its own table, not do arithmetic on _0.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0013;

  public static final int accessibility_custom_action_1 = 0x7f0a0014;

  public static final int accessibility_custom_action_10 = 0x7f0a0015;

  public static final int accessibility_custom_action_11 = 0x7f0a0016;

  public static final int accessibility_custom_action_12 = 0x7f0a0017;

  public static final int accessibility_custom_action_13 = 0x7f0a0018;

  public static final int accessibility_custom_action_14 = 0x7f0a0019;

  public static final int accessibility_custom_action_15 = 0x7f0a001a;

  public static final int accessibility_custom_action_16 = 0x7f0a001b;

  public static final int accessibility_custom_action_17 = 0x7f0a001c;

  public static final int accessibility_custom_action_18 = 0x7f0a001d;

  public static final int accessibility_custom_action_19 = 0x7f0a001e;

  /**
   * Suffix _2 gets 0x7f0a001f because it sorts after _19 (0x001e). That places it eleven steps
   * past _0 (0x0013) rather than two.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a001f;

  public static final int accessibility_custom_action_20 = 0x7f0a0020;

  public static final int accessibility_custom_action_21 = 0x7f0a0021;

  public static final int accessibility_custom_action_22 = 0x7f0a0022;

  public static final int accessibility_custom_action_23 = 0x7f0a0023;

  public static final int accessibility_custom_action_24 = 0x7f0a0024;

  public static final int accessibility_custom_action_25 = 0x7f0a0025;

  public static final int accessibility_custom_action_26 = 0x7f0a0026;

  public static final int accessibility_custom_action_27 = 0x7f0a0027;

  public static final int accessibility_custom_action_28 = 0x7f0a0028;

  public static final int accessibility_custom_action_29 = 0x7f0a0029;

  /**
   * The same text order puts _3 after _29 and before _30, giving it 0x002a.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a002a;

  public static final int accessibility_custom_action_30 = 0x7f0a002b;

  public static final int accessibility_custom_action_31 = 0x7f0a002c;

  public static final int accessibility_custom_action_4 = 0x7f0a002d;

  public static final int accessibility_custom_action_5 = 0x7f0a002e;

  public static final int accessibility_custom_action_6 = 0x7f0a002f;

  public static final int accessibility_custom_action_7 = 0x7f0a0030;

  public static final int accessibility_custom_action_8 = 0x7f0a0031;

  /**
   * This block runs from 0x0013 for _0 to 0x0032 for _9, with no gaps. That is 0x32 − 0x13 + 1 =
   * 32 values for the 32 names _0 through _31.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0032;

  /**
   * accountFragment and action_AccountFragment_to_ProfileFragment differ in letter case as well as
   * length. Java names are case-sensitive, so the lowercase and capitalised spellings are separate
   * fields with separate values (0x0033 against 0x003d).
   */
  public static final int accountFragment = 0x7f0a0033;

  public static final int account_nav_graph = 0x7f0a0034;

  public static final int action0 = 0x7f0a0035;

  public static final int actionBarrier = 0x7f0a0036;

  public static final int actionDown = 0x7f0a0037;

  public static final int actionDownUp = 0x7f0a0038;

  /**
   * The sequence skips 0x0039 between actionDownUp and actionUp. This is one of the many single
   * gaps that rule out arithmetic between neighbours.
   */
  public static final int actionUp = 0x7f0a003a;

  /**
   * These names mix underscores with capitalised words. They still sort by ASCII, so action_A…
   * comes before action_a… and before action_bar. That gives
   * action_AccountFragment_to_ChangePrimaryCenterFragment the next value after actionUp.
   */
  public static final int action_AccountFragment_to_ChangePrimaryCenterFragment = 0x7f0a003b;

  public static final int action_AccountFragment_to_NotificationPreferenceFragment = 0x7f0a003c;

  public static final int action_AccountFragment_to_ProfileFragment = 0x7f0a003d;

  public static final int action_ProfileFragment_to_addMobileActivity = 0x7f0a003e;

  public static final int action_ProfileFragment_to_addNameActivity = 0x7f0a003f;

  /**
   * The capital in action_addMobileFragment_… sorts before the lowercase b in action_bar. This is
   * why the add… action sits at 0x0040, just before action_bar at 0x0041.
   */
  public static final int action_addMobileFragment_to_enterVerificationCodeFragment = 0x7f0a0040;

  public static final int action_bar = 0x7f0a0041;

  public static final int action_bar_activity_content = 0x7f0a0042;

  public static final int action_bar_container = 0x7f0a0043;

  public static final int action_bar_root = 0x7f0a0044;

  public static final int action_bar_spinner = 0x7f0a0045;

  public static final int action_bar_subtitle = 0x7f0a0046;

  public static final int action_bar_title = 0x7f0a0047;

  public static final int action_cancel = 0x7f0a0048;

  public static final int action_close = 0x7f0a004a;

  public static final int action_container = 0x7f0a004b;

  public static final int action_context_bar = 0x7f0a004c;

  public static final int action_divider = 0x7f0a004d;

  public static final int action_image = 0x7f0a0050;

  public static final int action_later = 0x7f0a0051;

  public static final int action_member = 0x7f0a0052;

  public static final int action_menu_divider = 0x7f0a0053;

  public static final int action_menu_presenter = 0x7f0a0054;

  public static final int action_mode_bar = 0x7f0a0055;

  public static final int action_mode_bar_stub = 0x7f0a0056;

  public static final int action_mode_close_button = 0x7f0a0057;

  /**
   * The values jump from 0x0057 to 0x005e, leaving six unused values in between.
   */
  public static final int action_share = 0x7f0a005e;

  public static final int action_skip = 0x7f0a005f;

  public static final int action_text = 0x7f0a0060;

  public static final int actions = 0x7f0a0065;

  public static final int activity_chooser_view_content = 0x7f0a006a;

  /**
   * add holds 0x006b. The names addMobileActivity and addMobileFragment that follow are separate
   * fields, each with its own value.
   */
  public static final int add = 0x7f0a006b;

  public static final int addMobileActivity = 0x7f0a006d;

  public static final int addMobileFragment = 0x7f0a006e;

  public static final int addNameActivity = 0x7f0a006f;

  public static final int addNameButton = 0x7f0a0070;

  public static final int addNameFragment = 0x7f0a0071;

  public static final int addPhoneNumberButton = 0x7f0a0074;

  /**
   * Names that end in _nav_graph are plain int constants like every other field. Nothing in this
   * class ties them to the fields whose names resemble them.
   */
  public static final int add_mobile_nav_graph = 0x7f0a0078;

  public static final int add_name_nav_graph = 0x7f0a0079;

  public static final int adjust_height = 0x7f0a007d;

  public static final int adjust_width = 0x7f0a007e;

  public static final int alertTitle = 0x7f0a007f;

  public static final int aligned = 0x7f0a0080;

  public static final int allStates = 0x7f0a0082;

  public static final int always = 0x7f0a0083;

  /**
   * The long dotted-style name is written with underscores because a Java identifier cannot
   * contain dots. It sorts under "an…" between always and animateToEnd.
   */
  public static final int androidx_compose_ui_view_composition_context = 0x7f0a0085;

  public static final int animateToEnd = 0x7f0a0087;

  public static final int animateToStart = 0x7f0a0088;

  public static final int antiClockwise = 0x7f0a0089;

  public static final int anticipate = 0x7f0a008a;

  public static final int appBarLayout = 0x7f0a008b;

  public static final int appbar = 0x7f0a008c;

  public static final int appbar_space = 0x7f0a008d;

  public static final int appbar_space_below = 0x7f0a008e;

  public static final int appbar_subtitle = 0x7f0a008f;

  public static final int appbar_subtitle_layout = 0x7f0a0090;

  public static final int arc = 0x7f0a0091;

  public static final int asConfigured = 0x7f0a0093;

  public static final int async = 0x7f0a0094;

  public static final int auto = 0x7f0a0096;

  public static final int autoComplete = 0x7f0a0097;

  public static final int autoCompleteToEnd = 0x7f0a0098;

  public static final int autoCompleteToStart = 0x7f0a0099;

  public static final int automatic = 0x7f0a009a;

  /**
   * Values 0x009b and 0x009c are skipped between automatic and barcode.
   */
  public static final int barcode = 0x7f0a009d;

  public static final int barrier = 0x7f0a009e;

  public static final int base_fragment_content = 0x7f0a009f;

  public static final int baseline = 0x7f0a00a0;

  public static final int benefits = 0x7f0a00a4;

  public static final int bestChoice = 0x7f0a00a8;

  public static final int binding_reference = 0x7f0a00a9;

  public static final int blocking = 0x7f0a00aa;

  public static final int bottom = 0x7f0a00ad;

  public static final int bounce = 0x7f0a00ae;

  /**
   * The two names that end in _swipe_container take the adjacent values 0x00b2 and 0x00b3. The
   * next fields start at 0x00b4.
   */
  public static final int braze_content_cards_swipe_container = 0x7f0a00b2;

  public static final int braze_feed_swipe_container = 0x7f0a00b3;

  public static final int browser_actions_header_text = 0x7f0a00b4;

  public static final int browser_actions_menu_item_icon = 0x7f0a00b5;

  public static final int browser_actions_menu_item_text = 0x7f0a00b6;

  public static final int browser_actions_menu_items = 0x7f0a00b7;

  public static final int browser_actions_menu_view = 0x7f0a00b8;

  /**
   * btnAction, buttonClose and buttonPanel are unrelated fields despite the similar names. Their
   * values 0x00b9, 0x00bc and 0x00bf are not consecutive.
   */
  public static final int btnAction = 0x7f0a00b9;

  public static final int buttonClose = 0x7f0a00bc;

  public static final int buttonPanel = 0x7f0a00bf;

  public static final int callMeasure = 0x7f0a00c3;

  public static final int cancel_action = 0x7f0a00c6;

  public static final int cancel_button = 0x7f0a00c7;

  public static final int captionText = 0x7f0a00cf;

  public static final int carryVelocity = 0x7f0a00db;

  public static final int center = 0x7f0a00de;

  public static final int centerCrop = 0x7f0a00df;

  public static final int centerInside = 0x7f0a00e1;

  public static final int chain = 0x7f0a00ed;

  public static final int chain2 = 0x7f0a00ee;

  /**
   * changePrimaryCenterFragment (0x00f1) is a different field from
   * action_AccountFragment_to_ChangePrimaryCenterFragment (0x003b). Code that compares against one
   * will not match the other.
   */
  public static final int changePrimaryCenterFragment = 0x7f0a00f1;

  public static final int checkbox = 0x7f0a00f3;

  public static final int checked = 0x7f0a00f4;

  public static final int chronometer = 0x7f0a00f6;

  public static final int circle_center = 0x7f0a00f7;

  public static final int clear_text = 0x7f0a00f9;

  public static final int clockwise = 0x7f0a00fc;

  public static final int closest = 0x7f0a00fe;

  public static final int coil_request_manager = 0x7f0a0101;

  /**
   * collapsingToolbar (0x0103) and collapsing_toolbar (0x0104) differ only by the underscore and
   * capital. They are distinct fields with adjacent values, and code must pick the one its data
   * uses.
   */
  public static final int collapsingToolbar = 0x7f0a0103;

  public static final int collapsing_toolbar = 0x7f0a0104;

  /**
   * The block of names that share the prefix on this line runs without a gap from 0x0105 to
   * 0x016f. That is 0x16f − 0x105 + 1 = 107 values for 107 fields, so inside this block each next
   * name is exactly one higher.
   */
  public static final int com_braze_captioned_image_card_domain = 0x7f0a0105;

  public static final int com_braze_captioned_image_card_image = 0x7f0a0106;

  public static final int com_braze_captioned_image_card_imageview_stub = 0x7f0a0107;

  public static final int com_braze_captioned_image_card_title_container = 0x7f0a0108;

  public static final int com_braze_captioned_image_description = 0x7f0a0109;

  public static final int com_braze_captioned_image_title = 0x7f0a010a;

  public static final int com_braze_content_cards = 0x7f0a010b;

  public static final int com_braze_content_cards_action_hint = 0x7f0a010c;

  public static final int com_braze_content_cards_captioned_image_card_image = 0x7f0a010d;

  public static final int com_braze_content_cards_captioned_image_card_image_container = 0x7f0a010e;

  public static final int com_braze_content_cards_captioned_image_description = 0x7f0a010f;

  public static final int com_braze_content_cards_captioned_image_title = 0x7f0a0110;

  public static final int com_braze_content_cards_image_only_card_image = 0x7f0a0111;

  public static final int com_braze_content_cards_network_unavailable = 0x7f0a0112;

  public static final int com_braze_content_cards_pinned_icon = 0x7f0a0113;

  public static final int com_braze_content_cards_recycler = 0x7f0a0114;

  public static final int com_braze_content_cards_short_news_card_description = 0x7f0a0115;

  public static final int com_braze_content_cards_short_news_card_image = 0x7f0a0116;

  public static final int com_braze_content_cards_short_news_card_image_container = 0x7f0a0117;

  public static final int com_braze_content_cards_short_news_card_title = 0x7f0a0118;

  public static final int com_braze_content_cards_text_announcement_card_description = 0x7f0a0119;

  public static final int com_braze_content_cards_text_announcement_card_title = 0x7f0a011a;

  public static final int com_braze_content_cards_unread_bar = 0x7f0a011b;

  public static final int com_braze_feed = 0x7f0a011c;

  public static final int com_braze_feed_empty_feed = 0x7f0a011d;

  public static final int com_braze_feed_loading_spinner = 0x7f0a011e;

  public static final int com_braze_feed_network_error = 0x7f0a011f;

  public static final int com_braze_feed_root = 0x7f0a0120;

  public static final int com_braze_feed_transparent_full_bounds_container_view = 0x7f0a0121;

  public static final int com_braze_image_only_card_imageview_stub = 0x7f0a0122;

  public static final int com_braze_inappmessage_button_background_ripple_internal_gradient = 0x7f0a0123;

  /**
   * The full, html, modal and slideup sub-groups follow each other inside the same gap-free run.
   * Their order comes from sorting their names, so the values give no sign of how the groups
   * relate.
   */
  public static final int com_braze_inappmessage_full = 0x7f0a0124;

  public static final int com_braze_inappmessage_full_all_content_parent = 0x7f0a0125;

  public static final int com_braze_inappmessage_full_button_dual_one = 0x7f0a0126;

  public static final int com_braze_inappmessage_full_button_dual_two = 0x7f0a0127;

  public static final int com_braze_inappmessage_full_button_layout_dual = 0x7f0a0128;

  public static final int com_braze_inappmessage_full_button_layout_single = 0x7f0a0129;

  public static final int com_braze_inappmessage_full_button_single_one = 0x7f0a012a;

  public static final int com_braze_inappmessage_full_close_button = 0x7f0a012b;

  public static final int com_braze_inappmessage_full_frame = 0x7f0a012c;

  public static final int com_braze_inappmessage_full_header_text = 0x7f0a012d;

  public static final int com_braze_inappmessage_full_imageview = 0x7f0a012e;

  public static final int com_braze_inappmessage_full_message = 0x7f0a012f;

  public static final int com_braze_inappmessage_full_scrollview = 0x7f0a0130;

  public static final int com_braze_inappmessage_full_text_and_button_content_parent = 0x7f0a0131;

  public static final int com_braze_inappmessage_full_text_layout = 0x7f0a0132;

  public static final int com_braze_inappmessage_html = 0x7f0a0133;

  public static final int com_braze_inappmessage_html_full = 0x7f0a0134;

  public static final int com_braze_inappmessage_html_full_webview = 0x7f0a0135;

  public static final int com_braze_inappmessage_html_webview = 0x7f0a0136;

  public static final int com_braze_inappmessage_modal = 0x7f0a0137;

  public static final int com_braze_inappmessage_modal_button_dual_one = 0x7f0a0138;

  public static final int com_braze_inappmessage_modal_button_dual_two = 0x7f0a0139;

  public static final int com_braze_inappmessage_modal_button_layout_dual = 0x7f0a013a;

  public static final int com_braze_inappmessage_modal_button_layout_single = 0x7f0a013b;

  public static final int com_braze_inappmessage_modal_button_single_one = 0x7f0a013c;

  public static final int com_braze_inappmessage_modal_close_button = 0x7f0a013d;

  public static final int com_braze_inappmessage_modal_container = 0x7f0a013e;

  public static final int com_braze_inappmessage_modal_frame = 0x7f0a013f;

  public static final int com_braze_inappmessage_modal_graphic_bound = 0x7f0a0140;

  public static final int com_braze_inappmessage_modal_header_text = 0x7f0a0141;

  public static final int com_braze_inappmessage_modal_icon = 0x7f0a0142;

  public static final int com_braze_inappmessage_modal_image_layout = 0x7f0a0143;

  public static final int com_braze_inappmessage_modal_imageview = 0x7f0a0144;

  public static final int com_braze_inappmessage_modal_message = 0x7f0a0145;

  public static final int com_braze_inappmessage_modal_scrollview = 0x7f0a0146;

  public static final int com_braze_inappmessage_modal_text_and_button_layout = 0x7f0a0147;

  public static final int com_braze_inappmessage_modal_text_layout = 0x7f0a0148;

  public static final int com_braze_inappmessage_slideup = 0x7f0a0149;

  public static final int com_braze_inappmessage_slideup_chevron = 0x7f0a014a;

  public static final int com_braze_inappmessage_slideup_container = 0x7f0a014b;

  public static final int com_braze_inappmessage_slideup_icon = 0x7f0a014c;

  public static final int com_braze_inappmessage_slideup_image_layout = 0x7f0a014d;

  public static final int com_braze_inappmessage_slideup_imageview = 0x7f0a014e;

  public static final int com_braze_inappmessage_slideup_message = 0x7f0a014f;

  public static final int com_braze_inline_image_push_app_icon = 0x7f0a0150;

  public static final int com_braze_inline_image_push_app_name_text = 0x7f0a0151;

  public static final int com_braze_inline_image_push_content_text = 0x7f0a0152;

  public static final int com_braze_inline_image_push_header_text_divider = 0x7f0a0153;

  public static final int com_braze_inline_image_push_layout = 0x7f0a0154;

  public static final int com_braze_inline_image_push_side_image = 0x7f0a0155;

  public static final int com_braze_inline_image_push_text_area = 0x7f0a0156;

  public static final int com_braze_inline_image_push_text_area_header_layout = 0x7f0a0157;

  public static final int com_braze_inline_image_push_time_text = 0x7f0a0158;

  public static final int com_braze_inline_image_push_title_text = 0x7f0a0159;

  public static final int com_braze_inline_image_title_content_layout = 0x7f0a015a;

  public static final int com_braze_newsfeed_item_read_indicator_image_switcher = 0x7f0a015b;

  public static final int com_braze_short_news_card_description = 0x7f0a015c;

  public static final int com_braze_short_news_card_domain = 0x7f0a015d;

  public static final int com_braze_short_news_card_image = 0x7f0a015e;

  public static final int com_braze_short_news_card_imageview_stub = 0x7f0a015f;

  public static final int com_braze_short_news_card_title = 0x7f0a0160;

  public static final int com_braze_story_button_next = 0x7f0a0161;

  public static final int com_braze_story_button_previous = 0x7f0a0162;

  public static final int com_braze_story_full_layout = 0x7f0a0163;

  public static final int com_braze_story_image_view = 0x7f0a0164;

  public static final int com_braze_story_relative_layout = 0x7f0a0165;

  public static final int com_braze_story_text_view = 0x7f0a0166;

  public static final int com_braze_story_text_view_container = 0x7f0a0167;

  public static final int com_braze_story_text_view_small = 0x7f0a0168;

  public static final int com_braze_story_text_view_small_container = 0x7f0a0169;

  public static final int com_braze_stubbed_feed_image_view = 0x7f0a016a;

  public static final int com_braze_stubbed_feed_image_view_parent = 0x7f0a016b;

  public static final int com_braze_text_announcement_card_description = 0x7f0a016c;

  public static final int com_braze_text_announcement_card_domain = 0x7f0a016d;

  public static final int com_braze_text_announcement_card_title = 0x7f0a016e;

  /**
   * This is the last field of the gap-free run, at 0x016f. The next field,
   * compose_view_saveable_id_tag, skips 0x0170.
   */
  public static final int com_braze_webview_activity_webview = 0x7f0a016f;

  public static final int compose_view_saveable_id_tag = 0x7f0a0171;

  public static final int compress = 0x7f0a0172;

  public static final int confirm_button = 0x7f0a0174;

  public static final int constraint = 0x7f0a0175;

  /**
   * Names that end in _tag are stored here as plain ints like the rest. This class sets no rule on
   * how they are used.
   */
  public static final int consume_window_insets_tag = 0x7f0a0176;

  public static final int container = 0x7f0a0177;

  public static final int content = 0x7f0a0179;

  public static final int contentPanel = 0x7f0a017a;

  public static final int contiguous = 0x7f0a017c;

  public static final int continuousVelocity = 0x7f0a017e;

  public static final int coordinator = 0x7f0a017f;

  public static final int cos = 0x7f0a0180;

  public static final int counterclockwise = 0x7f0a0181;

  public static final int cradle = 0x7f0a0182;

  public static final int currentState = 0x7f0a0187;

  public static final int custom = 0x7f0a0188;

  public static final int customPanel = 0x7f0a0189;

  public static final int cut = 0x7f0a018a;

  public static final int dark = 0x7f0a018b;

  public static final int dataBinding = 0x7f0a018c;

  public static final int date_picker_actions = 0x7f0a018d;

  public static final int decelerate = 0x7f0a018f;

  public static final int decelerateAndComplete = 0x7f0a0190;

  public static final int decor_content_parent = 0x7f0a0191;

  public static final int default_activity_button = 0x7f0a0192;

  /**
   * The three deleteAccount… fields take 0x0193 to 0x0195 in a row. deletePhoneNumberButton then
   * skips to 0x0197.
   */
  public static final int deleteAccountActivity = 0x7f0a0193;

  public static final int deleteAccountButton = 0x7f0a0194;

  public static final int deleteAccountFragment = 0x7f0a0195;

  public static final int deletePhoneNumberButton = 0x7f0a0197;

  public static final int delete_account_nav_graph = 0x7f0a0198;

  public static final int deltaRelative = 0x7f0a0199;

  public static final int design_bottom_sheet = 0x7f0a019c;

  public static final int design_menu_item_action_area = 0x7f0a019d;

  public static final int design_menu_item_action_area_stub = 0x7f0a019e;

  public static final int design_menu_item_text = 0x7f0a019f;

  public static final int design_navigation_view = 0x7f0a01a0;

  public static final int dialog_button = 0x7f0a01a2;

  public static final int disabled = 0x7f0a01ab;

  public static final int disjoint = 0x7f0a01ac;

  /**
   * The eight drag… fields fill 0x01b0 to 0x01b7 without a gap, sorted as Anticlockwise,
   * Clockwise, Down, End, Left, Right, Start, Up.
   */
  public static final int dragAnticlockwise = 0x7f0a01b0;

  public static final int dragClockwise = 0x7f0a01b1;

  public static final int dragDown = 0x7f0a01b2;

  public static final int dragEnd = 0x7f0a01b3;

  public static final int dragLeft = 0x7f0a01b4;

  public static final int dragRight = 0x7f0a01b5;

  public static final int dragStart = 0x7f0a01b6;

  public static final int dragUp = 0x7f0a01b7;

  public static final int dropdown_menu = 0x7f0a01b9;

  public static final int easeIn = 0x7f0a01bb;

  public static final int easeInOut = 0x7f0a01bc;

  public static final int easeOut = 0x7f0a01bd;

  public static final int east = 0x7f0a01be;

  public static final int edge = 0x7f0a01bf;

  public static final int edit_query = 0x7f0a01c1;

  public static final int edit_text_id = 0x7f0a01c2;

  public static final int elastic = 0x7f0a01c3;

  public static final int email = 0x7f0a01c4;

  public static final int embed = 0x7f0a01c9;

  public static final int enabled = 0x7f0a01cb;

  public static final int end = 0x7f0a01cc;

  public static final int endToStart = 0x7f0a01cf;

  public static final int end_padder = 0x7f0a01d0;

  public static final int enterVerificationCodeFragment = 0x7f0a01d7;

  public static final int escape = 0x7f0a01d9;

  /**
   * The names that share this prefix form another gap-free run from 0x01dc to 0x020c. That is
   * 0x20c − 0x1dc + 1 = 49 values for 49 fields.
   */
  public static final int exo_ad_overlay = 0x7f0a01dc;

  public static final int exo_artwork = 0x7f0a01dd;

  public static final int exo_audio_track = 0x7f0a01de;

  public static final int exo_basic_controls = 0x7f0a01df;

  public static final int exo_bottom_bar = 0x7f0a01e0;

  public static final int exo_buffering = 0x7f0a01e1;

  public static final int exo_center_controls = 0x7f0a01e2;

  public static final int exo_check = 0x7f0a01e3;

  public static final int exo_content_frame = 0x7f0a01e4;

  public static final int exo_controller = 0x7f0a01e5;

  public static final int exo_controller_placeholder = 0x7f0a01e6;

  public static final int exo_controls_background = 0x7f0a01e7;

  public static final int exo_duration = 0x7f0a01e8;

  public static final int exo_error_message = 0x7f0a01e9;

  public static final int exo_extra_controls = 0x7f0a01ea;

  public static final int exo_extra_controls_scroll_view = 0x7f0a01eb;

  /**
   * exo_ffwd and exo_ffwd_with_amount take adjacent values 0x01ec and 0x01ed because the shorter
   * name sorts first.
   */
  public static final int exo_ffwd = 0x7f0a01ec;

  public static final int exo_ffwd_with_amount = 0x7f0a01ed;

  public static final int exo_fullscreen = 0x7f0a01ee;

  public static final int exo_icon = 0x7f0a01ef;

  public static final int exo_main_text = 0x7f0a01f0;

  public static final int exo_minimal_controls = 0x7f0a01f1;

  public static final int exo_minimal_fullscreen = 0x7f0a01f2;

  public static final int exo_next = 0x7f0a01f3;

  public static final int exo_overflow_hide = 0x7f0a01f4;

  public static final int exo_overflow_show = 0x7f0a01f5;

  public static final int exo_overlay = 0x7f0a01f6;

  public static final int exo_pause = 0x7f0a01f7;

  public static final int exo_play = 0x7f0a01f8;

  public static final int exo_play_pause = 0x7f0a01f9;

  public static final int exo_playback_speed = 0x7f0a01fa;

  public static final int exo_position = 0x7f0a01fb;

  public static final int exo_prev = 0x7f0a01fc;

  public static final int exo_progress = 0x7f0a01fd;

  public static final int exo_progress_placeholder = 0x7f0a01fe;

  public static final int exo_repeat_toggle = 0x7f0a01ff;

  public static final int exo_rew = 0x7f0a0200;

  public static final int exo_rew_with_amount = 0x7f0a0201;

  public static final int exo_settings = 0x7f0a0202;

  public static final int exo_settings_listview = 0x7f0a0203;

  public static final int exo_shuffle = 0x7f0a0204;

  public static final int exo_shutter = 0x7f0a0205;

  public static final int exo_sub_text = 0x7f0a0206;

  public static final int exo_subtitle = 0x7f0a0207;

  public static final int exo_subtitles = 0x7f0a0208;

  public static final int exo_text = 0x7f0a0209;

  public static final int exo_time = 0x7f0a020a;

  public static final int exo_track_selection_view = 0x7f0a020b;

  /**
   * This field ends the gap-free run at 0x020c. The two fields after it continue at 0x020d and
   * 0x020e, and the next gap falls before fade at 0x0211.
   */
  public static final int exo_vr = 0x7f0a020c;

  public static final int expand_activities_button = 0x7f0a020d;

  public static final int expanded_menu = 0x7f0a020e;

  public static final int fade = 0x7f0a0211;

  public static final int fill = 0x7f0a0213;

  public static final int filled = 0x7f0a0216;

  public static final int fit = 0x7f0a0218;

  public static final int fitCenter = 0x7f0a0219;

  public static final int fitEnd = 0x7f0a021a;

  public static final int fitStart = 0x7f0a021b;

  public static final int fitXY = 0x7f0a021d;

  public static final int fixed = 0x7f0a021e;

  public static final int fixed_height = 0x7f0a021f;

  public static final int fixed_width = 0x7f0a0220;

  public static final int flip = 0x7f0a0221;

  public static final int floating = 0x7f0a0222;

  public static final int follow_system = 0x7f0a0223;

  public static final int footerNote = 0x7f0a0225;

  public static final int forever = 0x7f0a0227;

  /**
   * fragment_container (0x0228) and fragment_container_view_tag (0x0229) are separate fields,
   * though one name begins with the other.
   */
  public static final int fragment_container = 0x7f0a0228;

  public static final int fragment_container_view_tag = 0x7f0a0229;

  public static final int frost = 0x7f0a022c;

  public static final int fullscreen_header = 0x7f0a022d;

  public static final int ghost_view = 0x7f0a0232;

  public static final int ghost_view_holder = 0x7f0a0233;

  public static final int glide_custom_view_target_tag = 0x7f0a0239;

  public static final int gone = 0x7f0a023a;

  public static final int group_divider = 0x7f0a023e;

  public static final int guideline = 0x7f0a0241;

  public static final int guidelineEnd = 0x7f0a0242;

  public static final int guidelineStart = 0x7f0a0243;

  public static final int hardware = 0x7f0a0244;

  public static final int header = 0x7f0a0245;

  public static final int header_title = 0x7f0a0246;

  public static final int hide_ime_id = 0x7f0a024b;

  public static final int hide_in_inspector_tag = 0x7f0a024c;

  public static final int hint = 0x7f0a024e;

  /**
   * hintEmail, hintName and hintPhone come right after hint (0x024e) at 0x024f to 0x0251. This is
   * because a name sorts after any shorter name it starts with.
   */
  public static final int hintEmail = 0x7f0a024f;

  public static final int hintName = 0x7f0a0250;

  public static final int hintPhone = 0x7f0a0251;

  public static final int home = 0x7f0a0252;

  public static final int honorRequest = 0x7f0a0254;

  public static final int horizontal_only = 0x7f0a0255;

  public static final int hotSpotCountryCode = 0x7f0a0256;

  public static final int hybrid = 0x7f0a0257;

  public static final int icon = 0x7f0a0258;

  public static final int iconImage = 0x7f0a025a;

  public static final int icon_group = 0x7f0a025c;

  public static final int icon_only = 0x7f0a025d;

  public static final int ignore = 0x7f0a025f;

  public static final int ignoreRequest = 0x7f0a0260;

  public static final int image = 0x7f0a0261;

  public static final int imageChevron = 0x7f0a0262;

  public static final int imageIcon = 0x7f0a0263;

  public static final int immediateStop = 0x7f0a0264;

  public static final int included = 0x7f0a0266;

  public static final int indeterminate = 0x7f0a0267;

  public static final int info = 0x7f0a0268;

  /**
   * The input… names are not gap-free. For example, inputCountryCodeLayout at 0x026d is followed
   * by inputEmailAddress at 0x0273, so the paired …Layout fields must be looked up by name.
   */
  public static final int inputCode = 0x7f0a026a;

  public static final int inputCountryCode = 0x7f0a026c;

  public static final int inputCountryCodeLayout = 0x7f0a026d;

  public static final int inputEmailAddress = 0x7f0a0273;

  public static final int inputEmailLayout = 0x7f0a0274;

  public static final int inputFirstName = 0x7f0a0276;

  public static final int inputFirstNameLayout = 0x7f0a0277;

  public static final int inputLastName = 0x7f0a0279;

  public static final int inputLastNameLayout = 0x7f0a027a;

  public static final int inputName = 0x7f0a027c;

  public static final int inputNameLayout = 0x7f0a027d;

  public static final int inputPhoneNumber = 0x7f0a0281;

  public static final int inputPhoneNumberLayout = 0x7f0a0282;

  public static final int inputSMSCodeLayout = 0x7f0a0283;

  public static final int inspection_slot_table_set = 0x7f0a0287;

  public static final int invisible = 0x7f0a028b;

  public static final int inward = 0x7f0a028d;

  public static final int italic = 0x7f0a028f;

  public static final int item_touch_helper_previous_elevation = 0x7f0a0293;

  public static final int jumpToEnd = 0x7f0a0294;

  public static final int jumpToStart = 0x7f0a0295;

  public static final int labelMessage = 0x7f0a029b;

  public static final int labelTitle = 0x7f0a029f;

  public static final int labeled = 0x7f0a02a2;

  public static final int layout = 0x7f0a02a3;

  public static final int layoutContainer = 0x7f0a02a6;

  public static final int left = 0x7f0a02ab;

  public static final int leftToRight = 0x7f0a02ad;

  public static final int legacy = 0x7f0a02ae;

  public static final int light = 0x7f0a02b0;

  /**
   * line1 is 0x02b1 and line3 is 0x02b2. The digits in the names do not match any step in the
   * values.
   */
  public static final int line1 = 0x7f0a02b1;

  public static final int line3 = 0x7f0a02b2;

  public static final int linear = 0x7f0a02b3;

  public static final int listMode = 0x7f0a02b4;

  public static final int list_item = 0x7f0a02b5;

  /**
   * This single step jumps from 0x02b5 to 0x02c5, the widest gap in this part of the list.
   */
  public static final int lottie_layer_name = 0x7f0a02c5;

  public static final int m3_side_sheet = 0x7f0a02ca;

  public static final int marginSpacer = 0x7f0a02cc;

  public static final int markdown_content_view = 0x7f0a02cd;

  public static final int markdown_content_webview_inner_webview = 0x7f0a02ce;

  public static final int markdown_view = 0x7f0a02cf;

  public static final int marquee = 0x7f0a02d2;

  public static final int masked = 0x7f0a02d3;

  public static final int match_constraint = 0x7f0a02d4;

  public static final int match_parent = 0x7f0a02d5;

  public static final int material_clock_display = 0x7f0a02d6;

  public static final int material_clock_display_and_toggle = 0x7f0a02d7;

  public static final int material_clock_face = 0x7f0a02d8;

  public static final int material_clock_hand = 0x7f0a02d9;

  public static final int material_clock_level = 0x7f0a02da;

  public static final int material_clock_period_am_button = 0x7f0a02db;

  public static final int material_clock_period_pm_button = 0x7f0a02dc;

  public static final int material_clock_period_toggle = 0x7f0a02dd;

  public static final int material_hour_text_input = 0x7f0a02de;

  public static final int material_hour_tv = 0x7f0a02df;

  public static final int material_label = 0x7f0a02e0;

  public static final int material_minute_text_input = 0x7f0a02e1;

  public static final int material_minute_tv = 0x7f0a02e2;

  public static final int material_textinput_timepicker = 0x7f0a02e3;

  public static final int material_timepicker_cancel_button = 0x7f0a02e4;

  public static final int material_timepicker_container = 0x7f0a02e5;

  public static final int material_timepicker_mode_button = 0x7f0a02e6;

  public static final int material_timepicker_ok_button = 0x7f0a02e7;

  public static final int material_timepicker_view = 0x7f0a02e8;

  public static final int material_value_index = 0x7f0a02e9;

  public static final int matrix = 0x7f0a02ea;

  public static final int media_actions = 0x7f0a02eb;

  public static final int media_controller_compat_view_tag = 0x7f0a02ec;

  /**
   * memberCardFragment, memberIdDivider and memberIdView take 0x02ed to 0x02ef.
   * member_card_nav_graph then takes 0x02f1, after the capitalised spellings, because uppercase
   * sorts before the underscore.
   */
  public static final int memberCardFragment = 0x7f0a02ed;

  public static final int memberIdDivider = 0x7f0a02ee;

  public static final int memberIdView = 0x7f0a02ef;

  public static final int member_card_nav_graph = 0x7f0a02f1;

  public static final int menuRecyclerView = 0x7f0a02f2;

  public static final int message = 0x7f0a02f5;

  public static final int messageAndList = 0x7f0a02f6;

  public static final int middle = 0x7f0a02f9;

  public static final int mini = 0x7f0a02fa;

  public static final int month_grid = 0x7f0a02fb;

  public static final int month_navigation_bar = 0x7f0a02fc;

  public static final int month_navigation_fragment_toggle = 0x7f0a02fd;

  public static final int month_navigation_next = 0x7f0a02fe;

  public static final int month_navigation_previous = 0x7f0a02ff;

  public static final int month_title = 0x7f0a0300;

  /**
   * From motion_base at 0x0301 through multiply at 0x0319, the values rise by one per field with
   * no gap. That covers 25 fields across the mtrl_ names and the two plain names on either side.
   */
  public static final int motion_base = 0x7f0a0301;

  public static final int mtrl_anchor_parent = 0x7f0a0302;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a0303;

  public static final int mtrl_calendar_days_of_week = 0x7f0a0304;

  public static final int mtrl_calendar_frame = 0x7f0a0305;

  public static final int mtrl_calendar_main_pane = 0x7f0a0306;

  public static final int mtrl_calendar_months = 0x7f0a0307;

  public static final int mtrl_calendar_selection_frame = 0x7f0a0308;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a0309;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a030a;

  public static final int mtrl_card_checked_layer_id = 0x7f0a030b;

  public static final int mtrl_child_content_container = 0x7f0a030c;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a030d;

  public static final int mtrl_motion_snapshot_view = 0x7f0a030e;

  public static final int mtrl_picker_fullscreen = 0x7f0a030f;

  public static final int mtrl_picker_header = 0x7f0a0310;

  public static final int mtrl_picker_header_selection_text = 0x7f0a0311;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a0312;

  public static final int mtrl_picker_header_toggle = 0x7f0a0313;

  public static final int mtrl_picker_text_input_date = 0x7f0a0314;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a0315;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a0316;

  public static final int mtrl_picker_title_text = 0x7f0a0317;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a0318;

  public static final int multiply = 0x7f0a0319;

  /**
   * The navigation-related names here run from 0x031b to 0x0327 without a gap, and 0x031a is
   * skipped just before them.
   */
  public static final int nav_controller_view_tag = 0x7f0a031b;

  public static final int nav_host_fragment = 0x7f0a031c;

  public static final int nav_host_fragment_container = 0x7f0a031d;

  public static final int navigation_bar_item_active_indicator_view = 0x7f0a031e;

  public static final int navigation_bar_item_icon_container = 0x7f0a031f;

  public static final int navigation_bar_item_icon_view = 0x7f0a0320;

  public static final int navigation_bar_item_labels_group = 0x7f0a0321;

  public static final int navigation_bar_item_large_label_view = 0x7f0a0322;

  public static final int navigation_bar_item_small_label_view = 0x7f0a0323;

  public static final int navigation_header_container = 0x7f0a0324;

  public static final int never = 0x7f0a0325;

  public static final int neverCompleteToEnd = 0x7f0a0326;

  public static final int neverCompleteToStart = 0x7f0a0327;

  public static final int noState = 0x7f0a032b;

  public static final int none = 0x7f0a032c;

  public static final int normal = 0x7f0a032d;

  public static final int north = 0x7f0a032e;

  /**
   * notificationPreference, notificationPreferenceDetails and notificationPreferenceFragment take
   * 0x0330 to 0x0332. Each longer name sorts after the shorter one it starts with.
   */
  public static final int notificationPreference = 0x7f0a0330;

  public static final int notificationPreferenceDetails = 0x7f0a0331;

  public static final int notificationPreferenceFragment = 0x7f0a0332;

  public static final int notification_background = 0x7f0a0333;

  public static final int notification_main_column = 0x7f0a0334;

  public static final int notification_main_column_container = 0x7f0a0335;

  /**
   * The two-letter names off and on take 0x0338 and 0x0339 purely by their sort position.
   */
  public static final int off = 0x7f0a0338;

  public static final int on = 0x7f0a0339;

  public static final int onAttachStateChangeListener = 0x7f0a033a;

  public static final int onDateChanged = 0x7f0a033b;

  /**
   * The open_search_… names fill 0x0343 to 0x0350 with no gap, 14 values for 14 fields.
   */
  public static final int open_search_bar_text_view = 0x7f0a0343;

  public static final int open_search_view_background = 0x7f0a0344;

  public static final int open_search_view_clear_button = 0x7f0a0345;

  public static final int open_search_view_content_container = 0x7f0a0346;

  public static final int open_search_view_divider = 0x7f0a0347;

  public static final int open_search_view_dummy_toolbar = 0x7f0a0348;

  public static final int open_search_view_edit_text = 0x7f0a0349;

  public static final int open_search_view_header_container = 0x7f0a034a;

  public static final int open_search_view_root = 0x7f0a034b;

  public static final int open_search_view_scrim = 0x7f0a034c;

  public static final int open_search_view_search_prefix = 0x7f0a034d;

  public static final int open_search_view_status_bar_spacer = 0x7f0a034e;

  public static final int open_search_view_toolbar = 0x7f0a034f;

  public static final int open_search_view_toolbar_container = 0x7f0a0350;

  public static final int outline = 0x7f0a0351;

  public static final int outward = 0x7f0a0352;

  public static final int overshoot = 0x7f0a0353;

  public static final int packed = 0x7f0a0354;

  public static final int parallax = 0x7f0a0355;

  public static final int parent = 0x7f0a0356;

  public static final int parentPanel = 0x7f0a0357;

  public static final int parentRelative = 0x7f0a0358;

  public static final int parent_matrix = 0x7f0a0359;

  /**
   * The values skip from 0x0359 to 0x0364 here, leaving ten unused values.
   */
  public static final int password_toggle = 0x7f0a0364;

  public static final int path = 0x7f0a0365;

  public static final int pathRelative = 0x7f0a0366;

  public static final int percent = 0x7f0a0368;

  public static final int pin = 0x7f0a036c;

  public static final int position = 0x7f0a0372;

  public static final int postLayout = 0x7f0a0373;

  public static final int pressed = 0x7f0a0374;

  /**
   * primaryButton (0x0376), secondaryButton (0x03cc) and tertiaryButton (0x0441) sit far apart
   * because they are placed by name order, not by role.
   */
  public static final int primaryButton = 0x7f0a0376;

  public static final int profileFragment = 0x7f0a037b;

  public static final int progress_circular = 0x7f0a037e;

  public static final int progress_horizontal = 0x7f0a037f;

  public static final int progress_indicator = 0x7f0a0380;

  public static final int radio = 0x7f0a038c;

  public static final int rectangles = 0x7f0a038f;

  public static final int report_drawn = 0x7f0a039a;

  public static final int restart = 0x7f0a039d;

  public static final int resultButtonLayout = 0x7f0a039e;

  public static final int resultView = 0x7f0a039f;

  public static final int reverse = 0x7f0a03a0;

  public static final int reverseSawtooth = 0x7f0a03a1;

  public static final int right = 0x7f0a03a5;

  public static final int rightToLeft = 0x7f0a03a7;

  public static final int right_icon = 0x7f0a03a8;

  public static final int right_side = 0x7f0a03a9;

  public static final int rounded = 0x7f0a03ab;

  public static final int row_index_key = 0x7f0a03ac;

  public static final int satellite = 0x7f0a03ae;

  public static final int save_non_transition_alpha = 0x7f0a03af;

  public static final int save_overlay_view = 0x7f0a03b0;

  public static final int sawtooth = 0x7f0a03b1;

  public static final int scale = 0x7f0a03b2;

  public static final int screen = 0x7f0a03b6;

  public static final int scrollIndicatorDown = 0x7f0a03b8;

  public static final int scrollIndicatorUp = 0x7f0a03b9;

  public static final int scrollView = 0x7f0a03bb;

  public static final int scroll_container = 0x7f0a03be;

  public static final int scrollable = 0x7f0a03bf;

  public static final int search_badge = 0x7f0a03c0;

  public static final int search_bar = 0x7f0a03c1;

  public static final int search_bar_layout = 0x7f0a03c2;

  public static final int search_bar_view = 0x7f0a03c3;

  public static final int search_button = 0x7f0a03c4;

  public static final int search_close_btn = 0x7f0a03c5;

  public static final int search_edit_frame = 0x7f0a03c6;

  public static final int search_go_btn = 0x7f0a03c7;

  public static final int search_mag_icon = 0x7f0a03c8;

  public static final int search_plate = 0x7f0a03c9;

  public static final int search_src_text = 0x7f0a03ca;

  public static final int search_voice_btn = 0x7f0a03cb;

  public static final int secondaryButton = 0x7f0a03cc;

  public static final int select_dialog_listview = 0x7f0a03cd;

  public static final int selected = 0x7f0a03ce;

  public static final int selection_type = 0x7f0a03d0;

  public static final int sharedValueSet = 0x7f0a03d4;

  public static final int sharedValueUnset = 0x7f0a03d5;

  public static final int shortcut = 0x7f0a03d6;

  /**
   * The values skip from 0x03d6 to 0x03e7 between shortcut and sin.
   */
  public static final int sin = 0x7f0a03e7;

  public static final int skipped = 0x7f0a03e9;

  public static final int slide = 0x7f0a03ea;

  public static final int sliding_pane_detail_container = 0x7f0a03eb;

  public static final int sliding_pane_layout = 0x7f0a03ec;

  public static final int snackbar_action = 0x7f0a03ed;

  public static final int snackbar_text = 0x7f0a03ee;

  public static final int software = 0x7f0a03f1;

  public static final int south = 0x7f0a03f2;

  public static final int spacer = 0x7f0a03f3;

  public static final int special_effects_controller_view_tag = 0x7f0a03f4;

  public static final int spherical_gl_surface_view = 0x7f0a03f5;

  public static final int splashscreen_icon_view = 0x7f0a03f6;

  public static final int spline = 0x7f0a03f7;

  public static final int split_action_bar = 0x7f0a03f8;

  public static final int spread = 0x7f0a03f9;

  public static final int spread_inside = 0x7f0a03fa;

  public static final int spring = 0x7f0a03fb;

  public static final int square = 0x7f0a03fc;

  public static final int src_atop = 0x7f0a03fd;

  public static final int src_in = 0x7f0a03fe;

  public static final int src_over = 0x7f0a03ff;

  public static final int standard = 0x7f0a0402;

  /**
   * start is 0x0403, but startHorizontal skips to 0x0406. Names that begin with start are not
   * packed together.
   */
  public static final int start = 0x7f0a0403;

  public static final int startHorizontal = 0x7f0a0406;

  public static final int startToEnd = 0x7f0a0407;

  public static final int startVertical = 0x7f0a0408;

  public static final int staticLayout = 0x7f0a040c;

  public static final int staticPostLayout = 0x7f0a040d;

  public static final int status_bar_latest_event_content = 0x7f0a040f;

  public static final int stop = 0x7f0a0412;

  public static final int stretch = 0x7f0a0423;

  public static final int submenuarrow = 0x7f0a0425;

  public static final int submit_area = 0x7f0a0426;

  public static final int surface_view = 0x7f0a042a;

  public static final int switchToggle = 0x7f0a042c;

  public static final int tabMode = 0x7f0a042d;

  public static final int tag = 0x7f0a042e;

  /**
   * The tag_ names from tag_accessibility_actions to tag_window_insets_animation_callback form a
   * gap-free run from 0x042f to 0x043b. That is 13 values for 13 fields, with tag itself one lower
   * at 0x042e.
   */
  public static final int tag_accessibility_actions = 0x7f0a042f;

  public static final int tag_accessibility_clickable_spans = 0x7f0a0430;

  public static final int tag_accessibility_heading = 0x7f0a0431;

  public static final int tag_accessibility_pane_title = 0x7f0a0432;

  public static final int tag_on_apply_window_listener = 0x7f0a0433;

  public static final int tag_on_receive_content_listener = 0x7f0a0434;

  public static final int tag_on_receive_content_mime_types = 0x7f0a0435;

  public static final int tag_screen_reader_focusable = 0x7f0a0436;

  public static final int tag_state_description = 0x7f0a0437;

  public static final int tag_transition_group = 0x7f0a0438;

  public static final int tag_unhandled_key_event_manager = 0x7f0a0439;

  public static final int tag_unhandled_key_listeners = 0x7f0a043a;

  public static final int tag_window_insets_animation_callback = 0x7f0a043b;

  public static final int terms_toolbar = 0x7f0a043f;

  public static final int terrain = 0x7f0a0440;

  public static final int tertiaryButton = 0x7f0a0441;

  /**
   * text (0x0442) and text2 (0x0443) are adjacent. textBoldTitle at 0x0444 then comes before the
   * gap to textDetails at 0x0449.
   */
  public static final int text = 0x7f0a0442;

  public static final int text2 = 0x7f0a0443;

  public static final int textBoldTitle = 0x7f0a0444;

  public static final int textDetails = 0x7f0a0449;

  public static final int textMessage = 0x7f0a044c;

  public static final int textSpacerNoButtons = 0x7f0a044e;

  public static final int textSpacerNoTitle = 0x7f0a044f;

  public static final int textTitle = 0x7f0a0451;

  public static final int textWatcher = 0x7f0a0453;

  /**
   * The six textinput_ names run from 0x0457 to 0x045c and follow the text_input_ names at 0x0454
   * to 0x0456. The underscore sorts before lowercase letters, which puts text_input_ first.
   */
  public static final int text_input_end_icon = 0x7f0a0454;

  public static final int text_input_error_icon = 0x7f0a0455;

  public static final int text_input_start_icon = 0x7f0a0456;

  public static final int textinput_counter = 0x7f0a0457;

  public static final int textinput_error = 0x7f0a0458;

  public static final int textinput_helper_text = 0x7f0a0459;

  public static final int textinput_placeholder = 0x7f0a045a;

  public static final int textinput_prefix_text = 0x7f0a045b;

  public static final int textinput_suffix_text = 0x7f0a045c;

  public static final int texture_view = 0x7f0a045d;

  public static final int time = 0x7f0a0460;

  public static final int title = 0x7f0a0461;

  public static final int titleDividerNoCustom = 0x7f0a0462;

  public static final int title_template = 0x7f0a0465;

  public static final int toolbar = 0x7f0a0469;

  public static final int toolbarLayout = 0x7f0a046a;

  public static final int top = 0x7f0a046b;

  public static final int topPanel = 0x7f0a046c;

  public static final int touch_outside = 0x7f0a046e;

  public static final int transition_clip = 0x7f0a0473;

  public static final int transition_current_scene = 0x7f0a0474;

  public static final int transition_image_transform = 0x7f0a0475;

  public static final int transition_layout_save = 0x7f0a0476;

  public static final int transition_pause_alpha = 0x7f0a0477;

  public static final int transition_position = 0x7f0a0478;

  public static final int transition_scene_layoutid_cache = 0x7f0a0479;

  public static final int transition_transform = 0x7f0a047a;

  public static final int triangle = 0x7f0a047b;

  public static final int unchecked = 0x7f0a047c;

  public static final int uniform = 0x7f0a047d;

  public static final int unlabeled = 0x7f0a047e;

  /**
   * The two-letter name up takes 0x047f. The next field, verifyCodeButton, skips to 0x0488.
   */
  public static final int up = 0x7f0a047f;

  public static final int verifyCodeButton = 0x7f0a0488;

  public static final int vertical_only = 0x7f0a0489;

  public static final int video_decoder_gl_surface_view = 0x7f0a048a;

  public static final int view_offset_helper = 0x7f0a048f;

  public static final int view_transition = 0x7f0a0491;

  /**
   * The four view_tree_… fields fill 0x0492 to 0x0495 without a gap.
   */
  public static final int view_tree_lifecycle_owner = 0x7f0a0492;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0493;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a0494;

  public static final int view_tree_view_model_store_owner = 0x7f0a0495;

  public static final int visible = 0x7f0a0496;

  public static final int visible_removing_fragment_view_tag = 0x7f0a0497;

  public static final int webView = 0x7f0a0499;

  public static final int west = 0x7f0a049d;

  /**
   * This name breaks the alphabetical order: it sits between west and when_playing. Its value
   * 0x049f still fits the rising sequence (0x049d before, 0x04a5 after). Keep the increasing order
   * by value, not by name, if fields are added near it.
   */
  public static final int jalrovia_member = 0x7f0a049f;

  public static final int when_playing = 0x7f0a04a5;

  public static final int wide = 0x7f0a04a6;

  public static final int with_icon = 0x7f0a04aa;

  public static final int withinBounds = 0x7f0a04ab;

  public static final int wrap = 0x7f0a04ac;

  public static final int wrap_content = 0x7f0a04ad;

  public static final int wrap_content_constrained = 0x7f0a04ae;

  public static final int wrapped_composition_tag = 0x7f0a04af;

  /**
   * x_left and x_right take adjacent values 0x04b0 and 0x04b1.
   */
  public static final int x_left = 0x7f0a04b0;

  public static final int x_right = 0x7f0a04b1;

  /**
   * zoom holds the largest value, 0x7f0a04b2, which is 2131361792 + 1202 = 2131362994. This is
   * well below Integer.MAX_VALUE, so every field fits an int.
   */
  public static final int zoom = 0x7f0a04b2;

  /**
   * The private constructor stops other classes from creating instances. The class also declares
   * no other constructor, so nothing outside it can call new R$id().
   */
  private R$id() {}
}

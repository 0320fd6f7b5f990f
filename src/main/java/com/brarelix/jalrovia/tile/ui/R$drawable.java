/*
 * Holds a fixed table of named int constants inside a final class that cannot be instantiated, so
 * every use is a static field read such as R$drawable.ic_close. Each field is a constant variable
 * under Java rules: a class that reads one gets the number fixed when that class is built, and the
 * fields can serve as case labels in a switch statement. Every value lies between 0x7f08002f and
 * 0x7f080220 and shares the upper sixteen bits 0x7f08. The values grow strictly from one field to
 * the next, so no two names share a number and a switch over them can never hold a duplicate
 * label. Nothing here is read or written at run time beyond the constants themselves, and no
 * method touches them.
 */
package com.brarelix.jalrovia.tile.ui;

/**
 * Final and given only a private constructor, so it can be neither subclassed nor instantiated.
 * The dollar sign is an ordinary character of this top-level class name, so Java source names the
 * type as R$drawable inside package com.brarelix.jalrovia.tile.ui or through an import of that
 * exact name. Because the fields are compile-time constants, changing a number here reaches only
 * those classes that are rebuilt afterwards; classes built earlier keep the number they copied.
 */
public final class R$drawable {
  /**
   * Lowest value in the table. 0x7f080000 is 2131230720 in decimal, and adding 0x2f, which is 47,
   * gives 2131230767. The top byte 0x7f is below 0x80, so the sign bit is clear: this value and
   * every later one is a positive int, and sorting or comparing by value needs no unsigned
   * handling.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08002f;
  public static final int abc_action_bar_item_background_material = 0x7f080030;
  public static final int abc_btn_borderless_material = 0x7f080031;
  public static final int abc_btn_check_material = 0x7f080032;
  /**
   * Sits exactly one above abc_btn_check_material, at 0x7f080033 against 0x7f080032. The radio
   * pair two lines below repeats this, at 0x7f080038 and 0x7f080039. Nothing in this class links
   * the two numbers of a pair, so code that needs the animated variant should read this field by
   * name rather than add 1 to the other.
   */
  public static final int abc_btn_check_material_anim = 0x7f080033;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080034;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080035;
  public static final int abc_btn_colored_material = 0x7f080036;
  public static final int abc_btn_default_mtrl_shape = 0x7f080037;
  public static final int abc_btn_radio_material = 0x7f080038;
  public static final int abc_btn_radio_material_anim = 0x7f080039;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08003a;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08003b;
  /**
   * The two switch fields follow each other at 0x7f08003c and 0x7f08003d. They continue the
   * unbroken run that started at the first field.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08003c;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08003d;
  public static final int abc_cab_background_internal_bg = 0x7f08003e;
  public static final int abc_cab_background_top_material = 0x7f08003f;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080040;
  public static final int abc_control_background_material = 0x7f080041;
  public static final int abc_dialog_material_background = 0x7f080042;
  public static final int abc_edit_text_material = 0x7f080043;
  public static final int abc_ic_ab_back_material = 0x7f080044;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080045;
  public static final int abc_ic_clear_material = 0x7f080046;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080047;
  public static final int abc_ic_go_search_api_material = 0x7f080048;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080049;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08004a;
  public static final int abc_ic_menu_overflow_material = 0x7f08004b;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08004c;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08004d;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08004e;
  public static final int abc_ic_search_api_material = 0x7f08004f;
  public static final int abc_ic_voice_search_api_material = 0x7f080050;
  public static final int abc_item_background_holo_dark = 0x7f080051;
  public static final int abc_item_background_holo_light = 0x7f080052;
  public static final int abc_list_divider_material = 0x7f080053;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080054;
  public static final int abc_list_focused_holo = 0x7f080055;
  public static final int abc_list_longpressed_holo = 0x7f080056;
  /**
   * Each holo dark/light pair in this block takes consecutive numbers with the dark name one
   * lower: 0x57 and 0x58 here, then 0x59 and 0x5a, 0x5b and 0x5c, and 0x5d and 0x5e. No code in
   * the class relies on that spacing.
   */
  public static final int abc_list_pressed_holo_dark = 0x7f080057;
  public static final int abc_list_pressed_holo_light = 0x7f080058;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080059;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f08005a;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08005b;
  public static final int abc_list_selector_disabled_holo_light = 0x7f08005c;
  public static final int abc_list_selector_holo_dark = 0x7f08005d;
  public static final int abc_list_selector_holo_light = 0x7f08005e;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08005f;
  public static final int abc_popup_background_mtrl_mult = 0x7f080060;
  public static final int abc_ratingbar_indicator_material = 0x7f080061;
  public static final int abc_ratingbar_material = 0x7f080062;
  public static final int abc_ratingbar_small_material = 0x7f080063;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080064;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080065;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080066;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080067;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080068;
  public static final int abc_seekbar_thumb_material = 0x7f080069;
  public static final int abc_seekbar_tick_mark_material = 0x7f08006a;
  public static final int abc_seekbar_track_material = 0x7f08006b;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08006c;
  public static final int abc_spinner_textfield_background_material = 0x7f08006d;
  public static final int abc_star_black_48dp = 0x7f08006e;
  public static final int abc_star_half_black_48dp = 0x7f08006f;
  public static final int abc_switch_thumb_material = 0x7f080070;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080071;
  public static final int abc_tab_indicator_material = 0x7f080072;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080073;
  public static final int abc_text_cursor_material = 0x7f080074;
  public static final int abc_text_select_handle_left_mtrl = 0x7f080075;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f080076;
  public static final int abc_text_select_handle_right_mtrl = 0x7f080077;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080078;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080079;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08007a;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08007b;
  public static final int abc_textfield_search_material = 0x7f08007c;
  /**
   * Closes a run with no gaps that starts at the first field. From 0x7f08002f to 0x7f08007d every
   * number is used: 0x7d - 0x2f + 1 = 125 - 47 + 1 = 79 numbers, held by exactly 79 fields.
   */
  public static final int abc_vector_test = 0x7f08007d;
  /**
   * The value jumps by four here, from 0x7f08007d to 0x7f080081, so 0x7f08007e through 0x7f080080
   * belong to no field in this class. An int that falls in such a gap matches none of these names,
   * and a switch over these fields would send it to the default branch.
   */
  public static final int avd_hide_password = 0x7f080081;
  public static final int avd_show_password = 0x7f080082;
  public static final int background_dialog = 0x7f080083;
  public static final int background_dialog_inset = 0x7f080084;
  /**
   * Follows a gap of three, from 0x7f080084 to 0x7f080087, and the next field jumps by six to
   * 0x7f08008d. The table is ordered by value, so a field added here must be placed by its number
   * and not only by its name for that order to hold.
   */
  public static final int baseline_check_circle_24 = 0x7f080087;
  public static final int bottom_nudge_background = 0x7f08008d;
  public static final int bottom_sheet_handle = 0x7f08008e;
  /**
   * The four checkbox fields and the four radio fields that follow form one run of eight
   * consecutive numbers, 0x7f080090 through 0x7f080097. Static and animation entries alternate
   * within it.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080090;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080091;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080092;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080093;
  public static final int btn_radio_off_mtrl = 0x7f080094;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080095;
  public static final int btn_radio_on_mtrl = 0x7f080096;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080097;
  /**
   * 0x7f080098 is skipped before this field. From here through
   * compat_splash_screen_no_icon_background the numbers run without a gap, 0x7f080099 to
   * 0x7f0800c2: 0xc2 - 0x99 + 1 = 194 - 153 + 1 = 42 numbers for the 42 fields on those lines.
   */
  public static final int card_background_small = 0x7f080099;
  public static final int com_braze_card_background = 0x7f08009a;
  public static final int com_braze_content_card_background = 0x7f08009b;
  /**
   * The pinned, read and unread icon fields take three consecutive numbers, 0x9c, 0x9d and 0x9e.
   * The two scrim fields that follow, plain and focused, sit at 0x9f and 0xa0.
   */
  public static final int com_braze_content_card_icon_pinned = 0x7f08009c;
  public static final int com_braze_content_card_icon_read = 0x7f08009d;
  public static final int com_braze_content_card_icon_unread = 0x7f08009e;
  public static final int com_braze_content_card_scrim = 0x7f08009f;
  public static final int com_braze_content_card_scrim_focused = 0x7f0800a0;
  public static final int com_braze_content_cards_rounded_corner_background = 0x7f0800a1;
  public static final int com_braze_content_cards_unread_bar_background = 0x7f0800a2;
  public static final int com_braze_inappmessage_button_background = 0x7f0800a3;
  public static final int com_braze_inappmessage_button_close = 0x7f0800a4;
  public static final int com_braze_inappmessage_button_close_focused = 0x7f0800a5;
  public static final int com_braze_inappmessage_chevron = 0x7f0800a6;
  public static final int com_braze_inappmessage_chevron_png = 0x7f0800a7;
  public static final int com_braze_inappmessage_close_button_selector = 0x7f0800a8;
  public static final int com_braze_inappmessage_icon_background = 0x7f0800a9;
  public static final int com_braze_inappmessage_modal_background = 0x7f0800aa;
  public static final int com_braze_inappmessage_slideup_background = 0x7f0800ab;
  public static final int com_braze_push_ic_left_arrow = 0x7f0800ac;
  public static final int com_braze_push_ic_right_arrow = 0x7f0800ad;
  public static final int common_full_open_on_phone = 0x7f0800ae;
  /**
   * The icon_dark fields are numbered before the icon_disabled field, which precedes the
   * icon_light fields. The text_ group on the lines below repeats that order, so within each group
   * the dark names sit lowest and the light names highest.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f0800af;
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800b0;
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800b1;
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800b2;
  public static final int common_google_signin_btn_icon_disabled = 0x7f0800b3;
  public static final int common_google_signin_btn_icon_light = 0x7f0800b4;
  public static final int common_google_signin_btn_icon_light_focused = 0x7f0800b5;
  public static final int common_google_signin_btn_icon_light_normal = 0x7f0800b6;
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800b7;
  public static final int common_google_signin_btn_text_dark = 0x7f0800b8;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f0800b9;
  public static final int common_google_signin_btn_text_dark_normal = 0x7f0800ba;
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800bb;
  public static final int common_google_signin_btn_text_disabled = 0x7f0800bc;
  public static final int common_google_signin_btn_text_light = 0x7f0800bd;
  public static final int common_google_signin_btn_text_light_focused = 0x7f0800be;
  public static final int common_google_signin_btn_text_light_normal = 0x7f0800bf;
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800c0;
  public static final int compat_splash_screen = 0x7f0800c1;
  public static final int compat_splash_screen_no_icon_background = 0x7f0800c2;
  /**
   * 0x7f0800c3 has no field, so the value steps by two from the previous line. The next four
   * fields then run consecutively up to 0x7f0800c8.
   */
  public static final int design_fab_background = 0x7f0800c4;
  public static final int design_ic_visibility = 0x7f0800c5;
  public static final int design_ic_visibility_off = 0x7f0800c6;
  public static final int design_password_eye = 0x7f0800c7;
  public static final int design_snackbar_background = 0x7f0800c8;
  /**
   * Resumes after 0x7f0800c9 through 0x7f0800cb, three unused numbers. From here the values run
   * unbroken to 0x7f08011c, two fields before ic_add: 0x11c - 0xcc + 1 = 284 - 204 + 1 = 81
   * numbers for 81 fields.
   */
  public static final int exo_controls_fastforward = 0x7f0800cc;
  public static final int exo_controls_fullscreen_enter = 0x7f0800cd;
  public static final int exo_controls_fullscreen_exit = 0x7f0800ce;
  public static final int exo_controls_next = 0x7f0800cf;
  public static final int exo_controls_pause = 0x7f0800d0;
  public static final int exo_controls_play = 0x7f0800d1;
  public static final int exo_controls_previous = 0x7f0800d2;
  public static final int exo_controls_repeat_all = 0x7f0800d3;
  public static final int exo_controls_repeat_off = 0x7f0800d4;
  public static final int exo_controls_repeat_one = 0x7f0800d5;
  public static final int exo_controls_rewind = 0x7f0800d6;
  public static final int exo_controls_shuffle_off = 0x7f0800d7;
  public static final int exo_controls_shuffle_on = 0x7f0800d8;
  public static final int exo_controls_vr = 0x7f0800d9;
  public static final int exo_edit_mode_logo = 0x7f0800da;
  public static final int exo_ic_audiotrack = 0x7f0800db;
  public static final int exo_ic_check = 0x7f0800dc;
  public static final int exo_ic_chevron_left = 0x7f0800dd;
  public static final int exo_ic_chevron_right = 0x7f0800de;
  public static final int exo_ic_default_album_image = 0x7f0800df;
  public static final int exo_ic_forward = 0x7f0800e0;
  public static final int exo_ic_fullscreen_enter = 0x7f0800e1;
  public static final int exo_ic_fullscreen_exit = 0x7f0800e2;
  public static final int exo_ic_pause_circle_filled = 0x7f0800e3;
  public static final int exo_ic_play_circle_filled = 0x7f0800e4;
  public static final int exo_ic_rewind = 0x7f0800e5;
  public static final int exo_ic_settings = 0x7f0800e6;
  public static final int exo_ic_skip_next = 0x7f0800e7;
  public static final int exo_ic_skip_previous = 0x7f0800e8;
  public static final int exo_ic_speed = 0x7f0800e9;
  public static final int exo_ic_subtitle_off = 0x7f0800ea;
  public static final int exo_ic_subtitle_on = 0x7f0800eb;
  /**
   * The exo_icon_ fields take 16 consecutive numbers, 0x7f0800ec to 0x7f0800fb. The
   * exo_notification_ group then continues straight on from 0x7f0800fc.
   */
  public static final int exo_icon_circular_play = 0x7f0800ec;
  public static final int exo_icon_fastforward = 0x7f0800ed;
  public static final int exo_icon_fullscreen_enter = 0x7f0800ee;
  public static final int exo_icon_fullscreen_exit = 0x7f0800ef;
  public static final int exo_icon_next = 0x7f0800f0;
  public static final int exo_icon_pause = 0x7f0800f1;
  public static final int exo_icon_play = 0x7f0800f2;
  public static final int exo_icon_previous = 0x7f0800f3;
  public static final int exo_icon_repeat_all = 0x7f0800f4;
  public static final int exo_icon_repeat_off = 0x7f0800f5;
  public static final int exo_icon_repeat_one = 0x7f0800f6;
  public static final int exo_icon_rewind = 0x7f0800f7;
  public static final int exo_icon_shuffle_off = 0x7f0800f8;
  public static final int exo_icon_shuffle_on = 0x7f0800f9;
  public static final int exo_icon_stop = 0x7f0800fa;
  public static final int exo_icon_vr = 0x7f0800fb;
  public static final int exo_notification_fastforward = 0x7f0800fc;
  public static final int exo_notification_next = 0x7f0800fd;
  public static final int exo_notification_pause = 0x7f0800fe;
  public static final int exo_notification_play = 0x7f0800ff;
  public static final int exo_notification_previous = 0x7f080100;
  public static final int exo_notification_rewind = 0x7f080101;
  public static final int exo_notification_small_icon = 0x7f080102;
  public static final int exo_notification_stop = 0x7f080103;
  public static final int exo_rounded_rectangle = 0x7f080104;
  /**
   * The exo_styled_controls_ fields take 22 consecutive numbers, 0x7f080105 to 0x7f08011a. Some of
   * their names match names in the earlier exo_controls_ and exo_icon_ groups, but each is a
   * distinct value, so those names cannot be swapped for one another when comparing numbers.
   */
  public static final int exo_styled_controls_audiotrack = 0x7f080105;
  public static final int exo_styled_controls_check = 0x7f080106;
  public static final int exo_styled_controls_fastforward = 0x7f080107;
  public static final int exo_styled_controls_fullscreen_enter = 0x7f080108;
  public static final int exo_styled_controls_fullscreen_exit = 0x7f080109;
  public static final int exo_styled_controls_next = 0x7f08010a;
  public static final int exo_styled_controls_overflow_hide = 0x7f08010b;
  public static final int exo_styled_controls_overflow_show = 0x7f08010c;
  public static final int exo_styled_controls_pause = 0x7f08010d;
  public static final int exo_styled_controls_play = 0x7f08010e;
  public static final int exo_styled_controls_previous = 0x7f08010f;
  public static final int exo_styled_controls_repeat_all = 0x7f080110;
  public static final int exo_styled_controls_repeat_off = 0x7f080111;
  public static final int exo_styled_controls_repeat_one = 0x7f080112;
  public static final int exo_styled_controls_rewind = 0x7f080113;
  public static final int exo_styled_controls_settings = 0x7f080114;
  public static final int exo_styled_controls_shuffle_off = 0x7f080115;
  public static final int exo_styled_controls_shuffle_on = 0x7f080116;
  public static final int exo_styled_controls_speed = 0x7f080117;
  public static final int exo_styled_controls_subtitle_off = 0x7f080118;
  public static final int exo_styled_controls_subtitle_on = 0x7f080119;
  public static final int exo_styled_controls_vr = 0x7f08011a;
  public static final int googleg_disabled_color_18 = 0x7f08011b;
  public static final int googleg_standard_color_18 = 0x7f08011c;
  /**
   * 0x7f080129 is thirteen above 0x7f08011c, the value two lines up. This is the widest jump in
   * the table: the twelve numbers 0x7f08011d through 0x7f080128 have no field.
   */
  public static final int ic_add = 0x7f080129;
  public static final int ic_arrow_back_black_24 = 0x7f08012b;
  public static final int ic_blue_white_arrow_a_outlined = 0x7f08012e;
  public static final int ic_book_table = 0x7f08012f;
  public static final int ic_calendar = 0x7f080130;
  /**
   * The call fields come in base and _low pairs exactly one apart: 0x132 and 0x133, 0x134 and
   * 0x135, then 0x136 and 0x137. ic_car takes the next number, 0x138, which ends the run.
   */
  public static final int ic_call_answer = 0x7f080132;
  public static final int ic_call_answer_low = 0x7f080133;
  public static final int ic_call_answer_video = 0x7f080134;
  public static final int ic_call_answer_video_low = 0x7f080135;
  public static final int ic_call_decline = 0x7f080136;
  public static final int ic_call_decline_low = 0x7f080137;
  public static final int ic_car = 0x7f080138;
  /**
   * Follows a gap of four, from 0x7f080138 to 0x7f08013c, so 0x139 through 0x13b are unassigned.
   * The three fields from here to ic_chevron_down are consecutive.
   */
  public static final int ic_card_type_visa = 0x7f08013c;
  public static final int ic_chevron = 0x7f08013d;
  public static final int ic_chevron_down = 0x7f08013e;
  public static final int ic_circle_sp = 0x7f080143;
  public static final int ic_clear = 0x7f080144;
  public static final int ic_clear_black_24 = 0x7f080145;
  public static final int ic_click_collect = 0x7f080149;
  public static final int ic_clock = 0x7f08014a;
  public static final int ic_clock_black_24dp = 0x7f08014b;
  public static final int ic_close = 0x7f08014c;
  public static final int ic_close_dark = 0x7f08014d;
  public static final int ic_close_dark_large = 0x7f08014e;
  public static final int ic_collect = 0x7f08014f;
  public static final int ic_concierge = 0x7f080150;
  /**
   * 0x7f080151 is skipped before this field. The three fields from ic_delete to
   * ic_digital_gift_card_24_24 are consecutive; then the value jumps by five to ic_external_link
   * at 0x7f080159.
   */
  public static final int ic_delete = 0x7f080152;
  public static final int ic_digital_gift_card = 0x7f080153;
  public static final int ic_digital_gift_card_24_24 = 0x7f080154;
  public static final int ic_external_link = 0x7f080159;
  public static final int ic_giftcard = 0x7f08015c;
  public static final int ic_info = 0x7f080160;
  public static final int ic_keyboard_black_24dp = 0x7f080161;
  /**
   * Jumps by six from 0x7f080161. This is the second widest gap after the one before ic_add,
   * leaving 0x162 through 0x166 unassigned.
   */
  public static final int ic_list_view = 0x7f080167;
  public static final int ic_location = 0x7f080168;
  public static final int ic_logout = 0x7f08016a;
  public static final int ic_m3_chip_check = 0x7f08016d;
  public static final int ic_m3_chip_checked_circle = 0x7f08016e;
  public static final int ic_m3_chip_close = 0x7f08016f;
  public static final int ic_map = 0x7f080171;
  public static final int ic_member_card = 0x7f080173;
  public static final int ic_mtrl_checked_circle = 0x7f080176;
  public static final int ic_mtrl_chip_checked_black = 0x7f080177;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080178;
  public static final int ic_mtrl_chip_close_circle = 0x7f080179;
  public static final int ic_notification = 0x7f08017b;
  public static final int ic_payment_card = 0x7f08017f;
  public static final int ic_phone = 0x7f080180;
  public static final int ic_refresh = 0x7f080183;
  public static final int ic_search = 0x7f080185;
  public static final int ic_search_black_24 = 0x7f080186;
  public static final int ic_share = 0x7f080187;
  public static final int ic_share_content = 0x7f080188;
  public static final int ic_stores = 0x7f08018a;
  public static final int ic_tick = 0x7f08018c;
  public static final int ic_tick_circle_48sp = 0x7f08018d;
  public static final int ic_warning = 0x7f080192;
  public static final int ic_website = 0x7f080194;
  public static final int icon_background = 0x7f080195;
  /**
   * Each illustration dark/light pair from here to illustration_valet_light takes two consecutive
   * numbers, dark first: 0x196 and 0x197, then 0x19a and 0x19b, and on to 0x1a4 and 0x1a5. Only
   * 0x198 and 0x199 are skipped inside the block.
   */
  public static final int illustration_autopay_dark = 0x7f080196;
  public static final int illustration_autopay_light = 0x7f080197;
  public static final int illustration_gift_card_dark = 0x7f08019a;
  public static final int illustration_gift_card_light = 0x7f08019b;
  public static final int illustration_location_dark = 0x7f08019c;
  public static final int illustration_location_light = 0x7f08019d;
  public static final int illustration_parking_dark = 0x7f08019e;
  public static final int illustration_parking_light = 0x7f08019f;
  public static final int illustration_plate_dark = 0x7f0801a0;
  public static final int illustration_plate_light = 0x7f0801a1;
  public static final int illustration_success_dark = 0x7f0801a2;
  public static final int illustration_success_light = 0x7f0801a3;
  public static final int illustration_valet_dark = 0x7f0801a4;
  public static final int illustration_valet_light = 0x7f0801a5;
  public static final int image_placeholder = 0x7f0801a6;
  public static final int indeterminate_static = 0x7f0801a8;
  public static final int list_decorator_indent = 0x7f0801a9;
  public static final int location_light = 0x7f0801ad;
  public static final int logo_mark = 0x7f0801af;
  public static final int logo_splash = 0x7f0801b0;
  /**
   * The names here are not in alphabetical order, since logo_jalrovia would sort before logo_mark
   * and logo_splash. The values 0x1af, 0x1b0 and 0x1b1 still rise, which shows the fields are
   * ordered by number and not by name.
   */
  public static final int logo_jalrovia = 0x7f0801b1;
  /**
   * The m3_ fields run consecutively from 0x7f0801b2 to 0x7f0801bc, eleven numbers, continuing
   * directly from logo_jalrovia at 0x7f0801b1. 0x7f0801bd is skipped before
   * material_cursor_drawable.
   */
  public static final int m3_avd_hide_password = 0x7f0801b2;
  public static final int m3_avd_show_password = 0x7f0801b3;
  public static final int m3_bottom_sheet_drag_handle = 0x7f0801b4;
  public static final int m3_password_eye = 0x7f0801b5;
  public static final int m3_popupmenu_background_overlay = 0x7f0801b6;
  public static final int m3_radiobutton_ripple = 0x7f0801b7;
  public static final int m3_selection_control_ripple = 0x7f0801b8;
  public static final int m3_tabs_background = 0x7f0801b9;
  public static final int m3_tabs_line_indicator = 0x7f0801ba;
  public static final int m3_tabs_rounded_line_indicator = 0x7f0801bb;
  public static final int m3_tabs_transparent_background = 0x7f0801bc;
  public static final int material_cursor_drawable = 0x7f0801be;
  public static final int material_ic_calendar_black_24dp = 0x7f0801bf;
  public static final int material_ic_clear_black_24dp = 0x7f0801c0;
  public static final int material_ic_edit_black_24dp = 0x7f0801c1;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801c2;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801c3;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801c4;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801c5;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0801c6;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0801c7;
  public static final int menu_divider = 0x7f0801c8;
  /**
   * Starts an unbroken run to mtrl_tabs_default_indicator: 0x1ee - 0x1ca + 1 = 494 - 458 + 1 = 37
   * numbers for the 37 fields on those lines. 0x7f0801c9 has no field.
   */
  public static final int mtrl_bottomsheet_drag_handle = 0x7f0801ca;
  public static final int mtrl_checkbox_button = 0x7f0801cb;
  public static final int mtrl_checkbox_button_checked_unchecked = 0x7f0801cc;
  public static final int mtrl_checkbox_button_icon = 0x7f0801cd;
  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0801ce;
  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f0801cf;
  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f0801d0;
  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0801d1;
  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f0801d2;
  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f0801d3;
  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f0801d4;
  public static final int mtrl_dialog_background = 0x7f0801d5;
  public static final int mtrl_dropdown_arrow = 0x7f0801d6;
  public static final int mtrl_ic_arrow_drop_down = 0x7f0801d7;
  public static final int mtrl_ic_arrow_drop_up = 0x7f0801d8;
  public static final int mtrl_ic_cancel = 0x7f0801d9;
  public static final int mtrl_ic_check_mark = 0x7f0801da;
  public static final int mtrl_ic_checkbox_checked = 0x7f0801db;
  public static final int mtrl_ic_checkbox_unchecked = 0x7f0801dc;
  public static final int mtrl_ic_error = 0x7f0801dd;
  public static final int mtrl_ic_indeterminate = 0x7f0801de;
  public static final int mtrl_navigation_bar_item_background = 0x7f0801df;
  public static final int mtrl_popupmenu_background = 0x7f0801e0;
  public static final int mtrl_popupmenu_background_overlay = 0x7f0801e1;
  /**
   * The ten switch-thumb fields cover the checked, unchecked and pressed states and the moves
   * between them, on consecutive numbers 0x7f0801e2 to 0x7f0801eb. They are plain ints, so nothing
   * here enforces which state names go together.
   */
  public static final int mtrl_switch_thumb = 0x7f0801e2;
  public static final int mtrl_switch_thumb_checked = 0x7f0801e3;
  public static final int mtrl_switch_thumb_checked_pressed = 0x7f0801e4;
  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f0801e5;
  public static final int mtrl_switch_thumb_pressed = 0x7f0801e6;
  public static final int mtrl_switch_thumb_pressed_checked = 0x7f0801e7;
  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f0801e8;
  public static final int mtrl_switch_thumb_unchecked = 0x7f0801e9;
  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f0801ea;
  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f0801eb;
  public static final int mtrl_switch_track = 0x7f0801ec;
  public static final int mtrl_switch_track_decoration = 0x7f0801ed;
  public static final int mtrl_tabs_default_indicator = 0x7f0801ee;
  public static final int nav_menu_item_background_light = 0x7f0801ef;
  public static final int navigation_empty_icon = 0x7f0801f0;
  /**
   * 0x7f0801f1 is skipped, so the value rises by two from navigation_empty_icon. The eleven
   * notification fields from here to notification_tile_bg are then consecutive.
   */
  public static final int notification_action_background = 0x7f0801f2;
  public static final int notification_bg = 0x7f0801f3;
  public static final int notification_bg_low = 0x7f0801f4;
  public static final int notification_bg_low_normal = 0x7f0801f5;
  public static final int notification_bg_low_pressed = 0x7f0801f6;
  public static final int notification_bg_normal = 0x7f0801f7;
  public static final int notification_bg_normal_pressed = 0x7f0801f8;
  public static final int notification_icon_background = 0x7f0801f9;
  public static final int notification_oversize_large_icon_bg = 0x7f0801fa;
  public static final int notification_template_icon_bg = 0x7f0801fb;
  public static final int notification_template_icon_low_bg = 0x7f0801fc;
  public static final int notification_tile_bg = 0x7f0801fd;
  public static final int notify_panel_notification_icon_bg = 0x7f0801ff;
  public static final int outline_circle_24 = 0x7f080201;
  /**
   * Eight above outline_circle_24, from 0x7f080201 to 0x7f080209, so 0x202 through 0x208 are
   * unassigned. location_light and plate_light sit apart from the illustration_ block even though
   * the names are alike.
   */
  public static final int plate_light = 0x7f080209;
  public static final int rounded_background = 0x7f08020b;
  public static final int rounded_bottom_sheet = 0x7f08020c;
  public static final int rounded_lozenge = 0x7f08020d;
  /**
   * 0x20e and 0x20f are skipped, and from here to test_level_drawable the numbers run without a
   * gap. The six surface_background_ fields fill 0x210 to 0x215.
   */
  public static final int surface_background_dark = 0x7f080210;
  public static final int surface_background_light = 0x7f080211;
  public static final int surface_background_light_bottom = 0x7f080212;
  public static final int surface_background_light_middle = 0x7f080213;
  public static final int surface_background_light_outline = 0x7f080214;
  public static final int surface_background_light_top = 0x7f080215;
  /**
   * The tab indicator and selector fields alternate dark and light on consecutive numbers, 0x216
   * to 0x21b, with the dark name of each pair one lower.
   */
  public static final int tab_indicator_default_dark = 0x7f080216;
  public static final int tab_indicator_default_light = 0x7f080217;
  public static final int tab_indicator_selected_dark = 0x7f080218;
  public static final int tab_indicator_selected_light = 0x7f080219;
  public static final int tab_selector_dark = 0x7f08021a;
  public static final int tab_selector_light = 0x7f08021b;
  public static final int test_level_drawable = 0x7f08021c;
  public static final int tick_circle_96px = 0x7f08021d;
  public static final int tooltip_frame_dark = 0x7f08021f;
  /**
   * Highest value: 0x7f080220 is 2131230720 + 544 = 2131231264. Of the 498 numbers from 0x7f08002f
   * to here, 0x220 - 0x2f + 1 = 544 - 47 + 1, the 397 fields on these lines hold 397 distinct
   * ones, and 101 are held by none.
   */
  public static final int tooltip_frame_light = 0x7f080220;

  /**
   * Private and empty, so no instance can be made from outside this class. Since the class is also
   * final and nothing inside it calls this constructor, the fields are only ever reached
   * statically.
   */
  private R$drawable() {}
}

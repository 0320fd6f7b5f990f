/*
 * Maps drawable names to int resource IDs, held as public static final fields of a class that can
 * be neither instantiated nor subclassed. Most fields have literal initialisers, so they are
 * compile-time constants whose values the compiler copies into every class that reads them. The
 * seven fields declared without initialisers are set in the static block, so reads of them load
 * the field at run time and first initialise this class. The literal values rise strictly in
 * declaration order, and each static-block value fills a gap in that sequence rather than
 * repeating a literal one. No field is written after class initialisation, so the only order the
 * code needs is that initialisation.
 */
package com.brarelix.jalrovia.account;

/**
 * Being final, with a private constructor, keeps this a plain holder: no subclass can add members
 * and no instance can be made, so callers reach every field as R$drawable.name. The dollar sign is
 * a legal identifier character, so Java source can name the class directly.
 */
public final class R$drawable {
  /**
   * 2131230767 is the lowest value in the class. From here to abc_vector_test the values run
   * without a gap: 79 fields take 2131230767 through 2131230845, since 2131230845 − 2131230767 + 1
   * = 79. A class that reads this field holds 2131230767 in its own bytecode, so changing the
   * value here has no effect on that class until it is recompiled.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230767;
  
  public static final int abc_action_bar_item_background_material = 2131230768;
  
  public static final int abc_btn_borderless_material = 2131230769;
  
  public static final int abc_btn_check_material = 2131230770;
  
  public static final int abc_btn_check_material_anim = 2131230771;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230772;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230773;
  
  public static final int abc_btn_colored_material = 2131230774;
  
  public static final int abc_btn_default_mtrl_shape = 2131230775;
  
  public static final int abc_btn_radio_material = 2131230776;
  
  public static final int abc_btn_radio_material_anim = 2131230777;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230778;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230779;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230780;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230781;
  
  public static final int abc_cab_background_internal_bg = 2131230782;
  
  public static final int abc_cab_background_top_material = 2131230783;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230784;
  
  public static final int abc_control_background_material = 2131230785;
  
  public static final int abc_dialog_material_background = 2131230786;
  
  public static final int abc_edit_text_material = 2131230787;
  
  public static final int abc_ic_ab_back_material = 2131230788;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230789;
  
  public static final int abc_ic_clear_material = 2131230790;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230791;
  
  public static final int abc_ic_go_search_api_material = 2131230792;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230793;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230794;
  
  public static final int abc_ic_menu_overflow_material = 2131230795;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230796;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230797;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230798;
  
  public static final int abc_ic_search_api_material = 2131230799;
  
  public static final int abc_ic_voice_search_api_material = 2131230800;
  
  public static final int abc_item_background_holo_dark = 2131230801;
  
  public static final int abc_item_background_holo_light = 2131230802;
  
  public static final int abc_list_divider_material = 2131230803;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230804;
  
  public static final int abc_list_focused_holo = 2131230805;
  
  public static final int abc_list_longpressed_holo = 2131230806;
  
  public static final int abc_list_pressed_holo_dark = 2131230807;
  
  public static final int abc_list_pressed_holo_light = 2131230808;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230809;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230810;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230811;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230812;
  
  public static final int abc_list_selector_holo_dark = 2131230813;
  
  public static final int abc_list_selector_holo_light = 2131230814;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230815;
  
  public static final int abc_popup_background_mtrl_mult = 2131230816;
  
  public static final int abc_ratingbar_indicator_material = 2131230817;
  
  public static final int abc_ratingbar_material = 2131230818;
  
  public static final int abc_ratingbar_small_material = 2131230819;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230820;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230821;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230822;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230823;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230824;
  
  public static final int abc_seekbar_thumb_material = 2131230825;
  
  public static final int abc_seekbar_tick_mark_material = 2131230826;
  
  public static final int abc_seekbar_track_material = 2131230827;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230828;
  
  public static final int abc_spinner_textfield_background_material = 2131230829;
  
  public static final int abc_star_black_48dp = 2131230830;
  
  public static final int abc_star_half_black_48dp = 2131230831;
  
  public static final int abc_switch_thumb_material = 2131230832;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230833;
  
  public static final int abc_tab_indicator_material = 2131230834;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230835;
  
  public static final int abc_text_cursor_material = 2131230836;
  
  public static final int abc_text_select_handle_left_mtrl = 2131230837;
  
  public static final int abc_text_select_handle_middle_mtrl = 2131230838;
  
  public static final int abc_text_select_handle_right_mtrl = 2131230839;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230840;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230841;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230842;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230843;
  
  public static final int abc_textfield_search_material = 2131230844;
  
  /**
   * After 2131230845 the next value is 2131230849 (avd_hide_password), so 2131230846 through
   * 2131230848 belong to no field here. Adding an offset to one field to reach another can land on
   * such a gap, so the arithmetic gives a number that no name in this class holds.
   */
  public static final int abc_vector_test = 2131230845;
  
  /**
   * This pair, 2131230849 and 2131230850, is separate from the m3_avd_hide_password and
   * m3_avd_show_password pair (2131231154 and 2131231155). Picking one name or the other gives a
   * different ID even though the suffixes match.
   */
  public static final int avd_hide_password = 2131230849;
  
  public static final int avd_show_password = 2131230850;
  
  public static final int background_dialog = 2131230851;
  
  public static final int background_dialog_inset = 2131230852;
  
  /**
   * baseline_check_circle_24 (2131230855) and bottom_nudge_background (2131230861) both follow
   * gaps, of two and five values. The literal values are increasing but not consecutive across the
   * whole class.
   */
  public static final int baseline_check_circle_24 = 2131230855;
  
  public static final int bottom_nudge_background = 2131230861;
  
  public static final int bottom_sheet_handle = 2131230862;
  
  public static final int btn_checkbox_checked_mtrl = 2131230864;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230865;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131230866;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230867;
  
  public static final int btn_radio_off_mtrl = 2131230868;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230869;
  
  public static final int btn_radio_on_mtrl = 2131230870;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230871;
  
  public static final int card_background_small = 2131230873;
  
  /**
   * The com_braze_ fields form one contiguous run: 20 fields from 2131230874 to 2131230893.
   * Entries inside it differ only by suffix (focused, png, pinned, read, unread), so a slip in the
   * name still compiles and silently selects a neighbouring valid ID.
   */
  public static final int com_braze_card_background = 2131230874;
  
  public static final int com_braze_content_card_background = 2131230875;
  
  public static final int com_braze_content_card_icon_pinned = 2131230876;
  
  public static final int com_braze_content_card_icon_read = 2131230877;
  
  public static final int com_braze_content_card_icon_unread = 2131230878;
  
  public static final int com_braze_content_card_scrim = 2131230879;
  
  public static final int com_braze_content_card_scrim_focused = 2131230880;
  
  public static final int com_braze_content_cards_rounded_corner_background = 2131230881;
  
  public static final int com_braze_content_cards_unread_bar_background = 2131230882;
  
  public static final int com_braze_inappmessage_button_background = 2131230883;
  
  public static final int com_braze_inappmessage_button_close = 2131230884;
  
  public static final int com_braze_inappmessage_button_close_focused = 2131230885;
  
  public static final int com_braze_inappmessage_chevron = 2131230886;
  
  public static final int com_braze_inappmessage_chevron_png = 2131230887;
  
  public static final int com_braze_inappmessage_close_button_selector = 2131230888;
  
  public static final int com_braze_inappmessage_icon_background = 2131230889;
  
  public static final int com_braze_inappmessage_modal_background = 2131230890;
  
  public static final int com_braze_inappmessage_slideup_background = 2131230891;
  
  public static final int com_braze_push_ic_left_arrow = 2131230892;
  
  public static final int com_braze_push_ic_right_arrow = 2131230893;
  
  public static final int common_full_open_on_phone = 2131230894;
  
  /**
   * The common_google_signin_btn_ names combine icon or text, dark or light, and focused, normal,
   * disabled or normal_background. Their 18 values run contiguously from 2131230895 to 2131230912.
   * Because neighbouring combinations are all valid fields, a wrong choice of theme or state gives
   * no compile error.
   */
  public static final int common_google_signin_btn_icon_dark = 2131230895;
  
  public static final int common_google_signin_btn_icon_dark_focused = 2131230896;
  
  public static final int common_google_signin_btn_icon_dark_normal = 2131230897;
  
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230898;
  
  public static final int common_google_signin_btn_icon_disabled = 2131230899;
  
  public static final int common_google_signin_btn_icon_light = 2131230900;
  
  public static final int common_google_signin_btn_icon_light_focused = 2131230901;
  
  public static final int common_google_signin_btn_icon_light_normal = 2131230902;
  
  public static final int common_google_signin_btn_icon_light_normal_background = 2131230903;
  
  public static final int common_google_signin_btn_text_dark = 2131230904;
  
  public static final int common_google_signin_btn_text_dark_focused = 2131230905;
  
  public static final int common_google_signin_btn_text_dark_normal = 2131230906;
  
  public static final int common_google_signin_btn_text_dark_normal_background = 2131230907;
  
  public static final int common_google_signin_btn_text_disabled = 2131230908;
  
  public static final int common_google_signin_btn_text_light = 2131230909;
  
  public static final int common_google_signin_btn_text_light_focused = 2131230910;
  
  public static final int common_google_signin_btn_text_light_normal = 2131230911;
  
  public static final int common_google_signin_btn_text_light_normal_background = 2131230912;
  
  public static final int compat_splash_screen = 2131230913;
  
  public static final int compat_splash_screen_no_icon_background = 2131230914;
  
  public static final int design_fab_background = 2131230916;
  
  public static final int design_ic_visibility = 2131230917;
  
  public static final int design_ic_visibility_off = 2131230918;
  
  public static final int design_password_eye = 2131230919;
  
  public static final int design_snackbar_background = 2131230920;
  
  /**
   * The exo_ prefix covers 79 consecutive values, 2131230924 to 2131231002, split into controls,
   * ic, icon, notification and styled_controls sets that reuse action words. Each set has its own
   * ID per action: play is 2131230929 under exo_controls, 2131230962 under exo_icon, 2131230975
   * under exo_notification and 2131230990 under exo_styled_controls. Swapping the set prefix
   * changes the resource even though the action matches.
   */
  public static final int exo_controls_fastforward = 2131230924;
  
  public static final int exo_controls_fullscreen_enter = 2131230925;
  
  public static final int exo_controls_fullscreen_exit = 2131230926;
  
  public static final int exo_controls_next = 2131230927;
  
  public static final int exo_controls_pause = 2131230928;
  
  public static final int exo_controls_play = 2131230929;
  
  public static final int exo_controls_previous = 2131230930;
  
  public static final int exo_controls_repeat_all = 2131230931;
  
  public static final int exo_controls_repeat_off = 2131230932;
  
  public static final int exo_controls_repeat_one = 2131230933;
  
  public static final int exo_controls_rewind = 2131230934;
  
  public static final int exo_controls_shuffle_off = 2131230935;
  
  public static final int exo_controls_shuffle_on = 2131230936;
  
  public static final int exo_controls_vr = 2131230937;
  
  public static final int exo_edit_mode_logo = 2131230938;
  
  public static final int exo_ic_audiotrack = 2131230939;
  
  public static final int exo_ic_check = 2131230940;
  
  public static final int exo_ic_chevron_left = 2131230941;
  
  public static final int exo_ic_chevron_right = 2131230942;
  
  public static final int exo_ic_default_album_image = 2131230943;
  
  public static final int exo_ic_forward = 2131230944;
  
  public static final int exo_ic_fullscreen_enter = 2131230945;
  
  public static final int exo_ic_fullscreen_exit = 2131230946;
  
  public static final int exo_ic_pause_circle_filled = 2131230947;
  
  public static final int exo_ic_play_circle_filled = 2131230948;
  
  public static final int exo_ic_rewind = 2131230949;
  
  public static final int exo_ic_settings = 2131230950;
  
  public static final int exo_ic_skip_next = 2131230951;
  
  public static final int exo_ic_skip_previous = 2131230952;
  
  public static final int exo_ic_speed = 2131230953;
  
  public static final int exo_ic_subtitle_off = 2131230954;
  
  public static final int exo_ic_subtitle_on = 2131230955;
  
  public static final int exo_icon_circular_play = 2131230956;
  
  public static final int exo_icon_fastforward = 2131230957;
  
  public static final int exo_icon_fullscreen_enter = 2131230958;
  
  public static final int exo_icon_fullscreen_exit = 2131230959;
  
  public static final int exo_icon_next = 2131230960;
  
  public static final int exo_icon_pause = 2131230961;
  
  public static final int exo_icon_play = 2131230962;
  
  public static final int exo_icon_previous = 2131230963;
  
  public static final int exo_icon_repeat_all = 2131230964;
  
  public static final int exo_icon_repeat_off = 2131230965;
  
  public static final int exo_icon_repeat_one = 2131230966;
  
  public static final int exo_icon_rewind = 2131230967;
  
  public static final int exo_icon_shuffle_off = 2131230968;
  
  public static final int exo_icon_shuffle_on = 2131230969;
  
  public static final int exo_icon_stop = 2131230970;
  
  public static final int exo_icon_vr = 2131230971;
  
  public static final int exo_notification_fastforward = 2131230972;
  
  public static final int exo_notification_next = 2131230973;
  
  public static final int exo_notification_pause = 2131230974;
  
  public static final int exo_notification_play = 2131230975;
  
  public static final int exo_notification_previous = 2131230976;
  
  public static final int exo_notification_rewind = 2131230977;
  
  public static final int exo_notification_small_icon = 2131230978;
  
  public static final int exo_notification_stop = 2131230979;
  
  public static final int exo_rounded_rectangle = 2131230980;
  
  public static final int exo_styled_controls_audiotrack = 2131230981;
  
  public static final int exo_styled_controls_check = 2131230982;
  
  public static final int exo_styled_controls_fastforward = 2131230983;
  
  public static final int exo_styled_controls_fullscreen_enter = 2131230984;
  
  public static final int exo_styled_controls_fullscreen_exit = 2131230985;
  
  public static final int exo_styled_controls_next = 2131230986;
  
  public static final int exo_styled_controls_overflow_hide = 2131230987;
  
  public static final int exo_styled_controls_overflow_show = 2131230988;
  
  public static final int exo_styled_controls_pause = 2131230989;
  
  public static final int exo_styled_controls_play = 2131230990;
  
  public static final int exo_styled_controls_previous = 2131230991;
  
  public static final int exo_styled_controls_repeat_all = 2131230992;
  
  public static final int exo_styled_controls_repeat_off = 2131230993;
  
  public static final int exo_styled_controls_repeat_one = 2131230994;
  
  public static final int exo_styled_controls_rewind = 2131230995;
  
  public static final int exo_styled_controls_settings = 2131230996;
  
  public static final int exo_styled_controls_shuffle_off = 2131230997;
  
  public static final int exo_styled_controls_shuffle_on = 2131230998;
  
  public static final int exo_styled_controls_speed = 2131230999;
  
  public static final int exo_styled_controls_subtitle_off = 2131231000;
  
  public static final int exo_styled_controls_subtitle_on = 2131231001;
  
  public static final int exo_styled_controls_vr = 2131231002;
  
  public static final int googleg_disabled_color_18 = 2131231003;
  
  public static final int googleg_standard_color_18 = 2131231004;
  
  /**
   * ic_add is a constant, but ic_account, which sorts just before it, is a blank final set to
   * 2131231016 in the static block. So the ic_ names come in two forms: literal ones like this can
   * appear as switch case labels, while ic_account, ic_car, ic_clear, ic_location, ic_logout and
   * ic_notification cannot.
   */
  public static final int ic_add = 2131231017;
  
  public static final int ic_arrow_back_black_24 = 2131231019;
  
  public static final int ic_blue_white_arrow_a_outlined = 2131231022;
  
  public static final int ic_book_table = 2131231023;
  
  public static final int ic_calendar = 2131231024;
  
  public static final int ic_call_answer = 2131231026;
  
  public static final int ic_call_answer_low = 2131231027;
  
  public static final int ic_call_answer_video = 2131231028;
  
  public static final int ic_call_answer_video_low = 2131231029;
  
  public static final int ic_call_decline = 2131231030;
  
  public static final int ic_call_decline_low = 2131231031;
  
  /**
   * ic_card_type_visa takes 2131231036. The static-block field ic_car takes 2131231032, inside the
   * gap after ic_call_decline_low (2131231031), so both stay ordered by name even though they are
   * set in different places.
   */
  public static final int ic_card_type_visa = 2131231036;
  
  public static final int ic_chevron = 2131231037;
  
  public static final int ic_chevron_down = 2131231038;
  
  public static final int ic_circle_sp = 2131231043;
  
  public static final int ic_clear_black_24 = 2131231045;
  
  public static final int ic_click_collect = 2131231049;
  
  public static final int ic_clock = 2131231050;
  
  public static final int ic_clock_black_24dp = 2131231051;
  
  public static final int ic_close = 2131231052;
  
  public static final int ic_close_dark = 2131231053;
  
  public static final int ic_close_dark_large = 2131231054;
  
  public static final int ic_collect = 2131231055;
  
  public static final int ic_concierge = 2131231056;
  
  public static final int ic_delete = 2131231058;
  
  public static final int ic_digital_gift_card = 2131231059;
  
  public static final int ic_digital_gift_card_24_24 = 2131231060;
  
  public static final int ic_external_link = 2131231065;
  
  public static final int ic_giftcard = 2131231068;
  
  public static final int ic_info = 2131231072;
  
  public static final int ic_keyboard_black_24dp = 2131231073;
  
  public static final int ic_list_view = 2131231079;
  
  public static final int ic_m3_chip_check = 2131231085;
  
  public static final int ic_m3_chip_checked_circle = 2131231086;
  
  public static final int ic_m3_chip_close = 2131231087;
  
  public static final int ic_map = 2131231089;
  
  public static final int ic_member_card = 2131231091;
  
  public static final int ic_mtrl_checked_circle = 2131231094;
  
  public static final int ic_mtrl_chip_checked_black = 2131231095;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231096;
  
  public static final int ic_mtrl_chip_close_circle = 2131231097;
  
  public static final int ic_payment_card = 2131231103;
  
  public static final int ic_phone = 2131231104;
  
  public static final int ic_refresh = 2131231107;
  
  public static final int ic_search = 2131231109;
  
  public static final int ic_search_black_24 = 2131231110;
  
  public static final int ic_share = 2131231111;
  
  public static final int ic_share_content = 2131231112;
  
  public static final int ic_site_settings = 2131231113;
  
  public static final int ic_stores = 2131231114;
  
  public static final int ic_tick = 2131231116;
  
  public static final int ic_tick_circle_48sp = 2131231117;
  
  public static final int ic_warning = 2131231122;
  
  public static final int ic_website = 2131231124;
  
  public static final int icon_background = 2131231125;
  
  /**
   * The illustration fields come as dark then light, with light equal to dark plus one. For
   * example, autopay is 2131231126 and 2131231127, gift_card is 2131231130 and 2131231131, and
   * valet is 2131231140 and 2131231141. Success follows the same rule only through the static
   * block, so code should pick a variant by name rather than by adding one.
   */
  public static final int illustration_autopay_dark = 2131231126;
  
  public static final int illustration_autopay_light = 2131231127;
  
  public static final int illustration_gift_card_dark = 2131231130;
  
  public static final int illustration_gift_card_light = 2131231131;
  
  public static final int illustration_location_dark = 2131231132;
  
  public static final int illustration_location_light = 2131231133;
  
  public static final int illustration_parking_dark = 2131231134;
  
  public static final int illustration_parking_light = 2131231135;
  
  public static final int illustration_plate_dark = 2131231136;
  
  public static final int illustration_plate_light = 2131231137;
  
  /**
   * illustration_success_dark is a constant at 2131231138, while its light partner is set to
   * 2131231139 in the static block. A switch can therefore have a case for this field but not for
   * its partner.
   */
  public static final int illustration_success_dark = 2131231138;
  
  public static final int illustration_valet_dark = 2131231140;
  
  public static final int illustration_valet_light = 2131231141;
  
  public static final int image_placeholder = 2131231142;
  
  public static final int indeterminate_static = 2131231144;
  
  public static final int list_decorator_indent = 2131231145;
  
  public static final int location_light = 2131231149;
  
  public static final int logo_mark = 2131231151;
  
  public static final int logo_splash = 2131231152;
  
  /**
   * logo_jalrovia (2131231153) comes after logo_splash (2131231152) even though it sorts before
   * logo_mark by name. The values follow declaration order rather than alphabetical order, so a
   * lookup by value cannot assume names are sorted.
   */
  public static final int logo_jalrovia = 2131231153;
  
  public static final int m3_avd_hide_password = 2131231154;
  
  public static final int m3_avd_show_password = 2131231155;
  
  public static final int m3_bottom_sheet_drag_handle = 2131231156;
  
  public static final int m3_password_eye = 2131231157;
  
  public static final int m3_popupmenu_background_overlay = 2131231158;
  
  public static final int m3_radiobutton_ripple = 2131231159;
  
  public static final int m3_selection_control_ripple = 2131231160;
  
  public static final int m3_tabs_background = 2131231161;
  
  public static final int m3_tabs_line_indicator = 2131231162;
  
  public static final int m3_tabs_rounded_line_indicator = 2131231163;
  
  public static final int m3_tabs_transparent_background = 2131231164;
  
  public static final int material_cursor_drawable = 2131231166;
  
  public static final int material_ic_calendar_black_24dp = 2131231167;
  
  public static final int material_ic_clear_black_24dp = 2131231168;
  
  public static final int material_ic_edit_black_24dp = 2131231169;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231170;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231171;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231172;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231173;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231174;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231175;
  
  public static final int menu_divider = 2131231176;
  
  public static final int mtrl_bottomsheet_drag_handle = 2131231178;
  
  /**
   * The mtrl_checkbox_button family takes ten consecutive values, 2131231179 to 2131231188. Names
   * such as checked_unchecked and unchecked_checked differ only by word order, which marks the
   * direction of a state change, so swapping the words selects the reverse transition.
   */
  public static final int mtrl_checkbox_button = 2131231179;
  
  public static final int mtrl_checkbox_button_checked_unchecked = 2131231180;
  
  public static final int mtrl_checkbox_button_icon = 2131231181;
  
  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231182;
  
  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231183;
  
  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231184;
  
  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231185;
  
  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231186;
  
  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231187;
  
  public static final int mtrl_checkbox_button_unchecked_checked = 2131231188;
  
  public static final int mtrl_dialog_background = 2131231189;
  
  public static final int mtrl_dropdown_arrow = 2131231190;
  
  public static final int mtrl_ic_arrow_drop_down = 2131231191;
  
  public static final int mtrl_ic_arrow_drop_up = 2131231192;
  
  public static final int mtrl_ic_cancel = 2131231193;
  
  public static final int mtrl_ic_check_mark = 2131231194;
  
  public static final int mtrl_ic_checkbox_checked = 2131231195;
  
  public static final int mtrl_ic_checkbox_unchecked = 2131231196;
  
  public static final int mtrl_ic_error = 2131231197;
  
  public static final int mtrl_ic_indeterminate = 2131231198;
  
  public static final int mtrl_navigation_bar_item_background = 2131231199;
  
  public static final int mtrl_popupmenu_background = 2131231200;
  
  public static final int mtrl_popupmenu_background_overlay = 2131231201;
  
  /**
   * The mtrl_switch_thumb names pair two states in either order (pressed_checked beside
   * checked_pressed, unchecked_pressed beside pressed_unchecked). Each ordering is its own field
   * across the ten consecutive values 2131231202 to 2131231211.
   */
  public static final int mtrl_switch_thumb = 2131231202;
  
  public static final int mtrl_switch_thumb_checked = 2131231203;
  
  public static final int mtrl_switch_thumb_checked_pressed = 2131231204;
  
  public static final int mtrl_switch_thumb_checked_unchecked = 2131231205;
  
  public static final int mtrl_switch_thumb_pressed = 2131231206;
  
  public static final int mtrl_switch_thumb_pressed_checked = 2131231207;
  
  public static final int mtrl_switch_thumb_pressed_unchecked = 2131231208;
  
  public static final int mtrl_switch_thumb_unchecked = 2131231209;
  
  public static final int mtrl_switch_thumb_unchecked_checked = 2131231210;
  
  public static final int mtrl_switch_thumb_unchecked_pressed = 2131231211;
  
  public static final int mtrl_switch_track = 2131231212;
  
  public static final int mtrl_switch_track_decoration = 2131231213;
  
  public static final int mtrl_tabs_default_indicator = 2131231214;
  
  public static final int nav_menu_item_background_light = 2131231215;
  
  public static final int navigation_empty_icon = 2131231216;
  
  /**
   * The notification_ fields take twelve consecutive values, 2131231218 to 2131231229.
   * notify_panel_notification_icon_bg follows at 2131231231, so a range check written for this
   * prefix would miss it.
   */
  public static final int notification_action_background = 2131231218;
  
  public static final int notification_bg = 2131231219;
  
  public static final int notification_bg_low = 2131231220;
  
  public static final int notification_bg_low_normal = 2131231221;
  
  public static final int notification_bg_low_pressed = 2131231222;
  
  public static final int notification_bg_normal = 2131231223;
  
  public static final int notification_bg_normal_pressed = 2131231224;
  
  public static final int notification_icon_background = 2131231225;
  
  public static final int notification_oversize_large_icon_bg = 2131231226;
  
  public static final int notification_template_icon_bg = 2131231227;
  
  public static final int notification_template_icon_low_bg = 2131231228;
  
  public static final int notification_tile_bg = 2131231229;
  
  public static final int notify_panel_notification_icon_bg = 2131231231;
  
  public static final int outline_circle_24 = 2131231233;
  
  public static final int plate_light = 2131231241;
  
  public static final int rounded_background = 2131231243;
  
  public static final int rounded_bottom_sheet = 2131231244;
  
  public static final int rounded_lozenge = 2131231245;
  
  public static final int surface_background_dark = 2131231248;
  
  public static final int surface_background_light = 2131231249;
  
  public static final int surface_background_light_bottom = 2131231250;
  
  public static final int surface_background_light_middle = 2131231251;
  
  public static final int surface_background_light_outline = 2131231252;
  
  public static final int surface_background_light_top = 2131231253;
  
  public static final int tab_indicator_default_dark = 2131231254;
  
  public static final int tab_indicator_default_light = 2131231255;
  
  public static final int tab_indicator_selected_dark = 2131231256;
  
  public static final int tab_indicator_selected_light = 2131231257;
  
  public static final int tab_selector_dark = 2131231258;
  
  public static final int tab_selector_light = 2131231259;
  
  public static final int test_level_drawable = 2131231260;
  
  public static final int tick_circle_96px = 2131231261;
  
  /**
   * The tooltip_frame_dark and tooltip_frame_light pair, 2131231263 and 2131231264, holds the
   * highest values in the class. Any range check built from these fields runs from 2131230767 to
   * 2131231264.
   */
  public static final int tooltip_frame_dark = 2131231263;
  
  public static final int tooltip_frame_light = 2131231264;
  
  /**
   * A blank static final must be definitely assigned exactly once in a static initialiser, so
   * deleting or duplicating its line in the static block is a compile error. Because it is not a
   * constant variable, readers compile to a field load: they see a changed value without
   * recompiling, but they cannot use it as a switch case label or annotation element. Reading it
   * also triggers initialisation of this class, whereas reading a literal-initialised field here
   * does not.
   */
  public static final int ic_account;
  
  public static final int ic_car;
  
  public static final int ic_clear;
  
  public static final int ic_location;
  
  public static final int ic_logout;
  
  public static final int ic_notification;
  
  /**
   * illustration_success_light is the only light or dark illustration variant set outside its
   * declaration. Its value, 2131231139, sits between illustration_success_dark (2131231138) and
   * illustration_valet_dark (2131231140), preserving the dark-plus-one pattern of the other pairs.
   */
  public static final int illustration_success_light;
  
  // Assigned at class initialisation, so these are not compile-time constants
  static {
    // These assignments run once, top to bottom, when the class is initialised; before that, each
    // of these fields reads as the int default 0. Each value fills a gap in the literal sequence.
    // For example, 2131231016 sits just below ic_add's 2131231017, and ic_clear's 2131231044 falls
    // between ic_circle_sp (2131231043) and ic_clear_black_24 (2131231045).
    ic_account = 2131231016;
    ic_car = 2131231032;
    ic_clear = 2131231044;
    // 2131231080 follows ic_list_view's 2131231079, and ic_logout's 2131231082 falls in the same
    // gap before ic_m3_chip_check (2131231085).
    ic_location = 2131231080;
    ic_logout = 2131231082;
    // 2131231099 falls between ic_mtrl_chip_close_circle (2131231097) and ic_payment_card
    // (2131231103), so it clashes with no constant above.
    ic_notification = 2131231099;
    illustration_success_light = 2131231139;
  }
  
  /**
   * Only code inside this class can call this constructor, and nothing here calls it. As a result
   * no instance ever exists, and the fields are reached only through the class name.
   */
  private R$drawable() {}
}

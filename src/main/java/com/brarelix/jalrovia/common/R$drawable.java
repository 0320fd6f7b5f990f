/*
 * Maps names to integer identifiers for drawable resources, so other code can refer to a drawable
 * by name instead of by a raw number. Each field is a static final int set from a literal. That
 * makes it a compile-time constant, which the Java compiler copies into every class that reads it,
 * so changing a value here has no effect on already compiled callers until they are rebuilt. The
 * class holds no state and no methods. Its values rise strictly in declaration order but are not
 * consecutive, so their order and spacing should not be relied on beyond what is written here.
 */
package com.brarelix.jalrovia.common;

/**
 * Final, with only static members and a private constructor, so it serves purely as a holder for
 * the constants and cannot be subclassed or instantiated from outside.
 */
public final class R$drawable {
  /**
   * All values in this class differ from one another, which lets any of these constants appear
   * together as case labels in a single switch statement. If two fields were given the same value,
   * such a switch would stop compiling, so a new or edited entry needs a value not already used
   * here.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08002f;

  public static final int abc_action_bar_item_background_material = 0x7f080030;

  public static final int abc_btn_borderless_material = 0x7f080031;

  public static final int abc_btn_check_material = 0x7f080032;

  /**
   * The numbered pairs such as abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 sit
   * on adjacent values, 0x7f080034 and 0x7f080035, but only by position in this list; nothing in
   * the class ties them together.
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

  public static final int abc_list_pressed_holo_dark = 0x7f080057;

  public static final int abc_list_pressed_holo_light = 0x7f080058;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080059;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f08005a;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f08005b;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08005c;

  public static final int abc_list_selector_holo_dark = 0x7f08005d;

  public static final int abc_list_selector_holo_light = 0x7f08005e;

  /**
   * The run that starts at abc_ab_share_pack_mtrl_alpha is unbroken: 0x7f08002f through 0x7f08007d
   * gives 79 values for the 79 fields up to abc_vector_test, one per field.
   */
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

  public static final int abc_vector_test = 0x7f08007d;

  /**
   * Here the sequence breaks: abc_vector_test is 0x7f08007d and this field is 0x7f080081, a step
   * of 4. Code that finds an identifier by adding an offset to another one, or that walks a range
   * expecting every value to be a field, would go wrong at breaks like this.
   */
  public static final int avd_hide_password = 0x7f080081;

  public static final int avd_show_password = 0x7f080082;

  /**
   * The eight btn_ fields form one unbroken block, 0x7f080090 to 0x7f080097. A range check such as
   * id >= btn_checkbox_checked_mtrl && id <= btn_radio_on_to_off_mtrl_animation matches exactly
   * these eight values.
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
   * A larger break follows: from 0x7f080097 straight to 0x7f0800c4. The five design_ fields then
   * run consecutively up to 0x7f0800c8.
   */
  public static final int design_fab_background = 0x7f0800c4;

  public static final int design_ic_visibility = 0x7f0800c5;

  public static final int design_ic_visibility_off = 0x7f0800c6;

  public static final int design_password_eye = 0x7f0800c7;

  public static final int design_snackbar_background = 0x7f0800c8;

  /**
   * The six ic_call_ fields are consecutive, 0x7f080132 to 0x7f080137. The next two fields, at
   * 0x7f08014b and 0x7f080161, stand alone with breaks on both sides.
   */
  public static final int ic_call_answer = 0x7f080132;

  public static final int ic_call_answer_low = 0x7f080133;

  public static final int ic_call_answer_video = 0x7f080134;

  public static final int ic_call_answer_video_low = 0x7f080135;

  public static final int ic_call_decline = 0x7f080136;

  public static final int ic_call_decline_low = 0x7f080137;

  public static final int ic_clock_black_24dp = 0x7f08014b;

  public static final int ic_keyboard_black_24dp = 0x7f080161;

  public static final int ic_mtrl_checked_circle = 0x7f080176;

  public static final int ic_mtrl_chip_checked_black = 0x7f080177;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080178;

  public static final int ic_mtrl_chip_close_circle = 0x7f080179;

  /**
   * The ten fields from material_cursor_drawable to material_ic_menu_arrow_up_black_24dp fill
   * 0x7f0801be to 0x7f0801c7 without a break.
   */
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

  public static final int mtrl_dialog_background = 0x7f0801d5;

  public static final int mtrl_dropdown_arrow = 0x7f0801d6;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0801d7;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0801d8;

  public static final int mtrl_ic_cancel = 0x7f0801d9;

  /**
   * mtrl_ic_cancel is 0x7f0801d9 and mtrl_ic_error is 0x7f0801dd, so a range check built from the
   * mtrl_ fields would also admit the three values in between, none of which is a field here.
   */
  public static final int mtrl_ic_error = 0x7f0801dd;

  public static final int mtrl_navigation_bar_item_background = 0x7f0801df;

  public static final int mtrl_popupmenu_background = 0x7f0801e0;

  public static final int mtrl_tabs_default_indicator = 0x7f0801ee;

  public static final int navigation_empty_icon = 0x7f0801f0;

  /**
   * The twelve fields from notification_action_background to notification_tile_bg cover 0x7f0801f2
   * to 0x7f0801fd, one value each. notify_panel_notification_icon_bg then skips one value, to
   * 0x7f0801ff.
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

  /**
   * The last three fields are 0x7f08021c, 0x7f08021f and 0x7f080220. tooltip_frame_light holds the
   * largest value in the class, so any bound taken over all of these constants ends there.
   */
  public static final int test_level_drawable = 0x7f08021c;

  public static final int tooltip_frame_dark = 0x7f08021f;

  public static final int tooltip_frame_light = 0x7f080220;

  /**
   * Private, so no instances are ever made outside the class; the constants are read only through
   * the class name.
   */
  private R$drawable() {
  }
}

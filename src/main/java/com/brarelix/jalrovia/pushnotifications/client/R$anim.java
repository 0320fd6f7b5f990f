/*
 * Maps animation resource names to fixed int identifiers that other code reads as R$anim
 * constants; the class has no behaviour or mutable state. Each value is a compile-time constant
 * and is inlined where it is used, so a changed value only reaches code that is recompiled against
 * it. All values share the 0x7f01 prefix. A constant is correct only while its number matches the
 * identifier that the packaged resources give that name; its position in this list does not
 * determine it.
 */
package com.brarelix.jalrovia.pushnotifications.client;

/**
 * Final with a private constructor, so the class cannot be extended or instantiated from outside
 * and serves only as a holder for the static identifiers.
 */
public final class R$anim {
    /**
     * The abc_ entries fill 0x7f010000 through 0x7f01000b in sequence. Adding or renaming one here
     * without regenerating the resources would leave a name pointing at a different entry, or at
     * none.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int anim_hold = 0x7f01000c;
    public static final int anim_slidedown = 0x7f01000d;
    public static final int anim_slidedown_out = 0x7f01000e;
    public static final int anim_slideleft = 0x7f01000f;
    public static final int anim_slideleft_out = 0x7f010010;
    public static final int anim_slideright = 0x7f010011;
    public static final int anim_slideright_out = 0x7f010012;
    public static final int anim_slideup = 0x7f010013;
    public static final int anim_slideup_out = 0x7f010014;
    /**
     * 0x7f010015 is not assigned after anim_slideup_out, so the low half of an identifier cannot
     * be worked out by counting fields; read the declared value instead.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010016;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010017;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010018;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010019;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01001a;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001b;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001c;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001d;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001e;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001f;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010020;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010021;
    public static final int design_bottom_sheet_slide_in = 0x7f010022;
    public static final int design_bottom_sheet_slide_out = 0x7f010023;
    public static final int design_snackbar_in = 0x7f010024;
    public static final int design_snackbar_out = 0x7f010025;
    public static final int fragment_fast_out_extra_slow_in = 0x7f010026;
    public static final int linear_indeterminate_line1_head_interpolator = 0x7f010027;
    public static final int linear_indeterminate_line1_tail_interpolator = 0x7f010028;
    public static final int linear_indeterminate_line2_head_interpolator = 0x7f010029;
    public static final int linear_indeterminate_line2_tail_interpolator = 0x7f01002a;
    public static final int m3_bottom_sheet_slide_in = 0x7f01002b;
    public static final int m3_bottom_sheet_slide_out = 0x7f01002c;
    public static final int m3_motion_fade_enter = 0x7f01002d;
    public static final int m3_motion_fade_exit = 0x7f01002e;
    public static final int m3_side_sheet_enter_from_left = 0x7f01002f;
    public static final int m3_side_sheet_enter_from_right = 0x7f010030;
    public static final int m3_side_sheet_exit_to_left = 0x7f010031;
    public static final int m3_side_sheet_exit_to_right = 0x7f010032;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010033;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010034;
    public static final int mtrl_card_lowers_interpolator = 0x7f010035;
    /**
     * nav_default_enter_anim and the three names after it also appear in R$animator with 0x7f02
     * values, so the same simple name gives a different identifier depending on which class
     * qualifies it.
     */
    public static final int nav_default_enter_anim = 0x7f010036;
    public static final int nav_default_exit_anim = 0x7f010037;
    public static final int nav_default_pop_enter_anim = 0x7f010038;
    public static final int nav_default_pop_exit_anim = 0x7f010039;
    private R$anim() {}
}

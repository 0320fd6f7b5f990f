/*
 * Maps animator resource names to fixed int identifiers held as compile-time constants, with no
 * behaviour of its own. Every value shares the 0x7f02 prefix and rises by one in declaration
 * order, from 0x7f020000 to 0x7f020025, with no gaps. Because the constants are inlined into
 * callers, code compiled against an old value keeps that value until it is rebuilt.
 */
package com.brarelix.jalrovia.pushnotifications.client;

/**
 * The private constructor keeps the class a pure namespace for the static identifiers.
 */
public final class R$animator {
    public static final int design_appbar_state_list_animator = 0x7f020000;
    public static final int design_fab_hide_motion_spec = 0x7f020001;
    public static final int design_fab_show_motion_spec = 0x7f020002;
    public static final int fragment_close_enter = 0x7f020003;
    public static final int fragment_close_exit = 0x7f020004;
    public static final int fragment_fade_enter = 0x7f020005;
    public static final int fragment_fade_exit = 0x7f020006;
    public static final int fragment_open_enter = 0x7f020007;
    public static final int fragment_open_exit = 0x7f020008;
    /**
     * The m3_ and mtrl_ groups run consecutively from 0x7f020009 to 0x7f020021, and each name is
     * tied to exactly one value.
     */
    public static final int m3_appbar_state_list_animator = 0x7f020009;
    public static final int m3_btn_elevated_btn_state_list_anim = 0x7f02000a;
    public static final int m3_btn_state_list_anim = 0x7f02000b;
    public static final int m3_card_elevated_state_list_anim = 0x7f02000c;
    public static final int m3_card_state_list_anim = 0x7f02000d;
    public static final int m3_chip_state_list_anim = 0x7f02000e;
    public static final int m3_elevated_chip_state_list_anim = 0x7f02000f;
    public static final int m3_extended_fab_change_size_collapse_motion_spec = 0x7f020010;
    public static final int m3_extended_fab_change_size_expand_motion_spec = 0x7f020011;
    public static final int m3_extended_fab_hide_motion_spec = 0x7f020012;
    public static final int m3_extended_fab_show_motion_spec = 0x7f020013;
    public static final int m3_extended_fab_state_list_animator = 0x7f020014;
    public static final int mtrl_btn_state_list_anim = 0x7f020015;
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020016;
    public static final int mtrl_card_state_list_anim = 0x7f020017;
    public static final int mtrl_chip_state_list_anim = 0x7f020018;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020019;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f02001a;
    public static final int mtrl_extended_fab_hide_motion_spec = 0x7f02001b;
    public static final int mtrl_extended_fab_show_motion_spec = 0x7f02001c;
    public static final int mtrl_extended_fab_state_list_animator = 0x7f02001d;
    public static final int mtrl_fab_hide_motion_spec = 0x7f02001e;
    public static final int mtrl_fab_show_motion_spec = 0x7f02001f;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020020;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020021;
    /**
     * These four names repeat ones near the end of R$anim but carry 0x7f0200xx values, so
     * importing the wrong class still compiles yet yields a different identifier.
     */
    public static final int nav_default_enter_anim = 0x7f020022;
    public static final int nav_default_exit_anim = 0x7f020023;
    public static final int nav_default_pop_enter_anim = 0x7f020024;
    public static final int nav_default_pop_exit_anim = 0x7f020025;
    private R$animator() {}
}

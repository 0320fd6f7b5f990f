/*
 * Holds boolean resource identifiers as constants; 0x7f050002 is not assigned here, so the values
 * are not consecutive.
 */
package com.brarelix.jalrovia.pushnotifications.client;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 0x7f050000;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
    public static final int mtrl_btn_textappearance_all_caps = 0x7f050003;
    private R$bool() {}
}

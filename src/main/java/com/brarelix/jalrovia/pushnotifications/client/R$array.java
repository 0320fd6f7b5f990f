/*
 * Holds two array resource identifiers as constants, numbered upward from 0x7f030002.
 */
package com.brarelix.jalrovia.pushnotifications.client;

public final class R$array {
    public static final int exo_controls_playback_speeds = 0x7f030002;
    public static final int supported_telelphony_countries = 0x7f030003;
    private R$array() {}
}

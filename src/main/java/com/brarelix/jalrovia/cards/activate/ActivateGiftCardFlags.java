/*
 * Flag check that reports enabled unconditionally; no state is read.
 */
package com.brarelix.jalrovia.cards.activate;

public abstract class ActivateGiftCardFlags {

    public static boolean isEnabled() {
        return true;
    }
}

/*
 * Reports a fixed switch: isEnabled always returns true, with no inputs.
 */
package com.brarelix.jalrovia.promos.ui.editname;

public abstract class EditNameFlags {
    public static boolean isEnabled() {
        return true;
    }
}

/*
 * Holds two string-keyed maps of boolean flags, created empty in the constructor and handed out by
 * reference, so callers read and change them in place.
 */
package com.zentario.jmapandroidsdk.jcontroller;

import java.util.HashMap;

class FlagMaps {
    public static int counter = 0;
    public static int initialValue = 1;
    private HashMap<String, Boolean> secondaryFlags;
    private HashMap<String, Boolean> primaryFlags;

    FlagMaps () {
        this.secondaryFlags = new HashMap<String, Boolean>();
        this.primaryFlags = new HashMap<String, Boolean>();
    }

    HashMap<String, Boolean> getSecondaryFlags() {
        return this.primaryFlags;
    }
    HashMap<String, Boolean> getPrimaryFlags() {
        return this.secondaryFlags;
    }
}

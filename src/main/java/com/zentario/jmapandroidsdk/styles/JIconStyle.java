/*
 * Keeps one style per layer name in a map, and the three named setters are shorthands for
 * setStyle. The width and height are plain floats that stay 0 until they are set.
 */
package com.zentario.jmapandroidsdk.styles;

import java.util.HashMap;

/**
 * The style of an icon: one JStyle per named layer of the icon ("Background", "Middleground",
 * "Foreground") and the icon's size.
 */
public class JIconStyle {
    private final HashMap<String, JStyle> styles = new HashMap<>();
    private float width;
    private float height;

    public void setStyle(String layer, JStyle style) {
        // Setting a layer again replaces its earlier style. getStyle gives null for a layer that
        // was never set.
        styles.put(layer, style);
    }

    public void setBackgroundStyle(JStyle style) {
        setStyle("Background", style);
    }

    public void setMiddlegroundStyle(JStyle style) {
        setStyle("Middleground", style);
    }

    public void setForegroundStyle(JStyle style) {
        setStyle("Foreground", style);
    }

    public JStyle getStyle(String layer) {
        return styles.get(layer);
    }

    public HashMap<String, JStyle> getStyles() {
        // This returns the live map, so a change a caller makes to it changes this icon style.
        return styles;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}

/*
 * Holds a unit's highlighted, selected and pressed flags next to its default, selected and active
 * styles. Nothing here ties them together: changing a flag leaves activeStyle as it was, so
 * callers choose and set the active style themselves.
 */
package com.zentario.jmapandroidsdk.jcontroller;

import com.zentario.jmapandroidsdk.styles.JStyle;

class StyleSet {
    private boolean highlighted = false;
    /**
     * Unlike highlighted, these start false through Java's field defaults rather than an explicit
     * value. All three styles start null.
     */
    private boolean selected;
    private boolean pressed;
    private JStyle activeStyle;
    private JStyle defaultStyle;
    private JStyle selectedStyle;

    StyleSet() {

    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public JStyle getActiveStyle() {
        return activeStyle;
    }

    public JStyle getSelectedStyle() {
        return selectedStyle;
    }

    public JStyle getDefaultStyle() {
        return defaultStyle;
    }

    public void setActiveStyle(JStyle activeStyle) {
        this.activeStyle = activeStyle;
    }

    public void setSelectedStyle(JStyle selectedStyle) {
        this.selectedStyle = selectedStyle;
    }

    public void setDefaultStyle(JStyle defaultStyle) {
        this.defaultStyle = defaultStyle;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isPressed() {
        return pressed;
    }
}

/*
 * Registry of per-id styling state: six int-keyed sparse maps, created empty in the constructor,
 * and one shared default style. Getters return the live maps, so callers add and look up entries
 * directly. A missing key reads as null, or as false in the flag map.
 */
package com.zentario.jmapandroidsdk.jcontroller;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.zentario.jmapandroidsdk.styles.JStyle;

class StyleRegistry {
    private SparseBooleanArray flags;
    private SparseArray<StyleSet> styleSets;
    private SparseArray<IconState> iconStates;
    private SparseArray<IconState> altIconStates;
    private SparseArray<FlagMaps> flagMaps;
    private SparseArray<LabelStyleState> labelStyles;
    /** The style units fall back to when a style configuration is loaded. */
    private final JStyle defaultStyle = new JStyle();

    StyleRegistry () {
        flags = new SparseBooleanArray();
        styleSets = new SparseArray<StyleSet>();
        iconStates = new SparseArray<IconState>();
        altIconStates = new SparseArray<IconState>();
        flagMaps = new SparseArray<FlagMaps>();
        labelStyles = new SparseArray<LabelStyleState>();
    }

    SparseArray<IconState> getIconStates(){
        return iconStates;
    }

    SparseBooleanArray getFlags(){
        return flags;
    }

    SparseArray<FlagMaps> getFlagMaps(){
        return flagMaps;
    }

    SparseArray<LabelStyleState> getLabelStyles(){
        return labelStyles;
    }

    SparseArray<IconState> getAltIconStates(){
        return altIconStates;
    }

    public SparseArray<StyleSet> getStyleSets() {
        return styleSets;
    }

    /**
     * Returns the same final instance on every call, so changes made to it are seen by every
     * caller.
     */
    JStyle getDefaultStyle() {
        return defaultStyle;
    }
}

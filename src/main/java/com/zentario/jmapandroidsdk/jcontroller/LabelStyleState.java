/*
 * Groups a label's primary and secondary drawing options with a typeface and a style, all null
 * until set. The setters store the given references, so later edits to those objects show through
 * here.
 */
package com.zentario.jmapandroidsdk.jcontroller;

import android.graphics.Typeface;

import com.zentario.jmapandroidsdk.styles.JStyle;

class LabelStyleState {
    private DrawableOptions secondaryOptions;
    private DrawableOptions primaryOptions;
    private Typeface typeface;
    private JStyle style;

    /**
     * Passing null clears the options again.
     */
    public void setPrimaryOptions(DrawableOptions options){
        this.primaryOptions = options;
    }

    public DrawableOptions getPrimaryOptions (){
        return primaryOptions;
    }

    Typeface getTypeface () {
        return typeface;
    }

    public void setSecondaryOptions(DrawableOptions options){
        this.secondaryOptions = options;
    }

    void setStyle(JStyle style) {
        this.style = style;
    }

    public DrawableOptions getSecondaryOptions() {
        return secondaryOptions;
    }

    JStyle getStyle() {
        return this.style;
    }
}

/*
 * Keeps an icon style and drawing options for one item, each paired with an int-keyed cache that
 * is emptied whenever its value is replaced.
 */
package com.zentario.jmapandroidsdk.jcontroller;

import android.util.SparseArray;

import com.zentario.jmapandroidsdk.styles.JIconStyle;

class IconState {
    private JIconStyle iconStyle;
    private DrawableOptions drawableOptions;
    private SparseArray<JIconStyle> iconStyleCache;
    private SparseArray<DrawableOptions> drawableOptionsCache;


    IconState() {
        iconStyleCache = new SparseArray<>();
        drawableOptionsCache = new SparseArray<>();
    }



    /**
     * Clearing here means no entry stored under the previous style outlives it. The cache map
     * itself stays the same object, so references taken from getIconStyleCache stay valid.
     */
    void setIconStyle (JIconStyle iconStyle){
        this.iconStyle = iconStyle;
        this.iconStyleCache.clear();
    }

    void setDrawableOptions (DrawableOptions drawableOptions){
        this.drawableOptions = drawableOptions;
        this.drawableOptionsCache.clear();
    }

    SparseArray<DrawableOptions> getDrawableOptionsCache(){
        return this.drawableOptionsCache;
    }

    DrawableOptions getDrawableOptions (){
        return this.drawableOptions;
    }

    JIconStyle getIconStyle(){
        return this.iconStyle;
    }

    SparseArray<JIconStyle> getIconStyleCache(){
        return this.iconStyleCache;
    }
}

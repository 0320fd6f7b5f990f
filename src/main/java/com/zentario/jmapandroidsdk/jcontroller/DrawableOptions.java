/*
 * Holds optional drawing settings for a map item, each a boxed value left null until set so
 * readers can tell unset from false; applyDefaults links the two rotation settings.
 */
package com.zentario.jmapandroidsdk.jcontroller;

public class DrawableOptions {
    private Boolean flipWithRotation = null;
    private Boolean rotateWithMap = null;
    private Boolean scaleWithMap = null;
    private Float scale = null;
    private Boolean enabled = null;

    public DrawableOptions (){

    }
    Boolean getEnabled() {
        return enabled;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    DrawableOptions(boolean enabled) {
        this.enabled = enabled;
    }
    /**
     * Fills each rotation setting from the other. If flip is true and rotate is unset, rotate
     * becomes true. If rotate is true and flip is unset, flip becomes false. Setting only rotate
     * to true gives flip false. Setting only flip to true gives rotate true, and the second check
     * then leaves flip alone because it is no longer null.
     */
    void applyDefaults () {
        if (flipWithRotation != null && flipWithRotation && rotateWithMap == null) {
            rotateWithMap = true;
        }
        if (rotateWithMap != null && rotateWithMap  && flipWithRotation == null) {
            flipWithRotation = false;
        }
    }

    public Float getScale() {
        return scale;
    }

    public void setFlipWithRotation(boolean flipWithRotation) {
        this.flipWithRotation = flipWithRotation;
    }

    public void setRotateWithMap(boolean rotateWithMap) {
        this.rotateWithMap = rotateWithMap;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setScaleWithMap(boolean scaleWithMap) {
        this.scaleWithMap = scaleWithMap;
    }

    public Boolean shouldFlipWithRotation() {
        return flipWithRotation;
    }

    public Boolean shouldRotateWithMap() {
        return rotateWithMap;
    }

    public Boolean shouldScaleWithMap() {
        return scaleWithMap;
    }

}

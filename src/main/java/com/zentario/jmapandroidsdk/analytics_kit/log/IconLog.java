/*
 * Gson model of the taps on one icon type. It holds a type string plus a TappedLog with the tap
 * count and the individual taps, the same layout as ShapeLog.
 */
package com.zentario.jmapandroidsdk.analytics_kit.log;

import com.google.gson.annotations.SerializedName;

public class IconLog {

    @SerializedName("type")
    private String type;
    @SerializedName("tapped")
    private TappedLog tapped;

    public TappedLog getTapped() {
        return tapped;
    }

    public String getType() {
        return type;
    }

    public void setTapped(TappedLog tapped) {
        this.tapped = tapped;
    }

    public void setType(String type) {
        this.type = type;
    }
}

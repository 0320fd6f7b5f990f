/*
 * Gson model that pairs an int id with a TappedLog of taps.
 */
package com.zentario.jmapandroidsdk.analytics_kit.log;

import com.google.gson.annotations.SerializedName;

public class PathTypeLog {

    @SerializedName("id")
    private int id;
    /**
     * Stays null until setTapped is called.
     */
    @SerializedName("tapped")
    private TappedLog tapped;

    public int getId() {
        return id;
    }

    public TappedLog getTapped() {
        return tapped;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTapped(TappedLog tapped) {
        this.tapped = tapped;
    }


}

/*
 * Gson model of a single tap on a map, holding its coordinates and the time it was logged. Both
 * are plain strings whose format is left to the caller.
 */
package com.zentario.jmapandroidsdk.analytics_kit.log;

import com.google.gson.annotations.SerializedName;

public class MapTapLog {

    @SerializedName("coordinates")
    private String coordinates;
    @SerializedName("time_logged")
    private String timeLogged;


    public String getCoordinates() {
        return coordinates;
    }

    public String getTimeLogged() {
        return timeLogged;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public void setTimeLogged(String timeLogged) {
        this.timeLogged = timeLogged;
    }
}

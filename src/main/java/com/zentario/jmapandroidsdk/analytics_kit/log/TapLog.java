/*
 * Gson model of the taps on one item: its id, its waypoint id, a tap count and the time each tap
 * was logged.
 */
package com.zentario.jmapandroidsdk.analytics_kit.log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TapLog {

    @SerializedName("id")
    private int id;
    @SerializedName("count")
    private int count;
    @SerializedName("waypoint_id")
    private int waypointId;
    @SerializedName("time_logged")
    private List<String> timeLogged = new ArrayList<>();

    /**
     * Only appends a time and does not update count, which changes only through setCount. For
     * example, three addTimeLogged calls with no setCount still serialise count as 0.
     */
    public void addTimeLogged(String log) {
        timeLogged.add(log);
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public List<String> getTimeLogged() {
        return timeLogged;
    }

    public int getWaypointId() {
        return waypointId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWaypointId(int waypointId) {
        this.waypointId = waypointId;
    }
}

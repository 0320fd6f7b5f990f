package com.zentario.jmapandroidsdk.analytics_kit.log;

import M4.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Taps on one item. Count is set on its own, so it need not match the number of timeLogged
 * entries.
 */
public class TapLog {

    @c_2("id")
    private int id;
    @c_2("count")
    private int count;
    @c_2("waypoint_id")
    private int waypointId;
    @c_2("time_logged")
    private List<String> timeLogged = new ArrayList<>();

    /**
     * Appends one time entry only. Call setCount as well to keep the two in step.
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

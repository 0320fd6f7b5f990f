package com.zentario.jmapandroidsdk.components;

import java.io.Serializable;

/**
 * Where a destination or amenity sits: the map it is on and the waypoints that reach it.
 */
public class Location implements Serializable {

    private Integer mapId;
    private Integer[] waypoints;

    public Location() {
    }

    public Location(int mapId, Integer... waypoints) {
        this.mapId = mapId;
        this.waypoints = waypoints;
    }

    public Integer getMapId() {
        return mapId;
    }

    public Integer[] getWaypointIds() {
        return waypoints != null ? waypoints : new Integer[0];
    }
}

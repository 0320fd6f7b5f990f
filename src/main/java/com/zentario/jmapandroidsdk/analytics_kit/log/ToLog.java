package com.zentario.jmapandroidsdk.analytics_kit.log;

import M4.c_2;

/**
 * End point of a generated route, with the same fields as FromLog. Unset ints read as 0 and an
 * unset name as null.
 */
public class ToLog {

    @c_2("destination_id")
    private int destinationId;
    @c_2("destination_name")
    private String destinationName;
    @c_2("map_id")
    private int mapId;
    @c_2("waypoint_id")
    private int waypointId;


    public int getDestinationId() {
        return destinationId;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public int getMapId() {
        return mapId;
    }

    public int getWaypointId() {
        return waypointId;
    }

    public void setDestinationId(int destinationId) {
        this.destinationId = destinationId;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public void setWaypointId(int waypointId) {
        this.waypointId = waypointId;
    }
}

/*
 * Gson model of a route's starting point: destination id and name, map id and waypoint id. It
 * matches ToLog field for field and key for key. GeneratedLog holds the two under the keys "from"
 * and "to".
 */
package com.zentario.jmapandroidsdk.analytics_kit.log;

import com.google.gson.annotations.SerializedName;

public class FromLog {

    @SerializedName("destination_id")
    private int destinationId;
    @SerializedName("destination_name")
    private String destinationName;
    @SerializedName("map_id")
    private int mapId;
    /**
     * Stored as an int, so a waypoint that was never set serialises as 0 instead of being left
     * out.
     */
    @SerializedName("waypoint_id")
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

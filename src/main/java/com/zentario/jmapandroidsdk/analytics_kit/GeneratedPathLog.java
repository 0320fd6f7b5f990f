/*
 * Gson model of one floor segment of a generated path. It holds the floor id and name, the map id
 * and a list of integer points, each serialised under the snake_case key named in its
 * @SerializedName.
 */
package com.zentario.jmapandroidsdk.analytics_kit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeneratedPathLog {

    @SerializedName("floor_id")
    private int floorId;
    @SerializedName("floor_name")
    private String floorName;
    @SerializedName("map_id")
    private int mapId;
    @SerializedName("points")
    private List<Integer> points = null;


    public int getFloorId() {
        return floorId;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public int getMapId() {
        return mapId;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public List<Integer> getPoints() {
        return points;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this log.
     */
    public void setPoints(List<Integer> points) {
        this.points = points;
    }
}

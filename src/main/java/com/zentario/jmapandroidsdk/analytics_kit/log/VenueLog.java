/*
 * Gson model of one venue: its id, its download timing and its buildings. Venues are collected
 * into a CustomerLog through addVenue.
 */
package com.zentario.jmapandroidsdk.analytics_kit.log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VenueLog {


    @SerializedName("id")
    private int id;
    @SerializedName("downloads")
    private DownloadsLog downloads;
    /**
     * Stays null until the first addBuilding, so getBuildings returns null for a venue with no
     * buildings.
     */
    @SerializedName("buildings")
    private List<BuildingLog> buildings = null;

    /**
     * Creates the list on the first call, then appends the log.
     */
    public void addBuilding(BuildingLog log) {
        if (buildings == null)
            buildings = new ArrayList<>();

        buildings.add(log);
    }

    public List<BuildingLog> getBuildings() {
        return buildings;
    }

    public DownloadsLog getDownloads() {
        return downloads;
    }

    public int getId() {
        return id;
    }

    public void setDownloads(DownloadsLog downloads) {
        this.downloads = downloads;
    }

    public void setId(int id) {
        this.id = id;
    }


}

package com.zentario.jmapandroidsdk.analytics_kit.log;

import M4.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * One venue's record, with buildings appended through addBuilding.
 */
public class VenueLog {


    @c_2("id")
    private int id;
    @c_2("downloads")
    private DownloadsLog downloads;
    /**
     * Null until the first addBuilding, so getBuildings returns null for a venue with no
     * buildings.
     */
    @c_2("buildings")
    private List<BuildingLog> buildings = null;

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

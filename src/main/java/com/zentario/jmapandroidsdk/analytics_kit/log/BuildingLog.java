/*
 * Gson model of the analytics for one building: its id, its download timing, lists of icon, map
 * and shape logs, and its wayfinding data. The three lists start empty and grow only through the
 * add methods. The downloads and wayfindings fields are single objects that stay null until they
 * are set. The getters return the live lists, so anything added through them changes this log
 * directly.
 */
package com.zentario.jmapandroidsdk.analytics_kit.log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BuildingLog {

    @SerializedName("id")
    private int id;
    @SerializedName("downloads")
    private DownloadsLog downloads;
    /**
     * Starts empty rather than null, so this list serialises as an empty array instead of being
     * left null. CustomerLog and VenueLog do the opposite and create their lists lazily.
     */
    @SerializedName("icons")
    private List<IconLog> icons = new ArrayList<>();
    @SerializedName("maps")
    private List<MapLog> maps = new ArrayList<>();
    @SerializedName("shapes")
    private List<ShapeLog> shapes = new ArrayList<>();
    @SerializedName("wayfindings")
    private WayfindingLog wayfindings;

    public void addIcon(IconLog log) {
        this.icons.add(log);
    }

    public void addMap(MapLog log) {
        this.maps.add(log);
    }

    public void addShape(ShapeLog log) {
        this.shapes.add(log);
    }

    public List<IconLog> getIcons() {
        return icons;
    }

    public int getId() {
        return id;
    }

    public List<MapLog> getMaps() {
        return maps;
    }

    public List<ShapeLog> getShapes() {
        return shapes;
    }

    public WayfindingLog getWayfindings() {
        return wayfindings;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWayfindings(WayfindingLog wayfindings) {
        this.wayfindings = wayfindings;
    }

    public DownloadsLog getDownloads() {
        return downloads;
    }

    public void setDownloads(DownloadsLog downloads) {
        this.downloads = downloads;
    }
}

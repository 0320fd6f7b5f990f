/*
 * Gson model of one map within a building. It holds the map's id, its parsing timing and error,
 * its show count with timestamps, and a list of map taps. BuildingLog collects these through
 * addMap.
 */
package com.zentario.jmapandroidsdk.analytics_kit.log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MapLog {


    @SerializedName("id")
    private int id;
    @SerializedName("parsing")
    private ParsingLog parsing;
    @SerializedName("show")
    private ShowLog show;
    /**
     * Starts empty. addMapTap appends to it, and getMapTaps returns the live list.
     */
    @SerializedName("map_taps")
    private List<MapTapLog> mapTaps = new ArrayList<>();

    public void addMapTap(MapTapLog log) {
        this.mapTaps.add(log);
    }


    public int getId() {
        return id;
    }

    public List<MapTapLog> getMapTaps() {
        return mapTaps;
    }

    public ParsingLog getParsing() {
        return parsing;
    }

    public ShowLog getShow() {
        return show;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParsing(ParsingLog parsing) {
        this.parsing = parsing;
    }

    public void setShow(ShowLog show) {
        this.show = show;
    }
}

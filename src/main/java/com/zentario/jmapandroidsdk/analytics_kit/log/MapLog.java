package com.zentario.jmapandroidsdk.analytics_kit.log;

import M4.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Record for one map: parsing, display and taps. Parsing and show stay null until they are set.
 */
public class MapLog {


    @c_2("id")
    private int id;
    @c_2("parsing")
    private ParsingLog parsing;
    @c_2("show")
    private ShowLog show;
    /**
     * Starts empty and grows only through addMapTap. The getter returns the live list.
     */
    @c_2("map_taps")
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

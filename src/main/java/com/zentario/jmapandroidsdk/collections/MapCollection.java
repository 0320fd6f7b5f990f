/*
 * Holds the venue's maps and answers lookups over them by linear scans, with getAll giving an
 * empty array for a null one. It also flattens the waypoints and paths of all maps into single
 * arrays, one map after another.
 */
package com.zentario.jmapandroidsdk.collections;

import com.zentario.jmapandroidsdk.components.*;

import java.util.ArrayList;

/**
 * MapCollection Class
 * <p>
 * This object is a collection of Map objects, as given by the venue data.
 */
public class MapCollection implements BaseCollection {
    private Map[] items;

    public MapCollection(Map[] items) {
        this.items = items;
    }

    @Override
    public Map[] getAll() {
        return this.items != null ? this.items : new Map[0];
    }

    @Override
    public Map[] getByExternalId(String externalId) {
        // Ids match ignoring case; maps with no id are skipped, and a null or empty id finds
        // nothing.
        if (externalId == null || externalId.isEmpty()) return new Map[0];
        ArrayList<Map> result = new ArrayList<>();
        for (Map item : this.getAll())
            if (item.getExternalId() != null && item.getExternalId().equalsIgnoreCase(externalId))
                result.add(item);
        return result.toArray(new Map[0]);
    }

    @Override
    public Map getById(int id) {
        // The first map with this id wins; null when there is none.
        for (Map item : this.getAll())
            if (item.getId() == id) return item;
        return null;
    }

    @Override
    public int getCount() {
        return this.getAll().length;
    }

    /** Every waypoint of every map. */
    public Waypoint[] getAllWaypoints() {
        ArrayList<Waypoint> result = new ArrayList<>();
        // Waypoints come out map by map in array order, each map's own order kept: maps A with w1,
        // w2 and B with w3 give w1, w2, w3.
        for (Map map : this.getAll())
            for (Waypoint waypoint : map.getWaypoints().getAll()) result.add(waypoint);
        return result.toArray(new Waypoint[0]);
    }

    /** Every path of every map. */
    public Path[] getAllPaths() {
        ArrayList<Path> result = new ArrayList<>();
        // Paths are gathered the same way as waypoints, map by map in array order.
        for (Map map : this.getAll())
            for (Path path : map.getPaths().getAll()) result.add(path);
        return result.toArray(new Path[0]);
    }
}

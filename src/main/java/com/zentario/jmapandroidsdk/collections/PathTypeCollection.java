/*
 * Holds the venue data's PathType array and finds types by id, external id or map with linear
 * scans; a null array reads as empty, so lookups then return empty arrays or null.
 */
package com.zentario.jmapandroidsdk.collections;

import com.zentario.jmapandroidsdk.components.*;

import java.util.ArrayList;

/**
 * PathTypeCollection Class
 * <p>
 * This object is a collection of PathType objects, as given by the venue data.
 */
public class PathTypeCollection implements BaseCollection {
    private PathType[] items;

    public PathTypeCollection(PathType[] items) {
        this.items = items;
    }

    @Override
    public PathType[] getAll() {
        return this.items != null ? this.items : new PathType[0];
    }

    @Override
    public PathType[] getByExternalId(String externalId) {
        // Null or empty ids match nothing, and the comparison ignores case.
        if (externalId == null || externalId.isEmpty()) return new PathType[0];
        ArrayList<PathType> result = new ArrayList<>();
        for (PathType item : this.getAll())
            if (item.getExternalId() != null && item.getExternalId().equalsIgnoreCase(externalId))
                result.add(item);
        return result.toArray(new PathType[0]);
    }

    @Override
    public PathType getById(int id) {
        // Returns the first type with that id, or null if there is none; types without an id
        // answer -1.
        for (PathType item : this.getAll())
            if (item.getId() == id) return item;
        return null;
    }

    @Override
    public int getCount() {
        return this.getAll().length;
    }

    /** Path types with at least one waypoint on the map. */
    public PathType[] getByMap(Map map) {
        ArrayList<PathType> result = new ArrayList<>();
        if (map == null) return new PathType[0];
        // Only waypoints set by PathType.loadWaypoints count, so a type whose waypoints were never
        // loaded never matches any map.
        for (PathType item : this.getAll())
            for (Waypoint waypoint : item.getWaypoints())
                if (waypoint.getMapId() == map.getId()) {
                    result.add(item);
                    // Stops at the first waypoint on the map, so each type is listed once.
                    break;
                }
        return result.toArray(new PathType[0]);
    }
}

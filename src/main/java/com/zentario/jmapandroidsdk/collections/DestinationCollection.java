/*
 * Holds the venue's destinations in one array and answers lookups over it by linear scans. All
 * queries go through getAll, which swaps a null array for an empty one, so an empty or null
 * collection yields empty results, a count of 0 and null from getById.
 */
package com.zentario.jmapandroidsdk.collections;

import com.zentario.jmapandroidsdk.components.*;

import java.util.ArrayList;

/**
 * DestinationCollection Class
 * <p>
 * This object is a collection of Destination objects, as given by the venue data.
 */
public class DestinationCollection implements BaseCollection {
    private Destination[] items;

    /**
     * The array is kept as given and getAll hands back this same reference.
     */
    public DestinationCollection(Destination[] items) {
        this.items = items;
    }

    @Override
    public Destination[] getAll() {
        return this.items != null ? this.items : new Destination[0];
    }

    @Override
    public Destination[] getByExternalId(String externalId) {
        // Matching ignores case and skips destinations without an id; a null or empty id always
        // gives an empty array.
        if (externalId == null || externalId.isEmpty()) return new Destination[0];
        ArrayList<Destination> result = new ArrayList<>();
        for (Destination item : this.getAll())
            if (item.getExternalId() != null && item.getExternalId().equalsIgnoreCase(externalId))
                result.add(item);
        return result.toArray(new Destination[0]);
    }

    @Override
    public Destination getById(int id) {
        // Returns the first destination with the id in array order, or null when none has it.
        for (Destination item : this.getAll())
            if (item.getId() == id) return item;
        return null;
    }

    @Override
    public int getCount() {
        return this.getAll().length;
    }

    /** Destinations with at least one location on the map. */
    public Destination[] getByMap(Map map) {
        ArrayList<Destination> result = new ArrayList<>();
        if (map == null) return new Destination[0];
        for (Destination item : this.getAll())
            for (Location location : item.getLocations())
                if (location.getMapId() == map.getId()) {
                    result.add(item);
                    // The break leaves the location loop only, so the destination is added once
                    // and the scan goes on with the next one.
                    break;
                }
        return result.toArray(new Destination[0]);
    }
}

/*
 * Holds the venue's amenities in one array and answers lookups by scanning it in order. Every
 * query reads through getAll, which gives an empty array in place of a null one, so a collection
 * built from null simply finds nothing.
 */
package com.zentario.jmapandroidsdk.collections;

import com.zentario.jmapandroidsdk.components.*;

import java.util.ArrayList;

/**
 * AmenityCollection Class
 * <p>
 * This object is a collection of Amenity objects, as given by the venue data.
 */
public class AmenityCollection implements BaseCollection {
    private Amenity[] items;

    /**
     * Keeps the array as given, null included; getAll returns this same array, not a copy.
     */
    public AmenityCollection(Amenity[] items) {
        this.items = items;
    }

    @Override
    public Amenity[] getAll() {
        return this.items != null ? this.items : new Amenity[0];
    }

    @Override
    public Amenity[] getByExternalId(String externalId) {
        // A null or empty id matches nothing; otherwise ids compare ignoring case, so "a1" finds
        // "A1", and amenities with no id are skipped.
        if (externalId == null || externalId.isEmpty()) return new Amenity[0];
        ArrayList<Amenity> result = new ArrayList<>();
        for (Amenity item : this.getAll())
            if (item.getExternalId() != null && item.getExternalId().equalsIgnoreCase(externalId))
                result.add(item);
        return result.toArray(new Amenity[0]);
    }

    @Override
    public Amenity getById(int id) {
        for (Amenity item : this.getAll())
            if (item.getId() == id) return item;
        return null;
    }

    @Override
    public int getCount() {
        return this.getAll().length;
    }

    /** Amenities with at least one location on the map. */
    public Amenity[] getByMap(Map map) {
        ArrayList<Amenity> result = new ArrayList<>();
        if (map == null) return new Amenity[0];
        for (Amenity item : this.getAll())
            for (Location location : item.getLocations())
                if (location.getMapId() == map.getId()) {
                    result.add(item);
                    // Stops at the first location on the map, so an amenity with two locations
                    // there is still added once.
                    break;
                }
        return result.toArray(new Amenity[0]);
    }
}

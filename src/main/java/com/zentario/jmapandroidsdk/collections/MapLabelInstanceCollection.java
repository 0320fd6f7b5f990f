/*
 * Holds the venue's map label instances in one array and answers the shared queries over it by
 * linear scans. Each query reads through getAll, which gives an empty array in place of a null
 * one.
 */
package com.zentario.jmapandroidsdk.collections;

import com.zentario.jmapandroidsdk.components.*;

import java.util.ArrayList;

/**
 * MapLabelInstanceCollection Class
 * <p>
 * This object is a collection of MapLabelInstance objects, as given by the venue data.
 */
public class MapLabelInstanceCollection implements BaseCollection {
    private MapLabelInstance[] items;

    /**
     * Stores the array as given; getAll returns this same array.
     */
    public MapLabelInstanceCollection(MapLabelInstance[] items) {
        this.items = items;
    }

    @Override
    public MapLabelInstance[] getAll() {
        return this.items != null ? this.items : new MapLabelInstance[0];
    }

    @Override
    public MapLabelInstance[] getByExternalId(String externalId) {
        // Null or empty ids find nothing; ids compare ignoring case, skipping instances without
        // one.
        if (externalId == null || externalId.isEmpty()) return new MapLabelInstance[0];
        ArrayList<MapLabelInstance> result = new ArrayList<>();
        for (MapLabelInstance item : this.getAll())
            if (item.getExternalId() != null && item.getExternalId().equalsIgnoreCase(externalId))
                result.add(item);
        return result.toArray(new MapLabelInstance[0]);
    }

    @Override
    public MapLabelInstance getById(int id) {
        // First match in array order, or null.
        for (MapLabelInstance item : this.getAll())
            if (item.getId() == id) return item;
        return null;
    }

    @Override
    public int getCount() {
        // Counts through getAll, so a null array gives 0.
        return this.getAll().length;
    }

}

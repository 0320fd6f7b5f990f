package com.zentario.jmapandroidsdk.collections;

import com.zentario.jmapandroidsdk.components.*;

import java.util.ArrayList;

/**
 * FloorCollection Class
 * <p>
 * This object is a collection of Floor objects, as given by the venue data.
 */
public class FloorCollection implements BaseCollection {
    private Floor[] items;

    public FloorCollection(Floor[] items) {
        this.items = items;
    }

    @Override
    public Floor[] getAll() {
        return this.items != null ? this.items : new Floor[0];
    }

    @Override
    public Floor[] getByExternalId(String externalId) {
        if (externalId == null || externalId.isEmpty()) return new Floor[0];
        ArrayList<Floor> result = new ArrayList<>();
        for (Floor item : this.getAll())
            if (item.getExternalId() != null && item.getExternalId().equalsIgnoreCase(externalId))
                result.add(item);
        return result.toArray(new Floor[0]);
    }

    @Override
    public Floor getById(int id) {
        for (Floor item : this.getAll())
            if (item.getId() == id) return item;
        return null;
    }

    @Override
    public int getCount() {
        return this.getAll().length;
    }

    /** The floor that shows the given map, or null. */
    public Floor getByMap(Map map) {
        if (map == null) return null;
        for (Floor floor : this.getAll())
            if (floor.getMap() != null && floor.getMap().getId() == map.getId()) return floor;
        return null;
    }

    /** The floor at the given level, or null. */
    public Floor getByLevel(int level) {
        for (Floor floor : this.getAll())
            if (floor.getLevel() == level) return floor;
        return null;
    }

    /** Orders the floors by level, lowest first, so the floor list reads bottom to top. */
    public void sanitizeLevelSequence() {
        if (items == null) return;
        java.util.Arrays.sort(items, new java.util.Comparator<Floor>() {
            @Override
            public int compare(Floor a, Floor b) {
                return Integer.compare(a.getLevel(), b.getLevel());
            }
        });
    }
}

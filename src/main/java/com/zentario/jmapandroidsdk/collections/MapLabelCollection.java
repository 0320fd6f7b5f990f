/*
 * Holds the venue's map labels and answers lookups by linear scans, with getAll giving an empty
 * array for a null one. Besides the shared queries it splits the labels by whether they carry an
 * svg image, in their array order.
 */
package com.zentario.jmapandroidsdk.collections;

import com.zentario.jmapandroidsdk.components.*;

import java.util.ArrayList;

/**
 * MapLabelCollection Class
 * <p>
 * This object is a collection of MapLabel objects, as given by the venue data.
 */
public class MapLabelCollection implements BaseCollection {
    private MapLabel[] items;

    public MapLabelCollection(MapLabel[] items) {
        this.items = items;
    }

    @Override
    public MapLabel[] getAll() {
        return this.items != null ? this.items : new MapLabel[0];
    }

    @Override
    public MapLabel[] getByExternalId(String externalId) {
        // A null or empty id gives an empty array; otherwise labels match ignoring case and those
        // without an id are skipped.
        if (externalId == null || externalId.isEmpty()) return new MapLabel[0];
        ArrayList<MapLabel> result = new ArrayList<>();
        for (MapLabel item : this.getAll())
            if (item.getExternalId() != null && item.getExternalId().equalsIgnoreCase(externalId))
                result.add(item);
        return result.toArray(new MapLabel[0]);
    }

    @Override
    public MapLabel getById(int id) {
        for (MapLabel item : this.getAll())
            if (item.getId() == id) return item;
        return null;
    }

    @Override
    public int getCount() {
        return this.getAll().length;
    }

    /** Labels drawn as text (no image). */
    public MapLabel[] getWithoutImage() {
        ArrayList<MapLabel> result = new ArrayList<>();
        for (MapLabel item : this.getAll())
            if (item.getSvg() == null || item.getSvg().isEmpty()) result.add(item);
        return result.toArray(new MapLabel[0]);
    }

    /** Labels drawn as an image. */
    public MapLabel[] getWithImage() {
        ArrayList<MapLabel> result = new ArrayList<>();
        // This test is the exact opposite of the one in getWithoutImage, so each label lands in
        // exactly one of the two arrays and their lengths add up to getCount.
        for (MapLabel item : this.getAll())
            if (item.getSvg() != null && !item.getSvg().isEmpty()) result.add(item);
        return result.toArray(new MapLabel[0]);
    }
}

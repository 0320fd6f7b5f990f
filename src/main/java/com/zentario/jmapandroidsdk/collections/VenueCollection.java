/*
 * Keeps the venues listed for the customer and answers lookups by id or external id by walking
 * getAll, which gives an empty array when none were given.
 */
package com.zentario.jmapandroidsdk.collections;

import com.zentario.jmapandroidsdk.components.*;

import java.util.ArrayList;

/**
 * VenueCollection Class
 * <p>
 * This object is a collection of Venue objects, as given by the venue data.
 */
public class VenueCollection implements BaseCollection {
    private Venue[] items;

    public VenueCollection(Venue[] items) {
        this.items = items;
    }

    @Override
    public Venue[] getAll() {
        return this.items != null ? this.items : new Venue[0];
    }

    @Override
    public Venue[] getByExternalId(String externalId) {
        // The match ignores case; a null or empty external id returns an empty array, not every
        // venue.
        if (externalId == null || externalId.isEmpty()) return new Venue[0];
        ArrayList<Venue> result = new ArrayList<>();
        for (Venue item : this.getAll())
            if (item.getExternalId() != null && item.getExternalId().equalsIgnoreCase(externalId))
                result.add(item);
        return result.toArray(new Venue[0]);
    }

    @Override
    public Venue getById(int id) {
        // Linear search: the first venue with that id wins, and null means the venue is not
        // listed.
        for (Venue item : this.getAll())
            if (item.getId() == id) return item;
        return null;
    }

    @Override
    public int getCount() {
        return this.getAll().length;
    }

}

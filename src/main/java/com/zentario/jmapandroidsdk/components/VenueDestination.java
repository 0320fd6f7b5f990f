/*
 * Pairs a venue id with that venue's destinations; getDestinations gives an empty collection when
 * none were set, while getVenueId can return null.
 */
package com.zentario.jmapandroidsdk.components;

import com.zentario.jmapandroidsdk.collections.DestinationCollection;

/**
 * The destinations of one venue, as listed across venues.
 */
public class VenueDestination extends BaseModel {

    private Integer venueId;
    private DestinationCollection destinations;

    public Integer getVenueId() {
        return venueId;
    }

    public DestinationCollection getDestinations() {
        return destinations != null ? destinations : new DestinationCollection(null);
    }
}

package com.zentario.jmapandroidsdk.collections;

import com.zentario.jmapandroidsdk.components.Destination;
import com.zentario.jmapandroidsdk.components.Location;
import com.zentario.jmapandroidsdk.components.VenueDestination;
import com.zentario.jmapandroidsdk.components.Waypoint;

import java.util.ArrayList;

/**
 * VenueDestinationCollection class
 * <p>
 * This object is a collection of all the venue and destination relationships.
 * Its  payload includes :
 * 1. items: the array of all the VenueDestination objects
 */
public class VenueDestinationCollection {

    //Variables
    private VenueDestination[]  items;

    /**
     * Get all the venue destinations in the collection.
     *
     * @return VenueDestination[] of all the items in the collection
     */
    public VenueDestination[] getAll() {
        // Returns the backing array itself rather than a copy, so changes made through it change
        // the collection.
        return this.items;
    }


    /**
     * Get venue destinations by destination external id.
     *
     * @param externalId corresponding external id
     * @return VenueDestination[] containing a destination that has the provided externalId
     */
    public VenueDestination[] getByDestinationExternalId(String externalId) {
        // A venue destination is added once for each of its destinations that matches, so it can
        // appear more than once in the result. Matching ignores case, and destinations without an
        // external id are skipped.
        ArrayList<VenueDestination> result = new ArrayList<>();
        for (VenueDestination item : this.items)
            //filter list
            for (Destination data : item.getDestinations().getAll())
                if (data.getExternalId() != null && data.getExternalId().equalsIgnoreCase(externalId))
                    result.add(item);

        // Returns an empty array, never null, when nothing matches.
        return result.toArray(new VenueDestination[result.size()]);
    }

    /**
     * Get destination by destination id.
     *
     * @param id corresponding id
     * @return VenueDestination that contains the destination that has the provided id
     */
    public VenueDestination getByDestinationId(Integer id) {
        //filter list
        for (VenueDestination item : this.items)
            for (Destination data : item.getDestinations().getAll())
                if (data.id.intValue() == id.intValue())
                    return item;

        // Reached only when no destination in any venue destination has the id. Otherwise the
        // first match in item order is returned.
        return null;
    }

    /**
     * Get destinations by keyword.
     *
     * @param keyword corresponding keyword
     * @return VenueDestination[] containing a destination with the provided keyword
     */
    public VenueDestination[] getByDestinationKeyword(String keyword) {
        // Keyword matching ignores case. A venue destination is added once per matching keyword
        // across its destinations, so duplicates are possible.
        ArrayList<VenueDestination> result = new ArrayList<>();
        for (VenueDestination item : this.items)
            for (Destination destination : item.getDestinations().getAll())
                for (String  keyData : destination.getKeywords())
                    if (keyData.equalsIgnoreCase(keyword))
                        result.add(item);

        return result.toArray(new VenueDestination[result.size()]);
    }

    /**
     * Get destination that exist on a specific map.
     *
     * @param mapId mapId to query
     * @return VenueDestination object
     */
    public VenueDestination getByDestinationMapId(Integer mapId) {
        // Returns the first venue destination, in item order, that has any destination location on
        // mapId. Any later ones on the same map are not returned.
        for (VenueDestination item : this.items)
            for (Destination destination : item.getDestinations().getAll())
                for (Location locationData : destination.getLocations())
                    if (locationData.getMapId().equals(mapId))
                        return item;

        return null;
    }

    /**
     * Get destination by name.
     *
     * @param name corresponding name to query
     * @return VenueDestination object the destination with the same destination name
     */
    public VenueDestination[] getByDestinationName(String name) {
        // Names are matched ignoring case, and destinations without a name are skipped. A venue
        // destination is added once per matching destination.
        ArrayList<VenueDestination> result = new ArrayList<>();
        //filter collection of venue destination
        for (VenueDestination item : this.items)
            //filter collection of destination
            for (Destination destination : item.getDestinations().getAll())
                if (destination.getName() != null && destination.getName().equalsIgnoreCase(name))
                    result.add(item);
        return result.toArray(new VenueDestination[result.size()]);
    }

    /**
     * Get destination by its tag.
     *
     * @param tag corresponding tag to query
     * @return VenueDestination object the destination with the provided tag
     */
    public VenueDestination[] getByDestinationTag(String tag) {
        // Tags are matched ignoring case. One entry is added per matching tag, so a venue
        // destination can be listed several times.
        ArrayList<VenueDestination> result = new ArrayList<>();
        //filter collection of venue destination
        for (VenueDestination item : this.items)
            //filter collection of destination
            for (Destination destination : item.getDestinations().getAll())
                for (String tagData : destination.getTags())
                    if (tagData.equalsIgnoreCase(tag))
                        result.add(item);

        return result.toArray(new VenueDestination[result.size()]);
    }

    /**
     * Get destination by unit number.
     *
     * @param unitNumber corresponding unit number to query
     * @return VenueDestination object the destination with the provided unitNumber
     */
    public VenueDestination getByDestinationUnitNumber(String unitNumber) {
        // Returns the first unit number match, ignoring case. Destinations without a unit number
        // are skipped.
        for (VenueDestination item : this.items)
            for (Destination destination : item.getDestinations().getAll())
                if (destination.getUnitNumber() != null && destination.getUnitNumber().equalsIgnoreCase(unitNumber))
                    return item;

        return null;
    }

    /**
     * Get destination by waypoint id.
     *
     * @param waypointId corresponding waypoint id to query
     * @return VenueDestination object the destination with the provided waypoint id
     */
    public VenueDestination getByDestinationWaypointId(Integer waypointId) {
        // Waypoint ids are compared by value, not by Integer identity. The first venue destination
        // reaching a matching waypoint wins.
        for (VenueDestination item : this.items)
            for (Destination destination : item.getDestinations().getAll())
                for (Waypoint waypoint : destination.getWaypoints())
                    if (waypoint.id.intValue() == waypointId.intValue())
                        return item;

        return null;
    }

    /**
     * Get Venue Destination by venue id.
     *
     * @param venueId corresponding venue id to query
     * @return VenueDestination object the venue destination who's venue id is the same
     */
    public VenueDestination getByVenueId(Integer venueId) {
        // Venue ids are compared by int value. Returns null when no item has the venue id.
        for (VenueDestination item : this.items)
            if (item.getVenueId().intValue() == venueId.intValue())
                return item;

        return null;
    }
}

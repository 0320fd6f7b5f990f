package com.zentario.jmapandroidsdk.collections;

import com.zentario.jmapandroidsdk.components.Amenity;
import com.zentario.jmapandroidsdk.components.BaseModel;
import com.zentario.jmapandroidsdk.components.Destination;
import com.zentario.jmapandroidsdk.components.Location;
import com.zentario.jmapandroidsdk.components.Waypoint;

import java.util.ArrayList;

/**
 * WaypointCollection Class
 * <p>
 * This object is a collection of Waypoint object.
 * Its  payload includes:
 * 1. items: the array of all the Waypoint objects
 */
public class WaypointCollection implements BaseCollection {
    /**
     * May be null. getAll substitutes an empty array, so every query here works on an empty
     * collection instead.
     */
    private Waypoint[]                 items;

    /**
     * Get all waypoints in the collection.
     *
     * @return Waypoint[] all the items in the waypoint collection
     */
    @Override
    public Waypoint[] getAll() {
        // Returns a new empty array on each call when items is null; items itself stays null.
        return this.items != null ? this.items : new Waypoint[0];
    }

    /**
     * Get all waypoints that match corresponding external id.
     *
     * @param externalId corresponding external id to query
     * @return Waypoint[] all the items in the waypoint collection with the same external id
     */
    @Override
    public Waypoint[] getByExternalId(String externalId) {
        // A null or empty id matches nothing, so it returns before any comparison.
        if (externalId == null || externalId.isEmpty()) return new Waypoint[0];

        // Every element comes from getAll, so all are Waypoints and the copy into Waypoint[] below
        // succeeds.
        ArrayList<BaseModel> result = new ArrayList<>();
        //filter list
        for (BaseModel item : this.getAll())
            if (item.getExternalId() != null && item.getExternalId().equalsIgnoreCase(externalId))
                result.add(item);

        return result.toArray(new Waypoint[result.size()]);
    }

    /**
     * Get waypoint by id.
     *
     * @param id corresponding id to query
     * @return Waypoint object the waypoint with the provided id
     */
    @Override
    public Waypoint getById(int id) {
        //filter collection
        for (Waypoint item : this.getAll())
            if (item.getId() == id) return item;

        // Returns null when no waypoint has the id. If ids repeat, the first in array order wins.
        return null;
    }

    //Constructor / Initializers
    public WaypointCollection(Waypoint[] waypointArray) {
        // Stores the array as given; null is accepted and treated as empty by getAll.
        this.items = waypointArray;
    }

    /**
     * Get Waypoint location that is associated with an amenity.
     *
     * @param amenity the amenity that is associated with the waypoints
     * @return list of waypoints that is assciated with the amenity object
     */
    public Waypoint[] getByAmenity(Amenity amenity) {
        //validate data
        if (amenity == null) return new Waypoint[0];

        ArrayList<Waypoint> result = new ArrayList<>();

        // getLocations never returns null here. Waypoint ids not in this collection are skipped. A
        // waypoint listed under two locations is added twice. Each id is looked up with two linear
        // scans.
        for (Location item : amenity.getLocations())
            //filter location data
            for (int waypointId : item.getWaypointIds())
                //filter waypointCollection
                if (this.getById(waypointId) != null)
                    result.add(this.getById(waypointId));

        return result.toArray(new Waypoint[result.size()]);
    }

    /**
     * Get Waypoint location that is associated with a destination.
     *
     * @param destination the destination that is associated with the waypoints
     * @return list of waypoints that is associated with the destination object
     */
    public Waypoint[] getByDestination(Destination destination) {
        //validate data
        if (destination == null) return new Waypoint[0];

        ArrayList<Waypoint> result = new ArrayList<>();

        // Same rules as getByAmenity: unknown ids are skipped, repeats are kept, and each id costs
        // two scans of the collection.
        for (Location locationData : destination.getLocations())
            //filter location data
            for (int waypointId : locationData.getWaypointIds())
                //filter waypointCollection
                if (this.getById(waypointId) != null)
                    result.add(this.getById(waypointId));

        return result.toArray(new Waypoint[result.size()]);
    }

    @Override
    public int getCount() {
        // Returns 0 when items is null.
        return this.getAll().length;
    }
}

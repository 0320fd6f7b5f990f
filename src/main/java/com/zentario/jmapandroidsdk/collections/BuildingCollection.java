package com.zentario.jmapandroidsdk.collections;

import com.zentario.jmapandroidsdk.components.*;

import java.util.ArrayList;

/**
 * BuildingCollection Class
 * <p>
 * This object is a collection of Building objects, as given by the venue data.
 */
public class BuildingCollection implements BaseCollection {
    private Building[] items;

    public BuildingCollection(Building[] items) {
        this.items = items;
    }

    @Override
    public Building[] getAll() {
        return this.items != null ? this.items : new Building[0];
    }

    @Override
    public Building[] getByExternalId(String externalId) {
        if (externalId == null || externalId.isEmpty()) return new Building[0];
        ArrayList<Building> result = new ArrayList<>();
        for (Building item : this.getAll())
            if (item.getExternalId() != null && item.getExternalId().equalsIgnoreCase(externalId))
                result.add(item);
        return result.toArray(new Building[0]);
    }

    @Override
    public Building getById(int id) {
        for (Building item : this.getAll())
            if (item.getId() == id) return item;
        return null;
    }

    @Override
    public int getCount() {
        return this.getAll().length;
    }

    /** The first building, the one a venue opens on. */
    public Building getDefault() {
        return this.getAll().length > 0 ? this.getAll()[0] : null;
    }

    /** The building one of whose floors shows the map, or null. */
    public Building getByMap(Map map) {
        for (Building building : this.getAll())
            if (building.getFloors() != null && building.getFloors().getByMap(map) != null) return building;
        return null;
    }

    /** The floor (of any building) that shows the map, or null. */
    public Floor getFloorByMap(Map map) {
        Building building = getByMap(map);
        return building != null ? building.getFloors().getByMap(map) : null;
    }

    /** Every floor of every building. */
    public Floor[] getAllFloors() {
        ArrayList<Floor> result = new ArrayList<>();
        for (Building building : this.getAll())
            if (building.getFloors() != null)
                for (Floor floor : building.getFloors().getAll()) result.add(floor);
        return result.toArray(new Floor[0]);
    }
}

package com.zentario.jmapandroidsdk.components;

import com.zentario.jmapandroidsdk.collections.FloorCollection;

/**
 * Component Name: Building
 * <p>
 * Component Description:
 * <p>
 * A union of floors.
 */
public class Building extends BaseModel {

    //Variables
    private String name;
    private String venueId;
    private Integer defaultFloorId;
    private Coordinates coordinates;
    private FloorCollection floors;


    //Getters / Setters

    //Bean Getters / Setters
    /**
     * Gets the value of buildingCoordinates.
     *
     * @return the value of buildingCoordinates
     */
    public Coordinates getBuildingCoordinates() {
        return this.coordinates;
    }

    /**
     * Get the default floor for the building
     *
     * @return Floor object
     */
    public Floor getDefaultFloor() {
        // Without a default floor id, the first floor is returned if there is one. With floors
        // null or empty, this falls through and returns null.
        if (this.defaultFloorId == null) {
            if (this.floors != null && this.floors.getAll().length > 0)
                return this.floors.getAll()[0];
        }

        if (this.floors != null) {
            // Unboxes defaultFloorId for each comparison; the branch above handles the null case
            // only when floors is set.
            for (Floor data : this.floors.getAll())
                if (data.getId() == this.defaultFloorId)
                    return data;
        }

        // Reached when floors is missing or no floor has the default id.
        return null;
    }

    /**
     * Gets the value of floors.
     *
     * @return the value of floors
     */
    public FloorCollection getFloors() {
        return this.floors;
    }

    /**
     * Gets the value of name.
     *
     * @return the value of name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Gets the value of venueId.
     *
     * @return the value of venueId
     */
    public String getVenueId() {
        return this.venueId;
    }

    /**
     * Load the floor data into this building.
     *
     * @param buildingData to be copied over
     */
    public void loadFloors(Building buildingData) {
        if (buildingData == null) return;
        // Copies only the default floor id and the floors reference; name and coordinates stay as
        // they were. buildingData.floors must be non-null.
        this.defaultFloorId = buildingData.defaultFloorId;
        this.floors = buildingData.floors;
        // The FloorCollection is shared with buildingData, so the sequence fix-up is visible
        // through both buildings.
        this.floors.sanitizeLevelSequence();
    }

    @Override
    public String toString() {
        String object = "";
        String strDivider = "=====";
        object += "Floor" + "\n";
        object += strDivider + "\n";

        object += "name = " + this.getName() + "\n";
        object += "building coordinates = " + this.getBuildingCoordinates() + "\n";
        // Requires floors to be loaded.
        object += "floor count = " + this.getFloors().getCount() + "\n";
        return object;
    }
}

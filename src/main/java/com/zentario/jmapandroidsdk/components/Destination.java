package com.zentario.jmapandroidsdk.components;

import com.zentario.jmapandroidsdk.collections.UriCollection;

import java.util.HashMap;

/**
 * Component Name: Destination
 * <p>
 * Component Description:
 * <p>
 * A collection of destination data which describes essential meta data and relationships to other
 * components. Destination contains properties like name, description, unit number, tags
 * , keywords and display mode. This object has relationship to locations, waypoints, and uris.
 */
public class Destination extends BaseModel {

    //Variables
    private String name;
    private String description;
    private String unitNumber;
    /**
     * Returned as stored and may be null, unlike locations and waypoints, whose getters substitute
     * empty arrays.
     */
    private String[] tags, keywords;
    private Integer primaryUriId;
    private String svg;
    private Location[] locations;
    private Waypoint[] waypoints;
    private UriCollection uris;
    private HashMap<String, Object> extensors = new HashMap<>();
    /**
     * Stays 0 when never set.
     */
    private int displayMode;

    //Getters / Setters

    //Bean Getters / Setters
    /**
     * Gets the value of description.
     *
     * @return the value of description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Gets the value of displayMode.
     *
     * @return the value of displayMode
     */
    public int getDisplayMode() {
        return this.displayMode;
    }

    /**
     * Gets the value of extensors.
     *
     * @return the value of extensors
     */
    public HashMap<String, Object> getExtensors() {
        return this.extensors;
    }

    /**
     * Gets the value of keywords.
     *
     * @return the value of keywords
     */
    public String[] getKeywords() {
        return this.keywords;
    }

    /**
     * Gets the value of locations. This method will never return null.
     *
     * @return the value of locations
     */
    public Location[] getLocations() {
        //empty location collection if locations = null
        return this.locations != null ? this.locations : new Location[0];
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
     * Gets the value of primaryUriId.
     *
     * @return the value of primaryUriId
     */
    public int getPrimaryUriId() {
        // Unboxes primaryUriId, so it must be set before this is called.
        return this.primaryUriId;
    }

    /**
     * Gets the value of svg.
     *
     * @return the value of svg
     */
    public String getSvg() {
        return this.svg;
    }

    /**
     * Gets the value of tags.
     *
     * @return the value of tags
     */
    public String[] getTags() {
        return this.tags;
    }

    /**
     * Gets the value of unitNumber.
     *
     * @return the value of unitNumber
     */
    public String getUnitNumber() {
        return this.unitNumber;
    }

    /**
     * Gets the value of uris.
     *
     * @return the value of uris
     */
    public UriCollection getUris() {
        return this.uris;
    }

    /**
     * Gets the value of waypoints. This method will never return null.
     *
     * @return the value of waypoints
     */
    public Waypoint[] getWaypoints() {
        //empty waypoint array if waypoints = null
        return this.waypoints != null ? this.waypoints : (this.waypoints = new Waypoint[0]);
    }

    /**
     * Load waypoint data.
     *
     * @param waypointCollection of all waypoints belonging to the venue
     */
    public void loadWaypoints(Waypoint[] waypointCollection) {
        // Stored as given. Passing null makes getWaypoints return and cache an empty array.
        // getLocations, by contrast, builds a new empty array on each call and does not cache it.
        this.waypoints = waypointCollection;
    }

    /**
     * Set this destination's extensors.
     *
     * @param extensors Objects map associated with this destination
     */
    public void setExtensors(HashMap<String, Object> extensors) {
        this.extensors = extensors;
    }

    @Override
    public String toString() {
        String strData = "";

        strData += "id = " + this.id;
        strData += ", name = " + this.name;
        strData += ", description = " + this.description;
        strData += ", unitNumber = " + this.unitNumber;
        strData += ", displayMode = " + this.displayMode;
        // Reports only whether an svg is present, not its content.
        strData += ", svg exists = " + (this.svg != null ? "true" : "false");

        //keyword
        strData += ", keyword = ";
        // keywords may be null. Each entry is followed by ", ", including the last one.
        if (this.keywords != null) for (String str : this.keywords){
            strData += str + ", ";
        }

        //tag
        strData += ", tag = ";
        // tags may be null, and the same trailing separator applies.
        if (this.tags != null) for (String str : this.tags)
            strData += str + ", ";

        return strData;
    }
}

package com.zentario.jmapandroidsdk.components;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentario.jmapandroidsdk.collections.UriCollection;

import java.util.HashMap;

/**
 * Component Name: Amenity
 * <p>
 * Component Description:
 * Amenity class:
 * <p>
 * A collection of amenity data which describes essential meta data and relationships to other
 * components.
 * Amenity properties provide further information such as name, description, keyword, and locations.
 * This object has relationship to locations and waypoints.
 */
public class Amenity extends BaseModel implements Parcelable {

    //Variables
    private String name;
    private String description;
    private String[] keywords;
    private String svg, styledSvg;
    private Location[] locations;
    private boolean isStyled;
    private Waypoint[] waypoints;
    private UriCollection uris;
    private Integer displayOrder;
    private HashMap<String, Object> extensors = new HashMap<>();

    /**
     * Empty constructor.
     */
    public Amenity() {
    }

    //Parcelable implementation
    protected Amenity(Parcel in) {
        // Must read in exactly the order writeToParcel writes: name, description, keywords, svg.
        // id, locations, waypoints, uris, displayOrder and styling are not carried, so they have
        // their defaults after unparceling.
        name = in.readString();
        description = in.readString();
        keywords = in.createStringArray();
        svg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor. Changing one side breaks
        // reading on the other.
        dest.writeString(name);
        dest.writeString(description);
        dest.writeStringArray(keywords);
        dest.writeString(svg);
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are written.
        return 0;
    }

    public static final Creator<Amenity> CREATOR = new Creator<Amenity>() {
        @Override
        public Amenity createFromParcel(Parcel in) {
            return new Amenity(in);
        }

        @Override
        public Amenity[] newArray(int size) {
            return new Amenity[size];
        }
    };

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
     * Gets the value of displayOrder.
     *
     * @return the value of displayOrder
     */
    public int getDisplayOrder() {
        // Unboxes displayOrder, so it must be set before this is called.
        return this.displayOrder;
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
        // Caches the empty array in the field, so later calls return that same instance.
        return this.locations != null ? this.locations : (this.locations = new Location[0]);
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
     * Gets the value of styledSvg.
     *
     * @return the value of styledSvg
     */
    public String getStyledSvg() {
        return this.styledSvg;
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
     * Gets the value of isStyled.
     *
     * @return the value of isStyled
     */
    public boolean isStyled() {
        return this.isStyled;
    }

    /**
     * Load waypoint data.
     *
     * @param waypointCollection of all waypoints belonging to the venue
     */
    public void loadWaypoints(Waypoint[] waypointCollection) {
        // Stores the array as given. Passing null makes getWaypoints return and cache an empty
        // array.
        this.waypoints = waypointCollection;
    }

    /**
     * Set this amenity's extensors.
     *
     * @param extensors Objects map associated with this amenity
     */
    public void setExtensors(HashMap<String, Object> extensors) {
        this.extensors = extensors;
    }

    /**
     * Set this amenity's isStyled status.
     *
     * @param isStyled status of if the svg paths are styled
     */
    public void setIsStyled(boolean isStyled) {
        this.isStyled = isStyled;
    }

    /**
     * Set this amenity's styledSvg.
     *
     * @param styledSvg svg path styled data
     */
    public void setStyledSvg(String styledSvg) {
        this.styledSvg = styledSvg;
    }

    @Override
    public String toString() {
        String strData = "";

        strData += "id = " + this.id;
        strData += ", name = " + this.name;
        strData += ", description = " + this.description;

        //keyword
        strData += ", keyword = ";
        // keywords must be non-null. Each keyword is followed by ", ", including the last one.
        for (String str : this.keywords)
            strData += str + ", ";

        return strData;
    }
}

package com.zentario.jmapandroidsdk.components;

/**
 * Component Name: PathType
 * <p>
 * A kind of path (walkway, lift, escalator, stairs, ...): its name, the weight its edges cost,
 * the accessibility level needed to take it (lower is more accessible), the speed it moves
 * between floors, and the locations (waypoints per map) where it can be entered.
 */
public class PathType extends BaseModel {

    private String typeName;
    private String description;
    private String svg;
    private float weight = 1;
    private int accessibility;
    private float verticalWeight;
    private Location[] locations;
    private transient Waypoint[] waypoints;

    public PathType() {
    }

    public PathType(int id, String typeName, float weight, int accessibility, float verticalWeight) {
        this.id = id;
        this.typeName = typeName;
        this.weight = weight;
        this.accessibility = accessibility;
        this.verticalWeight = verticalWeight;
    }

    /** The type's name, as its icon's class name. */
    public String getName() {
        return typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getDescription() {
        return description;
    }

    public String getSvg() {
        return svg;
    }

    public float getWeight() {
        return weight;
    }

    public int getAccessibility() {
        return accessibility;
    }

    public float getVerticalWeight() {
        return verticalWeight;
    }

    public Location[] getLocations() {
        return locations != null ? locations : new Location[0];
    }

    public Waypoint[] getWaypoints() {
        return waypoints != null ? waypoints : new Waypoint[0];
    }

    /** Sets the waypoints resolved from this type's locations. */
    public void loadWaypoints(Waypoint[] waypoints) {
        this.waypoints = waypoints;
    }
}

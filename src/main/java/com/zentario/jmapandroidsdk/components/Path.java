package com.zentario.jmapandroidsdk.components;

/**
 * Component Name: Path
 * <p>
 * An edge of the walking graph: the waypoints it joins, its path type (walkway, lift, escalator,
 * stairs, ...) and its direction (0 both ways, 1 only downwards... as read by the A* grid).
 */
public class Path extends BaseModel {

    private Integer[] waypoints;
    private int type;
    private int direction;

    public Path() {
    }

    public Path(int id, int type, int direction, Integer... waypoints) {
        this.id = id;
        this.type = type;
        this.direction = direction;
        this.waypoints = waypoints;
    }

    public Integer[] getWaypointIds() {
        return waypoints != null ? waypoints : new Integer[0];
    }

    public int getPathTypeId() {
        return type;
    }

    public int getDirection() {
        return direction;
    }
}

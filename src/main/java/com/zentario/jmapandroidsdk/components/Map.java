package com.zentario.jmapandroidsdk.components;

import com.zentario.jmapandroidsdk.collections.PathCollection;
import com.zentario.jmapandroidsdk.collections.WaypointCollection;

/**
 * Component Name: Map
 * <p>
 * The drawing of one floor: its name, its SVG drawing and size, its scale (millimetres per
 * pixel) and the waypoints and paths of the walking graph on it.
 */
public class Map extends BaseModel {

    private String name;
    private String svg;
    private float width;
    private float height;
    private float mmPerPixel = 1;
    private WaypointCollection waypoints;
    private PathCollection paths;

    public Map() {
    }

    public Map(int id, String name, Waypoint[] waypoints, Path[] paths) {
        this.id = id;
        this.name = name;
        this.waypoints = new WaypointCollection(waypoints);
        this.paths = new PathCollection(paths);
    }

    public String getName() {
        return name;
    }

    /** The map's drawing, as SVG text. */
    public String getSvg() {
        return svg;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getMmPerPixel() {
        return mmPerPixel;
    }

    public WaypointCollection getWaypoints() {
        return waypoints != null ? waypoints : new WaypointCollection(null);
    }

    public PathCollection getPaths() {
        return paths != null ? paths : new PathCollection(null);
    }
}

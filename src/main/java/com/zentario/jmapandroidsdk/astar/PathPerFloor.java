package com.zentario.jmapandroidsdk.astar;

import com.zentario.jmapandroidsdk.components.PathType;

/**
 * One floor's part of a route: the map it is on, its level (seq), the nodes walked on it, the
 * path type used to leave it for the next floor, and the running cost and distance at its end.
 */
public class PathPerFloor {
    public int seq;
    public int mapId;
    public PathType pathType;
    public ASNode[] points;
    public float cost;
    public float pixelDistance;
    public float mmDistance;
    /** The accessibility limit and the blocked waypoints the route was found with. */
    public int accessibility;
    public String[] obstacles;
}

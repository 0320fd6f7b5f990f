package com.zentario.jmapandroidsdk.astar;

import com.zentario.jmapandroidsdk.components.Waypoint;

/**
 * A node reachable from another over one edge, with the cost and distance of that hop; the
 * accessibility of the edge decides whether a search may take it.
 */
public class Neighbor {
    public int id;
    public float cost;
    public float distance;
    public float z;
    public int accessibility;
    public int edgeTypeId;

    public Neighbor(Waypoint waypoint, ASEdge edge, float cost, float distance, float z) {
        this.id = waypoint.getId();
        this.cost = cost;
        this.distance = distance;
        this.z = z;
        this.accessibility = edge.accessibility;
        this.edgeTypeId = edge.type;
    }
}

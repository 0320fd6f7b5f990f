package com.zentario.jmapandroidsdk.astar;

import android.graphics.PointF;

/**
 * A graph node together with its mutable search state. The state is shared by every search on the
 * grid, so only one search can run at a time.
 */
public class ASNode {
    public int id;
    public double x, y, z;
    public int mapId;
    public ASEdge[] edges;
    public Neighbor[] neighbors;
    public float f, g, h, distance;
    public boolean visited, closed;
    public ASNode parent;
    public int usedEdgeTypeId;

    /**
     * Creates a new Node object.
     * @param id The ID of the node.
     * @param x The position on the x-axis of the node.
     * @param y The position on the y-axis of the node.
     * @param z The elevation of the node.
     * @param mapId The map the node is contained within.
     * @param edges An array of edges connected to the node.
     * @param neighbors An array of neighbors reachable from the node.
     */
    public ASNode(int id, double x, double y, double z, int mapId, ASEdge[] edges, Neighbor[] neighbors) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.z = z;
        this.mapId = mapId;
        this.edges = edges;
        this.neighbors = neighbors;
        resetState();
    }

    private void resetState() {
        f = 0;
        g = 0;
        h = 0;
        visited = false;
        closed = false;
        parent = null;
        distance = 0;
        // -1 means the node was not entered through an edge, which stays true for the start node.
        usedEdgeTypeId = -1;
    }

    public void reset() {
        resetState();
    }

    /**
     * Returns the (x,y) of this node as an Android PointF object.
     * @return A point object to represent this node in 2d space.
     */
    public PointF asPointF() {
        return (new PointF((float) x, (float) y));
    }

    /**
     * The edge and neighbor arrays are shallow copies, so the ASEdge objects and their blocked
     * flags are shared. parent still points into the live graph.
     */
    @Override
    public ASNode clone() {
        ASNode node = new ASNode(id, x, y, z, mapId, edges.clone(), neighbors.clone());
        node.f = this.f;
        node.g = this.g;
        node.h = this.h;
        node.visited = this.visited;
        node.closed = this.closed;
        node.parent = this.parent;
        node.usedEdgeTypeId = this.usedEdgeTypeId;
        node.distance = this.distance;
        return node;
    }
}

package com.zentario.jmapandroidsdk.astar;

/**
 * A graph edge as the search sees it: the node ids it joins, the path type id, the type's
 * weight (cost), accessibility level and vertical speed, its direction, and whether it is
 * blocked.
 */
public class ASEdge {
    public int id;
    public Integer[] nodes;
    public int type;
    public float cost;
    public int accessibility;
    public float speed;
    public int direction;
    private boolean blocked;

    public ASEdge(int id, Integer[] nodes, int type, float cost, int accessibility, float speed, int direction) {
        this.id = id;
        this.nodes = nodes;
        this.type = type;
        this.cost = cost;
        this.accessibility = accessibility;
        this.speed = speed;
        this.direction = direction;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }
}

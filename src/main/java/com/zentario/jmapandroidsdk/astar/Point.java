package com.zentario.jmapandroidsdk.astar;

/** A point in 3d: x, y on the map and z the floor elevation. */
public class Point {
    public double x, y, z;

    public Point(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}

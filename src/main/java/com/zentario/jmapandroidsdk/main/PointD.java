package com.zentario.jmapandroidsdk.main;

/** A mutable point in double precision. */
public class PointD {
    public double x;
    public double y;

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}

package com.zentario.jmapandroidsdk.components;

import java.io.Serializable;

/**
 * A geographic position (latitude, longitude) of a venue or building.
 */
public class Coordinates implements Serializable {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}

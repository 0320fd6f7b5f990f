package com.zentario.jmapandroidsdk.components;

/**
 * One placement of a map label: the map it is on (or all levels), its position and rotation.
 */
public class MapLabelInstance extends BaseModel {

    private int mapId;
    private boolean allLevels;
    private Double[] position;
    private Double rotation;

    public int getMapId() {
        return mapId;
    }

    public boolean getAllLevels() {
        return allLevels;
    }

    public Double[] getPosition() {
        return position != null ? position : new Double[]{0d, 0d};
    }

    public float getRotation() {
        return rotation != null ? rotation.floatValue() : 0f;
    }
}

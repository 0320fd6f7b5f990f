package com.zentario.jmapandroidsdk.components;

/**
 * Component Name: Waypoint
 * <p>
 * A point of the venue's walking graph on one map. Paths join waypoints; destinations and
 * amenities are reached through the waypoints of their locations.
 */
public class Waypoint extends BaseModel {

    private int mapId;
    private Double[] coordinates;
    private boolean decisionPoint;
    private Associations associations;

    /** What the venue data links to a waypoint: the destinations (units) it reaches. */
    public static class Associations implements java.io.Serializable {
        private int[] destinationIds;

        public int[] getDestinationIds() {
            return destinationIds != null ? destinationIds : new int[0];
        }
    }

    public Waypoint() {
    }

    public Waypoint(int id, int mapId, double x, double y) {
        this.id = id;
        this.mapId = mapId;
        this.coordinates = new Double[]{x, y};
    }

    /** x and y of the waypoint in the map's pixel space (or lon/lat for geo venues). */
    public Double[] getCoordinates() {
        return coordinates != null ? coordinates : new Double[]{0d, 0d};
    }

    public int getMapId() {
        return mapId;
    }

    public Associations getAssociations() {
        return associations;
    }

    public boolean isDecisionPoint() {
        return decisionPoint;
    }

    public void setCoordinates(Double[] coordinates) {
        this.coordinates = coordinates;
    }

    @Override
    public String toString() {
        return "Waypoint " + id + " map " + mapId + " (" + getCoordinates()[0] + ", " + getCoordinates()[1] + ")";
    }
}

package com.zentario.jmapandroidsdk.components;

import com.google.gson.annotations.SerializedName;

import android.graphics.PointF;

import com.google.gson.Gson;
import com.zentario.jmapandroidsdk.astar.ASGrid;
import com.zentario.jmapandroidsdk.astar.ASSearch;
import com.zentario.jmapandroidsdk.astar.PathPerFloor;
import com.zentario.jmapandroidsdk.collections.AmenityCollection;
import com.zentario.jmapandroidsdk.collections.BuildingCollection;
import com.zentario.jmapandroidsdk.collections.DestinationCollection;
import com.zentario.jmapandroidsdk.collections.MapCollection;
import com.zentario.jmapandroidsdk.collections.MapLabelCollection;
import com.zentario.jmapandroidsdk.collections.PathTypeCollection;
import com.zentario.jmapandroidsdk.jcontroller.JMapPOIOptimization;
import com.zentario.jmapandroidsdk.kdTree.NearestElement;
import com.zentario.jmapandroidsdk.main.Utilities;
import com.zentario.jmapandroidsdk.styles.JStyleConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Component Name: ActiveVenue
 * <p>
 * Component Description:
 * ActiveVenue class
 * <p>
 * This object is a venue that is set for displaying. All continuous methods such as
 * wayfinding will operate on the active venue.
 */
public class ActiveVenue extends BaseModel implements Serializable {

    //Variables
    @SerializedName("status")
    private boolean active = true;

    private String name;
    private Coordinates coordinates;
    @SerializedName("extensors") private HashMap<String, Object> extensors = new HashMap<>();
    private BuildingCollection buildings;
    private AmenityCollection amenities;
    private DestinationCollection destinations;
    private PathTypeCollection pathTypes;
    private Integer mapId;
    private MapCollection maps;
    private MapLabelCollection mapLabels;
    private JStyleConfig defaultMapTemplate;
    private String defaultMapTemplateId;
    /**
     * asSearch and asGrid are built on first use by getAStarSearch, not when the venue is loaded.
     */
    private ASSearch asSearch;
    private ASGrid asGrid;
    @SerializedName("clustering") private boolean clustering;
    @SerializedName("labelType") private int labelType;
    private Integer customerId;

    //KDTree object of the venue
    private NearestElement nearestElement;

    /**
     * Package-private empty constructor.
     */
    ActiveVenue() {

    }

    //Getters / Setters
    public ASSearch getAStarSearch() {
        // Building the grid reads maps, pathTypes and buildings, so all three must be loaded
        // before the first wayfinding call. Once built, the grid is kept even if loadMapCollection
        // later replaces maps.
        if (this.asGrid == null || this.asSearch == null) {
            this.asGrid = new ASGrid(this.maps.getAllWaypoints(), this.maps.getAllPaths(), this.pathTypes.getAll(), this.maps.getAll(), this.buildings.getAll());
            this.asSearch = new ASSearch(this.asGrid);
        }
        return this.asSearch;
    }

    public AmenityCollection getAmenities() {
        return amenities;
    }

    public BuildingCollection getBuildings() {
        return buildings;
    }

    /**
     * Take a coordinate and an array of waypoints and find the waypoint with the closest Euclidean distance to it.
     *
     * @param waypoints Waypoint array
     * @param coords coordinates (x,y) point
     * @return Closest waypoint or null if there are no waypoints passed in
     */
    public Waypoint getClosestWaypointInArrayToCoordinate(Waypoint[] waypoints, PointF coords) {
        //Validate data
        if (coords == null) return null;

        Waypoint closestWaypoint = null;
        // Starting at Float.MAX_VALUE makes the first waypoint the initial closest. The strict
        // comparison keeps the earliest of equally distant waypoints.
        float closestDistance = Float.MAX_VALUE;

        // waypoints must be non-null; an empty array yields null. Each waypoint needs x and y
        // coordinates, which are narrowed from double to float.
        for (Waypoint item : waypoints) {
            float distance = Utilities.distanceBetweenPoints(coords, new PointF((float) item.getCoordinates()[0].doubleValue(), (float) item.getCoordinates()[1].doubleValue()));
            if (distance < closestDistance) {
                closestDistance = distance;
                closestWaypoint = item;
            }
        }

        return closestWaypoint;
    }

    /**
     * Take a coordinate and map object and find the closest waypoint to the coordinate.
     *
     * @param coords coordinates (x,y) point
     * @param map Map object that the waypoint belongs too
     * @return Closest waypoint
     */
    public Waypoint getClosestWaypointToCoordinatesOnMap(PointF coords, Map map) {
        //validate data
        if (coords == null || map == null) return null;

        Waypoint closestWaypoint = null;
        float closestDistance = Float.MAX_VALUE;

        // Only waypoints on this map are considered, not those on other floors or buildings.
        Waypoint[] waypoints = map.getWaypoints().getAll();

        for (Waypoint item : waypoints) {
            float distance = Utilities.distanceBetweenPoints(coords, new PointF((float) item.getCoordinates()[0].doubleValue(), (float) item.getCoordinates()[1].doubleValue()));
            if (distance < closestDistance) {
                closestDistance = distance;
                closestWaypoint = item;
            }
        }

        return closestWaypoint;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public int getCustomerId() {
        // Unboxes customerId, so it must be set before this is called.
        return customerId;
    }

    public JStyleConfig getDefaultMapTemplate() {
        return defaultMapTemplate;
    }

    public String getDefaultMapTemplateId() {
        return defaultMapTemplateId;
    }

    public DestinationCollection getDestinations() {
        return destinations;
    }

    public HashMap<String, Object> getExtensors() {
        return extensors;
    }

    public int getLabelType() {
        return labelType;
    }

    public Integer getMapId() {
        return mapId;
    }

    public MapLabelCollection getMapLabels() {
        return mapLabels;
    }

    public MapCollection getMaps() {
        return maps;
    }

    public String getName() {
        return name;
    }

    public PathTypeCollection getPathTypes() {
        return pathTypes;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isClustering() {
        return clustering;
    }

    /**
     * Dynamic function to initialize kd search dictionary from this venue.
     */
    public void loadKDTree() {
        // Replaces any earlier tree. It must run before searchNearestElement or
        // wayfindToMultipleDestinations, which use nearestElement.
        this.nearestElement = new NearestElement();
        this.nearestElement.initializeKDTree(this);
    }

    /**
     * Dynamic function to set mapCollection.
     *
     * @param mapCollection parsed from venue JSON
     */
    public void loadMapCollection(MapCollection mapCollection) {
        this.maps = mapCollection;
    }

    /**
     * Takes 2DCoord and target and returns the nearest element along with its position.
     *
     * @param target, target data to search
     * @param coor, coordinate search object
     */
    public void searchNearestElement(Object target, double[] coor, final Map map, final searchNearestElementCallback callback) {
        // nearestElement exists only after loadKDTree has been called.
        this.nearestElement.searchNearestElement(target, coor, map, callback);
    }

    public void setClustering(boolean clustering) {
        this.clustering = clustering;
    }

    public void setDefaultMapTemplate(JStyleConfig defaultMapTemplate) {
        this.defaultMapTemplate = defaultMapTemplate;
    }

    public void setExtensors(HashMap<String, Object> extensors) {
        this.extensors = extensors;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    @Override
    public String toString() {
        String object = "";
        String strDivider = "========";
        object += "Active Venue" + "\n";
        object += strDivider + "\n";

        object += "map id = " + this.getMapId() + "\n";
        object += "coordinates = " + this.getCoordinates() + "\n";
        // Requires buildings, destinations, amenities and pathTypes to be loaded.
        object += "building count = " + this.getBuildings().getCount() + "\n";
        object += "destination count = " + this.getDestinations().getCount() + "\n";
        object += "amenity count = " + this.getAmenities().getCount() + "\n";
        object += "pathType count = " + this.getPathTypes().getCount() + "\n";
        return object;
    }

    /**
     * A Helper function that builds waypointing data from a waypoint to its neighbor within the
     * waypointArray that has the least cost.
     *
     * @param targetWaypoint The base waypoint  to find the closest waypoint too.
     * @param candidates     The waypoints to check if they are the closest to the waypoint
     *                       provided.
     * @return Waypoint object
     */
    public Waypoint getClosestWaypointInArrayToWaypoint(Waypoint targetWaypoint, Waypoint[] candidates) {
        // Uses 100 as the default limit, the same as wayfind.
        return this.getClosestWaypointInArrayToWaypoint(targetWaypoint, candidates, 100);
    }

    /**
     * A Helper function that builds waypointing data from a waypoint to its neighbor within the
     * waypointArray that has the least cost.
     * <br><br>
     * It is recommend that you pass in
     * category results such as results from a getByDestination(Destination destination) query.
     *
     * @param targetWaypoint The base waypoint to find the closest waypoint too.
     * @param candidates An list of waypoint who may be the closest to the targetWaypoint.
     * @param maximumPathCost The limit passed on to the wayfinding search.
     * @return Waypoint object
     */
    public Waypoint getClosestWaypointInArrayToWaypoint(Waypoint targetWaypoint, Waypoint[] candidates, int maximumPathCost) {
        if (targetWaypoint == null || candidates == null) return null;

        float minimumCost = Float.MAX_VALUE;
        Waypoint closestWaypoint = null;

        for (Waypoint candidate : candidates) {
            //If the source Waypoint is equal to a waypoint in the candidates, we should return that waypoint.
            if (candidate.getId() == targetWaypoint.getId()) return candidate;

            // Runs a full search for every candidate, so cost grows with the number of candidates.
            // A candidate with the target's own id returns at once, before later candidates are
            // searched.
            PathPerFloor[] pathPerFloor = this.wayfind(targetWaypoint, candidate, maximumPathCost);
            if (pathPerFloor != null && pathPerFloor.length > 0) {
                // Candidates are ranked by the cost held on the last PathPerFloor of each result.
                float lastPathCost = pathPerFloor[pathPerFloor.length - 1].cost;
                // The strict comparison keeps the earlier candidate on ties. Unreachable
                // candidates are skipped, so the result is null when none has a path.
                if (lastPathCost < minimumCost) {
                    closestWaypoint = candidate;
                    minimumCost = lastPathCost;
                }
            }
        }

        return closestWaypoint;
    }

    /**
     * Recommended Way Finding Object that will find the best
     * path from waypoint to waypoint.
     *
     * @param source The starting position of the pathing
     * @param destination the ending position of the pathing
     * @return An array of PathPerfloor objects with the shortest path between waypoints.
     */
    public PathPerFloor[] wayfind(Waypoint source, Waypoint destination) {
        // 100 is the default limit passed to the search.
        return this.wayfind(source, destination, 100);
    }

    /**
     * The path finding part of the SDK.
     *
     * @param source The starting point of the path finding.
     * @param destination The ending point of the path finding.
     * @param pathLength The limit passed on to the A* search.
     * @return An array of PathPerFloor objects, empty if no path was found.
     */
    public PathPerFloor[] wayfind(Waypoint source, Waypoint destination, int pathLength) {
        //Validate data
        if (source == null || destination == null)
            return new PathPerFloor[0];

        // Passes the current map collection on every call, because the lazily built grid may
        // predate a later loadMapCollection.
        this.getAStarSearch().setMap(this.maps);
        PathPerFloor[] result = this.getAStarSearch().search(source.id, destination.id, pathLength);
        // Callers get an empty array rather than null when no path is found.
        return result == null ? new PathPerFloor[0] : result;
    }

    /**
     * JSON to Object Function.
     *
     * @param json jsonData to be converted
     * @return ActiveVenue object
     */
    public static ActiveVenue fromJson(String json) {
        Gson gson = new Gson();
        // Gson fills fields from the JSON. Fields absent from it keep their initial values, for
        // example active stays true and extensors stays an empty map.
        return gson.fromJson(json, ActiveVenue.class);
    }

    /**
     * Wayfinds to nearest destination of the destinations passed in.
     *
     * @param destinations Destinations of which we want to optimize the calculation
     * @param startingWaypoint Waypoint of which we want to start the search
     * @param maximumPathCount The maximum estimated cost between each points.
     * @param callback Returns an ArrayList of paths and Array List of Destinations.
     */
    public void wayfindToMultipleDestinations(ArrayList<Destination> destinations, Waypoint startingWaypoint, int maximumPathCount,final completion callback) {
        // Navigate to multiple destinations
        JMapPOIOptimization jMapPOIOptimization = new JMapPOIOptimization(this, this.nearestElement);
        // A new optimizer is built on each call from the current nearestElement, so loadKDTree
        // must have run. Results arrive only through the callback.
        jMapPOIOptimization.wayfindToMultipleDestinations(destinations, startingWaypoint, maximumPathCount, callback);
    }

    /**
     * wayfindToMultipleDestinations callback.
     */
    public interface completion {
        /**
         * Receives one PathPerFloor[] per leg, together with the destinations in visiting order.
         */
        void returnPathPerFloorWihOrderedDestinations(ArrayList<PathPerFloor[]> pathPerFloorsArray, ArrayList<Destination> orderedDestinations);
        void onError(String message);
    }

    /**
     * searchNearestElement callback.
     */
    public interface searchNearestElementCallback {
        /**
         * Receives the nearest waypoint found and the target that was searched for.
         */
        void returnSearchElement(Waypoint waypoint, Object target);
        void onError(String message);
    }
}

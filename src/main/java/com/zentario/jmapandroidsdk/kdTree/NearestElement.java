package com.zentario.jmapandroidsdk.kdTree;

import android.graphics.PointF;
import android.util.Log;

import com.zentario.jmapandroidsdk.components.ActiveVenue;
import com.zentario.jmapandroidsdk.components.Amenity;
import com.zentario.jmapandroidsdk.components.Destination;
import com.zentario.jmapandroidsdk.components.Floor;
import com.zentario.jmapandroidsdk.components.Location;
import com.zentario.jmapandroidsdk.components.Map;
import com.zentario.jmapandroidsdk.components.Path;
import com.zentario.jmapandroidsdk.components.PathType;
import com.zentario.jmapandroidsdk.components.Waypoint;
import com.zentario.jmapandroidsdk.main.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/* This class is designed to traverse through the venue and return
*  the nearest waypoints according to the search element provided.
*
*  KDTrees are held per map for every destination, amenity and path type that has more than one
*  waypoint on that map, plus one tree per map holding the waypoints of all path types.
*
*  If the search element is not found on the current map, the floors above and below are
*  checked (nearest first) for the element, and the path types are followed from the current map
*  towards that floor. Path types whose accessibility is above the provided maximum are skipped
*  in multi destination searches.
* */


public class NearestElement {
    // Variables
    private HashMap<String, HashMap<String, JKDTree>> destinationTreesByMap = new HashMap<String,
            HashMap<String, JKDTree>>();
    private HashMap<String, JKDTree> pathTypeTreesByMap = new HashMap<String, JKDTree>();
    private ActiveVenue activeVenue;
    /**
     * Upper limit on path type accessibility for multi destination searches. getNearestElement
     * overwrites it.
     */
    int maxAccessibility = 100;
    /**
     * Stays null until getNearestElement runs. A null or empty list means no waypoint filter.
     */
    ArrayList<Waypoint> remainingWaypoints;
    /**
     * Created by initializeKDTree and filled during floor traversal. distanceAlongPath reads it.
     */
    ArrayList<Waypoint> pathWaypoints;
    private boolean multiDestination=false; // True while searching for several destinations from getNearestElement.

    public NearestElement() {}// Do nothing

    /* Collects the distance along the path. */
    private float distanceAlongPath(Waypoint waypoint, Waypoint target) {

        // Loop through the path.
        float currentDistance = 0;
        // Runs one step past the end of pathWaypoints so the last leg, from the final path
        // waypoint to the target, is also measured. Example: start W on map 1, pathWaypoints [A on
        // map 1, B on map 2], target T on map 2. The legs are W to A, then A to B, then B to T.
        // The A to B leg adds nothing because it changes maps.
        for (int i=0; i<pathWaypoints.size()+1; i++) {
            float nDistance = 0;
            Waypoint waypointB = i==pathWaypoints.size() ?
                    target
                    :
                    pathWaypoints.get(i);
            // If we have reached the last waypoint in the path, go to the selected destination.
            // TODO: Check if this points are valid.
            if (i==pathWaypoints.size()) {
                // The closing leg to the target is added without checking ids or map ids.
                nDistance = Utilities.distanceBetweenPoints(new PointF(
                                waypoint.getCoordinates()[0].floatValue(),
                                waypoint.getCoordinates()[1].floatValue()),
                        new PointF(waypointB.getCoordinates()[0]
                                .floatValue(),
                                waypointB.getCoordinates()[1].floatValue()));

                currentDistance += nDistance;
            } else if (!waypoint.id.equals(waypointB.id) && waypoint.getMapId() == waypointB.getMapId()) {
                nDistance = Utilities.distanceBetweenPoints(new PointF(
                                waypoint.getCoordinates()[0].floatValue(),
                                waypoint.getCoordinates()[1].floatValue()),
                        new PointF(waypointB.getCoordinates()[0]
                                .floatValue(),
                                waypointB.getCoordinates()[1].floatValue()));

                currentDistance += nDistance;
            }

            // If we haven't reached the last waypoint in the path, go to the next waypoint on the path.
            if (i < pathWaypoints.size()) {
                // The waypoint just measured to becomes the start of the next leg.
                waypoint = pathWaypoints.get(i);
            }
        }

        // Return the total distance over the path.
        return currentDistance;
    }
    /* This function is designed to filter through a single element's waypoints
       in a manner that checks for the nodes on the destination map. */
    // TODO: Change to checking the SE paths to consider accessibility and make this only work for rooms on maps. Doesn't have to work on paths.
    public Waypoint filteredElementWaypoint(Object searchElement, Map currentMap,
                                            Map targetMap, double[] coordinates, final ActiveVenue.searchNearestElementCallback callback) {
        // If a destination is provided.
        if (searchElement instanceof Destination) {
            // Cast variables.
            Destination originalSearchElement = (Destination) searchElement;

            // Get the respective tree on the originating floor for the destination.
            HashMap<String, JKDTree> kdTrees = destinationTreesByMap.get(currentMap.id
                    .toString());
            // Assertions are normally disabled at run time, so the null check below still guards
            // the lookup.
            assert kdTrees != null;

            // If trees exist.
            JKDTree kdTree = kdTrees != null ? kdTrees.get(originalSearchElement.id
                    .toString()) : null;

            // Check if the tree not null and we're on the destination floor.
            if (kdTree != null && currentMap.id.equals(targetMap.id)) {

                JKDTree.Node currentNode = new JKDTree.Node(coordinates);
                JKDTree.Node newN;
                // With a non-empty waypoint filter, only waypoints still in remainingWaypoints are
                // accepted. Each accepted one is removed, so later destinations cannot return the
                // same waypoint.
                if (remainingWaypoints!=null && remainingWaypoints.size()>=1) {
                    newN = kdTree.findNearestForMuliDestination(currentNode, true, new JKDTree.isFoundWaypoint() {
                        @Override
                        public boolean isFound(JKDTree.Node node) {
                            // isFound both tests and removes the waypoint, so a node is claimed as
                            // soon as the tree accepts it.
                            if (remainingWaypoints.contains(node.getWaypoint_())) {
                                Log.e("Node List", "" + node.getWaypoint_().id);
                                remainingWaypoints.remove(node.getWaypoint_());
                                return true;
                            } else {
                                return false;
                            }
                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
                } else {
                    newN = kdTree.findNearest(currentNode, true);
                }
                // Return the nearest element in the destination tree.
                if (newN != null){
                    // The callback carries the result for callers such as getNearestElement. The
                    // return value is the same waypoint.
                    callback.returnSearchElement(newN.getWaypoint_(), newN.getSearchElement_());
                    return newN.getWaypoint_();
                }
            } else if (currentMap.getWaypoints().getByDestination(
                    originalSearchElement).length>0 && currentMap.id.equals(targetMap.id)) {
                // Else if we don't have a tree, consider it as if the destination has a single waypoint, and thus the nearest waypoint is that one. Return it in a callback.
                Waypoint returnVal = currentMap.getWaypoints().getByDestination(
                        originalSearchElement)[0];
                callback.returnSearchElement(returnVal, searchElement);
                  return returnVal;
            }

            // If no matches are found initially, call the traversal function with all our collected values.
            int index = 0;
            // Index 0 makes the traversal start with a nearest-neighbour search rather than
            // stepping by index.
            if (!currentMap.id.equals(targetMap.id)) {
                floorTraversal(index, searchElement, currentMap, targetMap, coordinates, true,
                        callback); // Recurse to next floor.
            } else {
                callback.onError("No matches found for search element.");
            }

        }
        // Also reached for non-Destination elements and after a floor traversal. Results from the
        // traversal arrive only through the callback.
        return null;
    }

    /* This function performs looping traversal on the provided venue elements
     * from the originating floor to the destination floor.
     * The waypoints used to change floors are stored in pathWaypoints.
     */
    public void floorTraversal(int index, Object searchElement, Map currentMap,
                               Map targetMap, double[] coordinates, boolean isHorizontal,
                               final ActiveVenue.searchNearestElementCallback callback) {

        // Both maps must belong to floors of the active venue.
        Floor currentFloor = activeVenue.getBuildings().getFloorByMap(currentMap);
        Floor endingFloor = activeVenue.getBuildings().getFloorByMap(targetMap);
        // Direction of travel between the floors. Equal levels give -1.
        int floorInc = endingFloor.getLevel() > currentFloor.getLevel() ? 1 : -1;

        JKDTree.Node nearestPathType=null;
                // This is for just getting the nearest element initially. Paths should connect this to the nearest floor easily.
        boolean validElementFound;
        JKDTree.Node currentNode = new JKDTree.Node(coordinates);

        // Find the nearest path type available
        JKDTree kdTree = pathTypeTreesByMap.get(currentMap.id.toString());

        // initializeKDTree stores a tree for every map, even an empty one, so this lookup only
        // fails for maps it never saw. Assertions are normally disabled at run time.
        assert kdTree != null;

        // Retrieve a valid node.
        Path[] paths;
        // A positive index comes from the retry at the end of this method and means step to the
        // next path type node.
        if (index>0) {  // If this is not the first floor traversal, simply get the next path type by index.
            if (multiDestination) {
                nearestPathType = kdTree.getNodeByIndex(index);
                validElementFound = false;
                while (!validElementFound && nearestPathType!=null) {
                    // A path type is accepted when its accessibility is at or below
                    // maxAccessibility, so a value equal to the limit passes.
                    if (((PathType)nearestPathType.getSearchElement_()).getAccessibility() <= maxAccessibility) {
                        validElementFound = true;
                    } else {
                        index++;
                        validElementFound = false;
                        // Skips path types over the limit, moving the index forward until one
                        // qualifies or the nodes run out.
                        nearestPathType = kdTree.getNodeByIndex(index); // Look ahead for valid inclusion.
                    }
                }
            } else {
                nearestPathType = kdTree.getNodeByIndex(index);
            }
        } else {
            if (multiDestination) {
                // The first pick in multi destination mode is the nearest node whose path type
                // meets the accessibility limit.
                nearestPathType = kdTree.findNearestForMuliDestination(currentNode, true, new JKDTree.isFoundWaypoint() {
                    @Override
                    public boolean isFound(JKDTree.Node node) {
                        PathType pathTypeNode;
                        pathTypeNode = (PathType)node.getSearchElement_();
                        if (pathTypeNode.getAccessibility()<=maxAccessibility) return true; // If this node is a valid choice we return.
                        return false;
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
            } else nearestPathType = kdTree.findNearest(currentNode, isHorizontal);
        }
        // Reached when every path type node has been used up, or when none passes the
        // accessibility limit. Either way the search ends with onError.
        if (nearestPathType == null) { // If the path type is null after switching floor index then no more paths are valid. Return an error
            // TODO: UPDATE TO SYSTEM ERROR FORMAT.
            callback.onError("No matches found for search element.");
            return;
        }
        Waypoint waypoint = nearestPathType.getWaypoint_(); // Retrieve the nearest waypoint.
        paths = currentMap.getPaths().getByWaypoint(nearestPathType.getWaypoint_());
        Integer []waypointIds;
        PathType pathType = (PathType)nearestPathType.getSearchElement_();
        // Only paths of the same path type as the chosen node are followed from its waypoint.
        for (Path path : paths) {
            if (path.getPathTypeId() == pathType.getId()) {
                waypointIds = path.getWaypointIds();
                for (int id : waypointIds) {
                    // The first waypoint of the path that lies on the target map ends the
                    // traversal.
                    if (targetMap.getWaypoints().getById(id) != null) {
                        Waypoint targetFloorWaypoint = targetMap.getWaypoints().getById(id);

                        // If we are in multi destination mode track the waypoints of the path here.
                        if (multiDestination) {
                            // Waypoints are added in pairs: the path type waypoint on the current
                            // floor, then its partner on the target floor. distanceAlongPath
                            // relies on this pairing to skip the floor-changing leg.
                            pathWaypoints.add(waypoint);
                            pathWaypoints.add(targetFloorWaypoint);
                            filteredElementWaypoint(searchElement, targetMap, targetMap, new double[]{targetFloorWaypoint.getCoordinates()[0],
                                            targetFloorWaypoint.getCoordinates()[1]},
                                    callback);

                            // Leave multi destination mode.
                            multiDestination=false;
                        } else   { // We have finished traversal and found the best waypoint, perform a search once more to retrieve it and return.
                            // The search runs again from the arrival point on the target map, so
                            // the nearest waypoint is measured from where the path lands.
                            searchNearestElement(searchElement,
                                    new double[]{targetFloorWaypoint.getCoordinates()[0],
                                            targetFloorWaypoint.getCoordinates()[1]}, targetMap,
                                    callback);
                        }
                        // Only the first matching path and waypoint are used.
                        return;

                    }
                }

                // If you haven't found the target map, look for the path on the floors in between,
                // starting next to the target floor and moving back towards the current floor.
                Waypoint endFloorWaypoint;
                for (int id : waypointIds) {
                    // Walks the floors between the two ends, starting next to the target floor and
                    // moving back toward the current floor, which is excluded. Example: current
                    // level 1, ending level 4, so floorInc is 1 and levels 3 then 2 are tried.
                    for (int i = endingFloor.getLevel() - floorInc; i != currentFloor.getLevel(); i -=floorInc) {
                        // Only the first building is searched for the in-between floors.
                        Map thirdFloor = activeVenue.getBuildings().getAll()[0].getFloors()
                                .getByLevel(i).getMap(); // Get a map between floor from/to selection
                        if (thirdFloor.getWaypoints().getById(id) != null) {
                            endFloorWaypoint = thirdFloor.getWaypoints().getById(id);
                            pathWaypoints.add(waypoint); // Add this in here to keep track of our waypoints.
                            pathWaypoints.add(endFloorWaypoint);
                            // Recursively call traversal again from the new floor.
                            floorTraversal(0, searchElement, thirdFloor, targetMap,
                                    new double[]{endFloorWaypoint.getCoordinates()[0],
                                            endFloorWaypoint.getCoordinates()[1]}, false, callback);
                            return;
                        }
                    }
                }
            }
        }
        // No path of this type reached the target or any in-between floor, so the next path type
        // node on the same map is tried by index. Each try adds one recursion level, and the
        // recursion ends when getNodeByIndex returns null.
        index++;
        floorTraversal(index, searchElement, currentMap, targetMap, coordinates, false, callback);
    }

    /* This function takes in a list of destinations and returns the nearest element waypoint of each,
     *  together with the distance along the path, calculated from the coordinates that are passed in.
     * */
    public HashMap<Waypoint, Float> getNearestElement(Waypoint waypoint, ArrayList<Destination> destinations,
                                                      Map targetMap, final double[] coordinates, ArrayList<Waypoint> waypointFilter, int accessibility) {

        // The return value we will output
        final HashMap<Waypoint, Float> NearestElementMap = new HashMap<Waypoint, Float>();

        // Holds the waypoint returned by the callback for the current destination.
        final Waypoint[] waypointArray = new Waypoint[1];
        // The start map comes from the given waypoint, while the search starts from the separate
        // coordinates.
        Map currentMap = activeVenue.getMaps().getById(waypoint.getMapId());
        // Created fresh on each call. An empty or null filter leaves it empty, which makes
        // filteredElementWaypoint use a plain nearest search.
        remainingWaypoints = new ArrayList<Waypoint>();
        // Replaces the default of 100 for this and later searches.
        maxAccessibility = accessibility;
        if (waypointFilter != null) {
            remainingWaypoints.addAll(waypointFilter);
        }
        // For each destination, perform a look up to find the nearest path along a path to get to that destination.
        Iterator<Destination> destinationIterator = destinations.iterator();
        while (destinationIterator.hasNext()) {
            Destination SearchDestination = destinationIterator.next();
            multiDestination = true;
            // Reset for each destination so a destination with no result does not reuse the
            // previous one.
            waypointArray[0] = null;
            pathWaypoints.clear();
            // TODO: Modify this function to follow predetermined pathways when there are initial values.
            filteredElementWaypoint(SearchDestination, currentMap, targetMap, coordinates,
                    new ActiveVenue.searchNearestElementCallback() {
                        @Override
                        public void onError(String message) {
                            Log.e("Error callback", "No waypoint found");
                        }

                        @Override
                        public void returnSearchElement(Waypoint foundWaypoint, Object firstSearchElementOnMapLevel) {
                            Log.e("waypoint callback", "" + foundWaypoint.id);
                            waypointArray[0] = foundWaypoint;
                        }
                    });
            // Read right after the call, so this relies on the callback having run synchronously,
            // as it does in the paths shown here.
            Waypoint foundWaypoint = waypointArray[0];
            if (foundWaypoint != null) {
                // Results are keyed by waypoint, so two destinations that resolve to the same
                // waypoint keep only the later distance.
                NearestElementMap.put(foundWaypoint, distanceAlongPath(waypoint, foundWaypoint));
                remainingWaypoints.remove(waypointArray[0]);
                // The path is cleared so the next destination's distance does not include this
                // one's floor changes.
                pathWaypoints.clear();
            }
        }
        return NearestElementMap;
    }

    /* This function is used to find the next best map with which to traverse to. */
    public Map getNextBestMap(Object searchElement, Map currentMap) {
        Floor currentFloor = activeVenue.getBuildings().getFloorByMap(currentMap);
        int maxStories =1;

        Floor targetFloor = null; // The floor on which the element was found.
        Floor floorAbove; // The floor above the current map.
        Floor floorBelow; // The floor below the current map.

        // Looks one story further away on each pass. At the same distance, the floor above is
        // checked before the floor below. Example: from level 2, it tries 3 and 1, then 4 and 0.
        while (true) {
            // Only floors of the first building are considered.
            floorAbove = activeVenue.getBuildings().getAll()[0].getFloors()
                    .getByLevel(currentFloor.getLevel() + maxStories);
            floorBelow = activeVenue.getBuildings().getAll()[0].getFloors()
                    .getByLevel(currentFloor.getLevel() - maxStories);
            // The search stops at the first distance at which neither level exists, even if floors
            // lie further out.
            if (floorAbove != null || floorBelow != null) {

                // Check whether the search element has a location on the floor above, then on the floor below.
                if (searchElement instanceof Destination) {
                    if (floorAbove != null) {
                        Location[] searchLocations = ((Destination) searchElement).getLocations();
                        for (int locationIndex = 0; locationIndex < searchLocations.length;
                             locationIndex++) {
                            if (searchLocations[locationIndex].getMapId() == floorAbove.getMap().getId()) {
                                targetFloor = floorAbove;
                                // Returns the map of the nearest floor on which the element has a
                                // location.
                                return targetFloor.getMap();
                            }
                        }
                    }
                    if (floorBelow != null) {
                        Location[] searchLocations = ((Destination) searchElement).getLocations();
                        for (int locationIndex = 0; locationIndex < searchLocations.length; locationIndex++) {
                            if (searchLocations[locationIndex].getMapId() == floorBelow.getMap().getId()) {
                                targetFloor = floorBelow;
                                return targetFloor.getMap();
                            }
                        }
                    }
                } else if (searchElement instanceof Amenity) {
                    if (floorAbove != null) {
                        Location[] searchLocations = ((Amenity) searchElement).getLocations();
                        for (int locationIndex = 0; locationIndex < searchLocations.length;
                             locationIndex++) {
                            if (searchLocations[locationIndex].getMapId() == floorAbove.getMap().getId()) {
                                targetFloor = floorAbove;
                                return targetFloor.getMap();
                            }
                        }
                    }
                    if (floorBelow != null) {
                        Location[] searchLocations = ((Amenity) searchElement).getLocations();
                        for (int locationIndex = 0; locationIndex < searchLocations.length;
                             locationIndex++) {
                            if (searchLocations[locationIndex].getMapId() == floorBelow.getMap().getId()) {
                                targetFloor = floorBelow;
                                return targetFloor.getMap();
                            }
                        }
                    }
                } else if (searchElement instanceof PathType) {
                    if (floorAbove != null) {
                        Location[] searchLocations = ((PathType) searchElement).getLocations();
                        for (int locationIndex = 0; locationIndex < searchLocations.length;
                             locationIndex++) {
                            if (searchLocations[locationIndex].getMapId() == floorAbove.getMap().getId()) {
                                targetFloor = floorAbove;
                                return targetFloor.getMap();
                            }
                        }
                    }
                    if (floorBelow != null) {
                        Location[] searchLocations = ((PathType) searchElement).getLocations();
                        for (int locationIndex = 0; locationIndex < searchLocations.length;
                             locationIndex++) {
                            if (searchLocations[locationIndex].getMapId() == floorBelow.getMap().getId()) {
                                 targetFloor = floorBelow;
                                return targetFloor.getMap();
                            }
                        }
                    }
                }
                maxStories++;
            } else { // If there is no possible floor to cover, return null
                return null;
            }
        }
    }

    /*  This function generates the kd trees for the provided active venue.  */
    public void initializeKDTree(ActiveVenue venue) {
        // A null venue leaves the object without trees and without pathWaypoints.
        if (venue != null) {
            activeVenue = venue; // Save the original active venue we're operating on.

            // Initialize path waypoints arraylist.
            pathWaypoints = new ArrayList<Waypoint>();

            // Get the maps for the venue
            for (Map map : venue.getMaps().getAll()) {
                Destination[] destinations = venue.getDestinations().getByMap(map);
                // For each destination, check if it has more than one waypoint
                HashMap<String, JKDTree> destinationTree = new HashMap<String, JKDTree>();

                ArrayList<JKDTree.Node> nodeList;
                for (Destination destination : destinations) {
                    nodeList = new ArrayList<JKDTree.Node>(); // New node list for this specific destination.
                    // Check if there are more than one waypoints available on this map
                    int mapWaypointCount = 0;
                    ArrayList<Waypoint> waypoints = new ArrayList<Waypoint>();

                    for (Waypoint waypoint : destination.getWaypoints()) {
                        if (waypoint.getMapId() == map.getId()) {
                            mapWaypointCount++;
                            waypoints.add(waypoint); // Add the waypoint to our active array of waypoints
                            // so we can loop through them later.
                        }
                    }

                    // If we have more than one waypoint on this map for a destination, add them to the tree.
                    if (mapWaypointCount > 1) {
                        // Add this waypoint to a node array
                        for (Waypoint waypoint : waypoints) {
                            // Coordinates are copied into a fresh two-element array to match the
                            // two-dimensional tree.
                            double[] coord = new double[2];
                            coord[0] = waypoint.getCoordinates()[0];
                            coord[1] = waypoint.getCoordinates()[1];
                            nodeList.add(new JKDTree.Node(waypoint, destination, coord));
                        }

                        JKDTree kdTree = new JKDTree(2, nodeList);
                        destinationTree.put(destination.id.toString(), kdTree);

                        // Destination, path type and amenity trees for a map share one HashMap
                        // keyed by id string. The first tree stores the map, and later trees are
                        // added to the stored one.
                        if (destinationTreesByMap.get(map.id.toString()) == null) {
                            destinationTreesByMap.put(map.id.toString(), destinationTree);
                        } else {
                            HashMap<String, JKDTree> valueTree = destinationTreesByMap.get(map.id
                                    .toString());
                            assert valueTree != null;

                            // Add this to the HashMap.
                            valueTree.put(destination.id.toString(), kdTree);
                            destinationTreesByMap.put(map.id.toString(), valueTree);

                        }
                    }
                }

                // Add path types to their own tree for their respective map.
                PathType[] pathTypes = venue.getPathTypes().getByMap(map);
                ArrayList<JKDTree.Node> nodePathList;
                // This list gathers every path type waypoint on the map, including path types with
                // only one waypoint there. It becomes the per-map tree used by floorTraversal.
                nodeList = new ArrayList<JKDTree.Node>(); // Node list for all path types on this map.
                destinationTree = new HashMap<String, JKDTree>();
                for (PathType pathType : pathTypes) {
                    nodePathList = new ArrayList<JKDTree.Node>();
                    int mapWaypointCount = 0;
                    ArrayList<Waypoint> waypoints = new ArrayList<Waypoint>();
                    for (Waypoint waypoint : pathType.getWaypoints()) {
                        if (waypoint.getMapId() == map.getId()) {
                            mapWaypointCount++;
                            waypoints.add(waypoint);

                            double[] coord = new double[2];
                            coord[0] = waypoint.getCoordinates()[0];
                            coord[1] = waypoint.getCoordinates()[1];
                            // Added to the combined per-map list whether or not this path type
                            // gets its own tree.
                            nodeList.add(new JKDTree.Node(waypoint, pathType, coord));
                        }
                    }

                    // If we have more than one waypoint on this map for a pathType, add them to the tree.
                    if (mapWaypointCount > 1) {
                        // Add this waypoint to a node array
                        for (Waypoint waypoint : waypoints) {
                            double[] coord = new double[2];
                            coord[0] = waypoint.getCoordinates()[0];
                            coord[1] = waypoint.getCoordinates()[1];
                            nodePathList.add(new JKDTree.Node(waypoint, pathType, coord));
                        }

                        JKDTree kdTree = new JKDTree(2, nodePathList);
                        destinationTree.put(pathType.id.toString(), kdTree);

                        if (destinationTreesByMap.get(map.id.toString()) == null) {
                            destinationTreesByMap.put(map.id.toString(), destinationTree);
                        } else {
                            HashMap<String, JKDTree> valueTree = destinationTreesByMap.get(map.id
                                    .toString());
                            assert valueTree != null;

                            // Add this to the HashMap.
                            valueTree.put(pathType.id.toString(), kdTree);
                            destinationTreesByMap.put(map.id.toString(), valueTree);

                        }
                    }
                }

                // Generate and add the tree to the keyed HashMap by map.
                JKDTree nodeTree = new JKDTree(2, nodeList);
                // Stored for every map, even when the map has no path type waypoints.
                pathTypeTreesByMap.put(map.id.toString(), nodeTree);


                // Repeat process for amenities.
                // Check if there are multiple waypoints on a certain map.
                Amenity[] amenityArr = venue.getAmenities().getByMap(map);
                // A fresh HashMap is only stored when the map has no entry yet. Otherwise amenity
                // trees join the existing entry.
                destinationTree = new HashMap<String, JKDTree>();
                for (Amenity amenity : amenityArr) {
                    // Each amenity gets its own node list, so its tree holds only its own
                    // waypoints.
                    nodeList = new ArrayList<JKDTree.Node>();
                    int mapWaypointCount = 0;
                    ArrayList<Waypoint> waypoints = new ArrayList<Waypoint>();
                    for (Waypoint waypoint : amenity.getWaypoints()) {
                        if (waypoint.getMapId() == map.getId()) {
                            mapWaypointCount++;
                            waypoints.add(waypoint);
                        }
                    }

                    // If we have more than one waypoint on this map for an amenity, add them to the tree.
                    if (mapWaypointCount > 1) {
                        // Add this waypoint to a node array
                        for (Waypoint waypoint : waypoints) {
                            double[] coord = new double[2];
                            coord[0] = waypoint.getCoordinates()[0];
                            coord[1] = waypoint.getCoordinates()[1];
                            nodeList.add(new JKDTree.Node(waypoint, amenity, coord));
                        }

                        JKDTree kdTree = new JKDTree(2, nodeList);
                        destinationTree.put(amenity.id.toString(), kdTree);

                        if (destinationTreesByMap.get(map.id.toString()) == null) {
                            destinationTreesByMap.put(map.id.toString(), destinationTree);
                        } else {
                            HashMap<String, JKDTree> valueTree = destinationTreesByMap.get(map.id
                                    .toString());
                            assert valueTree != null;

                            // Add this to the HashMap.
                            valueTree.put(amenity.id.toString(), kdTree);
                            destinationTreesByMap.put(map.id.toString(), valueTree);

                        }


                    }
                }
            }
        }
    }
    /* This is the logic for the pathfinding algorithm. It looks for the nearest waypoint of the
    search element on the provided map, and otherwise traverses the floors towards the next best map
    on which the element exists.

    Search element can be one of the following:
    Destination
    Amenity
    PathType
     */
    public void searchNearestElement(Object searchElement, double[] coordinates, final Map targetMap,
                                     ActiveVenue.searchNearestElementCallback callback) {
        if (searchElement instanceof Destination) {
            // Cast variables.
            Destination destination = (Destination) searchElement;
            // In the Destination branch, the target map may have no trees at all.
            HashMap<String, JKDTree> destinationTree = destinationTreesByMap.get(targetMap.id
                    .toString());
            // Destination trees may be missing for the map provided.
            {
                // Get the respective tree on the current map.
                HashMap<String, JKDTree> kdTrees = destinationTreesByMap.get(targetMap.id.toString());
                assert kdTrees != null;

                // Check if the tree is null
                JKDTree kdTree = kdTrees != null ? kdTrees.get(destination.id.toString()) : null;
                if (kdTree != null) {
                    JKDTree.Node currentNode = new JKDTree.Node(coordinates);
                    JKDTree.Node newN = kdTree.findNearest(currentNode, true);
                    if (newN != null) {
                        callback.returnSearchElement(newN.getWaypoint_(), newN.getSearchElement_());//return nearest element in the destination tree.
                        return;
                    }
                } else if (targetMap.getWaypoints().getByDestination(destination).length > 0) { // Otherwise, check if the map has a waypoint for the destination.
                    // For now return the only Waypoint available.
                    callback.returnSearchElement(targetMap.getWaypoints().getByDestination(destination)[0],
                            searchElement);
                    return;
                }


                // If the destination has a single waypoint, return it.
                if (destination.getWaypoints().length == 1) {
                    callback.returnSearchElement(destination.getWaypoints()[0], searchElement);
                    // Only one result is returned per search.
                    return;
                }
                // Otherwise the nearest floor above or below that holds the destination is used,
                // and the route is followed from the target map toward it.
                Map nextBestMap = getNextBestMap(searchElement, targetMap);
                if (nextBestMap != null) {
                    HashMap<String, JKDTree> kdTreesInt = destinationTreesByMap.get(nextBestMap.id
                            .toString());
                    assert kdTreesInt != null;

                    // Get the tree of waypoints associated with the searchElement.
                    JKDTree destinationTreeOnNextBestMap = kdTreesInt != null ? kdTreesInt.get(destination
                            .id.toString()) : null;

                    // If no tree is found on the next best map, just return the initial waypoint on it.
                    if (destinationTreeOnNextBestMap == null) {
                        // Without a tree on that map, the destination's first waypoint there is
                        // returned.
                        callback.returnSearchElement(nextBestMap.getWaypoints().getByDestination
                                        (destination)[0] // Return the first element in the array for now.
                                , searchElement);
                        return;
                    }
                    int index = 0;
                    floorTraversal(index, searchElement, targetMap, nextBestMap, coordinates, true,
                            callback);
                    return;
                }

                // No available matches after traversal, return an error.
                callback.onError("No matches found for search element.");
            }
        } else if (searchElement instanceof Amenity) {
            // Cast variables.
            Amenity amenity = (Amenity) searchElement;

            // Get the respective tree on the current map.
            HashMap<String, JKDTree> kdTrees = destinationTreesByMap.get(targetMap.id.toString());
            assert kdTrees != null;

            // Check if the tree is null
            JKDTree kdTree = kdTrees != null ? kdTrees.get(amenity.id.toString()) : null;
            if (kdTree != null) {
                JKDTree.Node currentNode = new JKDTree.Node(coordinates);
                JKDTree.Node newN = kdTree.findNearest(currentNode, true);
                if (newN != null) {
                    callback.returnSearchElement(newN.getWaypoint_(), newN.getSearchElement_());//return nearest element in the amenity tree.
                    return;
                }
            } else if (targetMap.getWaypoints().getByAmenity(amenity).length > 0) { // Otherwise, check if the map has a waypoint for the amenity.
                // For now return the only Waypoint available.
                callback.returnSearchElement(targetMap.getWaypoints().getByAmenity(amenity)[0],
                        searchElement);
                return;
            }
            // If the amenity has a single waypoint, return it.
            if (amenity.getWaypoints().length == 1) {
                callback.returnSearchElement(amenity.getWaypoints()[0], searchElement);
                return;
            }
            Map nextBestMap = getNextBestMap(searchElement, targetMap);
            if (nextBestMap != null) {
                HashMap<String, JKDTree> kdTreesInt = destinationTreesByMap.get(nextBestMap.id
                        .toString());
                assert kdTreesInt != null;

                // Get the tree of waypoints associated with the searchElement.
                JKDTree destinationTreeOnNextBestMap = kdTreesInt != null ? kdTreesInt.get(amenity
                        .id.toString()) : null;

                // If no tree is found on the next best map, just return the initial waypoint on it.
                if (destinationTreeOnNextBestMap == null) {
                    callback.returnSearchElement(nextBestMap.getWaypoints().getByAmenity
                                    (amenity)[0] // Return the first element in the array for now.
                            , searchElement);
                    return;
                }
                int index = 0;
                floorTraversal(index, searchElement, targetMap, nextBestMap, coordinates, true, callback);
                return;
            }
            // No available matches after traversal, return an error.
            callback.onError("No matches found for search element.");
        } else if (searchElement instanceof PathType) {

            // Cast variables.
            PathType pathType = (PathType) searchElement;

            // Get the respective tree on the current map.
            HashMap<String, JKDTree> kdTrees = destinationTreesByMap.get(targetMap.id.toString());
            assert kdTrees != null;

            // Check if the tree is null
            JKDTree kdTree = kdTrees != null ? kdTrees.get(pathType.id.toString()) : null;
            if (kdTree != null) {
                JKDTree.Node currentNode = new JKDTree.Node(coordinates);
                JKDTree.Node newN = kdTree.findNearest(currentNode, true);
                if (newN != null) {
                    callback.returnSearchElement(newN.getWaypoint_(), newN.getSearchElement_());//return nearest element in the pathType tree.
                    return;
                }
            } else {
                // A path type without a tree on this map returns its first waypoint on the map, if
                // there is one.
                for (Waypoint waypoint : pathType.getWaypoints()) {
                    if (waypoint.getMapId() == targetMap.getId()) {
                        callback.returnSearchElement(waypoint, searchElement);
                        return;
                    }
                }
            }
            // If the path type has a single waypoint, return it.
            if (pathType.getWaypoints().length == 1) {
                callback.returnSearchElement(pathType.getWaypoints()[0], searchElement);
                return;
            }
            Map nextBestMap = getNextBestMap(searchElement, targetMap);

            if (nextBestMap != null) {
                HashMap<String, JKDTree> kdTreesInt = destinationTreesByMap.get(nextBestMap
                        .id.toString());
                assert kdTreesInt != null;

                // Get the tree of waypoints associated with the searchElement.
                JKDTree destinationTreeOnNextBestMap = kdTreesInt != null ? kdTreesInt.get(pathType
                        .id.toString()) : null;

                // If no tree is found on the next best map, return the first waypoint on it.
                if (destinationTreeOnNextBestMap == null) {
                    // Without a tree on the next best map, the path type's first waypoint on that
                    // map is returned.
                    for (Waypoint waypoint : pathType.getWaypoints()) {
                        if (waypoint.getMapId() == nextBestMap.getId()) {
                            callback.returnSearchElement(waypoint, searchElement);
                            return;
                        }
                    }
                } else {
                    int index = 0;
                    floorTraversal(index, searchElement, targetMap, nextBestMap, coordinates, true, callback);
                    return;
                }
            }

            // No available matches after traversal, return an error.
            callback.onError("No matches found for search element.");
        }
    }

}

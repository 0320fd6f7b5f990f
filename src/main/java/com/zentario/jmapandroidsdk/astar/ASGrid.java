/*
 * Turns venue data (waypoints, paths, path types and the floors of buildings) into a routing graph
 * of ASNode objects, one per waypoint in waypoint order. Each node holds its own ASEdge objects
 * for the paths that touch it and a precomputed Neighbor list with traversal costs. The
 * constructors run buildGraph once, and the lookups it uses scan the arrays linearly, so all five
 * arrays must be complete when passed in. Elevation is floor level times verticalScale; the
 * neighbor costs use it here, and ASSearch uses it to split routes by floor. In multi-venue mode,
 * waypoints whose external id holds a colon get an extra edge to another waypoint and feed a
 * venue-to-venue reachability table.
 */
package com.zentario.jmapandroidsdk.astar;

import com.zentario.jmapandroidsdk.components.Building;
import com.zentario.jmapandroidsdk.components.Floor;
import com.zentario.jmapandroidsdk.components.Map;
import com.zentario.jmapandroidsdk.components.Path;
import com.zentario.jmapandroidsdk.components.PathType;
import com.zentario.jmapandroidsdk.components.Waypoint;
import com.zentario.jmapandroidsdk.main.PointD;
import com.zentario.jmapandroidsdk.main.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ASGrid {
    /**
     * Height given to one floor level: a floor at level 2 sits at z = 200, so each level adds 100
     * units to the 3D distance. ASSearch divides z by this value to recover the level.
     */
    public final float verticalScale = 100;

    /**
     * Maps a venue id to the set of venue ids it connects to. Every stored value is 1, so only the
     * keys matter. It is filled only in multi-venue mode, and getVenueConnection hands out the
     * live map.
     */
    private HashMap<String, HashMap<String, Integer>> venueConnection;
    public List<ASEdge> edges;
    /**
     * One node per waypoint, in the same order as the waypoints array; every lookup by id scans
     * this list.
     */
    public List<ASNode> nodes;

    public Boolean useGeoJSON;
    public Waypoint[] waypoints;
    public Path[] paths;
    public PathType[] pathTypes;
    public Map[] maps;
    public Building[] buildings;

    public Boolean isMultiVenueLoaded;

    /**
     * Single-venue graph: external ids are not read for venue links, and the graph is built at
     * once from the arrays as passed.
     */
    public ASGrid ( Waypoint[] waypoints, Path[] paths, PathType[] pathTypes, Map[] maps, Building[] buildings ) {
        this.waypoints = waypoints;
        this.paths = paths;
        this.pathTypes = pathTypes;
        this.maps = maps;
        this.buildings = buildings;
        this.isMultiVenueLoaded = false;
        buildGraph();
    }

    /**
     * Lets the caller turn on venue linking. isMultiVenue must not be null, because it is unboxed
     * while neighbors are costed.
     */
    public ASGrid ( Waypoint[] waypoints, Path[] paths, PathType[] pathTypes, Map[] maps, Building[] buildings, Boolean isMultiVenue ) {
        this.waypoints = waypoints;
        this.paths = paths;
        this.pathTypes = pathTypes;
        this.maps = maps;
        this.buildings = buildings;
        this.isMultiVenueLoaded = isMultiVenue;
        buildGraph();
    }

    // private methods
    private void buildGraph() {
        // Every collection is rebuilt from scratch. tempVenueConnection lives only for this loop
        // and pairs up linked waypoints.
        venueConnection = new HashMap<>();
        HashMap<String, HashMap<String, Integer>> tempVenueConnection = new HashMap<>();
        nodes = new ArrayList<>();
        edges = new ArrayList<>();

        for (int i = 0; i < waypoints.length; i++) {
            // Each call creates new ASEdge objects, so two nodes on one path never share an edge
            // instance, and blocking an edge in ASSearch changes only the copy held by one node.
            ASEdge[] tempEdges = getEdgesForWaypoint(waypoints[i].id);
            ArrayList<ASEdge> waypointEdges = new ArrayList<>(Arrays.asList(tempEdges));

            // A link is written with colons; only the first part (the venue) and the last part
            // (the target waypoint id) are read. If the last part is not an integer,
            // Integer.valueOf throws NumberFormatException.
            if (waypoints[i].getExternalId().contains(":") && isMultiVenueLoaded) {
                List<String> externalIdParts = Arrays.asList(waypoints[i].getExternalId().split(":"));
                // The venue edge joins this waypoint to the target id, so buildNeighbors below
                // treats it as an ordinary neighbor.
                waypointEdges.add(createVenueEdge(waypoints[i].getId(), Integer.valueOf(externalIdParts.get(externalIdParts.size() - 1))));

                String venueId = externalIdParts.get(0);
                // Pairs are matched between two waypoints that point at each other. The first one
                // seen stores its venue under the target id (else branch), and the target waypoint
                // later finds that entry by its own id. Example: A with external id v1:B stores B
                // -> {v1}; B with v2:A then finds {v1} and links v2 and v1 both ways.
                if (tempVenueConnection.get(waypoints[i].id.toString()) != null) {
                    HashMap<String, Integer> venuesForNode = tempVenueConnection.get(waypoints[i].id.toString());
                    // Merges rather than replaces, since one venue can have several linking
                    // waypoints.
                    if (venueConnection.get(venueId) != null) {
                        HashMap<String, Integer> arr = venueConnection.get(venueId);
                        arr.putAll(venuesForNode);
                        venueConnection.put(venueId, arr);

                    } else {
                        venueConnection.put(venueId, venuesForNode);
                    }

                    HashMap<String, Integer> reverseObj = new HashMap<>();
                    reverseObj.put(venueId, 1);
                    // venuesForNode was created with a single entry, so its first key is the other
                    // venue.
                    String fKey = venuesForNode.keySet().iterator().next();
                    if (venueConnection.get(fKey) != null) {
                        HashMap<String, Integer> arr = venueConnection.get(fKey);
                        arr.putAll(reverseObj);
                        venueConnection.put(fKey, arr);

                    } else {
                        venueConnection.put(fKey, reverseObj);
                    }

                } else {
                    // First half of a pair, keyed by the target waypoint id so the matching
                    // waypoint can find it. A later waypoint with the same target replaces this
                    // entry.
                    HashMap<String, Integer> venueObj = new HashMap<>();
                    venueObj.put(venueId, 1);
                    tempVenueConnection.put(externalIdParts.get(externalIdParts.size() - 1), venueObj);
                }
            }

            ASEdge[] tempArr = new ASEdge[ waypointEdges.size() ];
            tempArr = waypointEdges.toArray(tempArr);

            // Neighbors come from the path edges plus any venue edge, so the cost and direction
            // rules apply to both.
            Neighbor[] neighbors = buildNeighbors(waypoints[i].id, tempArr);

            // z is the floor elevation rather than a waypoint coordinate; a map with no known
            // floor gets 0.
            ASNode node = new ASNode(waypoints[i].id,
                    waypoints[i].getCoordinates()[0],
                    waypoints[i].getCoordinates()[1],
                    getFloorElevation(waypoints[i].getMapId()),
                    waypoints[i].getMapId(),
                    tempArr,
                    neighbors);
            nodes.add(node);
        }
        // mapping venue connection for multiVenues
        for (String key : venueConnection.keySet()) {
            for (String childKey : venueConnection.keySet()) {
                if (key.equals(childKey)) continue;

                // The new map for key is assembled from copies, so the maps stored under other
                // keys stay unchanged.
                HashMap<String, Integer> keyMappings = (HashMap<String, Integer>) venueConnection.get(key).clone();
                HashMap<String, Integer> tempObj = new HashMap<>();

                // Each pair gets a fresh visited map, so one reachability check cannot make the
                // next one skip venues.
                if (keyMappings.get(childKey) != null || isReachable(key, childKey, tempObj)) {
                    HashMap<String, Integer> clonedChildKey = (HashMap<String, Integer>) venueConnection.get(childKey).clone();
                    clonedChildKey.putAll(keyMappings);
                    // Drops key itself so a venue never lists itself.
                    clonedChildKey.remove(key);
                    venueConnection.put(key, clonedChildKey);
                }
            }
        }
    }

    /**
     * Depth-first search over venueConnection. travel records each venue before it is expanded, so
     * on a cycle such as v1 -> v2 -> v1 the second visit skips v1 and the search ends. Every venue
     * in a set was also written as a top-level key when its pair was linked, so the lookup of
     * start finds a map.
     */
    private boolean isReachable(String start, String end, HashMap<String, Integer> travel) {
        for (String key : venueConnection.get(start).keySet()) {
            if (key.equals(end)) {
                return true;
            }

            if (travel.get(key) != null) continue;

            travel.put(start, 1);
            if (isReachable(key, end, travel))
                return true;
        }
        return false;
    }
    private ASEdge createVenueEdge(int start, int end) {
        // Formatting and then parsing gives back start unchanged, so the edge id equals the
        // waypoint id.
        int edgeID = Integer.parseInt(String.format("%d", start));
        // A path type with id 1 must exist; otherwise pathType is null and the next line throws.
        PathType pathType = getPathTypeById(1);
        return new ASEdge(edgeID, new Integer[] {start, end}, 1, pathType.getWeight(), pathType.getAccessibility(), pathType.getVerticalWeight(), 0);
    }

    /**
     * An unknown path type id gives a null pathType and throws here. A path that lists this
     * waypoint twice yields two edges, since getPathsForWaypoint returns it twice.
     */
    private ASEdge[] getEdgesForWaypoint(int id) {
        Path[] paths = getPathsForWaypoint(id);
        ArrayList<ASEdge> edges = new ArrayList<>();
        PathType pathType;

        for (int i = 0; i < paths.length; i++) {
            pathType = getPathTypeById(paths[i].getPathTypeId());

            ASEdge edge = new ASEdge(paths[i].id, paths[i].getWaypointIds(), paths[i].getPathTypeId(), pathType.getWeight(), pathType.getAccessibility(), pathType.getVerticalWeight(), paths[i].getDirection());
            edges.add(edge);
        }
        ASEdge[] tempArr = new ASEdge[edges.size()];
        tempArr = edges.toArray(tempArr);
        return tempArr;
    }

    /**
     * Returns one Neighbor for each other endpoint of each edge, costed as edge.cost × distance ×
     * floor weight × (1 + vertical weight). A waypoint missing from the array gets no neighbors,
     * and endpoints with no waypoint are skipped.
     */
    private Neighbor[] buildNeighbors(int id, ASEdge[] edges) {
        List<Neighbor> neighbors = new ArrayList<>();
        Waypoint currentWaypoint = getWaypointById(id);

        if (currentWaypoint == null) return new Neighbor[0];

        Point currentWaypointPoint = new Point(currentWaypoint.getCoordinates()[0], currentWaypoint.getCoordinates()[1], getFloorElevation(currentWaypoint.getMapId()));

        for (int i = 0; i < edges.length; i++) {
            ASEdge edge = edges[i];

            for (int j = 0; j < edge.nodes.length; j++) {
                if (edge.nodes[j] == id) {
                    continue;
                }

                Waypoint neighborWaypoint = getWaypointById(edge.nodes[j]);

                if (neighborWaypoint == null) continue;

                Point neighborWaypointPoint = new Point(neighborWaypoint.getCoordinates()[0], neighborWaypoint.getCoordinates()[1], getFloorElevation(neighborWaypoint.getMapId()));

                // In multi-venue mode both points are passed through the EPSG:4326 to EPSG:3857
                // helper before measuring. The converted x and y are read back from the same
                // PointD objects.
                if (isMultiVenueLoaded) {
                    PointD neighborPointGeoJson = new PointD(neighborWaypoint.getCoordinates()[0], neighborWaypoint.getCoordinates()[1]);
                    PointD currentPointGeoJson = new PointD(currentWaypoint.getCoordinates()[0], currentWaypoint.getCoordinates()[1]);

                    Utilities.convertEpsg4326ToEpsg3857(neighborPointGeoJson);
                    Utilities.convertEpsg4326ToEpsg3857(currentPointGeoJson);

                    neighborWaypointPoint = new Point(neighborPointGeoJson.x, neighborPointGeoJson.y, getFloorElevation(neighborWaypoint.getMapId()));
                    currentWaypointPoint = new Point(currentPointGeoJson.x, currentPointGeoJson.y, getFloorElevation(currentWaypoint.getMapId()));
                }

                double distance = distance3d(neighborWaypointPoint, currentWaypointPoint);
                float floorWeight;

                // Equal z means the same level, and the neighbor floor's preference scales the
                // cost. A change of level uses weight 1 and is subject to the direction check.
                if (currentWaypointPoint.z == neighborWaypointPoint.z) {
                    floorWeight = getFloorPreferenceWeight(neighborWaypoint.getMapId());
                } else {
                    floorWeight = 1;

                    // edges with direction 1 or 2 only allow one way between floors
                    if (edge.direction != 0) {
                        // Direction 1 keeps only upward moves and direction 2 only downward ones,
                        // both judged from the current node.
                        if (edge.direction == 1 && currentWaypointPoint.z > neighborWaypointPoint.z) {
                            continue;
                        } else if (edge.direction == 2 && currentWaypointPoint.z < neighborWaypointPoint.z) {
                            continue;
                        }
                    }
                }

                // Example: going from level 0 to level 1 (z 0 to 100) with edge.speed 4 gives 100
                // / 5 = 20; after the +1 below, the cost is multiplied by 21. A move on the same
                // level gives 0, which becomes a factor of 1.
                float verticalWeight = (float) (Math.abs(neighborWaypointPoint.z - currentWaypointPoint.z) / (edge.speed + 1));

                // 0 / 0 arises when z is unchanged and edge.speed is -1.
                if (Float.isNaN(verticalWeight)) {
                    verticalWeight = 0;
                }

                // Only type 1 edges scale with length. Any other type uses 1, so its cost does not
                // depend on how far apart the endpoints are, and the stored Neighbor distance is 1
                // as well.
                if (edge.type != 1) {
                    distance = 1;
                }

                verticalWeight += 1;
                // Example: same level, distance 10, edge.cost 2, neighbor floor preference 1
                // (weight 0.5): 2 × 10 × 0.5 × 1 = 10.
                float cost = (float) (edge.cost * distance * floorWeight * verticalWeight);
                Neighbor n = new Neighbor(neighborWaypoint, edge, cost, (float) distance, (float) neighborWaypointPoint.z);
                neighbors.add(n);
            }
        }

        Neighbor[] tmpArr = new Neighbor[ neighbors.size() ];
        tmpArr = neighbors.toArray(tmpArr);
        return tmpArr;
    }

    private double distance3d(Point a, Point b) {
        return Math.sqrt(Math.pow(a.x - b.x, 2) + Math.pow(a.y - b.y, 2) + Math.pow(a.z - b.z, 2));
    }

    private Floor findFloorByMapId(int mapId) {
        for (Building building : buildings) {
            for (Floor floor : building.getFloors().getAll()) {
                if (floor.getMap().getId() == mapId) {
                    return floor;
                }
            }
        }
        // null when no floor of any building uses this map; the preference weight then falls back
        // to 1.
        return null;
    }

    /**
     * A missing floor, or a preference of 0 or -1, gives the neutral weight 1. A positive
     * preference p gives 1 / (p + 1); a negative one gives |p| + 1, so -2 becomes 3.
     */
    private float getFloorPreferenceWeight(int mapId) {
        Floor floor = findFloorByMapId(mapId);
        int tempPreferenceWeight;

        if (floor != null && floor.getPreference() != -1) {
            tempPreferenceWeight = floor.getPreference();
        } else {
            tempPreferenceWeight = 0;
        }

        float preferenceWeight = 1;

        if (tempPreferenceWeight == 0) {
            // do nothing
        } else if (tempPreferenceWeight > 0) {
            preferenceWeight = (1f / (tempPreferenceWeight + 1));
        } else if (tempPreferenceWeight < 0) {
            preferenceWeight = (Math.abs(tempPreferenceWeight) + 1);
        }
        return  preferenceWeight;
    }

    private float getFloorElevation(int mapId) {
        for (Building building : buildings) {
            for (Floor floor : building.getFloors().getAll()) {
                if (floor.getMap().getId() == mapId) {
                    return floor.getLevel() * verticalScale;
                }
            }
        }
        // Unknown maps sit at elevation 0, the same as level 0.
        return 0;
    }

    private Path[] getPathsForWaypoint(int id) {
        List<Path> pathsForWaypoint = new ArrayList<>();
        for (int i = 0; i < paths.length; i++) {
            for (int j = 0; j < paths[i].getWaypointIds().length; j++) {
                // There is no break after a match, so a path is added once for each time id
                // appears in its waypoint list.
                if (paths[i].getWaypointIds()[j] == id) {
                    pathsForWaypoint.add(paths[i]);
                }
            }
        }
        Path[] tmpArr = new Path[ pathsForWaypoint.size() ];
        tmpArr = pathsForWaypoint.toArray(tmpArr);
        return tmpArr;
    }

    private Waypoint getWaypointById(int id) {
        for (int i = 0; i < waypoints.length; i++) {
            if (waypoints[i].id == id) {
                return waypoints[i];
            }
        }
        // null when absent; buildNeighbors then returns no neighbors.
        return null;
    }

    // public methods
    public ASNode getNeighborNodeObject(int id) {
        // Linear scan that returns the first node with the id, or null.
        for (int i = 0; i < nodes.size(); i++) {
            if (id == nodes.get(i).id) {
                return nodes.get(i);
            }
        }
        return null;
    }

    /**
     * Linear scan in node order that returns null when the id is absent. search dereferences the
     * result directly, so an unknown start id throws there.
     */
    public ASNode getNodeById(int id) {
        for (int i = 0; i < nodes.size(); i++) {
            if (id == nodes.get(i).id) {
                return nodes.get(i);
            }
        }
        return null;
    }

    /**
     * Keeps grid order and adds each node at most once, however often its waypoint is listed;
     * waypoints with no node are dropped. n serves only as a match count.
     */
    public ArrayList<ASNode> getNodesForIds(ArrayList<Waypoint> waypointsArray) {
        ArrayList<ASNode> nodes = new ArrayList<>();
        for (ASNode s : this.nodes) {
            ArrayList<ASNode> n = new ArrayList<>();
            for (Waypoint waypoint : waypointsArray) {
                if (waypoint.id == s.id) n.add(s);

            }
            if (n.size() > 0 ) nodes.add(s);
        }
        return nodes;
    }

    /**
     * null when no path type has the id; the graph-building callers dereference the result.
     */
    public PathType getPathTypeById(int id) {
        for (int i = 0; i < pathTypes.length; i++) {
            if (pathTypes[i].getId() == id) {
                return pathTypes[i];
            }
        }
        return null;
    }

    public HashMap<String, HashMap<String, Integer>> getVenueConnection() {
        // Returns the stored map itself, so a caller's changes alter the grid's table.
        return venueConnection;
    }

    /**
     * Clears the per-search state on every node. ASSearch calls it before each search, because
     * that state lives on these shared nodes.
     */
    public void reset() {
        for (int i = 0; i < nodes.size(); i++) {
            nodes.get(i).reset();
        }
    }
}

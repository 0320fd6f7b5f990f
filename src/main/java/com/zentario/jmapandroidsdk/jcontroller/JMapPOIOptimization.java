/*
 * Orders a set of destinations, each of which may have locations on several maps, into one walking
 * tour from a start waypoint, and returns the paths between consecutive stops along with the
 * destinations in visiting order. wayfindToMultipleDestinations runs the steps in a fixed order:
 * initMapStates scores each map and tests whether it is reachable; resolveDestinationLocations
 * picks a map and waypoint for each destination, favouring maps that many destinations share;
 * assignMapsGreedily moves from map to map, each time choosing the map whose candidate waypoint is
 * nearest to the end of the tour so far; runTspForMap orders the waypoints within one map. The
 * steps share state through instance fields, chiefly mapStates, destinationDicts, orderedWaypoints
 * and pathCache, which the public method rebuilds on each valid call. The per-map ordering first
 * builds a greedy A* chain and then solves it exactly with the Held-Karp solver in the inner class
 * Main.
 */
package com.zentario.jmapandroidsdk.jcontroller;

import android.graphics.PointF;
import android.util.Log;

import com.zentario.jmapandroidsdk.astar.ASNode;
import com.zentario.jmapandroidsdk.astar.ASSearch;
import com.zentario.jmapandroidsdk.astar.PathPerFloor;
import com.zentario.jmapandroidsdk.components.ActiveVenue;
import com.zentario.jmapandroidsdk.components.Destination;
import com.zentario.jmapandroidsdk.components.Location;
import com.zentario.jmapandroidsdk.components.Waypoint;
import com.zentario.jmapandroidsdk.kdTree.NearestElement;
import com.zentario.jmapandroidsdk.main.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class JMapPOIOptimization {
    /**
     * Supplies the maps, the A* search object and the wayfind call used for the final legs.
     */
    private ActiveVenue venue;
    /**
     * Index of the tour's first node passed to Main; runTspForMap moves the map's entry waypoint
     * to index 0, so 0 makes that waypoint the start.
     */
    int startIndex = 0;
    boolean hasInvalidDestination;
    /**
     * Deduplicated input list without the destination that holds the start waypoint;
     * sortDestinationsByScore reorders this same list in place.
     */
    ArrayList<Destination> destinations;
    Waypoint startWaypoint;
    Destination startDestination;
    /**
     * Map id to a list; each list built by initMapStates holds one entry, and all code reads only
     * index 0, which carries the map's score, reachability, done flag, and assigned and pending
     * waypoints.
     */
    HashMap<Integer, ArrayList<Dictonary>> mapStates;
    ArrayList<Waypoint> currentMapWaypoints;
    ArrayList<Waypoint> remainingWaypoints;
    ArrayList<Waypoint> mapWaypoints;
    ArrayList<Waypoint> mapPendingWaypoints;
    /**
     * Destination id to a list whose index 0 entry records either the single chosen map (mapId) or
     * the tied candidate maps (mapIds).
     */
    private HashMap<Integer, ArrayList<Dict>> destinationDicts;
    ArrayList<Waypoint> selectedWaypoints;
    ArrayList<Waypoint> locationWaypoints;
    ArrayList<Waypoint> tspWaypoints;
    /**
     * The tour being built; runTspForMap appends each map's ordered waypoints, and the start
     * waypoint comes first because it is placed first in the start map's list.
     */
    ArrayList<Waypoint> orderedWaypoints;
    /**
     * Holds the same list objects as mapStates for every map that runTspForMap has processed.
     */
    HashMap<Integer, ArrayList<Dictonary>> savedMapStates;
    ArrayList<Waypoint> remainingTour;
    ArrayList<Waypoint> tspPath;
    /**
     * Square matrix of pairwise distances for the map being ordered; -1 marks a cell that is not
     * yet known.
     */
    double[][] distanceMatrix;
    /**
     * Node id to the distance accumulated along the greedy chain from the first waypoint of the
     * current suffix; fillDistanceMatrix looks these values up by waypoint id.
     */
    HashMap<Integer, Float> pathDistances;
    /**
     * Key is the start waypoint id followed by the end waypoint id, as one string; runTspForMap
     * fills it with greedy legs and findPathsBetween both reads and fills it.
     */
    HashMap<String, PathPerFloor[]> pathCache;
    /**
     * Destination id to the summed score of the reachable maps of its locations, rebuilt on every
     * call to sortDestinationsByScore.
     */
    HashMap<Integer, Integer> destinationScores;
    PathPerFloor[] lastPath;
    int searchRadius;
    /**
     * Result of the nearest search in assignMapsGreedily: candidate waypoint to distance from the
     * last waypoint of the tour.
     */
    HashMap<Waypoint, Float> nearestDistances;
    /**
     * Written only for maps seen for the first time in initMapStates, and read there only to test
     * whether it is empty.
     */
    HashMap<Waypoint, Float> nearestResult;
    NearestElement nearestElement;

//      Creates one state entry for the start waypoint's map and for the map of every destination location.
//      A map is reachable when a nearest element can be found on it from the start waypoint.
//      Every location on an already known map adds 1 to that map's score.
    private void initMapStates() {

        // The start map is reachable by definition and begins with score 1, which counts the start
        // waypoint itself.
        ArrayList<Dictonary> initilDic = new ArrayList<>();
        Dictonary startFloor = new Dictonary();
        startFloor.score = 1;
        startFloor.done = false;
        startFloor.mapWaypoints = new ArrayList<>();
        startFloor.pendingWaypoints = new ArrayList<>();
        startFloor.reachable = true;
        initilDic.add(startFloor);
        mapStates.put((startWaypoint.getMapId()), initilDic);
        for (Destination destination : destinations) {

            Location[] locations = destination.getLocations();

            for(Location location:locations) {
                ArrayList<Destination> dest = new ArrayList<>();
                dest.add(destination);
                // These are the start waypoint's coordinates, not the location's, so reachability
                // is judged by a search that starts from the start point.
                double[] destCoor = {startWaypoint.getCoordinates()[0], startWaypoint.getCoordinates()[1]};
                // The search runs only for a map without an entry; for a known map the branch
                // below only updates the existing entry and does not read nearestResult.
                if (mapStates.containsKey(location.getMapId()) == false) {
                    nearestResult = nearestElement.getNearestElement(startWaypoint, dest, venue.getMaps().getById(location.getMapId()), destCoor, null, searchRadius);
                }

                if(mapStates.containsKey(location.getMapId()) == true) {

                    ArrayList<Dictonary> old = mapStates.get(location.getMapId());
                    // Each further location on a known map adds 1 to its score; for example, two
                    // destinations with locations on the start map give it 1 + 1 + 1 = 3, while a
                    // new map gets 1 from its first location and 2 after a second.
                    old.get(0).score++;
                    old.get(0).done = false;
                    startFloor.mapWaypoints = new ArrayList<>();
                    startFloor.pendingWaypoints = new ArrayList<>();
                    mapStates.put(location.getMapId(), old);

                } else {

                    ArrayList<Dictonary> initil = new ArrayList<>();
                    startFloor = new Dictonary();
                    startFloor.score = 1;
                    startFloor.done = false;
                    startFloor.mapWaypoints = new ArrayList<>();
                    startFloor.pendingWaypoints = new ArrayList<>();
                    // A null or empty search result marks the map unreachable, and isMapValid then
                    // keeps that map out of destination scoring and location choice.
                    if (nearestResult == null || nearestResult.size() == 0) {
                        startFloor.reachable = false;
                        mapStates.put(location.getMapId(), initil);
                    } else {
                        startFloor.reachable = true;
                        mapStates.put(location.getMapId(), initil);
                    }
                    initil.add(startFloor);
                    mapStates.put(location.getMapId(), initil);
                }
            }
        }
    }

    /**
     * Returns the reachable flag of the map's entry; initMapStates creates an entry for the start
     * map and for the map of every destination location, which are the ids passed in.
     */
    private boolean isMapValid(Integer mapId) {
        ArrayList<Dictonary> map = mapStates.get(mapId);
       return map.get(0).reachable;
    }

    /**
     * Index 0 is skipped because orderedWaypoints begins with the start waypoint; every later
     * waypoint maps back to its destination by a linear search, so entry k lines up with leg k
     * from findPathsBetween, which ends at that destination.
     */
    private ArrayList<Destination> toDestinations(ArrayList<Waypoint> waypoints) {

        ArrayList<Destination> destinations = new ArrayList<>();
        for(int w = 0; w < waypoints.size(); w++) {
            Log.e("After TSP", waypoints.get(w).id+"");
            if (w > 0) {
                Destination des = findDestinationByWaypointId(waypoints.get(w).id);
                destinations.add(des);
            }
        }
        return destinations;
    }

    /**
     * Visits maps one at a time. It orders the current map, then scores every map not yet done by
     * the nearest candidate waypoint to the tour's last waypoint, and moves to the map with the
     * smallest distance. This repeats until every map is marked done.
     */
    private void assignMapsGreedily() {
        ArrayList<Integer> stateMapIds = new ArrayList<>();
        // The first map is the start waypoint's map, and the start waypoint is its entry point;
        // afterwards both values come from the nearest-candidate choice below.
        int lowestMapId = startWaypoint.getMapId();
        Waypoint lastDestWaypoint = startWaypoint;
        for(Integer key : mapStates.keySet())
        {
            stateMapIds.add(key);
        }
        do {

        // runTspForMap marks the map done first, so a map is ordered at most once even if it is
        // chosen again.
        if (mapStates.get(lowestMapId).get(0).done == false) {
            runTspForMap(lowestMapId, lastDestWaypoint);
        }
        // orderedWaypoints has at least one entry here, because the first pass orders the start
        // map, and that map always holds the start waypoint.
        Waypoint lastWaypoint = orderedWaypoints.get(orderedWaypoints.size() - 1);
        float leastTour = Float.MAX_VALUE;
        for(int id = 0; id < stateMapIds.size(); id++) {
            mapWaypoints = new ArrayList<>();
            mapWaypoints = mapStates.get(stateMapIds.get(id)).get(0).mapWaypoints;
            mapPendingWaypoints = new ArrayList<>();
            mapPendingWaypoints = mapStates.get(stateMapIds.get(id)).get(0).pendingWaypoints;
            if (mapStates.get(stateMapIds.get(id)).get(0).done == false ) {
                // A map with neither assigned nor pending waypoints has nothing to visit, so it is
                // marked done without being ordered.
                if ((mapWaypoints == null || mapWaypoints.size() <= 0) &&
                        (mapPendingWaypoints == null || mapPendingWaypoints.size() <= 0))
                {
                    ArrayList<Dictonary> doneFloor = new ArrayList<>();
                    doneFloor = mapStates.get(stateMapIds.get(id));
                    doneFloor.get(0).done = true;
                    mapStates.put(stateMapIds.get(id), doneFloor);
                } else {
                    ArrayList<Destination> destsForTour = new ArrayList<>();
                    // Assigned waypoints are used if there are any; a map with none falls back to
                    // the destination of its first pending waypoint.
                    if (mapWaypoints.size() != 0) {
                        for (Waypoint waypoint : mapWaypoints) {
                            Destination des = findDestinationByWaypointId(waypoint.id);
                            if (des != null) {
                                destsForTour.add(des);
                            }
                        }
                    } else if (mapPendingWaypoints.size() != 0) {
                        // only the first pending waypoint that belongs to a destination is used
                        for(Waypoint waypoint : mapPendingWaypoints) {
                            Destination des = findDestinationByWaypointId(waypoint.id);
                            if (des != null) {
                                destsForTour.add(des);
                                break;
                            }
                        }
                    }
                    double[] lastDestCoor = {lastWaypoint.getCoordinates()[0], lastWaypoint.getCoordinates()[1]};
                    nearestDistances = nearestElement.getNearestElement(lastWaypoint, destsForTour, venue.getMaps().getById(stateMapIds.get(id)), lastDestCoor, mapWaypoints, searchRadius);
                    for(Waypoint wp: nearestDistances.keySet()) {
                        Log.e(wp.id+"", nearestDistances.get(wp).toString());
                    }
                    // Keeps the minimum over all maps; for example, a best candidate at 40 on map
                    // 2 and at 25 on map 3 makes map 3 the next map, entered at that candidate.
                    for (Waypoint waypoint : nearestDistances.keySet()) {
                        float distance = nearestDistances.get(waypoint);
                        // Strict less-than keeps the earliest map in stateMapIds order on ties.
                        if (distance < leastTour) {
                            leastTour = distance;
                            lowestMapId = stateMapIds.get(id);
                            lastDestWaypoint = waypoint;
                        }
                    }
                }
            }
        }

        // Choosing a map through a pending waypoint settles that waypoint's destination: the
        // waypoint joins the chosen map's list, each other candidate map listed for the
        // destination is marked done, and the pending lists of all its candidate maps are cleared.
        if (mapStates.get(lowestMapId).get(0).pendingWaypoints.size() > 0) {
            Destination dest = findDestinationByWaypointId(lastDestWaypoint.id);
            if (dest != null) {
                ArrayList<Dict> dicts = destinationDicts.get(dest.id);
                ArrayList<Integer> mapIds = dicts.get(0).mapIds;
                for (int mid : mapIds) {
                    if (mid == lowestMapId) {
                        mapStates.get(lowestMapId).get(0).mapWaypoints.add(lastDestWaypoint);
                    } else {
                        ArrayList<Dictonary> doneFloor = new ArrayList<>();
                        doneFloor = mapStates.get(mid);
                        doneFloor.get(0).done = true;
                        mapStates.put(mid, doneFloor);
                    }
                    mapStates.get(mid).get(0).pendingWaypoints.clear();
                }
            }
        }
        } while(allMapsDone() == false);
    }

    /**
     * Stops at the first map not yet done; mapStates always holds at least the start map's entry.
     */
    private boolean allMapsDone() {

        boolean allMapDone = true;
        for (Integer ms: mapStates.keySet()) {
            if (mapStates.get(ms).get(0).done == false) {
                return false;
            }
        }
        return allMapDone;
    }

    /**
     * Chooses where one destination is visited, based on current map scores. The first call
     * adjusts scores; the call from updateDecidedLocationForNewScore passes false and leaves
     * scores to its caller.
     */
    private void assignDestination(Destination destination, boolean isFirstTime){

        Location decidedLoc = null;
        ArrayList<Integer> pendingMapIds = new ArrayList<>();
        // A destination that holds the start waypoint records no entry, so the later passes in
        // resolveDestinationLocations and updateDecidedLocationForNewScore skip it.
        Waypoint startMapWaypoint = findWaypointInDestination(startWaypoint.id, destination);
        if (startMapWaypoint != null ) {
            // The destination contain waypoint in startWaypoint map
            if (isFirstTime) {
                ArrayList<Integer> thisMapId = new ArrayList<>();
                thisMapId.add(startWaypoint.getMapId());
                adjustTheScore(destination, thisMapId);
            }
            return;
        }
        Location[] locations = destination.getLocations();
        // Keeps the reachable location with the highest map score and collects later equal-score
        // maps; for scores map 2 = 3, map 4 = 3, map 5 = 1, map 2 is chosen and pendingMapIds is
        // [4], and a later strictly higher score clears the ties.
        for(Location location:locations) {
            if(isMapValid(location.getMapId()) == true) {
                if(decidedLoc != null) {
                    if(mapStates.get(location.getMapId()).get(0).score > mapStates.get(decidedLoc.getMapId()).get(0).score) {
                        decidedLoc = location;
                        pendingMapIds.clear();
                    } else if (mapStates.get(location.getMapId()).get(0).score == mapStates.get(decidedLoc.getMapId()).get(0).score) {
                        pendingMapIds.add(location.getMapId());
                    }
                } else {
                    decidedLoc = location;
                }
            }
        }
        // To know if the destination has been selected before or exist in start map waypoint or not.
        ArrayList<Dict> dicts = new ArrayList<>();
        if (destinationDicts.get(destination.id) != null) {
            dicts = destinationDicts.get(destination.id);
        }
        // A destination is fixed to one map only when there is no tie and the chosen location has
        // exactly one waypoint id; otherwise it goes to the candidate branch, even if there is no
        // tie.
        if (pendingMapIds.size() == 0 && decidedLoc != null && decidedLoc.getWaypointIds().length == 1) {
            Dict d = new Dict();
            d.decided = true;
            Waypoint[] wpts = destination.getWaypoints();
            selectedWaypoints.add(wpts[0]);
            locationWaypoints = new ArrayList<>();
            // This is the map's own list, so the add below changes mapStates directly; the
            // assignment after it stores the same list again.
            locationWaypoints = mapStates.get(decidedLoc.getMapId()).get(0).mapWaypoints;
            d.mapId = decidedLoc.getMapId();
            if (d.mapIds != null) {
                d.mapIds = null;
            }
            // On a reassignment, the old entry at index 0 is replaced.
            if (dicts.size() > 0) {
                dicts.set(0, d);
            } else {
                dicts.add(d);
            }

            Waypoint locWaypoint =  findWaypointInDestination(decidedLoc.getWaypointIds()[0], destination);
            if (locWaypoint != null) {
                locationWaypoints.add(locWaypoint);
            }
            mapStates.get(decidedLoc.getMapId()).get(0).mapWaypoints = locationWaypoints;
            // Only the first call lowers the other maps' scores, so an update does not count them
            // twice.
            if (isFirstTime) {
                ArrayList<Integer> decidedMapIds = new ArrayList<>();
                decidedMapIds.add(decidedLoc.getMapId());
                adjustTheScore(destination, decidedMapIds);
            }
        } else {
            if (decidedLoc != null) {
                Dict d = new Dict();
                d.decided = true;
                // Adding the chosen map means mapIds lists every tied candidate; in the example
                // above it becomes [4, 2].
                if (pendingMapIds.contains(decidedLoc.getMapId()) == false) {
                    pendingMapIds.add(decidedLoc.getMapId());
                }
                d.mapIds = pendingMapIds;
                if (d.mapId > 0) {
                    d.mapId = 0;
                }
                // The candidate entry is appended to the list, not put in place of an existing
                // entry.
                dicts.add(d);
                if (isFirstTime) {
                    adjustTheScore(destination, pendingMapIds);
                }
                //find waypoints of destination that appear in a pending map;
                for(Waypoint waypoint : destination.getWaypoints()) {
                    Integer mapId = waypoint.getMapId();
                    if (pendingMapIds.contains(mapId)) {
                        mapStates.get(mapId).get(0).pendingWaypoints.add(waypoint);
                    }
                }
            } else if (dicts.isEmpty()) {
                Dict d = new Dict();
                d.decided = false;
                dicts.add(d);
            } else {
                dicts.get(0).decided = false;
            }
        }
        destinationDicts.put(destination.id, dicts);
    }

    /**
     * For n ordered waypoints, returns n - 1 paths, one for each consecutive pair; the key is the
     * two ids as one string, so for ids 7 and 12 it is "712", and legs found during the greedy
     * chain are reused.
     */
    private ArrayList<PathPerFloor[]> findPathsBetween(ArrayList<Waypoint> orderedWaypoints) {
        ArrayList<PathPerFloor[]> paths = new ArrayList<>();
        for (int i = 0; i < orderedWaypoints.size(); i++) {
            if (i != orderedWaypoints.size() - 1) {
                Waypoint startWaypoint = orderedWaypoints.get(i);
                Waypoint endWaypoint = orderedWaypoints.get(i + 1);
                String pathId = startWaypoint.id + "" + endWaypoint.id;
                if (pathCache.get(pathId) != null) {
                    paths.add(pathCache.get(pathId));
                } else {
                    PathPerFloor[] path = venue.wayfind(startWaypoint, endWaypoint, searchRadius);
                    paths.add(path);
                    pathCache.put(pathId, path);
                }
            }
        }
        return paths;
    }

    /**
     * Orders one map's assigned waypoints and appends them to orderedWaypoints, entered at
     * lastDestWaypoint. Up to two waypoints are appended as they are. Larger sets get a greedy A*
     * chain, a distance matrix built from it, and an exact Held-Karp order.
     */
    private void runTspForMap(int mapId, Waypoint lastDestWaypoint) {
        if (mapStates.get(mapId) != null) {
            savedMapStates.put(mapId, mapStates.get(mapId));
        }
        // Marked done before ordering, so assignMapsGreedily does not order this map again.
        savedMapStates.get(mapId).get(0).done = true;
        mapStates.get(mapId).get(0).done = true;
        tspWaypoints = new ArrayList<>();
        // tspWaypoints is the map's own list, so the removals in the greedy loop change mapStates
        // as well.
        tspWaypoints = mapStates.get(mapId).get(0).mapWaypoints;
        // With no assigned waypoints, only the entry waypoint is added to the tour.
        if (tspWaypoints.size() == 0) {
            orderedWaypoints.add(lastDestWaypoint);
            return;
        }
        // Moves the entry waypoint to index 0, because the solver starts from startIndex 0.
        if (tspWaypoints.get(0).id.equals(lastDestWaypoint.id) == false) {
            for (int i = 0; i < tspWaypoints.size(); i ++) {
                if (tspWaypoints.get(i).id.equals(lastDestWaypoint.id)) {
                    Collections.swap(tspWaypoints, i, 0);
                }
            }
        }

        // Main rejects fewer than three nodes, so short lists are appended in their current order,
        // with the entry waypoint first.
        if (tspWaypoints.size() <= 2) {
            orderedWaypoints.addAll(tspWaypoints);
            return;
        }

        tspPath = new ArrayList<>();
        Waypoint prevWaypoint = lastDestWaypoint;
        int nextIndex = 0;
        // Each pass adds prevWaypoint to the chain, removes it from index 0, and uses A* to find
        // the nearest remaining waypoint. For [A, B, C], with C nearest to A and then B next, the
        // chain becomes [A, C, B].
        while(tspWaypoints.size() > 0) {
            if (tspWaypoints.size() == 1) {
                tspPath.add(tspWaypoints.get(0));
                break;
            }
            tspPath.add(prevWaypoint);
            tspWaypoints.remove(0);
            PathPerFloor[] path = searchPathsFrom(prevWaypoint, tspWaypoints, searchRadius);
            for ( int i = 0; i < tspWaypoints.size(); i++) {
                Waypoint wp = tspWaypoints.get(i);
                Log.e("Before TSP Waypoint", wp.id + "");
                int pointId = prevWaypoint.id;
                if (path != null) {
                    // The last node of the first floor segment is the waypoint the search reached,
                    // and it is matched against the remaining waypoints by id.
                    int lastIndex = path[0].points.length - 1;
                    ASNode lastNode = path[0].points[lastIndex];
                    pointId = lastNode.id;
                }
                if (wp.id == pointId && path != null) {
                    String pathId = prevWaypoint.id + "" + wp.id;
                    PathPerFloor[] clonePath = path.clone();
                    pathCache.put(pathId, clonePath);
                    // Moves the reached waypoint to index 0, so the next pass adds it and then
                    // removes it; its leg is cached under prev id followed by its id.
                    Collections.swap(tspWaypoints, i, nextIndex);
                    prevWaypoint = wp;
                    break;
                }
            }
        }
        tspWaypoints = null;
        tspWaypoints = new ArrayList<>();
        tspWaypoints.addAll(tspPath);
        tspPath = null;
        // A copy of the chain that is consumed from the front, so each pass measures distances
        // from a later start position.
        remainingTour = new ArrayList<>(tspWaypoints);
        int originalPathRows = tspWaypoints.size();
        int arraySize = tspWaypoints.size();
        distanceMatrix = new double[originalPathRows][arraySize];
        for (double[] row: distanceMatrix) {
            Arrays.fill(row, -1);
        }
        int counter = 0;
        // For counter k, distances are accumulated along the chain from its k-th waypoint and
        // written into row k; after all passes, every row has had its turn.
        while(remainingTour.size() > 0) {

            computePathDistances(remainingTour);
            fillDistanceMatrix(tspWaypoints, counter);
            counter++;
            remainingTour.remove(0);
        }
        // Exact ordering from index 0 over the filled matrix; the result, which starts with the
        // entry waypoint, is appended.
        tspWaypoints = solveTour(tspWaypoints, distanceMatrix);
        orderedWaypoints.addAll(tspWaypoints);
    }

    /**
     * Builds cumulative distances along consecutive cached legs from the first waypoint of the
     * tour: a leg A→C with node distances 0, 5, 12 gives the middle node 5 and C 12, and then C→B
     * at 0 and 7 gives B 12 + 7 = 19.
     */
    private void computePathDistances(ArrayList<Waypoint> tour) {

        pathDistances = new HashMap<>();
        for (int i = 0; i < tour.size() - 1; i++) {
            Waypoint sWp = tour.get(i);
            Waypoint eWp = tour.get(i + 1);
            String pathId = sWp.id + "" + eWp.id;
            Log.e("pathId", pathId);
            lastPath = pathCache.get(pathId);
            // Only the first floor segment of each cached leg is measured.
            if (lastPath.length > 0) {
                PathPerFloor pathPerFloor = lastPath[0];
                for (int c = 0; c < pathPerFloor.points.length; c++) {
                    ASNode sNode;
                    if (c > 0) {
                        sNode = pathPerFloor.points[c - 1];
                    } else {
                        sNode = null;
                    }
                    ASNode eNode = pathPerFloor.points[c];
                    if (sNode != null) {
                        float distance = 0;
                        if (pathDistances.get(sNode.id) != null) {
                            distance = pathDistances.get(sNode.id);
                        }
                        // The first value recorded for a node is kept, so a node that appears
                        // again further along does not overwrite its earlier distance.
                        if (pathDistances.get(eNode.id) == null) {
                            distance = (eNode.distance - sNode.distance) + distance;
                            pathDistances.put(eNode.id, distance);

                        }

                    }
                }
            }
        }
    }
    /**
     * Converts the solver's index order back to waypoints; with startIndex 0, the entry waypoint
     * comes first.
     */
    private ArrayList<Waypoint> solveTour(ArrayList<Waypoint> wayPoints, double[][] distances) {
        Main main = new Main(startIndex, distances);
        List<Integer> tour = main.getTour();
        ArrayList<Waypoint> waypoints = new ArrayList<Waypoint>();
        for (int i: tour) {
            waypoints.add(wayPoints.get(i));
        }
        double cost = main.getTourCost();
        Log.e("Tour cost", cost + " Ans");
        return waypoints;
    }

    /**
     * Its parameter is the whole chain, not the shrinking suffix, and start is the row that may
     * use pathDistances. Diagonal cells are 0, lower cells copy upper cells, and unknown upper
     * cells are filled from a cached direct leg or, on row start only, from the cumulative chain
     * distance.
     */
    private void fillDistanceMatrix(ArrayList<Waypoint> remainingTour, int start) {
        for (int i = 0; i < remainingTour.size(); i++) {
            Waypoint sWp = remainingTour.get(i);
            for (int j = 0; j < remainingTour.size(); j++) {
                Waypoint eWp = remainingTour.get(j);
                float distance = -1;
                if (i == j) {
                    distance = 0;
                }else if (i > j) {
                    distance = (float) distanceMatrix[j][i];
                } else if (distanceMatrix.length >= i + 1 && distanceMatrix[i].length >= j + 1 && distanceMatrix[i][j] == -1) {
                    String pathId = sWp.id +"" + eWp.id;
                    PathPerFloor[] path = pathCache.get(pathId);
                    if (path != null && path.length > 0) {
                        distance = path[0].pixelDistance;
                    } else if (pathDistances.get(remainingTour.get(j).id) != null && i == start){
                        distance = pathDistances.get(remainingTour.get(j).id);
                    }
                } else {
                    distance = (float) distanceMatrix[i][j];
                }
                distanceMatrix[i][j] = distance;
            }
        }

    }
    /**
     * Returns the first destination, in list order, that holds a waypoint with this id, or null if
     * there is none.
     */
    private Destination findDestinationByWaypointId(Integer id) {
        Waypoint[] waypoints;
        for (Destination des: destinations) {
            waypoints = des.getWaypoints();
            for (Waypoint wpt:waypoints) {
                if (wpt.id.equals(id)) {
                    return des;
                }
            }
        }
        return null;
    }
    /**
     * Searches only this destination's waypoints and returns null when the id is not among them.
     */
    private Waypoint findWaypointInDestination(int waypointId, Destination destination) {
        Waypoint[] waypoints = destination.getWaypoints();
        for (Waypoint wpt:waypoints) {
            if (wpt.id == waypointId) {
                return wpt;
            }
        }
        return null;
    }
    /**
     * Hands the venue's maps to the shared A* search before each search from the start waypoint to
     * the given set of targets.
     */
    private PathPerFloor[] searchPathsFrom(Waypoint startWaypoint, ArrayList<Waypoint> waypoints, int radius) {
        ASSearch aStarSearch = venue.getAStarSearch();
        aStarSearch.setMap(venue.getMaps());
        return aStarSearch.searchInArray(startWaypoint.id, waypoints, radius);
    }
     public JMapPOIOptimization(ActiveVenue venue, NearestElement nearestElement) {
        this.venue = venue;
        this.nearestElement = nearestElement;
     }

     /**
      * Sums the reachable map scores of each destination, then sorts the list in place in
      * descending order. Ties are broken by more locations, then by more waypoints, then by the
      * larger id. A destination with locations on maps scored 3 and 2 (total 5) comes before one
      * on a single map scored 3.
      */
     private void sortDestinationsByScore() {
        destinationScores = new HashMap<>();
         for (Destination destination : destinations){
             int locationScores = 0;
             Location[] locations = destination.getLocations();
             for(Location location:locations) {
                 if(isMapValid(location.getMapId()) == true) {
                     locationScores += mapStates.get(location.getMapId()).get(0).score;
                 }
             }
             destinationScores.put(destination.id, locationScores);
         }

         int score = 0;
         for (int i = 0; i < destinations.size(); i++) {
                score = destinationScores.get(destinations.get(i).id);
                Destination des = destinations.get(i);
                // After each swap, position i holds the best destination seen so far, so at the
                // end of the inner loop position i holds the best of the rest.
                for (int j = destinations.size() - 1; j > i; j--) {
                    int currentScore = destinationScores.get(destinations.get(j).id);
                    if (currentScore > score
                            || (currentScore == score && destinations.get(j).getLocations().length > des.getLocations().length)
                            || (currentScore == score
                            && destinations.get(j).getLocations().length == des.getLocations().length
                            && destinations.get(j).getWaypoints().length > des.getWaypoints().length)
                            || (currentScore == score
                            && destinations.get(j).getLocations().length == des.getLocations().length
                            && destinations.get(j).getWaypoints().length == des.getWaypoints().length
                            && destinations.get(j).id > des.id))
                        {
                        Collections.swap(destinations, i, j);
                        score = destinationScores.get(destinations.get(i).id);
                        des = destinations.get(i);
                    }
                }
        }
     }

     /**
      * Clears the per-call state; a searchRadius of 100 applies only until the caller's value is
      * stored.
      */
     private void reset() {
         startWaypoint = null;
         destinations = null;
         mapStates = null;
         orderedWaypoints = null;
         destinationDicts = null;
         pathCache = null;
         searchRadius = 100;
     }

     /**
      * Puts the start waypoint on its map and gives each destination a first placement in score
      * order. Each destination with tied candidate maps is then settled on the waypoint with the
      * lowest average distance to the waypoints already on that map. When settling one changes
      * scores, every later destination is reassigned under the new scores.
      */
     private void resolveDestinationLocations() {
        ArrayList<Dictonary> mapFloor = mapStates.get(startWaypoint.getMapId());
        mapFloor.get(0).mapWaypoints.add(startWaypoint);
        selectedWaypoints.add(startWaypoint);
        sortDestinationsByScore();
        for (Destination destination: destinations) {
            assignDestination(destination, true);
        }
        boolean reSort = false;
        for (Destination destination: destinations) {
            if (reSort == true) {
                // Once any score has changed, each later destination is placed again using the
                // updated scores before it is examined here.
                updateDecidedLocationForNewScore(destination);
            }
            if (destinationDicts.get(destination.id) == null || destinationDicts.get(destination.id).isEmpty()) {
                continue;
            }
            ArrayList<Integer> mapIds = new ArrayList<>();
            mapIds = destinationDicts.get(destination.id).get(0).mapIds;
            Waypoint bestCandidateWaypoint = null;
            if (mapIds != null) {
            float leastDistance = Float.MAX_VALUE;
            for (int mapId : mapIds) {
                currentMapWaypoints = new ArrayList<>();
                currentMapWaypoints = mapStates.get(mapId).get(0).mapWaypoints;
                // This is a copy, so this destination's own pending waypoints can be dropped from
                // it without touching the map until a candidate is chosen.
                remainingWaypoints = new ArrayList<>(mapStates.get(mapId).get(0).pendingWaypoints);
                Location[] locations = destination.getLocations();
                Location currentLocation = null;
                for(Location location:locations) {
                    if (location.getMapId() == mapId) {
                        currentLocation = location;
                    }
                }
                    if (currentLocation != null) {
                        Integer[] waypointIds = currentLocation.getWaypointIds();
                        for(int wpId:waypointIds) {
                        int numOfMapAndPendingWaypoints = currentMapWaypoints.size();
                        Waypoint waypoint = findWaypointInDestination(wpId, destination);
                        if (waypoint != null) {

                            float totalDistance = 0;

                            for (Waypoint wpt : currentMapWaypoints) {
                                PointF startPoint = new PointF((float) waypoint.getCoordinates()[0].doubleValue(),
                                        (float) waypoint.getCoordinates()[1].doubleValue());
                                PointF endPoint = new PointF((float) wpt.getCoordinates()[0].doubleValue(),
                                        (float) wpt.getCoordinates()[1].doubleValue());
                                // The distance comes from Utilities.distanceBetweenPoints applied
                                // to the coordinate pairs; it is not a walked path.
                                totalDistance += Utilities.distanceBetweenPoints(startPoint, endPoint);
                            }
                            for (int i = 0; i < remainingWaypoints.size(); i++) {
                                Waypoint wpt = remainingWaypoints.get(i);
                                Destination dest = findDestinationByWaypointId(wpt.id);
                                // This destination's own pending waypoints are removed from the
                                // copy and left out of the average; the index is stepped back so
                                // the loop does not skip the next element.
                                if (dest != null && dest.id.equals(destination.id)) {
                                    remainingWaypoints.remove(i);
                                    i = i - 1;
                                } else {
                                    PointF startPoint = new PointF((float) waypoint.getCoordinates()[0].doubleValue(),
                                            (float) waypoint.getCoordinates()[1].doubleValue());
                                    PointF endPoint = new PointF((float) wpt.getCoordinates()[0].doubleValue(),
                                            (float) wpt.getCoordinates()[1].doubleValue());
                                    totalDistance += Utilities.distanceBetweenPoints(startPoint, endPoint);
                                    numOfMapAndPendingWaypoints++;
                                }
                            }
                            if (totalDistance > 0 && numOfMapAndPendingWaypoints > 0) {
                                // For example, assigned waypoints at 10 and 20 and one pending
                                // waypoint of another destination at 30 give 60 / 3 = 20; the
                                // lowest average over all candidate waypoints wins.
                                float averageDistance = totalDistance / numOfMapAndPendingWaypoints;
                                if (leastDistance > averageDistance) {
                                    leastDistance = averageDistance;
                                    bestCandidateWaypoint = waypoint;
                                }
                                // Once a candidate exists, this map's pending list is replaced by
                                // the copy without this destination's waypoints, or cleared if the
                                // copy is empty.
                                if (bestCandidateWaypoint != null) {
                                    if (remainingWaypoints.size() > 0) {
                                        mapStates.get(mapId).get(0).pendingWaypoints = remainingWaypoints;
                                    } else {
                                        mapStates.get(mapId).get(0).pendingWaypoints.clear();
                                    }
                                }
                            }
                        }
                      }
                    }
                }
            }
            // The winning waypoint fixes the destination to its map; each other candidate map
            // loses 1 point, and a loss of points triggers reassignment of the destinations that
            // follow.
            if (bestCandidateWaypoint != null) {
                destinationDicts.get(destination.id).get(0).mapId = bestCandidateWaypoint.getMapId();
                mapStates.get(bestCandidateWaypoint.getMapId()).get(0).mapWaypoints.add(bestCandidateWaypoint);
                for (int id: mapIds) {
                    if (id != bestCandidateWaypoint.getMapId()) {

                        int mapscore = mapStates.get(id).get(0).score;
                        mapscore = mapscore - 1;
                        mapStates.get(id).get(0).score = mapscore;
                        reSort = true;
                    }
                }
                destinationDicts.get(destination.id).get(0).mapIds.clear();
            }
        }
     }
    /**
     * Find best destinations and location on multiple maps to just visit them by walk in min distance.
     *
     * @param destinations  A list of destinations you want to visit.
     * @param startWaypoint  The waypoint that the wayfinding needs to start from.
     * @param searchRadius The search radius passed to the nearest element search and the wayfinding engine.
     * @param completion  Receives the paths between consecutive waypoints and the ordered destinations.
     */
    public void wayfindToMultipleDestinations(ArrayList<Destination> destinations, Waypoint startWaypoint, int searchRadius, ActiveVenue.completion completion) {
    // Check the parameters
        if (destinations == null || destinations.size() == 0 || startWaypoint == null) {
            // A missing start waypoint gets its own message, even when the destination list is
            // also missing.
            if (startWaypoint == null) {
                completion.onError("StartWaypoint is not Valid");
            } else {
                completion.onError("list of destinations or start waypoint is missing");
            }
            return;
        }
        // validate the destinations
        hasInvalidDestination = false;
        // Every entry is checked, and one null entry rejects the whole request.
        for(Destination destination : destinations) {
            if (destination == null) {
               hasInvalidDestination = true;
            }
        }
        if (hasInvalidDestination) {
            completion.onError("list of destinations contain invalid destination id");
            return;
        }

        reset();
        mapStates = new HashMap<>();
        destinationDicts = new HashMap<>();
        selectedWaypoints = new ArrayList<>();
        savedMapStates = new HashMap<>();
        pathCache = new HashMap<>();
        if (orderedWaypoints == null)
        {
            orderedWaypoints = new ArrayList<>();
        }
        startDestination = null;
         // The last destination holding a waypoint with the start's id is removed, because the
         // tour already begins at that waypoint.
         for (Destination destination: destinations) {
             Waypoint[] waypoints = destination.getWaypoints();
             for (Waypoint waypoint: waypoints) {
                 if (startWaypoint.getId() == waypoint.getId()) {
                     startDestination = destination;
                 }
             }
         }
        if (startDestination != null) {
            destinations.remove(startDestination);
        }
        // The HashSet removes duplicate destinations but loses the caller's order;
        // sortDestinationsByScore sets the order again later.
        HashSet<Destination> destinationSet = new HashSet<Destination>(destinations);
        destinations.clear();
        destinations.addAll(destinationSet);
        // The caller's list is kept and changed in place by the removal, deduplication and
        // sorting.
        this.destinations = destinations;
        this.startWaypoint = startWaypoint;
        this.searchRadius = searchRadius;
        // These steps depend on each other in this order: scores and reachability, then
        // placements, then map order and per-map tours, and only then legs and destinations.
        initMapStates();
        resolveDestinationLocations();
        assignMapsGreedily();
        ArrayList<Destination> tourDestinations = new ArrayList<>();
        tourDestinations = toDestinations(orderedWaypoints);
        ArrayList<PathPerFloor[]> tourPaths = new ArrayList<>();
        tourPaths = findPathsBetween(orderedWaypoints);
        completion.returnPathPerFloorWihOrderedDestinations(tourPaths, tourDestinations);
    }
     /*to put information's about each selected map (each map should appear at least once in this array).
     * if the map is reachable from the waypoint, reachable will be true. 'Done' is initially false and it will be
     * selected to true when all the waypoints in this map is pathfinded. 'mapWaypoints' is a list of waypoints
     * that are assigned to this map. 'pendingWaypoints' are the waypoints that are in a destination,
     * are reachable from this map, but they have not assigned to this map.
     */
     public class Dictonary {
         /**
          * Starts at 1 and changes in steps of 1 as destinations are counted, placed or moved.
          */
         int score;
         boolean done;
         ArrayList<Waypoint> mapWaypoints;
         ArrayList<Waypoint> pendingWaypoints;
         boolean reachable;
     }
    /*to keep information's about each destination and which map is selected for that destionation.
    *for a destination assigned to one map, mapIds would be nil and mapId should be assigned.
    *decided tells if a location was chosen for the destination or not.
    */
     public class Dict {
         /**
          * Zero means that no single map is chosen; updateDecidedLocationForNewScore reads 0 as
          * unset.
          */
         int mapId;
         ArrayList<Integer> mapIds;
         boolean decided;
     }
    // Lowers by 1 the score of every location's map that is not in the given ids.

    public void adjustTheScore(Destination destination, ArrayList<Integer> ids) {
        Location[] locations = destination.getLocations();
        for(Location location:locations) {
            if (ids.contains(location.getMapId()) == false) {
                int mapscore = mapStates.get(location.getMapId()).get(0).score;
                mapscore = mapscore - 1;
                mapStates.get(location.getMapId()).get(0).score = mapscore;
            }
        }

    }

    /**
     * Moves an already placed destination under the current scores: it takes the destination's
     * waypoint off its old map and its pending waypoints off its old candidate maps, places it
     * again, and shifts scores by 1 from the old maps to the new ones. Destinations with no entry
     * or left undecided are not changed.
     */
    public void updateDecidedLocationForNewScore(Destination destination) {
        if (destinationDicts.get(destination.id) == null) {
            return;
        }
        if (!destinationDicts.get(destination.id).get(0).decided) {
            return;
        }

     ArrayList<Dict> destDicts = new ArrayList<>();
        if (destinationDicts.get(destination.id) != null)
        {
            destDicts = destinationDicts.get(destination.id);
        }
        Integer oldMapId = null;
        if (destDicts.get(0).mapId != 0)
        {
            oldMapId = destDicts.get(0).mapId;
        }
            ArrayList<Integer> oldMapIds = null;
         if (destDicts.get(0).mapIds != null)
         {
             oldMapIds = new ArrayList<>();
             oldMapIds = destDicts.get(0).mapIds;
         }
         if (oldMapId != null)
         {
             ArrayList<Dictonary>  floor = new ArrayList<>();
             floor = mapStates.get(oldMapId);
             if (floor != null) {
                 ArrayList<Waypoint> oldWaypoints = new ArrayList<>();
                 oldWaypoints = floor.get(0).mapWaypoints;
                 // Only the first waypoint of this destination is removed from the old map.
                 for (int i = 0; i < oldWaypoints.size(); i++) {
                     Destination dest = findDestinationByWaypointId(oldWaypoints.get(i).id);
                     if (dest != null && dest.id.equals(destination.id)) {
                         oldWaypoints.remove(i);
                         break;
                     }
                 }
                 floor.get(0).mapWaypoints = oldWaypoints;
                 mapStates.put(oldMapId, floor);
             }
         }
         if (oldMapIds != null)
         {
             for (int mapId: oldMapIds) {
                 ArrayList<Dictonary>  floor = new ArrayList<>();
                 floor = mapStates.get(mapId);
                 if (floor != null) {
                     ArrayList<Waypoint> oldPendingWaypoints = new ArrayList<>();
                     oldPendingWaypoints = floor.get(0).pendingWaypoints;
                     ArrayList<Waypoint> newPendingWaypoints = new ArrayList<>();
                     // Keeps only pending waypoints that belong to another destination; waypoints
                     // with no matching destination are dropped as well.
                     for (int i = 0; i < oldPendingWaypoints.size(); i++) {
                         Destination currentDest = findDestinationByWaypointId(oldPendingWaypoints.get(i).id);
                         if (currentDest != null && !currentDest.id.equals(destination.id)) {
                             newPendingWaypoints.add(oldPendingWaypoints.get(i));
                         }
                     }
                     floor.get(0).pendingWaypoints = newPendingWaypoints;
                     mapStates.put(mapId, floor);
                 }
             }
         }
        // Places the destination again without changing scores; the score changes follow, and the
        // entry at index 0 is read again.
        assignDestination(destination, false);
        Integer curOldMapId = null;
        ArrayList<Integer> curOldMapIds = new ArrayList<>();
        destDicts = destinationDicts.get(destination.id);
        if (destDicts.get(0).mapId != 0) {
            curOldMapId = destDicts.get(0).mapId;
        }
        if (destDicts.get(0).mapIds != null) {
            curOldMapIds = destDicts.get(0).mapIds;
        }

        // Net effect: moving from map 2 to map 5 lowers map 2 by 1 and raises map 5 by 1, while
        // staying on the same map leaves its score unchanged.
        if (oldMapId != null) {
            ArrayList<Dictonary>  floor = new ArrayList<>();
            floor = mapStates.get(oldMapId);
            if (floor != null) {
                int score = floor.get(0).score;
                score = score - 1;
                floor.get(0).score = score;
                mapStates.put(oldMapId, floor);
            }
        }
        if(oldMapIds != null) {
            for (int mapId: oldMapIds) {
                ArrayList<Dictonary>  floor = new ArrayList<>();
                floor = mapStates.get(mapId);
                int score = floor.get(0).score;
                score = score - 1;
                floor.get(0).score = score;
                mapStates.put(mapId, floor);
            }
        }
        if (curOldMapId != null) {
            ArrayList<Dictonary>  floor = new ArrayList<>();
            floor = mapStates.get(curOldMapId);
            int score = floor.get(0).score;
            score = score + 1;
            floor.get(0).score = score;
            mapStates.put(curOldMapId, floor);
        }
        if(curOldMapIds != null) {
            for (int mapId: curOldMapIds) {
                ArrayList<Dictonary>  floor = new ArrayList<>();
                floor = mapStates.get(mapId);
                int score = floor.get(0).score;
                score = score + 1;
                floor.get(0).score = score;
                mapStates.put(mapId, floor);
            }
        }
    }


    /**
     * Held-Karp solver over a distance matrix for the cheapest path that starts at startNode and
     * visits every node once. The cost includes no leg back to the start. The order is computed on
     * the first call to getTour or getTourCost and then reused.
     */
    public class Main {

        private int nodeCount;
        private int startNode;
        private double[][] distances;
        private List<Integer> tour  = new ArrayList<Integer>();
        /**
         * Starts at infinity and is lowered to the smallest full-path cost that solve finds.
         */
        private double tourCost = Double.POSITIVE_INFINITY;
        private boolean solved = false;

        /**
         * Uses node 0 as the start.
         */
        public Main(double[][] distances) {
            this(0, distances);
        }

        /* Check if a bit is off. */
        private boolean notInSet(int bit, int set) {
            // For example, bit 2 in set 0b101 is present, so the result is false.
            return ((1 << bit) & set) == 0;
        }

        public Main( int startNode, double[][] distances) {
            this.nodeCount = distances.length;

            // Requires at least three nodes; runTspForMap sends smaller sets down a separate path.
            if (this.nodeCount <= 2)
                throw new IllegalStateException("N <= 2 not yet supported.");

            // Only the length of the first row is compared with the row count.
            if (this.nodeCount != distances[0].length)
                throw new IllegalStateException("Matrix must be square (n x n)");

            if (startNode < 0 || startNode >= this.nodeCount)
                throw new IllegalArgumentException("Invalid start node.");

            this.startNode = startNode;
            this.distances = distances;
        }

        /* Generate all combinations of n elements of k non-repetitive bits */
        private void generateCombinations(int n, int i, int k, int N, List<Integer> set) {

            // Stops when too few positions remain to place the bits still needed.
            if (N - i < k)
                return;

            if (k == 0) {

                set.add(n);

            } else {

                for (int j = i; j < N; ++j) {
                    // Sets bit j for the recursive call, then clears it so the next j starts from
                    // the same prefix.
                    generateCombinations(n |= (1 << j), j + 1, k - 1, N, set);
                    n &= ~(1 << j);
                }

            }

        }

        /* N choose K combinations for K <= N */
        public List<Integer> combinations(int k, int N) {
            // For example, k = 2 and N = 3 yields the masks 3, 5 and 6 (0b011, 0b101 and 0b110).
            List<Integer> combinations = new ArrayList<Integer>();
            generateCombinations(0, 0, k, N, combinations);
            return combinations;
        }

        /**
         * Solves at the first call; later calls return the same list.
         */
        public List<Integer> getTour() {
            if (!this.solved)
                solve();
            return this.tour;
        }

        public double getTourCost() {
            if (!this.solved)
                solve();
            return this.tourCost;
        }

        /*
         * Solve with Held-Karp Theta(N^2 * 2^N) time complexity and Theta(N *
         * 2^N) space complexity.
         */
        public void solve() {

            if (solved) return;

            // A mask with every node's bit set, for example 15 when there are four nodes.
            final int END_STATE = (1 << nodeCount) - 1;

            // memo[e][S] is the shortest path from startNode that visits exactly the set S and
            // ends at e; it takes O(n·2^n) entries, so the number of nodes must stay small.
            Double[][] memo = new Double[nodeCount][1 << nodeCount];

            // Add the edge between every pair of nodes to memo table.
            for (int start = 0; start < nodeCount; start++) {
                for (int end = 0; end < nodeCount; end++) {
                    if (end == start)
                        continue;
                    // Every two-node set gets its direct edge, and the subsets that contain
                    // startNode use distances[startNode][end].
                    memo[end][(1 << start) | (1 << end)] = distances[start][end];
                }
            }

            // Each larger set extends the best path over the set minus next with an edge from its
            // end to next.
            for (int r = 3; r <= nodeCount; r++) {
                for ( Integer subset : combinations(r, nodeCount)) {
                    if (notInSet(startNode, subset))
                        continue;
                    for (int next = 0; next < nodeCount; next++) {
                        if (next == startNode || notInSet(next, subset))
                            continue;
                        int subsetWithoutNext = subset ^ (1 << next);
                        double minDist = Double.POSITIVE_INFINITY;
                        for (int end = 0; end < nodeCount; end++) {
                            if (end == startNode || end == next || notInSet(end, subset))
                                continue;
                            double newDistance = memo[end][subsetWithoutNext] + distances[end][next];
                            if (newDistance < minDist) {
                                minDist = newDistance;
                            }
                        }
                        memo[next][subset] = minDist;
                    }
                }
            }

            // Minimize the cost of the path over all nodes.
            for (int i = 0; i < nodeCount; i++) {
                if (i == startNode)
                    continue;
                // The result is read without adding an edge back to startNode, so the cost is that
                // of an open path.
                double tourCost = memo[i][END_STATE];
                if (tourCost < this.tourCost)
                    this.tourCost = tourCost;
            }

            // The path is rebuilt backwards from the full set, removing one chosen node at a time.
            int lastIndex = -1;
            int state = END_STATE;

            // Reconstruct TSP path from memo table.
            for (int i = 1; i < nodeCount; i++) {

                int index = -1;
                for (int j = 0; j < nodeCount; j++) {
                    if (j == startNode || notInSet(j, state))
                        continue;
                    if (index == -1)
                        index = j;
                    double prevLink;
                    double newLink;
                    if (lastIndex >= 0) {
                        // These entries equal distances[lastIndex][x], the edge from x to the node
                        // already placed after it.
                        prevLink = memo[index][(1 << index) | (1 << lastIndex)];
                        newLink = memo[j][(1 << lastIndex) | (1 << j)];
                    } else {
                        prevLink = 0.0;
                        newLink = 0.0;
                    }
                    double prevDist = memo[index][state] + prevLink;
                    double newDist = memo[j][state] + newLink;
                    if (newDist < prevDist) {
                        index = j;
                    }
                }

                // Each chosen node is removed from the state; after n - 1 picks, only startNode is
                // left.
                tour.add(index);
                state = state ^ (1 << index);
                lastIndex = index;
            }

            tour.add(startNode);
            // The order was built from the end backwards, so it is reversed to begin at startNode
            // and hold all n nodes.
            Collections.reverse(tour);
            solved = true;
        }
    }

}

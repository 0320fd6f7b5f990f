/*
 * Merges the walking graphs of several loaded venues into one A* grid and search, so routes can
 * cross between venues. The waypoints, paths, maps and buildings of every venue are joined as
 * given, while path types are kept once per id. The search is built over the grid and given all
 * the merged maps. getAStarSearch returns null until updateMultiVenueWayfindData has run, and the
 * grid shows the venues only as they were at that call.
 */
package com.zentario.jmapandroidsdk.components;

import com.zentario.jmapandroidsdk.astar.ASGrid;
import com.zentario.jmapandroidsdk.astar.ASSearch;
import com.zentario.jmapandroidsdk.collections.MapCollection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Several loaded venues wayfound as one: updateMultiVenueWayfindData joins their walking graphs
 * (cross-venue waypoints link them) into one A* grid.
 */
public class MultiActiveVenues {

    private ActiveVenue[] activeVenues;
    private ASGrid grid;
    private ASSearch search;

    public MultiActiveVenues(ActiveVenue[] activeVenues) {
        this.activeVenues = activeVenues;
    }

    public ActiveVenue[] getActiveVenues() {
        return activeVenues != null ? activeVenues : new ActiveVenue[0];
    }

    /**
     * Replacing the venues leaves the current grid and search as they are; call
     * updateMultiVenueWayfindData to rebuild them.
     */
    public void setActiveVenues(ActiveVenue[] activeVenues) {
        this.activeVenues = activeVenues;
    }

    public ActiveVenue getVenueById(int id) {
        for (ActiveVenue venue : getActiveVenues())
            if (venue.getId() == id) return venue;
        return null;
    }

    public ASSearch getAStarSearch() {
        return search;
    }

    /** Rebuilds the joint grid over every venue's waypoints, paths, path types, maps and buildings. */
    public void updateMultiVenueWayfindData() {
        List<Waypoint> waypoints = new ArrayList<>();
        List<Path> paths = new ArrayList<>();
        List<PathType> pathTypes = new ArrayList<>();
        List<Map> maps = new ArrayList<>();
        List<Building> buildings = new ArrayList<>();
        for (ActiveVenue venue : getActiveVenues()) {
            // A venue whose maps are not loaded adds no waypoints, paths or maps, but its path
            // types and buildings are still merged.
            if (venue.getMaps() != null) {
                waypoints.addAll(Arrays.asList(venue.getMaps().getAllWaypoints()));
                paths.addAll(Arrays.asList(venue.getMaps().getAllPaths()));
                maps.addAll(Arrays.asList(venue.getMaps().getAll()));
            }
            if (venue.getPathTypes() != null)
                for (PathType type : venue.getPathTypes().getAll())
                    if (!containsId(pathTypes, type.getId())) pathTypes.add(type);
            if (venue.getBuildings() != null) buildings.addAll(Arrays.asList(venue.getBuildings().getAll()));
        }
        grid = new ASGrid(waypoints.toArray(new Waypoint[0]), paths.toArray(new Path[0]),
                pathTypes.toArray(new PathType[0]), maps.toArray(new Map[0]), buildings.toArray(new Building[0]), true);
        search = new ASSearch(grid);
        search.setMap(new MapCollection(maps.toArray(new Map[0])));
    }

    private static boolean containsId(List<PathType> types, int id) {
        for (PathType type : types) if (type.getId() == id) return true;
        return false;
    }
}

/*
 * Wraps the Path array of the venue data and finds paths by id, by external id or by a waypoint at
 * one of their ends, using linear scans over getAll, which gives an empty array when no array was
 * set.
 */
package com.zentario.jmapandroidsdk.collections;

import com.zentario.jmapandroidsdk.components.*;

import java.util.ArrayList;

/**
 * PathCollection Class
 * <p>
 * This object is a collection of Path objects, as given by the venue data.
 */
public class PathCollection implements BaseCollection {
    private Path[] items;

    public PathCollection(Path[] items) {
        this.items = items;
    }

    @Override
    public Path[] getAll() {
        return this.items != null ? this.items : new Path[0];
    }

    @Override
    public Path[] getByExternalId(String externalId) {
        // A null or empty external id matches nothing; otherwise the match ignores case and can
        // return several paths.
        if (externalId == null || externalId.isEmpty()) return new Path[0];
        ArrayList<Path> result = new ArrayList<>();
        for (Path item : this.getAll())
            if (item.getExternalId() != null && item.getExternalId().equalsIgnoreCase(externalId))
                result.add(item);
        return result.toArray(new Path[0]);
    }

    @Override
    public Path getById(int id) {
        // Items with a null id report -1 through BaseModel, so getById(-1) finds them.
        for (Path item : this.getAll())
            if (item.getId() == id) return item;
        return null;
    }

    @Override
    public int getCount() {
        return this.getAll().length;
    }

    /** Paths that have the waypoint at one of their ends. */
    public Path[] getByWaypoint(Waypoint waypoint) {
        ArrayList<Path> result = new ArrayList<>();
        if (waypoint == null) return new Path[0];
        for (Path item : this.getAll())
            for (Integer id : item.getWaypointIds())
                if (id != null && id == waypoint.getId()) {
                    result.add(item);
                    // The break adds a path only once, even if its waypoint list names the
                    // waypoint twice.
                    break;
                }
        return result.toArray(new Path[0]);
    }
}

/*
 * Finds least-cost routes over an ASGrid and splits them into per-floor segments. search and
 * searchInArray run the same best-first loop ordered by f; h is always set to 0, so f equals the
 * accumulated cost g and the loop works as Dijkstra's algorithm. All search state is kept on the
 * grid's shared nodes, so each search starts with grid.reset(), and buildPath clones the nodes it
 * returns. The blocking methods set flags on ASEdge objects that stay set across searches until
 * changed. Each node holds its own edge copies, so blocking applies per direction.
 */
package com.zentario.jmapandroidsdk.astar;

import com.zentario.jmapandroidsdk.collections.MapCollection;
import com.zentario.jmapandroidsdk.components.Waypoint;
import com.zentario.jmapandroidsdk.main.PriorityBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ASSearch {
    /**
     * Optional; when set, buildPath also fills mmDistance using each map's millimetres per pixel.
     */
    private MapCollection mapCollection;
    private ASGrid grid;

    public ASSearch(ASGrid graph) {
        grid = graph;
    }

    /**
     * Walks parent links from the reached node back to the start, then cuts the route wherever
     * mapId changes. Example: maps 5, 5, 7, 7 give a map 5 segment with the first two nodes when
     * index 2 is reached, and a map 7 segment with the last two at the end. A one-node route,
     * where start equals target, produces no segment and returns null.
     */
    private PathPerFloor[] buildPath(ASNode node, ASNode startNode) {
        List<ASNode> path = new ArrayList<>();

        // The start node has no parent, because it is closed before any relaxation, so the loop
        // stops before it and it is added explicitly.
        while(node.parent != null){
            path.add(node);
            node = node.parent;
        }

        path.add(startNode);
        Collections.reverse(path);

        List<ASNode> tempLists = new ArrayList<>();
        List<PathPerFloor> tempPaths = new ArrayList<>();
        int tempLastMap = -1; // Dummy value

        for (int i = 0; i < path.size(); i++) {
            if (i == 0)
                tempLastMap = path.get(i).mapId;

            if (path.get(i).mapId != tempLastMap) {
                PathPerFloor temp = new PathPerFloor();
                // z is level × verticalScale, so this recovers the level of the floor being left.
                temp.seq = (int) (path.get(i - 1).z / grid.verticalScale);
                temp.mapId = tempLastMap; // last floor -> pick from last entry in list
                // The first node on the new floor records the edge type used to enter it, which is
                // the edge that left the previous floor.
                temp.pathType = grid.getPathTypeById(path.get(i).usedEdgeTypeId);
                temp.points = new ASNode[tempLists.size()];
                // f and distance are running totals from the start, so cost and pixelDistance are
                // cumulative up to the end of this segment, not per floor.
                temp.cost = path.get(i - 1).f;
                temp.pixelDistance = path.get(i - 1).distance;

                if (mapCollection != null) {
                    temp.mmDistance = temp.pixelDistance * mapCollection.getById(temp.mapId).getMmPerPixel();
                }

                for (int j = 0; j < tempLists.size(); j++) {
                    ASNode s = tempLists.get(j);
                    // The clones keep the returned points unchanged when a later search resets the
                    // grid nodes.
                    temp.points[j] = s.clone();
                }
                tempPaths.add(temp);
                tempLists.clear();
            }

            tempLastMap = path.get(i).mapId;
            tempLists.add(path.get(i));


            // Closes the final segment; the i != 0 test skips it for a one-node route.
            if (i == path.size() - 1 && i != 0) {
                PathPerFloor temp = new PathPerFloor();
                temp.seq = (int) (path.get(i).z / grid.verticalScale);
                temp.mapId = tempLastMap; // last floor -> pick from last entry in list
                temp.pathType = grid.getPathTypeById(path.get(i).usedEdgeTypeId);
                temp.points = new ASNode[tempLists.size()];
                temp.cost = path.get(i).f;
                temp.pixelDistance = path.get(i).distance;

                if (mapCollection != null) {
                    temp.mmDistance = temp.pixelDistance * mapCollection.getById(temp.mapId).getMmPerPixel();
                }

                for (int j = 0; j < tempLists.size(); j++) {
                    ASNode s = tempLists.get(j);
                    temp.points[j] = s.clone();
                }
                tempPaths.add(temp);
            }
        }

        if (tempPaths.size() > 0) {
            PathPerFloor[] returnedPaths = new PathPerFloor[tempPaths.size()];
            returnedPaths = tempPaths.toArray(returnedPaths);
            return returnedPaths;
        }
       return null;
    }

    public MapCollection getMap() {
        return mapCollection;
    }

    /**
     * Checks only nodeA's own edge copies, so only blocking set at nodeA's end counts. The first
     * edge that lists nodeB decides; if no edge is shared, the answer is not blocked.
     */
    public boolean isEdgeBlockedBetweenNodes(ASNode nodeA, ASNode nodeB) {
        for (ASEdge e : nodeA.edges) {
            for (int i : e.nodes) {
                if (nodeB.id == i) {
                    return e.isBlocked();
                }
            }
        }
        return false;
    }

    public PathPerFloor[] search(int startNodeId, int endNodeId, int minimumAccessibilityId) {
        // Without this, g, visited, closed and parent values from an earlier search would carry
        // into this one.
        grid.reset();

        // An unknown start id gives null and throws at startNode.h; an unknown end id throws at
        // the first pop.
        ASNode startNode = grid.getNodeById(startNodeId);
        ASNode endNode = grid.getNodeById(endNodeId);

        PriorityBuffer heap = new PriorityBuffer(new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return Float.compare(((ASNode) lhs).f, ((ASNode) rhs).f);
            }
        });

        startNode.h = 0.0f;

        heap.add(startNode);

        while (heap.size() > 0) {
            ASNode currentNode = (ASNode) heap.remove();

            // The target is checked when it is popped, not when it is first relaxed, so a cheaper
            // route found in the meantime can still replace its parent.
            if (currentNode.id == endNode.id)
                return buildPath(currentNode, startNode);

            currentNode.closed = true;

            for (int j = 0, len = currentNode.neighbors.length; j < len; ++j) {
                Neighbor neighbor = currentNode.neighbors[j];
                ASNode neighborNode = grid.getNeighborNodeObject(neighbor.id);

                if (isEdgeBlockedBetweenNodes(currentNode, neighborNode)) {
                    continue;
                }

                // A neighbor is usable only when its accessibility value is at most
                // minimumAccessibilityId and it has not been closed.
                if (neighbor.accessibility <= minimumAccessibilityId && !neighborNode.closed) {
                    float gScore = currentNode.g + neighbor.cost;
                    boolean beenVisited = neighborNode.visited;
                    // distance adds up Neighbor distances along the same route as g, for buildPath
                    // to report.
                    float distanceScore = currentNode.distance + neighbor.distance;

                    if (!beenVisited || gScore < neighborNode.g) {
                        neighborNode.visited = true;
                        neighborNode.parent = currentNode;
                        neighborNode.h = 0.0f;
                        neighborNode.g = gScore;
                        neighborNode.f = gScore;
                        neighborNode.distance = distanceScore;
                        neighborNode.usedEdgeTypeId = neighbor.edgeTypeId;

                        if (!beenVisited) {
                            heap.add(neighborNode);
                        } else {
                            // The node's f changed while it sat in the heap, so it is removed and
                            // re-added to take its new position.
                            heap.remove(neighborNode);
                            heap.add(neighborNode);
                        }
                    }
                }
            }
        }

        // null when the target cannot be reached under the blocking and accessibility limits.
        return null;
    }

    /**
     * Same loop as search, but it stops at the first popped node in the target list, which is the
     * cheapest target to reach. Targets without nodes are ignored; if none remain, the whole
     * reachable graph is explored and null is returned. If the start is itself a target, it is
     * popped first and buildPath returns null.
     */
    public PathPerFloor[] searchInArray(int startNodeId, ArrayList<Waypoint> targetArray, int minimumAccessibilityId) {
        grid.reset();

        ASNode startNode = grid.getNodeById(startNodeId);
        ArrayList<ASNode> targetArrayToNode = grid.getNodesForIds(targetArray);
        PriorityBuffer heap = new PriorityBuffer(new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return Float.compare(((ASNode)lhs).f, ((ASNode)rhs).f);
            }
        });

        startNode.h = 0.0f;

        heap.add(startNode);

        while (heap.size() > 0) {
            ASNode currentNode = (ASNode) heap.remove();

            for(ASNode n : targetArrayToNode){
                if(n.id == currentNode.id)
                    return buildPath(currentNode, startNode);
            }
            currentNode.closed = true;

            for (int j = 0, len = currentNode.neighbors.length; j < len; ++j) {
                Neighbor neighbor = currentNode.neighbors[j];
                ASNode neighborNode = grid.getNeighborNodeObject(neighbor.id);

                if (isEdgeBlockedBetweenNodes(currentNode, neighborNode)) {
                    continue;
                }

                if (neighbor.accessibility <= minimumAccessibilityId && !neighborNode.closed) {
                    float gScore = currentNode.g + neighbor.cost;
                    boolean beenVisited = neighborNode.visited;
                    float distanceScore = currentNode.distance + neighbor.distance;

                    if (!beenVisited || gScore < neighborNode.g) {
                        neighborNode.visited = true;
                        neighborNode.parent = currentNode;
                        neighborNode.h = 0.0f;
                        neighborNode.g = gScore;
                        neighborNode.f = gScore;
                        neighborNode.distance = distanceScore;
                        neighborNode.usedEdgeTypeId = neighbor.edgeTypeId;

                        if (!beenVisited) {
                            heap.add(neighborNode);
                        } else {
                            heap.remove(neighborNode);
                            heap.add(neighborNode);
                        }
                    }
                }
            }
        }

        return null;
    }

    public void setMap(MapCollection mapCollection) {
        // Affects only paths built after this call.
        this.mapCollection = mapCollection;
    }

    /*
        Set the edge that shares between node A and B to be blocked or not.
     */
    public void shouldBlockEdgeBetweenNodes(ASNode nodeA, ASNode nodeB, boolean YES) {
        // Sets every edge in nodeA's list that includes nodeB, since the break leaves only the
        // inner loop. These are nodeA's copies, so only moves from nodeA to nodeB change; nodeB's
        // copies keep their state.
        for (ASEdge e : nodeA.edges) {
            for (int i : e.nodes) {
                if (nodeB.id == i) {
                    e.setBlocked(YES);
                    break;
                }
            }
        }
    }

    /*
        Set all of the connected edges entering passed in node N to be blocked or not.
    */
    public void shouldBlockEntryToNode(ASNode n, boolean YES) {
        // iterate through all of node N's edges, get the neighbor (other than N)
        // and set the edge between N and the neighbor.
        for (Neighbor neighbor : n.neighbors) {
            // Sets the copies held by each neighbor, which are the ones checked when a search
            // moves from that neighbor into n.
            ASNode neighborNode = grid.getNodeById(neighbor.id);

            for (ASEdge e : neighborNode.edges) {
                for (int i : e.nodes) {
                    if (i == n.id) {
                        e.setBlocked(YES);
                    }
                }
            }
        }
    }

    /*
          Set all of the connected edges leaving passed in node N to be blocked or not.
    */
    public void shouldBlockExitFromNode(ASNode n, boolean YES) {
        // Only n's own copies change, so moves out of n are affected while entry into n is not.
        for (ASEdge e : n.edges) {
            e.setBlocked(YES);
        }
    }
}

package com.zentario.jmapandroidsdk.kdTree;

import com.zentario.jmapandroidsdk.components.Waypoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A k-d tree over waypoint positions, each node carrying the element (destination, amenity or
 * path type) the waypoint belongs to. findNearest answers the node closest to a point;
 * getNodeByIndex then walks the nodes in order of distance from the last point searched (index 0
 * the nearest), answering null past the end.
 */
public class JKDTree {

    /** Tests a candidate node in findNearestForMuliDestination. */
    public interface isFoundWaypoint {
        boolean isFound(Node node);

        void onError(String message);
    }

    public static class Node {
        private final double[] coordinates;
        private Waypoint waypoint_;
        private Object searchElement_;
        Node left, right;

        public Node(double[] coordinates) {
            this.coordinates = coordinates;
        }

        public Node(Waypoint waypoint, Object searchElement, double[] coordinates) {
            this(coordinates);
            this.waypoint_ = waypoint;
            this.searchElement_ = searchElement;
        }

        public double[] getCoordinates() {
            return coordinates;
        }

        public Waypoint getWaypoint_() {
            return waypoint_;
        }

        public Object getSearchElement_() {
            return searchElement_;
        }

        double distanceSquared(Node other, int dimensions) {
            double sum = 0;
            for (int i = 0; i < dimensions; i++) {
                double d = coordinates[i] - other.coordinates[i];
                sum += d * d;
            }
            return sum;
        }
    }

    private final int dimensions;
    private final List<Node> nodes;
    private final Node root;
    private List<Node> byDistance = new ArrayList<>();

    public JKDTree(int dimensions, List<Node> nodes) {
        this.dimensions = dimensions;
        this.nodes = new ArrayList<>(nodes);
        this.root = build(new ArrayList<>(nodes), 0);
    }

    private Node build(List<Node> list, int depth) {
        if (list.isEmpty()) return null;
        final int axis = depth % dimensions;
        Collections.sort(list, new Comparator<Node>() {
            @Override
            public int compare(Node a, Node b) {
                return Double.compare(a.coordinates[axis], b.coordinates[axis]);
            }
        });
        int mid = list.size() / 2;
        Node node = list.get(mid);
        node.left = build(new ArrayList<>(list.subList(0, mid)), depth + 1);
        node.right = build(new ArrayList<>(list.subList(mid + 1, list.size())), depth + 1);
        return node;
    }

    /**
     * The node nearest the target. When ordered is true the nodes are also ranked by distance from
     * the target for getNodeByIndex.
     */
    public Node findNearest(Node target, boolean ordered) {
        if (ordered) rank(target);
        Node[] best = new Node[1];
        double[] bestDistance = {Double.MAX_VALUE};
        search(root, target, 0, best, bestDistance);
        return best[0];
    }

    private void search(Node node, Node target, int depth, Node[] best, double[] bestDistance) {
        if (node == null) return;
        double d = node.distanceSquared(target, dimensions);
        if (d < bestDistance[0]) {
            bestDistance[0] = d;
            best[0] = node;
        }
        int axis = depth % dimensions;
        double diff = target.coordinates[axis] - node.coordinates[axis];
        Node near = diff < 0 ? node.left : node.right;
        Node far = diff < 0 ? node.right : node.left;
        search(near, target, depth + 1, best, bestDistance);
        if (diff * diff < bestDistance[0]) search(far, target, depth + 1, best, bestDistance);
    }

    /** The nearest node the test accepts, trying nodes from nearest to farthest; null if none. */
    public Node findNearestForMuliDestination(Node target, boolean ordered, isFoundWaypoint test) {
        rank(target);
        for (Node node : byDistance)
            if (test.isFound(node)) return node;
        return null;
    }

    /** The index-th nearest node to the point last searched with ordering, or null. */
    public Node getNodeByIndex(int index) {
        return index >= 0 && index < byDistance.size() ? byDistance.get(index) : null;
    }

    private void rank(final Node target) {
        byDistance = new ArrayList<>(nodes);
        Collections.sort(byDistance, new Comparator<Node>() {
            @Override
            public int compare(Node a, Node b) {
                return Double.compare(a.distanceSquared(target, dimensions), b.distanceSquared(target, dimensions));
            }
        });
    }
}

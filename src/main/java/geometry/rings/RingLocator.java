/*
 * Builds an IntervalIndex over the rings of a geometry and derives a candidate point from it. The
 * constructor turns a lone LinearRing, or each polygon's rings from Q() and R(j), into IndexedRing
 * nodes that carry RingHole data or null. It keeps the non-null data as segments and fills the
 * index through IndexBuilder. When the index reports an interior, its point becomes interiorPoint;
 * hasInteriorPoint otherwise falls back to RingHole.highestPoint when keepAllRings is set, and
 * then to RingHole.lowestPoint. The static isInside and its helpers test one ring against another
 * with PointLocation and Intersections, without using any instance state.
 */
package geometry.rings;

import algorithm.Intersections;
import algorithm.PointLocation;
import algorithm.RingOrientation;

import indexing.IndexBuilder;
import indexing.IndexedNode;
import indexing.IndexedRing;

import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;

class RingLocator {

  private IntervalIndex index;
  /**
   * Holds the non-null RingHole data of the indexed rings, or null when no ring carried data or
   * nothing was built; the two point fallbacks read it.
   */
  private List segments = null;
  /**
   * Stays null unless the index reports an interior or a fallback stores a point.
   */
  private Coordinate interiorPoint = null;
  private boolean keepAllRings;

  public RingLocator(Geometry geometry, boolean keepAllRings) {
    this.keepAllRings = keepAllRings;

    buildIndex(geometry);
  }

  private void buildIndex(Geometry geometry) {
    // When G() holds, no index is built and index and segments stay null; hasIndexedPoint then
    // returns false, and getDepth and getIndexedPoint must not be called.
    if (geometry.G()) {
      return;
    }

    List rings = collectRings(geometry, keepAllRings);
    segments = nonNullData(rings);

    index = createIndex(rings);

    if (index.hasInterior()) {
      interiorPoint = index.interiorPoint();
    }
  }

  private IntervalIndex createIndex(List rings) {
    // The index gets the same keepAllRings setting, and the builder then adds every collected ring
    // to it in list order.
    IntervalIndex index = new IntervalIndex(keepAllRings);

    IndexBuilder builder = new IndexBuilder();
    builder.setIndex(index);
    builder.addRings(rings);

    return index;
  }

  private static IndexedNode toIndexedNode(LinearRing ring, RingHole data) {
    Coordinate[] coords = ring.u();
    if (org.locationtech.jts.geom.a_2.b(coords)) {
      coords = org.locationtech.jts.geom.a_2.g(coords);
    }
    return new IndexedRing(coords, data);
  }

  private static List collectRings(Geometry geometry, boolean keepAllRings) {
    List indexedRings = new ArrayList();

    // A lone LinearRing becomes a single node with null data, so segments ends up null and no
    // RingHole fallback exists for it.
    if (geometry instanceof LinearRing) {
      indexedRings.add(toIndexedNode((LinearRing) geometry, null));
      return indexedRings;
    }

    // Every object that geometry.x(i) returns for i below z() is cast to Polygon, so any other
    // type throws ClassCastException.
    for (int i = 0; i < geometry.z(); i++) {
      Polygon polygon = (Polygon) geometry.x(i);
      if (polygon.G()) {
        continue;
      }

      RingHole polygonExterior = null;
      // The ring from Q() carries data only when S() > 0 or keepAllRings is set; otherwise its
      // node holds null. The data of each R(j) ring links to this value, which may therefore be
      // null.
      if (polygon.S() > 0 || keepAllRings) {
        polygonExterior = new RingHole(polygon.Q());
      }

      indexedRings.add(toIndexedNode(polygon.Q(), polygonExterior));

      for (int j = 0; j < polygon.S(); j++) {
        LinearRing ring = polygon.R(j);
        if (ring.G()) {
          continue;
        }

        // j is the position among the R rings and still counts the rings that were skipped.
        RingHole data = new RingHole(ring, j, polygonExterior);
        indexedRings.add(toIndexedNode(ring, data));
      }
    }

    return indexedRings;
  }

  private static Coordinate findNextVertex(LinearRing ring, Coordinate p) {
    // First vertex after the start that differs from p
    Coordinate p2 = ring.Q(1);
    // The scan goes at most to index A() - 1, so if d(p) holds for every vertex checked, that last
    // vertex is returned anyway.
    for (int i = 1;
        p2.d(p) && i < ring.A() - 1;
        i++, p2 = ring.Q(i)) {
      // empty
    }

    return p2;
  }

  private static Coordinate findVertexAfter(Coordinate[] ring, int i, Coordinate p) {
    int next = i + 1;
    Coordinate next_v = ring[next];
    while (p.d(next_v)) {
      next = nextIndex(ring, next);
      next_v = ring[next];
    }

    return next_v;
  }

  private static Coordinate findVertexBefore(Coordinate[] ring, int i, Coordinate p) {
    int prev = i;
    Coordinate prev_v = ring[prev];
    while (p.d(prev_v)) {
      prev = previousIndex(ring, prev);
      prev_v = ring[prev];
    }

    return prev_v;
  }

  /**
   * Uses a temporary locator with keepAllRings false and returns null when it indexed nothing.
   */
  public static Coordinate findInteriorPoint(LinearRing ring) {
    RingLocator rl = new RingLocator(ring, false);
    if (rl.hasIndexedPoint()) {
      return rl.getIndexedPoint();
    }
    return null;
  }

  /**
   * Returns null rather than an empty list when no ring carries data; useMinimumPoint and
   * useMaximumPoint check for this.
   */
  private static List nonNullData(List rings) {
    List data = null;
    for (Object object : rings) {
      RingHole rho = (RingHole) ((IndexedNode) object).getData();
      if (rho != null) {
        if (data == null) {
          data = new ArrayList();
        }
        data.add(rho);
      }
    }

    return data;
  }

  private static int findSegmentIndex(Coordinate[] ring, Coordinate p) {
    // Returns the first i in array order for which isOnSegment accepts p, or -1 when none does.
    for (int i = 0; i < ring.length - 1; i++) {
      if (PointLocation.isOnSegment(p, ring[i], ring[i + 1])) {
        // If the segment vertex intersected is the end vertex,
        // return next index in order to find correct segment
        // for next checks.
        if (p.d(ring[i + 1])) {
          return i + 1;
        }
        return i;
      }
    }
    return -1;
  }

  private static boolean isSegmentInside(Coordinate start, Coordinate end, Coordinate[] ring) {
    int i = findSegmentIndex(ring, start);
    if (i < 0) {
      throw new IllegalArgumentException("Segment vertex does not intersect ring");
    }

    // left and right are the nearest vertices before and after the hit that fail start.d, found
    // with wraparound.
    Coordinate left = findVertexBefore(ring, i, start);
    Coordinate right = findVertexAfter(ring, i, start);

    // Neighbours are swapped on counter-clockwise rings
    if (RingOrientation.isCCW(ring)) {
      Coordinate swap = left;
      left = right;
      right = swap;
    }

    return Intersections.intersects(start, left, right, end);
  }

  public static boolean isInside(LinearRing inner, LinearRing outer) {
    // Only Q(0) and the vertex found after it are examined; the rest of inner is never tested.
    Coordinate p = inner.Q(0);
    Coordinate[] outerRing = outer.u();

    int location = PointLocation.locate(p, outerRing);

    // The first vertex lies outside the outer ring.
    if (location == 2) {
      return false;
    }

    // The first vertex lies inside the outer ring.
    if (location == 0) {
      return true;
    }

    // Otherwise check on which side the adjacent segment continues.
    Coordinate next = findNextVertex(inner, p);
    return isSegmentInside(p, next, outerRing);
  }

  /**
   * The last array element is treated as a repeat of the first and is never visited: with length
   * 5, index 3 steps to 0.
   */
  private static int nextIndex(Coordinate[] coords, int i) {
    if (i >= coords.length - 2) return 0;
    return i + 1;
  }

  /**
   * Index 0 wraps to length - 2, which also skips the last element: with length 5, index 0 steps
   * to 3.
   */
  private static int previousIndex(Coordinate[] coords, int i) {
    if (i == 0) {
      return coords.length - 2;
    }
    return i - 1;
  }

  /**
   * Does nothing when segments is null and leaves any earlier point in place.
   */
  public void useMinimumPoint() {
    if (segments != null) {
      interiorPoint = RingHole.lowestPoint(segments);
    }
  }

  public void useMaximumPoint() {
    if (segments != null) {
      interiorPoint = RingHole.highestPoint(segments);
    }
  }

  public Coordinate getInteriorPoint() {
    return interiorPoint;
  }

  /**
   * Needs the index from the constructor, which is null when buildIndex returned early.
   */
  public int getDepth() {
    return index.depth();
  }

  public Coordinate getIndexedPoint() {
    return index.indexedPoint();
  }

  public boolean hasIndexedPoint() {
    return index != null && index.hasIndexedPoint();
  }

  /**
   * This call may change state: it can overwrite interiorPoint, first with highestPoint when
   * keepAllRings is set and then with lowestPoint, and getInteriorPoint afterwards returns
   * whatever was stored.
   */
  public boolean hasInteriorPoint() {
    if (interiorPoint != null) {
      return true;
    }

    if (keepAllRings) {
      useMaximumPoint();

      if (interiorPoint != null) {
        return true;
      }
    }

    useMinimumPoint();

    return interiorPoint != null;
  }

}

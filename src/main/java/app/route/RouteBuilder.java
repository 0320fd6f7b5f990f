/*
 * Turns per-floor A* paths into ordered turn-by-turn instructions, and describes what lies in a
 * view cone around a point on a map. buildDirections slides a three-waypoint window along each
 * floor's nodes, merges straight stretches into the next turn's distance, and adds a floor-change
 * step between floors and an arrival step at the end. computeRoute collects shape segments near
 * the origin and keeps the one crossing the forward line first, plus those with a clear sight line
 * inside the cone. It returns distance-sorted entries and the icons whose sight lines are not
 * blocked by those segments. Both public methods read venue, building and map-view data through
 * the controller; the geometry helpers treat each polyline as the chord between its first and last
 * point.
 */
package app.route;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import com.zentario.jmapandroidsdk.astar.ASNode;
import com.zentario.jmapandroidsdk.astar.PathPerFloor;
import com.zentario.jmapandroidsdk.collections.MapCollection;
import com.zentario.jmapandroidsdk.collections.WaypointCollection;
import com.zentario.jmapandroidsdk.components.Floor;
import com.zentario.jmapandroidsdk.components.Map;
import com.zentario.jmapandroidsdk.components.Waypoint;
import com.zentario.jmapandroidsdk.jcontroller.JController;
import com.zentario.jmapandroidsdk.rendering_engine.MapLayer;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JIconDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JShapeDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import navigation.TurnInstruction;
import navigation.TurnInstructionBuilder;
import navigation.TurnSegment;

import metadata.InstructionMetadata;
import metadata.MetadataEntry;
import metadata.PathRequest;
import metadata.PoiMarker;

/**
 * Takes an array of {@link PathPerFloor} and generates {@link TurnInstruction }
 */
public class RouteBuilder {

    /**
     * Created once in the constructor with a back-reference to this builder; buildDirections
     * passes every non-forward TurnSegment and the final arrival segment through it.
     */
    private TurnInstructionBuilder stepBuilder;

    private JController controller;

    /**
     * Passed unchanged to every TurnSegment built here; nothing in this class changes it after
     * construction.
     */
    private int margin = 20;

    /**
     * The controller may be null for buildDirections, which then returns an empty array, but
     * computeRoute dereferences it directly and so needs a non-null controller.
     */
    public RouteBuilder(JController controller) {
        this.controller = controller;
        this.stepBuilder = new TurnInstructionBuilder(this, controller);
        //default surrounding layer definition
        this.stepBuilder.addSurroundingDefinition("Units");
    }

    /**
     * The comparison is inclusive: with center (0,0) and radius 5, the point (3,4) is exactly 5
     * away and counts as within.
     */
    private boolean isWithinRadius(PointF centerPoint, float radius, PointF testPoint) {
        return (float) Math.sqrt((testPoint.x - centerPoint.x) * (testPoint.x - centerPoint.x) + (testPoint.y - centerPoint.y) * (testPoint.y - centerPoint.y)) <= radius;
    }

    private float distance(PointF a, PointF b) {
        return (float) Math.sqrt((b.x - a.x) * (b.x - a.x) + (b.y - a.y) * (b.y - a.y));
    }

    /**
     * Only the first and last points of the list are used, so intermediate vertices are ignored.
     * The closest point on that chord is written into the caller's result object, and its distance
     * is returned. Example: chord (0,0)-(10,0) and point (5,3) give u = 50/100 = 0.5, so result is
     * (5,0) and the return is 3.
     */
    private float distanceToPolyline(PointF point, ArrayList segment, PointF result) {
        PointF start = (PointF) segment.get(0);
        PointF end = (PointF) segment.get(segment.size() - 1);

        float len = distance(start, end);
        // A zero-length chord would divide by zero below, so the end point alone serves as the
        // closest point.
        if (len == 0.0) {
            result.set(end.x, end.y);
            return distance(point, end);
        }

        float x1 = start.x, y1 = start.y, x2 = end.x, y2 = end.y,
                x3 = point.x, y3 = point.y;

        // u is the projection parameter along start to end, 0 at start and 1 at end; outside that
        // range the nearer endpoint is the closest point, so the result is clamped to the chord.
        float u = ((x3 - x1) * (x2 - x1) + (y3 - y1) * (y2 - y1)) / (len * len);
        if (u < 0.0) {
            result.set(x1, y1);
            return distance(point, start);
        }
        if (u > 1.0) {
            result.set(x2, y2);
            return distance(point, end);
        }
        PointF projection = new PointF(x1 + u * (x2 - x1), y1 + u * (y2 - y1));
        result.set(projection.x, projection.y);
        return distance(point, projection);
    }

    /**
     * Returns true if either endpoint lies within the circle, or if the segment enters and leaves
     * it. This lets a long segment whose endpoints are both outside still count when it passes
     * through the circle.
     */
    private boolean segmentIntersectsCircle(PointF a, PointF b, PointF circleCenter, float radius) {
        boolean startWithin = isWithinRadius(circleCenter, radius, a);
        boolean endWithin = isWithinRadius(circleCenter, radius, b);
        if (startWithin || endWithin) {
            return true;
        }

        PointF abSegment = new PointF(b.x - a.x, b.y - a.y);
        PointF acSegment = new PointF(a.x - circleCenter.x, a.y - circleCenter.y);

        // Solves |a + mu*(b - a) - center|^2 = r^2 for mu. A negative discriminant means the
        // infinite line misses the circle, and a root in [0,1] means the crossing lies on the
        // segment itself. If a equals b, A and B are 0, both roots become NaN, every comparison
        // fails and the result is false.
        float A = dot(abSegment, abSegment);
        float B = 2 * dot(acSegment, abSegment);
        float C = dot(acSegment, acSegment) - radius * radius;
        float D = B * B - 4 * A * C;

        if (D < 0) {
            return false;
        } else {
            float sqrtD = (float) Math.sqrt(D);
            float mu1 = (-B - sqrtD) / (2 * A);
            float mu2 = (-B + sqrtD) / (2 * A);
            if ((mu1 >= 0 && mu1 <= 1) || (mu2 >= 0 && mu2 <= 1)) {
                return true;
            }
        }
        return false;
    }

    private float dot(PointF a, PointF b) {
        return a.x * b.x + a.y * b.y;
    }

    /**
     * Intersects the chords first-to-last of both lists and returns the crossing point, or null.
     * Example: (0,0)-(10,0) against (5,-5)-(5,5) gives denom 100, s = 0.5 and t = 0.5, so the
     * result is (5,0).
     */
    private PointF segmentIntersection(ArrayList p, ArrayList p2) {
        PointF p0 = (PointF) p.get(0), p1 = (PointF) p.get(p.size() - 1);
        PointF p0_x = new PointF(p0.x, p0.y), p1_x = new PointF(p1.x, p1.y);

        PointF p2_x = (PointF) p2.get(0), p3_x = (PointF) p2.get(p2.size() - 1);
        PointF p2_x2 = new PointF(p2_x.x, p2_x.y), p3_x2 = new PointF(p3_x.x, p3_x.y);

        float s1_x, s1_y, s2_x, s2_y, s, t;
        s1_x = p1_x.x - p0_x.x;
        s1_y = p1_x.y - p0_x.y;
        s2_x = p3_x2.x - p2_x2.x;
        s2_y = p3_x2.y - p2_x2.y;

        float denom = (-s2_x * s1_y + s1_x * s2_y);
        // A zero denominator means the chords are parallel or collinear; both cases return null,
        // even when collinear chords overlap.
        if (denom == 0) {
            return null;
        }

        // s is the parameter along the second chord and t along the first; both bounds are
        // inclusive, so chords that only touch at an endpoint still report a crossing.
        s = (-s1_y * (p0_x.x - p2_x2.x) + s1_x * (p0_x.y - p2_x2.y)) / denom;
        t = (s2_x * (p0_x.y - p2_x2.y) - s2_y * (p0_x.x - p2_x2.x)) / denom;

        if (s >= 0 && s <= 1 && t >= 0 && t <= 1) {
            return new PointF(p0_x.x + (t * s1_x), p0_x.y + (t * s1_y));
        }

        return null; // No collision
    }

    /**
     * Returns a - b wrapped to the shorter way round the circle, as a signed value. Examples:
     * a=30, b=50 gives -20; a=10, b=350 gives 360-350+10 = 20; a=350, b=10 gives -20; equal inputs
     * give 0.
     */
    private float angleDelta(float a, float b) {
        float diffA = b - a;
        if (Math.abs(diffA) > 180) {
            if (b > a) {
                diffA = (float) Math.abs(360.0 - b + a);
            } else if (b < a) {
                diffA = -Math.abs(360.0F - a + b);
            } else {
                diffA = 0;
            }
        } else if (b > a) {
            diffA = -diffA;
        } else if (b < a) {
            diffA = a - b;
        } else {
            diffA = 0;
        }
        return diffA;
    }

    /**
     * Measures the direction from a to b in degrees, counter-clockwise from +x with y flipped, as
     * on a y-down screen. Traced examples for b - a: (0,-1) gives 90, (-1,0) gives 180 and (0,1)
     * gives 270. For (1,0), dy is 0, so it takes the second branch and yields 360, not 0.
     */
    private float bearing(PointF a, PointF b) {
        PointF difference = new PointF(b.x - a.x, b.y - a.y);
        double angle;
        if (difference.y < 0) {
            angle = Math.atan2(-difference.y, difference.x);
        } else {
            angle = Math.atan2(difference.y, -difference.x) + Math.PI;
        }
        return (float) (angle * (180 / Math.PI));
    }


    /**
     * Generates an array of multi-floor directions grouped into {@link TurnInstruction} objects.
     * @param paths Array of {@link PathPerFloor}.
     * @return Array of {@link TurnInstruction} objects.
     */
    public TurnInstruction[] buildDirections(PathPerFloor[] paths) {
        // Steps are appended in path order: turns for each floor, then a floor change, and finally
        // one arrival step.
        ArrayList<TurnInstruction> steps = new ArrayList<>();
        if (controller != null) {
            MapCollection mapCollection = controller.getActiveVenue().getMaps();

            for (int i = 0; i < paths.length; i++) {
                PathPerFloor currFloorPath = paths[i];
                Map currFloorMap = mapCollection.getById(currFloorPath.mapId);
                WaypointCollection waypoints = currFloorMap.getWaypoints();
                // The anchor is the waypoint of the last node on this floor. It is the completion
                // point of a floor change or the end of the final segment.
                Waypoint currFloorAnchor = waypoints.getById(currFloorPath.points[(currFloorPath.points.length - 1)].id);
                ASNode[] nodes = currFloorPath.points;
                // Declared inside the floor loop, so straight distance never carries across a
                // floor change.
                float continuousDistance = 0;

                // The window a,b,c moves one node at a time, and the last two iterations have no c
                // and are skipped. A floor with n nodes yields n-2 windows. A window with an
                // unknown waypoint id is also skipped without adding any distance.
                for (int j = 0; j < paths[i].points.length; j++) {
                    Waypoint a = currFloorMap.getWaypoints().getById(paths[i].points[j].id);
                    Waypoint b = (j + 1 < nodes.length) ? currFloorMap.getWaypoints().getById(paths[i].points[j + 1].id) : null;
                    Waypoint c = (j + 2 < nodes.length) ? currFloorMap.getWaypoints().getById(paths[i].points[j + 2].id) : null;
                    if (a != null && b != null && c != null) {
                        TurnSegment segment = new TurnSegment(a, b, c, margin);
                        // For a turn, the straight distance gathered since the previous turn is
                        // added to the step's own distance. Example: forward edges of 30 and 40,
                        // then a turn whose step reports 25, give 95.
                        if (!segment.computeDirection().equalsIgnoreCase("Forward")) {
                            TurnInstruction step = stepBuilder.buildInstruction(segment);
                            step.setPixelDistance(step.getPixelDistance() + continuousDistance);
                            float initBearing = bearing(new PointF(a.getCoordinates()[0].floatValue(), a.getCoordinates()[1].floatValue()),
                                    new PointF(b.getCoordinates()[0].floatValue(), b.getCoordinates()[1].floatValue()));

                            float nextBearing = bearing(new PointF(a.getCoordinates()[0].floatValue(), a.getCoordinates()[1].floatValue()),
                                    new PointF(c.getCoordinates()[0].floatValue(), c.getCoordinates()[1].floatValue()));

                            // Both bearings are taken from a, toward b and toward c. Example: a to
                            // b at 90 and a to c at 60 give angleDelta(90, 60) = 30.
                            float turnAngleDelta = angleDelta(initBearing, nextBearing);
                            step.setTurnReferenceAngle(turnAngleDelta);

                            continuousDistance = 0;
                            steps.add(step);
                        } else {
                            // Only the a-b edge is added here; the b-c edge is counted when the
                            // window moves forward.
                            float distance = distance(new PointF(a.getCoordinates()[0].floatValue(), a.getCoordinates()[1].floatValue()),
                                    new PointF(b.getCoordinates()[0].floatValue(), b.getCoordinates()[1].floatValue()));
                            continuousDistance += distance;
                        }
                    }
                }
                // Every floor but the last ends with a floor-change step. Both floors are looked
                // up through the current building by their maps.
                if (i < paths.length - 1) {
                    Map currMap = mapCollection.getById(paths[i].mapId);
                    Map nextMap = mapCollection.getById(paths[i + 1].mapId);
                    String pathName = paths[i].pathType.getName();
                    Floor currFloor = controller.getCurrentBuilding().getFloors().getByMap(currMap);
                    Floor nextFloor = controller.getCurrentBuilding().getFloors().getByMap(nextMap);

                    TurnInstruction floorChangeStepHolder = new TurnInstruction();
                    // "up" only when the next level is strictly higher, so equal levels give
                    // "down". The text reads, for example, "Take the <path name> up to <next floor
                    // name>". No pixel distance or reference angle is set on this step.
                    floorChangeStepHolder.setDirection((nextFloor.getLevel() > currFloor.getLevel()) ? "up" : "down");
                    String text = "Take the " + pathName + " " + floorChangeStepHolder.getDirection() + " to " + nextFloor.getName();
                    floorChangeStepHolder.setText(text);
                    floorChangeStepHolder.setCompletionPoint(currFloorAnchor);
                    floorChangeStepHolder.setPathType(paths[i].pathType);
                    floorChangeStepHolder.setNextFloor(nextFloor);

                    steps.add(floorChangeStepHolder);
                } else {
                    // A one-node last floor gives a single arrival step at that waypoint with zero
                    // distance and angle.
                    if (nodes.length < 2) {
                        Waypoint a = currFloorMap.getWaypoints().getById(paths[i].points[0].id);
                        TurnSegment segment = new TurnSegment(a, null, null, margin);
                        TurnInstruction step = stepBuilder.buildInstruction(segment);
                        step.setTurnReferenceAngle(0f);
                        step.setPixelDistance(0);
                        steps.add(step);
                    } else {
                        // Otherwise the arrival step runs from the second-to-last node to the
                        // anchor. Its reference angle comes from TurnSegment.computeBearing, not
                        // from angleDelta, and it absorbs any straight distance still pending.
                        Waypoint a = currFloorMap.getWaypoints().getById(paths[i].points[paths[i].points.length - 2].id);
                        TurnSegment segment = new TurnSegment(a, currFloorAnchor, null, margin);
                        TurnInstruction step = stepBuilder.buildInstruction(segment);
                        step.setTurnReferenceAngle(TurnSegment.computeBearing(a, currFloorAnchor));
                        step.setPixelDistance(step.getPixelDistance() + continuousDistance);
                        steps.add(step);
                    }
                }
            }

        }
        return steps.toArray(new TurnInstruction[steps.size()]);

    }

    /**
     * Generates surrounding metadata for the request's origin and heading.
     *
     * @param request Contains necessary data that is used to calculate metadata.
     * @return Returns {@link InstructionMetadata} object.
     */
    public InstructionMetadata computeRoute(PathRequest request) {
        //cone params
        float leftLimitAngle = request.getHeading() - request.getLeftAngle();
        // The forward point lies at radius along the heading, using raw map coordinates.
        // forwardBearing then converts it through bearing(), so later angle deltas use bearing()'s
        // convention. Example: origin (10,10), radius 100 and heading 0 give a forward point of
        // (110,10) and a forwardBearing of 360.
        float forwardX = (float) (request.getOrigin().x + request.getRadius() * Math.cos(request.getHeading() * Math.PI / 180));
        float forwardY = (float) (request.getOrigin().y + request.getRadius() * Math.sin(request.getHeading() * Math.PI / 180));
        float rightLimitAngle = request.getHeading() + request.getRightAngle();
        float forwardBearing = bearing(request.getOrigin(), new PointF(forwardX, forwardY));

        InstructionMetadata metadata = new InstructionMetadata();

        //note: all the angles received and used in this method 0 degree is EAST (rather than the usual NORTH being 0)
        PointF originPt = request.getOrigin();
        float radius = request.getRadius();
        // polyMap groups qualifying segments under their layer name or under "Obstacles".
        // drawableMap links a segment only when it is in an allowed layer. ArrayList keys hash by
        // content, so two segments with the same points share one key.
        HashMap<String, ArrayList> polyMap = new HashMap<>();
        HashMap<ArrayList, JShapeDrawable> drawableMap = new HashMap<>();
        ArrayList<String> activeLayers = new ArrayList<String>();
        activeLayers.addAll(request.getAllowedLayers());
        // Allowed layers are scanned first, then obstacle layers; a name in both lists is scanned
        // twice.
        activeLayers.addAll(request.getObstacleLayers());
        //get all polylines intersecting origin circle
        ArrayList<PointF> cone = new ArrayList<>();
        for (String layerName : activeLayers) {
            JShapeDrawable[] shapeDrawables = controller.getShapesInLayer(layerName, request.getMap());
            // The side limits sit at heading - leftAngle and heading + rightAngle. Example:
            // heading 90, left 30 and right 45 put them at 60 and 135.
            float limL = (float) (request.getOrigin().x + request.getRadius() * Math.cos(leftLimitAngle * Math.PI / 180));
            float limLY = (float) (request.getOrigin().y + request.getRadius() * Math.sin(leftLimitAngle * Math.PI / 180));
            float limR = (float) (request.getOrigin().x + request.getRadius() * Math.cos(rightLimitAngle * Math.PI / 180));
            float limRY = (float) (request.getOrigin().y + request.getRadius() * Math.sin(rightLimitAngle * Math.PI / 180));
            // The same triangle-fan cone is rebuilt for every layer, and only its bounding box is
            // used here. The cone list is filled on the first layer only and later becomes the POI
            // region; with no active layers it stays empty.
            Path path = new Path();
            //build cone path
            PointF center = new PointF(request.getOrigin().x, request.getOrigin().y);
            path.moveTo(center.x, center.y);
            PointF leftLimit = new PointF(limL, limLY);
            path.lineTo(leftLimit.x, leftLimit.y);
            PointF forwardPoint = new PointF(forwardX, forwardY);
            path.lineTo(forwardPoint.x, forwardPoint.y);
            PointF rightLimit = new PointF(limR, limRY);
            path.lineTo(rightLimit.x, rightLimit.y);
            path.close();
            if (cone.size() < 1) {
                cone.add(request.getOrigin());
                cone.add(new PointF(limL, limLY));
                cone.add(new PointF(forwardX, forwardY));
                cone.add(new PointF(limR, limRY));
            }
            RectF boundedRegion = new RectF();
            path.computeBounds(boundedRegion, true);
            for (JShapeDrawable shapeDrawable : shapeDrawables) {
                if (shapeDrawable.getBounds().intersect(boundedRegion)) {
                    ArrayList<ArrayList<PointF>> polylines = shapeDrawable.getSegments();
                    for (ArrayList<PointF> segment : polylines) {
                        // Only the segment's endpoints are tested, and against the full circle
                        // around the origin, not the cone, so segments behind the origin can still
                        // qualify.
                        boolean intersectsRadius = segmentIntersectsCircle(segment.get(0), segment.get(segment.size() - 1), originPt, radius);
                        if (intersectsRadius) {
                            //check if the shape is in the allowed layers
                            if (shapeDrawable.getClassName().equalsIgnoreCase(layerName) &&
                                    request.getAllowedLayers().contains(shapeDrawable.getClassName())) {
                                // A segment goes under its layer name only when its drawable's
                                // class name matches the layer being scanned and that class is
                                // allowed. Anything else goes under "Obstacles" with no drawable.
                                // It can still block sight lines but never yields an entry.
                                ArrayList<ArrayList<PointF>> polyFields = polyMap.get(layerName);
                                if (polyFields != null) {
                                    polyFields.add(segment);
                                } else {
                                    polyFields = new ArrayList<>();
                                    polyFields.add(segment);
                                }
                                polyMap.put(layerName, polyFields);
                                drawableMap.put(segment, shapeDrawable);
                            } else {
                                //this lumps polylines that aren't in the approved layers together, which can result in false collisions
                                ArrayList<ArrayList<PointF>> polyFields = polyMap.get("Obstacles");
                                if (polyFields != null) {
                                    polyFields.add(segment);
                                } else {
                                    polyFields = new ArrayList<>();
                                    polyFields.add(segment);
                                }
                                polyMap.put("Obstacles", polyFields);
                            }
                        }
                    }
                }
            }
        }

        //find the nearest polyline crossing the forward line
        ArrayList<ArrayList> baseIntersections = new ArrayList<>();
        // The forward line runs from the origin to the forward point. Both passes below test
        // segments against it.
        ArrayList<PointF> segment = new ArrayList<>();
        ArrayList<PointF> nearestPoly = null;
        float marginalDist = Float.MAX_VALUE;
        segment.add(request.getOrigin());
        segment.add(new PointF(forwardX, forwardY));

        // The segment whose chord crosses the forward line closest to the origin becomes
        // nearestPoly; obstacles compete too. On equal distances the first one seen wins, and
        // HashMap iteration order is not fixed.
        for (String key : polyMap.keySet()) {
            ArrayList<ArrayList<PointF>> polyFields = polyMap.get(key);
            for (ArrayList<PointF> polygon : polyFields) {
                PointF interesect = segmentIntersection(segment, polygon);
                if (interesect != null) {
                    float dist = distance(interesect, request.getOrigin());
                    if (dist < marginalDist) {
                        marginalDist = dist;
                        nearestPoly = polygon;
                    }
                }
            }
        }

        Path segmentPath = new Path();
        segmentPath.moveTo(request.getOrigin().x, request.getOrigin().y);
        segmentPath.lineTo(forwardX, forwardY);
        ArrayList<MetadataEntry> entries = new ArrayList<>();

        // Each drawable yields at most one entry, taken from the first of its segments that
        // qualifies. Segments without a drawable never match an entry, because entries always hold
        // one.
        for (String key : polyMap.keySet()) {
            ArrayList<ArrayList<PointF>> polyFields = polyMap.get(key);
            for (ArrayList<PointF> polygon : polyFields) {
                JShapeDrawable drawable = drawableMap.get(polygon);
                Boolean prevEntry = false;
                for (MetadataEntry entry : entries) {
                    if (entry.getDrawable() == drawable) {
                        prevEntry = true;
                        break;
                    }
                }
                if (!prevEntry) {
                    // equals compares list contents. The nearest segment always joins
                    // baseIntersections, even with no drawable, so it still blocks POI sight
                    // lines.
                    if (nearestPoly != null && nearestPoly.equals(polygon)) {
                        baseIntersections.add(polygon);
                        if (drawable != null) {
                            MetadataEntry entry = new MetadataEntry();
                            entry.setDrawable(drawable);
                            entry.setClassName(drawable.getClassName());
                            PointF nearestPt = new PointF();
                            // The distance is measured to the closest point on the segment's
                            // chord. The angle is angleDelta(forwardBearing, bearing to that
                            // point).
                            entry.setDistance(distanceToPolyline(request.getOrigin(), polygon, nearestPt));
                            float bearing = bearing(request.getOrigin(), nearestPt);
                            float angle = angleDelta(forwardBearing, bearing);
                            entry.setAngle(angle);
                            entries.add(entry);
                        }
                    } else {
                        // A segment is in view if either endpoint's delta from the forward bearing
                        // is inside the matching half angle. Negative deltas are checked against
                        // leftAngle and positive ones against rightAngle, strictly. With leftAngle
                        // 30, -20 qualifies and -30 does not; a delta of exactly 0 never
                        // qualifies.
                        float a1 = bearing(request.getOrigin(), polygon.get(0));
                        float a2 = bearing(request.getOrigin(), polygon.get(polygon.size() - 1));
                        float deltaA1 = angleDelta(forwardBearing, a1);
                        float deltaA2 = angleDelta(forwardBearing, a2);
                        boolean withinHalfFOV = false;
                        if (deltaA1 < 0 && Math.abs(deltaA1) < request.getLeftAngle()) {
                            withinHalfFOV = true;
                        }
                        if (deltaA1 > 0 && Math.abs(deltaA1) < request.getRightAngle()) {
                            withinHalfFOV = true;
                        }
                        if (deltaA2 < 0 && Math.abs(deltaA2) < request.getLeftAngle()) {
                            withinHalfFOV = true;
                        }
                        if (deltaA2 > 0 && Math.abs(deltaA2) < request.getRightAngle()) {
                            withinHalfFOV = true;
                        }
                        if (withinHalfFOV) {
                            // Every vertex is tried in order, not just the endpoints. The first
                            // vertex with an unobstructed line from the origin accepts the
                            // segment, and the loop then stops.
                            for (PointF init : polygon) {
                                ArrayList<PointF> line = new ArrayList<>();
                                line.add(request.getOrigin());
                                line.add(init);
                                boolean isClear = true;
                                for (String otherKey : polyMap.keySet()) {
                                    ArrayList<ArrayList<PointF>> polyFields2 = polyMap.get(otherKey);
                                    for (ArrayList<PointF> polyline : polyFields2) {
                                        // The skip is by reference, so another list with the same
                                        // points is still tested as a blocker.
                                        if (polyline == polygon) {
                                            continue;
                                        }
                                        PointF p = segmentIntersection(line, polyline);
                                        //the polygon in question will often cause a collision at the vertex
                                        //ceiling the values solved to resolve this [ceilings will be > than actual point]
                                        if (p != null && !(new PointF((float) Math.ceil(p.x), (float) Math.ceil(p.y)))
                                                .equals(new PointF((float) Math.ceil(init.x), (float) Math.ceil(init.y)))) {
                                            // Example of the ceiling test: vertex (3.2, 4.7) and
                                            // crossing (3.9, 4.1) both round up to (4,5), so they
                                            // count as the same point and do not block.
                                            isClear = false;
                                        }
                                        if (!isClear) {
                                            break;
                                        }
                                    }
                                    if (!isClear) {
                                        break;
                                    }
                                }
                                if (isClear) {
                                    // An accepted segment also blocks POI sight lines, whether or
                                    // not it has a drawable.
                                    baseIntersections.add(polygon);
                                    if (drawable != null) {
                                        boolean duplicate = false;
                                        for (MetadataEntry entry : entries) {
                                            if (entry.getDrawable() == drawable) {
                                                duplicate = true;
                                                break;
                                            }
                                        }
                                        if (!duplicate) {
                                            MetadataEntry entry = new MetadataEntry();
                                            entry.setDrawable(drawable);
                                            entry.setClassName(drawable.getClassName());
                                            PointF nearestPt = new PointF();
                                            entry.setDistance(distanceToPolyline(request.getOrigin(), polygon, nearestPt));
                                            float bearing = bearing(request.getOrigin(), nearestPt);
                                            float angle = angleDelta(forwardBearing, bearing);
                                            entry.setAngle(angle);
                                            entries.add(entry);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            //add intersections marginal to the forward bearing with a direct linear unobstructed path to the origin
        }

        // Entries are sorted nearest first; Collections.sort is stable, so equal distances keep
        // insertion order.
        Collections.sort(entries, new Comparator<MetadataEntry>() {
            @Override
            public int compare(MetadataEntry a, MetadataEntry b) {
                Float a1 = a.getDistance();
                Float a2 = b.getDistance();
                return a1.compareTo(a2);
            }
        });
        metadata.setEntries(entries.toArray(new MetadataEntry[entries.size()]));

        // The polygon is origin, left limit, forward point, right limit. When no layer was scanned
        // the path stays empty, so no icon falls inside it.
        Path path = new Path();
        if(cone.size() > 0) {
            PointF f = cone.get(0);
            path.moveTo(f.x, f.y);

            for (int h = 1; h < cone.size(); h++) {
                f = cone.get(h);
                path.lineTo(f.x, f.y);
            }
            path.close();
        }

        //get all the POI in the related polygon
        ArrayList<PoiMarker> poiEntries = new ArrayList<>();

        //icons are taken from the map view's layers
        ArrayList<JIconDrawable> iconDrawables = new ArrayList<>();
        // Icons come from the current map drawable's layers named in the allowed list; a layer
        // name it lacks adds nothing.
        for (String title : request.getAllowedLayers()) {
            ArrayList<JIconDrawable> icons = new ArrayList<>();
            MapLayer layer = controller.getMapView().getCurrentMapDrawable().getMapLayer(title);
            if(layer != null) {
                icons.addAll(new ArrayList(Arrays.asList(layer.getIconDrawables())));
            }
            iconDrawables.addAll(icons);
        }

        for (JIconDrawable drawable : iconDrawables) {
            // Icons whose waypoint id is not on the request's map are skipped.
            Waypoint wp = request.getMap().getWaypoints().getById(drawable.getWaypointId());
            if(wp != null) {
                PointF iconPoint = new PointF(wp.getCoordinates()[0].floatValue(), wp.getCoordinates()[1].floatValue());
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                Region region = new Region();
                // The cone's region is clipped to its integer-truncated bounds, and the icon point
                // is truncated before the test. An icon at (99.9, 50.2) is tested as (99,50).
                region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
                if (region.contains((int) iconPoint.x, (int) iconPoint.y)) {
                    ArrayList<PointF> sightLine = new ArrayList<>();
                    sightLine.add(request.getOrigin());
                    sightLine.add(iconPoint);
                    boolean isClear = true;
                    // Any chord in baseIntersections that the sight line crosses or touches hides
                    // the icon, because segmentIntersection accepts endpoint contact.
                    for (ArrayList segment2 : baseIntersections) {
                        PointF crossing = segmentIntersection(sightLine, segment2);
                        if (crossing != null) {
                            isClear = false;
                            break;
                        }
                    }
                    if (isClear) {
                        PoiMarker marker = new PoiMarker();
                        marker.setDrawable(drawable);
                        marker.setClassName(drawable.getClassName());
                        float bearing = bearing(request.getOrigin(), iconPoint);
                        // The forward bearing is recomputed here from the same forward point, so
                        // it equals forwardBearing.
                        float angle = angleDelta(bearing(request.getOrigin(), new PointF(forwardX, forwardY)), bearing);
                        marker.setAngle(angle);
                        float distance = distance(request.getOrigin(), iconPoint);
                        marker.setDistance(distance);
                        poiEntries.add(marker);
                    }
                }
            }
        }

        // Markers are sorted nearest first, the same way as the entries.
        Collections.sort(poiEntries, new Comparator<PoiMarker>() {
            @Override
            public int compare(PoiMarker a, PoiMarker b) {
                Float a1 = a.getDistance();
                Float a2 = b.getDistance();
                return a1.compareTo(a2);
            }
        });
        metadata.setPoiMarkers(poiEntries.toArray(new PoiMarker[poiEntries.size()]));
        return metadata;
    }
}

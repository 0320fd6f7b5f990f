package com.zentario.jmapandroidsdk.jcontroller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;
import android.util.Log;
import android.view.View;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.zentario.jmapandroidsdk.astar.ASGrid;
import com.zentario.jmapandroidsdk.astar.ASNode;
import com.zentario.jmapandroidsdk.astar.PathPerFloor;
import com.zentario.jmapandroidsdk.components.ActiveVenue;
import com.zentario.jmapandroidsdk.components.Floor;
import com.zentario.jmapandroidsdk.components.Map;
import com.zentario.jmapandroidsdk.components.Waypoint;
import com.zentario.jmapandroidsdk.jcore.JMemoryManager;
import com.zentario.jmapandroidsdk.main.Utilities;
import com.zentario.jmapandroidsdk.rendering_engine.MapLayer;
import com.zentario.jmapandroidsdk.rendering_engine.MapView;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JBitmapDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JShapeDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JTextDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JWayfindDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.moving_objects.MovingObject;
import com.zentario.jmapandroidsdk.rendering_engine.quadtree.ClusterManager;
import com.zentario.jmapandroidsdk.styles.JStyle;
import com.zentario.jmapandroidsdk.styles.JStyleConfig;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Observers are notified when a moving object is placed. The drawing flag and cluster manager are
 * static, so all instances share them.
 */
public class JController extends Observable implements Serializable {

    /* Objects */
    private final Context context;

    private ActiveVenue activeVenue;
    private Floor currentFloor;

    private ASGrid grid;

    private JStyleConfig styleConfig;

    /**
     * Holds "PathPerFloors" and "Style" for rewayfinding. clearWayfindingPath empties it.
     */
    private HashMap<String, Object> attributes;

    private final StyleRegistry drawableProvider;

    private MapDrawable currentMapDrawable;

    private final List<MapDrawable> mapDrawables;

    private static AtomicBoolean drawingInProgress;

    private static ClusterManager<JTextDrawable> clusterManager;

    public interface OnMapParsedCallback {
        public void onMapParsed(MapDrawable map);
        public void onError(String errorMessage);
    }

    /**
     * Replaces each floor's points with a shortcut path that keeps clear of shapes in the avoided
     * layers, then recomputes its distances in place. A null array returns null. Floors with no
     * points, or with an unknown map, are left unchanged. avoidLayers must not be null.
     */
    private PathPerFloor[] simplifyPath(PathPerFloor[] pathPerFloors, String[] avoidLayers) {
        if (pathPerFloors == null) return null;

        for (PathPerFloor pathPerFloor : pathPerFloors) {
            if (pathPerFloor.points.length == 0) continue;

            ASNode first = pathPerFloor.points[0];
            ASNode previous = pathPerFloor.points[pathPerFloor.points.length - 1];

            // Map per floor
            Map selectedMap = activeVenue.getMaps().getById(pathPerFloor.mapId);
            if (selectedMap == null) continue;

            ArrayList<JShapeDrawable> components = new ArrayList<>();
            ArrayList <ArrayList<ASNode[]>> pathGraph = new ArrayList<>();

            RectF pathBounds = new RectF((float) pathPerFloor.points[0].x,
                    (float)pathPerFloor.points[0].y, 0, 0);

            for (ASNode point : pathPerFloor.points) {
                pathBounds.union((float)point.x, (float)point.y);
            }

            // Only shapes that fall within the path's bounding box are tested, which keeps the
            // segment checks to nearby obstacles.
            for (String layer : avoidLayers) {
                for (JShapeDrawable shape : this.getShapesInLayer(layer, selectedMap)) {
                    if (shape.isWithinBounds(pathBounds)) {
                        components.add(shape);
                    }
                }
            }

            ArrayList<ASNode> pathList = new ArrayList<>(Arrays.asList(pathPerFloor.points));
            for (int i = 0; i < pathList.size(); i++) {
                ASNode source = pathList.get(i);

                // Collect the segments from the source to every later point that cross no obstacle
                List<ASNode> outside = pathList.subList(i, pathList.size());
                ArrayList<ASNode[]> onlyOutsidePaths = new ArrayList<>();
                boolean intersectionFound = false;

                for (ASNode destination : outside) {
                    PointF a = source.asPointF();
                    PointF b = destination.asPointF();
                    PointF[] path = {a, b};

                    // Check if path crosses obstacle
                    intersectionFound = false;
                    for (JShapeDrawable component : components) {
                        ArrayList<PointF> intersections = component.getIntersectingSegments(path);
                        // A segment that meets an obstacle outline at only one point still counts
                        // as clear. Two or more crossings mean it passes through the shape.
                        if (intersections.size() > 1) {
                            intersectionFound = true;
                            break;
                        }
                    }

                    if (!intersectionFound) {
                        onlyOutsidePaths.add(new ASNode[] {source, destination});
                    }
                }

                if (onlyOutsidePaths.size() > 0) {
                    pathGraph.add(onlyOutsidePaths);
                }
            }

            ArrayList<ASNode> finalWaypoints = new ArrayList<>();
            // Rebuild the path backwards from its last point. Each step jumps to the earliest
            // point that has a clear straight line to the current one. For example, if A-D is
            // clear in A,B,C,D, the floor path becomes A,D.
            ASNode current = previous;

            finalWaypoints.add(current);

            do {
                ASNode[] path = findSegmentEndingAt(current, pathGraph);
                if (path != null) {
                    current = path[0];
                    finalWaypoints.add(0, current);
                }
            } while (current != first);

            pathPerFloor.points = finalWaypoints.toArray(new ASNode[finalWaypoints.size()]);

            float distance = 0;
            for (int i = 0; i < pathPerFloor.points.length - 1; i++) {
                distance += Utilities.distanceBetweenPoints(
                       pathPerFloor.points[i].asPointF(),
                       pathPerFloor.points[i + 1].asPointF()
                );
            }


            pathPerFloor.pixelDistance = distance;
            // For example, 200 px at 2.5 mm per pixel gives 500 mm.
            pathPerFloor.mmDistance = distance * selectedMap.getMmPerPixel();
        }

        return pathPerFloors;
    }

    /**
     * Groups are scanned in source order, so the first match starts at the earliest point and
     * gives the longest clear shortcut. Nodes are compared by identity, not by equality.
     */
    private ASNode[] findSegmentEndingAt(ASNode node, ArrayList <ArrayList<ASNode[]>> graph) {
        for (int i = 0; i < graph.size(); i++) {
            ArrayList<ASNode[]> path = graph.get(i);

            for (int j = 0; j < path.size(); j++) {
                ASNode[] fragment = path.get(j);
                if (fragment[1] == node) {
                    return fragment;
                }
            }
        }

        return null;
    }

    /**
     * Builds a style from the config only when the caller passed none. A stroke width of 0 keeps
     * the default width. The line is drawn on every map drawable whose id matches the floor's map.
     */
    private void drawFloorPath(PathPerFloor pathPerFloor, JStyle style, boolean isAlternative) {
        ASNode[] path = pathPerFloor.points;
        PointF[] points = new PointF[path.length];

        int i = 0;
        for (ASNode node : path) {
            points[i++] = new PointF((float) node.x, (float) node.y);
        }

        if (styleConfig != null && styleConfig.pathStyle != null && style == null) {
            style = new JStyle();

            String stroke = styleConfig.pathStyle.stroke;
            if (stroke != null) {
                style.setColor(Color.parseColor(stroke));
            }

            float strokeWidth = styleConfig.pathStyle.strokeWidth;
            if (strokeWidth != 0) {
                style.setStrokeWidth(strokeWidth);
            }
        }

        // Find the selectedMap for this line
        for (MapDrawable drawable : mapDrawables) {
            if (drawable.getId() != pathPerFloor.mapId) continue;

            if (isAlternative) {
                setStyleDefaults(style);
            } else {
                ignoreStyle(style);
            }

            JWayfindDrawable drawable1 = new JWayfindDrawable(points, style);
            MapLayer wayfindLayer;

            // Main paths go to "Wayfind-Layer" with id 0. Alternatives go to
            // "Alternative-Wayfind-Layer" with id 1.
            if (!isAlternative) {
                wayfindLayer = drawable.getMapLayer("Wayfind-Layer");
                drawable1.setId(0);
                wayfindLayer.addComponent(drawable1);
            } else {
                wayfindLayer = drawable.getMapLayer("Alternative-Wayfind-Layer");
                drawable1.setId(1);
                wayfindLayer.addComponent(drawable1);
            }
        }
    }

    /**
     * A null or empty layer name falls back to "Components". The component is added to the layer
     * only after its map has been parsed.
     */
    private synchronized void placeComponentOnMap(final Object component, final Map map, final PointF point, final String layerName) {
        if (component == null || map == null || point == null) return;

        String targetLayer = layerName != null && !layerName.isEmpty() ? layerName : "Components";

        if (component instanceof JTextDrawable) {
            JTextDrawable textDrawable = (JTextDrawable) component;
            Rect textBounds = new Rect();
            textDrawable.getStyle().getTextBounds(textDrawable.getText(), 0, textDrawable.getText().length(), textBounds);
            float componentWidth = textBounds.right - textBounds.left;
            float componentHeight = textBounds.bottom - textBounds.top;

            // Centres the text box on the point. For example, 40x10 text at (100,50) gets bounds
            // (80,45,120,55).
            textDrawable.setBounds(new RectF(point.x - componentWidth / 2,
                    point.y - componentHeight / 2, point.x + componentWidth / 2,
                    point.y + componentHeight / 2));
        }

        if (component instanceof JDrawable) {
            ((JDrawable)component).setX(point.x);
            ((JDrawable)component).setY(point.y);
        }

        // Moving Object ?
        if (component instanceof MovingObject) {
            ((MovingObject) component).setLayerName(layerName);
            ((MovingObject) component).setMapId(map.getId());
            ((MovingObject) component).setPosition(point);

            // Update view
            this.setChanged();
            // Observers receive the moving object itself as the argument.
            this.notifyObservers(component);
        } else if (component instanceof View) {
            // Anchors the view at its bottom centre. For example, a 30x20 view at (100,50) is laid
            // out at (85,30,115,50).
            View view = (View) component;
            // Set it's position. We have to measure, then reset it's position.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The first pass finds the natural size. This pass fixes the view at exactly that
            // size.
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
            view.layout((int) point.x - (view.getMeasuredWidth()/2), (int) point.y - view.getMeasuredHeight(),
                    (int) point.x + (view.getMeasuredWidth()/2), (int) point.y);

        }

        parseMap(map, new OnMapParsedCallback() {
            @Override
            public void onMapParsed(MapDrawable map) {
                // Create layer for each component
                MapLayer layer = map.getMapLayer(targetLayer);
                if (layer == null) {
                    layer = new MapLayer(targetLayer);
                    map.addMapLayer(layer);
                }

                layer.addComponent(component);

                addBufferToRedraw(); // Apply text edits
            }

            @Override
            public void onError(String errorMessage) {
                Log.e("JMap Error", errorMessage);
            }
        });
    }

    /**
     * Reads the stored path and style before clearWayfindingPath empties the attributes, so this
     * order must stay. The destination is the last node of the last floor. The new route keeps the
     * old accessibility and obstacles.
     */
    private void rewayfindFromCoordinates(PointF coordinate, Map selectedMap) {
        PathPerFloor[] paths = (PathPerFloor[]) attributes.get("PathPerFloors");
        JStyle style = (JStyle) attributes.get("Style");

        if (paths == null) return;

        PathPerFloor destinationPath = paths[paths.length - 1];
        ASNode destinationNode = destinationPath.points[destinationPath.points.length - 1];
        Map destinationMap = activeVenue.getMaps().getById(destinationPath.mapId);
        Waypoint destination = destinationMap.getWaypoints().getById(destinationNode.id);
        if (destination == null) return;

        Waypoint origin = getActiveVenue().getClosestWaypointToCoordinatesOnMap(coordinate, selectedMap);
        if (origin == null) return;

        this.clearWayfindingPath();
        this.drawWayfindingPath(this.wayfindBetweenWaypoints(origin, destination, destinationPath.accessibility, destinationPath.obstacles), style);
    }

    /**
     * Animates to fromPoint, then continues with the next node. At the end of a floor it moves to
     * the first point of the next floor. It stops after the last point of the last floor. indexOf
     * returns the first equal entry.
     */
    private void animateAlongFloors(final MovingObject object, final ASNode fromPoint, final PathPerFloor path, final PathPerFloor[] paths) {
        final int typeIndex = Arrays.asList(path.points).indexOf(fromPoint);
        final int pathIndex = Arrays.asList(paths).indexOf(path);

        object.animateTo(new PointF((float)fromPoint.x, (float) fromPoint.y), new MovingObject.MovingObjectCallback() {
            @Override
            public void onLocationChanged(PointF currentLocation) {

            }

            @Override
            public void onAnimationComplete(PointF location) {
                int finalPathIndex;
                int finalTypeIndex;

                if (typeIndex + 1 >= path.points.length) {
                    if (pathIndex + 1 >= paths.length) {
                        return; // We have reached our destination
                    }

                    // When the next floor is on another map, the object is re-added on that map at
                    // its current position.
                    if (paths[pathIndex + 1].mapId != object.getMapId()) {
                        removeMovingObject(object);
                        Map map = activeVenue.getMaps().getById(paths[pathIndex + 1].mapId);
                        if (map == null) {
                            return;
                        }
                        addMovingObject(object, map, object.getPosition(), object.getLayerName());
                    }

                    finalPathIndex = pathIndex + 1;
                    finalTypeIndex = 0;
                } else {
                    finalPathIndex = pathIndex; // We have more nodes (on this floor) to go through
                    finalTypeIndex = typeIndex + 1;
                }

                animateAlongFloors(object, paths[finalPathIndex].points[finalTypeIndex], paths[finalPathIndex], paths);
            }
        });
    }

    private MapDrawable getMapDrawableById(int id) {
        for (MapDrawable drawable : mapDrawables) {
            if (id == drawable.getId()) {
                return drawable;
            }
        }

        return null;
    }

    /**
     * Case-insensitive substring match; returns 0 when there is no match. With "Coffee Shop" (11
     * chars) and word "coffee" at index 0, the score is 2 + 1 + 6/11, about 3.55. Key is the field
     * name compared against the keywords.
     */
    private static float scoreWaypointMatch(String name, String key, String word, String[] keywords) {
        if (name == null) {
            return 0;
        }

        String nameLc = name.toLowerCase();
        String wordLc = word.toLowerCase();

        int index = nameLc.indexOf(wordLc);
        if (index < 0) {
            return 0;
        }

        // Start with a default score
        float score = (index == 0) ? 2 : 1;

        // Add a score based on how close the term is to the beginning of the string
        score += 1.0F - (float) index / nameLc.length();

        // Add a score based on the ratio of how the length of the matched term to that of the string
        score += (float) wordLc.length() / nameLc.length();

        // Both bonuses are added once per keyword. With two keywords, a prefix match gains 2.
        for (String keyword : keywords) {
            // Add an extra score if the key is in the keywords list
            if (key.equalsIgnoreCase(keyword)) {
                score += 1;
            }

            if (index == 0) {
                score += 1;
            }
        }

        return score;
    }

    /**
     * Returns degrees in [0, 360) measured from start to end. For example, dx 0 and dy -1 gives
     * -90, which becomes 270. Missing input returns 0, which is also a valid angle.
     */
    public static float getAngle(Waypoint start, Waypoint end) {
        if (start == null || start.getCoordinates() == null || end == null || end.getCoordinates() == null) return 0;

        Double[] startCoords = start.getCoordinates();
        Double[] endCoords = end.getCoordinates();

        double dx = endCoords[0].floatValue() - startCoords[0].floatValue();
        double dy = endCoords[1].floatValue() - startCoords[1].floatValue();

        double ret = Math.toDegrees(Math.atan2(dy, dx));
        if (ret < 0) {
            ret = 360 + ret;
        }

        return (float) ret;
    }

    /**
     * Only requests a redraw when no draw is in progress.
     */
    public static void addBufferToRedraw() {
        if (!drawingInProgress.get()) {
            MapView.toSetMapDrawables = true;
            MapView.toDraw = true;
        }
    }

    public static ClusterManager getClusterManager() {
        return clusterManager;
    }

    /**
     * Searches only the fields declared on each element's own class. It sums match scores over
     * String fields, String arrays and Strings held in collections. Elements scoring 0 are
     * dropped. The rest are ranked highest first, and at most plafond (default 3) are returned.
     */
    public static Object[] getObjectsInArrayByString(final Object[] arr, String key, String[] keywords, Integer plafond) {
        if (arr == null || arr.length == 0 || key == null || key.trim().isEmpty()) return new Object[0];

        key = key.trim();

        if (keywords == null) {
            keywords = new String[0];
        }

        class ScoredObject {
            public Float score;
            public Object object;

            ScoredObject(float score, Object object) {
                this.score = score;
                this.object = object;
            }
        };

        List<ScoredObject> scoredObjs = new ArrayList<>();

        for (Object o : arr) {
            Field[] oFields = o.getClass().getDeclaredFields();
            float score = 0;
            for (Field f : oFields) {
                try {
                    boolean wasAccessible = f.isAccessible();
                    f.setAccessible(true);
                    Object val = f.get(o);

                    if (val instanceof Collection<?>) {
                        Collection<?> temp = (Collection<?>) val;

                        for (Object obj : temp) {
                            if (obj instanceof String) {
                                String str = (String) obj;
                                score += scoreWaypointMatch(str, f.getName(), key, keywords);
                            }
                        }
                    } else if (f.getType().isArray() && f.getType().getComponentType() == String.class) {
                        String[] temp = (String[]) val;

                        if (temp != null) {
                            for (String s : temp) {
                                score += scoreWaypointMatch(s, f.getName(), key, keywords);
                            }
                        }
                    } else if (f.getType() == String.class) {
                        String temp = (String) val;

                        score += scoreWaypointMatch(temp, f.getName(), key, keywords);
                    }

                    // Restores the field's previous accessibility after reading it.
                    f.setAccessible(wasAccessible);
                } catch (IllegalAccessException e) {
                    Log.e("JMap Error", "Illegal Access: " + e.getMessage());
                }
            }

            if (score > 0) {
                scoredObjs.add(new ScoredObject(score, o));
            }
        }

        // The sort is stable, so equal scores keep their array order.
        Collections.sort(scoredObjs, new Comparator<ScoredObject>() {
            @Override
            public int compare(ScoredObject s1, ScoredObject s2) {
                return s2.score.compareTo(s1.score);
            }
        });

        int len = scoredObjs.size();
        int preferred = 3;

        if (plafond != null) {
            preferred = plafond;
        }

        // Use length of the array, unless it's too big...
        int total = preferred <= len ? preferred : len;
        List<Object> objects = new ArrayList<>();

        for (ScoredObject scoredObject : scoredObjs.subList(0, total)) {
            objects.add(scoredObject.object);
        }

        return objects.toArray();
    }

    /**
     * Needs a rendering map view and an "LBox" layer on the current map. Places the image at the
     * centre of the first lbox piece whose id matches one of the unit's ids, then returns, so one
     * image is added per call. A parse failure is logged and the next match is tried.
     */
    public synchronized void addImageToUnit(final String image, final JShapeDrawable drawable) {
        if (image == null || drawable == null) return;
        if (getMapView() == null) return; // Map is not rendering

        MapLayer lboxLayer = currentMapDrawable.getMapLayer("LBox");
        if (lboxLayer == null) return; // Must have a lbox layer

        MapLayer imagesLayer = currentMapDrawable.getMapLayer("Image-Unit-Labels");
        if (imagesLayer == null) {
            imagesLayer = new MapLayer("Image-Unit-Labels");
            currentMapDrawable.addMapLayer(imagesLayer);
        }

        Integer[] unitIds = (Integer[]) drawable.getMetaData("waypoint-unit");

        // Loop through all pieces that forms this unit
        for (JShapeDrawable lboxDrawable : lboxLayer.getShapeDrawables()) {
            Integer[] lboxIds = (Integer[]) lboxDrawable.getMetaData("waypoint-lbox");
            if (unitIds == null || lboxIds == null) continue;

            // Loop through all units that we have
            for (int unitId : unitIds) {
                for (int lboxId : lboxIds) {
                    if (unitId != lboxId) continue;

                    try {
                        float lboxX = lboxDrawable.getX() + lboxDrawable.getWidth() / 2.0F;
                        float lboxY = lboxDrawable.getY() + lboxDrawable.getHeight() / 2.0F;

                        // Make sure that we don't add two separate drawables to the same place
                        for (JDrawable imageDrawable : imagesLayer.getBitmapDrawables()) {
                            // Replaces any image already centred at the same spot.
                            if (imageDrawable.getX() != lboxX || imageDrawable.getY() != lboxY) continue;

                            imagesLayer.removeComponent(imageDrawable);
                            break;
                        }

                        SVG svg = SVG.getFromString(image);
                        Picture pic = svg.renderToPicture();
                        PictureDrawable svgDrawable = new PictureDrawable(pic);

                        // The size is scaled down by the quality factor. For example, a 200x100
                        // SVG with factor 2 becomes a 100x50 bitmap.
                        int width = svgDrawable.getIntrinsicWidth() / JMemoryManager.getInstance().getQualityFactor();
                        int height = svgDrawable.getIntrinsicHeight() / JMemoryManager.getInstance().getQualityFactor();

                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);

                        float svgWidth = svgDrawable.getIntrinsicWidth() / JMemoryManager.getInstance().getQualityFactor();
                        float svgHeight = svgDrawable.getIntrinsicHeight() / JMemoryManager.getInstance().getQualityFactor();

                        RectF picBounds = new RectF(0, 0, svgWidth, svgHeight);
                        canvas.drawPicture(svgDrawable.getPicture(), picBounds);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 0, stream);

                        JBitmapDrawable imageDrawable = new JBitmapDrawable(bitmap);
                        imageDrawable.setMetaData("waypoint-unit", new Integer[] {unitId});
                        imageDrawable.setMetaData("lbox-shape", new JShapeDrawable[] {lboxDrawable});

                        imageDrawable.setX(lboxX);
                        imageDrawable.setY(lboxY);

                        imagesLayer.addComponent(imageDrawable);
                        return;
                    } catch (SVGParseException ex) {
                        Log.e("JMap Error", ex.toString());
                    }

                }
            }
        }
    }

    /* Accessors */
    public void addMapDrawable(MapDrawable map) {
        mapDrawables.add(map);
    }

    /* Public Methods */

    public synchronized void addMovingObject(MovingObject object, Map map, PointF objectPosition, String layerName) {
        if (object == null || map == null || objectPosition == null || layerName == null) return;

        placeComponentOnMap(object, map, objectPosition, layerName);
    }

    /**
     * Waypoint ids are used as grid node ids.
     */
    public void blockEntryToWaypoint(Waypoint waypoint) {
        buildSearch().shouldBlockEntryToNode(grid.getNodeById(waypoint.id), true);
    }

    public void blockExitFromWaypoint(Waypoint waypoint) {
        buildSearch().shouldBlockExitFromNode(grid.getNodeById(waypoint.id), true);
    }

    public void blockPathBetweenWaypoints(Waypoint waypoint1, Waypoint waypoint2) {
        buildSearch().shouldBlockEdgeBetweenNodes(grid.getNodeById(waypoint1.id), grid.getNodeById(waypoint2.id), true);
    }

    public void clearMapDrawables() {
        mapDrawables.clear();
    }

    /**
     * Empties both wayfinding layers on every map and stops interaction with the alternative
     * layer. It also drops the stored path and style, so rewayfinding after this returns early.
     */
    public synchronized void clearWayfindingPath() {
        for (MapDrawable drawable : mapDrawables) {
            drawable.getMapLayer("Wayfind-Layer").clearAll();
            drawable.getMapLayer("Alternative-Wayfind-Layer").clearAll();

            addBufferToRedraw();
        }

        disableLayerInteractivity("Alternative-Wayfind-Layer");

        attributes.clear();
    }

}

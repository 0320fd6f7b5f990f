package com.zentario.jmapandroidsdk.jcontroller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.zentario.jmapandroidsdk.astar.ASGrid;
import com.zentario.jmapandroidsdk.astar.ASNode;
import com.zentario.jmapandroidsdk.astar.ASSearch;
import com.zentario.jmapandroidsdk.astar.PathPerFloor;
import com.zentario.jmapandroidsdk.components.ActiveVenue;
import com.zentario.jmapandroidsdk.components.Amenity;
import com.zentario.jmapandroidsdk.components.Building;
import com.zentario.jmapandroidsdk.components.Destination;
import com.zentario.jmapandroidsdk.components.Floor;
import com.zentario.jmapandroidsdk.components.Map;
import com.zentario.jmapandroidsdk.components.PathType;
import com.zentario.jmapandroidsdk.components.Waypoint;
import com.zentario.jmapandroidsdk.rendering_engine.MapLayer;
import com.zentario.jmapandroidsdk.rendering_engine.Stage;
import com.zentario.jmapandroidsdk.rendering_engine.Transform;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JShapeDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JTextDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JWayfindDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.quadtree.ClusterManager;
import com.zentario.jmapandroidsdk.styles.JIconStyle;
import com.zentario.jmapandroidsdk.styles.JStyle;
import com.zentario.jmapandroidsdk.styles.JStyleConfig;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import analytics.AnalyticsManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import com.zentario.jmapandroidsdk.analytics_kit.AnalyticsEvent;
import com.zentario.jmapandroidsdk.analytics_kit.Data;
import com.zentario.jmapandroidsdk.main.PathMetaData;
import com.zentario.jmapandroidsdk.main.Utilities;
import com.zentario.jmapandroidsdk.rendering_engine.MapView;
import com.zentario.jmapandroidsdk.rendering_engine.MapViewOptions;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JIconDrawable;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.PictureDrawable;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.zentario.jmapandroidsdk.components.Location;
import com.zentario.jmapandroidsdk.components.MapLabel;
import com.zentario.jmapandroidsdk.components.MapLabelInstance;
import com.zentario.jmapandroidsdk.jcore.JMemoryManager;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JBitmapDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.parsers.JMapParser;
import com.zentario.jmapandroidsdk.styles.DefaultStyleManager;
import java.io.IOException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;
import android.util.SparseBooleanArray;
import com.zentario.jmapandroidsdk.components.BaseModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zentario.jmapandroidsdk.astar.Neighbor;
import java.util.HashSet;
import java.util.Set;
import com.zentario.jmapandroidsdk.rendering_engine.moving_objects.MovingObject;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import android.graphics.Region;
import android.view.MotionEvent;
import com.zentario.jmapandroidsdk.main.PointD;
import com.zentario.jmapandroidsdk.astar.Point;
import com.zentario.jmapandroidsdk.rendering_engine.moving_objects.UserLocation;
import java.util.TreeMap;


/**
 * Controller that manages all the notable objects of the library and provides an api to the activity.
 */
public class JController extends Observable implements Serializable {

    private static final String TAG = "JController";

    /**
     * Static, so every JController shares one cluster manager. Each constructor call replaces it
     * with one bound to the newest controller.
     */
    private static ClusterManager<JTextDrawable> clusterManager;
    /**
     * Static and shared by all controllers. Each drawing task in drawMissingMapDrawables sets it, and it
     * is cleared only after every task of that call has finished.
     */
    private static AtomicBoolean drawingInProgress = new AtomicBoolean(false);

    private final StyleRegistry drawableProvider;
    private final List<MapDrawable> mapDrawables;
    private final Context context;

    private ArrayList<Typeface> typefaces;

    private MapDrawable currentMapDrawable;
    private Building currentBuilding;
    private Floor currentFloor;
    private Map currentMap;

    // Lock for synchronizing drawing states
    private final Object drawLock = new Object();
    private boolean drawLocked = false;
    private boolean mapChanging;

    private float minScale;
    private float maxScale;
    private boolean defaultTemplatePending;

    private ActiveVenue activeVenue;
    private Stage stage;
    private ASGrid grid;
    private ASSearch search;

    private JStyleConfig styleConfig;

    private HashMap<String, Object> attributes;

    /**
     * Class constructor.
     *
     * @param context     The application context.
     * @param activeVenue The active venue object which encapsulates the map entities,
     *                    destinations, style information and amenities.
     */
    public JController(Context context, ActiveVenue activeVenue) {
        this(context, activeVenue, null);
    }

    /**
     * Class constructor.
     *
     * @param context     The application context.
     * @param activeVenue The active venue object which encapsulates the map entities,
     *                    destinations, style information and amenities.
     * @param stage       The stage the maps are drawn on.
     */
    public JController(Context context, ActiveVenue activeVenue, Stage stage) {
        this.context = context;
        this.activeVenue = activeVenue;
        this.stage = stage;
        // Copy-on-write, so loops such as the one in swapWayfindLayers iterate a snapshot. They
        // never throw ConcurrentModificationException when another thread changes the list
        // meanwhile.
        mapDrawables = new CopyOnWriteArrayList<>();
        drawableProvider = new StyleRegistry();
        // Overwrites the static cluster manager held for any earlier controller.
        clusterManager = new ClusterManager<>(context, this);
        defaultTemplatePending = true;
        // Default zoom range: 0.6 to 2.0.
        minScale = 0.6f;
        maxScale = 2.0f;
        this.attributes = new HashMap<>();
    }

    /**
     * Retrieves the wayfinding path between two waypoints, searching at most 100 floors.
     *
     * @param base        The starting {@link Waypoint}
     * @param destination The destination {@link Waypoint}
     * @return The paths per floor between the two waypoints.
     */
    public synchronized PathPerFloor[] wayfindBetweenWaypoints(Waypoint base, Waypoint destination) {
        // Caps the search at 100 floors and passes null for the last argument.
        return wayfindBetweenWaypoints(base, destination, 100, null);
    }

    /**
     * Classifies a turn angle in degrees, with a dead band of threshold on each side. && binds
     * tighter than ||, so each branch is one range test or one wrap-around test. With threshold
     * 30, 90 gives Right and -90 gives Left. 30 and -30 give Forward, because both bounds are
     * inclusive. 150 and 170 give UTurn. Past ±210 the angle wraps, so -215 gives Right and 215
     * gives Left. -200 is caught by no range and falls to UTurn.
     */
    private String getTurnDirection(float angle, int threshold) {
        if (angle > threshold && angle < 180 - threshold || angle < -180 - threshold) {
            // RIGHT TURN
            return RIGHT;
        } else if (angle < 0 - threshold && angle > threshold - 180 || angle > threshold + 180) {
            // LEFT TURN
            return LEFT;
        } else if (angle >= 0 - threshold && angle <= threshold) {
            // FORWARD
            return FORWARD;
        } else {
            // UTURN
            return UTURN;
        }
    }

    private void setStyleDefaults(JStyle defaultStyle) {
    }

    private void applyBaseStyle(JStyle style) {
    }

    /**
     * Collects the nodes of all the given floor paths into a single list.
     *
     * @param floors The paths per floor
     * @return All the nodes of the paths, in order
     */
    private ArrayList<ASNode> collectPathNodes(PathPerFloor[] floors) {
        // Nodes keep floor order, then point order within each floor. An empty array gives an
        // empty list.
        ArrayList<ASNode> nodes = new ArrayList<>();
        for (PathPerFloor floor : floors) {
            nodes.addAll(Arrays.asList(floor.points));
        }
        return nodes;
    }

    /**
     * Groups the nodes of the given floor paths by map id, each keyed by node id.
     *
     * @param floors The paths per floor
     * @return The nodes of each map, keyed by node id
     */
    private HashMap<Integer, HashMap<Integer, ASNode>> groupPathNodesByMap(PathPerFloor[] floors) {
        // Floors that share a mapId merge into one map of nodes. When a node id repeats, the node
        // from the later floor replaces the earlier one.
        HashMap<Integer, HashMap<Integer, ASNode>> nodesByMap = new HashMap<>();
        for (PathPerFloor floor : floors) {
            HashMap<Integer, ASNode> nodesById = new HashMap<>();
            for (ASNode node : floor.points) {
                nodesById.put(node.id, node);
            }
            if (nodesByMap.containsKey(floor.mapId)) {
                HashMap<Integer, ASNode> existingNodes = nodesByMap.get(floor.mapId);
                // A mapId key that is present but mapped to null is left as is, and that floor's
                // nodes are dropped.
                if (existingNodes != null) {
                    existingNodes.putAll(nodesById);
                    nodesByMap.put(floor.mapId, existingNodes);
                }
            } else {
                nodesByMap.put(floor.mapId, nodesById);
            }
        }
        return nodesByMap;
    }

    /**
     * Clears the unused state styles of every registered style set.
     */
    private void resetDrawableCallbacks() {
        SparseArray<StyleSet> styleSet = drawableProvider.getStyleSets();
        // Walks by index with keyAt, so every entry is visited whatever its keys are. The active
        // style is dropped when the set is not selected, and the selected style when it is not
        // pressed.
        for (int child0 = 0; child0 < styleSet.size(); child0++) {
            StyleSet styleObject = styleSet.get(styleSet.keyAt(child0));

            if (!styleObject.isSelected()) {
                styleObject.setActiveStyle(null);
            }

            if (!styleObject.isPressed()) {
                styleObject.setSelectedStyle(null);
            }
        }
    }

    /**
     * Draws, in parallel, every map of the {@link ActiveVenue} that has no {@link MapDrawable} yet
     * and waits until all of them are done.
     *
     * @return All the MapDrawables of this controller.
     */
    private synchronized MapDrawable[] drawMissingMapDrawables() {

        // Create FixedThreadPool executor with processors equal to max available
        ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        // Starts with no permits. Each task releases one, even when its drawing throws, and
        // acquire(tasks) below waits for all of them. With no new maps, tasks stays 0 and
        // acquire(0) returns at once.
        final Semaphore semaphore = new Semaphore(0);

        int tasks = 0;

        if (activeVenue.getMaps() != null) {
            for (Map map : activeVenue.getMaps().getAll()) {
                // Only draw maps that have not been loaded yet
                if (isDrawableNotLoaded(map.id)) {
                    tasks += 1;
                    // Final local so the anonymous Runnable can capture it.
                    final Map mapCopy = map;

                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            drawingInProgress.set(true);
                            try {
                                drawMapLayers(mapCopy);
                            } finally {
                                semaphore.release();
                            }
                        }
                    });
                }
            }
        }

        try {
            // On interruption the list is returned as it stands, possibly without maps still being
            // drawn, and drawingInProgress stays set.
            semaphore.acquire(tasks);
            drawingInProgress.set(false);
            // Every task has released by now, so shutdownNow interrupts nothing still working. It
            // only frees the pool threads.
            executor.shutdownNow();
        } catch (InterruptedException e) {
            Log.i("JMap Error", e.toString());
        }

        // Returns every drawable the controller holds, including ones drawn by earlier calls, not
        // just those drawn here.
        return mapDrawables.toArray(new MapDrawable[mapDrawables.size()]);
    }

    private void initTypefaces() {
        // Double-brace initialisation creates an anonymous ArrayList subclass. addTextToUnit
        // applies a configured font family only when Typeface.create yields one of these five.
        // typefaces is null until this runs, and that check reads it.
        typefaces = new ArrayList<Typeface>() {
            {
                add(Typeface.MONOSPACE);
                add(Typeface.DEFAULT);
                add(Typeface.DEFAULT_BOLD);
                add(Typeface.SANS_SERIF);
                add(Typeface.SERIF);
            }
        };
    }

    /**
     * Swaps the contents of the wayfinding layer and the alternative wayfinding layer of every map,
     * restyling the moved paths to match their new layer.
     */
    private void swapWayfindLayers() {
        for (MapDrawable mapDrawable : mapDrawables) {
            MapLayer alternateWayfindLayer = mapDrawable.getMapLayer("Alternative-Wayfind-Layer");
            MapLayer wayfindLayer = mapDrawable.getMapLayer("Wayfind-Layer");

            if (alternateWayfindLayer != null && wayfindLayer != null) {
                JWayfindDrawable[] alternatePaths = alternateWayfindLayer.getWayfindDrawables();
                // Both arrays are read before the layers are cleared below. The loops then move
                // their elements across.
                JWayfindDrawable[] wayfindPaths = wayfindLayer.getWayfindDrawables();

                // When both layers are empty, nothing is cleared or restyled.
                if (alternatePaths.length > 0 || wayfindPaths.length > 0) {
                    // Clear all the wayfinding drawable arrays
                    alternateWayfindLayer.clearWayfindDrawables();
                    wayfindLayer.clearWayfindDrawables();

                    // Swap the contents of the wayfinding drawables
                    for (JWayfindDrawable alternateWayfindPath : wayfindPaths) {
                        // Remove/Add component reference
                        wayfindLayer.removeComponent(alternateWayfindPath);
                        // Set the style to grey
                        alternateWayfindPath.setStyle(createGreyStyle());
                        // Set the ID to one that signifies that this is an alternative wayfind path
                        alternateWayfindPath.setId(1);
                        alternateWayfindLayer.addComponent(alternateWayfindPath);
                    }

                    // The loop above has already moved the standard paths out, so each path
                    // changes layer exactly once per swap.
                    for (JWayfindDrawable wayfindPath : alternatePaths) {
                        // Remove/Add component reference
                        alternateWayfindLayer.removeComponent(wayfindPath);
                        // Set the style to red
                        wayfindPath.setStyle(createRedStyle());
                        // Set the ID to one that signifies that this is an standard wayfind path
                        wayfindPath.setId(0);
                        wayfindLayer.addComponent(wayfindPath);
                    }
                }
            }
        }
    }

    /**
     * Values returned by getTurnDirection. ARRIVE is never returned by it.
     */
    public static final String LEFT = "Left";
    public static final String RIGHT = "Right";
    public static final String FORWARD = "Forward";
    public static final String UTURN = "UTurn";
    public static final String ARRIVE = "Arrive";

    /**
     * Callback invoked while a map is being shown on the {@link Stage}.
     */
    public interface OnMapShownCallback {
        void onMapShown();

        void onBeforeMapShown(MapDrawable mapDrawable);

        void onError(String message);
    }

    /**
     * Places a custom view on the given map at the given location.
     *
     * @param drawable The custom view to insert in the map.
     * @param map      The map object to place the component on.
     * @param location The point on the map at which the component should be placed.
     */
    public synchronized void addComponent(View drawable, Map map, PointF location) {
        // Views and JDrawables both go to the "Components" layer.
        placeComponentOnMap(drawable, map, location, "Components");
    }

    /**
     * Places a custom JMap drawable on the given map at the given location.
     *
     * @param drawable The custom JMap drawable object to insert in the map.
     * @param map      The map object to place the component on.
     * @param location The point on the map at which the component should be placed.
     */
    public synchronized void addComponent(JDrawable drawable, Map map, PointF location) {
        placeComponentOnMap(drawable, map, location, "Components");
    }

    /**
     * Draws text on the specified {@link JShapeDrawable} unit with the default style.
     *
     * @param text The text to be drawn on the unit
     * @param unit The unit that is being operated on
     */
    public synchronized void addTextToUnit(String text, JShapeDrawable unit) {
        addTextToUnit(text, unit, null);
    }

    /**
     * A method that draws text on the specified {@link JShapeDrawable} {@code unit} provided.
     *
     * @param text       The text to be drawn on the specific {@link JShapeDrawable} unit
     * @param unit       The actual unit {@link JShapeDrawable} that is being operated on
     * @param jTextStyle The styling rules and properties of the text
     */
    public synchronized void addTextToUnit(String text, JShapeDrawable unit, JStyle jTextStyle) {
        if (text == null || unit == null) {
            return;
        }

        if (getMapView() == null) {
            return;
        }

        // Requires "waypoint-unit" metadata with at least one id. Only the first id is used to
        // find the map.
        Integer[] waypointUnitData = (Integer[]) unit.getMetaData("waypoint-unit");

        int mapId = 0;

        // There is no break, so the last waypoint with a matching id decides. When none matches,
        // mapId stays 0.
        for (Waypoint waypoint : activeVenue.getMaps().getAllWaypoints()) {
            if (waypoint.getId() == waypointUnitData[0].intValue()) {
                mapId = waypoint.getMapId();
            }
        }

        // Side effect: this replaces the controller's current map drawable. showAllAmenities,
        // showAllImageMapLabels and loadJsonStyleConfiguration then act on that drawable.
        currentMapDrawable = getMapDrawableById(mapId);

        if (currentMapDrawable == null) {
            return;
        }

        MapLayer textUnitLabelsLayer = currentMapDrawable.getMapLayer("Text-Unit-Labels");

        // The label layer is created on first use.
        if (textUnitLabelsLayer == null) {
            textUnitLabelsLayer = new MapLayer("Text-Unit-Labels");
            currentMapDrawable.addMapLayer(textUnitLabelsLayer);
        }

        Integer[] waypointUnits = (Integer[]) unit.getMetaData("waypoint-unit");

        // Label type 0 centres labels on the matching LBox shape. Any other value places them on
        // waypoint coordinates, and only waypoints with at least one destination association get a
        // label.
        if (activeVenue.getLabelType() == 0) {
            MapLayer lboxLayer = currentMapDrawable.getMapLayer("LBox");

            if (lboxLayer == null) {
                // With label type 0 and no LBox layer, no label is drawn.
                return;
            }

            for (JShapeDrawable lboxShapeDrawable : lboxLayer.getShapeDrawables()) {
                Integer[] waypointLbox = (Integer[]) lboxShapeDrawable.getMetaData("waypoint-lbox");

                if (waypointUnits == null || waypointLbox == null) {
                    continue;
                }

                for (int waypointUnit : waypointUnits) {
                    for (int waypointLboxId : waypointLbox) {
                        if (waypointUnit == waypointLboxId) {

                            // Centre of the box: x 100 with width 40 gives 120.
                            float centerX = lboxShapeDrawable.getX() + lboxShapeDrawable.getWidth() / 2.0f;
                            float centerY = lboxShapeDrawable.getY() + lboxShapeDrawable.getHeight() / 2.0f;

                            // Don't replace the whole property, just change the values
                            for (JTextDrawable jTextDrawable : textUnitLabelsLayer.getTextDrawables()) {
                                // An existing label is found only by exact position. Relabelling
                                // the same unit reuses its drawable as long as the box has not
                                // moved.
                                if (jTextDrawable.getX() == centerX && jTextDrawable.getY() == centerY) {
                                    jTextDrawable.setText(text);

                                    // Set the pen style if custom is defined
                                    if (jTextStyle != null) {
                                        jTextDrawable.setStyle(jTextStyle);
                                    } else {
                                        // Set the default text pen style if local override is not defined
                                        JStyle tempStyle = new JStyle();
                                        tempStyle.setTextAlign(Paint.Align.CENTER);
                                        tempStyle.setTextSize(30.0f);
                                        tempStyle.setAntiAlias(true);
                                        jTextDrawable.setStyle(tempStyle);
                                    }

                                    // Only the first matching label is updated. An updated label
                                    // gets the plain default style; styleConfig colour and font
                                    // apply only when a label is created below.
                                    return;
                                }
                            }

                            JTextDrawable jTextDrawable = new JTextDrawable(text);
                            jTextDrawable.setMetaData("waypoint-unit", new Integer[]{waypointUnit});
                            // Only this branch links the label back to its LBox shape. Labels
                            // placed on waypoint coordinates carry no "lbox-shape".
                            jTextDrawable.setMetaData("lbox-shape", new JShapeDrawable[]{lboxShapeDrawable});
                            jTextDrawable.setX(centerX);
                            jTextDrawable.setY(centerY);

                            // Set the pen style if custom is defined
                            if (jTextStyle != null) {
                                jTextDrawable.setStyle(jTextStyle);
                            } else {

                                // Set the default text pen style if local override is not defined
                                if (styleConfig != null && styleConfig.labelStyle != null) {
                                    JStyle tempStyle = new JStyle();

                                    // Set the color of the text
                                    if (styleConfig.labelStyle.fill != null) {
                                        try {
                                            tempStyle.setColor(Color.parseColor(styleConfig.labelStyle.fill));
                                        } catch (IllegalArgumentException e) {
                                            Log.e("JMap Error", styleConfig.labelStyle.fill +
                                                    " is an invalid color, defaulting to Black. Follow format: #FF00FF");
                                            // The bad value is replaced in styleConfig itself, so
                                            // later labels use black without logging again.
                                            styleConfig.labelStyle.fill = "#000000";
                                            tempStyle.setColor(Color.parseColor(styleConfig.labelStyle.fill));
                                        }
                                    }

                                    // Set the typeface of the text
                                    if (styleConfig.labelStyle.fontFamily != null) {
                                        Typeface typeface = Typeface.create(
                                                styleConfig.labelStyle.fontFamily,
                                                Typeface.NORMAL);

                                        // A family that yields none of the typefaces listed in
                                        // initTypefaces is ignored, and the default font stays.
                                        if (typefaces.contains(typeface)) {
                                            tempStyle.setTypeFace(typeface);
                                        }

                                    }

                                    tempStyle.setTextSize(30.0f);
                                    tempStyle.setTextAlign(Paint.Align.CENTER);
                                    tempStyle.setAntiAlias(true);

                                    jTextDrawable.setStyle(tempStyle);
                                } else {
                                    JStyle tempStyle = new JStyle();
                                    tempStyle.setTextAlign(Paint.Align.CENTER);
                                    tempStyle.setTextSize(30f);
                                    tempStyle.setAntiAlias(true);
                                    jTextDrawable.setStyle(tempStyle);
                                }
                            }

                            textUnitLabelsLayer.addComponent(jTextDrawable);
                            // One label per call: the first matching box ends the method.
                            return;
                        }
                    }
                }
            }

        } else {
            Waypoint[] allWaypoints = activeVenue.getMaps().getAllWaypoints();

            for (int waypointUnit : waypointUnits) {

                for (Waypoint waypoint : allWaypoints) {

                    if (waypoint.id == waypointUnit &&
                            waypoint.getAssociations() != null &&
                            waypoint.getAssociations().getDestinationIds().length > 0) {

                        // If the unit with the specified id is not null (defined, exists)
                        Double[] coordinates = waypoint.getCoordinates();

                        // Check if the label is already drawn so that the same text is not drawn for a specific unit
                        for (JTextDrawable textDrawable : textUnitLabelsLayer.getTextDrawables()) {
                            // Same position check as above, made against the waypoint coordinates.
                            if (textDrawable.getX() == coordinates[0] && textDrawable.getY() == coordinates[1]) {
                                textDrawable.setText(text);

                                // Set the pen style if custom is defined
                                if (jTextStyle != null) {
                                    textDrawable.setStyle(jTextStyle);
                                } else {
                                    // Set the default text pen style if local override is not defined
                                    JStyle tempStyle = new JStyle();
                                    tempStyle.setTextAlign(Paint.Align.CENTER);
                                    tempStyle.setTextSize(30f);
                                    tempStyle.setAntiAlias(true);
                                    textDrawable.setStyle(tempStyle);
                                }

                                return;
                            }
                        }

                        JTextDrawable jTextDrawable = new JTextDrawable(text);
                        jTextDrawable.setMetaData("waypoint-unit", new Integer[]{waypointUnit});
                        jTextDrawable.setX(coordinates[0].floatValue());
                        jTextDrawable.setY(coordinates[1].floatValue());

                        // Set the pen style if custom is defined
                        if (jTextStyle != null) {
                            jTextDrawable.setStyle(jTextStyle);
                        } else {
                            // Set the default text pen style if local override is not defined
                            if (styleConfig != null && styleConfig.labelStyle != null) {
                                JStyle tempStyle = new JStyle();

                                // Set the color of the text
                                if (styleConfig.labelStyle.fill != null) {
                                    try {
                                        tempStyle.setColor(Color.parseColor(styleConfig.labelStyle.fill));
                                    } catch (IllegalArgumentException e) {
                                        Log.e("JMap Error", styleConfig.labelStyle.fill +
                                                " is an invalid color, defaulting to Black. Follow format: #FF00FF");
                                        styleConfig.labelStyle.fill = "#000000";
                                        tempStyle.setColor(Color.parseColor(styleConfig.labelStyle.fill));
                                    }
                                }

                                // Set the typeface of the text
                                if (styleConfig.labelStyle.fontFamily != null) {
                                    Typeface typeface = Typeface.create(
                                            styleConfig.labelStyle.fontFamily,
                                            Typeface.NORMAL);

                                    if (typefaces.contains(typeface)) {
                                        tempStyle.setTypeFace(typeface);
                                    }
                                }

                                tempStyle.setTextSize(30.f);
                                tempStyle.setTextAlign(Paint.Align.CENTER);
                                tempStyle.setAntiAlias(true);

                                jTextDrawable.setStyle(tempStyle);
                            } else {
                                JStyle tempStyle = new JStyle();
                                tempStyle.setTextAlign(Paint.Align.CENTER);
                                tempStyle.setTextSize(30f);
                                tempStyle.setAntiAlias(true);
                                jTextDrawable.setStyle(tempStyle);
                            }
                        }

                        textUnitLabelsLayer.addComponent(jTextDrawable);
                        // Only the first matching waypoint gets a label.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Iterates through all the units on the map and applies the display mode of the
     * matching {@link JShapeDrawable} replacing whatever contents were previously drawn on
     * the unit.
     */
    public void applyDisplayModeToAllUnits() {
        applyDisplayModeToAllUnits(null);
    }


    /**
     * Iterates through all the units on the map and applies the display mode of the
     * matching {@link JShapeDrawable} replacing whatever contents were previously drawn on
     * the unit using the provided {@link JStyle} global text style parameter.
     *
     * @param textStyle The global {@link JStyle} that the text drawables in the units
     *                  should take on
     */
    public void applyDisplayModeToAllUnits(JStyle textStyle) {
        // Not synchronized itself. Only the units of currentMap are processed.
        updateMapStyleState(drawableProvider.getStyleSets(), textStyle, true, 2);
        JShapeDrawable[] units = getUnitsFromMap(currentMap);
        applyDisplayModeToUnits(units, textStyle);
    }

    /**
     * Iterates through the given units and applies the display mode of the
     * matching {@link JShapeDrawable} replacing whatever contents
     * were previously drawn on the unit.
     *
     * @param units The units that the display mode will be applied to
     */
    public synchronized void applyDisplayModeToUnits(JShapeDrawable[] units) {
        applyDisplayModeToUnits(units, null);
    }

    /**
     * Applies to each unit the display mode of its {@link Destination}: the unit contents are
     * hidden, labeled with the destination name or given the destination image.
     *
     * @param units     The units that the display mode will be applied to
     * @param textStyle The style of the text labels
     */
    public synchronized void applyDisplayModeToUnits(JShapeDrawable[] units, JStyle textStyle) {
        if (units == null) {
            return;
        }

        for (JShapeDrawable unit : units) {
            // Check unit metadata for associated data id
            if (unit.getMetaData("data-unit") != null) {
                Integer[] dataIds = (Integer[]) unit.getMetaData("data-unit");
                // Only the first data id is looked up. Units without a destination are skipped.
                Destination destination = activeVenue.getDestinations().getById(dataIds[0]);

                if (destination != null) {
                    int displayMode = destination.getDisplayMode();

                    // Mode 0 hides the contents, 1 labels the unit with the destination name, and
                    // 2 shows its image. Any other value leaves the unit unchanged.
                    if (displayMode == 0) {
                        hideUnitContents(unit);
                    } else if (displayMode == 1) {
                        // Each call moves currentMapDrawable to the unit's map.
                        addTextToUnit(destination.getName(), unit, textStyle);
                    } else if (displayMode == 2) {
                        addImageToUnit(destination.getSvg(), unit);
                    }
                }
            }
        }

        // One redraw covers the whole batch, requested even when no unit changed.
        addBufferToRedraw();
    }

    /**
     * A method that draws a wayfinding path on the {@link Stage} using the provided
     * {@link PathPerFloor} array. Any previous wayfinding paths will be cleared upon use.
     *
     * @param paths The paths that the MapView should use to wayfind between
     */
    public synchronized void drawWayfindingPath(PathPerFloor[] paths) {
        drawWayfindingPath(paths, null, false);
    }

    public synchronized void drawWayfindingPathWithAlternativePaths(PathPerFloor[] optimalPaths, PathPerFloor[] alternativePaths) {
        // Default styles: red for the optimal path and grey for the alternatives, matching the
        // styles used by swapWayfindLayers.
        drawWayfindingPathWithAlternativePaths(optimalPaths, createRedStyle(), alternativePaths, createGreyStyle());
    }

    /**
     * A method that draws a wayfinding path on the {@link Stage} using the provided
     * {@link PathPerFloor} array. Any previous wayfinding paths will be cleared upon use.
     *
     * @param paths      The paths that the MapView should use to wayfind between
     * @param jPathStyle A style to apply to the wayfinding path
     */
    public synchronized void drawWayfindingPath(PathPerFloor[] paths, JStyle jPathStyle) {
        drawWayfindingPath(paths, jPathStyle, false);
    }

    public synchronized void drawWayfindingPathWithAlternativePaths(PathPerFloor[] optimalPaths, JStyle optimalPathsStyle,
                                                                    PathPerFloor[] alternativePaths, JStyle alternativePathsStyle) {
        // Earlier paths are cleared first. Alternatives may be null and are drawn before the
        // optimal path; the optimal path is not null-checked here.
        clearWayfindingPath();
        enableLayerInteractivity("Alternative-Wayfind-Layer");

        if (alternativePaths != null) {
            drawWayfindingPath(alternativePaths, alternativePathsStyle, true);
        }

        drawWayfindingPath(optimalPaths, optimalPathsStyle, false);
    }

    /**
     * Hides all the {@link Amenity} references that have the specified <b>id</b>
     * belonging to each map (if applicable)
     *
     * @param amenity The amenity to be hidden
     */
    public synchronized void hideAmenity(Amenity amenity) {
        hideAmenity(amenity, null);
    }

    /**
     * Hides the {@link Amenity} references, optionally only those of the given {@link Waypoint}.
     *
     * @param amenity  The amenity to be hidden
     * @param waypoint An optional {@link Waypoint} to include. When excluded, the operation will be
     *                 applied to all the matching elements.
     */
    public synchronized void hideAmenity(Amenity amenity, Waypoint waypoint) {
        if (amenity == null) {
            return;
        }

        DrawableOptions options = new DrawableOptions(false);
        applyAmenityOptions(options, amenity, waypoint);
    }

    /**
     * Hides all the {@link PathType} references belonging to each map (if applicable)
     *
     * @param pathType The {@link PathType} to be hidden
     */
    public synchronized void hidePathType(PathType pathType) {
        hidePathType(pathType, null);
    }

    /**
     * Hides the {@link PathType} references, optionally only those of the given {@link Waypoint}.
     *
     * @param pathType The {@link PathType} to be hidden
     * @param waypoint An optional {@link Waypoint} to include. When excluded, the operation will be
     *                 applied to all the matching elements.
     */
    public synchronized void hidePathType(PathType pathType, Waypoint waypoint) {
        if (pathType == null) {
            return;
        }

        DrawableOptions options = new DrawableOptions(false);

        applyPathTypeOptions(options, pathType, waypoint);
    }

    /**
     * Loads a JSON style configuration from a raw resource. When a configuration is already
     * loaded, the two are merged.
     *
     * @param resourcePath The raw resource id of the style configuration
     */
    public synchronized void loadJsonStyleConfiguration(int resourcePath) {
        InputStream stream = context.getResources().openRawResource(resourcePath);
        InputStreamReader reader = new InputStreamReader(stream);

        try {
            // With a config already loaded, the new resource and the current config are both
            // turned into JSON trees and merged. The result replaces styleConfig.
            if (styleConfig != null) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                JsonParser parser = new JsonParser();

                JsonObject masterStyleJson = (JsonObject) parser.parse(
                        gson.toJson(new Gson().fromJson(reader, JStyleConfig.class)));

                JsonObject localStyleJson = (JsonObject) parser.parse(gson.toJson(styleConfig));

                try {
                    JsonObject combinedStyleJson = mergeJsonObjects(masterStyleJson, localStyleJson);
                    styleConfig = new Gson().fromJson(combinedStyleJson, JStyleConfig.class);
                } catch (JsonIOException e) {
                    // On a merge failure styleConfig keeps its previous value, and the defaults
                    // and restyle below still run.
                    e.printStackTrace();
                }
            } else if ((styleConfig = new Gson().fromJson(reader, JStyleConfig.class)) == null) {
                Log.e("JMap Error", "Invalid JSON syntax or format, please fix and try again.");
                return;
            }

            setStyleDefaults(drawableProvider.getDefaultStyle());

            // Only the current map drawable is restyled here. Other maps keep their styles until
            // styled again.
            MapDrawable mapDrawable = currentMapDrawable;
            if (mapDrawable != null) {
                applyStyleConfig(styleConfig, mapDrawable);
                addBufferToRedraw();
            }
        } catch (JsonSyntaxException e) {
            Log.e("JMap Error", "Invalid JSON syntax or format, please fix and try again.");
        }
    }

    /**
     * A method that draws all the {@link Amenity} references belonging to each map (if applicable)
     * with the corresponding active/inactive visual style.
     */
    public synchronized void showAllAmenities() {
        showAllAmenities(new DrawableOptions());
    }

    /**
     * Shows all the {@link Amenity} icons belonging to each map (if applicable)
     *
     * @param options Custom rules of the operation.
     */
    public synchronized void showAllAmenities(DrawableOptions options) {
        // Null options do nothing. Otherwise the caller's own options object is switched to
        // enabled, and only currentMapDrawable is drawn.
        if (options == null) {
            return;
        }

        // Enable any disabled options
        options.setEnabled(true);

        // Set the icon options for all the registry items
        setIconOptions(drawableProvider.getIconStates(), options);

        // Draw all amenities
        applyIconOptions(currentMapDrawable, "Amenities", options);
    }

    /**
     * Show all image labels for all the units that have a mapping with a
     * {@link Destination} object.
     */
    public synchronized void showAllImageMapLabels() {
        showAllImageMapLabels(new DrawableOptions());
    }

    /**
     * Show all image labels for all the units that have a mapping with a
     * {@link Destination} object.
     *
     * @param options Custom rules of the operation that will be applied when a specific section is drawn or
     *                a specific layer is changed.
     */
    public synchronized void showAllImageMapLabels(DrawableOptions options) {
        // Null options do nothing. Otherwise the caller's own options object is switched to
        // enabled, and only the layer of currentMapDrawable is shown.
        if (options == null) {
            return;
        }

        // Enable any disabled options
        options.setEnabled(true);

        // Set the active image label style collection options
        setLabelOptions(drawableProvider.getLabelStyles(), options, 1);

        // Enable the layer and show it
        applyLayerOptions(currentMapDrawable, "Image-Map-Labels", options);
    }

    public synchronized void showAllPathTypes() {
        showAllPathTypes(new DrawableOptions());
    }

    public synchronized void showAllTextMapLabels() {
        showAllTextMapLabels(new DrawableOptions());
    }

    /**
     * Shows all the {@link Amenity amenity} references that have the specified <b>id</b>
     * belonging to each map (if applicable).
     *
     * @param amenity The amenity to be drawn on the map
     */
    public synchronized void showAmenity(Amenity amenity) {
        showAmenity(amenity, null, new DrawableOptions());
    }

    /**
     * Shows the specified map, reporting progress through the callback.
     *
     * @param map      The map to be shown
     * @param callback OnMapShownCallback to handle the changes
     * @see OnMapShownCallback#onMapShown
     * @see OnMapShownCallback#onBeforeMapShown(MapDrawable)
     */
    public synchronized void showMap(Map map, OnMapShownCallback callback) {
        showMap(map, null, callback);
    }

    public synchronized void showPathType(PathType pathType) {
        showPathType(pathType, null, new DrawableOptions());
    }

    /**
     * Styles all the {@link Amenity} references with the given icon style.
     *
     * @param jStyle  The icon style to apply
     * @param amenity The amenity to style
     */
    public synchronized void styleAmenity(JIconStyle jStyle, Amenity amenity) {
        styleAmenity(jStyle, amenity, null);
    }

    /**
     * Sets the style of all the units on the {@link ActiveVenue} that have no destination,
     * re-styling units that already have a style.
     *
     * @param jStyle The styling rules and properties of the units.
     */
    public synchronized void styleEmptyUnits(JStyle jStyle) {
        styleEmptyUnits(jStyle, true);
    }

    /**
     * Styles all the {@link PathType} references with the given icon style.
     *
     * @param jStyle   The icon style to apply
     * @param pathType The path type to style
     */
    public synchronized void stylePathType(JIconStyle jStyle, PathType pathType) {
        stylePathType(jStyle, pathType, null);
    }

    /**
     * Styles all the units that have destinations, active units included.
     *
     * @param jStyle The style of the units
     */
    public synchronized void styleUnitsWithDestinations(JStyle jStyle) {
        styleUnitsWithDestinations(jStyle, true);
    }

    /**
     * Resets the style of the provided {@link PathType}, optionally only on the given
     * {@link Waypoint}.
     *
     * @param stylePathType The model of the path type {@link PathType} to reset
     * @param waypoint      An optional {@link Waypoint} to include. When excluded, styling will be
     *                      applied to all the matching elements.
     */
    public synchronized void resetPathTypeStyle(PathType stylePathType, Waypoint waypoint) {
        if (stylePathType == null) {
            return;
        }

        // Clears the registered style for this id before the drawables are reset, then requests a
        // redraw.
        clearIconStyle("Path-Types", stylePathType.getId());
        resetIconStyles("Path-Types", stylePathType.getId(), waypoint);

        addBufferToRedraw();
    }

    /**
     * Resets the style of the provided {@link PathType} on all waypoints.
     *
     * @param stylePathType The path type to reset
     */
    public synchronized void resetPathTypeStyle(PathType stylePathType) {
        resetPathTypeStyle(stylePathType, null);
    }

    /**
     * Resets the style of the provided {@link Amenity}, optionally only on the given
     * {@link Waypoint}.
     *
     * @param amenity  The model of the {@link Amenity} reference to reset
     * @param waypoint An optional {@link Waypoint} to include. When excluded, styling will be
     *                 applied to all the matching elements.
     */
    public synchronized void resetAmenityStyle(Amenity amenity, Waypoint waypoint) {
        if (amenity == null) {
            return;
        }

        // Same order as for path types: clear the registered style, reset the drawables, then
        // redraw.
        clearIconStyle("Amenities", amenity.getId());
        resetIconStyles("Amenities", amenity.getId(), waypoint);

        addBufferToRedraw();
    }

    /**
     * Resets the style of the provided {@link Amenity} on all waypoints.
     *
     * @param amenity The amenity to reset
     */
    public synchronized void resetAmenityStyle(Amenity amenity) {
        resetAmenityStyle(amenity, null);
    }

    /**
     * Resets the map transformation matrix of the map view.
     */
    public synchronized void resetMapTransform() {
        // Returns quietly when there is no map view.
        if (getMapView() == null) {
            return;
        }

        stage.getMapView().resetMapTransform();
    }

    public synchronized void fitBoundsInView(RectF boundingBox) {
        // A null box or a missing map view does nothing.
        if (boundingBox == null) {
            return;
        }

        if (getMapView() == null) {
            return;
        }

        stage.getMapView().fitBoundsInView(boundingBox);
    }

    /**
     * Sets the map transformation matrix to match the parameter object. Useful for scenarios when
     * a user has an instance of the matrix, and needs to apply it to a new/current map.
     *
     * @param matrix Transformation matrix to be set to the mapView
     */
    public synchronized void setMapTransform(Transform matrix) {
        if (matrix == null) {
            return;
        }

        if (getMapView() == null) {
            return;
        }

        stage.getMapView().setMapTransform(matrix);
    }

    //CallBacks
    public interface OnMapParsedCallback {
        void onMapParsed(MapDrawable drawable);

        void onError(String errorMessage);
    }

    /**
     * Shows all path type icons on the current map
     *
     * @param drawableOptions
     */
    public synchronized void showAllPathTypes(DrawableOptions drawableOptions) {
        if (drawableOptions == null) {
            return;
        }
        drawableOptions.setEnabled(true);
        // The options are stored in the pending path type icon states, so maps shown later pick
        // them up, and are also applied to the current drawable.
        setIconOptions(drawableProvider.getAltIconStates(), drawableOptions);
        applyIconOptions(currentMapDrawable, "Path-Types", drawableOptions);
    }

    //Label show and hide functions.

    /**
     * Shows text map label on current map
     *
     * @param options
     */
    public synchronized void showAllTextMapLabels(DrawableOptions options) {
        if (options == null) {
            return;
        }
        options.setEnabled(true);
        // Stored for later maps as well as applied now to the Text-Map-Labels layer of the current
        // drawable.
        setLabelOptions(drawableProvider.getLabelStyles(), options, 0);
        applyLayerOptions(currentMapDrawable, "Text-Map-Labels", options);
        addBufferToRedraw();
    }

    public synchronized void showAmenity(Amenity amenity, Waypoint waypoint) {
        DrawableOptions options = new DrawableOptions();
        showAmenity(amenity, waypoint, options);
    }

    /**
     * Renders map with given map and rendering options. The callback is notified when the map is shown.
     *
     * @param map
     * @param mapViewOptions
     * @param callback
     */
    public synchronized void showMap(final Map map, final MapViewOptions mapViewOptions, final OnMapShownCallback callback) {

        // With no callback there is nowhere to report errors, so this case is only logged.
        if (callback == null) {
            Log.e("JMap Error", "Callback cannot be null. Please pass a valid callback object and try again.");
            return;
        }

        if (map == null) {
            callback.onError("Map cannot be null. Please pass a valid map object and try again.");
            return;
        }

        //A map view is needed to show the map
        if (getMapView() == null) {
            callback.onError("Stage has not been set yet, set in Controller's Constructor or set later on with setStage(Stage)");
            return;
        }

        if (clusterManager != null) {
            clusterManager.isClusterClear();

        }

        // These flags are static on MapView, so every map view sees them.
        MapView.toDraw = true;
        MapView.toSetMapDrawables = true;

        // This compares object references while the check below compares ids, so a different Map
        // object with the same id still pauses the map view.
        if (currentMap != null && currentMap != map) {
            MapView.isMapPaused = true;
        }


        // Showing the map already on screen notifies at once; the parse below still runs and
        // reaches the same callback.
        if (currentMap != null && currentMap.getId() == map.getId() && !mapChanging) {
            //The map being shown is the current map, notify right away
            callback.onBeforeMapShown(currentMapDrawable);
            callback.onMapShown();
        }

        //Parse Map
        parseMap(map, new OnMapParsedCallback() {
            @Override
            public void onMapParsed(final MapDrawable drawable) {
                // The current map, building, floor and drawable are set before the pending states
                // are applied, because applyPendingStyles reads currentMap to find the units for
                // the display mode.
                mapChanging = false;
                //Set current map
                currentMap = map;
                currentBuilding = activeVenue.getBuildings().getByMap(map);
                currentFloor = currentBuilding.getFloors().getByMap(map);
                currentMapDrawable = drawable;

                // The default template is loaded once, on the first map shown after
                // defaultTemplatePending is set, and the flag is then cleared. It goes under a
                // style already loaded, which is merged back over it and so keeps its values.
                if (activeVenue.getDefaultMapTemplate() != null && defaultTemplatePending) {
                    JStyleConfig loadedStyle = styleConfig;
                    loadJsonStyleConfiguration(activeVenue.getDefaultMapTemplate());
                    if (loadedStyle != null) loadJsonStyleConfiguration(loadedStyle);
                    defaultTemplatePending = false;
                }

                // With null options the drawable keeps its background; with options but no image
                // the background is set to null.
                if (mapViewOptions != null){
                    Bitmap backgroundBitmap = null;
                    if (mapViewOptions.getBackgroundImage() != null) {
                        //Load the background bitmap using the image's path metadata
                        PathMetaData pathMetaData = Utilities.getPathMetaData(mapViewOptions.getBackgroundImage());
                        backgroundBitmap = Utilities.getBackgroundBitmap(context, pathMetaData, drawable);
                    }
                    //reset the background.
                    drawable.setBackgroundImage(backgroundBitmap);
                }

                final SurfaceHolder surfaceHolder = getMapView().getHolder();
                // The canvas stays locked while states are applied and onBeforeMapShown runs, and
                // is posted only afterwards.
                Canvas canvas = surfaceHolder.lockCanvas();

                //Apply the pending states stored for this map
                applyLayerFlags(drawable, drawableProvider.getFlagMaps());

                applyPendingStyles(drawable, drawableProvider.getStyleSets());
                applyLabelOptions(drawable, drawableProvider.getLabelStyles());
                applyVisibility(drawable, drawableProvider.getFlags());
                applyIconState(drawable, "Amenities", drawableProvider.getIconStates());
                applyIconState(drawable, "Path-Types", drawableProvider.getAltIconStates());

                //Call Map Show
                stage.getMapView().setCurrentMapDrawable(drawable);
                stage.getMapView().showMap();

                callback.onBeforeMapShown(drawable);
                try {
                    // A failure to post the canvas is ignored and the show continues, including
                    // the analytics event and onMapShown.
                    surfaceHolder.unlockCanvasAndPost(canvas);
                } catch (IllegalStateException | IllegalArgumentException e) {
                    //The canvas could not be posted; ignored
                }

                Data data = new Data();
                data.addEventData("mapId", String.valueOf(currentMap.getId()));
                data.addEventData("shownAt", Utilities.getCurrentDateAndTimeFormatted());

                AnalyticsManager.getInstance().logEvent(new AnalyticsEvent("JMAP_CONTROLLER_MAP_SHOW", data));

                //If Stage is ready we can call on map show now.
                //If stage is not ready, we wait for stage to be ready before calling on map show
                if (stage.isReady()) {
                    callback.onMapShown();
                    if (clusterManager != null && clusterManager.isClusterClear()) {
                        getMapView().setClusterManager(clusterManager);
                    }

                    // A redraw is requested only when no animation is running.
                    if(!MapView.isAnimating) {
                        JController.addBufferToRedraw();
                    }
                } else {
                    stage.setOnMapShownCallback(callback);
                }
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    public synchronized void showPathType(final PathType pathType, Waypoint position) {
        DrawableOptions options = new DrawableOptions();
        showPathType(pathType, position, options);
    }

    /**
     * Styles the amenity icon at the waypoint with the given style.
     *
     * @param style
     * @param amenity
     * @param waypoint
     */
    public synchronized void styleAmenity(final JIconStyle style, final Amenity amenity, final Waypoint waypoint) {

        //Make sure arguments are valid
        if (style == null) {
            return;
        }

        if (amenity == null) {
            return;
        }

        //When waypoint hasn't been provided we assume that all map drawables are being changed
        if (waypoint == null) {
            setIconStylesForLocations(drawableProvider.getIconStates(), style, amenity.getId(), amenity.getLocations());
            setIconStyleForWaypoint(currentMapDrawable, "Amenities", style, amenity.getId(), waypoint);
        } else {
            //Parse the waypoint's map, then set the style on it.
            int mapId = waypoint.getMapId();
            parseMap(activeVenue.getMaps().getById(mapId), new OnMapParsedCallback() {
                @Override
                public void onError(String errorMessage) {
                    Log.e("JMap Error", errorMessage);
                }

                @Override
                public void onMapParsed(MapDrawable drawable) {
                    setIconStyleForWaypoint(drawable, "Amenities", style, amenity.getId(), waypoint);
                }
            });
        }
    }

    /**
     * sets unit highlight state to the map drawables for the current floor.
     *
     * @param style
     * @param highlight
     */
    public synchronized void styleEmptyUnits(final JStyle style, boolean highlight) {

        if (style == null) {
            return;
        }

        // The mode value picks the unit group: 0 is the empty units, matching the empty-unit
        // branch in applyPendingStyles. The style is stored for other maps and also applied to the
        // current drawable.
        updateMapStyleState(drawableProvider.getStyleSets(), style, highlight, 0);
        applyUnitStyle(currentMapDrawable, style, highlight, 0);
    }

    public synchronized void stylePathType(final JIconStyle style, final PathType pathType, final Waypoint position) {
        if (style == null) {
            return;
        }

        if (pathType == null) {
            return;
        }

        // Same split as styleAmenity, using the path type icon states and the Path-Types layer.
        if (position == null) {
            setIconStylesForLocations(drawableProvider.getAltIconStates(), style, pathType.getId(), pathType.getLocations());
            setIconStyleForWaypoint(currentMapDrawable, "Path-Types", style, pathType.getId(), position);
        } else {
            int mapId = position.getMapId();
            parseMap(activeVenue.getMaps().getById(mapId), new OnMapParsedCallback() {
                @Override
                public void onError(String errorMessage) {
                    Log.e("JMap Error", errorMessage);
                }

                @Override
                public void onMapParsed(MapDrawable drawable) {
                    setIconStyleForWaypoint(drawable, "Path-Types", style, pathType.getId(), position);
                }
            });

        }
    }

    /**
     * sets unit highlight state to the map drawables for the current floor.
     *
     * @param style
     * @param highlight
     */
    public synchronized void styleUnitsWithDestinations(final JStyle style, boolean highlight) {

        if (style == null) {
            return;
        }

        // Mode 1 is the destination units, matching the destination branch in applyPendingStyles.
        updateMapStyleState(drawableProvider.getStyleSets(), style, highlight, 1);
        applyUnitStyle(currentMapDrawable, style, highlight, 1);
    }

    public synchronized PathPerFloor[] wayfindBetweenWaypoints(Waypoint currentLocation, Waypoint destination, int accessibility) {
        return wayfindBetweenWaypoints(currentLocation, destination, accessibility, null);
    }

    /**
     * Sets the path on the maps to be drawn.
     *
     * @param path
     * @param style
     * @param animate
     */
    public synchronized void drawWayfindingPath(final PathPerFloor[] path, final JStyle style, final boolean animate) {

        if (path == null) {
            return;
        }

        // The last path is kept in attributes. A null style leaves the previously stored style in
        // place.
        attributes.put("PathPerFloors", path);

        if (style != null) {
            attributes.put("Style", style);
        }

        // Each floor's map is parsed before its path is drawn, and a redraw is requested for every
        // floor that parses.
        for (final PathPerFloor floor : path) {
            parseMap(activeVenue.getMaps().getById(floor.mapId), new OnMapParsedCallback() {
                @Override
                public void onMapParsed(MapDrawable drawable) {

                    drawFloorPath(floor, style, animate);
                    JController.addBufferToRedraw();
                }

                @Override
                public void onError(String errorMessage) {
                    Log.e("JMap Error", errorMessage);
                }
            });
        }
    }

    /**
     * Function to fit the bounding box contained by a RectF inside the current map view within a given duration.
     *
     * @param bound    RectF object for bounding box to be fitted.
     * @param duration Time Duration for the operation in milliseconds.
     * @param callback MapView.OnAnimationCallback to be called after the execution of function.
     */
    public synchronized void fitBoundsInView(RectF bound, int duration, MapView.OnAnimationCallback callback) {

        //stage and map must not be null.
        if (bound == null) {
            return;
        }

        if (getMapView() == null) {
            return;
        }

        getMapView().fitBoundsInView(bound, duration, callback);
    }

    /**
     *  Resets the map transform.
     * @param animationDuration
     * @param callback
     */
    public synchronized void resetMapTransform(int animationDuration, MapView.OnAnimationCallback callback) {
        if (getMapView()== null) {
            return;
        }
        stage.getMapView().resetMapTransform(animationDuration, callback);
    }
    /**
     * Function to animate to a new map position for a given transform within a period of time.
     *
     * @param transform         Transform object contains the transform values to be set.
     * @param animationDuration Time Duration for the operation in milliseconds.
     * @param callback          MapView.OnAnimationCallback to be called after the execution of function.
     */
    public synchronized void setMapTransform(Transform transform, int animationDuration, MapView.OnAnimationCallback callback) {

        if (transform == null) {
            return;
        }

        if (getMapView() == null) {
            return;
        }

        stage.getMapView().setMapTransform(transform, animationDuration, callback);
    }

    public synchronized void showAmenity(Amenity amenity, DrawableOptions options) {
        showAmenity(amenity, null, options);
    }


    public synchronized void showPathType(PathType pathType, DrawableOptions options) {
        showPathType(pathType, null, options);
    }

    public synchronized PathPerFloor[] wayfindBetweenWaypoints(Waypoint currentLocation, Waypoint destination, String[] obstacles) {
        // This overload always searches with accessibility 100.
        return wayfindBetweenWaypoints(currentLocation, destination, 100, obstacles);
    }

    //Applies and clears the unit styles stored for the given map drawable.
    private void applyPendingStyles(MapDrawable drawable, SparseArray<StyleSet> array) {
        StyleSet state = array.get(drawable.getId());
        if (state != null) {
            boolean hasDisplayMode = state.isHighlighted();
            JStyle emptyUnitStyle = state.getSelectedStyle();
            JStyle destinationUnitStyle = state.getActiveStyle();
            if (hasDisplayMode) {
                // Display mode is applied to the units of currentMap, not to the drawable passed
                // in, so currentMap must already point at this drawable's map.
                applyDisplayModeToUnits(getUnitsFromMap(currentMap), state.getDefaultStyle());
            }
            if (emptyUnitStyle != null) {
                applyUnitStyle(drawable, emptyUnitStyle, state.isPressed(), 0);
            }
            if (destinationUnitStyle != null) {
                applyUnitStyle(drawable, destinationUnitStyle, state.isSelected(), 1);
            }
        }
        // The entry is deleted even when there was none, so stored unit styles are applied only
        // once, on the first show of that map after they were set.
        array.delete(drawable.getId());
    }

    public synchronized void showAmenity(Amenity amenity, Waypoint waypoint, DrawableOptions options) {
        if (amenity == null) {
            return;
        }
        // options must not be null here, since it is used without a check.
        options.setEnabled(true);
        applyAmenityOptions(options, amenity, waypoint);
    }

    public synchronized void showPathType(PathType pathType, Waypoint waypoint, DrawableOptions options) {
        if (pathType == null) {
            return;
        }
        options.setEnabled(true);
        applyPathTypeOptions(options, pathType, waypoint);
    }

    /**
     * Calculates the wayfinding path between two waypoints objects for a given accessibility.
     *
     * @param currentLocation location to start the wayfinding path.
     * @param destination     position to end the wayfinding path.
     * @param accessibility   accessibility.
     * @param obstacles       obstacles to route around.
     */
    public synchronized PathPerFloor[] wayfindBetweenWaypoints(final Waypoint currentLocation, final Waypoint destination, int accessibility, String[] obstacles) {

        PathPerFloor[] wayfindingPath;
        // Null endpoints or equal ids give an empty array with no search and no analytics event,
        // and the stored path attributes are kept.
        if (currentLocation == null || destination == null || currentLocation.id.equals(destination.id)) {
            wayfindingPath = new PathPerFloor[0];
            return wayfindingPath;
        }
        // Clearing drops the path and style stored by the last drawWayfindingPath.
        attributes.clear();

        //Wayfinding Search Object.
        buildSearch().setMap(activeVenue.getMaps());

        wayfindingPath = buildSearch().search(currentLocation.id, destination.id, accessibility);

        // Accessibility and obstacles are recorded on every floor segment before simplifyPath
        // runs, and only when the search returned a result.
        if (wayfindingPath != null) {
            for (PathPerFloor path : wayfindingPath) {
                path.accessibility = accessibility;
                path.obstacles = obstacles;
            }
        }

        //Adjust path for the given obstacles
        if (obstacles != null) {
            // simplifyPath runs only when obstacles were given. A null result from the search or
            // from here reaches the failure branch below.
            wayfindingPath = simplifyPath(wayfindingPath, obstacles);
        }

        //If wayfinding path has failed, we return an empty array. The caller can always check to see if the array has no elements to determine if a path was not generated.
        if (wayfindingPath == null) {
            Data data = new Data();
            data.addEventData("accessibility", String.valueOf(accessibility));
            data.addEventData("waypointStartId", String.valueOf(currentLocation.getId()));
            data.addEventData("waypointEndId", String.valueOf(destination.getId()));
            data.addEventData("error", "Cannot wayfind between waypoints.");
            AnalyticsManager.getInstance().logEvent(new AnalyticsEvent("JMAP_CONTROLLER_GENERATE_WAYPATH", data));

            return new PathPerFloor[0];
        }

        Data data = new Data();
        data.addEventData("accessibility", String.valueOf(accessibility));
        data.addEventData("waypointStartId", String.valueOf(currentLocation.getId()));
        data.addEventData("waypointEndId", String.valueOf(destination.getId()));
        AnalyticsManager.getInstance().logEvent(new AnalyticsEvent("JMAP_CONTROLLER_GENERATE_WAYPATH", data));

        return wayfindingPath;
    }

    private JStyle createGreyStyle() {
        JStyle style = new JStyle();
        style.setColor(Color.GRAY);
        style.setStrokeWidth(2);
        return style;
    }


    /**
     * Returns true when no drawable in mapDrawables has this map id. If the wait is interrupted,
     * the trace is printed and the scan still runs.
     */
    private boolean isDrawableNotLoaded(int mapId) {

        synchronized (drawLock) {
            if (drawLocked) {
                try {
                    drawLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }


        boolean result = true;
        for (MapDrawable drawable : mapDrawables) {
            if (drawable.getId() == mapId) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * leftCount counts every turn whose direction is neither Forward nor Arrive. Each point with
     * two more after it on the same floor forms one triple, so a floor of 5 points gives 3 triples
     * and a floor of fewer than 3 points adds nothing.
     */
    private int countTurns(PathPerFloor[] floors) {
        int leftCount = 0;

        Map map;
        Waypoint firstWaypoint, nextWaypoint, nextNextWaypoint;

        for (PathPerFloor floor : floors) {
            map = activeVenue.getMaps().getById(floor.mapId);
            for (int idx = 0; idx < floor.points.length; idx++) {
                firstWaypoint = map.getWaypoints().getById(floor.points[idx].id);
                nextWaypoint = (idx + 1 < floor.points.length) ? map.getWaypoints().getById(floor.points[idx + 1].id) : null;
                nextNextWaypoint = (idx + 2 < floor.points.length) ? map.getWaypoints().getById(floor.points[idx + 2].id) : null;

                if (nextNextWaypoint != null) {
                    // The angle is the change from the heading of the first segment to the heading
                    // of the next one.
                    float angle1 = getAngle(nextWaypoint,nextNextWaypoint) - getAngle(firstWaypoint,nextWaypoint);

                    String turnDirection = getTurnDirection(angle1, 20);

                    if(!turnDirection.equalsIgnoreCase("Forward") && !turnDirection.equalsIgnoreCase("Arrive")){
                        leftCount++;
                    }
                }
            }
        }

        return leftCount;
    }

    private JStyle createRedStyle() {
        JStyle style = new JStyle();
        style.setColor(Color.RED);
        style.setStrokeWidth(2);
        return style;
    }

    /**
     * Returns without a redraw when the drawable, the name or the layer is missing. A redraw is
     * requested only after a layer was changed.
     */
    private void setLayerVisible(MapDrawable mapDrawable, String layerName, boolean visible) {
        if (mapDrawable == null) return;
        if (layerName == null) return;
        MapLayer layer = mapDrawable.getMapLayer(layerName);
        if (layer == null) return;
        layer.setVisible(visible);
        addBufferToRedraw();
    }


    /**
     * key is used both to look up the layer and as the style key. Only layers named Amenities or
     * Path-Types get default icon styles, and a redraw is requested even when no drawable has the
     * layer.
     */
    private void refreshIconLayers(String key) {
        for (MapDrawable drawable : mapDrawables) {
            MapLayer mapLayer = drawable.getMapLayer(key);

            if (mapLayer == null) continue;

            if (mapLayer.getLayerName().equalsIgnoreCase("Amenities") ||
                    mapLayer.getLayerName().equalsIgnoreCase("Path-Types")) {

                JIconDrawable[] iconDrawables = mapLayer.getIconDrawables();
                for (JIconDrawable icon : iconDrawables) {
                    applyDefaultStyle(icon, key);
                }
            }
        }
        addBufferToRedraw();
    }

    /**
     * Builds one MapDrawable for the given map. Layers are added in this order: a layer per
     * top-level SVG group, the fixed wayfinding layers, then the text label, image label, path
     * type and amenity layers (each only if it got a component), Annotations only when clustering
     * is on, and last Components and Moving-Objects. The drawable is registered only when every
     * step succeeds.
     */
    private void drawMapLayers(Map map) {
        // Track map parsing start
        Data mapParsingStartData = new Data();
        mapParsingStartData.addEventData("mapId", String.valueOf(map.getId()));
        // Sent before parsing; the success event is sent only after the drawable is registered.
        AnalyticsManager.getInstance().logEvent(new AnalyticsEvent("JMAP_ENGINE_PARSING_START", mapParsingStartData));

        try {
            final JMapParser jMapParser = new JMapParser();
            // Cleared before parsing so only this map's groups and styles are read below, whatever
            // the parser held when built.
            jMapParser.parsedMap.groups.clear();
            jMapParser.parsedMap.styles.clear();
            jMapParser.parseMap(map.getSvg());

            final float width = map.getWidth(), height = map.getHeight();
            final boolean isLbox = activeVenue.isActive();
            final MapDrawable mapDrawable = new MapDrawable(width, height, isLbox);
            mapDrawable.setId(map.getId());

            // Each top-level group becomes one layer named by its id, in parse order.
            for (JMapParser.Group group : jMapParser.parsedMap.groups) {
                MapLayer mapLayer = new MapLayer(group.id);
                addGroupComponents(group, mapLayer);

                // Only direct subgroups are passed here; they share their parent's layer.
                for (JMapParser.Group subgroup : group.groups) {
                    addGroupComponents(subgroup, mapLayer);
                }

                mapDrawable.addMapLayer(mapLayer);
            }

            // Cleared so the group search below sees only path type icon groups and never the
            // map's own groups.
            jMapParser.parsedMap.groups.clear();
            jMapParser.parsedMap.styles.clear();

            // All icons are parsed before placement. Path types without SVG get no group, and the
            // match at the group loop uses the path type id, ignoring case.
            for (PathType pathType : activeVenue.getPathTypes().getAll()) {
                if (pathType.getSvg() != null) {
                    jMapParser.parseIcon(pathType.getSvg(), pathType.getId());
                }
            }

            Matrix matrix = new Matrix();
            MapLayer pathTypesLayer = null;
            // The layer is created lazily, so it stays null, and is never added, when no path type
            // location is on this map.
            for (PathType pathType : activeVenue.getPathTypes().getAll()) {
                for (Location location : pathType.getLocations()) {
                    if (location.getMapId() == map.getId()) {
                        if (pathTypesLayer == null) {
                            pathTypesLayer = new MapLayer("Path-Types");
                        }

                        // Each waypoint of a location gets its own icon.
                        for (final int waypointId : location.getWaypointIds()) {
                            JIconDrawable iconDrawable = new JIconDrawable();
                            // Icons start hidden, and their layer is also added hidden.
                            iconDrawable.setVisible(false);
                            iconDrawable.setId(pathType.getId());
                            iconDrawable.setClassName(pathType.getName());
                            iconDrawable.setWaypointId(waypointId);
                            Waypoint waypoint = map.getWaypoints().getById(waypointId);

                            // A waypoint id not found on this map is skipped, and no icon is added
                            // for it.
                            if (waypoint != null) {
                                for (JMapParser.Group group : jMapParser.parsedMap.groups) {
                                    if (group.id != null && group.id.equalsIgnoreCase(String.valueOf(pathType.getId()))) {
                                        for (JShapeDrawable shapeDrawable : group.drawables) {
                                            // The path must be copied because transform() below
                                            // changes it in place. Without the copy, each waypoint
                                            // would shift the shared parsed shape again, and the
                                            // offsets would pile up across waypoints.
                                            Path pathDeepCopy = new Path(shapeDrawable.getPath());
                                            JShapeDrawable shapeDrawableDeepCopy = new JShapeDrawable(pathDeepCopy);
                                            shapeDrawableDeepCopy.setStyle(shapeDrawable.getStyle());
                                            shapeDrawableDeepCopy.setAlpha(shapeDrawable.getAlpha());
                                            shapeDrawableDeepCopy.setX(shapeDrawable.getX());
                                            shapeDrawableDeepCopy.setY(shapeDrawable.getY());
                                            shapeDrawableDeepCopy.setWidth(shapeDrawable.getWidth());
                                            shapeDrawableDeepCopy.setHeight(shapeDrawable.getHeight());
                                            shapeDrawableDeepCopy.setBounds(shapeDrawable.getBounds());
                                            shapeDrawableDeepCopy.setPathRegion(shapeDrawable.getPathRegion());
                                            shapeDrawableDeepCopy.setClosePath(shapeDrawable.getClosePath());
                                            shapeDrawableDeepCopy.setClassName(shapeDrawable.getClassName());
                                            shapeDrawableDeepCopy.setId(shapeDrawable.getId());
                                            shapeDrawableDeepCopy.setHeadsUp(shapeDrawable.isHeadsUp());
                                            shapeDrawableDeepCopy.setRotation(shapeDrawable.getRotation());
                                            shapeDrawableDeepCopy.setAllMetaData(shapeDrawable.getAllMetaData());

                                            // The icon size is the largest shape width and the
                                            // largest shape height taken separately, not their
                                            // union. Shapes 10 and 24 wide give an icon 24 wide.
                                            // An id with no parsed group leaves the icon with no
                                            // shapes and its default size.
                                            if (shapeDrawable.getBounds().width() > iconDrawable.getWidth()) {
                                                iconDrawable.setWidth(shapeDrawable.getBounds().width());
                                            }
                                            if (shapeDrawable.getBounds().height() > iconDrawable.getHeight()) {
                                                iconDrawable.setHeight(shapeDrawable.getBounds().height());
                                            }
                                            iconDrawable.addShapeDrawable(shapeDrawableDeepCopy);

                                            // Add styles if needed
                                            JStyle defaultStyle = new JStyle();
                                            defaultStyle.set(shapeDrawable.getStyle());
                                            defaultStyle.setAlpha(shapeDrawable.getAlpha());
                                            defaultStyle.setStrokeColor(shapeDrawable.getStyle().getStrokeColor());
                                            // The default style is keyed by id and shape class
                                            // name, and skipped when the id is 0 or the class is
                                            // null. It is set again for every waypoint of the same
                                            // path type.
                                            if (iconDrawable.getId() != 0 && shapeDrawable.getClassName() != null) {
                                                DefaultStyleManager styleManager = DefaultStyleManager.getInstance();
                                                styleManager.setPathTypeDefaultStyle(String.valueOf(iconDrawable.getId()), shapeDrawable.getClassName(), defaultStyle);
                                            }
                                        }
                                    }
                                }

                                // The matrix is shared across all loops, and postTranslate
                                // composes with what it already holds, so reset is required.
                                // Example: a waypoint at (100, 50) with a 20x10 icon translates by
                                // (90, 45), giving bounds (90,45)-(110,55), centred on the
                                // waypoint.
                                matrix.reset();
                                matrix.postTranslate((float) waypoint.getCoordinates()[0].doubleValue() - iconDrawable.getWidth() / 2f, (float) waypoint.getCoordinates()[1].doubleValue() - iconDrawable.getHeight() / 2f);
                                for (JShapeDrawable shapesRef : iconDrawable.getShapeDrawables()) {
                                    shapesRef.getPath().transform(matrix);
                                }

                                iconDrawable.setX((float) waypoint.getCoordinates()[0].doubleValue() - iconDrawable.getWidth() / 2f);
                                iconDrawable.setY((float) waypoint.getCoordinates()[1].doubleValue() - iconDrawable.getHeight() / 2f);
                                iconDrawable.setBounds(new RectF(iconDrawable.getX(), iconDrawable.getY(), iconDrawable.getX() + iconDrawable.getWidth(), iconDrawable.getY() + iconDrawable.getHeight()));

                                pathTypesLayer.addComponent(iconDrawable);
                            }
                        }
                    }
                }
            }

            // Cleared so an amenity whose id equals a path type id does not pick up that path
            // type's shapes.
            jMapParser.parsedMap.groups.clear();
            jMapParser.parsedMap.styles.clear();
            for (Amenity amenity : activeVenue.getAmenities().getAll()) {
                if (amenity.getSvg() != null) {
                    jMapParser.parseIcon(amenity.getSvg(), amenity.getId());
                }
            }

            // Created lazily like the path types layer; stays null when no amenity location is on
            // this map.
            MapLayer amenitiesLayer = null;
            for (Amenity amenity : activeVenue.getAmenities().getAll()) {
                for (Location location : amenity.getLocations()) {
                    if (location.getMapId() == map.getId()) {
                        if (amenitiesLayer == null) {
                            amenitiesLayer = new MapLayer("Amenities");
                        }
                        for (final int waypointId : location.getWaypointIds()) {
                            JIconDrawable iconDrawable = new JIconDrawable();
                            iconDrawable.setVisible(false);
                            iconDrawable.setId(amenity.getId());
                            iconDrawable.setClassName(amenity.getName());
                            iconDrawable.setWaypointId(waypointId);

                            // Waypoints missing from this map are skipped.
                            Waypoint waypoint = map.getWaypoints().getById(waypointId);
                            if (waypoint != null) {
                                for (JMapParser.Group group : jMapParser.parsedMap.groups) {
                                    if (group.id != null && group.id.equalsIgnoreCase(String.valueOf(amenity.getId()))) {
                                        for (JShapeDrawable shapeDrawable : group.drawables) {
                                            // The path is copied for the same reason as the path
                                            // type icons: the per-waypoint transform below changes
                                            // the path in place.
                                            Path pathDeepCopy = new Path(shapeDrawable.getPath());
                                            JShapeDrawable shapeDrawableDeepCopy = new JShapeDrawable(pathDeepCopy);
                                            shapeDrawableDeepCopy.setStyle(shapeDrawable.getStyle());
                                            shapeDrawableDeepCopy.setAlpha(shapeDrawable.getAlpha());
                                            shapeDrawableDeepCopy.setX(shapeDrawable.getX());
                                            shapeDrawableDeepCopy.setY(shapeDrawable.getY());
                                            shapeDrawableDeepCopy.setWidth(shapeDrawable.getWidth());
                                            shapeDrawableDeepCopy.setHeight(shapeDrawable.getHeight());
                                            shapeDrawableDeepCopy.setBounds(shapeDrawable.getBounds());
                                            shapeDrawableDeepCopy.setPathRegion(shapeDrawable.getPathRegion());
                                            shapeDrawableDeepCopy.setClosePath(shapeDrawable.getClosePath());
                                            shapeDrawableDeepCopy.setClassName(shapeDrawable.getClassName());
                                            shapeDrawableDeepCopy.setId(shapeDrawable.getId());
                                            shapeDrawableDeepCopy.setHeadsUp(shapeDrawable.isHeadsUp());
                                            shapeDrawableDeepCopy.setRotation(shapeDrawable.getRotation());
                                            shapeDrawableDeepCopy.setAllMetaData(shapeDrawable.getAllMetaData());

                                            if (shapeDrawable.getBounds().width() > iconDrawable.getWidth()) {
                                                iconDrawable.setWidth(shapeDrawable.getBounds().width());
                                            }
                                            if (shapeDrawable.getBounds().height() > iconDrawable.getHeight()) {
                                                iconDrawable.setHeight(shapeDrawable.getBounds().height());
                                            }
                                            iconDrawable.addShapeDrawable(shapeDrawableDeepCopy);

                                            // Add styles if needed
                                            JStyle defaultStyle = new JStyle();
                                            defaultStyle.set(shapeDrawable.getStyle());
                                            defaultStyle.setAlpha(shapeDrawable.getAlpha());
                                            defaultStyle.setStrokeColor(shapeDrawable.getStyle().getStrokeColor());
                                            // Same keying as the path type styles: id plus class
                                            // name, skipped for id 0 or a null class.
                                            if (iconDrawable.getId() != 0 && shapeDrawable.getClassName() != null) {
                                                DefaultStyleManager styleManager = DefaultStyleManager.getInstance();
                                                styleManager.setAmenityDefaultStyle(String.valueOf(iconDrawable.getId()), shapeDrawable.getClassName(), defaultStyle);
                                            }
                                        }
                                    }
                                }

                                // Reset for the same reason as the path type icons. The offset is
                                // the waypoint minus half the icon size, which centres the icon.
                                matrix.reset();
                                matrix.postTranslate((float) waypoint.getCoordinates()[0].doubleValue() - iconDrawable.getWidth() / 2f, (float) waypoint.getCoordinates()[1].doubleValue() - iconDrawable.getHeight() / 2f);
                                for (JShapeDrawable shapesRef : iconDrawable.getShapeDrawables()) {
                                    shapesRef.getPath().transform(matrix);
                                }

                                iconDrawable.setX((float) waypoint.getCoordinates()[0].doubleValue() - iconDrawable.getWidth() / 2f);
                                iconDrawable.setY((float) waypoint.getCoordinates()[1].doubleValue() - iconDrawable.getHeight() / 2f);
                                iconDrawable.setBounds(new RectF(iconDrawable.getX(), iconDrawable.getY(), iconDrawable.getX() + iconDrawable.getWidth(), iconDrawable.getY() + iconDrawable.getHeight()));

                                amenitiesLayer.addComponent(iconDrawable);
                            }
                        }
                    }
                }
            }

            MapLayer textLabelsLayer = null;
            for (MapLabel mapLabel : activeVenue.getMapLabels().getWithoutImage()) {
                for (MapLabelInstance mapLabelInstance : mapLabel.getMapLabelInstances().getAll()) {
                    // Instances flagged for all levels are added to every map, not only the one
                    // matching mapId.
                    if (mapLabelInstance.getMapId() == map.getId() || mapLabelInstance.getAllLevels()) {
                        if (textLabelsLayer == null) {
                            textLabelsLayer = new MapLayer("Text-Map-Labels");
                        }

                        String text = mapLabel.getName();
                        JTextDrawable textDrawable = new JTextDrawable(text);
                        textDrawable.setVisible(false);
                        textDrawable.setX(mapLabelInstance.getPosition()[0]);
                        textDrawable.setY(mapLabelInstance.getPosition()[1]);

                        // A rotation of 0 is not passed on, leaving the drawable's own default.
                        if (mapLabelInstance.getRotation() != 0) {
                            textDrawable.setRotation(mapLabelInstance.getRotation());
                        }

                        Rect textBounds = new Rect();
                        // getTextBounds gives a rect relative to the text baseline, so its top is
                        // usually negative. Example: position (200, 100) with bounds (0,-12,40,0)
                        // translates by (180, 106), giving (180,94,220,106), centred on the
                        // position.
                        textDrawable.getStyle().getTextBounds(textDrawable.getText(), 0, textDrawable.getText().length(), textBounds);
                        textDrawable.setBounds(new RectF(textBounds));
                        matrix.reset();
                        matrix.postTranslate(textDrawable.getX() - textBounds.width() / 2f, textDrawable.getY() + textBounds.height() / 2f);
                        // The rotation pivots on the label position. mapRect then yields the
                        // axis-aligned box enclosing the rotated rect.
                        matrix.postRotate(mapLabelInstance.getRotation(), textDrawable.getX(), textDrawable.getY());
                        // mapRect(RectF) overwrites its argument. The result is kept only through
                        // the object getBounds returns.
                        matrix.mapRect(textDrawable.getBounds());

                        textLabelsLayer.addComponent(textDrawable);
                    }
                }
            }

            MapLayer imageLabelsLayer = null;

            for (MapLabel mapLabel : activeVenue.getMapLabels().getWithImage()) {
                for (MapLabelInstance mapLabelInstance : mapLabel.getMapLabelInstances().getAll()) {
                    if (mapLabelInstance.getMapId() == map.getId() || mapLabelInstance.getAllLevels()) {
                        if (imageLabelsLayer == null) {
                            imageLabelsLayer = new MapLayer("Image-Map-Labels");
                        }

                        try {
                            SVG svg = SVG.getFromString(mapLabel.getSvg());
                            Picture picture = svg.renderToPicture();
                            PictureDrawable pictureDrawable = new PictureDrawable(picture);
                            // The bitmap is the SVG's intrinsic size divided by the quality
                            // factor: 64 px with factor 2 gives 32. Bitmap.createBitmap needs both
                            // sizes above zero, and the int cast truncates, so an intrinsic size
                            // below the factor gives 0.
                            int bmpWidth = (int) (pictureDrawable.getIntrinsicWidth() / JMemoryManager.getInstance().getQualityFactor());
                            int bmpHeight = (int) (pictureDrawable.getIntrinsicHeight() / JMemoryManager.getInstance().getQualityFactor());
                            Bitmap bmp = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);

                            Canvas canvas = new Canvas(bmp);
                            // The float bounds scale the picture down into the smaller bitmap,
                            // rather than cropping it.
                            RectF bounds = new RectF(0, 0, (float) pictureDrawable.getIntrinsicWidth() / JMemoryManager.getInstance().getQualityFactor(), (float) pictureDrawable.getIntrinsicHeight() / JMemoryManager.getInstance().getQualityFactor());
                            canvas.drawPicture(pictureDrawable.getPicture(), bounds);

                            JBitmapDrawable bitmapDrawable = new JBitmapDrawable(bmp);
                            bitmapDrawable.setVisible(false);
                            bitmapDrawable.setX(mapLabelInstance.getPosition()[0]);
                            bitmapDrawable.setY(mapLabelInstance.getPosition()[1]);
                            // The bounds are centred on the position using the already scaled
                            // bitmap size. Unlike text labels, rotation is not applied to these
                            // bounds.
                            bitmapDrawable.setBounds(new RectF(bitmapDrawable.getX() - bitmapDrawable.getBitmap().getWidth() / 2f, bitmapDrawable.getY() - bitmapDrawable.getBitmap().getHeight() / 2f, bitmapDrawable.getX() + bitmapDrawable.getBitmap().getWidth() / 2f, bitmapDrawable.getY() + bitmapDrawable.getBitmap().getHeight() / 2f));
                            if (mapLabelInstance.getRotation() != 0) {
                                bitmapDrawable.setRotation(mapLabelInstance.getRotation());
                            }

                            imageLabelsLayer.addComponent(bitmapDrawable);
                        } catch (SVGParseException e) {
                            Log.e("JMap Error", e.toString());
                        }
                    }
                }
            }

            // The Background and LBox layers come from the SVG groups. They are hidden here but
            // still kept in the drawable.
            if (mapDrawable.getMapLayer("Background") != null) {
                mapDrawable.getMapLayer("Background").setVisible(false);
            }

            if (mapDrawable.getMapLayer("LBox") != null) {
                mapDrawable.getMapLayer("LBox").setVisible(false);
            }

            // These wayfinding layers start empty and are always added, so they always come after
            // the SVG layers.
            mapDrawable.addMapLayer(new MapLayer("Alternative-Wayfind-Layer"));
            mapDrawable.addMapLayer(new MapLayer("Wayfind-Layer"));

            if (textLabelsLayer != null) {
                textLabelsLayer.setVisible(false);
                mapDrawable.addMapLayer(textLabelsLayer);
            }

            if (imageLabelsLayer != null) {
                imageLabelsLayer.setVisible(false);
                mapDrawable.addMapLayer(imageLabelsLayer);
            }

            if (pathTypesLayer != null) {
                pathTypesLayer.setVisible(false);
                mapDrawable.addMapLayer(pathTypesLayer);
            }

            if (amenitiesLayer != null) {
                amenitiesLayer.setVisible(false);
                mapDrawable.addMapLayer(amenitiesLayer);
            }

            // The Annotations layer exists only if clustering is on when the map is built; turning
            // clustering on later does not add it to this drawable.
            if (MapView.isClustering) {
                mapDrawable.addMapLayer(new MapLayer("Annotations"));
            }

            mapDrawable.addMapLayer(new MapLayer("Components"));
            mapDrawable.addMapLayer(new MapLayer("Moving-Objects"));

            // Only reached when no exception was thrown, so a map that fails to parse is never
            // registered.
            addMapDrawable(mapDrawable);

            // Track map parsing success
            Data mapParsingSuccessData = new Data();
            mapParsingSuccessData.addEventData("mapId", String.valueOf(map.getId()));
            AnalyticsManager.getInstance().logEvent(new AnalyticsEvent("JMAP_ENGINE_PARSING_SUCCESS", mapParsingSuccessData));
        } catch (XmlPullParserException e) {
            Data mapParsingFailureData = new Data();
            mapParsingFailureData.addEventData("mapId", String.valueOf(map.getId()));
            mapParsingFailureData.addEventData("error", e.toString());
            AnalyticsManager.getInstance().logEvent(new AnalyticsEvent("JMAP_ENGINE_PARSING_FAILED", mapParsingFailureData));

            e.printStackTrace();
        } catch (IOException e) {
            Data mapParsingFailureData = new Data();
            mapParsingFailureData.addEventData("mapId", String.valueOf(map.getId()));
            mapParsingFailureData.addEventData("error", e.toString());
            AnalyticsManager.getInstance().logEvent(new AnalyticsEvent("JMAP_ENGINE_PARSING_FAILED", mapParsingFailureData));

            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method allows the user to provide a new styleConfig.<br><br>
     * <p>
     * <em>Note:</em> If a styleConfig is already set, the new one is merged into it.
     *
     * @param newStyleConfig Style config to be applied.
     */
    public synchronized void loadJsonStyleConfiguration(JStyleConfig newStyleConfig) {
        try {
            if (styleConfig == null) {
                styleConfig = newStyleConfig;
            } else {
                Gson gson = new GsonBuilder().serializeNulls().create();
                JsonParser parser = new JsonParser();
                // Both configs are serialized to JSON trees so they can be merged field by field
                // and then read back into a single JStyleConfig.
                JsonObject oldJson = (JsonObject) parser.parse(gson.toJson(styleConfig));
                JsonObject newJson = (JsonObject) parser.parse(gson.toJson(newStyleConfig));

                JsonObject mergedJson = null;
                try {
                    mergedJson = mergeJsonObjects(newJson, oldJson);
                    // If the merge throws JsonIOException, styleConfig keeps its previous value,
                    // but the flagging and re-apply below still run.
                    styleConfig = new Gson().fromJson(mergedJson, JStyleConfig.class);
                } catch (JsonIOException e) {
                    e.printStackTrace();
                }
            }

            // Flags every map except the current one, so applyVisibility re-applies the config
            // when each of those maps is next processed. The current map gets the config straight
            // away below.
            markOtherMapsVisible(drawableProvider.getFlags());

            if (currentMapDrawable != null) {
                applyStyleConfig(styleConfig, currentMapDrawable);
                addBufferToRedraw();
            }
        } catch (JsonSyntaxException e) {
            Log.e("JMap Error", "Invalid JSON syntax or format, please fix and try again.");
        }
    }

    private ASSearch buildSearch(){
        // The grid and search are built once and then reused. Rebuilding them needs one of the two
        // fields to be cleared first. activeVenue must be set before the first call.
        if(grid == null || search == null) {
            grid = new ASGrid(
                    activeVenue.getMaps().getAllWaypoints(),
                    activeVenue.getMaps().getAllPaths(),
                    activeVenue.getPathTypes().getAll(),
                    activeVenue.getMaps().getAll(),
                    activeVenue.getBuildings().getAll());
            search = new ASSearch(grid);
        }

        return search;
    }

    /**
     * Applies label options and styles.
     */
    private void applyLabelOptions(MapDrawable mapDrawable, SparseArray<LabelStyleState> labelStyles) {
        LabelStyleState labelStyleState = labelStyles.get(mapDrawable.getId());

        if (labelStyleState != null) {
            DrawableOptions secOpts = labelStyleState.getSecondaryOptions();
            DrawableOptions prOpts = labelStyleState.getPrimaryOptions();
            Typeface tf = labelStyleState.getTypeface();
            JStyle labelStyle = labelStyleState.getStyle();
            if (secOpts != null) {
                applyLayerOptions(mapDrawable, "Text-Map-Labels", secOpts);
            }
            if (prOpts != null) {
                applyLayerOptions(mapDrawable, "Image-Map-Labels", prOpts);
            }
            if (tf != null) {
                setLabelTypeface(mapDrawable, tf);
            }
            if (labelStyle != null) {
                applyTextStyle(mapDrawable, labelStyle);
            }
        }

        // The entry is deleted even when it was absent. Deferred label state is therefore applied
        // only once per map, the first time the map comes through here.
        labelStyles.delete(mapDrawable.getId());
    }

    /**
     * Applies options to a layer based on the layer's name and options defined.
     *
     * @param mapDrawable Map that contains layer.
     * @param layerName   Name of layer to be changed.
     * @param options     Options to be applied on layer.
     */
    private void applyLayerOptions(MapDrawable mapDrawable, String layerName, DrawableOptions options) {

        if (mapDrawable != null && layerName != null && options != null) {

            MapLayer layer = mapDrawable.getMapLayer(layerName);

            if (layer != null) {
                //Visible
                if (options.getEnabled() != null) {
                    layer.setVisible(options.getEnabled());
                }

                //Primary Draw Style
                JBitmapDrawable[] iconDrawables = layer.getBitmapDrawables();
                // applyDrawableOptions requests a redraw for every drawable, so a layer with n
                // drawables queues n redraws.
                for (JBitmapDrawable iconDrawable : iconDrawables) {
                    applyDrawableOptions(iconDrawable, options);
                }

                //Secondary Draw Style
                JTextDrawable[] textDrawables = layer.getTextDrawables();
                for (JTextDrawable textDrawable : textDrawables) {
                    applyDrawableOptions(textDrawable, options);
                }
            }
        }
    }

    /**
     * Caches a layer flag for every other map and applies it to the current map drawable.
     *
     * @param layerName   Name of layer to be changed.
     * @param interactive Flag value to be set.
     */
    private void setLayerInteractiveAll(String layerName, boolean interactive) {
        // FlagMaps.counter selects the primary flags. applyLayerFlags later passes those flags to
        // setLayerVisible, the same call made here for the current map.
        setLayerFlag(drawableProvider.getFlagMaps(), layerName, interactive, FlagMaps.counter);
        setLayerVisible(currentMapDrawable, layerName, interactive);
    }

    /**
     * Get total distance to current node.
     * */
    private float getTotalDistance(final PathPerFloor[] pathPerFloor) {

        float totalDistance = 0.0f;


        if (pathPerFloor.length > 0) {
            // Only the last entry's mmDistance is returned, not a sum of all entries. For three
            // floors, the result is the third entry's value. An empty array yields 0.
            totalDistance = pathPerFloor[pathPerFloor.length - 1].mmDistance;
        }

        return totalDistance;
    }

    /**
     * Find nearest point on the nearest path on the floor from the given point
     * Helper method
     * */
    private HashMap<String, Float> findNearestPointOnFloor(final PointF point, final Map nearestMap) {
        // The result is empty when no "PathPerFloors" attribute is stored or no entry has
        // nearestMap's id. Callers must check for the keys. If several entries share the map id,
        // the last one's results overwrite the earlier ones.
        HashMap<String, Float> results = new HashMap<>();

        PathPerFloor[] pathPerFloors = (PathPerFloor[]) attributes.get("PathPerFloors");

        if(pathPerFloors != null) {
            for (PathPerFloor p : pathPerFloors) {
                if (p.mapId == nearestMap.getId()) {
                    // With fewer than two points the loop does not run. The result is then
                    // shortestDistance Float.MAX_VALUE at intersect (0, 0).
                    PointF shortestIntersect = new PointF(0, 0);
                    float shortestDist = Float.MAX_VALUE;

                    // Consecutive points form segments, so n points give n - 1 segments to test.
                    for (int i = 0; i < p.points.length - 1; i++) {

                        final ASNode firstNode = p.points[i];
                        final ASNode secondNode = p.points[i + 1];

                        final PointF qPoint = new PointF((float) firstNode.x, (float) firstNode.y);
                        final PointF rPoint = new PointF((float) secondNode.x, (float) secondNode.y);

                        float dist = Utilities.distanceFromPointToLine(point, qPoint, rPoint);

                        // The strict comparison keeps the earlier segment when two are equally
                        // close.
                        if(dist < shortestDist){
                            shortestDist = dist;
                            shortestIntersect = Utilities.getIntersectBetweenPointAndLine(point, qPoint, rPoint);
                        }
                    }

                    results.put("shortestDistance", shortestDist);
                    results.put("shortestIntersectX", shortestIntersect.x);
                    results.put("shortestIntersectY", shortestIntersect.y);
                }
            }
        }

        return results;
    }

    /**
     * This method calculates and returns the points of a waypoint.
     *
     * @param waypointName        current waypoint name to compare
     * @param waypointNameNormal  current waypoint name to compare
     * @param filterString        filter set for search
     * @param searchSplitFiltered split string to add multiple items
     * @return return points of a waypoint
     */
    private static float computeMatchScore(final String waypointName, final String waypointNameNormal, final String filterString, final String[] searchSplitFiltered) {
        // The score adds the match for the whole filter string to the match for each
        // space-separated word. For "food court" that is three calls: "food court", "food" and
        // "court". A one-word filter is scored twice. A null waypointName scores 0. filterString
        // must be non-null whenever waypointName is.
        float score = 0;

        if (waypointName != null) {

            score += scoreWaypointMatch(waypointName, waypointNameNormal, filterString, searchSplitFiltered);

            for (String split : filterString.split(" ")) {
                score += scoreWaypointMatch(waypointName, waypointNameNormal, split, searchSplitFiltered);
            }
        }

        return score;
    }

    private void addGroupComponents(final JMapParser.Group group, final MapLayer mapLayer) {

        for (JShapeDrawable jShapeDrawable : group.drawables) {
            mapLayer.addComponent(jShapeDrawable);
        }
    }

    /**
     * Applies amenity options and styles to current level if waypoint id specified matches current map.
     * Else, parses the map of the waypoint and applies styles after parsing is completed.
     *
     * @param options  Options to be applied to amenity.
     * @param amenity  Amenity to apply styles and options to.
     * @param waypoint Waypoint that is needed to be found to apply icon style. Set to null if all amenities need to be changed.
     */
    private void applyAmenityOptions(final DrawableOptions options, final Amenity amenity, final Waypoint waypoint) {
        // With no waypoint, options go to every icon with the amenity id. They are cached for the
        // other maps that hold one of its locations and applied directly on the current map.
        if (waypoint == null) {
            setIconOptionsForLocations(drawableProvider.getIconStates(), options, amenity.getId(), amenity.getLocations());
            applyIconOptionsById(currentMapDrawable, "Amenities", amenity.getId(), options);
        } else {
            final int mapId = waypoint.getMapId();
            // With a waypoint, the waypoint's map is parsed and only the icon tied to that
            // waypoint is changed once parsing completes.
            final JController.OnMapParsedCallback callback = new OnMapParsedCallback() {
                @Override
                public void onMapParsed(MapDrawable mapDrawable) {
                    applyIconOptionsForWaypoint(mapDrawable, "Amenities", amenity.getId(), waypoint, options);
                }

                @Override
                public void onError(String errorMessage) {
                    Log.e("JMap Error", errorMessage);
                }
            };
            parseMap(activeVenue.getMaps().getById(mapId), callback);
        }
    }

    /**
     * Applies pathtype options and styles to current level if waypoint id specified matches current map.
     * Else, parses the map of the waypoint and applies styles after parsing is completed.
     *
     * @param options  Options to be applied to pathtype.
     * @param pathType Pathtype to apply styles and options to.
     * @param waypoint Waypoint that is needed to be found to apply icon style. Set to null if all pathtypes need to be changed.
     */
    private void applyPathTypeOptions(final DrawableOptions options, final PathType pathType, final Waypoint waypoint) {
        // Same split as applyAmenityOptions, but the cache is the alternate icon states and the
        // layer is "Path-Types".
        if (waypoint == null) {
            setIconOptionsForLocations(drawableProvider.getAltIconStates(), options, pathType.getId(), pathType.getLocations());
            applyIconOptionsById(currentMapDrawable, "Path-Types", pathType.getId(), options);
        } else {
            // The waypoint's map is parsed first. Styling happens only in the callback, so nothing
            // changes if parsing reports an error.
            final int mapId = waypoint.getMapId();
            final JController.OnMapParsedCallback callback = new OnMapParsedCallback() {
                @Override
                public void onMapParsed(MapDrawable mapDrawable) {
                    applyIconOptionsForWaypoint(mapDrawable, "Path-Types", pathType.getId(), waypoint, options);
                }

                @Override
                public void onError(String errorMessage) {
                    Log.e("JMap Error", errorMessage);
                }
            };
            parseMap(activeVenue.getMaps().getById(mapId), callback);
        }
    }

    /**
     * Applies options to icon layer based on layer name and options specified.
     *
     * @param mapDrawable Map view that a layer will need to be found in.
     * @param layerName   Name of the layer to apply options.
     * @param options     Options to be applied to the drawable.
     */
    private void applyIconOptions(MapDrawable mapDrawable, String layerName, DrawableOptions options) {
        if (mapDrawable != null && layerName != null) {
            MapLayer mapLayer = mapDrawable.getMapLayer(layerName);

            if (mapLayer != null) {
                // Only an explicit true makes the layer visible. False or null leaves the layer's
                // visibility as it is, while each drawable still receives setVisible from
                // applyDrawableOptions. options must not be null here.
                if (options.getEnabled() != null && options.getEnabled()) {
                    mapLayer.setVisible(options.getEnabled());
                }

                // Primary Draw Style
                JIconDrawable[] iconDrawables = mapLayer.getIconDrawables();
                for (JIconDrawable iconDrawable : iconDrawables) {
                    applyDrawableOptions(iconDrawable, options);
                }
            }
        }
    }

    /**
     * Applies options to icon layer based on drawable id and options specified.
     *
     * @param mapDrawable Map view that a layer will need to be found in.
     * @param layerName   Name of the layer to apply options.
     * @param drawableId  Id of the drawable that will have options applied to it.
     * @param options     Options to be applied to the drawable.
     */
    private void applyIconOptionsById(MapDrawable mapDrawable, String layerName, int drawableId, DrawableOptions options) {
        applyIconOptionsForWaypoint(mapDrawable, layerName, drawableId, null, options);
    }

    /**
     * Applies options to icon layer based on layer name and waypoint id.
     *
     * @param mapDrawable Map view that a layer will need to be found in.
     * @param layerName   Name of the layer to apply options.
     * @param drawableId  Id of the drawable that will have options applied to it.
     * @param waypoint    Waypoint that is needed to be found to apply icon style. Set to null if all amenities need to be changed.
     * @param options     Options to be applied to the drawable.
     */
    private void applyIconOptionsForWaypoint(MapDrawable mapDrawable, String layerName, int drawableId, Waypoint waypoint, DrawableOptions options) {
        if (mapDrawable != null && layerName != null) {
            MapLayer mapLayer = mapDrawable.getMapLayer(layerName);

            if (mapLayer != null) {
                //Visible
                if (options.getEnabled() != null && options.getEnabled()) {
                    mapLayer.setVisible(true);
                }

                for (JIconDrawable iconDrawable : mapLayer.getIconDrawables()) {
                    // Icons are matched on drawable id first. When a waypoint is also given, the
                    // icon must carry that waypoint id too.
                    if (iconDrawable.getId() == drawableId) {
                        if (waypoint != null) {
                            if (waypoint.getId() == iconDrawable.getWaypointId()) {
                                applyDrawableOptions(iconDrawable, options);
                                // One icon per waypoint is expected, so the search stops at the
                                // first match. Without a waypoint, every icon with the id is
                                // changed.
                                return;
                            }
                        } else {
                            applyDrawableOptions(iconDrawable, options);
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies custom DrawableOptions to a JDrawable.
     *
     * @param jDrawable Drawable that will have options applied to.
     * @param options   Options to be applied to the drawable.
     */
    private void applyDrawableOptions(JDrawable jDrawable, DrawableOptions options) {
        if (jDrawable != null && options != null) {
            // applyDefaults runs on the passed object itself before any field is read. The same
            // object may also be held in cached icon states.
            options.applyDefaults();

            // Visibility
            if (options.getEnabled() != null) {
                jDrawable.setVisible(options.getEnabled());
            }

            // Scaling
            if (options.shouldScaleWithMap() != null) {

                // The option and the drawable flag are inverse. Scaling with the map means no
                // counter-scaling.
                jDrawable.setCounterScale(!options.shouldScaleWithMap());
            }

            // Flipping
            if (options.shouldFlipWithRotation() != null) {
                jDrawable.setFlipHeadsUp(options.shouldFlipWithRotation());
            }

            // Rotation
            if (options.shouldRotateWithMap() != null) {
                // Also inverse: rotating with the map means the drawable is not kept heads-up.
                jDrawable.setHeadsUp(!options.shouldRotateWithMap());
            }

            // Scale
            if (options.getScale() != null) {
                jDrawable.setScale(options.getScale());
            }
            addBufferToRedraw();
        }
    }

    /**
     * Marks an entire layer as interactive or not based on the layer name.
     * The layer is created if the map drawable does not have it yet.
     *
     * @param mapDrawable Map drawable to find layer in.
     * @param layerName   Name of layer to be changed.
     * @param interactive <code>true</code> if interactive, <code>false</code> otherwise.
     */
    private void setLayerInteractive(MapDrawable mapDrawable, String layerName, boolean interactive) {
        if (mapDrawable != null && layerName != null) {
            MapLayer mapLayer = mapDrawable.getMapLayer(layerName);

            // A missing layer is created empty and added, so the interactive flag is kept for
            // drawables added to it later.
            if (mapLayer == null) {
                mapLayer = new MapLayer(layerName);
                mapDrawable.addMapLayer(mapLayer);
            }

            mapLayer.setInteractive(interactive);
            addBufferToRedraw();
        }
    }

    /**
     * Sets layer icon style. As of right now, only used for icon layers.
     * If there was text, the text color may have to be changed independently.
     *
     * @param mapDrawable  Map drawable to find layer in.
     * @param layerName    Name of layer to have styles applied to.
     * @param newIconStyle Styled to be set.
     */
    private void setIconStyle(MapDrawable mapDrawable, String layerName, JIconStyle newIconStyle) {
        if (mapDrawable != null && layerName != null && newIconStyle != null) {
            MapLayer mapLayer = mapDrawable.getMapLayer(layerName);

            if (mapLayer != null) {
                for (JIconDrawable jIconDrawable : mapLayer.getIconDrawables()) {
                    jIconDrawable.setIconStyle(newIconStyle);
                }
                addBufferToRedraw();
            }
        }
    }

    /**
     * Sets layer icon style based on drawable id. As of right now, only used for icon layers.
     * If there was text, the text color may have to be changed independently.
     *
     * @param mapDrawable  Map drawable to find layer in.
     * @param layerName    Name of layer to have styles applied to.
     * @param newIconStyle Styled to be set.
     * @param drawableId   Id of drawable to see if equal to.
     */
    private void setIconStyleById(MapDrawable mapDrawable, String layerName, JIconStyle newIconStyle, int drawableId) {
        setIconStyleForWaypoint(mapDrawable, layerName, newIconStyle, drawableId, null);
    }

    /**
     * Sets layer icon style based on layer name and waypoint object. As of right now, only used for icon layers.
     * If there was text, the text color may have to be changed independently.
     *
     * @param mapDrawable  Map drawable to find layer in.
     * @param layerName    Name of layer to have styles applied to.
     * @param newIconStyle Styled to be set.
     * @param drawableId   Drawable id to find drawable.
     * @param waypoint     Waypoint to find.
     */
    private void setIconStyleForWaypoint(MapDrawable mapDrawable, String layerName, JIconStyle newIconStyle, int drawableId, Waypoint waypoint) {
        if (mapDrawable != null && layerName != null && newIconStyle != null) {
            MapLayer mapLayer = mapDrawable.getMapLayer(layerName);

            if (mapLayer != null) {
                for (JIconDrawable iconDrawable : mapLayer.getIconDrawables()) {
                    if (iconDrawable.getId() == drawableId) {
                        if (waypoint != null) {
                            if (waypoint.getId() == iconDrawable.getWaypointId()) {
                                iconDrawable.setIconStyle(newIconStyle);
                                // This return leaves before the redraw request below, so only the
                                // non-waypoint path reaches it.
                                return;
                            }
                        } else {
                            iconDrawable.setIconStyle(newIconStyle);
                        }
                    }
                }

                addBufferToRedraw();
            }
        }
    }

    /**
     * Applies default style to icon that has been established by the SDK in defaultStyleManager.
     *
     * @param iconDrawable Icon drawable to apply default styles to.
     * @param layerName    Name of layer to find.
     */
    private void applyDefaultStyle(JIconDrawable iconDrawable, String layerName) {
        if (layerName.equalsIgnoreCase("Amenities")) {
            // Default styles are looked up by the icon id as a string and by part name. Layers
            // other than "Amenities" and "Path-Types" are left unchanged.
            JStyle background = DefaultStyleManager.getInstance().getAmenityDefaultStyle(String.valueOf(iconDrawable.getId()), "Background");
            JStyle middlegound = DefaultStyleManager.getInstance().getAmenityDefaultStyle(String.valueOf(iconDrawable.getId()), "Middleground");
            JStyle foreground = DefaultStyleManager.getInstance().getAmenityDefaultStyle(String.valueOf(iconDrawable.getId()), "Foreground");

            JIconStyle defaultIconStyle = new JIconStyle();
            defaultIconStyle.setStyle("Background", background);
            defaultIconStyle.setStyle("Middleground", middlegound);
            defaultIconStyle.setStyle("Foreground", foreground);

            iconDrawable.setIconStyle(defaultIconStyle);
        } else if (layerName.equalsIgnoreCase("Path-Types")) {
            JStyle background = DefaultStyleManager.getInstance().getPathTypeDefaultStyle(String.valueOf(iconDrawable.getId()), "Background");
            JStyle middlegound = DefaultStyleManager.getInstance().getPathTypeDefaultStyle(String.valueOf(iconDrawable.getId()), "Middleground");
            JStyle foreground = DefaultStyleManager.getInstance().getPathTypeDefaultStyle(String.valueOf(iconDrawable.getId()), "Foreground");

            JIconStyle defaultIconStyle = new JIconStyle();
            defaultIconStyle.setStyle("Background", background);
            defaultIconStyle.setStyle("Middleground", middlegound);
            defaultIconStyle.setStyle("Foreground", foreground);

            iconDrawable.setIconStyle(defaultIconStyle);
        }
    }

    /**
     * Restores the default style of the icons with the given id on every parsed map.
     *
     * @param name     Name of layer.
     * @param id       Id of drawable to reset.
     * @param waypoint Waypoint of the icon to reset. Set to null to reset all icons with the id.
     */
    private void resetIconStyles(String name, int id, Waypoint waypoint) {
        // The reset covers every parsed map drawable, not only the current one.
        for (MapDrawable mapDrawable : mapDrawables) {
            MapLayer mapLayer = mapDrawable.getMapLayer(name);

            if (mapLayer != null) {
                for (JIconDrawable iconDrawable : mapLayer.getIconDrawables()) {
                    if (iconDrawable.getId() == id) {
                        if (waypoint != null) {
                            if (waypoint.getId() == iconDrawable.getWaypointId()) {
                                applyDefaultStyle(iconDrawable, name);
                                // This return ends the whole method, so map drawables after the
                                // one holding the matching waypoint are not visited.
                                return;
                            }
                        } else {
                            applyDefaultStyle(iconDrawable, name);
                        }
                    }
                }
                addBufferToRedraw();
            }
        }
    }

    /**
     * Flags every level besides the current level.
     *
     * @param vis Sparse bit array to set values.
     */
    private void markOtherMapsVisible(SparseBooleanArray vis) {
        if (activeVenue.getMaps() != null) {
            for (BaseModel map : activeVenue.getMaps().getAll()) {
                // With no current map, every map is flagged.
                if (currentMap == null || map.getId() != currentMap.getId()) {
                    vis.put(map.getId(), true);
                }
            }
        }
    }

    /**
     * Updates a style state of all maps.
     *
     * @param ss       Sparse array of style states.
     * @param style    Style to be set.
     * @param value    Value to be set.
     * @param ssNumber Type of style state. 0 for pressed, 1 for active, 2 for highlighted.
     */
    private void updateMapStyleState(final SparseArray<StyleSet> ss, JStyle style, boolean value, int ssNumber) {
        if (activeVenue.getMaps() != null) {
            for (BaseModel map : activeVenue.getMaps().getAll()) {
                if (currentMap == null || map.getId() != currentMap.getId()) {
                    // The existing set is read from drawableProvider's style sets, or a new one is
                    // made, and the result is stored into ss. The two arrays only line up when ss
                    // is that same array.
                    StyleSet tempStyle = drawableProvider.getStyleSets().get(map.getId(), new StyleSet());

                    // 1 sets the active style and selected, 0 sets the selected style and pressed,
                    // and 2 sets the default style and highlighted. Any other value stores the set
                    // unchanged.
                    if (ssNumber == 1) {
                        // Active Style
                        tempStyle.setActiveStyle(style);
                        tempStyle.setSelected(value);
                    } else if (ssNumber == 0) {
                        // Selected Style
                        tempStyle.setSelectedStyle(style);
                        tempStyle.setPressed(value);
                    } else if (ssNumber == 2) {
                        // Highlighted
                        tempStyle.setHighlighted(value);
                        tempStyle.setDefaultStyle(style);
                    }

                    ss.put(map.getId(), tempStyle);
                }
            }
        }
    }

    /**
     * Marks labelStyles to have the text style marked in the style set.
     * <em>Note:</em> This will not be visible until the level changes.
     *
     * @param labelStyles State to be updated.
     * @param style       Style to be updated.
     */
    private void setLabelStyle(SparseArray<LabelStyleState> labelStyles, JStyle style) {
        if (activeVenue.getMaps() != null) {
            for (BaseModel map : activeVenue.getMaps().getAll()) {
                if (currentMap == null || map.getId() != currentMap.getId()) {
                    // The existing label state is reused so its typeface and options survive a
                    // style change.
                    LabelStyleState tempStyle = drawableProvider.getLabelStyles().get(map.getId(), new LabelStyleState());
                    tempStyle.setStyle(style);
                    labelStyles.put(map.getId(), tempStyle);
                }
            }
        }
    }

    /**
     * Sets label layer options in label state.
     *
     * @param labelStyles Sparse array of label styles.
     * @param options     Label layer options.
     * @param type        Either primary or secondary label layers. 0 for secondary, 1 for primary.
     */
    private void setLabelOptions(SparseArray<LabelStyleState> labelStyles, DrawableOptions options, int type) {
        if (activeVenue.getMaps() != null) {

            // for every one of the maps
            for (BaseModel map : activeVenue.getMaps().getAll()) {
                if (currentMap == null || map.getId() != currentMap.getId()) {
                    LabelStyleState tempLabel = drawableProvider.getLabelStyles().get(map.getId(), new LabelStyleState());

                    //if secondary label options
                    if (type == 0) {
                        tempLabel.setSecondaryOptions(options);
                        labelStyles.put(map.getId(), tempLabel);
                    } else if (type == 1) {
                        //else primary label options.
                        tempLabel.setPrimaryOptions(options);
                        labelStyles.put(map.getId(), tempLabel);
                    }
                }
            }
        }
    }

    /**
     * Sets layer visibility/interactivity flags within the cumulative style flags sparse array.
     *
     * @param flags       Sparse array of all flags current set for all maps.
     * @param layerName   Name of layer to add.
     * @param booleanFlag Boolean flag associated with the layer for the flag.
     * @param type        Type of flag. FlagMaps.counter for the primary flags, FlagMaps.initialValue for the interactive flags.
     */
    private void setLayerFlag(SparseArray<FlagMaps> flags, String layerName, boolean booleanFlag, int type) {

        if (activeVenue.getMaps() != null) {

            for (BaseModel map : activeVenue.getMaps().getAll()) {
                if (currentMap == null || map.getId() != currentMap.getId()) {
                    // A missing entry is created here and stored by the put below. An existing
                    // entry is changed in place.
                    FlagMaps tempFlags = flags.get(map.getId(), new FlagMaps());

                    // Any type other than FlagMaps.counter or FlagMaps.initialValue stores
                    // nothing.
                    if (type == FlagMaps.counter) {
                        tempFlags.getPrimaryFlags().put(layerName, booleanFlag);
                        flags.put(map.getId(), tempFlags);
                    } else if (type == FlagMaps.initialValue) {
                        tempFlags.getSecondaryFlags().put(layerName, booleanFlag);
                        flags.put(map.getId(), tempFlags);
                    }
                }
            }
        }
    }

    /**
     * Sets icon options for every map besides the current one.
     *
     * @param iconStates     Sparse array of configurable icon states for a map drawable.
     * @param drawableOption Options to set to the layer.
     */
    private void setIconOptions(SparseArray<IconState> iconStates, DrawableOptions drawableOption) {
        if (activeVenue.getMaps() != null) {
            for (BaseModel map : activeVenue.getMaps().getAll()) {
                if (currentMap == null || map.getId() != currentMap.getId()) {
                    IconState curState = iconStates.get(map.getId(), new IconState());

                    // Layer-wide options replace any earlier ones for the map. Per-id options live
                    // in a separate cache and are kept.
                    curState.setDrawableOptions(drawableOption);

                    iconStates.put(map.getId(), curState);
                }
            }
        }
    }

    /**
     * Sets Styles to the IconState layer regardless of options.
     *
     * @param iconStates Sparse array of configurable icon states for a map drawable.
     * @param iconStyle  Style to apply.
     */
    private void setIconStyles(SparseArray<IconState> iconStates, JIconStyle iconStyle) {
        if(activeVenue.getMaps() != null) {
            for (BaseModel map : activeVenue.getMaps().getAll()) {
                if (currentMap == null || map.getId() != currentMap.getId()) {
                    IconState curState = iconStates.get(map.getId(), new IconState());

                    // Layer-wide style replaces any earlier one for the map. Per-id styles in the
                    // style cache are kept.
                    curState.setIconStyle(iconStyle);

                    iconStates.put(map.getId(), curState);
                }
            }
        }
    }

    private void setIconOptionsForLocations(SparseArray<IconState> iconStates, DrawableOptions drawableOption, int drawableId, Location[] locations) {
        // States are keyed by each location's map id. Locations on the current map are skipped
        // because callers apply those directly. Several locations on one map write the same
        // drawable id key, so the last write wins.
        for (Location loc : locations) {
            if (currentMap == null || loc.getMapId() != currentMap.getId()) {
                IconState curState = iconStates.get(loc.getMapId(), new IconState());
                SparseArray<DrawableOptions> optionsCache = curState.getDrawableOptionsCache();
                // Later calls for the same drawable id on a map replace its cached options.
                optionsCache.put(drawableId, drawableOption);
                iconStates.put(loc.getMapId(), curState);
            }
        }
    }

    private void setIconStylesForLocations(SparseArray<IconState> iconStates, JIconStyle iconStyle, int drawableId, Location[] locations) {
        for (Location loc : locations) {
            if (currentMap == null || loc.getMapId() != currentMap.getId()) {
                IconState curState = iconStates.get(loc.getMapId(), new IconState());

                SparseArray<JIconStyle> styleCache = curState.getIconStyleCache();
                // Later calls for the same drawable id on a map replace its cached style.
                styleCache.put(drawableId, iconStyle);

                iconStates.put(loc.getMapId(), curState);
            }
        }
    }

    /**
     * Applies the style config to a map if the map is flagged.
     *
     * @param mapDrawable Map wrapper to apply the style config to.
     * @param visibility  Flags per map.
     */
    private void applyVisibility(MapDrawable mapDrawable, SparseBooleanArray visibility) {

        // A missing key reads as false, so maps never flagged are not restyled.
        if (visibility.get(mapDrawable.getId())) {
            applyStyleConfig(styleConfig, mapDrawable);
        }

        // The flag is used once. The config is re-applied only on the first pass after it was set.
        visibility.delete(mapDrawable.getId());
    }

    /**
     * Applies visibility and selectability options to a layer specified.
     *
     * @param mapDrawable Map view that a layer will need to be found in.
     * @param flags       Sparse array of layer flags per map.
     */
    private void applyLayerFlags(MapDrawable mapDrawable, SparseArray<FlagMaps> flags) {

        FlagMaps tempF = flags.get(mapDrawable.getId());

        if (tempF != null) {
            for (String labelName : tempF.getPrimaryFlags().keySet()) {
                setLayerVisible(mapDrawable, labelName, tempF.getPrimaryFlags().get(labelName));
            }

            for (String labelName : tempF.getSecondaryFlags().keySet()) {
                setLayerInteractive(mapDrawable, labelName, tempF.getSecondaryFlags().get(labelName));
            }

            // Flags are removed after use, so they apply once per map.
            flags.remove(mapDrawable.getId());
        }
    }

    /**
     * Sets current icon configurations for the map drawable's icon layer.
     *
     * @param mapDrawable Map wrapper that has drawables to set icon options to.
     * @param name        Name of the layer.
     * @param states      Sparse array of icon states that will contain options to set to icons.
     */
    private void applyIconState(MapDrawable mapDrawable, String name, SparseArray<IconState> states) {

        IconState state = states.get(mapDrawable.getId());

        if (state != null) {

            DrawableOptions options = state.getDrawableOptions();
            JIconStyle iconStyle = state.getIconStyle();

            SparseArray<DrawableOptions> drawableOptionsCache = state.getDrawableOptionsCache();
            SparseArray<JIconStyle> iconStyleCache = state.getIconStyleCache();

            //Short circuit to apply options if they exist.
            if (options != null) {
                // Layer-wide options and style go first. The per-id caches run afterwards so their
                // settings override the layer-wide ones for matching icons.
                applyIconOptions(mapDrawable, name, options);
            }

            if (iconStyle != null) {
                setIconStyle(mapDrawable, name, iconStyle);
            }

            int key;
            for (int i = 0; i < drawableOptionsCache.size(); i++) {
                key = drawableOptionsCache.keyAt(i);
                DrawableOptions value = drawableOptionsCache.get(key);
                applyIconOptionsById(mapDrawable, name, key, value);
            }

            for (int i = 0; i < iconStyleCache.size(); i++) {
                key = iconStyleCache.keyAt(i);
                JIconStyle style = iconStyleCache.get(key);

                setIconStyleById(mapDrawable, name, style, key);
            }

            // The state is removed once applied, so it is not applied again on later passes.
            states.remove(mapDrawable.getId());
        }
    }

    /**
     * Clear cached styles from layer based on Name.
     *
     * @param layerName Name of layer
     */
    private void clearIconStyles(String layerName) {

        SparseArray<IconState> layerSpecificStates;

        // Layer names are matched without regard to case. Any other name is a no-op.
        if (layerName.equalsIgnoreCase("Amenities")) {
            layerSpecificStates = drawableProvider.getIconStates();
        } else if (layerName.equalsIgnoreCase("Path-Types")) {
            layerSpecificStates = drawableProvider.getAltIconStates();
        } else {
            return;
        }

        for (int i = 0; i < layerSpecificStates.size(); i++) {

            int key = layerSpecificStates.keyAt(i);

            if (layerSpecificStates.get(key) != null) { // only process IconStates which have been filled

                // Per-id styles are dropped and the layer-wide style keeps its object with all
                // three parts nulled. Drawable options caches are not touched.
                layerSpecificStates.get(key).getIconStyleCache().clear();
                if (layerSpecificStates.get(key).getIconStyle() != null) {
                    layerSpecificStates.get(key).getIconStyle().setBackgroundStyle(null);
                    layerSpecificStates.get(key).getIconStyle().setForegroundStyle(null);
                    layerSpecificStates.get(key).getIconStyle().setMiddlegroundStyle(null);
                }
            }

        }

    }


    /**
     * Clear specified cached styles from layer based on Id.
     * <em>Note:</em> If no state is stored under the id, the id is removed from the style caches of all states.
     *
     * @param layerName Name of layer
     * @param id        ID of layer
     */
    private void clearIconStyle(String layerName, int id) {

        SparseArray<IconState> layerSpecificStates;

        if (layerName.equalsIgnoreCase("Amenities")) {
            layerSpecificStates = drawableProvider.getIconStates();
        } else if (layerName.equalsIgnoreCase("Path-Types")) {
            layerSpecificStates = drawableProvider.getAltIconStates();
        } else {
            return;
        }

        IconState tempState = layerSpecificStates.get(id);

        // first check for a state stored under this id
        if (tempState != null) {

            // A state found under this id has its whole style cache cleared and its layer-wide
            // style parts nulled.
            layerSpecificStates.get(id).getIconStyleCache().clear();

            if (layerSpecificStates.get(id).getIconStyle() != null) {
                layerSpecificStates.get(id).getIconStyle().setBackgroundStyle(null);
                layerSpecificStates.get(id).getIconStyle().setForegroundStyle(null);
                layerSpecificStates.get(id).getIconStyle().setMiddlegroundStyle(null);
            }

        } else { // else remove the id from the style cache of every state

            for (int i = 0; i < layerSpecificStates.size(); i++) {

                int key = layerSpecificStates.keyAt(i);

                if (layerSpecificStates.get(key).getIconStyleCache() != null) { // only process IconStates which have been filled

                    if (layerSpecificStates.get(key).getIconStyleCache().get(id) != null) {
                        // Only the entry for id is removed. Other per-id styles in each state stay
                        // cached.
                        layerSpecificStates.get(key).getIconStyleCache().remove(id);
                    }

                }

            }

        }

    }

    /**
     * Set the typeface for all labels
     */
    private void setLabelTypeface(MapDrawable drawable, Typeface typeface) {
        // Every label in the layer must already have a style, because the typeface is set on it in
        // place.
        if (drawable == null) return;

        MapLayer labelLayer = drawable.getMapLayer("Text-Map-Labels");
        if (labelLayer != null) {
            for (JTextDrawable jTextDrawable : labelLayer.getTextDrawables()) {
                jTextDrawable.getStyle().setTypeface(typeface);
            }
        }
    }

    /**
     * Apply text style to all labels
     */
    private void applyTextStyle(MapDrawable drawable, JStyle textDrawableStyle) {
        if (drawable == null || textDrawableStyle == null)
            return;

        // Every label receives the same JStyle object that was passed in.
        MapLayer labelLayer = drawable.getMapLayer("Text-Map-Labels");
        if (labelLayer != null) {
            for (JTextDrawable jTextDrawable : labelLayer.getTextDrawables()) {
                jTextDrawable.setStyle(textDrawableStyle);
            }
        }
    }

    /**
     * Apply styling on all drawables on unit layer
     *
     * @param drawable MapDrawable
     * @param style    desired look of drawables
     * @param save     if true this style will be set a default style
     * @param units    1 to style units, 0 to style only drawables that are not units
     */
    private void applyUnitStyle(MapDrawable drawable, JStyle style, boolean save, int units) {
        // units selects the target: 1 styles shapes linked to a destination, and 0 styles shapes
        // that are not. Any other value styles nothing, but the bitmap is still re-rendered and a
        // redraw queued.
        if (drawable == null || style == null) return;
        MapLayer unitsLayerDrawable = drawable.getMapLayer("Units");
        if (unitsLayerDrawable != null) {
            JShapeDrawable[] shapeDrawables = unitsLayerDrawable.getShapeDrawables();
            for (JShapeDrawable shapeDrawable : shapeDrawables) {
                boolean isUnit = false;
                // A shape counts as a unit if any id in its data-unit metadata resolves to a venue
                // destination. The metadata values must be Integers for the cast.
                Object[] data = shapeDrawable.getMetaData("data-unit");
                if (data != null) {
                    for (Object name : data) {
                        if (name != null && activeVenue.getDestinations().getById((Integer) name) != null) {
                            isUnit = true;
                        }
                    }
                }
                if (units == 1 && isUnit || units == 0 && !isUnit) {
                    shapeDrawable.setStyle(style);
                    // Shapes with id 0 are restyled but get no saved default, because the default
                    // store is keyed by id.
                    if (save && shapeDrawable.getId() != 0)
                        DefaultStyleManager.getInstance().setShapeDrawableDefaultStyle(shapeDrawable.getId(), style);
                }
            }
            // The unit bitmap is rendered from the unit shapes, so it is rebuilt once, after every
            // shape has been restyled.
            updateUnitBitmap(drawable);
            addBufferToRedraw();
        }
    }

    /**
     * Merge json objects
     * if our customized json have same tag as default
     * it will update the value instead of merging them,
     * then merge it with the default json.
     *
     * @param jToMerge      JSON object to be merged
     * @param defaultObject default JSON object to be merged with
     * @return merged JSON object
     */
    private static JsonObject mergeJsonObjects(final JsonObject jToMerge,
                                               final JsonObject defaultObject) {

        // Mutates defaultObject in place and returns it. Nested objects are merged by recursing
        // into the default's own child object, so the merged result ends up inside defaultObject.
        // The default value under a shared key must be of the same JSON kind, or the cast throws.
        for (java.util.Map.Entry<String, JsonElement> entry : jToMerge.entrySet()) {
            String key = entry.getKey();
            JsonElement jToMergeValue = jToMerge.get(key);
            if (defaultObject.has(key)) {
                if (jToMergeValue instanceof JsonObject) {

                    mergeJsonObjects((JsonObject) jToMergeValue,
                            (JsonObject) defaultObject.get(key));
                } else if (jToMergeValue instanceof JsonArray) {


                    // Arrays are merged as a union of parsed styles. The custom array is dropped,
                    // and the default array kept, when the key is not one of the four style keys
                    // or the union comes out empty.
                    Object[] objects = mergeStyleArrays(jToMergeValue, defaultObject.get(key), key);
                    Gson g = new GsonBuilder().serializeNulls().create();
                    // The class of the first element decides how the whole union is serialized
                    // back. This works because every element of one union is parsed from the same
                    // key.
                    if (objects.length > 0) {
                        if (objects[0] instanceof JStyleConfig.AmenityStyle) {
                            JStyleConfig.AmenityStyle[] stylesFromJson = Arrays.copyOf(objects, objects.length, JStyleConfig.AmenityStyle[].class);
                            defaultObject.add(key, g.toJsonTree(stylesFromJson));
                        } else if (objects[0] instanceof JStyleConfig.PathStyle) {
                            JStyleConfig.PathStyle[] stylesFromJson = Arrays.copyOf(objects, objects.length, JStyleConfig.PathStyle[].class);
                            defaultObject.add(key, g.toJsonTree(stylesFromJson));
                        } else if (objects[0] instanceof JStyleConfig.PathTypeStyle) {
                            JStyleConfig.PathTypeStyle[] stylesFromJson = Arrays.copyOf(objects, objects.length, JStyleConfig.PathTypeStyle[].class);
                            defaultObject.add(key, g.toJsonTree(stylesFromJson));
                        } else if (objects[0] instanceof JStyleConfig.MapStyle) {
                            JStyleConfig.MapStyle[] stylesFromJson = Arrays.copyOf(objects, objects.length, JStyleConfig.MapStyle[].class);
                            defaultObject.add(key, g.toJsonTree(stylesFromJson));
                        }

                    }

                } else if (jToMergeValue != null && !jToMergeValue.isJsonNull()) {
                    defaultObject.add(key, jToMergeValue);
                }
            } else {
                // Keys missing from the default are copied over unchanged.
                defaultObject.add(key, jToMergeValue);
            }
        }

        return defaultObject;
    }

    /**
     * Parses both JSON arrays as the style type named by the key and returns their union
     */
    private static Object[] mergeStyleArrays(Object jToMergeValue, Object defaultObject, String key) {
        // The union is held in a HashSet, so its order differs from the order in the JSON.
        // Duplicates collapse only as far as the style classes define equals and hashCode.
        Set<Object> setStyleList = new HashSet<>();
        Gson g = new GsonBuilder().serializeNulls().create();

        try {
            switch (key) {
                case "mapStyle":
                    JStyleConfig.MapStyle[] jMergeMapStyles = g.fromJson(String.valueOf(jToMergeValue), JStyleConfig.MapStyle[].class);
                    JStyleConfig.MapStyle[] defMapStyles = g.fromJson(String.valueOf(defaultObject), JStyleConfig.MapStyle[].class);
                    setStyleList.addAll(Arrays.asList(jMergeMapStyles));
                    setStyleList.addAll(Arrays.asList(defMapStyles));
                    break;

                case "pathTypeStyle":
                    JStyleConfig.PathTypeStyle[] jMergePathTypeStyles = g.fromJson(String.valueOf(jToMergeValue), JStyleConfig.PathTypeStyle[].class);
                    JStyleConfig.PathTypeStyle[] defaultPathTypeStyles = g.fromJson(String.valueOf(defaultObject), JStyleConfig.PathTypeStyle[].class);
                    setStyleList.addAll(Arrays.asList(jMergePathTypeStyles));
                    setStyleList.addAll(Arrays.asList(defaultPathTypeStyles));
                    break;

                case "pathStyle":
                    JStyleConfig.PathStyle[] jMergePathStyles = g.fromJson(String.valueOf(jToMergeValue), JStyleConfig.PathStyle[].class);
                    JStyleConfig.PathStyle[] defaultPathStyles = g.fromJson(String.valueOf(defaultObject), JStyleConfig.PathStyle[].class);
                    setStyleList.addAll(Arrays.asList(jMergePathStyles));
                    setStyleList.addAll(Arrays.asList(defaultPathStyles));
                    break;

                case "amenityStyle":
                    JStyleConfig.AmenityStyle[] jMergeAmenityStyles = g.fromJson(String.valueOf(jToMergeValue), JStyleConfig.AmenityStyle[].class);
                    JStyleConfig.AmenityStyle[] defaultAmenityStyles = g.fromJson(String.valueOf(defaultObject), JStyleConfig.AmenityStyle[].class);
                    setStyleList.addAll(Arrays.asList(jMergeAmenityStyles));
                    setStyleList.addAll(Arrays.asList(defaultAmenityStyles));
                    break;
            }
        } catch (ClassCastException ex) {
            Log.e(TAG, ex.getMessage());
        }

        // An unrecognised key leaves the set empty and yields a zero-length array.
        return setStyleList.toArray();
    }

    private void applyStyleConfig(JStyleConfig styleConfig, MapDrawable mapDrawable) {
        // Set when any shape in a styled layer has class Units. Only then is the unit bitmap
        // re-rendered at the end, after all sections have been applied.
        boolean enableUnitFill = false;
        // Map Style
        if (styleConfig != null && styleConfig.mapStyle != null) {
            for (JStyleConfig.MapStyle style : styleConfig.mapStyle) {
                if (style.layerName != null && !style.layerName.isEmpty()) {
                    MapLayer layer = mapDrawable.getMapLayer(style.layerName);
                    if (layer != null) {
                        for (JShapeDrawable shapeDrawable : layer.getShapeDrawables()) {
                            if (shapeDrawable.getClassName() != null && shapeDrawable.getClassName().equalsIgnoreCase("Units"))
                                enableUnitFill = true;
                            if (style.fill != null) {
                                if (style.fill.equalsIgnoreCase("none")) {
                                    shapeDrawable.setAlpha(0);
                                } else {
                                    if (style.opacity != null)
                                        shapeDrawable.setAlpha((int) (style.opacity * 255));
                                    try {
                                        shapeDrawable.getStyle().setColor(Color.parseColor(style.fill));
                                    } catch (IllegalArgumentException e) {
                                        Log.e("JMap Error", style.fill + " is an invalid color, defaulting to Black. Follow format: #FF00FF");
                                        // An invalid colour is overwritten in the config itself,
                                        // so the remaining shapes of this layer parse black
                                        // without logging again.
                                        style.fill = "#000000";
                                        shapeDrawable.getStyle().setColor(Color.parseColor(style.fill));
                                    }
                                }
                            }
                            if (style.stroke != null) {
                                if (style.stroke.equalsIgnoreCase("none")) {
                                    shapeDrawable.getStyle().setStrokeAlpha(0);
                                } else {
                                    try {
                                        shapeDrawable.getStyle().setStrokeColor(Color.parseColor(style.stroke));
                                    } catch (IllegalArgumentException e) {
                                        Log.e("JMap Error", style.stroke + " is an invalid color, defaulting to Black. Follow format: #FF00FF");
                                        style.stroke = "#000000";
                                        shapeDrawable.getStyle().setStrokeColor(Color.parseColor(style.stroke));
                                    }
                                }
                                // Only the exact lowercase values miter, round and bevel change
                                // the join. Any other value leaves the current join in place.
                                if (style.strokeLineJoin != null) {
                                    if ("miter".equals(style.strokeLineJoin)) {

                                        shapeDrawable.getStyle().setStrokeJoin(Paint.Join.MITER);
                                    } else if ("round".equals(style.strokeLineJoin)) {

                                        shapeDrawable.getStyle().setStrokeJoin(Paint.Join.ROUND);
                                    } else if ("bevel".equals(style.strokeLineJoin)) {

                                        shapeDrawable.getStyle().setStrokeJoin(Paint.Join.BEVEL);
                                    }
                                }
                                // The miter limit is truncated to an int: 4.7 becomes 4.
                                if (style.strokeMiterLimit != null)
                                    shapeDrawable.getStyle().setStrokeMiter(style.strokeMiterLimit.intValue());

                                if (style.strokeOpacity != null)
                                    shapeDrawable.getStyle().setStrokeAlpha((int) (style.strokeOpacity * 255));

                                if (style.strokeWidth != null)
                                    shapeDrawable.getStyle().setStrokeWidth(style.strokeWidth);

                            }
                            // The applied look is stored as this shape's default. Stroke colour
                            // and width are copied onto the snapshot explicitly, next to set().
                            if (shapeDrawable.getStyle() != null && shapeDrawable.getId() != 0) {
                                JStyle jStyle = new JStyle();
                                jStyle.set(shapeDrawable.getStyle());
                                jStyle.setStrokeColor(shapeDrawable.getStyle().getStrokeColor());
                                jStyle.setStrokeWidth(shapeDrawable.getStyle().getStrokeWidth());
                                DefaultStyleManager.getInstance().setShapeDrawableDefaultStyle(shapeDrawable.getId(), jStyle);
                            }
                        }
                    }
                }
            }
        }

        // Amenity Style
        if (styleConfig != null && styleConfig.amenityStyle != null) {
            // These take the first non-zero width and height among the entries, not the largest.
            // Widths 0, 24, 32 give 24. Every icon is given this one size.
            float maxWidth = 0;
            float maxHeight = 0;
            for (JStyleConfig.AmenityStyle style : styleConfig.amenityStyle) {
                if (maxWidth == 0) {
                    if (style.width != 0)
                        maxWidth = style.width;
                }
                if (maxHeight == 0) {
                    if (style.height != 0)
                        maxHeight = style.height;
                }
            }
            for (JStyleConfig.AmenityStyle style : styleConfig.amenityStyle) {
                if (style.layerName != null && !style.layerName.isEmpty()) {
                    // Icons are always taken from the Amenities layer. The entry's layerName is
                    // used only as the key inside the icon style and in the saved default.
                    MapLayer amenityLayerDrawable = mapDrawable.getMapLayer("Amenities");
                    if (amenityLayerDrawable != null) {
                        JIconStyle iconStyle = new JIconStyle();
                        for (JIconDrawable iconDrawable : amenityLayerDrawable.getIconDrawables()) {
                            // Entries without a fill leave the icons untouched.
                            if (style.fill != null) {
                                JStyle amenityDrawableStyle = new JStyle();
                                if (style.fill.equalsIgnoreCase("none")) {
                                    amenityDrawableStyle.setAlpha(0);
                                } else {
                                    try {
                                        amenityDrawableStyle.setColor(Color.parseColor(style.fill));
                                    } catch (IllegalArgumentException e) {
                                        Log.e("JMap Error", style.fill + " is an invalid color, defaulting to Black. Follow format: #FF00FF");
                                        style.fill = "#000000";
                                        amenityDrawableStyle.setColor(Color.parseColor("#000000"));
                                    }
                                }
                                iconStyle.setStyle(style.layerName, amenityDrawableStyle);
                                iconStyle.setWidth(maxWidth);
                                iconStyle.setHeight(maxHeight);
                                iconDrawable.setIconStyle(iconStyle);
                                JStyle jStyle = new JStyle();
                                jStyle.set(amenityDrawableStyle);
                                jStyle.setStrokeColor(amenityDrawableStyle.getStrokeColor());
                                if (iconDrawable.getId() != 0 && style.layerName != null)
                                    DefaultStyleManager.getInstance().setAmenityDefaultStyle(String.valueOf(iconDrawable.getId()), style.layerName, jStyle);
                            }

                        }
                    }
                }
            }
        }

        // Path Type Style
        if (styleConfig != null && styleConfig.pathTypeStyle != null) {
            // Same sizing rule as amenities: the first non-zero width and height win.
            float maxWidth = 0;
            float maxHeight = 0;
            for (JStyleConfig.PathTypeStyle style : styleConfig.pathTypeStyle) {
                if (maxWidth == 0) {
                    if (style.width != 0)
                        maxWidth = style.width;
                }
                if (maxHeight == 0) {
                    if (style.height != 0)
                        maxHeight = style.height;
                }
            }
            for (JStyleConfig.PathTypeStyle style : styleConfig.pathTypeStyle) {
                if (style.layerName != null && !style.layerName.isEmpty()) {
                    // Path-type icons are always taken from the Path-Types layer, keyed by the
                    // entry's layerName in the same way as amenities. Here a fresh JIconStyle is
                    // built for each icon.
                    MapLayer pathTypeLayerDrawable = mapDrawable.getMapLayer("Path-Types");
                    if (pathTypeLayerDrawable != null) {
                        for (JIconDrawable jIconDrawable : pathTypeLayerDrawable.getIconDrawables()) {
                            JIconStyle iconStyle = new JIconStyle();
                            if (style.fill != null) {
                                JStyle pathTypeDrawableStyle = new JStyle();
                                if (style.fill.equalsIgnoreCase("none")) {
                                    pathTypeDrawableStyle.setAlpha(0);
                                } else {
                                    try {

                                        pathTypeDrawableStyle.setColor(Color.parseColor(style.fill));
                                    } catch (IllegalArgumentException e) {
                                        Log.e("JMap Error", style.fill + " is an invalid color, defaulting to Black. Follow format: #FF00FF");
                                        style.fill = "#000000";
                                        pathTypeDrawableStyle.setColor(Color.parseColor("#000000"));
                                    }
                                }
                                iconStyle.setStyle(style.layerName, pathTypeDrawableStyle);
                                iconStyle.setWidth(maxWidth);
                                iconStyle.setHeight(maxHeight);
                                jIconDrawable.setIconStyle(iconStyle);
                                JStyle jStyle = new JStyle();
                                jStyle.set(pathTypeDrawableStyle);
                                jStyle.setStrokeColor(pathTypeDrawableStyle.getStrokeColor());
                                if (jIconDrawable.getId() != 0 && style.layerName != null)
                                    DefaultStyleManager.getInstance().setPathTypeDefaultStyle(String.valueOf(jIconDrawable.getId()), style.layerName, jStyle);
                            }
                        }
                    }
                }
            }
        }

        // Label Style
        if (styleConfig != null && styleConfig.labelStyle != null) {
            // initTypefaces runs first because applyLabelStyleToLayer accepts a font family only
            // if it is in that list.
            initTypefaces();
            applyLabelStyleToLayer(mapDrawable.getMapLayer("Text-Map-Labels"));
        }

        if (enableUnitFill) {
            updateUnitBitmap(mapDrawable);
        }
    }

    /**
     * Apply the label style to the label text drawables
     */
    private void applyLabelStyleToLayer(MapLayer labelLayerDrawable) {
        // Reads the styleConfig field, not the parameter of applyStyleConfig. The field must hold
        // a non-null labelStyle.
        if (labelLayerDrawable == null) return;

        for (JTextDrawable jTextDrawable : labelLayerDrawable.getTextDrawables()) {
            // A fresh style per label. Properties the config leaves unset keep JStyle's own
            // defaults, while size 20 and centre alignment are always forced.
            JStyle style = new JStyle();

            if (styleConfig.labelStyle.fill != null) {
                try {
                    // Set the fill color
                    int color = Color.parseColor(styleConfig.labelStyle.fill);
                    style.setColor(color);
                } catch (IllegalArgumentException e) {
                    Log.e("JMap Error", styleConfig.labelStyle.fill + " is an invalid color, defaulting to Black. Follow format: #FF00FF");
                    // An invalid label fill is replaced by black in the config, so the remaining
                    // labels do not log the same error again.
                    styleConfig.labelStyle.fill = "#000000";
                    style.setColor(Color.parseColor(styleConfig.labelStyle.fill));
                }
            }

            // Set the typeface
            if (styleConfig.labelStyle.fontFamily != null) {
                Typeface typeface = Typeface.create(styleConfig.labelStyle.fontFamily, Typeface.NORMAL);

                // A typeface built from the family name is applied only if the preloaded list
                // contains an equal Typeface. Otherwise the label keeps the default face.
                if (typefaces.contains(typeface)) {
                    style.setTypeFace(typeface);
                }
            }

            style.setTextSize(20);


            style.setTextAlign(Paint.Align.CENTER);
            style.setAntiAlias(true);
            jTextDrawable.setStyle(style);
            JStyle jStyle = new JStyle();
            jStyle.set(style);
            jStyle.setStrokeColor(style.getStrokeColor());
            // A default is recorded only for labels with a non-zero id in a named layer.
            if (jTextDrawable.getId() != 0 && labelLayerDrawable.getLayerName() != null)
                DefaultStyleManager.getInstance().setDefaultStyle(String.valueOf(jTextDrawable.getId()), labelLayerDrawable.getLayerName(), jStyle);
        }
    }


    /**
     * Updates the layer flag and the interactivity of the given layer on the current map
     */
    private void refreshStyle(String layerName, boolean mapStyleFlag) {
        // The layer flag is updated before the layer's interactivity on the current map.
        setLayerFlag(drawableProvider.getFlagMaps(),
                layerName,
                mapStyleFlag,
                FlagMaps.initialValue);

        setLayerInteractive(currentMapDrawable,
                layerName,
                mapStyleFlag);
    }

    /**
     * This method re-renders the unit bitmap from the bounds of the unit shapes
     */
    private void updateUnitBitmap(MapDrawable mapDrawable) {
        // Does nothing until a map view exists. The bitmap covers the combined bounds of all unit
        // shapes.
        if (getMapView() == null || mapDrawable == null) return;

        MapLayer unitLayerDrawable = mapDrawable.getMapLayer("Units");
        if (unitLayerDrawable != null) {
            RectF bounds = getBoundsFromShapes(unitLayerDrawable.getShapeDrawables());
            mapDrawable.renderUnitBitmap(bounds);
        }
    }

    private void unblockEntriesToWaypoints(ArrayList<Waypoint> waypoints) {
        for (Waypoint waypoint : waypoints) {
            unblockEntryToWaypoint(waypoint);
        }
    }

    /**
     * True only when the old path has at least one floor, the new one crosses at least as many
     * floors, and the new distance scaled by gain still reaches the old one. With gain 0.9, a new
     * 100 against an old 95 gives 90 < 95, so the result is false.
     */
    private boolean isBetterPath(PathPerFloor[] newPath,
                                 PathPerFloor[] lastPath,
                                 float gain) {
        return getTotalDistance(newPath) * gain >= getTotalDistance(lastPath) &&
                newPath.length >= lastPath.length && lastPath.length > 0;
    }

    private int indexOfNode(Waypoint fromWaypoint, ArrayList<ASNode> path) {
        for (ASNode node : path) {
            // Returns the position of the first node whose id matches the waypoint. It also
            // returns 0 when nothing matches.
            if (fromWaypoint.id.intValue() == node.id) {
                return path.indexOf(node);
            }
        }

        return 0;
    }


    /**
     * Calculate all the waypoints between each path object.
     */
    private ArrayList<Waypoint> getWaypointsOnPath(PathPerFloor[] path) {
        // Every map id in the path needs an entry in this index, because findWaypointForNode calls
        // containsKey on the map it is given.
        HashMap<Integer, HashMap<Integer, ASNode>> nodesByOnId = groupPathNodesByMap(path);
        ArrayList<Waypoint> waypointsOnPath = new ArrayList<>();
        for (PathPerFloor pathPerFloor : path) {
            int mapId = pathPerFloor.mapId;

            for (ASNode node : pathPerFloor.points) {
                // The last floor's map id is passed along so that the stricter edge-type rule
                // applies only there.
                Waypoint waypoint = findWaypointForNode(node, mapId, (path[path.length - 1].mapId), nodesByOnId.get(mapId));

                if (waypoint != null) {
                    waypointsOnPath.add(waypoint);
                }
            }
        }

        return waypointsOnPath;
    }

    /**
     * Follows neighbors that are not part of the path up to three steps away and returns the
     * node's waypoint when such a chain is found; on the last map only edges of type 1 qualify.
     */
    private Waypoint findWaypointForNode(ASNode node, int mapId, int lastMapID, HashMap<Integer, ASNode> nodesOnMap) {
        // Searches up to three hops away through neighbors that are not on this map's part of the
        // path, and returns at the first third-level neighbor found. On the last map, any edge
        // along the way whose type is not 1 ends the whole search with null rather than skipping
        // that branch.
        for (Neighbor neighbor : node.neighbors) {
            if (!nodesOnMap.containsKey(neighbor.id)) {
                ASNode neighborNode = grid.getNeighborNodeObject(neighbor.id);

                if (neighbor.edgeTypeId != 1 && mapId == lastMapID) {
                    return null;
                }

                for (Neighbor neighborNeighbor : neighborNode.neighbors) {
                    if (!nodesOnMap.containsKey(neighborNeighbor.id)) {
                        if (neighborNeighbor.edgeTypeId != 1 && mapId == lastMapID) {
                            return null;
                        }

                        ASNode neighborNeighborNeighborNode = grid.getNeighborNodeObject(neighborNeighbor.id);

                        for (Neighbor neighborNeighborNeighbor : neighborNeighborNeighborNode.neighbors) {
                            if (!nodesOnMap.containsKey(neighborNeighborNeighbor.id)) {
                                if (neighborNeighborNeighbor.edgeTypeId != 1 && mapId == lastMapID) {
                                    return null;
                                }

                                // The result is the waypoint whose id equals the starting node's
                                // id, not the id of the neighbor that was reached. It is null when
                                // the map has no such waypoint.
                                Map map = getActiveVenue().getMaps().getById(mapId);
                                return map.getWaypoints().getById(node.id);
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Replaces each floor's points with a shortcut path that keeps clear of shapes in the avoided
     * layers, short of the path's own segments that cross them, then recomputes its distances in
     * place. A null array returns null. Floors with no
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

                    // The path's own segment to the next point is kept even when it crosses an
                    // obstacle, so every point has a segment back to an earlier one.
                    if (!intersectionFound || (i + 1 < pathList.size() && destination == pathList.get(i + 1))) {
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
                applyBaseStyle(style);
            }

            JWayfindDrawable wayfindDrawable = new JWayfindDrawable(points, style);
            MapLayer wayfindLayer;

            // Main paths go to "Wayfind-Layer" with id 0. Alternatives go to
            // "Alternative-Wayfind-Layer" with id 1.
            if (!isAlternative) {
                wayfindLayer = drawable.getMapLayer("Wayfind-Layer");
                wayfindDrawable.setId(0);
                wayfindLayer.addComponent(wayfindDrawable);
            } else {
                wayfindLayer = drawable.getMapLayer("Alternative-Wayfind-Layer");
                wayfindDrawable.setId(1);
                wayfindLayer.addComponent(wayfindDrawable);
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
        final int pointIndex = Arrays.asList(path.points).indexOf(fromPoint);
        final int pathIndex = Arrays.asList(paths).indexOf(path);

        object.animateTo(new PointF((float)fromPoint.x, (float) fromPoint.y), new MovingObject.MovingObjectCallback() {
            @Override
            public void onLocationChanged(PointF currentLocation) {

            }

            @Override
            public void onAnimationComplete(PointF location) {
                int finalPathIndex;
                int finalPointIndex;

                if (pointIndex + 1 >= path.points.length) {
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
                    finalPointIndex = 0;
                } else {
                    finalPathIndex = pathIndex; // We have more nodes (on this floor) to go through
                    finalPointIndex = pointIndex + 1;
                }

                animateAlongFloors(object, paths[finalPathIndex].points[finalPointIndex], paths[finalPathIndex], paths);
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

    /**
     * Results arrive on the background thread started by parseAllMaps.
     */
    public interface OnAllMapsParsedCallback {
        void onError(String error);

        void onAllMapsParsed(MapDrawable[] mapDrawables);
    }

    public void convertCoordinate(PointD coordinate, String originFormat, String targetFormat) {
        Utilities.convertCoordinate(coordinate, originFormat, targetFormat, activeVenue);
    }

    /**
     * Null or empty names are ignored. Otherwise the layer is restyled as non-interactive.
     */
    public synchronized void disableLayerInteractivity(String layerName) {
        if (layerName == null || layerName.isEmpty()) {
            return;
        }

        refreshStyle(layerName, false);
    }

    /**
     * Disables pan gestures.
     */
    public synchronized void disablePanGestures() {
        if (getMapView() == null) {
            return;
        }

        stage.getMapView().setPanEnabled(false);
    }

    /**
     * Disables rotation gestures.
     */
    public synchronized void disableRotationGestures() {
        if (getMapView() == null) {
            return;
        }

        stage.getMapView().setRotateEnabled(false);
    }

    /**
     * Disables scale gestures.
     */
    public synchronized void disableScaleGestures() {
        if (getMapView() == null) {
            return;
        }

        stage.getMapView().setScaleEnabled(false);
    }

    /**
     * Draws a JShapeDrawable on the specified Map using the given path, style, id and class name.
     *
     * @param path      The path of the shape; its bounds determine the bounds of the shape.
     * @param map       The map which the shape will be drawn on.
     * @param jStyle    The style for the shape.
     * @param id        The id of the shape.
     * @param className The className of the shape. If null, "n/a" is used.
     * @param layerName The layer to draw the shape on. If null, "custom_layer" is used.
     */
    public synchronized void drawShapeOnMap(Path path, Map map, JStyle jStyle, int id, String className, String layerName) {
        // The shape is placed with a zero offset below, so where it appears comes from the path's
        // own coordinates.
        JShapeDrawable jShapeDrawable = new JShapeDrawable(path);
        RectF shapeBounds = new RectF();
        // Bounds are computed exactly from the path. The int casts below truncate, so float bounds
        // 10.7..20.9 give a region clip of 10..20. The drawable's bounds then come from that
        // integer region, not from these float bounds.
        path.computeBounds(shapeBounds, true);

        //SET DRAWABLE DATA
        jShapeDrawable.setId(id);
        if (className == null) {
            className = "n/a";
        }
        jShapeDrawable.setClassName(className);

        //SET PATH REGION
        jShapeDrawable.getPathRegion().setPath(path, new Region((int) shapeBounds.left, (int) shapeBounds.top,
                (int) shapeBounds.right, (int) shapeBounds.bottom));

        //SET BOUNDS
        jShapeDrawable.setBounds(new RectF(jShapeDrawable.getPathRegion().getBounds()));
        jShapeDrawable.setClipped(false);

        //SET STYLE
        jShapeDrawable.setStyle(jStyle);
        jShapeDrawable.setAlpha(jStyle.getAlpha());

        //PLACE COMPONENT ON MAP
        if (layerName == null) {
            layerName = "custom_layer";
        }

        //DRAW
        placeComponentOnMap(jShapeDrawable, map, new PointF(0, 0), layerName);
    }

    /**
     * Enables interactivity of the specified layer.
     *
     * @param layerName The name of the layer.
     */
    public synchronized void enableLayerInteractivity(String layerName) {
        if (layerName == null || layerName.isEmpty()) {
            return;
        }

        refreshStyle(layerName, true);
    }

    /**
     * Enables pan gestures.
     */
    public synchronized void enablePanGestures() {
        if (getMapView() == null) {
            return;
        }

        stage.getMapView().setPanEnabled(true);
    }

    /**
     * Enables rotation gestures.
     */
    public synchronized void enableRotationGestures() {
        if (getMapView() == null) {
            return;
        }

        stage.getMapView().setRotateEnabled(true);
    }

    /**
     * Enables scale gestures.
     */
    public synchronized void enableScaleGestures() {
        if (getMapView() == null) {
            return;
        }

        stage.getMapView().setScaleEnabled(true);
    }

    /**
     * Returns the current ActiveVenue object associated with the Controller.
     *
     * @return The ActiveVenue object.
     */
    public synchronized ActiveVenue getActiveVenue() {
        return activeVenue;
    }

    /**
     * Returns an array of all names of hidden layers on the specified Map.
     *
     * @param map The Map object that the layerNames are located on.
     * @return An array of Strings, containing all the names of hidden layers.
     */
    public synchronized String[] getAllHiddenLayerNamesInMap(Map map) {
        // A null map gives an empty array, never null.
        if (map == null) {
            return new String[]{};
        }

        // A map not yet parsed is loaded synchronously here, on the calling thread. The warning
        // points to parseMap for doing that work in the background.
        if (isDrawableNotLoaded(map.id.intValue())) {
            Log.w("JMap Warning", "If UI is freezing, parseMap() of map id " + map.getId() + " before calling getAllHiddenLayerNamesInMap().");
            drawMapLayers(map);
        }

        ArrayList<String> allHiddenLayerNamesInMap = new ArrayList<>();
        for (MapDrawable child : mapDrawables) {
            if (child.getId() != map.getId()) {
                continue;
            }
            for (MapLayer mapLayer : child.getAllMapLayers()) {
                if (mapLayer.isVisible()) {
                    continue;
                }
                allHiddenLayerNamesInMap.add(mapLayer.getLayerName());
            }
            // Only the first MapDrawable with a matching id is read.
            break;
        }
        return allHiddenLayerNamesInMap.toArray(new String[allHiddenLayerNamesInMap.size()]);
    }

    /**
     * Returns an array of names of all layers in the specified Map.
     *
     * @param map The Map object that the layer names are located in.
     * @return An array of Strings, containing all the names of the layers.
     */
    public synchronized String[] getAllLayerNamesInMap(Map map) {
        if (map == null) {
            return new String[]{};
        }

        if (isDrawableNotLoaded(map.id.intValue())) {
            Log.w("JMap Warning", "If UI is freezing, parseMap() of map id " + map.getId() + " before calling getAllLayerNamesInMap().");
            drawMapLayers(map);
        }

        ArrayList<String> allLayerNamesInMap = new ArrayList<>();
        for (MapDrawable child : mapDrawables) {
            if (child.getId() != map.getId()) {
                continue;
            }
            for (MapLayer mapLayer : child.getAllMapLayers()) {
                allLayerNamesInMap.add(mapLayer.getLayerName());
            }
            break;
        }
        return allLayerNamesInMap.toArray(new String[allLayerNamesInMap.size()]);
    }

    /**
     * Returns an array of all names of visible layers on the specified Map.
     *
     * @param map The Map object that the layerNames are located on.
     * @return An array of Strings, containing all the names of visible layers.
     */
    public synchronized String[] getAllVisibleLayerNamesInMap(Map map) {
        if (map == null) {
            return new String[]{};
        }

        if (isDrawableNotLoaded(map.id.intValue())) {
            Log.w("JMap Warning", "If UI is freezing, parseMap() of map id " + map.getId() + " before calling getAllVisibleLayerNamesInMap().");
            drawMapLayers(map);
        }

        ArrayList<String> allVisibleLayerNamesInMap = new ArrayList<>();
        for (MapDrawable child : mapDrawables) {
            if (child.getId() != map.getId()) {
                continue;
            }
            for (MapLayer mapLayer : child.getAllMapLayers()) {
                if (!mapLayer.isVisible()) {
                    continue;
                }
                allVisibleLayerNamesInMap.add(mapLayer.getLayerName());
            }
            break;
        }
        return allVisibleLayerNamesInMap.toArray(new String[allVisibleLayerNamesInMap.size()]);
    }

    /**
     * Consolidates the bounds of all the shapes in an array to form a single bounding box (RectF
     * object) that encompasses all of the shapes.
     *
     * @param shapes The array of JShapeDrawables.
     * @return A RectF object of the bounding box.
     */
    public synchronized RectF getBoundsFromShapes(JShapeDrawable[] shapes) {
        if (shapes == null) {
            return new RectF(0, 0, 0, 0);
        }

        // RectF.union replaces an empty rectangle rather than extending it, and ignores empty
        // arguments. For example, bounds (0,0,10,10) and (5,5,20,30) give (0,0,20,30).
        RectF shapesBounds = new RectF();
        for (JShapeDrawable shape : shapes) {
            shapesBounds.union(shape.getBounds());
        }

        // An empty array, or shapes with only empty bounds, leave the union empty and return a
        // fresh zero rectangle.
        if (shapesBounds.isEmpty()) {
            return new RectF(0, 0, 0, 0);
        } else {
            return shapesBounds;
        }
    }

    /**
     * Gets the outside bounding box of all JWayfindDrawables on the specified Map.
     *
     * @param map The Map used to get the JWayfindDrawables.
     * @return A RectF object of the bounding box.
     */
    public RectF getBoundsOfPathOnMap(Map map) {
        if (map == null) {
            return null;
        }

        MapDrawable mapDrawable = getMapDrawableById(map.id.intValue());
        if (mapDrawable != null) {
            MapLayer layer = mapDrawable.getMapLayer("Wayfind-Layer");
            if (layer != null) {
                JWayfindDrawable[] wayfindDrawables = layer.getWayfindDrawables();
                RectF pathBounds = new RectF();
                for (JWayfindDrawable drawable : wayfindDrawables) {
                    // While pathBounds is empty it takes the next drawable's bounds object
                    // directly. Later drawables are unioned into that object.
                    if (pathBounds.isEmpty()) {
                        pathBounds = drawable.getBounds();
                    } else {
                        pathBounds.union(drawable.getBounds());
                    }
                }
                // An existing layer with no wayfind drawables yields an empty RectF. Null means
                // the map, its drawable or the layer is missing.
                return pathBounds;
            }
        }
        return null;
    }

    /**
     * Gets the Context object.
     *
     * @return The context object.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Returns the current Building object of the MapView.
     *
     * @return The current Building object of the MapView.
     */
    public synchronized Building getCurrentBuilding() {
        // Without a map view this returns null even if a building is held.
        if (getMapView() == null) {
            return null;
        }

        return currentBuilding;
    }

    /**
     * Returns the current Floor object of the MapView.
     *
     * @return The current Floor object of the MapView.
     */
    public synchronized Floor getCurrentFloor() {
        if (getMapView() == null) {
            return null;
        }

        return currentFloor;
    }

    /**
     * Returns the current Map object of the MapView.
     *
     * @return The current Map object of the MapView.
     */
    public synchronized Map getCurrentMap() {
        if (getMapView() == null) {
            return null;
        }

        return currentMap;
    }

    /**
     * Returns the MapDrawable object associated with the current Map object.
     *
     * @return The MapDrawable object associated with the current Map object.
     */
    public synchronized MapDrawable getCurrentMapDrawable() {
        if (getMapView() == null) {
            return null;
        }

        return currentMapDrawable;
    }

    /**
     * Returns the list of MapDrawables held by the Controller.
     *
     * @return The list of MapDrawables.
     */
    public List<MapDrawable> getMapDrawables() {
        return mapDrawables;
    }

    /**
     * Returns the MapView object associated with the Controller.
     *
     * @return The MapView object.
     */
    public synchronized MapView getMapView() {
        // Logs and returns null while the stage or its view is missing. The gesture toggles and
        // current-value getters use this as their guard, so they do nothing or return null until a
        // stage with a view is set.
        if (stage == null || stage.getMapView() == null) {
            Log.e("JMap Error", "Stage has not been set yet, set in Controller's Constructor or set later on with setStage(Stage)");
            return null;
        }
        return stage.getMapView();
    }

    /**
     * The maximum scale the map can reach when zooming in.
     *
     * @return The maximum scale value as a float.
     */
    public synchronized float getMaxScale() {
        return stage.getMapView().getMaxScale();
    }

    /**
     * Returns the array of JShapeDrawables of the same layerName and Map specified.
     *
     * @param layerName The name of the layer.
     * @param map       The Map object the layer is found in. If set as null the method will return
     *                  the JShapeDrawables with the same layerName across all maps
     * @return The array of JShapeDrawables.
     */
    public synchronized JShapeDrawable[] getShapesInLayer(String layerName, Map map) {
        if (layerName == null || layerName.isEmpty()) {
            return new JShapeDrawable[]{};
        }

        //ENSURE DRAWABLES ARE LOADED
        if (map != null) {
            if (isDrawableNotLoaded(map.getId())) {
                Log.w("JMap Warning", "If UI is freezing, parseMap() of map id " + map.getId() + " before calling getShapesInLayer().");
                drawMapLayers(map);
            }
        } else {
            Log.w("JMap Warning", "If UI is freezing, parseAllMaps() before calling getShapesInLayer().");
            drawMissingMapDrawables();
        }

        List<JShapeDrawable> jShapeDrawables = new ArrayList<>();
        for (MapDrawable mapDrawable : mapDrawables) {
            MapLayer mapLayer = mapDrawable.getMapLayer(layerName);
            if (mapLayer == null) {
                continue;
            }

            if (map == null) {
                jShapeDrawables.addAll(Arrays.asList(mapLayer.getShapeDrawables()));
            } else if (mapDrawable.getId() == map.getId()) {
                jShapeDrawables.addAll(Arrays.asList(mapLayer.getShapeDrawables()));
                // With a map, the search stops at its drawable. With null, shapes from every map
                // having the layer are concatenated.
                break;
            }
        }

        return jShapeDrawables.toArray(new JShapeDrawable[jShapeDrawables.size()]);
    }

    /**
     * Returns the current Stage instance assigned to the controller.
     *
     * @return The current Stage of the MapView.
     */
    public Stage getStage() {
        return stage;
    }

    /**
     * Returns the JShapeDrawable unit which contains the associated Waypoint object.
     *
     * @param waypoint The Waypoint associated with the unit.
     * @return The JShapeDrawable unit containing the Waypoint, or null if the unit could not be found.
     */
    public synchronized JShapeDrawable getUnitFromWaypoint(Waypoint waypoint) {
        if (waypoint == null) {
            return null;
        }

        // Ensure current Map is loaded
        if (isDrawableNotLoaded(waypoint.getMapId())) {
            Log.w("JMap Warning", "If UI is freezing, parseMap() of map id " + waypoint.getMapId() + " before calling getUnitFromWaypoint().");
            // The waypoint holds only a map id, so the Map is resolved through the active venue
            // before loading.
            drawMapLayers(activeVenue.getMaps().getById(waypoint.getMapId()));
        }

        // Find MapDrawable associated with waypoint
        for (MapDrawable targetMapDrawable : mapDrawables) {
            if (targetMapDrawable.getId() != waypoint.getMapId()) {
                continue;
            }

            // Get units layer
            MapLayer unitMapLayer = targetMapDrawable.getMapLayer("Units");
            if (unitMapLayer == null) {
                return null;
            }
            JShapeDrawable[] shapeDrawables = unitMapLayer.getShapeDrawables();
            for (JShapeDrawable shapeDrawable : shapeDrawables) {
                // A unit can list several waypoint ids under "waypoint-unit". The first unit
                // listing this waypoint's id is returned.
                Integer[] unitWaypoints = (Integer[]) shapeDrawable.getMetaData("waypoint-unit");
                if (unitWaypoints == null) {
                    continue;
                }
                for (int waypointId : unitWaypoints) {
                    if (waypoint.getId() == waypointId) {
                        return shapeDrawable;
                    }
                }
            }
            // Only the first MapDrawable with the waypoint's map id is searched. No match there
            // ends the search with null.
            return null;
        }
        return null;
    }

    /**
     * Returns an array of JShapeDrawables which are associated with the Locations of the specified
     * Destination object.
     *
     * @param destination The Destination object to get the matching JShapeDrawables from.
     * @return An array of JShapeDrawables.
     */
    public synchronized JShapeDrawable[] getUnitsFromDestination(Destination destination) {
        if (destination == null) {
            return new JShapeDrawable[]{};
        }

        //ENSURE DRAWABLES ARE LOADED
        for (Location location : destination.getLocations()) {
            // Every map holding one of the locations is loaded first, on the calling thread.
            if (isDrawableNotLoaded(location.getMapId())) {
                Log.w("JMap Warning", "If UI is freezing, parseMap() of map id " + location.getMapId() + " before calling getUnitsFromDestination().");
                drawMapLayers(activeVenue.getMaps().getById(location.getMapId()));
            }
        }

        List<JShapeDrawable> jShapeDrawables = new ArrayList<>();
        // All loaded MapDrawables are searched, not only the maps of the destination's locations.
        // A unit matches when its "data-unit" list contains the destination id.
        for (MapDrawable mapDrawable : mapDrawables) {
            MapLayer mapLayer = mapDrawable.getMapLayer("Units");
            if (mapLayer == null) {
                continue;
            }

            for (JDrawable jDrawable : mapLayer.getShapeDrawables()) {
                Integer[] destIds = (Integer[]) jDrawable.getMetaData("data-unit");
                if (destIds == null) {
                    continue;
                }
                for (int destId : destIds) {
                    if (destination.getId() == destId) {
                        jShapeDrawables.add((JShapeDrawable) jDrawable);
                    }
                }
            }
        }
        return jShapeDrawables.toArray(new JShapeDrawable[jShapeDrawables.size()]);
    }

    /**
     * Returns all units on the specified Map.
     *
     * @param map The Map containing all of the desired units.
     * @return An array of all units on the Map.
     */
    public synchronized JShapeDrawable[] getUnitsFromMap(Map map) {
        if (map == null) {
            return new JShapeDrawable[]{};
        }

        //ENSURE DRAWABLES ARE LOADED
        if (isDrawableNotLoaded(map.id.intValue())) {
            Log.w("JMap Warning", "If UI is freezing, parseMap() of map id " + map.getId() + " before calling getUnitsFromMap().");
            drawMapLayers(map);
        }

        for (MapDrawable mapDrawable : mapDrawables) {
            if (mapDrawable.getId() != map.getId()) {
                continue;
            }
            // A map without a "Units" layer has no units, so an empty array is returned rather
            // than null.
            MapLayer mapLayer = mapDrawable.getMapLayer("Units");
            if (mapLayer == null) {
                return new JShapeDrawable[]{};
            }
            return mapLayer.getShapeDrawables();
        }
        return new JShapeDrawable[]{};
    }

    /**
     * Hides all amenity icons.
     */
    public synchronized void hideAllAmenities() {
        //CURRENT VALUES
        setIconOptions(drawableProvider.getIconStates(), new DrawableOptions(false));

        //DRAWABLES
        applyIconOptions(currentMapDrawable, "Amenities", new DrawableOptions(false));
    }

    /**
     * Hides all image map labels.
     */
    public synchronized void hideAllImageMapLabels() {
        //CURRENT VALUES
        setLabelOptions(drawableProvider.getLabelStyles(), new DrawableOptions(false), 1);

        //DRAWABLES
        applyLayerOptions(currentMapDrawable, "Image-Map-Labels", new DrawableOptions(false));
    }

    /**
     * Hides the specified layer and all MovingObjects on it.
     *
     * @param layerName The name of the layer.
     */
    public synchronized void hideAllMovingObjectsOnLayer(String layerName) {
        if (layerName == null) {
            return;
        }

        // The layer is hidden on every MapDrawable that has it, not just the current map.
        for (MapDrawable mapDrawable : mapDrawables) {
            MapLayer mapLayer = mapDrawable.getMapLayer(layerName);
            if (mapLayer == null) {
                continue;
            }
            mapLayer.setVisible(false);
            for (MovingObject movingObject : mapLayer.getMovingObjects()) {
                movingObject.setVisible(false);
            }
        }
    }

    /**
     * Hides all path type icons.
     */
    public synchronized void hideAllPathTypes() {
        //CURRENT VALUES
        setIconOptions(drawableProvider.getAltIconStates(), new DrawableOptions(false));

        //DRAWABLES
        applyIconOptions(currentMapDrawable, "Path-Types", new DrawableOptions(false));
    }

    /**
     * Hides all text map labels.
     */
    public synchronized void hideAllTextMapLabels() {
        //CURRENT VALUES
        setLabelOptions(drawableProvider.getLabelStyles(), new DrawableOptions(false), 0);

        //DRAWABLES
        applyLayerOptions(currentMapDrawable, "Text-Map-Labels", new DrawableOptions(false));
    }

    /**
     * Hides the specified layer.
     *
     * @param layerName The name of the layer.
     */
    public synchronized void hideLayer(String layerName) {
        if (layerName == null || layerName.isEmpty()) {
            return;
        }

        setLayerInteractiveAll(layerName, false);
    }

    /**
     * Hides the specified MovingObject.
     *
     * @param movingObject The MovingObject to hide.
     */
    public synchronized void hideMovingObject(MovingObject movingObject) {
        if (movingObject == null) {
            return;
        }

        for (MapDrawable mapDrawable : mapDrawables) {
            List<MapLayer> allLayers = mapDrawable.getAllMapLayers();
            for (MapLayer layer : allLayers) {
                for (MovingObject mo : layer.getMovingObjects()) {
                    // Matching is by identity. The search continues after a hit, so every
                    // occurrence of this object on any layer is hidden.
                    if (mo == movingObject) {
                        mo.setVisible(false);
                    }
                }
            }
        }
    }

    /**
     * Hides the first image label and the first text label on the current map that share a
     * waypoint with the specified unit.
     *
     * @param unitDrawable The unit whose labels are hidden.
     */
    public synchronized void hideUnitContents(JShapeDrawable unitDrawable) {
        if (unitDrawable == null) {
            return;
        }

        if (getMapView() == null) {
            return;
        }

        // Only labels on the current map are touched.
        MapLayer imgUnitLayer = currentMapDrawable.getMapLayer("Image-Unit-Labels");
        if (imgUnitLayer != null) {
            Integer[] unitWaypoints = (Integer[]) unitDrawable.getMetaData("waypoint-unit");
            // Returning here also skips the text-label step below. That step could not match a
            // missing or empty waypoint list anyway.
            if (unitWaypoints == null || unitWaypoints.length <= 0) {
                return;
            }
            for (JBitmapDrawable jDrawable : imgUnitLayer.getBitmapDrawables()) {
                Integer[] drawableWaypoints = (Integer[]) jDrawable.getMetaData("waypoint-unit");
                if (drawableWaypoints == null || drawableWaypoints.length <= 0) {
                    continue;
                }
                boolean isMatch = false;
                for (int unitWaypoint : unitWaypoints) {
                    for (int drawableWaypoint : drawableWaypoints) {
                        if (unitWaypoint == drawableWaypoint) {
                            isMatch = true;
                            // The break leaves only the inner loop. isMatch stays true, so further
                            // outer passes cannot clear it.
                            break;
                        }
                    }
                }
                if (isMatch) {
                    jDrawable.setVisible(false);
                    // Only the first matching label in the layer is hidden.
                    break;
                }
            }
        }

        MapLayer textUnitLabelLayer = currentMapDrawable.getMapLayer("Text-Unit-Labels");
        if (textUnitLabelLayer != null) {
            Integer[] unitWaypoints = (Integer[]) unitDrawable.getMetaData("waypoint-unit");
            if (unitWaypoints == null) {
                return;
            }
            for (JTextDrawable jDrawable : textUnitLabelLayer.getTextDrawables()) {
                Integer[] drawableWaypoints = (Integer[]) jDrawable.getMetaData("waypoint-unit");
                if (drawableWaypoints == null) {
                    continue;
                }
                boolean isMatch = false;
                for (int unitWaypoint : unitWaypoints) {
                    for (int drawableWaypoint : drawableWaypoints) {
                        if (unitWaypoint == drawableWaypoint) {
                            isMatch = true;
                            break;
                        }
                    }
                }
                if (isMatch) {
                    jDrawable.setVisible(false);
                    break;
                }
            }
        }
    }

    /**
     * Handles a tap on a drawable. If the data is a HashMap holding a JWayfindDrawable and a
     * MotionEvent, checks whether the tap lies near a path of the alternative wayfind layer and,
     * if so, swaps the wayfind layers.
     *
     * @param eventData A HashMap containing the JWayfindDrawable and the MotionEvent.
     */
    public void onEvent(Object eventData) {
        // The data must be a HashMap with values under the keys "JWayfindDrawable" and
        // "MotionEvent". Anything else, or a missing value, is ignored.
        if (eventData == null || !(eventData instanceof HashMap)) {
            return;
        }

        HashMap hashMap = (HashMap) eventData;
        JWayfindDrawable tappedWaypoint = (JWayfindDrawable) hashMap.get("JWayfindDrawable");
        MotionEvent motionEvent = (MotionEvent) hashMap.get("MotionEvent");

        if (tappedWaypoint == null || motionEvent == null) {
            return;
        }

        //Find the MapLayer with the JWayfindDrawables we need to check against the click location.
        MapLayer altWaypoints = currentMapDrawable.getMapLayer("Alternative-Wayfind-Layer");
        if (altWaypoints != null) {

            //Get the JWayfindDrawables in that MapLayer
            JWayfindDrawable[] jPaths = altWaypoints.getWayfindDrawables();

            if (jPaths.length > 0) {
                //Enumerate all JWayfindDrawables to determine if MotionEvent click location
                //is close to any of the paths.
                boolean intersects = false;
                for (JWayfindDrawable currentWaypoint : jPaths) {
                    PointF[] points = currentWaypoint.getPoints();

                    PointF clickPoint = new PointF(motionEvent.getX(), motionEvent.getY());

                    //Iterate through all segments of the path and determine if click occurred
                    //close to any of them
                    for (int i = 0; i < points.length - 1; i++) {

                        //The click location must be within 3 units of the segment.
                        if (Utilities.distanceFromPointToLine(clickPoint, points[i], points[i + 1]) <= 3) {
                            intersects = true;
                            break;
                        }
                    }
                    if (intersects) {
                        swapWayfindLayers();
                    }
                }
            }
        }
    }

    /**
     * Parses all maps on a new thread and passes the resulting MapDrawables to the callback.
     *
     * @param callback The callback which will receive the MapDrawable[].
     */
    public synchronized void parseAllMaps(final OnAllMapsParsedCallback callback) {
        // Checked before the thread starts, unlike parseMap, so a null callback starts no work.
        if (callback == null) {
            Log.e("JMap Error", "Callback cannot be null. Please pass a valid callback object and try again.");
            return;
        }
        // onAllMapsParsed is invoked on this new thread. This path never calls onError.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MapDrawable[] result = drawMissingMapDrawables();
                callback.onAllMapsParsed(result);
            }
        }).start();
    }

    /**
     * Parses the data layers of the Map on a new thread and adds them to the associated
     * MapDrawable object.
     * If the parsing has already been done for this Map, callback.onMapParsed() will be called
     * with the associated MapDrawable, without further parsing.
     *
     * @param map      The Map object to parse.
     * @param listener The callback which will notify when the Map load has been completed.
     *                 The MapDrawable associated to the Map object can be accessed here.
     */
    public synchronized void parseMap(final Map map, final OnMapParsedCallback listener) {
        // The synchronized modifier covers only starting the thread. Everything in run() executes
        // after parseMap has returned, so both callbacks arrive on this background thread, not on
        // the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The listener is checked inside the thread, so a null listener still lets
                // parseMap return normally and only logs an error.
                if (listener == null) {
                    Log.e("JMap Error", "Callback cannot be null. Please pass a valid callback object and try again.");
                    return;
                }

                if (map == null) {
                    listener.onError("Map cannot be null. Please pass a valid map object and try again.");
                    return;
                }

                //Parse if needed
                if (isDrawableNotLoaded(map.id.intValue())) {

                    // The flag is set and cleared under drawLock, and notifyAll wakes any thread
                    // waiting on drawLock once drawMapLayers has finished and drawLocked is false
                    // again. drawLocked is true only for the length of this one parse. The map is
                    // checked again under the lock, as another parse may have drawn it meanwhile.
                    synchronized (drawLock){
                        if (isDrawableNotLoaded(map.id.intValue())) {
                            drawLocked = true;
                            drawMapLayers(map);
                            drawLocked = false;
                            drawLock.notifyAll();
                        }
                    }

                    //Get the mapDrawable and pass it into the callback
                    for (MapDrawable child : mapDrawables) {
                        // The drawable is looked up again after parsing. If drawMapLayers added
                        // none with this id, control falls through to onError below.
                        if (child.getId() == map.getId()) {
                            listener.onMapParsed(child);
                            return;
                        }
                    }
                } else {
                    //Map has already been parsed, return its MapDrawable
                    for (MapDrawable mapDrawableItem : mapDrawables) {
                        if (mapDrawableItem.getId() == map.getId()) {
                            listener.onMapParsed(mapDrawableItem);
                            return;
                        }
                    }
                }
                // Reached only when no MapDrawable in the list carries the map's id, whether or
                // not a parse ran.
                listener.onError("Could not parse map id: " + map.getId());
            }
        }).start();
    }

    /**
     * Removes a component from a Map.
     *
     * @param component The component to remove.
     * @param map       The map containing the component.
     */
    public synchronized void removeComponent(Object component, Map map) {
        if (component == null || map == null) {
            return;
        }
        for (MapDrawable mapDrawable : mapDrawables) {
            if (mapDrawable.getId() != map.getId()) {
                continue;
            }
            // Only the first MapDrawable with the map's id is changed. A redraw is queued whenever
            // its "Components" layer exists.
            MapLayer componentLayer = mapDrawable.getMapLayer("Components");
            if (componentLayer == null) {
                return;
            }

            componentLayer.removeComponent(component);
            addBufferToRedraw();
            break;
        }
    }

    /**
     * Removes a MapDrawable from the mapDrawables list.
     *
     * @param mapDrawable The MapDrawable to be removed.
     */
    public void removeMapDrawable(MapDrawable mapDrawable) {
        this.mapDrawables.remove(mapDrawable);
    }

    /**
     * Removes a specific MovingObject from the layer where it was initially placed on.
     *
     * @param myMovingObject The MovingObject to remove.
     */
    public synchronized void removeMovingObject(MovingObject myMovingObject) {
        if (myMovingObject == null) {
            return;
        }
        //Iterate through each MapDrawable and MapLayers for the specified MovingObject's layer
        for (MapDrawable mapDrawable : mapDrawables) {
            // On each map, only the layer named by the object itself is searched.
            MapLayer mapLayer = mapDrawable.getMapLayer(myMovingObject.getLayerName());
            if (mapLayer == null) {
                continue;
            }
            for (MovingObject movingObject : mapLayer.getMovingObjects()) {
                if (movingObject == myMovingObject) {

                    //Remove it from the layer.
                    mapLayer.removeComponent(myMovingObject);

                    // The flag is static, so this one removal clears it for the MapDrawable class
                    // as a whole.
                    MapDrawable.isMovingObjectPresent = false;
                    addBufferToRedraw();
                    return;
                }
            }
        }
    }

    /**
     * Resets amenity icons to their default states.
     */
    public synchronized void resetAllAmenityStyles() {
        //CLEAR EXISTING
        clearIconStyles("Amenities");

        //REFRESH
        refreshIconLayers("Amenities");

        //BUFFER
        addBufferToRedraw();
    }

    /**
     * Resets path-type icons to their default states.
     */
    public synchronized void resetAllPathTypeStyles() {
        //CLEAR EXISTING
        clearIconStyles("Path-Types");

        //REFRESH
        refreshIconLayers("Path-Types");

        //BUFFER
        addBufferToRedraw();
    }

    /**
     * Resets every shape that has a default style in the DefaultStyleManager back to that style.
     */
    public synchronized void resetAllShapeStyles() {
        resetDrawableCallbacks();
        // The local name shadows the field but refers to the same list.
        List<MapDrawable> mapDrawables = this.mapDrawables;
        Log.e("mapDrawable", "" + mapDrawables.size());
        for (MapDrawable mapDrawable : mapDrawables) {
            Log.e("mapLayer", "" + mapDrawable.getAllMapLayers().size());
            List<MapLayer> allMapLayers = mapDrawable.getAllMapLayers();

            for (MapLayer mapLayer : allMapLayers) {
                Log.e("shapeDrawable", "" + mapLayer.getShapeDrawables().length);
                for (JShapeDrawable shapeDrawable : mapLayer.getShapeDrawables()) {
                    JStyle defaultStyle = DefaultStyleManager.getInstance()
                            .getShapeDrawableDefaultJStyle(shapeDrawable.getId());
                    // Shapes with no recorded default keep their current style.
                    if (defaultStyle != null) {
                        shapeDrawable.setStyle(defaultStyle);
                        // The stroke width is written through getStyle(), onto whatever style the
                        // drawable holds after setStyle.
                        shapeDrawable.getStyle().setStrokeWidth(defaultStyle.getStrokeWidth());
                    }
                }
            }
            // The unit bitmap is refreshed once per map, after all of that map's shapes are
            // restyled.
            updateUnitBitmap(mapDrawable);
        }
        addBufferToRedraw();
    }

    /**
     * Resets amenity, path type icons & shapes back to all default values for all maps.
     */
    public synchronized void resetAllStyles() {
        //RESET ALL
        resetAllAmenityStyles();
        // Icon styles for amenities and path types are reset first, then shapes. Each step already
        // queues its own redraw.
        resetAllPathTypeStyles();
        resetAllShapeStyles();

        //BUFFER
        addBufferToRedraw();
    }
    //endregion

    //region Custom Setter for Stage
    //-----------------------------------------------------------------
    //-----------------------------------------------------------------
    /**
     * Sets an instance of the stage used for displaying the map and what the JMap SDK will use.
     *
     * @param stage Stage instance.
     */
    public void setStage(final Stage stage) {
        // The flag is raised before the stage reference is swapped.
        mapChanging = true;

        this.stage = stage;
    }
    //endregion

    //region Public Customization Methods
    //-----------------------------------------------------------------
    //-----------------------------------------------------------------
    /**
     * API to style all map shapes to their default styling set in the .map file if possible.
     */
    public synchronized void resetAllUnitStyles() {
        this.resetDrawableCallbacks();

        for (MapDrawable mapDrawable : mapDrawables) {
            // Iterate over all map layers in current map drawable
            // Find all on layers with the name, iterate over these to find and iterate over the
            // JShapeDrawables stored inside.

            MapLayer[] mapLayers = mapDrawable.getAllMapLayers().toArray(new MapLayer[0]);

            for (MapLayer mapLayer : mapLayers) {
                // The layer name match is case-insensitive. Only the first "Units" layer per map
                // drawable is reset, and its bitmap is rebuilt right away.
                if (mapLayer.getLayerName().equalsIgnoreCase("Units")) {
                    this.resetShapeStyles(mapLayer.getShapeDrawables());
                    this.updateUnitBitmap(mapDrawable);
                    break;
                }
            }
        }

        addBufferToRedraw();
    }

    /**
     * Used for resetting JShapeDrawables of the Units if possible.
     *
     * @param shapes The shapes to reset to their default styles.
     */
    public synchronized void resetShapeStyles(JShapeDrawable[] shapes) {
        if (shapes == null) {
            return;
        }

        // The unit bitmap is rebuilt at most once, after all shapes are styled, and only if at
        // least one shape has the class name "Units". Null elements in the array are not
        // tolerated.
        boolean toRebuildBitmap = false;

        for (JShapeDrawable drawable : shapes) {
            if (drawable.getClassName() != null && drawable.getClassName().equalsIgnoreCase("Units")) {
                toRebuildBitmap = true;
            }

            JStyle drawableDefaultStyle = DefaultStyleManager.getInstance().getShapeDrawableDefaultJStyle(drawable.getId());

            if (drawableDefaultStyle != null) {
                drawable.setStyle(drawableDefaultStyle);
                drawable.setAlpha(drawableDefaultStyle.getAlpha());
            }
        }

        if (toRebuildBitmap) {
            // Only the current map drawable's unit bitmap is rebuilt, even if the shapes belong to
            // another map.
            this.updateUnitBitmap(this.currentMapDrawable);
        }

        addBufferToRedraw();
    }

    /**
     * Scales the map up or down. Negative values will shrink the map while positive values will expand it.
     *
     * @param xPercent           The percentage by which you would like to scale the map by.
     * @param millisecondTiming  The duration of the animation in milliseconds; at least 300 is used.
     */
    public synchronized void scaleMapByPercent(float xPercent, int millisecondTiming) {
        // This is a no-op without a map view, or when the change is zero.
        if (getMapView() == null || xPercent == 0.0f) {
            return;
        }

        MapView mapView = this.stage.getMapView();
        float scaleFactor = mapView.getCurrentScale();
        // Growth uses the full fraction, while shrinking uses half of it. For example, at scale
        // 2.0, xPercent 0.5 gives 3.0, while -0.5 gives 1.5 and -1 gives 1.0. An xPercent of -2 or
        // lower yields a scale of zero or below.
        float updatedScale = scaleFactor + (scaleFactor * xPercent) / ((xPercent > 0) ? 1 : 2);

        // Any duration shorter than 300 ms, including zero or negative values, is raised to 300
        // ms.
        if (millisecondTiming < 300) {
            millisecondTiming = 300;
        }

        this.setMapTransform(new Transform(updatedScale, null, mapView.getCurrentRotation()), millisecondTiming, new MapView.OnAnimationCallback() {
            @Override
            public void onAnimationComplete() {
                // Force the map to update after the animation
                MapView.toSetMapDrawables = true;
                MapView.toDraw = true;
            }

            @Override
            public void onAnimationInterrupted() {

            }
        });
    }

    /**
     * Overrides the name label style defined in the map.
     *
     * @param style The JStyle instance representing the style to be set.
     */
    public synchronized void setMapLabelFont(JStyle style) {
        if (style == null) {
            return;
        }

        // Updates the registry's label styles and the current map drawable. Other map drawables
        // already built are not restyled here.
        this.setLabelStyle(this.drawableProvider.getLabelStyles(), style);
        this.applyTextStyle(this.currentMapDrawable, style);

        addBufferToRedraw();
    }

    /**
     * Sets the maximum zoom scale of the map.
     *
     * @param scale The maximum scale you would like to set.
     */
    public synchronized void setMaxScale(float scale) {
        if (getMapView() == null) {
            return;
        }

        this.stage.getMapView().setMaxScale(scale);
    }

    /**
     * Sets the minimum zoom scale of the map.
     *
     * @param scale The minimum scale you would like to set.
     */
    public synchronized void setMinScale(float scale) {
        if (getMapView() == null) {
            return;
        }

        this.stage.getMapView().setMinScale(scale);
    }

    /**
     * Sets an OnDoubleTapListener to listen to user double tap events.
     *
     * @param onDoubleTapListener OnDoubleTapListener instance.
     */
    public void setOnDoubleTapListener(MapView.OnDoubleTapListener onDoubleTapListener) {
        if (getMapView() == null) {
            return;
        }

        this.stage.getMapView().setOnDoubleTapListener(onDoubleTapListener);
    }

    /**
     * Sets an OnLongPressListener to listen to user long press events.
     *
     * @param onLongPressListener OnLongPressListener instance.
     */
    public void setOnLongPressListener(MapView.OnLongPressListener onLongPressListener) {
        if (getMapView() == null) {
            return;
        }

        this.stage.getMapView().setOnLongPressListener(onLongPressListener);
    }

    /**
     * Sets an OnPanListener to listen to user pan events.
     *
     * @param onPanListener OnPanListener instance.
     */
    public void setOnPanListener(MapView.OnPanListener onPanListener) {
        if (getMapView() == null) {
            return;
        }

        getMapView().setOnPanListener(onPanListener);
    }

    /**
     * Sets an OnRotateListener to listen to user rotate events.
     *
     * @param onRotateListener OnRotateListener instance.
     */
    public void setOnRotateListener(MapView.OnRotateListener onRotateListener) {
        if (getMapView() == null) {
            return;
        }

        getMapView().setOnRotateListener(onRotateListener);
    }

    /**
     * Sets an OnScaleListener to listen to user scale events.
     *
     * @param onScaleListener OnScaleListener instance.
     */
    public void setOnScaleListener(MapView.OnScaleListener onScaleListener) {
        if (getMapView() == null) {
            return;
        }

        getMapView().setOnScaleListener(onScaleListener);
    }

    /**
     * Sets an instance of OnTapListener to listen to user tap events.
     *
     * @param onTapListener OnTapListener instance.
     */
    public void setOnTapListener(MapView.OnTapListener onTapListener) {
        if (getMapView() == null) {
            return;
        }

        this.stage.getMapView().setOnTapListener(onTapListener);
    }

    /**
     * The limit of the number of labels you would like on the map at any given time. This leaves space for other icons
     * to fit on the map without overlapping.
     *
     * @param limit The maximum number of labels you would like visible at any given time.
     */
    public synchronized void setVisiblePointLabelLimit(int limit) {
        // This is a static limit shared by all MapView instances. It applies even when no map view
        // is set.
        MapView.limitLabels = limit;

        addBufferToRedraw();
    }

    /**
     * Sets the scale value for the change in view for the label clustering to take place. In accordance with labels
     * overlapping and clumping together this method allows you to manually set when labels should begin to cluster.
     *
     * @param scale The scale value at which the labels should start to cluster.
     */
    public synchronized void setZoomScaleForLabelClustering(float scale) {
        if (getMapView() == null) {
            return;
        }

        this.stage.getMapView().setClusteringZoomScale(scale);
    }

    /**
     * Shows all moving objects on the specified layer of every map.
     *
     * @param layerName Name of the layer on which moving objects will be shown. Must be a non-null String but can be empty.
     */
    public synchronized void showAllMovingObjectsOnLayer(String layerName) {
        if (layerName == null) {
            return;
        }

        for (MapDrawable m : mapDrawables) {
            MapLayer layer = m.getMapLayer(layerName);

            if (layer != null) {
                // The layer is made visible as well as each moving object on it, since either one
                // hidden would keep the objects off screen.
                layer.setVisible(true);

                for (MovingObject mo : layer.getMovingObjects()) {
                    mo.setVisible(true);
                }
            }
        }
    }

    /**
     * Shows the default map for the current venue. A venue can have multiple buildings and each of these buildings
     * can have multiple floors/maps. This function shows the default floor's map of the default building without the
     * need for extra wrangling of building and floor IDs.
     *
     * @param callback A callback in which you can specify actions to be taken before and after the map is drawn.
     */
    public synchronized void showDefaultMap(OnMapShownCallback callback) {
        if (callback == null) {
            Log.e("JMap Error", "Callback cannot be null. Please pass a valid callback object and try again.");

            return;
        }

        // This chain assumes the venue has a default building with a default floor that has a map.
        Map map = this.activeVenue.getBuildings().getDefault().getDefaultFloor().getMap();

        this.showMap(map, null, callback);
    }

    /**
     * Shows a layer on the maps.
     *
     * @param layerName Name of the layer to show. Must be a non-null and non-empty String.
     */
    public synchronized void showLayer(String layerName) {
        // Empty names are ignored here, while showAllMovingObjectsOnLayer accepts them.
        if (layerName == null || layerName.isEmpty()) {
            return;
        }

        setLayerInteractiveAll(layerName, true);
    }

    /**
     * Shows the map within the confines of the bounds passed to this method.
     *
     * @param bounds The bounds within which the map should be displayed.
     */
    public synchronized void showMapWithBounds(RectF bounds) {
        if (bounds == null) {
            return;
        }

        if (getMapView() == null) {
            return;
        }

        this.stage.getMapView().showMapWithBounds(bounds);
    }

    /**
     * Shows a moving object on whichever map layer holds it.
     *
     * @param mo An object of an extending class of MovingObject. This includes instances of UserLocation as well as
     *           POIs.
     */
    public synchronized void showMovingObject(MovingObject mo) {
        if (mo == null) {
            return;
        }

        for (MapDrawable mD : mapDrawables) {
            MapLayer[] layers = mD.getAllMapLayers().toArray(new MapLayer[0]);

            for (MapLayer layer : layers) {

                for (MovingObject mO : layer.getMovingObjects()) {

                    // Matching is by reference, and the search stops at the first layer holding
                    // the object.
                    if (mO == mo) {
                        mO.setVisible(true);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Shows the first image label and the first text label of the current map that belong to the specified unit.
     *
     * @param drawable The drawable instance representing the unit.
     */
    public synchronized void showUnitContents(JShapeDrawable drawable) {
        if (drawable == null) {
            return;
        }

        // The map view is checked, but the labels are taken from the current map drawable, so
        // labels on other maps are never shown.
        if (getMapView() == null) {
            return;
        }

        Integer[] unitWaypointIds;

        // Image

        MapLayer imageLabelsLayer = this.currentMapDrawable.getMapLayer("Image-Unit-Labels");

        if (imageLabelsLayer != null) {

            // Units and labels are linked by shared ids in their "waypoint-unit" metadata. One
            // common id is enough for a match.
            unitWaypointIds = (Integer[]) drawable.getMetaData("waypoint-unit");

            if (unitWaypointIds == null) {
                // A unit without ids returns here, which also skips the text label section below.
                return;
            }

            JBitmapDrawable[] bitmapDrawables = imageLabelsLayer.getBitmapDrawables();

            exit_loop_shown:

            for (int i = 0, len = bitmapDrawables.length; i < len; i++) {
                JBitmapDrawable labelDrawable = bitmapDrawables[i];

                Integer[] pointIds = (Integer[]) labelDrawable.getMetaData("waypoint-unit");

                if (pointIds == null || pointIds.length <= 0) {
                    continue;
                }

                for (int id : unitWaypointIds) {

                    for (int labelId : pointIds) {

                        if (id == labelId) {
                            labelDrawable.setVisible(true);
                            // The labelled break leaves both inner loops and the outer loop, so at
                            // most one image label is made visible.
                            break exit_loop_shown;
                        }
                    }
                }
            }
        }

        // Text

        MapLayer textLabelsLayer = this.currentMapDrawable.getMapLayer("Text-Unit-Labels");

        if (textLabelsLayer != null) {

            unitWaypointIds = (Integer[]) drawable.getMetaData("waypoint-unit");

            if (unitWaypointIds == null) {
                return;
            }

            JTextDrawable[] textDrawables = textLabelsLayer.getTextDrawables();

            exit_loop_shown:

            for (int i = 0, len = textDrawables.length; i < len; i++) {
                JTextDrawable labelDrawable = textDrawables[i];

                Integer[] pointIds = (Integer[]) labelDrawable.getMetaData("waypoint-unit");

                if (pointIds == null) {
                    continue;
                }


                for (int id : unitWaypointIds) {

                    for (int labelId : pointIds) {

                        if (id == labelId) {
                            labelDrawable.setVisible(true);
                            // Same rule for text labels: only the first matching label is shown.
                            // Empty id arrays pass the check above but cannot match.
                            break exit_loop_shown;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the styling of amenities - iconStates.
     *
     * @param iconStyle The JIconStyle instance representing the style to draw.
     */
    public synchronized void styleAllAmenities(JIconStyle iconStyle) {
        if (iconStyle == null) {
            return;
        }

        // Updates the registry's icon states and the "Amenities" layer of the current map drawable
        // only.
        this.setIconStyles(this.drawableProvider.getIconStates(), iconStyle);
        this.setIconStyle(this.currentMapDrawable, "Amenities", iconStyle);
    }

    /**
     * Sets the styling of path-type icons - altIconStates.
     *
     * @param iconStyle The JIconStyle instance representing the style to draw.
     */
    public synchronized void styleAllPathTypes(JIconStyle iconStyle) {
        if (iconStyle == null) {
            return;
        }

        // Updates the registry's alternate icon states and the "Path-Types" layer of the current
        // map drawable only.
        this.setIconStyles(this.drawableProvider.getAltIconStates(), iconStyle);
        this.setIconStyle(this.currentMapDrawable, "Path-Types", iconStyle);
    }

    /**
     * Sets the styling of the provided unit to the provided style.
     *
     * @param drawables JShapeDrawables instances to be styled.
     * @param style     JStyle instance representing the style.
     */
    public synchronized void styleShapes(JShapeDrawable[] drawables, JStyle style) {
        if (drawables == null || style == null) {
            return;
        }

        boolean toRebuildBitmap = false;

        for (JShapeDrawable drawable : drawables) {
            // A negative alpha in the style means fully opaque (255). Alpha is applied before the
            // style here, but after it in resetShapeStyles.
            drawable.setAlpha((style.getAlpha() >= 0) ? style.getAlpha() : 255);
            drawable.setStyle(style);

            if (drawable.getClassName() != null && drawable.getClassName().equalsIgnoreCase("Units")) {
                toRebuildBitmap = true;
            }
        }

        if (toRebuildBitmap) {
            this.updateUnitBitmap(this.currentMapDrawable);
        }

        addBufferToRedraw();
    }

    /**
     * Unblocks a given point on the map from use in wayfinding.
     *
     * @param waypoint The waypoint to be unblocked.
     */
    public void unblockEntryToWaypoint(Waypoint waypoint) {
        // The waypoint must be non-null, and its id is resolved against the current A* grid.
        buildSearch().shouldBlockEntryToNode(grid.getNodeById(waypoint.id), false);
    }

    /**
     * Unblocks a given waypoint so that it can be exited again during wayfinding.
     *
     * @param waypoint Waypoint to unblock.
     */
    public void unblockExitFromWaypoint(Waypoint waypoint) {
        buildSearch().shouldBlockExitFromNode(grid.getNodeById(waypoint.id), false);
    }

    /**
     * Unblocks a given path between two waypoints.
     *
     * @param waypoint1 The first waypoint.
     * @param waypoint2 The second waypoint.
     */
    public void unblockPathBetweenWaypoints(Waypoint waypoint1, Waypoint waypoint2) {
        buildSearch().shouldBlockEdgeBetweenNodes(grid.getNodeById(waypoint1.id), grid.getNodeById(waypoint2.id), false);
    }

    /**
     * Updates a MovingObject instance on the currently displaying map currentMap. This includes both an instance of
     * UserLocation as well as POI and allows for the manipulation, update and animation of these objects.
     *
     * @param mo      The instance of the moving object you would like to mutate.
     * @param newMap  A Map object describing the currentMap on which you would like to show the moving object.
     * @param toPoint A set of coordinates in the form of a 2D PointF defining a coordinate in the Mercator projection.
     * @param animate Boolean to indicate whether to animate the transition between before and after. Animate if set to true.
     */
    public synchronized void updateMovingObject(final MovingObject mo, final Map newMap, PointF toPoint, boolean animate) {
        if (mo == null || newMap == null || toPoint == null) {
            return;
        }

        if (getMapView() == null) {
            return;
        }

        // The map switch here happens only when the object is not on the currently shown map.
        // Moving from the current map to another one is handled later, by the animation callback
        // or the non-animated branch.
        if (mo.getMapId() != currentMap.getId()) {
            mo.moveTo(toPoint);

            if (newMap.getId() != mo.getMapId()) {
                this.removeMovingObject(mo);
                this.addMovingObject(mo, newMap, toPoint, mo.getLayerName());

                try {
                    // wait() inside a synchronized method releases this controller's monitor for
                    // up to 100 ms. Other synchronized calls can run in that window, before the
                    // layer lookup below.
                    this.wait(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // The layer is looked up on the current map drawable only. An object held on another map
        // finds no layer here, or a layer that does not contain it, and nothing is animated.
        final MapLayer designatedLayer = currentMapDrawable.getMapLayer(mo.getLayerName());

        if (designatedLayer == null) {
            return;
        }

        if (animate) {

            // Animation runs only if this exact instance is in the layer; identity, not equals, is
            // compared. If it is not found, the method ends without moving the object.
            for (MovingObject m : designatedLayer.getMovingObjects()) {

                if (m == mo) {
                    final UserLocation userLocation;
                    if ((m instanceof UserLocation)) {
                        userLocation = (UserLocation) m;
                    } else {
                        userLocation = null;
                    }

                    HashMap<String, Float> pointOnRoutingPath = new HashMap<>();

                    if (userLocation != null && userLocation.shouldAutoRerouteWayfindingPath()) {
                        // Auto-reroute needs the distance from the active path, so the nearest
                        // point is computed up front. For an object that only snaps, it is
                        // computed on the next line, and only if still empty.
                        pointOnRoutingPath = findNearestPointOnFloor(toPoint, newMap);
                    }

                    if (mo.shouldSnapToWayfindingPath() && pointOnRoutingPath.isEmpty()) {
                        pointOnRoutingPath = findNearestPointOnFloor(toPoint, newMap);
                    }

                    // The grid and waypoint modes route between the waypoints nearest to the old
                    // and new positions, then animate along that route across floors. The final
                    // destination is set to the target waypoint before routing.
                    if (mo.shouldSnapToGrid() || mo.shouldSnapToWaypoint()) { // Handles the case in which snaptogrid is set to true

                        Point from = new Point(mo.getPosition().x, mo.getPosition().y, mo.getMapId());
                        Point to = new Point(toPoint.x, toPoint.y, newMap.getId());

                        Map fromMap = activeVenue.getMaps().getById((int) from.z);
                        Map toMap = activeVenue.getMaps().getById((int) to.z);

                        PointF closestFrom = new PointF((float) from.x, (float) from.y);
                        PointF closestTo = new PointF((float) to.x, (float) to.y);

                        Waypoint closestFromWaypoint = activeVenue.getClosestWaypointToCoordinatesOnMap(closestFrom, fromMap);
                        final Waypoint closestToWaypoint = activeVenue.getClosestWaypointToCoordinatesOnMap(closestTo, toMap);

                        if (closestFromWaypoint == null || closestToWaypoint == null) {
                            return;
                        }

                        mo.setFinalDestinationPoint(new PointF(
                                (float) closestToWaypoint.getCoordinates()[0].doubleValue(),
                                (float) closestToWaypoint.getCoordinates()[1].doubleValue()));
                        mo.setFinalDestinationMapId(newMap.id);

                        PathPerFloor[] routingPaths = wayfindBetweenWaypoints(closestFromWaypoint, closestToWaypoint);

                        if (routingPaths == null) {
                            return;
                        }

                        if (routingPaths.length > 0) {

                            PathPerFloor path = routingPaths[0];

                            // The grid mode starts from the first path point. The waypoint mode
                            // starts from the second, which skips the point the object is already
                            // at.
                            if (mo.shouldSnapToGrid()) {
                                animateAlongFloors(mo, path.points[0], path, routingPaths);
                            } else {
                                animateAlongFloors(mo, path.points[1], path, routingPaths);
                            }
                        }

                        // Reroutes only when the user location has drifted beyond its auto-reroute
                        // threshold from the current path, or the path has no part on the new map.
                        if (userLocation != null && userLocation.shouldAutoRerouteWayfindingPath() &&
                                (pointOnRoutingPath.isEmpty() || pointOnRoutingPath.get("shortestDistance") > userLocation.getAutoRerouteWayfindingPathThreshold())) {
                            rewayfindFromCoordinates(toPoint, newMap);
                        }
                    } else { // Finds the snapped location if snapToWayfindingPath is set to true

                        // A plain move is used when the object does not snap to the path or no
                        // wayfinding data is stored.
                        if (!mo.shouldSnapToWayfindingPath() || this.attributes.isEmpty()) {

                            mo.setFinalDestinationPoint(toPoint);
                            mo.setFinalDestinationMapId(newMap.id);

                            final HashMap<String, Float> routingPathPoint = pointOnRoutingPath;

                            mo.animateTo(toPoint, new MovingObject.MovingObjectCallback() {
                                @Override
                                public void onAnimationComplete(PointF newPoint) {

                                    // The floor change is applied after the animation ends: the
                                    // object is re-added on the new map, then the user location is
                                    // rerouted if it is past the threshold, or when no path point
                                    // was found.
                                    if (newMap.getId() != mo.getMapId()) {
                                        removeMovingObject(mo);
                                        addMovingObject(mo, newMap, toPoint, mo.getLayerName());

                                        if (!routingPathPoint.isEmpty()) {
                                            if (routingPathPoint.get("shortestDistance") > userLocation.getAutoRerouteWayfindingPathThreshold()) {
                                                rewayfindFromCoordinates(toPoint, newMap);
                                            }
                                        } else if (userLocation != null) {
                                            rewayfindFromCoordinates(toPoint, newMap);
                                        }
                                    } else {
                                        if (userLocation != null && userLocation.shouldAutoRerouteWayfindingPath()) {
                                            if (!routingPathPoint.isEmpty()) {
                                                if (routingPathPoint.get("shortestDistance") > userLocation.getAutoRerouteWayfindingPathThreshold()) {
                                                    rewayfindFromCoordinates(toPoint, newMap);
                                                }
                                            } else {
                                                rewayfindFromCoordinates(toPoint, newMap);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onLocationChanged(PointF newPoint) {

                                }
                            });
                        } else {

                            // The snap target comes from the stored path for the new map's floor.
                            // If no stored floor matches, the object is not moved and only a
                            // reroute may happen.
                            final PathPerFloor[] pathsPerFloor = (PathPerFloor[]) this.attributes.get("PathPerFloors");

                            if (pathsPerFloor == null) {
                                return;
                            }

                            for (PathPerFloor pPF : pathsPerFloor) {

                                if (pPF.mapId == newMap.getId()) {
                                    PointF closestEntryPoint = new PointF(pointOnRoutingPath.get("shortestIntersectX"), pointOnRoutingPath.get("shortestIntersectY"));

                                    final float shortestDistance = pointOnRoutingPath.get("shortestDistance");

                                    // Too far from the path: move to the requested point instead of snapping
                                    if (shortestDistance > mo.getSnapToWayfindingPathThreshold()) {
                                        closestEntryPoint = toPoint;
                                    }

                                    final PointF snapTarget = closestEntryPoint;

                                    mo.animateTo(closestEntryPoint, new MovingObject.MovingObjectCallback() {
                                        @Override
                                        public void onAnimationComplete(PointF newPoint) {

                                            if (userLocation != null &&
                                                    userLocation.shouldAutoRerouteWayfindingPath() &&
                                                    shortestDistance > userLocation.getAutoRerouteWayfindingPathThreshold()) {

                                                // Rerouting starts from the snapped point, or from
                                                // the raw point if snapping was skipped, not always
                                                // from the requested coordinates.
                                                rewayfindFromCoordinates(snapTarget, newMap);
                                            }
                                        }

                                        @Override
                                        public void onLocationChanged(PointF newPoint) {

                                        }
                                    });

                                    // Only the first path segment on the new map's floor is used.
                                    return;
                                }
                            }

                            if (userLocation != null && userLocation.shouldAutoRerouteWayfindingPath()) {
                                rewayfindFromCoordinates(toPoint, newMap);
                            }
                        }
                    }

                    return;
                }
            }
        } else {

            // Without animation, a floor change is a remove and re-add at the target point, while
            // the same floor is an immediate move.
            if (newMap.getId() != mo.getMapId()) {
                this.removeMovingObject(mo);
                this.addMovingObject(mo, newMap, toPoint, mo.getLayerName());
            } else {
                mo.moveTo(toPoint);
            }
        }
    }

    /**
     * Updates the position of the user location on a set map. The user location instance is maintained as a
     * singleton and so calls to update the user location should only be applied to the single instance to prevent duplicates.
     * See UserLocation class for further reference.
     *
     * @param position           A set of coordinates in the form of a 2D PointF defining a coordinate in the Mercator projection.
     * @param rotation           The degrees representing the rotation from north i.e. the direction.
     * @param rippleRadiusMeters The confidence radius from the user as the estimated location from the position set.
     * @param map                A Map object describing the currentMap on which you would like to show the location.
     */
    public synchronized void updateUserLocationPosition(PointF position, int rotation, int rippleRadiusMeters, Map map) {
        if (position == null || map == null) {
            return;
        }

        UserLocation userLocation = UserLocation.getInstance();

        userLocation.setRotation(rotation);
        userLocation.setConfidenceRadius(rippleRadiusMeters);

        // While tracking, the map is recentred on the new position at scale 1.0 with the reported
        // rotation over one second, before the marker itself moves.
        if (userLocation.isTracking()) {
            Transform transform = new Transform(1.0f, new PointF(position.x, position.y), rotation);
            int duration = 1000;

            this.setMapTransform(transform, duration, new MapView.OnAnimationCallback() {
                @Override
                public void onAnimationComplete() {

                }

                @Override
                public void onAnimationInterrupted() {

                }
            });
        }

        // The user location marker is always updated with animation, so snapping and rerouting
        // rules apply to every update.
        this.updateMovingObject(userLocation, map, position, true);
    }

    /**
     * Wayfinds between a set waypoint and the nearest waypoint from a list of waypoints.
     *
     * @param fromWaypoint  The waypoint from which you would like to wayfind.
     * @param toWaypoints   A set of waypoints to which you would like to wayfind.
     * @param pathPrefOrder The preferences regarding the path you would like to wayfind.
     * @param visibleLayers The visible layers the path will be placed on. The order is important.
     * @return An array of PathPerFloor objects defining the cheapest path per floor, or an empty array.
     */
    public synchronized PathPerFloor[] wayfindToClosestWaypoint(Waypoint fromWaypoint, Waypoint[] toWaypoints, int pathPrefOrder, String[] visibleLayers) {
        if (fromWaypoint == null || toWaypoints == null) {
            return new PathPerFloor[0];
        }

        PathPerFloor[] routingPathsPerFloor = new PathPerFloor[0];
        float shortestTotalDistanceValue = Float.MAX_VALUE;

        for (Waypoint toWaypoint : toWaypoints) {// find the shortest total path among all possible pairs of fromWaypoint and toWaypoint
            PathPerFloor[] routingPaths = wayfindBetweenWaypoints(fromWaypoint, toWaypoint, pathPrefOrder, visibleLayers);
            // An empty result costs Float.MAX_VALUE, which never beats the initial value, so
            // unreachable targets are skipped. If every target fails, the empty array is returned.
            // On equal totals, the earlier target wins.
            float totalDistanceValue = (routingPaths.length > 0) ? 0 : Float.MAX_VALUE;

            for (PathPerFloor pathPerFloor : routingPaths) {
                totalDistanceValue += pathPerFloor.cost;
            }

            if (totalDistanceValue < shortestTotalDistanceValue) {
                routingPathsPerFloor = routingPaths;
                shortestTotalDistanceValue = totalDistanceValue;
            }
        }

        return routingPathsPerFloor;
    }

    /**
     * Wayfinds between two waypoints extracting multiple alternative paths for the route.
     *
     * @param fromWaypoint   The instance of the waypoint from which you would like to wayfind.
     * @param toWaypoint     The instance of the waypoint to which you would like to wayfind.
     * @param minScalarRatio Optional "optimalPathMatchRatio" and "optimalPathDistanceRatio" values; defaults are used for missing ones.
     * @param pathPrefOrder  The preferences regarding the path you would like to wayfind.
     * @param visibleLayers  The visible layers the path will be placed on. The order is important.
     * @param callback       The callback to be called on completion of wayfinding.
     */
    public void wayfindWithAlternativePathsBetweenWaypoints(final Waypoint fromWaypoint, final Waypoint toWaypoint, HashMap<String, Float> minScalarRatio, int pathPrefOrder, String[] visibleLayers, OnWayfindWithAlternativePathsCallback callback) {
        // A waypoint id of 0 is treated as unset. minScalarRatio must be non-null, but either key
        // may be absent; a missing key falls back to the minScale or maxScale field.
        if (fromWaypoint.id == 0 || toWaypoint.id == 0) {
            callback.onError("No id associated to waypoint");
            return;
        }

        float optimalPathMatchRatio = (minScalarRatio.get("optimalPathMatchRatio") != null) ? minScalarRatio.get("optimalPathMatchRatio") : minScale;
        float altPathDistanceRatio = (minScalarRatio.get("optimalPathDistanceRatio") != null) ? minScalarRatio.get("optimalPathDistanceRatio") : maxScale;

        PathPerFloor[] optimalPathsPerFloor = wayfindBetweenWaypoints(fromWaypoint, toWaypoint, pathPrefOrder, visibleLayers);

        ArrayList<Waypoint> optimalPathWaypoints = getWaypointsOnPath(optimalPathsPerFloor);
        ArrayList<ASNode> optimalPathNodes = collectPathNodes(optimalPathsPerFloor);

        // Sets how many interior nodes of the optimal path are blocked per attempt; the first and
        // last nodes are left out of the count. With 12 nodes and a match ratio of 0.7, the count
        // is round(10 * 0.3) = 3. A ratio of 1.0 gives 0, so no node is blocked and no alternative
        // is searched.
        final int excludedWaypointCount = (int) Math.round((optimalPathNodes.size() - 2) * (1.0 - optimalPathMatchRatio)); // first and last waypoint is never excluded

        TreeMap<Float, PathPerFloor[]> alternativePathsPerFloor = new TreeMap<>();

        for (Waypoint waypoint : optimalPathWaypoints) {
            int excludeStartingIndex = indexOfNode(waypoint, optimalPathNodes) + 1; // +1 because the current waypoint on the optimal path can not be excluded
            // Clamps the window so it stops at the second-to-last node and the destination is
            // never blocked. If the window start is past that bound, the loop below runs zero
            // times and this waypoint is skipped.
            int excludeEndingIndex = Math.min(excludeStartingIndex + excludedWaypointCount - 1, optimalPathNodes.size() - 2); // size() - 2 because the last waypoint can not be excluded

            ArrayList<Waypoint> blockedWaypoints = new ArrayList<>();

            for (int i = excludeStartingIndex; i <= excludeEndingIndex; i++) // exclude from N+1 to M
            {
                ASNode node = optimalPathNodes.get(i);
                Map map = getActiveVenue().getMaps().getById(node.mapId);
                Waypoint nodeToBlock = map.getWaypoints().getById(node.id);

                // Blocked nodes can lie on different floors, which is why the waypoint is looked
                // up through the node's own map id and not the current map.
                this.blockEntryToWaypoint(nodeToBlock);

                blockedWaypoints.add(nodeToBlock);
            }

            if (blockedWaypoints.size() > 0) // if there are blocked waypoints
            {
                PathPerFloor[] altPathsPerFloor = wayfindBetweenWaypoints(fromWaypoint, toWaypoint, pathPrefOrder, visibleLayers);

                // A detour is kept only if isBetterPath accepts it against the optimal path under
                // the distance ratio. Rejected detours are dropped, but their waypoints are still
                // unblocked.
                if (isBetterPath(optimalPathsPerFloor, altPathsPerFloor, altPathDistanceRatio)) {
                    float totalDistance = 0;

                    for (PathPerFloor altPerFloor : altPathsPerFloor) {
                        totalDistance += altPerFloor.cost;
                    }

                    // The key is the total cost plus 0.001 per turn, so between equal-cost paths
                    // the one with fewer turns sorts first. The TreeMap is ascending, so
                    // firstEntry() below is the cheapest candidate. Two candidates with the same
                    // key overwrite each other, and the later one is kept.
                    alternativePathsPerFloor.put((float) (totalDistance + countTurns(altPathsPerFloor) * 0.001), altPathsPerFloor);
                }

                // Unblocks before the next waypoint's window is tried, so each alternative is
                // searched with only its own window blocked. If unblocking is skipped, blocks pile
                // up and later searches would fail or drift.
                unblockEntriesToWaypoints(blockedWaypoints);
            }
        }

        if (alternativePathsPerFloor.size() == 0) {
            Log.e("Alternative Path", "Alternative path is not available for this waypoints.");

            // With no accepted detour, the callback still reports success with the optimal path
            // and a null alternative, not an error.
            callback.onSuccess(optimalPathsPerFloor, null);
        } else {
            callback.onSuccess(optimalPathsPerFloor, alternativePathsPerFloor.firstEntry().getValue());
        }
    }

    /**
     * Shows a map and zooms it so that the path displayed on it, with padding, fits in the view.
     *
     * @param map            The map object you would like to zoom to.
     * @param paddingInUnits The amount of padding around the path in coordinate units.
     * @param timeMs         The time in milliseconds for the animation to take place.
     * @param callback       The callback you would like to implement once the animation has completed.
     */
    public void zoomToPathOnMap(Map map, final float paddingInUnits, final int timeMs, final MapView.OnAnimationCallback callback) {
        if (map == null) {
            return;
        }

        // The redraw flags are set before the bounds check, so a redraw is requested even when
        // there is no path to zoom to.
        MapView.toSetMapDrawables = true;
        MapView.toDraw = true;

        RectF boundingBox = getBoundsOfPathOnMap(map);

        if (boundingBox == null || boundingBox.isEmpty()) {
            return;
        }

        final RectF mapBounds;
        // Half the padding is added on each side, so the box grows by the full padding in each
        // dimension. For example, 10 units gives 5 per side.
        float paddingRate = paddingInUnits / 2.0f;
        mapBounds = new RectF(boundingBox.left - paddingRate, boundingBox.top - paddingRate, boundingBox.right + paddingRate, boundingBox.bottom + paddingRate);

        this.showMap(map, new OnMapShownCallback() {
            @Override
            public void onBeforeMapShown(MapDrawable map) {

                // Fitting starts in onBeforeMapShown, so the zoom animation begins before the map
                // is reported as shown. Errors from showing the map are ignored.
                fitBoundsInView(mapBounds, timeMs, callback);
            }

            @Override
            public void onMapShown() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Callback for alternative path retrieval between two waypoints.
     */
    public interface OnWayfindWithAlternativePathsCallback {

        /**
         * Method to run in response to operation completion.
         *
         * @param optimalPath     An array of PathPerFloor objects.
         * @param alternativePath The best alternative path, or null if none is available.
         */
        public void onSuccess(PathPerFloor[] optimalPath, PathPerFloor[] alternativePath);

        /**
         * Method to handle errors.
         */
        public void onError(String errorMessage);
    }
}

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
     * Static and shared by all controllers. Each drawing task in getMapDrawables2 sets it, and it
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
    private synchronized MapDrawable[] getMapDrawables2() {

        // Create FixedThreadPool executor with processors equal to max available
        ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        // Starts with no permits. Each task releases one, and acquire(tasks) below waits for all
        // of them. Every submitted task must reach release exactly once, or that wait does not
        // return. With no new maps, tasks stays 0 and acquire(0) returns at once.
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
                            drawMapLayers(mapCopy);
                            semaphore.release();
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
                Gson gson = new GsonBuilder().e().create();
                JsonParser parser = new JsonParser();

                JsonObject masterStyleJson = (JsonObject) parser.parse(
                        gson.toJson((JStyleConfig) new Gson().fromJson(reader, JStyleConfig.class)));

                JsonObject localStyleJson = (JsonObject) parser.parse(gson.toJson(styleConfig));

                try {
                    JsonObject combinedStyleJson = mergeJsonObjects(masterStyleJson, localStyleJson);
                    styleConfig = (JStyleConfig) new Gson().fromJson(combinedStyleJson, JStyleConfig.class);
                } catch (JsonIOException e) {
                    // On a merge failure styleConfig keeps its previous value, and the defaults
                    // and restyle below still run.
                    e.printStackTrace();
                }
            } else if ((styleConfig = (JStyleConfig) new Gson().fromJson(reader, JStyleConfig.class)) == null) {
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
}

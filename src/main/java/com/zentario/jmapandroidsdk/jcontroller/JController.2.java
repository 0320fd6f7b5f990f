package com.zentario.jmapandroidsdk.jcontroller;

import analytics.AnalyticsManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import com.zentario.jmapandroidsdk.analytics_kit.AnalyticsEvent;
import com.zentario.jmapandroidsdk.analytics_kit.Data;
import com.zentario.jmapandroidsdk.astar.PathPerFloor;
import com.zentario.jmapandroidsdk.components.ActiveVenue;
import com.zentario.jmapandroidsdk.components.Amenity;
import com.zentario.jmapandroidsdk.components.Building;
import com.zentario.jmapandroidsdk.components.Floor;
import com.zentario.jmapandroidsdk.components.Map;
import com.zentario.jmapandroidsdk.components.PathType;
import com.zentario.jmapandroidsdk.components.Waypoint;
import com.zentario.jmapandroidsdk.main.PathMetaData;
import com.zentario.jmapandroidsdk.main.Utilities;
import com.zentario.jmapandroidsdk.rendering_engine.MapLayer;
import com.zentario.jmapandroidsdk.rendering_engine.MapView;
import com.zentario.jmapandroidsdk.rendering_engine.MapViewOptions;
import com.zentario.jmapandroidsdk.rendering_engine.Stage;
import com.zentario.jmapandroidsdk.rendering_engine.Transform;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JIconDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JTextDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.quadtree.ClusterManager;
import com.zentario.jmapandroidsdk.styles.JIconStyle;
import com.zentario.jmapandroidsdk.styles.JStyle;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

public class JController extends Observable implements Serializable {
    /**
     * Static, so one cluster manager is shared by all controller instances.
     */
    private static ClusterManager<JTextDrawable> clusterManager;
    private final Context context;
    //This holds all active data such as maps, buildings, amenities located at the venue.
    private ActiveVenue activeVenue;
    private Building currentBuilding;
    private Floor currentFloor;
    private Map currentMap;
    private MapDrawable currentMapDrawable;
    private Stage stage;
    private final List<MapDrawable> mapDrawables;
    //Pending states kept per map, applied when a map is shown.
    private final DrawableProvider drawableProvider;
    private HashMap<String, Object> attributes;

    private boolean defaultTemplatePending;

    /**
     * While drawLocked is true, isDrawableNotLoaded waits on drawLock before it scans
     * mapDrawables.
     */
    private boolean drawLocked = false;
    private final Object drawLock = new Object();


    public interface OnMapShownCallback {
        //Gets called before the map is actually shown, pending refresh cycle. Use OnMapShown to listen for map show refresh
        void onBeforeMapShown(MapDrawable drawable);

        void onError(String errorMessage);

        void onMapShown();
    }

    //CallBacks
    public interface OnMapParsedCallback {
        void onMapParsed(MapDrawable drawable);

        void onError(String errorMessage);
    }

    private boolean mapChanging;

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
                // defaultTemplatePending is set, and the flag is then cleared.
                if (activeVenue.getDefaultMapTemplate() != null && defaultTemplatePending) {
                    loadJsonStyleConfiguration(activeVenue.getDefaultMapTemplate());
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
                applyLayerFlags(drawable, drawableProvider.getFlags());

                applyPendingStyles(drawable, drawableProvider.getStyleSets());
                applyLabelOptions(drawable, drawableProvider.getLabelStyles());
                applyVisibility(drawable, drawableProvider.getFlagMaps());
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
    private void applyPendingStyles(MapDrawable drawable, SparseArray<UnitStyleState> array) {
        UnitStyleState state = array.get(drawable.getId());
        if (state != null) {
            boolean hasDisplayMode = state.hasDisplayMode();
            JStyle emptyUnitStyle = state.getEmptyUnitStyle();
            JStyle destinationUnitStyle = state.getDestinationUnitStyle();
            if (hasDisplayMode) {
                // Display mode is applied to the units of currentMap, not to the drawable passed
                // in, so currentMap must already point at this drawable's map.
                applyDisplayModeToUnits(getUnitsFromMap(currentMap), state.getDisplayModeStyle());
            }
            if (emptyUnitStyle != null) {
                applyUnitStyle(drawable, emptyUnitStyle, state.isEmptyUnitHighlighted(), 0);
            }
            if (destinationUnitStyle != null) {
                applyUnitStyle(drawable, destinationUnitStyle, state.isDestinationUnitHighlighted(), 1);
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
}

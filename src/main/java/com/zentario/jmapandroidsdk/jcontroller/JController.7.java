package com.zentario.jmapandroidsdk.jcontroller;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;
import android.view.MotionEvent;
import com.zentario.jmapandroidsdk.components.ActiveVenue;
import com.zentario.jmapandroidsdk.components.Building;
import com.zentario.jmapandroidsdk.components.Destination;
import com.zentario.jmapandroidsdk.components.Floor;
import com.zentario.jmapandroidsdk.components.Location;
import com.zentario.jmapandroidsdk.components.Map;
import com.zentario.jmapandroidsdk.components.Waypoint;
import com.zentario.jmapandroidsdk.main.PointD;
import com.zentario.jmapandroidsdk.main.Utilities;
import com.zentario.jmapandroidsdk.rendering_engine.MapLayer;
import com.zentario.jmapandroidsdk.rendering_engine.MapView;
import com.zentario.jmapandroidsdk.rendering_engine.Stage;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JBitmapDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JShapeDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JTextDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JWayfindDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.moving_objects.MovingObject;
import com.zentario.jmapandroidsdk.styles.DefaultStyleManager;
import com.zentario.jmapandroidsdk.styles.JStyle;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

/**
 * Holds the state for one venue: the current building, floor and map, and one MapDrawable per
 * parsed map, matched by map id. Most methods lock this instance. Lookups that meet a map not yet
 * parsed load it on the calling thread.
 */
public class JController extends Observable implements Serializable {

    //region JController Variables

    private Floor currentFloor;
    private Map currentMap;
    private Building currentBuilding;
    private MapDrawable currentMapDrawable;
    private ActiveVenue activeVenue;
    private Stage stage;
    private final Context context;
    /**
     * True only while parseMap's background thread runs drawMapLayers. It is written under
     * drawLock.
     */
    private boolean drawLocked = false;
    private final Object drawLock = new Object();

    /**
     * Searched linearly by map id. The first entry with a matching id is the one used.
     */
    private final List<MapDrawable> mapDrawables;
    private final StyleRegistry drawableProvider;

    /**
     * Results arrive on the background thread started by parseAllMaps.
     */
    public interface OnAllMapsParsedCallback {
        void onError(String error);

        void onAllMapsParsed(MapDrawable[] mapDrawables);
    }

    /**
     * Called from parseMap's background thread. onError covers a null map, or no drawable found
     * for the map id.
     */
    public interface OnMapParsedCallback {
        void onError(String error);

        void onMapParsed(MapDrawable mapDrawable);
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
            getMapDrawables2();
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
                return new JShapeDrawable[]{};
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
                MapDrawable[] result = getMapDrawables2();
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
                    // again. drawLocked is true only for the length of this one parse.
                    synchronized (drawLock){
                        drawLocked = true;
                        drawMapLayers(map);
                        drawLocked = false;
                        drawLock.notifyAll();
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

}

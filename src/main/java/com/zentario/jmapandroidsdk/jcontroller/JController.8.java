package com.zentario.jmapandroidsdk.jcontroller;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import com.zentario.jmapandroidsdk.astar.ASGrid;
import com.zentario.jmapandroidsdk.astar.ASNode;
import com.zentario.jmapandroidsdk.astar.PathPerFloor;
import com.zentario.jmapandroidsdk.astar.Point;
import com.zentario.jmapandroidsdk.components.ActiveVenue;
import com.zentario.jmapandroidsdk.components.Building;
import com.zentario.jmapandroidsdk.components.Map;
import com.zentario.jmapandroidsdk.components.Waypoint;
import com.zentario.jmapandroidsdk.rendering_engine.MapLayer;
import com.zentario.jmapandroidsdk.rendering_engine.MapView;
import com.zentario.jmapandroidsdk.rendering_engine.Stage;
import com.zentario.jmapandroidsdk.rendering_engine.Transform;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JBitmapDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JShapeDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JTextDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.moving_objects.MovingObject;
import com.zentario.jmapandroidsdk.rendering_engine.moving_objects.UserLocation;
import com.zentario.jmapandroidsdk.styles.DefaultStyleManager;
import com.zentario.jmapandroidsdk.styles.JIconStyle;
import com.zentario.jmapandroidsdk.styles.JStyle;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.TreeMap;

/**
 * Controller that manages the map: styling map shapes and icons, moving objects and user location, and wayfinding
 * between waypoints.
 */
public class JController extends Observable implements Serializable {

    //region Tunable Parameters
    //-----------------------------------------------------------------
    //-----------------------------------------------------------------
    /**
     * An instance of the context.
     */
    private final Context context;
    //endregion

    //region Instance Related Variables
    //-----------------------------------------------------------------
    //-----------------------------------------------------------------
    /**
     * Reference to an instance of ActiveVenue. All relevant data is internally represented in ActiveVenue.
     */
    private ActiveVenue activeVenue;
    /**
     * Represents the currently viewed map. This is used as a reference
     */
    private Map currentMap;
    /**
     * Represents the currently viewed building. This is used as a reference
     */
    private Building currentBuilding;
    /**
     * Represents the A* grid used for wayfinding.
     */
    private ASGrid grid;
    /**
     * The map drawable of the currently viewed map.
     */
    private MapDrawable currentMapDrawable;
    /**
     * The collection of map drawables, one for each map
     */
    private final List<MapDrawable> mapDrawables;
    /**
     * An object which allows for programmatic styling of all map objects (including amenities).
     */
    private final StyleRegistry drawableProvider;
    /**
     * Set when a stage is assigned.
     */
    private boolean mapChanging;
    /**
     * The reference to the stage used to display the map.
     */
    private Stage stage;
    /**
     * Holds the current wayfinding data, e.g. the paths per floor under "PathPerFloors".
     */
    private HashMap<String, Object> attributes;
    //endregion

    //region Alternative Path Ratio Variables
    //-----------------------------------------------------------------
    //-----------------------------------------------------------------
    /**
     * Default optimal path match ratio used when searching for alternative paths.
     */
    private float minScale;

    /**
     * Default optimal path distance ratio used when searching for alternative paths.
     */
    private float maxScale;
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

            MapLayer[] mapLayers = mapDrawable.getAllMapLayers();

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
            MapLayer[] layers = mD.getAllMapLayers();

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
                        // threshold from the current path.
                        if (userLocation != null && userLocation.shouldAutoRerouteWayfindingPath() &&
                                pointOnRoutingPath.get("shortestDistance") > userLocation.getAutoRerouteWayfindingPathThreshold()) {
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
                                    // object is re-added on the new map, then rerouted if it is
                                    // past the threshold, or rerouted unconditionally when no path
                                    // point was found.
                                    if (newMap.getId() != mo.getMapId()) {
                                        removeMovingObject(mo);
                                        addMovingObject(mo, newMap, toPoint, mo.getLayerName());

                                        if (!routingPathPoint.isEmpty()) {
                                            if (routingPathPoint.get("shortestDistance") > userLocation.getAutoRerouteWayfindingPathThreshold()) {
                                                rewayfindFromCoordinates(toPoint, newMap);
                                            }
                                        } else {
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
        ArrayList<ASNode> optimalPathNodes = getPathNodes(optimalPathsPerFloor);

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
    //endregion

    //region Callbacks
    //-----------------------------------------------------------------
    //-----------------------------------------------------------------
    /**
     * Callback to communicate whether a map was able to be shown or not.
     */
    public interface OnMapShownCallback {

        /**
         * Method to handle callback on completion of setting map. Occurs before map is shown.
         * @param map the map drawable about to be shown
         */
        void onBeforeMapShown(MapDrawable map);

        /**
         * Method to handle callback on completed loading and showing of map.
         */
        void onMapShown();

        /**
         * Method to handle an error while loading or showing a map.
         *
         * @param errorMessage Error message if returned any. null if no error occurrence.
         */
        void onError(String errorMessage);
    }

    /**
     * Callback for determining whether a map could be parsed.
     */
    public interface OnMapParsedCallback {

        /**
         * The action to perform upon completing the parsing of a map.
         *
         * @param mapDrawable The newly parsed map.
         */
        void onMapParsed(MapDrawable mapDrawable);

        /**
         * The action to perform in case of an error parsing a map.
         *
         * @param errorMessage Error message if returned any. null if no error occurrence.
         */
        void onError(String errorMessage);
    }

    /**
     * Callback for determining whether all maps could be parsed and returning a MapDrawable array of these.
     */
    public interface OnAllMapsParsedCallback {

        /**
         * The action to perform upon completing the parsing of all maps of a venue.
         *
         * @param parsedMapDrawables Array of MapDrawables parsed.
         */
        void onAllMapsParsed(MapDrawable[] parsedMapDrawables);

        /**
         * The action to perform upon encountering an error.
         *
         * @param errorMessage Error message if returned any. null if no error occurrence.
         */
        void onError(String errorMessage);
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
    //endregion
}

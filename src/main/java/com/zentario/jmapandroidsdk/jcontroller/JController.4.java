package com.zentario.jmapandroidsdk.jcontroller;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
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
import com.zentario.jmapandroidsdk.components.BaseModel;
import com.zentario.jmapandroidsdk.components.Floor;
import com.zentario.jmapandroidsdk.components.Location;
import com.zentario.jmapandroidsdk.components.Map;
import com.zentario.jmapandroidsdk.components.PathType;
import com.zentario.jmapandroidsdk.components.Waypoint;
import com.zentario.jmapandroidsdk.main.Utilities;
import com.zentario.jmapandroidsdk.rendering_engine.MapLayer;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JBitmapDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JIconDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JShapeDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JTextDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.parsers.JMapParser;
import com.zentario.jmapandroidsdk.styles.DefaultStyleManager;
import com.zentario.jmapandroidsdk.styles.JIconStyle;
import com.zentario.jmapandroidsdk.styles.JStyle;
import com.zentario.jmapandroidsdk.styles.JStyleConfig;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

/**
 * Controller for the active venue. It holds the current map, floor and style config, and builds
 * the routing search on first use. Changes meant for maps other than the current one are cached
 * per map id in drawableProvider. Each cache entry is applied and removed the first time that map
 * drawable is processed.
 */
public class JController extends Observable implements Serializable {

    private final Context context;

    private final List<MapDrawable> mapDrawables;

    private Map currentMap;
    private MapDrawable currentMapDrawable;
    private Floor currentFloor;
    private ActiveVenue activeVenue;

    private JStyleConfig styleConfig;
    
    private ASGrid grid;
    private ASSearch search;

    private final StyleRegistry drawableProvider;

    private HashMap<String, Object> attributes;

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
                Gson gson = new GsonBuilder().e().create();
                JsonParser parser = new JsonParser();
                // Both configs are serialized to JSON trees so they can be merged field by field
                // and then read back into a single JStyleConfig.
                JsonObject oldJson = (JsonObject) parser.parse(gson.toJson(styleConfig));
                JsonObject newJson = (JsonObject) parser.parse(gson.toJson(newStyleConfig));

                JsonObject mergedJson = null;
                try {
                    mergedJson = mergeJsonObjects(oldJson, newJson);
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

            if (group.groups.size() > 0) {
                addGroupComponents(group, mapLayer);
            }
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
     * Use this to request data on a map.
     */
    public interface OnMapParsedCallback {
        /**
         * Invoked when a map object is completely loaded and ready to be established.
         *
         * @param mapDrawable Map wrapper that has been completely loaded.
         */
        void onMapParsed(MapDrawable mapDrawable);

        /**
         * Failed request.
         *
         * @param errorMessage Error message sent upon failed request.
         */
        void onError(String errorMessage);
    }

}

package com.zentario.jmapandroidsdk.jcontroller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zentario.jmapandroidsdk.astar.ASGrid;
import com.zentario.jmapandroidsdk.astar.ASNode;
import com.zentario.jmapandroidsdk.astar.Neighbor;
import com.zentario.jmapandroidsdk.astar.PathPerFloor;
import com.zentario.jmapandroidsdk.components.ActiveVenue;
import com.zentario.jmapandroidsdk.components.Floor;
import com.zentario.jmapandroidsdk.components.Map;
import com.zentario.jmapandroidsdk.components.Waypoint;
import com.zentario.jmapandroidsdk.rendering_engine.MapLayer;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JIconDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JShapeDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JTextDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable;
import com.zentario.jmapandroidsdk.styles.DefaultStyleManager;
import com.zentario.jmapandroidsdk.styles.JIconStyle;
import com.zentario.jmapandroidsdk.styles.JStyle;
import com.zentario.jmapandroidsdk.styles.JStyleConfig;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Set;

/**
 * Holds the active venue, the current floor, the path grid and the drawables, and applies style
 * configuration to them. Observers can subscribe through Observable.
 */
public class JController extends Observable implements Serializable {

    private static final String TAG;
    private final StyleRegistry drawableProvider;
    private final java.util.List<MapDrawable> mapDrawables;
    private ArrayList<Typeface> typefaces;
    private ActiveVenue activeVenue;
    private Floor currentFloor;
    private ASGrid grid;
    private MapDrawable currentMapDrawable;
    private final Context context;
    private JStyleConfig styleConfig;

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
                    Gson g = new GsonBuilder().e().create();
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

                } else if (jToMergeValue != null && !jToMergeValue.i()) {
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
        Gson g = new GsonBuilder().e().create();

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
                                if (style.stroke.equalsIgnoreCase("none"))
                                    shapeDrawable.getStyle().setStrokeAlpha(0);
                                try {
                                    shapeDrawable.getStyle().setStrokeColor(Color.parseColor(style.stroke));
                                } catch (IllegalArgumentException e) {
                                    Log.e("JMap Error", style.stroke + " is an invalid color, defaulting to Black. Follow format: #FF00FF");
                                    style.stroke = "#000000";
                                    shapeDrawable.getStyle().setStrokeColor(Color.parseColor(style.stroke));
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
        HashMap<Integer, HashMap<Integer, ASNode>> nodesByOnId = indexNodesByMap(path);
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
}

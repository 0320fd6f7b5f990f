package com.zentario.jmapandroidsdk.jcontroller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;
import android.util.Log;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.zentario.jmapandroidsdk.analytics_kit.AnalyticsEvent;
import com.zentario.jmapandroidsdk.analytics_kit.Data;
import com.zentario.jmapandroidsdk.components.ActiveVenue;
import com.zentario.jmapandroidsdk.components.Amenity;
import com.zentario.jmapandroidsdk.components.Location;
import com.zentario.jmapandroidsdk.components.Map;
import com.zentario.jmapandroidsdk.components.MapLabel;
import com.zentario.jmapandroidsdk.components.MapLabelInstance;
import com.zentario.jmapandroidsdk.components.PathType;
import com.zentario.jmapandroidsdk.components.Waypoint;
import com.zentario.jmapandroidsdk.jcore.JMemoryManager;
import com.zentario.jmapandroidsdk.rendering_engine.MapLayer;
import com.zentario.jmapandroidsdk.rendering_engine.MapView;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JBitmapDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JIconDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JShapeDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JTextDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.parsers.JMapParser;
import com.zentario.jmapandroidsdk.styles.DefaultStyleManager;
import com.zentario.jmapandroidsdk.styles.JStyle;
import java.io.IOException;
import java.io.Serializable;
import java.util.Observable;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

public class JController extends Observable implements Serializable {
    private ActiveVenue activeVenue;

    private final Context context;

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
        AnalyticsHub.Companion.getInstance().track(new AnalyticsEvent("JMAP_ENGINE_PARSING_START", mapParsingStartData));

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
            AnalyticsHub.Companion.getInstance().track(new AnalyticsEvent("JMAP_ENGINE_PARSING_SUCCESS", mapParsingSuccessData));
        } catch (XmlPullParserException e) {
            Data mapParsingFailureData = new Data();
            mapParsingFailureData.addEventData("mapId", String.valueOf(map.getId()));
            mapParsingFailureData.addEventData("error", e.toString());
            AnalyticsHub.Companion.getInstance().track(new AnalyticsEvent("JMAP_ENGINE_PARSING_FAILED", mapParsingFailureData));

            e.printStackTrace();
        } catch (IOException e) {
            Data mapParsingFailureData = new Data();
            mapParsingFailureData.addEventData("mapId", String.valueOf(map.getId()));
            mapParsingFailureData.addEventData("error", e.toString());
            AnalyticsHub.Companion.getInstance().track(new AnalyticsEvent("JMAP_ENGINE_PARSING_FAILED", mapParsingFailureData));

            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }

}

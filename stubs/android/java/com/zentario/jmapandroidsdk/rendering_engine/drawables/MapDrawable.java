// Stand-in for the indoor-map SDK's rendering engine (the vendor SDK is not available): it is not a
// renderer. It holds what the SDK's controller gives it (layers, drawables, styles, transforms) so the
// controller's logic runs; nothing is drawn.
package com.zentario.jmapandroidsdk.rendering_engine.drawables;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.zentario.jmapandroidsdk.rendering_engine.MapLayer;

import java.util.ArrayList;
import java.util.List;

/** One parsed map (a floor) as named layers of drawables, with its size. */
public class MapDrawable extends JDrawable {
    public static int labelType;
    public static boolean isClustering;
    public static boolean isMovingObjectPresent;

    private final List<MapLayer> layers = new ArrayList<>();
    private final boolean lbox;
    private Bitmap backgroundImage;
    private RectF lastRenderedUnitBounds;

    public MapDrawable(float width, float height, boolean lbox) {
        this.lbox = lbox;
        setBounds(new RectF(0, 0, width, height));
    }

    public boolean isLbox() { return lbox; }
    public void addMapLayer(MapLayer layer) { layers.add(layer); }

    public MapLayer getMapLayer(String name) {
        for (MapLayer layer : layers)
            if (layer.getLayerName().equalsIgnoreCase(name)) return layer;
        return null;
    }

    public List<MapLayer> getAllMapLayers() { return layers; }
    public Bitmap getBackgroundImage() { return backgroundImage; }
    public void setBackgroundImage(Bitmap backgroundImage) { this.backgroundImage = backgroundImage; }

    /** Would redraw the units' bitmap within the bounds; the stand-in records the area. */
    public void renderUnitBitmap(RectF bounds) { lastRenderedUnitBounds = bounds; }
}

// Stand-in for the indoor-map SDK's rendering engine (the vendor SDK is not available): it is not a
// renderer. It holds what the SDK's controller gives it (layers, drawables, styles, transforms) so the
// controller's logic runs; nothing is drawn.
package com.zentario.jmapandroidsdk.rendering_engine;

import android.graphics.PointF;

/** Scale, centre point (null keeps the current one) and rotation of the map in its view. */
public class Transform {
    private final float scale;
    private final PointF center;
    private final float rotation;

    public Transform(float scale, PointF center, float rotation) {
        this.scale = scale;
        this.center = center;
        this.rotation = rotation;
    }

    public float getScale() { return scale; }
    public PointF getCenter() { return center; }
    public float getRotation() { return rotation; }
}

// Stand-in for the indoor-map SDK's rendering engine (the vendor SDK is not available): it is not a
// renderer. It holds what the SDK's controller gives it (layers, drawables, styles, transforms) so the
// controller's logic runs; nothing is drawn.
package com.zentario.jmapandroidsdk.rendering_engine.drawables;

import android.graphics.PointF;
import android.graphics.RectF;

import com.zentario.jmapandroidsdk.styles.JStyle;

/** A drawn route line through the given points. */
public class JWayfindDrawable extends JDrawable {
    private final PointF[] points;

    public JWayfindDrawable(PointF[] points, JStyle style) {
        this.points = points;
        setStyle(style);
        RectF b = new RectF();
        if (points.length > 0) b.set(points[0].x, points[0].y, points[0].x, points[0].y);
        for (PointF p : points) b.union(p.x, p.y);
        setBounds(b);
    }

    public PointF[] getPoints() { return points; }
}

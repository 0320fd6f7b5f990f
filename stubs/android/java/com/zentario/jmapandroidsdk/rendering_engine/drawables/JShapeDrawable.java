// Stand-in for the indoor-map SDK's rendering engine (the vendor SDK is not available): it is not a
// renderer. It holds what the SDK's controller gives it (layers, drawables, styles, transforms) so the
// controller's logic runs; nothing is drawn.
package com.zentario.jmapandroidsdk.rendering_engine.drawables;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import java.util.ArrayList;

/** A shape (a unit's outline, a path type's icon area) on a map layer. */
public class JShapeDrawable extends JDrawable {
    private Path path;
    private Region pathRegion;
    private boolean closePath = true;
    private boolean clipped;
    private ArrayList<ArrayList<PointF>> segments;

    public JShapeDrawable(Path path) {
        this.path = path;
        RectF b = new RectF();
        path.computeBounds(b, true);
        setBounds(b);
        setX(b.left);
        setY(b.top);
        pathRegion = new Region();
        pathRegion.setPath(path, new Region((int) Math.floor(b.left), (int) Math.floor(b.top), (int) Math.ceil(b.right), (int) Math.ceil(b.bottom)));
    }

    public Path getPath() { return path; }
    public Region getPathRegion() { return pathRegion; }
    public void setPathRegion(Region pathRegion) { this.pathRegion = pathRegion; }
    public boolean getClosePath() { return closePath; }
    public void setClosePath(boolean closePath) { this.closePath = closePath; }
    public boolean isClipped() { return clipped; }
    public void setClipped(boolean clipped) { this.clipped = clipped; }

    /** The outline as polylines: as parsed, or the bounds' rectangle for shapes built from a Path. */
    public ArrayList<ArrayList<PointF>> getSegments() {
        if (segments != null) return segments;
        RectF b = getBounds();
        ArrayList<PointF> box = new ArrayList<>();
        box.add(new PointF(b.left, b.top));
        box.add(new PointF(b.right, b.top));
        box.add(new PointF(b.right, b.bottom));
        box.add(new PointF(b.left, b.bottom));
        box.add(new PointF(b.left, b.top));
        ArrayList<ArrayList<PointF>> one = new ArrayList<>();
        one.add(box);
        return one;
    }

    public void setSegments(ArrayList<ArrayList<PointF>> segments) { this.segments = segments; }

    /** Every point of the outline, segment after segment. */
    public ArrayList<PointF> getPathPoints() {
        ArrayList<PointF> points = new ArrayList<>();
        for (ArrayList<PointF> segment : getSegments()) points.addAll(segment);
        return points;
    }

    /** Whether the shape's bounds lie within the rectangle. */
    public boolean isWithinBounds(RectF rect) {
        return rect.contains(getBounds()) || RectF.intersects(rect, getBounds());
    }

    /** The points where the polyline crosses this shape's bounds. */
    public ArrayList<PointF> getIntersectingSegments(PointF[] polyline) {
        ArrayList<PointF> result = new ArrayList<>();
        RectF b = getBounds();
        for (int i = 0; i + 1 < polyline.length; i++) {
            PointF a = polyline[i], c = polyline[i + 1];
            boolean inA = b.contains(a.x, a.y), inC = b.contains(c.x, c.y);
            if (inA != inC) result.add(inA ? c : a);
        }
        return result;
    }
}

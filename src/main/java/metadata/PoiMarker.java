package metadata;

import com.zentario.jmapandroidsdk.rendering_engine.drawables.JIconDrawable;

/** A point of interest (icon) seen around a route point: its drawable, class, distance and angle from the heading. */
public class PoiMarker {
    private JIconDrawable drawable;
    private String className;
    private float distance;
    private float angle;

    public JIconDrawable getDrawable() { return drawable; }
    public void setDrawable(JIconDrawable drawable) { this.drawable = drawable; }
    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    public float getAngle() { return angle; }
    public void setAngle(float angle) { this.angle = angle; }
}

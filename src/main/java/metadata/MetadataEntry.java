package metadata;

import com.zentario.jmapandroidsdk.rendering_engine.drawables.JShapeDrawable;

/** A shape seen around a route point: the shape, its class (unit kind), distance and angle from the heading. */
public class MetadataEntry {
    private JShapeDrawable drawable;
    private String className;
    private float distance;
    private float angle;

    public JShapeDrawable getDrawable() { return drawable; }
    public void setDrawable(JShapeDrawable drawable) { this.drawable = drawable; }
    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    public float getAngle() { return angle; }
    public void setAngle(float angle) { this.angle = angle; }
}

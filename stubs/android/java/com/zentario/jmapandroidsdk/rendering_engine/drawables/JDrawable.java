// Stand-in for the indoor-map SDK's rendering engine (the vendor SDK is not available): it is not a
// renderer. It holds what the SDK's controller gives it (layers, drawables, styles, transforms) so the
// controller's logic runs; nothing is drawn.
package com.zentario.jmapandroidsdk.rendering_engine.drawables;

import android.graphics.RectF;

import com.zentario.jmapandroidsdk.styles.JStyle;

import java.util.HashMap;

/** Base of everything placed on a map layer: position, bounds, visibility, style and metadata. */
public class JDrawable {
    private int id;
    private float x, y;
    private RectF bounds = new RectF();
    private boolean visible = true;
    private float rotation;
    private float scale = 1f;
    private boolean counterScale, headsUp, flipHeadsUp;
    private String className;
    private JStyle style;
    private int alpha = 255;
    private HashMap<String, Object[]> metaData = new HashMap<>();

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public float getX() { return x; }
    public float getY() { return y; }
    public void setX(float x) { this.x = x; }
    public void setY(float y) { this.y = y; }
    public void setX(Double x) { this.x = x.floatValue(); }
    public void setY(Double y) { this.y = y.floatValue(); }
    public RectF getBounds() { return bounds; }
    public void setBounds(RectF bounds) { this.bounds = bounds; }
    public float getWidth() { return bounds.width(); }
    public float getHeight() { return bounds.height(); }
    public void setWidth(float width) { bounds.right = bounds.left + width; }
    public void setHeight(float height) { bounds.bottom = bounds.top + height; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public void setVisible(Boolean visible) { this.visible = visible != null && visible; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public void setRotation(Double rotation) { this.rotation = rotation.floatValue(); }
    public float getScale() { return scale; }
    public void setScale(Float scale) { this.scale = scale != null ? scale : 1f; }
    public boolean isCounterScale() { return counterScale; }
    public void setCounterScale(boolean counterScale) { this.counterScale = counterScale; }
    public boolean isHeadsUp() { return headsUp; }
    public void setHeadsUp(boolean headsUp) { this.headsUp = headsUp; }
    public boolean isFlipHeadsUp() { return flipHeadsUp; }
    public void setFlipHeadsUp(Boolean flipHeadsUp) { this.flipHeadsUp = flipHeadsUp != null && flipHeadsUp; }
    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }
    public JStyle getStyle() { return style; }
    public void setStyle(JStyle style) { this.style = style; }
    public int getAlpha() { return alpha; }
    public void setAlpha(int alpha) { this.alpha = alpha; }
    public Object[] getMetaData(String key) { return metaData.get(key); }
    public void setMetaData(String key, Object[] value) { metaData.put(key, value); }
    public HashMap<String, Object[]> getAllMetaData() { return metaData; }
    public void setAllMetaData(HashMap<String, Object[]> metaData) { this.metaData = new HashMap<>(metaData); }
}

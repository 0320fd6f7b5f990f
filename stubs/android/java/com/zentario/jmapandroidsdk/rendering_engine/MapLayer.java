// Stand-in for the indoor-map SDK's rendering engine (the vendor SDK is not available): it is not a
// renderer. It holds what the SDK's controller gives it (layers, drawables, styles, transforms) so the
// controller's logic runs; nothing is drawn.
package com.zentario.jmapandroidsdk.rendering_engine;

import com.zentario.jmapandroidsdk.rendering_engine.drawables.JBitmapDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JIconDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JShapeDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JTextDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JWayfindDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.moving_objects.MovingObject;

import java.util.ArrayList;
import java.util.List;

/** A named layer of components (drawables, moving objects) on one map. */
public class MapLayer {
    private final String name;
    private final List<Object> components = new ArrayList<>();
    private boolean visible = true;
    private boolean interactive;

    public MapLayer(String name) {
        this.name = name;
    }

    public String getLayerName() { return name; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public void setVisible(Boolean visible) { this.visible = visible != null && visible; }
    public boolean isInteractive() { return interactive; }
    public void setInteractive(boolean interactive) { this.interactive = interactive; }
    public void addComponent(Object component) { components.add(component); }
    public void removeComponent(Object component) { components.remove(component); }
    public List<Object> getComponents() { return components; }

    private <T> List<T> of(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Object c : components) if (type.isInstance(c)) result.add(type.cast(c));
        return result;
    }

    public JShapeDrawable[] getShapeDrawables() { return of(JShapeDrawable.class).toArray(new JShapeDrawable[0]); }
    public JTextDrawable[] getTextDrawables() { return of(JTextDrawable.class).toArray(new JTextDrawable[0]); }
    public JIconDrawable[] getIconDrawables() { return of(JIconDrawable.class).toArray(new JIconDrawable[0]); }
    public JBitmapDrawable[] getBitmapDrawables() { return of(JBitmapDrawable.class).toArray(new JBitmapDrawable[0]); }
    public JWayfindDrawable[] getWayfindDrawables() { return of(JWayfindDrawable.class).toArray(new JWayfindDrawable[0]); }
    public MovingObject[] getMovingObjects() { return of(MovingObject.class).toArray(new MovingObject[0]); }
    public void clearAll() { components.clear(); }
    public void clearWayfindDrawables() { components.removeAll(of(JWayfindDrawable.class)); }
}

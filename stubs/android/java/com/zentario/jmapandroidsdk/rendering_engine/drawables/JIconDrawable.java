// Stand-in for the indoor-map SDK's rendering engine (the vendor SDK is not available): it is not a
// renderer. It holds what the SDK's controller gives it (layers, drawables, styles, transforms) so the
// controller's logic runs; nothing is drawn.
package com.zentario.jmapandroidsdk.rendering_engine.drawables;

import com.zentario.jmapandroidsdk.styles.JIconStyle;

import java.util.ArrayList;

/** An icon (amenity, path type, marker) on a map layer, made of shapes. */
public class JIconDrawable extends JDrawable {
    private final ArrayList<JShapeDrawable> shapes = new ArrayList<>();
    private int waypointId;
    private JIconStyle iconStyle;

    public void addShapeDrawable(JShapeDrawable shape) { shapes.add(shape); }
    public JShapeDrawable[] getShapeDrawables() { return shapes.toArray(new JShapeDrawable[0]); }
    public int getWaypointId() { return waypointId; }
    public void setWaypointId(int waypointId) { this.waypointId = waypointId; }
    public JIconStyle getIconStyle() { return iconStyle; }
    public void setIconStyle(JIconStyle iconStyle) { this.iconStyle = iconStyle; }
}

// Stand-in for the indoor-map SDK's rendering engine (the vendor SDK is not available): it is not a
// renderer. It holds what the SDK's controller gives it (layers, drawables, styles, transforms) so the
// controller's logic runs; nothing is drawn.
package com.zentario.jmapandroidsdk.rendering_engine.moving_objects;

import android.graphics.PointF;

import com.zentario.jmapandroidsdk.rendering_engine.drawables.JDrawable;

/** An object that moves on a map (a marker walked along a route); moves are immediate. */
public class MovingObject extends JDrawable {

    public interface MovingObjectCallback {
        void onLocationChanged(PointF currentLocation);

        void onAnimationComplete(PointF location);
    }

    private PointF position = new PointF();
    private int mapId;
    private String layerName;
    private PointF finalDestinationPoint;
    private Integer finalDestinationMapId;
    private boolean snapToGrid, snapToWaypoint, snapToWayfindingPath;
    private float snapToWayfindingPathThreshold = 10f;
    private int confidenceRadius;
    private String color;

    public MovingObject() { }

    /** An object at map point ([x], [y]). */
    public MovingObject(float x, float y) { setPosition(new PointF(x, y)); }

    public int getConfidenceRadius() { return confidenceRadius; }
    public void setConfidenceRadius(int confidenceRadius) { this.confidenceRadius = confidenceRadius; }
    /** The marker's colour as "#aarrggbb". */
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }

    public PointF getPosition() { return position; }
    public void setPosition(PointF position) { this.position = position; setX(position.x); setY(position.y); }
    public int getMapId() { return mapId; }
    public void setMapId(int mapId) { this.mapId = mapId; }
    public String getLayerName() { return layerName; }
    public void setLayerName(String layerName) { this.layerName = layerName; }
    public PointF getFinalDestinationPoint() { return finalDestinationPoint; }
    public void setFinalDestinationPoint(PointF point) { this.finalDestinationPoint = point; }
    public Integer getFinalDestinationMapId() { return finalDestinationMapId; }
    public void setFinalDestinationMapId(Integer mapId) { this.finalDestinationMapId = mapId; }
    public boolean shouldSnapToGrid() { return snapToGrid; }
    public void setSnapToGrid(boolean snap) { this.snapToGrid = snap; }
    public boolean shouldSnapToWaypoint() { return snapToWaypoint; }
    public void setSnapToWaypoint(boolean snap) { this.snapToWaypoint = snap; }
    public boolean shouldSnapToWayfindingPath() { return snapToWayfindingPath; }
    public void setSnapToWayfindingPath(boolean snap) { this.snapToWayfindingPath = snap; }
    public float getSnapToWayfindingPathThreshold() { return snapToWayfindingPathThreshold; }
    public void setSnapToWayfindingPathThreshold(float threshold) { this.snapToWayfindingPathThreshold = threshold; }

    public void moveTo(PointF point) { setPosition(point); }

    /** Moves to the point and reports it, with no frames in between. */
    public void animateTo(PointF point, MovingObjectCallback callback) {
        setPosition(point);
        if (callback != null) {
            callback.onLocationChanged(point);
            callback.onAnimationComplete(point);
        }
    }
}

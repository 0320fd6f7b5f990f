// Stand-in for the indoor-map SDK's rendering engine (the vendor SDK is not available): it is not a
// renderer. It holds what the SDK's controller gives it (layers, drawables, styles, transforms) so the
// controller's logic runs; nothing is drawn.
package com.zentario.jmapandroidsdk.rendering_engine;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.SurfaceView;

import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable;
import com.zentario.jmapandroidsdk.rendering_engine.quadtree.ClusterManager;

/**
 * The view that would draw the current map drawable. It keeps the map's transform (scale,
 * rotation, viewport), its limits and gesture switches, and calls the listeners and animation
 * callbacks when the transform is set; it draws nothing.
 */
public class MapView extends SurfaceView {
    public static int labelType;
    public static boolean isClustering;
    public static boolean isMapPaused;
    public static boolean isAnimating;
    public static boolean toDraw;
    public static boolean toSetMapDrawables;
    public static int limitLabels;

    public interface OnAnimationCallback {
        void onAnimationComplete();

        void onAnimationInterrupted();
    }

    public interface OnTapListener {
        void onTap(PointF point, Object item);
    }

    public interface OnDoubleTapListener {
        void onDoubleTap(PointF point);
    }

    public interface OnLongPressListener {
        void onLongPress(PointF point);
    }

    public interface OnPanListener {
        void onPan(PointF point);
    }

    public interface OnRotateListener {
        void onRotate(float angle);
    }

    public interface OnScaleListener {
        void onScale(float scale);
    }

    private MapDrawable currentMapDrawable;
    private float currentScale = 1f, minScale = 0.1f, maxScale = 10f, currentRotation;
    private final RectF savedViewport = new RectF();
    private boolean panEnabled = true, rotateEnabled = true, scaleEnabled = true;
    private float clusteringZoomScale;
    private ClusterManager<?> clusterManager;
    private OnTapListener onTapListener;
    private OnDoubleTapListener onDoubleTapListener;
    private OnLongPressListener onLongPressListener;
    private OnPanListener onPanListener;
    private OnRotateListener onRotateListener;
    private OnScaleListener onScaleListener;

    public MapView(Context context) {
        super(context);
    }

    public MapDrawable getCurrentMapDrawable() { return currentMapDrawable; }
    public void setCurrentMapDrawable(MapDrawable drawable) { this.currentMapDrawable = drawable; }
    public float getCurrentScale() { return currentScale; }
    public float getCurrentRotation() { return currentRotation; }
    public RectF getSavedViewport() { return savedViewport; }
    public float getMaxScale() { return maxScale; }
    public void setMaxScale(float scale) { this.maxScale = scale; }
    public float getMinScale() { return minScale; }
    public void setMinScale(float scale) { this.minScale = scale; }
    public void setPanEnabled(boolean enabled) { this.panEnabled = enabled; }
    public void setRotateEnabled(boolean enabled) { this.rotateEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { this.scaleEnabled = enabled; }
    public void setClusterManager(ClusterManager<?> manager) { this.clusterManager = manager; }
    public void setClusteringZoomScale(float scale) { this.clusteringZoomScale = scale; }
    public void setOnTapListener(OnTapListener l) { onTapListener = l; }
    public void setOnDoubleTapListener(OnDoubleTapListener l) { onDoubleTapListener = l; }
    public void setOnLongPressListener(OnLongPressListener l) { onLongPressListener = l; }
    public void setOnPanListener(OnPanListener l) { onPanListener = l; }
    public void setOnRotateListener(OnRotateListener l) { onRotateListener = l; }
    public void setOnScaleListener(OnScaleListener l) { onScaleListener = l; }

    /** Hands a tap on a drawable to the tap listener, as a touch on the map would. */
    public void tap(PointF point, Object item) {
        if (onTapListener != null) onTapListener.onTap(point, item);
    }

    public void pauseMap() { isMapPaused = true; }
    public void resumeMap() { isMapPaused = false; toDraw = true; }

    public void showMap() {
        toSetMapDrawables = true;
        toDraw = true;
        if (currentMapDrawable != null && savedViewport.isEmpty()) savedViewport.set(currentMapDrawable.getBounds());
    }

    public void showMapWithBounds(RectF bounds) {
        showMap();
        fitBoundsInView(bounds);
    }

    /** Centres the viewport on the bounds, scaled so they fill the view. */
    public void fitBoundsInView(RectF bounds) {
        if (bounds == null || bounds.isEmpty()) return;
        float viewW = getWidth() > 0 ? getWidth() : bounds.width();
        float viewH = getHeight() > 0 ? getHeight() : bounds.height();
        float scale = Math.min(viewW / bounds.width(), viewH / bounds.height());
        setMapTransform(new Transform(scale, new PointF(bounds.centerX(), bounds.centerY()), currentRotation));
    }

    public void fitBoundsInView(RectF bounds, int duration, OnAnimationCallback callback) {
        fitBoundsInView(bounds);
        if (callback != null) callback.onAnimationComplete();
    }

    public void setMapTransform(Transform transform) {
        float scale = Math.max(minScale, Math.min(maxScale, transform.getScale()));
        boolean scaled = scale != currentScale, rotated = transform.getRotation() != currentRotation;
        currentScale = scale;
        currentRotation = transform.getRotation();
        PointF c = transform.getCenter();
        float halfW = (getWidth() > 0 ? getWidth() : savedViewport.width() * currentScale) / 2f / currentScale;
        float halfH = (getHeight() > 0 ? getHeight() : savedViewport.height() * currentScale) / 2f / currentScale;
        float cx = c != null ? c.x : savedViewport.centerX();
        float cy = c != null ? c.y : savedViewport.centerY();
        savedViewport.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
        toDraw = true;
        if (scaled && onScaleListener != null) onScaleListener.onScale(currentScale);
        if (rotated && onRotateListener != null) onRotateListener.onRotate(currentRotation);
        if (c != null && onPanListener != null) onPanListener.onPan(new PointF(savedViewport.left, savedViewport.top));
    }

    public void setMapTransform(Transform transform, int duration, OnAnimationCallback callback) {
        setMapTransform(transform);
        if (callback != null) callback.onAnimationComplete();
    }

    public void resetMapTransform() {
        setMapTransform(new Transform(1f, currentMapDrawable != null
                ? new PointF(currentMapDrawable.getBounds().centerX(), currentMapDrawable.getBounds().centerY()) : null, 0f));
    }

    public void resetMapTransform(int duration, OnAnimationCallback callback) {
        resetMapTransform();
        if (callback != null) callback.onAnimationComplete();
    }
}

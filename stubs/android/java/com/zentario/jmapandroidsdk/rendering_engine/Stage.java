// Stand-in for the indoor-map SDK's rendering engine (the vendor SDK is not available): it is not a
// renderer. It holds what the SDK's controller gives it (layers, drawables, styles, transforms) so the
// controller's logic runs; nothing is drawn.
package com.zentario.jmapandroidsdk.rendering_engine;

import android.content.Context;
import android.widget.FrameLayout;

import com.zentario.jmapandroidsdk.jcontroller.JController;

/**
 * The view a map is shown in: holds the MapView. It is ready once it has been laid out; a map
 * shown before then is reported shown when the stage becomes ready.
 */
public class Stage extends FrameLayout {
    private final MapView mapView;
    private JController.OnMapShownCallback pendingCallback;

    public Stage(Context context) {
        super(context);
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MapView getMapView() { return mapView; }

    public boolean isReady() { return getWidth() > 0 && getHeight() > 0; }

    public void setOnMapShownCallback(JController.OnMapShownCallback callback) {
        this.pendingCallback = callback;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isReady() && pendingCallback != null) {
            JController.OnMapShownCallback callback = pendingCallback;
            pendingCallback = null;
            mapView.showMap();
            callback.onMapShown();
        }
    }
}

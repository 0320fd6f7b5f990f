// Stand-in for the indoor-map SDK's rendering engine (the vendor SDK is not available): it is not a
// renderer. It holds what the SDK's controller gives it (layers, drawables, styles, transforms) so the
// controller's logic runs; nothing is drawn.
package com.zentario.jmapandroidsdk.rendering_engine.moving_objects;

/** The device user's position marker and its rerouting settings. */
public class UserLocation extends MovingObject {
    private static UserLocation instance;

    private boolean tracking;
    private boolean autoReroute;
    private float autoRerouteThreshold = 20f;
    private int confidenceRadius;

    public static synchronized UserLocation getInstance() {
        if (instance == null) instance = new UserLocation();
        return instance;
    }

    public boolean isTracking() { return tracking; }
    public void setTracking(boolean tracking) { this.tracking = tracking; }
    public boolean shouldAutoRerouteWayfindingPath() { return autoReroute; }
    public void setAutoRerouteWayfindingPath(boolean autoReroute) { this.autoReroute = autoReroute; }
    public float getAutoRerouteWayfindingPathThreshold() { return autoRerouteThreshold; }
    public void setAutoRerouteWayfindingPathThreshold(float threshold) { this.autoRerouteThreshold = threshold; }
    public int getConfidenceRadius() { return confidenceRadius; }
    public void setConfidenceRadius(int radius) { this.confidenceRadius = radius; }
    public void setRotation(int rotation) { setRotation((float) rotation); }
}

/*
 * Holds JMap's settings. The credentials, customer, venue and host are fixed at construction; the
 * rest are set afterwards and read by JMap.init and showVenue. Every layer flag starts false, so
 * nothing extra is shown unless asked for, and the core options start as a new JCoreOptions.
 */
package com.zentario.jmapandroidsdk.jmap;

import com.zentario.jmapandroidsdk.jcore.JCoreOptions;
import com.zentario.jmapandroidsdk.oauth.JAuth;
import com.zentario.jmapandroidsdk.rendering_engine.Stage;
import com.zentario.jmapandroidsdk.styles.JStyle;

/**
 * What JMap loads and how it first shows it: the credentials, customer, venue and host, the core
 * options, which layers to show on start, the label font, the maximum zoom, the JSON style
 * resource and the stage to show the map in.
 */
public class JMapOptions {
    private final JAuth jAuth;
    private final int customerId;
    private final int venueId;
    private final String hostUrl;
    /**
     * Starts with JCoreOptions' own defaults; setCoreOptions replaces the whole object, so changes
     * made earlier through getCoreOptions are lost.
     */
    private JCoreOptions coreOptions = new JCoreOptions();
    private boolean applyDisplayMode;
    private boolean showAllAmenities;
    private boolean showAllPathTypes;
    private boolean showAllTextMapLabels;
    private JStyle mapLabelFont;
    /**
     * Zero, the default, leaves the controller's maximum scale unchanged, because JMap applies
     * only values above zero.
     */
    private float maxScale;
    /**
     * A resource id passed to the controller's JSON style loader; zero, the default, skips
     * loading.
     */
    private int jsonStyleResId;
    /**
     * Passed as given to the JController constructor; it stays null until setStage is called.
     */
    private Stage stage;

    public JMapOptions(JAuth jAuth, int customerId, int venueId, String hostUrl) {
        this.jAuth = jAuth;
        this.customerId = customerId;
        this.venueId = venueId;
        this.hostUrl = hostUrl;
    }

    public JAuth getJAuth() { return jAuth; }
    public int getCustomerId() { return customerId; }
    public int getVenueId() { return venueId; }
    public String getHostUrl() { return hostUrl; }
    public JCoreOptions getCoreOptions() { return coreOptions; }
    public void setCoreOptions(JCoreOptions coreOptions) { this.coreOptions = coreOptions; }
    /**
     * The methods named with "should" set the layer flags that showVenue checks after the default
     * map is shown.
     */
    public void shouldApplyDisplayMode(boolean apply) { this.applyDisplayMode = apply; }
    public boolean getApplyDisplayMode() { return applyDisplayMode; }
    public void shouldShowAllAmenities(boolean show) { this.showAllAmenities = show; }
    public boolean getShowAllAmenities() { return showAllAmenities; }
    public void shouldShowAllPathTypes(boolean show) { this.showAllPathTypes = show; }
    public boolean getShowAllPathTypes() { return showAllPathTypes; }
    public void shouldShowAllTextMapLabels(boolean show) { this.showAllTextMapLabels = show; }
    public boolean getShowAllTextMapLabels() { return showAllTextMapLabels; }
    public JStyle getMapLabelFont() { return mapLabelFont; }
    public void setMapLabelFont(JStyle font) { this.mapLabelFont = font; }
    public float getMaxScale() { return maxScale; }
    public void setMaxScale(float maxScale) { this.maxScale = maxScale; }
    public int getJsonStyleResId() { return jsonStyleResId; }
    public void setJsonStyleResId(int resId) { this.jsonStyleResId = resId; }
    public Stage getStage() { return stage; }
    public void setStage(Stage stage) { this.stage = stage; }
}

/*
 * Chains three asynchronous steps: populate the venue, populate its default building, then build
 * the controller and show the default map. Each step starts from the success callback of the step
 * before, and a failure at any step goes straight to the caller's onError, which ends the chain.
 * The controller exists only once the building is populated, and each call to init replaces the
 * core.
 */
package com.zentario.jmapandroidsdk.jmap;

import android.content.Context;

import com.zentario.jmapandroidsdk.components.ActiveVenue;
import com.zentario.jmapandroidsdk.components.Building;
import com.zentario.jmapandroidsdk.jcontroller.JController;
import com.zentario.jmapandroidsdk.jcore.JCore;
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable;

/**
 * The SDK's entry point: loads the venue of the options (venue, then its default building with
 * floors, maps and walking graph) through JCore, builds the JController over the stage, applies
 * the options (style, label font, layers shown, display mode, zoom limit) and shows the default
 * map. The callback hears onReady once the map is shown, or onError with the reason.
 */
public class JMap {

    public interface OnMapInitCallback {
        void onReady();

        void onError(String message);
    }

    private final Context context;
    private final JMapOptions options;
    private JCore core;
    private JController controller;

    public JMap(Context context, JMapOptions options) {
        this.context = context;
        this.options = options;
    }

    public JController getController() {
        return controller;
    }

    public JCore getCore() {
        return core;
    }

    public void init(final OnMapInitCallback callback) {
        // The core is built before any loading starts, so getCore returns it right after init
        // begins.
        core = new JCore(options.getJAuth(), context, options.getCustomerId(), options.getHostUrl(), options.getCoreOptions());
        core.populateVenueByVenueId(options.getVenueId(), new JCore.OnVenueReadyCallback() {
            @Override
            public void onSuccess(final ActiveVenue venue) {
                // Only the venue's default building is loaded; this code does not populate the
                // other buildings.
                Building building = venue.getBuildings().getDefault();
                core.populateBuildingInVenue(venue, building, new JCore.OnBuildingReadyCallback() {
                    @Override
                    public void onSuccess(ActiveVenue populated) {
                        showVenue(populated, callback);
                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }
                });
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    private void showVenue(ActiveVenue venue, final OnMapInitCallback callback) {
        // The controller is created on the options' stage before the map is shown, so
        // getController returns it from here on, even if showing the map fails later.
        controller = new JController(context, venue, options.getStage());
        // A style resource of zero, a maximum scale of zero or less and a null font each keep the
        // controller's defaults.
        if (options.getJsonStyleResId() != 0) controller.loadJsonStyleConfiguration(options.getJsonStyleResId());
        if (options.getMaxScale() > 0) controller.setMaxScale(options.getMaxScale());
        if (options.getMapLabelFont() != null) controller.setMapLabelFont(options.getMapLabelFont());
        controller.showDefaultMap(new JController.OnMapShownCallback() {
            @Override
            public void onMapShown() {
                // Layers are switched on only after the default map is shown, and onReady fires
                // after them.
                if (options.getShowAllAmenities()) controller.showAllAmenities();
                if (options.getShowAllPathTypes()) controller.showAllPathTypes();
                if (options.getShowAllTextMapLabels()) controller.showAllTextMapLabels();
                if (options.getApplyDisplayMode()) controller.applyDisplayModeToAllUnits();
                callback.onReady();
            }

            @Override
            public void onBeforeMapShown(MapDrawable mapDrawable) {
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }
}

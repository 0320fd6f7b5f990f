/*
 * Declares four static composition locals for the map UI and public getters for them. Each local
 * is paired with a private factory that supplies the value used when no provider is present. The
 * defaults are no AnalyticsClient (null), a new MapController, a MapFeatures built from fixed
 * arguments, and a new MapsViewState. Callers supply real values by providing these locals higher
 * in the tree; reading one without a provider falls back to its factory.
 */
package com.brarelix.jalrovia.maps.ui;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function0;

import app.tracking.AnalyticsClient;

/**
 * Static composition locals used by the map UI, each with a default value.
 */
public abstract class MapCompositionLocalsKt {


    /**
     * Readers of this local must handle null, since the default factory returns no client.
     */
    private static final ProvidableCompositionLocal LocalMapProvider = CompositionLocalKt.staticCompositionLocalOf(
            new Function0() {
                @Override
                public final Object invoke() {
                    AnalyticsClient provider=defaultMapProvider();
                    return provider;
                }
            }
    );

    private static final AnalyticsClient defaultMapProvider(){
        return null;
    }

    /**
     * Because these are static locals, providing a different value recomposes the whole provided
     * subtree rather than only the places that read it.
     */
    private static final ProvidableCompositionLocal LocalMapController = CompositionLocalKt.staticCompositionLocalOf(
            new Function0() {
                @Override
                public final Object invoke() {
                    MapController controller=createMapController();
                    return controller;
                }
            }
    );

    private static final MapController createMapController(){
        return new MapController();
    }

    private static final ProvidableCompositionLocal LocalMapOptions = CompositionLocalKt.staticCompositionLocalOf(
            new Function0() {
                @Override
                public final Object invoke() {
                    MapFeatures options=createMapOptions();
                    return options;
                }
            }
    );


    private static final MapFeatures createMapOptions(){
        return new MapFeatures(false,false,3,null);
    }

    private static final ProvidableCompositionLocal LocalMapCameraState = CompositionLocalKt.staticCompositionLocalOf(
            new Function0() {
                @Override
                public final Object invoke() {
                    MapsViewState cameraState=createMapCameraState();
                    return cameraState;
                }
            }
    );

    private static final MapsViewState createMapCameraState(){
        return new MapsViewState();
    }

    /**
     * Each getter returns the same local object on every call; the locals are created once when
     * the class loads.
     */
    public static final ProvidableCompositionLocal getLocalMapProvider() {
        return LocalMapProvider;
    }

    public static final ProvidableCompositionLocal getLocalMapController() {
        return LocalMapController;
    }

    public static final ProvidableCompositionLocal getLocalMapOptions() {
        return LocalMapOptions;
    }

    public static final ProvidableCompositionLocal getLocalMapCameraState() {
        return LocalMapCameraState;
    }
}

package com.brarelix.jalrovia.maps.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.tracking.AnalyticsClient

/** The map screen's state machine, provided by MapsEntryFragment. */
val LocalMapCameraState: ProvidableCompositionLocal<MapsViewState> = staticCompositionLocalOf { MapsViewState() }

/** The map's controller; it holds the SDK controller once the map is ready. */
val LocalMapController: ProvidableCompositionLocal<MapController> = staticCompositionLocalOf { MapController() }

/** The analytics client the map's views report to; null when none is provided. */
val LocalMapProvider: ProvidableCompositionLocal<AnalyticsClient?> = staticCompositionLocalOf { null }

/** The map features switched on by feature flags. */
val LocalMapOptions: ProvidableCompositionLocal<MapFeatures> = staticCompositionLocalOf { MapFeatures() }

/*
 * Shows a scrollable list of amenity destinations from the map controller and logs a screen view
 * when the list enters composition. Each row is a card in a bottom overlay, and tapping it sends a
 * select-amenity event to the shared view state, which handles the selection.
 */
package com.brarelix.jalrovia.maps.ui.components

import mapdata.MapDestination
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.maps.ui.LocalMapCameraState
import com.brarelix.jalrovia.maps.ui.LocalMapController
import com.brarelix.jalrovia.maps.ui.LocalMapProvider
import com.brarelix.jalrovia.maps.ui.MapEvent
import com.brarelix.jalrovia.maps.ui.MapsViewState

@Composable
internal fun AmenitiesListView() {
    val mapController = LocalMapController.current
    val amenities = mapController.listAmenityItems()
    val mapViewState = LocalMapCameraState.current
    // When no analytics client is provided, the screen view is not tracked.
    val analyticsClient: AnalyticsClient? = LocalMapProvider.current

    // Keying on Unit runs tracking once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        analyticsClient?.trackScreenView(
            screenName = ScreenName.AMENITIES,
            eventParameters = mapOf(ParameterName.CONTEXT to ParameterValue.AMENITIES_CTA),
        )
    }

    LazyColumn {
        addAmenityItems(amenities, mapViewState, this)
    }
}

private fun addAmenityItems(
    amenities: List<MapDestination.AmenityDestination>,
    mapsViewState: MapsViewState,
    builder: LazyListScope,
) {
    // Rows are addressed by index, so an empty list renders no rows.
    builder.items(amenities.size) { amenityIndex ->
        val amenity = amenities[amenityIndex]
        BottomOverlay {
            TitleSubtitleSvgCard(
                title = amenity.title,
                subtitle = amenity.subtitle,
                svg = amenity.svg,
                onClick = {
                    sendAmenityClicked(mapsViewState, amenity)
                },
            )
        }
    }
}

private fun sendAmenityClicked(
    mapsViewState: MapsViewState,
    amenity: MapDestination.AmenityDestination,
) {
    // This list keeps no selection state of its own.
    mapsViewState.handleEvent(MapEvent.SelectDestinationAmenity(amenity))
}

/*
 * Decides whether the parking screen shows the cinema validation tile, and passes validation
 * outcomes to the tile host. From init it observes four view-model streams with observeForever.
 * Parking-session and proximity-advert updates set two flags, and each update rebuilds the tiles
 * through shouldShowTile. Proximity events are sent back to the view model as calls. Validation
 * results end the loading state and show either a success dialog or an error alert.
 */
package com.brarelix.jalrovia.parking.today.cinema.ui

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.parking.today.ParkingTodayViewModel
import com.brarelix.jalrovia.parking.today.cinema.viewmodel.CinemaValidationResult
import com.brarelix.jalrovia.parking.today.cinema.viewmodel.CinemaValidationViewModel
import com.brarelix.jalrovia.parking.ui.R
import com.brarelix.jalrovia.tile.model.TileAction
import app.ui.helpers.AccessibilityAnnouncer
import app.obtelor.TileProvider
import app.tracking.AnalyticsClient

class CinemaValidationTileProvider(
    private val context: Context,
    parkingTodayViewModel: ParkingTodayViewModel,
    private val cinemaValidationViewModel: CinemaValidationViewModel,
    private val analyticsClient: AnalyticsClient
) : TileProvider() {
    /**
     * This flag is assigned straight from isParkingSessionValidated's value, and together with
     * inCinemaValidationZone it decides whether the tile is shown.
     */
    private var hasNonValidatedParkingSession = false
    private var inCinemaValidationZone = false
    /**
     * Holds the zone from the latest advert update; when it is null, the analytics event is
     * skipped.
     */
    private var cinemaZone: Int? = 0

    init {
        parkingTodayViewModel.isParkingSessionValidated.observeForever {
            hasNonValidatedParkingSession = it
            shouldShowTile()
        }

        cinemaValidationViewModel.onInit()

        // Only the two known event strings are forwarded; any other value is ignored.
        cinemaValidationViewModel.proximityEvent.observeForever { event ->
            when (event) {
                "PROXIMITY_ADVERT_OBSERVED" -> {
                    cinemaValidationViewModel.onProximityAdvertObserved()
                }
                "PROXIMITY_ADVERT_UNOBSERVED" -> {
                    cinemaValidationViewModel.onProximityAdvertUnObserved()
                }
            }
        }

        // Each result first sends Loading(false), undoing the Loading(true) sent when the tile was
        // clicked.
        cinemaValidationViewModel.cinemaValidationResult.observeForever { result ->
            onTileActionListener?.invoke(TileAction.Loading(tileId = "", loading = false))

            // Only Success shows the dialog with the result's message; every other result type
            // shows the fixed error alert.
            if (result is CinemaValidationResult.Success) {
                onTileActionListener?.invoke(
                    TileAction.ShowResult(
                        "",
                        AlertModel(
                            context = context,
                            title = context.getString(R.string.cinema_validation_applied_title),
                            message = result.message,
                            iconId = R.drawable.illustration_success_light,
                            primaryButtonTextId = R.string.ok
                        )
                    )
                )
            } else {
                onTileActionListener?.invoke(
                    TileAction.ShowAlert(
                        "",
                        R.string.cinema_validation_error_message,
                        R.string.cinema_validation_error_title
                    )
                )
            }
        }

        // Each advert update stores the zone flag and zone and makes an accessibility
        // announcement, even when the tile stays hidden, then re-evaluates the tile.
        cinemaValidationViewModel.proximityAdverts.observeForever { adverts ->
            inCinemaValidationZone = adverts.inCinemaZone
            cinemaZone = adverts.zone
            setAccessibility()
            shouldShowTile()
        }
    }

    private fun setAccessibility() {
        AccessibilityAnnouncer.announceForAccessibility(
            context, context.getString(R.string.cinema_validation_description), AccessibilityEvent.TYPE_ANNOUNCEMENT
        )
    }

    /**
     * Clearing first means repeated calls leave at most one tile. For example, if both flags were
     * true and an advert update sets the zone flag to false, the tile is removed and none is
     * added.
     */
    private fun shouldShowTile() {
        clearAllTiles()
        if (hasNonValidatedParkingSession && inCinemaValidationZone) {
            // The tile receives the view model's requestCinemaValidation as its callback.
            addTile(tile = CinemaValidationTile(cinemaValidationViewModel::requestCinemaValidation))
            // Tracking runs each time the tile is added again, so every qualifying emission while
            // both flags stay true logs another event.
            tagCinemaTileView()
        }
    }

    private fun tagCinemaTileView() {
        cinemaZone?.let {
            analyticsClient.trackEvent(
                EventName.EVENT_CINEMA,
                mapOf(
                    ParameterName.EVENT_CINEMA_ZONE to it
                )
            )
        }
    }
}

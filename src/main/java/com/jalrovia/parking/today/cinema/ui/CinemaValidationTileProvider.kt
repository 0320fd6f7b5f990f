/*
 * Decides when the cinema validation tile is shown and turns validation results into dialogs. From
 * construction it observes three LiveData streams. Parking-session and proximity updates set
 * shared flags and rebuild the tile list. Each validation result clears the loading state and
 * emits a success dialog or an error alert through the tile action listener. Proximity observe and
 * unobserve calls are passed on to the view model.
 */
package com.jalrovia.parking.today.cinema.ui

import android.content.Context
import com.jalrovia.analytics.AnalyticsClient
import com.jalrovia.analytics.EventName
import com.jalrovia.analytics.ParameterName
import com.jalrovia.design.AlertModel
import com.jalrovia.parking.today.ParkingTodayViewModel
import com.jalrovia.parking.today.cinema.viewmodel.CinemaValidationResult
import com.jalrovia.parking.today.cinema.viewmodel.CinemaValidationViewModel
import com.jalrovia.parking.ui.R
import com.jalrovia.tile.model.TileAction
import com.jalrovia.tile.model.TileProvider

class CinemaValidationTileProvider(
    private val context: Context,
    parkingTodayViewModel: ParkingTodayViewModel,
    private val cinemaValidationViewModel: CinemaValidationViewModel,
    private val analyticsClient: AnalyticsClient
) : TileProvider<CinemaValidationTile>() {

    private var hasNonValidatedParkingSession: Boolean = false
    private var inCinemaValidationZone: Boolean = false
    /**
     * This zone is sent with the analytics event; it starts at 0, and a null zone from proximity
     * adverts skips the event.
     */
    private var cinemaZone: Int? = 0

    init {
        // observeForever takes no lifecycle owner, and this class never removes these observers.
        parkingTodayViewModel.isParkingSessionValidated.observeForever {
            hasNonValidatedParkingSession = it
            shouldShowTile()
        }

        cinemaValidationViewModel.cinemaValidationResult.observeForever {
            // Loading is cleared for every result, with an empty id, before the outcome is shown.
            onTileActionListener?.invoke(TileAction.Loading("", false))

            // Only Success gives the success dialog; any other result type falls through to the
            // generic error alert.
            when (it) {
                is CinemaValidationResult.Success -> {
                    val alreadyApplied = it.isValidationAlreadyApplied

                    onTileActionListener?.invoke(
                        TileAction.ShowResult(
                            message = "",
                            alertModel = AlertModel(
                                context,
                                title = context.getString(getAlertTitle(alreadyApplied)),
                                message = getAlertMessage(
                                    alreadyApplied,
                                    it.newVehiclesPlateNumbers
                                ),
                                imageDrawableId = R.drawable.illustration_success_light,
                                positiveButtonTitleId = R.string.ok
                            )
                        )
                    )
                }
                else ->
                    onTileActionListener?.invoke(
                        TileAction.ShowAlert(
                            "",
                            R.string.cinema_validation_error_message,
                            R.string.cinema_validation_error_title
                        )
                    )
            }
        }

        cinemaValidationViewModel.proximityAdverts.observeForever {
            inCinemaValidationZone = it.inCinemaZone
            cinemaZone = it.zone
            shouldShowTile()
        }
    }

    /**
     * An already-applied result uses a fixed message; otherwise the new plates string is formatted
     * into the applied message.
     */
    private fun getAlertMessage(
        alreadyApplied: Boolean,
        newVehiclesNumberPlate: String
    ): String = if (alreadyApplied) {
        context.getString(R.string.cinema_validation_already_applied_message)
    } else {
        context.getString(R.string.cinema_validation_applied_message, newVehiclesNumberPlate)
    }

    private fun getAlertTitle(alreadyApplied: Boolean) =
        if (alreadyApplied) {
            R.string.cinema_validation_already_applied_title
        } else {
            R.string.cinema_validation_applied_title
        }

    /**
     * The list is rebuilt on each update, so a single false flag removes a shown tile. While both
     * flags stay true, every update re-adds the tile and logs the analytics event again.
     */
    private fun shouldShowTile() {
        clearAllTiles()

        if (hasNonValidatedParkingSession && inCinemaValidationZone) {
            // The tile holds a reference to the view model's request method, so its clicks go
            // straight to the view model.
            addTile(CinemaValidationTile(cinemaValidationViewModel::requestCinemaValidation))
            tagCinemaTileView()
        }
    }

    private fun tagCinemaTileView() {
        cinemaZone?.let { zone ->
            analyticsClient.trackEvent(EventName.EVENT_CINEMA, mapOf(ParameterName.EVENT_CINEMA_ZONE to zone))
        }
    }

    override fun onProximityAdvertObserved() {
        cinemaValidationViewModel.onProximityAdvertObserved()
    }

    override fun onProximityAdvertUnObserved() {
        cinemaValidationViewModel.onProximityAdvertUnObserved()
    }
}

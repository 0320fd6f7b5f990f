/*
 * Turns the parking view model's items into Today tiles and reacts to the results of notification
 * and valet requests. Feature flag `AuParking` gates both observing and rebuilding. Plates are
 * fetched when the tile resumes, then every five minutes while resumed, and again on center or
 * presence updates and after each notification result. Each item list change clears all tiles and
 * rebuilds them. Pickup requests pass through a confirmation dialog before the view model is
 * called, and the outcome is reported through `valetRequestSuccess`.
 */
package com.jalrovia.parking.today

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.lifecycle.Observer
import com.brarelix.jalrovia.featuremanagement.FeatureManager
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.jalrovia.analytics.AnalyticsClient
import com.jalrovia.analytics.AnalyticsWorkflow
import com.jalrovia.analytics.WorkflowName
import com.jalrovia.centerselection.presence.Center
import com.jalrovia.design.AlertModel
import com.jalrovia.location.presence.Presence
import com.jalrovia.parking.ui.R
import com.jalrovia.parking.viewmodel.ParkingItem
import com.jalrovia.parking.viewmodel.ParkingSessionPlateItem
import com.jalrovia.parking.viewmodel.ParkingValetViewModel
import com.jalrovia.parking.viewmodel.ValetPlateItem
import com.jalrovia.tile.model.TileAction
import com.jalrovia.tile.model.TileProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ParkingTileProvider(
    private val viewModel: ParkingTodayViewModel,
    private val context: Context,
    private val analyticsClient: AnalyticsClient,
    private val featureManager: FeatureManager,
) : TileProvider<ParkingValetTile>() {

    companion object {
        /**
         * The interval in minutes between background plate fetches while the provider is resumed.
         */
        private const val FETCH_INTERVAL = 5L
    }

    private val fetchDisposable = CompositeDisposable()

    private val updateItemsObserver = object : Observer<List<ParkingItem>> {
        override fun onChanged(t: List<ParkingItem>?) {
            // Tiles are cleared even when the flag is off or the list is null, so in those cases
            // no tiles remain.
            clearAllTiles()
            if (isParkingAvailable()) {
                t?.forEach {
                    // Session items become `ParkingTile`s with a timer, valet items become plain
                    // valet tiles, and any other item type is skipped.
                    if (it is ParkingSessionPlateItem) addTile(createSessionTile(it))
                    else if (it is ValetPlateItem) addTile(createValetTile(it))
                }
                // Tracking runs only when the flag is on, once per delivered list.
                viewModel.trackParkingItems()
            }
        }
    }

    init {
        val errorToastObserver = object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                // A failed notification toggle shows a toast. Plates are fetched again either way,
                // so the tile shows the stored notification state.
                if (!t) Toast.makeText(context, R.string.parking_timer_notification_update_error, Toast.LENGTH_SHORT).show()
                viewModel.fetchPlates()
            }
        }
        viewModel.notificationSuccess.observeForever(errorToastObserver)

        viewModel.valetRequestSuccess.observeForever(object : Observer<Boolean> {
            override fun onChanged(success: Boolean) {
                when (success) {
                    // On success a result dialog is shown. On failure an error alert is shown.
                    true ->
                        onTileActionListener?.invoke(
                            TileAction.ShowResult(
                                alertModel = AlertModel(
                                    context,
                                    context.getString(R.string.parking_valet_collect_success_title),
                                    context.getString(R.string.parking_valet_collect_success_message),
                                    iconId = R.drawable.illustration_valet_light,
                                    dismissButton = R.string.ok
                                ),
                                tag = ""
                            )
                        )
                    else ->
                        onTileActionListener?.invoke(
                            TileAction.ShowAlert(
                                "",
                                contentId = R.string.parking_valet_collect_error_message,
                                titleId = R.string.parking_valet_collect_error_title
                            )
                        )
                }
            }
        })
    }

    private fun createSessionTile(item: ParkingSessionPlateItem): ParkingTile {
        // The session model's toggle callback forwards the new enabled flag and the session to the
        // shared view model.
        val sessionViewModel = TodayParkingSessionViewModel(item) { enabled, session ->
            viewModel.setNotification(enabled, session)
        }

        // The pickup callback needs the tile itself, so it is attached after the tile exists.
        return ParkingTile(sessionViewModel).also { tile ->
            tile.model.valetOnRequestPickup = requestPickup(tile)
        }
    }

    private fun createValetTile(item: ValetPlateItem): ParkingValetTile =
        ParkingValetTile(
            ParkingValetViewModel(
                true,
                item
            )
        ).also { tile -> tile.model.valetOnRequestPickup = requestPickup(tile) }

    private fun isParkingAvailable(): Boolean =
        featureManager.getFeature(Boolean::class.java, Feature.AuParking).getValue() == true

    private fun requestPickup(tile: ParkingValetTile): (String) -> Unit {
        // Each tap starts a fresh analytics workflow, which the dialog result then owns.
        return { plate: String ->
            val workflow = AnalyticsWorkflow(WorkflowName.VALET_REQUEST_VEHICLE)
            tile.sendTileAction(
                TileAction.ShowAlert(
                    plate,
                    contentId = R.string.parking_valet_collect_confirm_message,
                    titleId = R.string.parking_valet_collect_confirm_title,
                    positiveButton = R.string.parking_valet_collect_confirm_action,
                    negativeButton = R.string.cancel,
                    listener = { code ->
                        if (code == DialogInterface.BUTTON_POSITIVE)
                            viewModel.valetRequestPickup(plate, workflow)
                        else
                            workflow.complete(analyticsClient)
                    }
                )
            )
        }
    }

    override fun onCenterUpdate(centerPresence: Pair<Center, Presence?>) {
        viewModel.fetchPlates()
    }

    override fun onPause() = fetchDisposable.d()

    override fun onPresenceUpdate(centerPresence: Pair<Center, Presence?>) {
        viewModel.fetchPlates()
    }

    override fun onResume() {
        // Fetches immediately on resume rather than waiting for the first interval tick five
        // minutes later.
        viewModel.fetchPlates()
        fetchDisposable.b(
            Observable.interval(FETCH_INTERVAL, TimeUnit.MINUTES)
                .a0(Schedulers.c())
                .R(AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.fetchPlates()
                })
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // With the flag off, neither the location refresh nor the item observer is set up.
        if (isParkingAvailable()) {
            viewModel.refreshLocation()
            viewModel.parkingItems.also {
                // Removing before adding keeps a single registration when `onViewCreated` runs
                // more than once.
                it.removeObserver(updateItemsObserver)
                it.observeForever(updateItemsObserver)
            }
        }
    }
}

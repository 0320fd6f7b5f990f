/*
 * Feeds the home screen's parking tiles from ParkingTodayViewModel: once the view exists it
 * observes parkingItems and rebuilds the whole tile list on each emission, mapping each item kind
 * to a session, valet or HomeParkingTile. While resumed it refetches plates on a timer whose
 * period comes from feature configuration. Results of notification toggles and valet pickups
 * arrive through LiveData observers registered at construction and surface as a toast or as tile
 * actions. Valet tiles get a pickup callback that asks for confirmation before calling the view
 * model.
 */
package com.brarelix.jalrovia.parking.today

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.lifecycle.Observer
import app.featureconfig.FeatureManager
import app.obtelor.TileProvider
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.parking.ui.R
import com.brarelix.jalrovia.parking.viewmodel.GetMoreFreeParkingItem
import com.brarelix.jalrovia.parking.viewmodel.HomeParkingTileViewModel
import com.brarelix.jalrovia.parking.viewmodel.ManageParkingItem
import com.brarelix.jalrovia.parking.viewmodel.ParkingInteractions
import com.brarelix.jalrovia.parking.viewmodel.ParkingItem
import com.brarelix.jalrovia.parking.viewmodel.ParkingSessionPlateItem
import com.brarelix.jalrovia.parking.viewmodel.ParkingValetViewModel
import com.brarelix.jalrovia.parking.viewmodel.ValetPlateItem
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.TileAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ParkingTileProvider(
    private val viewModel: ParkingTodayViewModel,
    private val context: Context,
    private val analyticsClient: AnalyticsClient,
    private val featureManager: FeatureManager,
    private val parkingInteractions: ParkingInteractions
) : TileProvider() {

    /**
     * Clears first so each emission replaces the previous tiles; with the AuParking flag off the
     * list stays empty, and a null list yields no tiles but is still tracked.
     */
    private val updateItemsObserver = Observer<List<ParkingItem>?> { items ->
        clearAllTiles()
        if (isParkingAvailable()) {
            items?.forEach { plate ->
                when (plate) {
                    is ParkingSessionPlateItem -> addTile(createSessionTile(plate))
                    is ValetPlateItem -> addTile(createValetTile(plate))
                    is GetMoreFreeParkingItem -> addTile(createGetMoreFreeParkingTile())
                    is ManageParkingItem -> addTile(createManageParkingTile())
                }
            }
            viewModel.trackParkingItems()
        }
    }
    private val fetchDisposable = CompositeDisposable()
    /**
     * Period in seconds; onResume truncates it with toLong, so 90.7 becomes 90, and a missing
     * configured value falls back to 300.
     */
    private fun fetchInterval(): Double =
        featureManager.featureValue(Double::class.java, Feature.AutoRefreshInterval).value ?: FETCH_INTERVAL

    init {
        // Only an explicit false triggers a fetch; true and null are ignored.
        viewModel.shouldPromptForMoreFreeParkingResult.observeForever {
            if (it == false) {
                viewModel.fetchPlates()
            }
        }
        // A toast appears only for an explicit false, but every emission, null included, reruns
        // the prompt-and-fetch step.
        viewModel.notificationSuccess.observeForever { success ->
            if (success == false) {
                Toast.makeText(context, R.string.parking_timer_notification_update_error, Toast.LENGTH_SHORT)
                    .show()
            }
            viewModel.promptForFreeParkingAndFetchPlatesIfRequired()
        }
        // Anything but true, including null, is reported with the error alert.
        viewModel.valetRequestSuccess.observeForever { success ->
            if (success == true) {
                onTileActionListener?.invoke(
                    TileAction.ShowResult(
                        "",
                        AlertModel(
                            context,
                            context.getString(R.string.parking_valet_collect_success_title),
                            context.getString(R.string.parking_valet_collect_success_message),
                            R.drawable.illustration_valet_light,
                            R.string.ok
                        )
                    )
                )
            } else {
                onTileActionListener?.invoke(
                    TileAction.ShowAlert(
                        "",
                        R.string.parking_valet_collect_error_message,
                        titleResId = R.string.parking_valet_collect_error_title
                    )
                )
            }
        }
    }

    private fun createGetMoreFreeParkingTile(): Tile {
        return HomeParkingTile(
            HomeParkingTileViewModel.getFreeParkingViewModel(context) {
                parkingInteractions.onAddPlate(ParkingInteractions.LaunchContext.TODAY)
            }
        )
    }

    private fun createManageParkingTile(): Tile {
        return HomeParkingTile(
            HomeParkingTileViewModel.getManageParkingViewModel(context) {
                parkingInteractions.onLaunchParkingHome(ParkingInteractions.LaunchContext.TODAY_MANAGE)
            }
        )
    }

    /**
     * Timer notification toggles are forwarded to the view model, and the pickup callback is built
     * from this same tile so its confirmation dialog is sent through it.
     */
    private fun createSessionTile(plate: ParkingSessionPlateItem): ParkingTile {
        return ParkingTile(
            session = TodayParkingSessionViewModel(item = plate) { enabled, item ->
                viewModel.setNotification(enabled, item)
            }
        ).apply { model.valetOnRequestPickup = requestPickup(this) }
    }

    private fun createValetTile(plate: ValetPlateItem): ParkingValetTile {
        val valetVM = ParkingValetViewModel(showInLineAction = true, item = plate)
        return ParkingValetTile(valetVM).apply { model.valetOnRequestPickup = requestPickup(this) }
    }

    /**
     * Only an explicit true enables parking; a missing flag value counts as off.
     */
    private fun isParkingAvailable(): Boolean =
        featureManager.featureValue(Boolean::class.java, Feature.AuParking).value == true

    /**
     * Each invocation starts a new workflow; confirming passes it with the plate to
     * valetRequestPickup, while any other button completes it here.
     */
    private fun requestPickup(tile: ParkingValetTile): (plate: String) -> Unit = { plate ->
        val workflow = AnalyticsWorkflow(WorkflowName.VALET_REQUEST_VEHICLE)
        tile.sendTileAction(
            TileAction.ShowAlert(
                plate,
                R.string.parking_valet_collect_confirm_message,
                titleResId = R.string.parking_valet_collect_confirm_title,
                positiveButtonResId = R.string.parking_valet_collect_confirm_action,
                negativeButtonResId = R.string.cancel
            ) { which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.valetRequestPickup(plate, workflow)
                } else {
                    workflow.complete(analyticsClient)
                }
            }
        )
    }

    override fun onPause() {
        // clear rather than dispose stops the timer but leaves the container usable for the next
        // onResume.
        fetchDisposable.clear()
    }

    override fun onResume() {
        // Fetches at once because the interval's first tick arrives only one full period later;
        // with the default 300 that is five minutes after resume.
        viewModel.promptForFreeParkingAndFetchPlatesIfRequired()
        // Ticks are moved to the main thread before the view model is called.
        fetchDisposable.add(
            Observable.interval(fetchInterval().toLong(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.promptForFreeParkingAndFetchPlatesIfRequired()
                }
        )
    }

    override fun onViewCreated() {
        super.onViewCreated()
        if (isParkingAvailable()) {
            // Removing before adding keeps repeated onViewCreated calls from registering the
            // observer twice, which would rebuild the tiles twice per emission.
            viewModel.parkingItems.removeObserver(updateItemsObserver)
            viewModel.parkingItems.observeForever(updateItemsObserver)
        }
    }

    companion object {
        private const val FETCH_INTERVAL = 300.0
    }
}

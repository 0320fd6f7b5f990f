/*
 * Turns parking data into lists of parking UI items, reading the feature flags from FeatureManager
 * afresh on every access. getParkingItems maps each emission of the repository's session stream
 * into plate items through PlateItemFactory.plateItemFactory, dropping shared vehicles when
 * vehicle sharing is off. getParkingSessionErrorItems instead builds a fallback list at once from
 * the vehicles ParkingManager holds. It marks every plate as data-unavailable and appends an
 * add-plate entry while fewer than MAX_ITEMS owned vehicles are present.
 */
package app.centers.data

import app.featureconfig.FeatureManager
import app.featureconfig.isEnabled
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.network.model.VehicleSource
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.parking.business.model.OwnedVehicle
import com.brarelix.jalrovia.parking.business.model.SharedVehicle
import com.brarelix.jalrovia.parking.manager.ParkingManager
import com.brarelix.jalrovia.parking.repo.ParkingRepository
import com.brarelix.jalrovia.parking.repo.ParkingUiRepository
import com.brarelix.jalrovia.parking.viewmodel.AddPlateItem
import com.brarelix.jalrovia.parking.viewmodel.ParkingItem
import com.brarelix.jalrovia.parking.viewmodel.PlateItem
import io.reactivex.rxjava3.core.Observable

/**
 * Data layer of parking UI.
 */
class ParkingUiRepositoryImpl(
    repo: ParkingRepository,
    private val parkingManager: ParkingManager,
    private val featureManager: FeatureManager,
) : ParkingUiRepository {
    private val repository: ParkingRepository = repo

    /**
     * Whether or not the customer can request car delivery from the valet parking service.
     */
    private val isValetRequestDeliveryEnabled: Boolean
        get() = featureManager.isEnabled(Feature.ValetRequestDelivery)

    /**
     * Whether or not the user can use the valet parking service.
     */
    private val isValetParkingEnabled: Boolean
        get() = featureManager.isEnabled(Feature.ValetParking)

    /**
     * Whether or not shared vehicles are shown to the user.
     */
    private val isVehicleSharingEnabled: Boolean
        get() = featureManager.isEnabled(Feature.VehicleSharing)

    /**
     * The flag getters run inside map, so each emitted session uses the flag values current at
     * that moment, not those from subscription time.
     */
    override fun getParkingItems(): Observable<List<ParkingItem>> {
        return repository
                .fetchParkingSession()
                .map { centerSessionDetails ->

                    val vehicleDetails = centerSessionDetails.vehicleDetails.let { vehicleDetails ->
                        if (isVehicleSharingEnabled) {
                            vehicleDetails
                        } else {
                            // Only vehicles whose source is SHARED are removed; every other source
                            // passes through.
                            vehicleDetails.filter { it.vehicleSource != VehicleSource.SHARED }
                        }
                    }

                    vehicleDetails.map {
                        // A null center gives a null slug, which sends the factory to its
                        // non-valet branch for every vehicle.
                        PlateItemFactory.plateItemFactory.invoke(
                            centerSessionDetails.center?.slug,
                            centerSessionDetails.center?.carParkType,
                            centerSessionDetails.permitToViewSession,
                            isValetParkingEnabled,
                            isValetRequestDeliveryEnabled,
                            it
                        )
                    }
                }
    }

    override fun getParkingSessionErrorItems(): List<ParkingItem> {
        // Despite its name this counts owned vehicles. It is read after the eager map has
        // finished, so it holds the final count when apply runs.
        var userHasTwoPlates = 0

        // A null profile result or null vehicle map falls through to orEmpty, so the list then
        // holds only the add-plate entry.
        return parkingManager.getUserMiraVan()?.vehicles?.let { vehicles ->
            (if (isVehicleSharingEnabled) vehicles else vehicles.filter { it.value !is SharedVehicle })
                    .map {
                        // only owned vehicles count towards the plate limit
                        if (it.value is OwnedVehicle) {
                            userHasTwoPlates++
                        }
                        // The map key is used as the plate text, and every fallback item is fixed
                        // to ticketless with no vehicle source.
                        PlateItemFactory.plateCreator.invoke(
                            it.key,
                            it.value.plateInfo.registeredIn,
                            PlateItem.UserState.DATA_UNAVAILABLE,
                            Center.CarParkType.TICKETLESS,
                            VehicleSource.NONE
                        )
                    }
        }.orEmpty()
                .toMutableList<ParkingItem>()
                .apply {
                    // Example: one owned and one shared vehicle count 1, and 1 < 2 appends
                    // AddPlateItem("2"). Two owned vehicles count 2, so nothing is appended.
                    if (userHasTwoPlates < MAX_ITEMS) {
                        add(AddPlateItem(MAX_ITEMS.toString()))
                    }
                }
    }

    companion object {
        private const val MAX_ITEMS = 2
    }
}

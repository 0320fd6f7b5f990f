/*
 * Builds the tile list for today's parking screen by merging the parking session items from
 * ParkingViewModel with extra tiles chosen from the CheckUserHasMiraVanUseCase output.
 * promptForFreeParkingAndFetchPlatesIfRequired submits that check, and its output feeds
 * shouldPromptForMoreFreeParkingResult, whose switchMap block also writes the computed tiles as a
 * side effect. A MediatorLiveData merges those tiles with the session items and drops them once a
 * session plate is present. isParkingSessionValidated is then derived from the merged list.
 */
package com.brarelix.jalrovia.parking.today

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.centerselection.CenterPresenceManager
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.parking.home.usecase.CheckUserHasMiraVanUseCase
import com.brarelix.jalrovia.parking.viewmodel.GetMoreFreeParkingItem
import com.brarelix.jalrovia.parking.viewmodel.ManageParkingItem
import com.brarelix.jalrovia.parking.viewmodel.NotificationToggleUseCase
import com.brarelix.jalrovia.parking.viewmodel.ParkingItem
import com.brarelix.jalrovia.parking.viewmodel.ParkingSessionPlateItem
import com.brarelix.jalrovia.parking.viewmodel.ParkingViewModel
import com.brarelix.jalrovia.parking.viewmodel.ValetRequestPickupUseCase

class ParkingTodayViewModel(
    analyticsClient: AnalyticsClient,
    centerPresenceManager: CenterPresenceManager,
    parkingItemsUseCase: TileProviderItemsUseCase,
    notificationUseCase: NotificationToggleUseCase,
    valetRequestPickupUseCase: ValetRequestPickupUseCase,
    checkUserHasMiraVanUseCase: CheckUserHasMiraVanUseCase
) : ParkingViewModel(analyticsClient, centerPresenceManager, parkingItemsUseCase, notificationUseCase, valetRequestPickupUseCase, checkUserHasMiraVanUseCase) {

    private val _computedParkingItems = MutableLiveData<List<ParkingItem>>()
    private val _parkingTodayItems = MediatorLiveData<List<ParkingItem>>()
    override val parkingItems: LiveData<List<ParkingItem>> =
        _parkingTodayItems
    val isParkingSessionValidated = MediatorLiveData<Boolean>()
    private val _checkUserHasMiraVan = MutableLiveData<CheckUserHasMiraVanUseCase.Output>()

    /** True for ticketless centers where the user has no parking profile yet */
    val shouldPromptForMoreFreeParkingResult: LiveData<Boolean> = _checkUserHasMiraVan.switchMap {
        // A null result counts as false. On a ticketless center, true gives [ManageParkingItem]
        // and false, while false gives [GetMoreFreeParkingItem] and true. Any other center type,
        // or no selected center, gives no tiles and false.
        val hasMiraVan = it.result == true
        val shouldAddTile = isCenterTicketless() && !hasMiraVan
        _computedParkingItems.value = if (isCenterTicketless()) {
            if (hasMiraVan) {
                listOf(ManageParkingItem)
            } else {
                listOf(GetMoreFreeParkingItem)
            }
        } else {
            emptyList()
        }
        // switchMap works through a MediatorLiveData, so this block and the tile write above run
        // only while this property has an active observer.
        MutableLiveData<Boolean>(shouldAddTile)
    }

    init {

        // Emits the computed tiles alone, without session items, until parkingSessionItems emits
        // again.
        _parkingTodayItems.addSource(_computedParkingItems) {
            _parkingTodayItems.value = it
        }

        // Session items come first, then the filtered computed tiles. For example, sessions
        // [plate] with computed [GetMoreFreeParkingItem] gives [plate].
        _parkingTodayItems.addSource(parkingSessionItems) {
            val existingList = _computedParkingItems.value ?: emptyList()
            val resultList = ArrayList<ParkingItem>()
            resultList.addAll(it)

            val processedResultList = getCleanedUpTilesList(existingList, it)
            resultList.addAll(processedResultList)
            _parkingTodayItems.value = resultList
        }

        // True only if some ParkingSessionPlateItem is neither in NIGHT_PERIOD nor has a cinema
        // discount. A null or empty list gives false.
        isParkingSessionValidated.addSource(parkingItems) { items ->
            isParkingSessionValidated.value = items?.let { notNullItems ->
                if (notNullItems.isNotEmpty()) {
                    notNullItems.any { parkingItem ->
                        parkingItem is ParkingSessionPlateItem &&
                                parkingItem.state != ParkingSessionPlateItem.State.NIGHT_PERIOD &&
                                !parkingItem.hasCinemaDiscount
                    }
                } else {
                    false
                }
            } ?: false
        }
    }

    private fun isCenterTicketless(): Boolean = (centerPresenceManager.selectedCenter?.carParkType == Center.CarParkType.TICKETLESS)

    /**
     * It will check to see if [listToClean] needs to be modified based on extra data coming in from [listToValidateWith]
     * If [listToValidateWith] includes a [ParkingSessionPlateItem] item then the [GetMoreFreeParkingItem] and
     * [ManageParkingItem] tiles are removed from [listToClean].
     */
    @VisibleForTesting
    fun getCleanedUpTilesList(listToClean: List<ParkingItem>, listToValidateWith: List<ParkingItem>): List<ParkingItem> {
        return if (listToValidateWith.isNotEmpty()) {
            val parkingSessionPlateItemFound = listToValidateWith.any { it is ParkingSessionPlateItem }
            if (parkingSessionPlateItemFound) {
                // Minus removes every occurrence of both tiles and keeps the rest in order, so
                // [GetMoreFreeParkingItem, X] gives [X].
                listToClean - setOf<ParkingItem>(GetMoreFreeParkingItem, ManageParkingItem)
            } else {
                listToClean
            }
        } else {
            listToClean
        }
    }

    /**
     * The computed tiles and the prompt flag stay unset until a result reaches
     * _checkUserHasMiraVan through this call.
     */
    fun promptForFreeParkingAndFetchPlatesIfRequired() {
        // The result lands in _checkUserHasMiraVan, which drives
        // shouldPromptForMoreFreeParkingResult and the computed tiles.
        submit(Unit, CheckUserHasMiraVanUseCase::class.java, _checkUserHasMiraVan)
    }
}

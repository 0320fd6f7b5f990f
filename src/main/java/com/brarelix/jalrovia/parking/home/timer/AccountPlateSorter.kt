package com.brarelix.jalrovia.parking.home.timer

import com.brarelix.jalrovia.common.network.model.VehicleSource
import com.brarelix.jalrovia.parking.viewmodel.AddPlateItem
import com.brarelix.jalrovia.parking.viewmodel.ParkingItem
import com.brarelix.jalrovia.parking.viewmodel.PlateItem

import io.reactivex.rxjava3.functions.Function

/**
 * Sorts the parking items and adds an add plate tile when fewer than two plates come from the account.
 */
internal class AccountPlateSorter : Function<List<ParkingItem>, List<ParkingItem>> {

    companion object {
        /**
         * Holds no state, so one shared instance serves every map call.
         */
        val instance = AccountPlateSorter()
    }

    override fun apply(items: List<ParkingItem>): List<ParkingItem> {
        // Every item is cast to PlateItem, so the input must hold only PlateItem instances.
        val accountPlates = items.filter { it as PlateItem
            it.vehicleSource == VehicleSource.ACCOUNT }
        // With fewer than two account plates, including none, the add plate tile is appended
        // before sorting, so its position follows the items' natural order.
        return if (accountPlates.size < 2) {
            items.toMutableList().apply {
                add(AddPlateItem("2"))
                sort()
            }
        } else {
            items.sorted()
        }
    }
}

package com.brarelix.jalrovia.parking.viewmodel

/**
 * freeHours is display text only and plays no part in ordering.
 */
data class AddPlateItem(val freeHours: String) : ParkingItem {
    override fun compareTo(other: ParkingItem): Int {
        // always sorts after the other items
        return 1
    }
}

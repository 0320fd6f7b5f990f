/*
 * Its compareTo returns 1 against any other item, including another AddPlateItem.
 */
package com.jalrovia.parking.viewmodel

data class AddPlateItem(val freeHours: String) : ParkingItem {
    override fun compareTo(other: ParkingItem) = 1
}

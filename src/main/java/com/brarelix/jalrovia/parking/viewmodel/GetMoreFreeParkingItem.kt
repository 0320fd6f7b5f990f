/*
 * A singleton parking list item whose compareTo treats every item as equal.
 */
package com.brarelix.jalrovia.parking.viewmodel

object GetMoreFreeParkingItem : ParkingItem {
    override fun compareTo(other: ParkingItem): Int {
        return 0
    }
}

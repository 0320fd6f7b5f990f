/*
 * Supplies parking list items, both as an Observable stream and as a synchronous error-state list.
 */
package com.jalrovia.parking.repo

import com.jalrovia.parking.viewmodel.ParkingItem
import io.reactivex.Observable

interface ParkingUiRepository {


    fun getParkingItems(): Observable<List<ParkingItem>>

    fun getParkingSessionErrorItems(): List<ParkingItem>
}

/*
 * Supplies parking items as an Observable stream, and session error items as a plain list.
 */
package com.brarelix.jalrovia.parking.repo

import com.brarelix.jalrovia.parking.viewmodel.ParkingItem

import io.reactivex.rxjava3.core.Observable

interface ParkingUiRepository {
    fun getParkingItems(): Observable<List<ParkingItem>>
    fun getParkingSessionErrorItems(): List<ParkingItem>
}

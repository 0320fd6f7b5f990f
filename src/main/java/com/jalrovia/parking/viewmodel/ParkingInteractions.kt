/*
 * Carries the add-plate tap from the list to whoever observes onAddNumberPlate, using a private
 * mutable LiveData behind a read-only view.
 */
package com.jalrovia.parking.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalrovia.common.appevent.AppEvent2

class ParkingInteractions {

    private val _onAddNumberPlate = MutableLiveData<AppEvent2<Unit>>()
    val onAddNumberPlate: LiveData<AppEvent2<Unit>> = _onAddNumberPlate

    /**
     * Posts a fresh AppEvent2 on each call; LiveData.setValue has to run on the main thread.
     */
    fun onAddPlate() {
        _onAddNumberPlate.value = AppEvent2(Unit)
    }
}

/*
 * Carries the result of a location-permission request to observers, wrapping each Boolean in a
 * ConsumableEvent behind the read-only onEnableLocationPermission.
 */
package com.jalrovia.parking.home.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalrovia.common.appevent.ConsumableEvent

class LocationPermissionInteraction {

    private val _onEnableLocationPermission = MutableLiveData<ConsumableEvent<Boolean>>()
    val onEnableLocationPermission: LiveData<ConsumableEvent<Boolean>> = _onEnableLocationPermission

    /**
     * This assigns value, so LiveData requires the call on the main thread.
     */
    fun onEnableLocationPermission(isLocationEnabled: Boolean) {
        _onEnableLocationPermission.value = ConsumableEvent(isLocationEnabled)
    }
}

package com.brarelix.jalrovia.parking.home.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.Event

class LocationPermissionInteraction {
    /**
     * location enabled is true if location permissions are enabled, false otherwise
     */
    private val _onEnableLocationPermission = MutableLiveData<Event<Boolean>>()
    val onEnableLocationPermission: LiveData<Event<Boolean>> = _onEnableLocationPermission
    fun onEnableLocationPermission(isLocationEnabled: Boolean) {
        // Must be called on the main thread; each call wraps the value in a new Event.
        _onEnableLocationPermission.value = Event(isLocationEnabled)
    }
}

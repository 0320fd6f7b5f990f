/*
 * Relays one-off tile requests to an observer: each trigger method wraps its argument in a new
 * Event and sets it on a private MutableLiveData, and observers read only the LiveData view of it.
 * There are three streams: adding a plate, opening parking transactions and launching the parking
 * home. The plate and home streams carry the LaunchContext that started them. Because the triggers
 * use the value setter, they must be called on the main thread.
 */
package com.brarelix.jalrovia.parking.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.Event
import com.brarelix.jalrovia.analytics.ParameterValue

class ParkingInteractions {

    private val _onAddNumberPlate = MutableLiveData<Event<LaunchContext>>()
    val onAddNumberPlate: LiveData<Event<LaunchContext>>
        get() = _onAddNumberPlate

    fun onAddPlate(launchContext: LaunchContext) {
        _onAddNumberPlate.value = Event(launchContext)
    }

    /**
     * The screen from which a parking action was launched.
     */
    enum class LaunchContext(private val context: ParameterValue) {
        ONBOARDING(ParameterValue.ONBOARDING),
        PARKING_HOME(ParameterValue.PARKING_HOME),
        TODAY(ParameterValue.TODAY),
        TODAY_MANAGE(ParameterValue.TODAY_MANAGE),
        TODAY_TIMER(ParameterValue.TODAY_TIMER);

        /**
         * Yields the ParameterValue's text, so a LaunchContext can be passed or interpolated
         * straight into analytics as that value.
         */
        override fun toString(): String {
            return context.toString()
        }
    }

    private val _onInvokeParkingTransactions = MutableLiveData<Event<Unit>>()
    val onInvokeParkingTransactions: LiveData<Event<Unit>>
        get() = _onInvokeParkingTransactions

    fun onInvokeParkingTransactions() {
        _onInvokeParkingTransactions.value = Event(Unit)
    }

    private val _onLaunchParkingHome = MutableLiveData<Event<LaunchContext>>()
    val onLaunchParkingHome: LiveData<Event<LaunchContext>>
        get() = _onLaunchParkingHome

    fun onLaunchParkingHome(launchContext: LaunchContext) {
        _onLaunchParkingHome.value = Event(launchContext)
    }
}

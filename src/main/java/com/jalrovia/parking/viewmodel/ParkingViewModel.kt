/*
 * Drives parking screens: the item list and the outcomes of notification toggles and valet pickups
 * are exposed as read-only LiveData over private mutable ones. Each action hands an input, a use
 * case class and a target LiveData to the inherited submit. Position-based toggles and timer
 * tracking only find items once the list holds a value.
 */
package com.jalrovia.parking.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalrovia.analytics.AnalyticsClient
import com.jalrovia.analytics.AnalyticsWorkflow
import com.jalrovia.analytics.EventName
import com.jalrovia.centerselection.presence.CenterPresenceManager
import com.jalrovia.design.arch.viewmodel.UseCase
import com.jalrovia.design.arch.viewmodel.UseCaseViewModel

abstract class ParkingViewModel(
    protected val analyticsClient: AnalyticsClient,
    protected val centerPresenceManager: CenterPresenceManager,
    private val parkingItemsUseCase: ParkingItemsUseCase,
    vararg useCases: UseCase<*, *>
) : UseCaseViewModel(parkingItemsUseCase, *useCases) {

    private val _parkingItems = MutableLiveData<List<ParkingItem>>()
    val parkingItems: LiveData<List<ParkingItem>> = _parkingItems

    private val _notificationSuccess = MutableLiveData<Boolean>()
    val notificationSuccess: LiveData<Boolean> = _notificationSuccess

    private val _valetRequestSuccess = MutableLiveData<Boolean>()
    val valetRequestSuccess: LiveData<Boolean> = _valetRequestSuccess

    fun fetchPlates() = submit(Unit, parkingItemsUseCase::class.java, _parkingItems)

    fun refreshLocation() {
        // The result goes to a fresh LiveData that nothing here keeps, so this view model exposes
        // no outcome for this call.
        submit(Unit, CenterPresenceUseCase::class.java, MutableLiveData())
    }

    fun setNotification(enable: Boolean, itemPos: Int) {
        // Null when no list is held yet, in which case only the analytics event is logged; a
        // position outside the list throws.
        val item = _parkingItems.value?.get(itemPos)
        setNotification(enable, item)
    }

    fun trackParkingItems() {
        _parkingItems.value?.forEach { if (it is ParkingSessionPlateItem) analyticsClient.trackEvent(EventName.PARKING_TIMER, it.trackingParams) }
    }

    fun valetRequestPickup(plate: String, workflow: AnalyticsWorkflow) = submit(ValetRequestPickupUseCase.Params(plate, workflow), ValetRequestPickupUseCase::class.java, _valetRequestSuccess)

    fun setNotification(enable: Boolean, item: ParkingItem?) {
        // Logged before the type check, so it is sent even for items that cannot hold a
        // notification.
        analyticsClient.logEvent(if (enable) EventName.PARKING_NOTIFICATION_ON else EventName.PARKING_NOTIFICATION_OFF)
        if (item is ParkingSessionPlateItem) {
            // Set on the item at once, before the toggle request has any outcome.
            item.notificationEnabled = enable
            submit(NotificationToggleUseCase.Input(item.centerSlug, item.numberPlate, enable), NotificationToggleUseCase::class.java, _notificationSuccess)
        }
    }

}

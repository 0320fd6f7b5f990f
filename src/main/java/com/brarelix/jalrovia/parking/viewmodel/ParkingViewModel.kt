/*
 * Base view model for parking screens. It holds the parking item list and the results of
 * notification toggles and valet pickup requests as LiveData. Each action hands an input, a use
 * case class and a target LiveData to BaseViewModel's submit. fetchPlates fills
 * parkingSessionItems, which setNotification by position and trackParkingItems then read, so both
 * only act on items after a fetch has delivered a list.
 */
package com.brarelix.jalrovia.parking.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.centerselection.CenterPresenceManager
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.design.arch.viewmodel.UseCase

abstract class ParkingViewModel(
    protected val analyticsClient: AnalyticsClient,
    protected val centerPresenceManager: CenterPresenceManager,
    private val parkingItemsUseCase: ParkingItemsUseCase,
    vararg useCases: UseCase
) : BaseViewModel(parkingItemsUseCase, *useCases) {

    protected val parkingSessionItems = MutableLiveData<List<ParkingItem>>()
    open val parkingItems: LiveData<List<ParkingItem>> = parkingSessionItems

    private val _notificationSuccess = MutableLiveData<Boolean?>()
    val notificationSuccess: LiveData<Boolean?> = _notificationSuccess

    private val _valetRequestSuccess = MutableLiveData<Boolean?>()
    val valetRequestSuccess: LiveData<Boolean?> = _valetRequestSuccess


    fun setNotification(enable: Boolean, itemPos: Int) {
        // A position outside the list throws IndexOutOfBoundsException. A list that has not loaded
        // yet passes null, so only the analytics event fires.
        setNotification(enable, parkingSessionItems.value?.get(itemPos))
    }

    fun setNotification(enable: Boolean, item: ParkingItem?) {
        // Tracked before the type check, so the event is sent even when no toggle request follows.
        analyticsClient.trackEvent(if (enable) EventName.PARKING_NOTIFICATION_ON else EventName.PARKING_NOTIFICATION_OFF)
        when (item) {
            is ParkingSessionPlateItem -> {
                // Updated ahead of the request, so the item shows the new state before
                // notificationSuccess reports the outcome.
                item.notificationEnabled = enable
                submit(
                    NotificationToggleUseCase.Input(item.centerSlug, item.numberPlate, enable),
                    NotificationToggleUseCase::class.java,
                    _notificationSuccess
                )
            }
        }
    }

    fun fetchPlates() {
        submit(Unit, parkingItemsUseCase::class.java, parkingSessionItems)
    }

    fun trackParkingItems() {
        parkingSessionItems.value?.forEach { item ->
            when (item) {
                is ParkingSessionPlateItem -> analyticsClient.trackEvent(EventName.PARKING_TIMER, item.trackingParams)
                is PlateItem -> {
                    // ValetPlateItem is a PlateItem that always has USER_IN_CENTER, so valet
                    // entries never send this event.
                    if (item.userState == PlateItem.UserState.UNCERTAIN_PRESENCE) {
                        analyticsClient.trackEvent(EventName.PARKING_PRESENCE_AMBIGUOUS_VIEW)
                    }
                }
            }
        }
    }

    fun valetRequestPickup(plate: String, workflow: AnalyticsWorkflow) {
        submit(ValetRequestPickupUseCase.Params(plate, workflow), ValetRequestPickupUseCase::class.java, _valetRequestSuccess)
    }
}

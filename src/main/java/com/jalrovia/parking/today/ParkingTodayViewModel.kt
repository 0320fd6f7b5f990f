/*
 * Extends the shared parking view model with one derived flag. The flag is true when the parking
 * items include an active session that is still billable. It updates each time `parkingItems`
 * emits.
 */
package com.jalrovia.parking.today

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.jalrovia.analytics.AnalyticsClient
import com.jalrovia.centerselection.presence.CenterPresenceManager
import com.jalrovia.parking.viewmodel.NotificationToggleUseCase
import com.jalrovia.parking.viewmodel.ParkingItem
import com.jalrovia.parking.viewmodel.ParkingSessionPlateItem
import com.jalrovia.parking.viewmodel.ParkingViewModel
import com.jalrovia.parking.viewmodel.ValetRequestPickupUseCase

class ParkingTodayViewModel(
    analyticsClient: AnalyticsClient,
    centerPresenceManager: CenterPresenceManager,
    parkingItemsUseCase: TileProviderItemsUseCase,
    notificationUseCase: NotificationToggleUseCase,
    valetRequestPickupUseCase: ValetRequestPickupUseCase
) : ParkingViewModel(
    analyticsClient,
    centerPresenceManager,
    parkingItemsUseCase,
    notificationUseCase,
    valetRequestPickupUseCase
) {

    val isParkingSessionValidated: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(parkingItems, SessionValidatedObserver(this))
        }

    private class SessionValidatedObserver(private val liveData: MediatorLiveData<Boolean>) : Observer<List<ParkingItem>> {
        override fun onChanged(t: List<ParkingItem>?) {
            // Example: a list holding one session in `NIGHT_PERIOD` and one session with a cinema
            // discount gives false. A null or empty list also gives false.
            liveData.value = t?.any {
                it is ParkingSessionPlateItem &&
                    it.state != ParkingSessionPlateItem.State.NIGHT_PERIOD &&
                    !it.hasCinemaDiscount
            } == true
        }
    }
}

/*
 * Session view model for today's screen. It exposes the plate's notification state and hands each
 * switch tap, with its item, to the caller's callback.
 */
package com.brarelix.jalrovia.parking.today

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.parking.viewmodel.ParkingSessionPlateItem
import com.brarelix.jalrovia.parking.viewmodel.ParkingSessionViewModel

class TodayParkingSessionViewModel(
    item: ParkingSessionPlateItem,
    private val notificationOnCheckChanged: (isChecked: Boolean, item: ParkingSessionPlateItem) -> Unit
) :
    ParkingSessionViewModel(true, item) {

    private val _notificationEnabled = MutableLiveData<Boolean>()
    override val notificationEnabled: LiveData<Boolean> = _notificationEnabled

    init {
        // A null setting starts the switch off. This is the only write, so later toggles don't
        // update it.
        _notificationEnabled.value = item.notificationEnabled ?: false
    }

    override fun notificationToggleVisibility(): Int {
        return if (item.canDisplayNotificationToggle) View.VISIBLE else View.GONE
    }

    override fun onNotificationClick(view: View) {
        // The view must be a SwitchCompat, or the cast throws.
        val isChecked = (view as SwitchCompat).isChecked
        notificationOnCheckChanged(isChecked, item)
    }
}

/*
 * A today-list parking session view model with a per-plate notification switch: its start state
 * and visibility come from the item, and clicks pass the switch's checked state to the constructor
 * callback.
 */
package com.jalrovia.parking.today

import android.view.View

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jalrovia.parking.viewmodel.ParkingSessionPlateItem
import com.jalrovia.parking.viewmodel.ParkingSessionViewModel

class TodayParkingSessionViewModel(
  item: ParkingSessionPlateItem,
  private val notificationOnCheckChanged: (Boolean, ParkingSessionPlateItem) -> Unit
) : ParkingSessionViewModel(true, item) {

  private val _notificationEnabled = MutableLiveData<Boolean>().apply {
    value = item.notificationEnabled ?: false
  }

  override val notificationEnabled: LiveData<Boolean> = _notificationEnabled

  override fun notificationToggleVisibility(): Int {
    return if (item.canDisplayNotificationToggle) View.VISIBLE else View.GONE
  }

  override fun onNotificationClick(view: View) {
    // The clicked view must be a SwitchCompat, or the cast throws.
    notificationOnCheckChanged((view as SwitchCompat).isChecked, item)
  }
}

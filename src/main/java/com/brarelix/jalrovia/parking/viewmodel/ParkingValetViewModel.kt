/*
 * Shows a valet plate item as a parking tile. The status line shows the valet ticket number only
 * when the item's parking type is VALET. An inline action button is shown, enabled, labelled and
 * handled according to showInLineAction and the item's valet status. A click passes the number
 * plate to valetOnRequestPickup, which the owner must assign before clicks have any effect.
 */
package com.brarelix.jalrovia.parking.viewmodel

import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.common.network.model.ValetStatus
import com.brarelix.jalrovia.parking.ui.R

open class ParkingValetViewModel<T: ValetPlateItem>(
    private val showInLineAction: Boolean,
    item: T
) : NonTicketlessViewModel<T>(item) {

    override val layoutRes = R.layout.parking_tile_item_valet
    internal lateinit var valetOnRequestPickup: (String) -> Unit

    override fun status(context: Context): String? =
        if (item.parkingType == ParkingType.VALET) context.getString(R.string.parking_timer_entry_time_valet, item.valetTicketNumber) else null

    override fun description(context: Context): CharSequence? = null

    /**
     * Set once when the object is built, so it reflects the valet status at that moment only.
     */
    val valetCTAEnabled: LiveData<Boolean> = MutableLiveData<Boolean>().apply { value = showInLineAction && item.valetStatus == ValetStatus.CHECKED_IN }

    fun valetCTALabel(context: Context): CharSequence = context.getString(
        when (item.valetStatus) {
            // READY or PENDING gives the cancel label; CHECKED_IN, null or any other status gives
            // the collect label.
            ValetStatus.READY, ValetStatus.PENDING -> R.string.parking_valet_cancel_action
            else -> R.string.parking_valet_collect_action
        }
    )

    fun valetCTAVisibility(): Int = if (showInLineAction && item.canDisplayValetCTA) VISIBLE else GONE

    fun onValetCTAClick() {
        // The isInitialized check turns a click into a no-op when no callback was assigned,
        // instead of throwing UninitializedPropertyAccessException.
        if (showInLineAction && item.valetStatus == ValetStatus.CHECKED_IN && ::valetOnRequestPickup.isInitialized) {
            valetOnRequestPickup.invoke(item.numberPlate)
        }
    }
}

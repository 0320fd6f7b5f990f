/*
 * Valet tile model for any ValetPlateItem. It fixes the valet layout and shows the ticket number
 * as status only for valet parking. It also drives the pick-up button from showInLineAction and
 * the item's valet status. A click passes the plate to a callback that other code must assign
 * first. Subclasses override the layout and description and fall back on this status.
 */
package com.jalrovia.parking.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.parkdentity.api.model.ValetStatus
import com.jalrovia.parking.ui.R

open class ParkingValetViewModel<T : ValetPlateItem>(
    private val showInLineAction: Boolean,
    item: T
) : NonTicketlessViewModel<T>(item) {

    override val layoutRes: Int = R.layout.parking_tile_item_valet

    /**
     * Computed once at construction; it doesn't follow later changes to the item's valet status.
     */
    val valetCTAEnabled: LiveData<Boolean> =
        MutableLiveData<Boolean>().apply {
            value = showInLineAction && item.valetStatus == ValetStatus.CHECKED_IN
        }

    internal lateinit var valetOnRequestPickup: (String) -> Unit

    fun onValetCTAClick() {
        // Repeats the enabled check and also ignores the click while no pick-up callback has been
        // assigned.
        if (showInLineAction && item.valetStatus == ValetStatus.CHECKED_IN && this::valetOnRequestPickup.isInitialized) {
            valetOnRequestPickup(item.numberPlate)
        }
    }

    override fun description(context: Context): CharSequence? = null

    override fun status(context: Context): String? =
        if (item.parkingType == ParkingType.VALET) {
            context.getString(
                R.string.parking_timer_entry_time_valet,
                item.valetTicketNumber
            )
        } else {
            null
        }

    fun valetCTALabel(context: Context): CharSequence =
        context.getString(
            when (item.valetStatus) {
                ValetStatus.READY,
                ValetStatus.PENDING ->
                    R.string.parking_valet_cancel_action
                ValetStatus.CHECKED_IN,
                ValetStatus.CHECKED_OUT ->
                    R.string.parking_valet_collect_action
                else -> R.string.parking_valet_collect_action
            }
        )

    fun valetCTAVisibility(): Int = if (showInLineAction && item.canDisplayValetCTA) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

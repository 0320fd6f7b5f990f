/*
 * Narrows the parent's description and status texts for a plate whose ticketless session is
 * absent. The text depends on two things, checked in order: location permission first, then the
 * item's userState. Title, layout and the vehicle-type texts come unchanged from
 * NonTicketlessViewModel.
 */
package com.jalrovia.parking.viewmodel

import android.content.Context
import androidx.annotation.StringRes
import com.jalrovia.location.PermissionState
import com.jalrovia.parking.ui.R

class NoTicketlessSessionViewModel(
    item: PlateItem,
    private val permissionState: PermissionState
) : NonTicketlessViewModel<PlateItem>(item) {

    /**
     * Caption chosen by userState, used only once permission is GRANTED.
     */
    @StringRes
    private fun getPlateDescription(): Int {
        return when (item.userState) {
            PlateItem.UserState.DATA_UNAVAILABLE -> R.string.parking_timer_caption_car_unavailable
            PlateItem.UserState.USER_NOT_IN_CENTER -> R.string.parking_timer_caption_no_car_no_user
            PlateItem.UserState.USER_IN_CENTER -> R.string.parking_timer_caption_no_car_user_in_center
        }
    }

    /**
     * Status line chosen by userState, used only once permission is GRANTED; USER_IN_CENTER gets
     * the car-not-in-center text.
     */
    @StringRes
    private fun getPlateStatus(): Int {
        return when (item.userState) {
            PlateItem.UserState.DATA_UNAVAILABLE -> R.string.parking_timer_entry_time_not_available
            PlateItem.UserState.USER_NOT_IN_CENTER -> R.string.parking_timer_entry_time_user_not_in_center
            PlateItem.UserState.USER_IN_CENTER -> R.string.parking_timer_entry_time_car_not_in_center
        }
    }

    /**
     * Any permission state other than GRANTED gives the location-not-determined caption; for
     * example a denied permission with userState USER_IN_CENTER still shows that caption, not the
     * in-center one.
     */
    override fun description(context: Context): CharSequence = context.getString(
        when (permissionState) {
            PermissionState.GRANTED -> getPlateDescription()
            else -> R.string.parking_timer_caption_location_not_determined
        }
    )

    /**
     * The same permission gate as description, but falling back to the location-not-determined
     * title string.
     */
    override fun status(context: Context): String = context.getString(
        when (permissionState) {
            PermissionState.GRANTED -> getPlateStatus()
            else -> R.string.parking_timer_title_location_not_determined
        }
    )
}

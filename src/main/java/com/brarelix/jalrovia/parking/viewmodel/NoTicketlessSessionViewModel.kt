/*
 * Specialises the non-ticketless tile for a plate item by picking status and description text from
 * the location permission state and, only when permission is GRANTED, from the plate's user
 * presence state. description and status each choose a string resource id in a when and resolve it
 * through the context, and the two private helpers map each UserState to those ids. Title, layout
 * and vehicle type labels come from the base class unchanged.
 */
package com.brarelix.jalrovia.parking.viewmodel

import android.content.Context
import com.brarelix.jalrovia.location.PermissionState
import com.brarelix.jalrovia.parking.ui.R as ParkingResources

class NoTicketlessSessionViewModel(
    item: PlateItem, private val permissionState: PermissionState
) : NonTicketlessViewModel<PlateItem>(item) {

    /**
     * GRANTED shows per-plate text; GRANTED_COARSE and REQUEST_PRECISE_DISABLED show the
     * approximate-location caption, and any other permission state falls to the not-determined
     * caption.
     */
    override fun description(context: Context): CharSequence {
        return context.getString(
            when (permissionState) {
                PermissionState.GRANTED -> getPlateDescription()
                PermissionState.REQUEST_PRECISE_DISABLED, PermissionState.GRANTED_COARSE -> {
                    ParkingResources.string.parking_timer_caption_location_approx
                }
                else -> {
                    ParkingResources.string.parking_timer_caption_location_not_determined
                }
            }
        )
    }

    /**
     * Unlike description, coarse or precise-disabled permission gets no separate text here: every
     * state but GRANTED shows the not-determined title.
     */
    override fun status(context: Context): String? {
        return context.getString(
            when (permissionState) {
                PermissionState.GRANTED -> getPlateStatus()
                else -> {
                    ParkingResources.string.parking_timer_title_location_not_determined
                }
            }
        )
    }

    /**
     * The when covers every UserState with no else, so a new state must be mapped here and in
     * getPlateDescription or the build fails.
     */
    private fun getPlateStatus(): Int {
        return when (item.userState) {
            PlateItem.UserState.DATA_UNAVAILABLE -> {
                ParkingResources.string.parking_timer_entry_time_not_available
            }
            PlateItem.UserState.USER_NOT_IN_CENTER -> {
                ParkingResources.string.parking_timer_entry_time_user_not_in_center
            }
            PlateItem.UserState.USER_IN_CENTER -> {
                ParkingResources.string.parking_timer_entry_time_car_not_in_center
            }
            PlateItem.UserState.UNCERTAIN_PRESENCE -> {
                ParkingResources.string.parking_timer_entry_time_uncertain_presence
            }
        }
    }

    private fun getPlateDescription(): Int {
        return when (item.userState) {
            PlateItem.UserState.DATA_UNAVAILABLE -> {
                ParkingResources.string.parking_timer_caption_car_unavailable
            }
            PlateItem.UserState.USER_NOT_IN_CENTER -> {
                ParkingResources.string.parking_timer_caption_no_car_no_user
            }
            PlateItem.UserState.USER_IN_CENTER -> {
                ParkingResources.string.parking_timer_caption_no_car_user_in_center
            }
            PlateItem.UserState.UNCERTAIN_PRESENCE -> {
                ParkingResources.string.parking_timer_caption_uncertain_presence
            }
        }
    }

    override fun additionalConditions(context: Context): String? {
        return null
    }
}

/*
 * Base tile model for a plate shown with the unavailable-vehicle layout: the title is the number
 * plate, a shared label appears only for shared vehicles, and the status text follows the car park
 * type. Subclasses override status, description and additionalConditions; here description and
 * additionalConditions always return null.
 */
package com.brarelix.jalrovia.parking.viewmodel

import android.content.Context
import androidx.annotation.LayoutRes
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.network.model.VehicleSource
import com.brarelix.jalrovia.parking.ui.R as ParkingResources

open class NonTicketlessViewModel<T : PlateItem>(val item: T) : ParkingTileModel {
    @LayoutRes
    override val layoutRes = ParkingResources.layout.parking_vehicle_unavailable_item

    override fun title(context: Context): String {
        return item.numberPlate
    }

    /**
     * Any vehicleSource other than SHARED gives null, so no vehicle type label is shown; the
     * content description below follows the same rule.
     */
    override fun vehicleType(context: Context): String? {
        return if (item.vehicleSource == VehicleSource.SHARED) {
            context.getString(ParkingResources.string.parking_timer_shared)
        } else {
            null
        }
    }

    override fun vehicleTypeContentDescription(context: Context): String? {
        return if (item.vehicleSource == VehicleSource.SHARED) {
            context.getString(ParkingResources.string.parking_timer_shared_description)
        } else {
            null
        }
    }

    /**
     * A null car park type is treated like VALET_ONLY, while TICKETLESS returns null and leaves
     * the status line empty.
     */
    override fun status(context: Context): String? {
        return when (item.carParkType) {
            null, Center.CarParkType.VALET_ONLY -> context.getString(ParkingResources.string.parking_timer_valet_only)
            Center.CarParkType.TICKETED -> context.getString(ParkingResources.string.parking_timer_ticketed)
            Center.CarParkType.UNCONTROLLED -> context.getString(ParkingResources.string.parking_timer_uncontrolled)
            Center.CarParkType.TICKETLESS -> null
        }
    }

    /**
     * Every case, null included, returns null; listing them keeps the when exhaustive, so a new
     * CarParkType must be added here.
     */
    override fun description(context: Context): CharSequence? {
        return when (item.carParkType) {
            null, Center.CarParkType.VALET_ONLY, Center.CarParkType.TICKETED,
            Center.CarParkType.UNCONTROLLED, Center.CarParkType.TICKETLESS -> null
        }
    }

    override fun additionalConditions(context: Context): String? {
        return null
    }
}

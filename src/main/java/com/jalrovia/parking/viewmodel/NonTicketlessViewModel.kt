/*
 * Builds the tile texts for a plate item from the item's car park type, vehicle source and number
 * plate, and names the layout that shows them. Subclasses such as NoTicketlessSessionViewModel
 * override description and status, and keep the rest.
 */
package com.jalrovia.parking.viewmodel

import android.content.Context
import com.brarelix.jalrovia.parkdentity.api.model.VehicleSource
import com.jalrovia.centerselection.presence.Center
import com.jalrovia.parking.ui.R

open class NonTicketlessViewModel<T : PlateItem>(
    val item: T
) : ParkingTileModel {

    override val layoutRes: Int = R.layout.parking_vehicle_unavailable_item

    /**
     * A null carParkType is treated like TICKETED here, so it gets the ticketed caption; the other
     * three types get no caption.
     */
    override fun description(context: Context): CharSequence? =
        when (item.carParkType) {
            null, Center.CarParkType.TICKETED -> context.getString(R.string.parking_timer_caption_ticketed)
            Center.CarParkType.VALET_ONLY, Center.CarParkType.UNCONTROLLED, Center.CarParkType.TICKETLESS -> null
        }

    /**
     * A null carParkType is grouped with VALET_ONLY here, unlike in description. So a null type
     * shows the ticketed caption with the valet-only status. TICKETLESS gives no status.
     */
    override fun status(context: Context): String? =
        when (item.carParkType) {
            null, Center.CarParkType.VALET_ONLY -> context.getString(R.string.parking_timer_valet_only)
            Center.CarParkType.TICKETED -> context.getString(R.string.parking_timer_ticketed)
            Center.CarParkType.UNCONTROLLED -> context.getString(R.string.parking_timer_uncontrolled)
            Center.CarParkType.TICKETLESS -> null
        }

    override fun title(context: Context) =
        item.numberPlate

    /**
     * Only a SHARED vehicle source gets a label; any other source, or null, gives null.
     */
    override fun vehicleType(context: Context) =
        if (item.vehicleSource == VehicleSource.SHARED) {
            context.getString(R.string.parking_timer_shared)
        } else {
            null
        }

    /**
     * Mirrors vehicleType, giving the accessibility text for SHARED vehicles and null otherwise.
     */
    override fun vehicleTypeContentDescription(context: Context): String? =
        if (item.vehicleSource == VehicleSource.SHARED) {
            context.getString(R.string.parking_timer_shared_description)
        } else {
            null
        }
}

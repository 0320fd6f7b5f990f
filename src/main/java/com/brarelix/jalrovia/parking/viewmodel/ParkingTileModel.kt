package com.brarelix.jalrovia.parking.viewmodel

import android.content.Context

/**
 * The contract for the view model base for parking tile items.
 */
interface ParkingTileModel {
    /** The layout resource for the tile item. */
    val layoutRes: Int

    /** The title for the tile item (for UI). */
    fun title(context: Context): String

    /** The status for the tile item (for UI). This may be updated as a tile timer ticks. */
    fun status(context: Context): String?

    /** The description for the tile item (for UI). This may be updated as a tile timer ticks */
    fun description(context: Context): CharSequence?

    /**
     * Additional conditions that must be conveyed to the customer.
     */
    fun additionalConditions(context: Context): String?

    /** The vehicle type for the tile, e.g Car, Scooter, etc. */
    fun vehicleType(context: Context): String?

    /**
     * The vehicle type for the tile, e.g Car, Scooter, etc. Suitable for announcement by accessibility
     * services in place of the regular [vehicleType] text.
     */
    fun vehicleTypeContentDescription(context: Context): String?
}

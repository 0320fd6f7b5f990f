/*
 * Supplies the add-plate row's layout and its title and message text for the region given at
 * construction, resolving a string resource through the caller's context on each call.
 */
package com.brarelix.jalrovia.parking.viewmodel

import android.content.Context
import androidx.annotation.LayoutRes
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.parking.ui.R as ParkingResources

class AddPlateViewModel(private val region: Region) {
    @LayoutRes
    val layoutRes = ParkingResources.layout.parking_add_plate_item

    fun title(context: Context): String {
        // Both regions are listed with no else branch, so a new Region value will not compile
        // until it is mapped here and in message.
        return context.getString(
            when (region) {
                Region.Australia -> ParkingResources.string.plate_add_title_au
                Region.NewZealand -> ParkingResources.string.plate_add_title_nz
            }
        )
    }

    fun message(context: Context): String {
        return context.getString(
            when (region) {
                Region.Australia -> ParkingResources.string.plate_add_message_au
                Region.NewZealand -> ParkingResources.string.plate_add_message_nz
            }
        )
    }
}

/*
 * Picks the add-plate prompt's title and message from string resources according to the Region
 * passed in, and names the list layout used to show it. Each text lookup is a `when` over region
 * with no else branch, so the two branches cover every Region value; adding a Region value will
 * stop this file compiling until it has its own strings.
 */
package com.jalrovia.parking.viewmodel

import android.content.Context
import com.jalrovia.common.Region
import com.jalrovia.parking.ui.R

class AddPlateViewModel(
    private val region: Region
) {

    val layoutRes: Int = R.layout.parking_add_plate_item

    fun message(context: Context): String =
        context.getString(
            when (region) {
                Region.Australia -> R.string.plate_add_message_au
                Region.NewZealand -> R.string.plate_add_message_nz
            }
        )

    fun title(context: Context): String =
        context.getString(
            when (region) {
                Region.Australia -> R.string.plate_add_title_au
                Region.NewZealand -> R.string.plate_add_title_nz
            }
        )
}

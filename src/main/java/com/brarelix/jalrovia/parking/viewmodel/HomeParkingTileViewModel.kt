/*
 * Holds the display data for a parking tile, and its companion builds the two tile variants from
 * resources. Both factories use the same layout and icon and differ only in the title and subtitle
 * strings. The click callback is stored unchanged and takes part in data class equality, so two
 * tiles built with different lambda instances are not equal.
 */
package com.brarelix.jalrovia.parking.viewmodel

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.brarelix.jalrovia.parking.ui.R as ParkingResources

data class HomeParkingTileViewModel(
    @LayoutRes val layoutRes: Int,
    @DrawableRes val iconRes: Int,
    val title: String,
    val subTitle: String,
    val onClickListener: () -> Unit
) {
    companion object {
        /**
         * The strings are resolved once here, so the tile keeps the text of the context's locale
         * at build time and does not follow later configuration changes.
         */
        fun getFreeParkingViewModel(
            context: Context,
            onClickListener: () -> Unit
        ): HomeParkingTileViewModel {
            val layoutRes = ParkingResources.layout.layout_parking_home_tile
            val drawableRes = ParkingResources.drawable.parking_square_sign
            val title = context.getString(ParkingResources.string.parking_free_tile_title)
            val subtitle = context.getString(ParkingResources.string.parking_free_tile_sub_title)
            return HomeParkingTileViewModel(
                layoutRes, drawableRes, title, subtitle, onClickListener
            )
        }

        fun getManageParkingViewModel(
            context: Context,
            onClickListener: () -> Unit
        ): HomeParkingTileViewModel {
            val layoutRes = ParkingResources.layout.layout_parking_home_tile
            val drawableRes = ParkingResources.drawable.parking_square_sign
            val title = context.getString(ParkingResources.string.parking_manage_parking_tile_title)
            val subtitle =
                context.getString(ParkingResources.string.parking_manage_parking_tile_sub_title)
            return HomeParkingTileViewModel(
                layoutRes, drawableRes, title, subtitle, onClickListener
            )
        }
    }
}

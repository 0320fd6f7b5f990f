/*
 * Callback a host supplies to receive clicks on the add plate tile.
 */
package com.brarelix.jalrovia.parking.home.timer

interface PlateCarouselInteraction {
    fun onClickAddPlate()
}

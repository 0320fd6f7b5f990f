/*
 * The adapter calls back through this when the add-plate page is tapped.
 */
package com.jalrovia.parking.home.timer

interface PlateCarouselInteraction {
    fun onClickAddPlate()
}

/*
 * Contract for a parking tile: its layout resource and texts resolved through a Context; status
 * and description may be null.
 */
package com.jalrovia.parking.viewmodel

import android.content.Context

interface ParkingTileModel {
    val layoutRes: Int
    fun vehicleType(context: Context): String
    fun vehicleTypeContentDescription(context: Context): String
    fun title(context: Context): String
    fun status(context: Context): String?
    fun description(context: Context): CharSequence?
}

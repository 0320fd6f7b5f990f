/*
 * Contract for nullable parking-rates and valet-information website links.
 */
package com.brarelix.jalrovia.parking.links

interface ParkingLinksGenerator {
    fun parkingRatesUrl(): String?
    fun valetInfoUrl(): String?
}

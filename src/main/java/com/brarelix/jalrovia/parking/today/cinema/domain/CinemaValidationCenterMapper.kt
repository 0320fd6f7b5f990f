package com.brarelix.jalrovia.parking.today.cinema.domain

private const val NEW_MARKET = "newmarket"

// Maps the center id carried by a proximity advert to the center slug
private val centerId = mapOf(
    1 to NEW_MARKET
)

/**
 * Returns null for any id with no entry in the map.
 */
fun getAdvertsCenterById(id: Int): String? {
    return centerId[id]
}

/*
 * Maps numeric center ids to center slugs; an unknown id gives null.
 */
package com.jalrovia.parking.today.cinema.domain

import androidx.annotation.VisibleForTesting

private const val NEW_MARKET = "newmarket"

@VisibleForTesting
fun getAdvertsCenterById(id: Int) = centerId[id]

private val centerId = mapOf(
  1 to NEW_MARKET
)

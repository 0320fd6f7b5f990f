/*
 * Defines promo kinds, each tied to a display string, and fromValue maps that string back to its
 * constant.
 */
package com.brarelix.jalrovia.promos.model

import java.util.NoSuchElementException

enum class PromoType(val value: String) {
        INSTANT_EARN("Instant earn"),
        INSTANT_DRAW("Instant draw"),
        PARTNER_COUPON_CODE("Partner Coupon Code"),
        COMPETITION("Competition") ;

        companion object {
                /**
                 * Matches value exactly and case-sensitively, so "Instant earn" gives
                 * INSTANT_EARN, while "instant earn" or null gives null.
                 */
                fun fromValue(value: String?): PromoType? =
                        try {
                                values().first { it.value == value }
                        } catch (e: NoSuchElementException) {
                                null
                        }
        }
}

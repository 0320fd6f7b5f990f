/*
 * Defines the two supported regions as singleton objects with an ISO code, display name and
 * default center slug, and resolves a region from an ISO code, optionally also requiring a
 * matching time zone.
 */
package com.brarelix.jalrovia.common

import java.io.Serializable

sealed class Region(val iso: String, val name: String, val defaultCenterSlug: String) : Serializable {

    object NewZealand : Region("nz", "New Zealand", "newmarket") {
        fun matchesTimeZone(timeZoneId: String?): Boolean = "Pacific/Auckland" == timeZoneId

        /**
         * Returning the singleton means deserialization never yields a second instance, so
         * identity comparisons keep working.
         */
        @Suppress("unused")
        private fun readResolve(): Any = NewZealand
    }

    object Australia : Region("au", "Australia", "sydney") {
        /**
         * Any zone ID beginning with "Australia" matches, such as "Australia/Perth"; null gives
         * false.
         */
        fun matchesTimeZone(timeZoneId: String?): Boolean = timeZoneId?.startsWith("Australia") ?: false

        @Suppress("unused")
        private fun readResolve(): Any = Australia
    }

    companion object {
        const val NO_FLAGS = 0

        /**
         * Returns the region based on the [iso].
         */
        fun resolveRegion(iso: String, default: Region): Region =
            when (iso) {
                NewZealand.iso -> NewZealand
                Australia.iso -> Australia
                else -> default
            }

        /**
         * Both must agree: "au" with "Pacific/Auckland" gives null.
         */
        fun findByIsoAndTimeZone(iso: String?, timeZoneId: String?): Region? =
            when (iso) {
                NewZealand.iso -> if (NewZealand.matchesTimeZone(timeZoneId)) NewZealand else null
                Australia.iso -> if (Australia.matchesTimeZone(timeZoneId)) Australia else null
                else -> null
            }
    }
}

/*
 * Defines a fixed set of two regions as serializable singletons, each with an ISO code, display
 * name and default center slug. The companion resolves a region from an ISO code, either with a
 * fallback or by also checking a time zone name.
 */
package com.jalrovia.common

import java.io.Serializable

sealed class Region(
    val iso: String,
    val name: String,
    val defaultCenterSlug: String
) : Serializable {

    object Australia : Region(
        iso = "au",
        name = "Australia",
        defaultCenterSlug = "sydney"
    ) {
        /**
         * Returns the existing singleton after deserialization, so a deserialized Australia is the
         * same instance that when branches and identity checks compare against.
         */
        private fun readResolve(): Any = Australia
        /**
         * Prefix match, so time zones such as "Australia/Sydney" pass, while null gives false.
         */
        fun matchesName(name: String?): Boolean = name?.startsWith(this.name) ?: false
    }

    object NewZealand : Region(
        iso = "nz",
        name = "New Zealand",
        defaultCenterSlug = "newmarket"
    ) {
        private fun readResolve(): Any = NewZealand
        /**
         * Only the exact name "Pacific/Auckland" matches.
         */
        fun matchesName(name: String?): Boolean = name == "Pacific/Auckland"
    }

    companion object {
        /**
         * Matching is case-sensitive, so "AU" returns default rather than Australia.
         */
        fun fromIsoOrDefault(iso: String, default: Region): Region =
            when(iso) {
                NewZealand.iso -> NewZealand
                Australia.iso -> Australia
                else -> default
            }

        /**
         * Returns a region only when the ISO code and the time zone agree; e.g. "au" with
         * "Pacific/Auckland" returns null.
         */
        fun findByIsoAndTimeZone(iso: String?, timeZone: String?): Region? =
            when(iso) {
                NewZealand.iso -> if (NewZealand.matchesName(timeZone)) NewZealand else null
                Australia.iso -> if (Australia.matchesName(timeZone)) Australia else null
                else -> null
            }
    }
}

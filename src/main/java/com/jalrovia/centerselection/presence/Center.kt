/*
 * Holds one shopping center's location, hours, status, car park and service data. Its nested enums
 * turn incoming text back into constants by exact, case-sensitive matching, and each falls back
 * differently when nothing matches.
 */
package com.jalrovia.centerselection.presence

import com.jalrovia.common.AusState
import org.threeten.bp.LocalTime

data class Center(
    private val id: String?,
    val slug: String?,
    val title: String?,
    val latitude: Double?,
    val longitude: Double?,
    val boundaries: String?,
    val country: Country,
    val state: AusState?,
    val suburb: String?,
    val features: List<String>,
    val tradingHours: List<TradingHours>,
    val timeZone: String?,
    var status: Status,
    val carParkType: CarParkType?,
    val serviceSlugIdMap: Map<String?, String?>?
) {

    enum class Country(private val country: String, val regionCode: String) {
        UNDEFINED("", ""),
        AUSTRALIA("Australia", "AU"),
        NEW_ZEALAND("New Zealand", "NZ");

        /**
         * Returns the display name, which is the same text fromDisplayName matches, so a value
         * written with toString reads back as the same constant.
         */
        override fun toString(): String = country

        companion object {
            /**
             * Null or unmatched names give UNDEFINED rather than null, so callers always receive a
             * Country.
             */
            fun fromDisplayName(displayName: String?) = values().find { it.country == displayName } ?: UNDEFINED
        }
    }

    data class TradingHours(
        private val hourType: String,
        val isClosed: Boolean,
        val opening: LocalTime,
        val closing: LocalTime,
        private val description: String
    )

    enum class Status(private val value: String) {
        OPEN("Open"),
        OPENING_SOON("Opening Soon"),
        UNDER_RENOVATION("Under Renovation"),
        UNKNOWN("");

        override fun toString(): String = value

        companion object {
            /**
             * Any value that matches no label, including null, maps to UNKNOWN; "open" in lower
             * case also gives UNKNOWN.
             */
            fun fromValue(value: String?) = values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }

    enum class CarParkType(private val value: String) {
        TICKETLESS("Ticketless"),
        TICKETED("Ticketed"),
        VALET_ONLY("Valet Only"),
        UNCONTROLLED("Uncontrolled");

        override fun toString(): String = value

        companion object {
            /**
             * Unlike Status, there is no fallback constant: unmatched or null input returns null,
             * which is why carParkType is nullable.
             */
            fun fromValue(value: String?) = values().firstOrNull { it.value == value }
        }
    }
}

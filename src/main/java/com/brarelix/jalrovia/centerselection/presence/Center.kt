/*
 * Holds one shopping-centre record as a plain class with mostly nullable properties, plus nested
 * enums that turn the exact strings in source data into constants. Status, CarParkType and Country
 * each keep that string and hand it back from toString. Center and TradingHours define value
 * equality by hand, comparing every constructor property, with hashCode built from the same
 * properties so equal objects hash alike. Only status can change after construction.
 */
package com.brarelix.jalrovia.centerselection.presence

import com.brarelix.jalrovia.common.AusState
import java.time.LocalTime

/**
 * Describes presence entity.
 */
class Center(
    val id: String?,
    val slug: String?,
    val title: String?,
    val latitude: Double?,
    val longitude: Double?,
    val boundaries: String?,
    val zentarioVenueId: Int?,
    val country: Country,
    val state: AusState?,
    val suburb: String?,
    val features: List<String>,
    val tradingHours: List<TradingHours>,
    val timeZone: String?,
    var status: Status,
    val carParkType: CarParkType?,
    val serviceSlugIdMap: Map<String, String>?
) {

    /** The centre's display name (its title). */
    val name: String? get() = title

    /** The centre's code, its slug (used in centre URLs and analytics). */
    val code: String? get() = slug

    /**
     * Each constant carries its exact source label; UNKNOWN carries an empty one and doubles as
     * the fallback.
     */
    enum class Status(private val value: String) {
        OPEN("Open"),
        OPENING_SOON("Opening Soon"),
        UNDER_RENOVATION("Under Renovation"),
        UNKNOWN("");

        companion object {
            /**
             * Matching is exact and case-sensitive: "Opening Soon" gives OPENING_SOON, while
             * "opening soon", "Closed" or null give UNKNOWN, so callers never get null.
             */
            fun fromValue(value: String?): Status {
                for (status in values()) if (status.value == value) return status
                return UNKNOWN
            }
        }

        /**
         * For every constant, fromValue(toString()) returns that same constant; UNKNOWN prints as
         * an empty string.
         */
        override fun toString() = this.value
    }

    /**
     * Unlike Status, there is no fallback constant, so an unmatched label stays distinguishable as
     * null.
     */
    enum class CarParkType(private val value: String) {

        TICKETLESS("Ticketless"),
        TICKETED("Ticketed"),
        VALET_ONLY("Valet Only"),
        UNCONTROLLED("Uncontrolled");

        companion object {
            /**
             * Returns null for null or any label not spelled exactly as listed, e.g. "Valet only".
             */
            fun fromValue(value: String?): CarParkType? {
                for (s in values()) if (s.value == value) return s
                return null
            }
        }

        override fun toString(): String {
            return this.value
        }
    }

    /**
     * One trading-hours entry: an hour type with opening and closing times, a closed flag and a
     * description; all properties are non-null.
     */
    class TradingHours(
        val hourType: String,
        val isClosed: Boolean,
        val opening: LocalTime,
        val closing: LocalTime,
        val description: String
    ) {

        /**
         * Two entries are equal only when all five properties match, so entries that differ only
         * in description are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is TradingHours) {
                return false
            }
            if (hourType != other.hourType) {
                return false
            }
            if (isClosed != other.isClosed) {
                return false
            }
            if (opening != other.opening) {
                return false
            }
            if (closing != other.closing) {
                return false
            }
            return if (description != other.description) {
                false
            } else true
        }

        /**
         * Combines the same five properties that equals checks, in the same order, with the usual
         * multiply-by-31 fold.
         */
        override fun hashCode(): Int {
            var result: Int
            result = hourType.hashCode()
            result = 31 * result + isClosed.hashCode()
            result = 31 * result + opening.hashCode()
            result = 31 * result + closing.hashCode()
            result = 31 * result + description.hashCode()
            return result
        }

        override fun toString(): String {
            return "TradingHours(hourType=$hourType, isClosed=$isClosed, opening=$opening, closing=$closing, description=$description)"
        }
    }

    /**
     * Compares all sixteen constructor properties; name and code are read from title and slug, so
     * they add no extra check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Center) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (slug != other.slug) {
            return false
        }
        if (title != other.title) {
            return false
        }
        // Compared as objects, not as IEEE numbers
        if ((latitude as Any?) != other.latitude) {
            return false
        }
        if ((longitude as Any?) != other.longitude) {
            return false
        }
        if (boundaries != other.boundaries) {
            return false
        }
        if (zentarioVenueId != other.zentarioVenueId) {
            return false
        }
        if (country != other.country) {
            return false
        }
        if (state != other.state) {
            return false
        }
        if (suburb != other.suburb) {
            return false
        }
        // List equality is by element and order, so the same features in a different order make
        // two centres unequal; tradingHours likewise relies on TradingHours.equals.
        if (features != other.features) {
            return false
        }
        if (tradingHours != other.tradingHours) {
            return false
        }
        if (timeZone != other.timeZone) {
            return false
        }
        if (status != other.status) {
            return false
        }
        if (carParkType != other.carParkType) {
            return false
        }
        return if (serviceSlugIdMap != other.serviceSlugIdMap) {
            false
        } else true
    }

    /**
     * Each null property contributes 0 before the next multiply-by-31 step. Since status is
     * included and mutable, changing it alters the hash of a centre already stored as a key in a
     * hash-based collection.
     */
    override fun hashCode(): Int {
        var result: Int
        result = id?.hashCode() ?: 0
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (boundaries?.hashCode() ?: 0)
        result = 31 * result + (zentarioVenueId?.hashCode() ?: 0)
        result = 31 * result + country.hashCode()
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (suburb?.hashCode() ?: 0)
        result = 31 * result + features.hashCode()
        result = 31 * result + tradingHours.hashCode()
        result = 31 * result + (timeZone?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (carParkType?.hashCode() ?: 0)
        result = 31 * result + (serviceSlugIdMap?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Center(id=$id, slug=$slug, title=$title, latitude=$latitude, longitude=$longitude, boundaries=$boundaries, zentarioVenueId=$zentarioVenueId, country=$country, state=$state, suburb=$suburb, features=$features, tradingHours=$tradingHours, timeZone=$timeZone, status=$status, carParkType=$carParkType, serviceSlugIdMap=$serviceSlugIdMap)"
    }

    /**
     * Pairs a country's display name with its two-letter region code; UNDEFINED uses empty strings
     * for both.
     */
    enum class Country(private val country: String, val regionCode: String) {
        UNDEFINED("", ""),
        AUSTRALIA("Australia", "AU"),
        NEW_ZEALAND("New Zealand", "NZ");

        companion object {
            /**
             * Exact match on the display name: "New Zealand" gives NEW_ZEALAND, while null or "new
             * zealand" give UNDEFINED.
             */
            fun fromCountryName(countryName: String?): Country {
                for (country in values()) if (country.country == countryName) return country
                return UNDEFINED
            }

            /**
             * By region code ("AU", "NZ"); any other code, including null, maps to UNDEFINED.
             */
            fun fromCode(regionCode: String?): Country =
                values().firstOrNull { it != UNDEFINED && it.regionCode == regionCode } ?: UNDEFINED
        }

        /**
         * Prints the display name, so UNDEFINED prints as an empty string.
         */
        override fun toString() = this.country
    }
}

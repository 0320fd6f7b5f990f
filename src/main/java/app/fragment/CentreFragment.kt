/*
 * Holds a centre's location, status, features, trading hours and linked services as GraphQL
 * fragment data. Every top-level field is nullable, so any of them may be missing. Only the nested
 * TradingHour, Service2 and Sys types have required fields.
 */
package app.fragment

import com.apollographql.apollo3.api.Fragment

data class CentreFragment(
        val slug: String?,
        val status: String?,
        val title: String?,
        val latitude: Double?,
        val longitude: Double?,
        val timeZone: String?,
        val boundaries: String?,
        val zentarioVenueId: Int?,
        val country: String?,
        val suburb: String?,
        val state: String?,
        val features: List<String>?,
        val carParkType: String?,
        val tradingHours: List<TradingHour?>?,
        val refs: Refs?
) : Fragment.Data {
    /**
     * Apart from hourType, each field is non-null, so an entry always has its closed flag, both
     * times and a description.
     */
    data class TradingHour(
            val hourType: String?,
            val closed: Boolean,
            val closingTime: String,
            val openingTime: String,
            val description: String
    )

    data class Refs(
            val services: List<Service2>?
    )

    data class Service2(
            val slug: String?,
            val sys: Sys
    ) {
        // The string form uses the schema's type name.
        override fun toString(): String = "Service(slug=$slug, sys=$sys)"
    }

    data class Sys(
            val id: String
    )
}

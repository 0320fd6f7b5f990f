/*
 * Builds a center model by copying fields from a sys record and a centre fragment, once, at
 * construction.
 */
package com.brarelix.jalrovia.contentclient.center.model

import app.fragment.CentreFragment
import app.fragment.SysData

data class Center(val sysFragment: SysData, val centreFragment: CentreFragment) {
    /**
     * Only the id comes from the sys record; every other field comes from the centre fragment.
     */
    val id: String = sysFragment.id
    val slug: String? = centreFragment.slug
    val status: String? = centreFragment.status
    val title: String? = centreFragment.title
    val latitude: Double? = centreFragment.latitude
    val longitude: Double? = centreFragment.longitude
    val timeZone: String? = centreFragment.timeZone
    val boundaries: String? = centreFragment.boundaries
    val zentarioVenueId: Int? = centreFragment.zentarioVenueId
    val country: String? = centreFragment.country
    val suburb: String? = centreFragment.suburb
    val state: String? = centreFragment.state
    val features: List<String>? = centreFragment.features
    val carParkType: String? = centreFragment.carParkType
    /**
     * Null entries are dropped, so the list never holds nulls; it is null when the fragment has no
     * trading hours.
     */
    val tradingHours: List<CentreFragment.TradingHour>? = centreFragment.tradingHours?.filterNotNull()
    val refs: CentreFragment.Refs? = centreFragment.refs
}

/*
 * Wraps a sys fragment and a centre fragment, copying their fields into nullable properties when
 * the object is built.
 */
package com.jalrovia.contentclient.center.model

import v1.fragment.CentreFragment
import v1.fragment.SysFragment

/**
 * Only the two constructor fragments take part in the generated equals, hashCode and copy; the
 * derived properties in the body are ignored there.
 */
data class Center(val sysFragment: SysFragment, val centreFragment: CentreFragment) {
    val id: String? = sysFragment.id
    val slug: String? = centreFragment.slug
    val status: String? = centreFragment.status
    val title: String? = centreFragment.title
    val latitude: Double? = centreFragment.latitude
    val longitude: Double? = centreFragment.longitude
    val timeZone: String? = centreFragment.timeZone
    val boundaries: String? = centreFragment.boundaries
    val country: String? = centreFragment.country
    val suburb: String? = centreFragment.suburb
    val state: String? = centreFragment.state
    val features: List<String>? = centreFragment.features
    val carParkType: String? = centreFragment.carParkType
    /**
     * Null entries inside the trading hours list are removed, while a missing list stays null.
     */
    val tradingHours: List<CentreFragment.TradingHour>? = centreFragment.tradingHours?.filterNotNull()
    val refs: CentreFragment.Refs? = centreFragment.refs
}

/*
 * A zip combiner that pairs a centre selection with a location result, so the use case's
 * Single.zip emits both together for destructuring.
 */
package com.brarelix.jalrovia.onboarding.addplate

import centres.CentreSelection
import com.brarelix.jalrovia.location.LocationResult
import io.reactivex.rxjava3.functions.BiFunction

internal object CentreLocationPairer : BiFunction<CentreSelection, LocationResult, Pair<CentreSelection, LocationResult>> {
    override fun apply(
            centreSelection: CentreSelection,
            locationAddress: LocationResult
    ) = Pair(centreSelection, locationAddress)
}

package com.brarelix.jalrovia.location.presence

import android.location.Location
import com.brarelix.jalrovia.location.presence.Presence.Indeterminate
import app.location.geo.PresenceSource
import app.location.geo.PresenceStrategy
import app.location.geo.toLocationData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Evaluates location updates with the strategy and never fails. Any error becomes Indeterminate
 * with 0.0, where other paths would carry an accuracy value.
 */
class SingleLocationPresenceSource(private val strategy: PresenceStrategy) : PresenceSource {

    /**
     * Emits the resolved [Presence] and discards the subscription to [locations].
     *
     * @param locations the Rx observable for location updates.
     *
     * @return a Rx single of presence.
     */
    override fun observePresence(locations: Observable<Location>): Single<Presence> = locations
        .firstOrError()
        .map { strategy.classifyStrict(it.toLocationData()) }
        .onErrorReturn(::indeterminateOnError)

    /**
     * A simple `onError` implementation to return [Indeterminate]
     */
    private fun indeterminateOnError(error: Throwable) =
        Indeterminate(0.0)

}

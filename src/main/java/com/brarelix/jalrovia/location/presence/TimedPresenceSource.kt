package com.brarelix.jalrovia.location.presence

import android.location.Location
import com.brarelix.jalrovia.location.presence.Presence.Far
import com.brarelix.jalrovia.location.presence.Presence.Indeterminate
import com.brarelix.jalrovia.location.presence.Presence.Near
import com.brarelix.jalrovia.location.presence.Presence.Present
import com.brarelix.jalrovia.location.presence.Presence.Surrounds
import app.location.geo.PresenceSource
import app.location.geo.PresenceStrategy
import app.location.geo.PresenceTimer
import app.location.geo.toLocationData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Evaluates updates until the strategy reports Present or Surrounds. Before that, the timer
 * supplies the status for Near or Far results and for unknown ones.
 */
class TimedPresenceSource(private val strategy: PresenceStrategy,
                          private val timer: PresenceTimer) : PresenceSource {

    /**
     * Observe the [locations] and return the final presence once the timer status reaches the FINISHED state.
     *
     * @param locations the Rx observable for location updates.
     *
     * @return a Rx single of presence.
     */
    override fun observePresence(locations: Observable<Location>): Single<Presence> {
        // This runs when observePresence is called, not when the returned Single is subscribed.
        timer.onStart()

        /*
        The latest Presence results of evaluate() and evaluateDistant().
         */
        var result: Presence? = null
        // Both values are shared by every update from this call, and each update overwrites them.
        var fallbackResult: Presence? = null

        return locations
                /*
                Map update to pair via timer.
                 */
                .map {
                    val location = it.toLocationData()

                    result = strategy.classifyStrict(location)
                    // When accuracy exceeds 200.0, evaluateDistant decides the fallback. Otherwise
                    // the fallback reuses result, so one branch below handles Near and Far for
                    // both cases.
                    fallbackResult = if ((location.accuracy > 200.0)) {
                        strategy.classifyLoose(location)
                    } else {
                        result
                    }

                    /*
                    Either the result is Present or Surrounds with the FINISHED status, or the fallback
                    result is Near or Far with the timer's distance status; otherwise Indeterminate with
                    the timer's unknown status.
                     */
                    if ((result is Present || result is Surrounds)) {
                        // Present or Surrounds always wins over the fallback and ends the stream,
                        // whatever the timer's own status is.
                        result to PresenceTimerStatus.FINISHED
                    } else if (fallbackResult is Far || fallbackResult is Near) {
                        fallbackResult to timer.shortTimerStatus()
                    } else {
                        // This carries the fix's accuracy, unlike the 0.0 used when an error
                        // occurs.
                        Indeterminate(location.accuracy) to timer.longTimerStatus()
                    }
                }
                /*
                Complete once a pair with the FINISHED status is emitted.
                 */
                .takeUntil { it.second == PresenceTimerStatus.FINISHED }
                /*
                Wrap the events as notifications.
                */
                .materialize()
                /*
                Keep only notifications that carry a value and are not the completion.
                We only need the presence value.
                 */
                .filter { it.value != null && !it.isOnComplete }
                /*
                Transform Pair<Presence, PresenceTimerStatus> to Presence
                 */
                .flatMap {
                    (it.value as Pair<Presence, *>?)?.let { pair -> Observable.just(pair.first) } ?:
                            Observable.error(Throwable("null pair"))
                }
                .lastOrError()
                .onErrorReturn(::indeterminateOnError)
    }

    /**
     * A simple `onError` implementation to return [Indeterminate]
     */
    private fun indeterminateOnError(error: Throwable) =
            Indeterminate(0.0)

}

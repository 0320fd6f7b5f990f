package app.lifecycle2

import com.brarelix.jalrovia.common.appevent.AppEvent
import io.reactivex.rxjava3.core.Observable

/**
 * Publishes app events by name (e.g. "APP_FOREGROUNDED") to Rx subscribers.
 */
interface AppRxPublisher {

    fun events(): Observable<String>

    fun publish(event: AppEvent)
}

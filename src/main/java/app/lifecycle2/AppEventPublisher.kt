package app.lifecycle2

import androidx.lifecycle.LiveData
import com.brarelix.jalrovia.common.appevent.AppEvent

/**
 * Publishes app events (centre changed, forced logout, ...) to three independent streams, one per
 * consumer level, so that one level handling an [Event] does not hide it from another.
 */
interface AppEventPublisher {

    fun publish(event: AppEvent)

    /** The application's stream. */
    fun primaryStates(): LiveData<Event<AppEvent>>

    /** The activities' stream. */
    fun secondaryStates(): LiveData<Event<AppEvent>>

    /** The fragments' stream. */
    fun tertiaryStates(): LiveData<Event<AppEvent>>

    fun appEvents(): LiveData<Event<AppEvent>> = primaryStates()

    val events: LiveData<Event<AppEvent>>
        get() = secondaryStates()

    fun events(): LiveData<Event<AppEvent>> = tertiaryStates()
}

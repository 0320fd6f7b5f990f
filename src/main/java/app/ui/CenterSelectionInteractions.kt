package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.Event

/**
 * The screens' requests about the current centre to the main activity, which observes
 * [locationEnabled] (location became available: look for a nearer centre) and
 * [locationCheckRequests] (check the location permission, asking for it when missing).
 */
interface CenterSelectionInteractions {

    val locationEnabled: LiveData<Event<Boolean>>

    val locationCheckRequests: LiveData<Event<Unit>>

    /** Location has just been enabled: the main activity offers the nearest centre. */
    fun showCenterSelection()

    /** Asks the main activity to check the location permission again. */
    fun refresh()
}

/** Holds the requests for the main activity; call on the main thread. */
class CenterSelectionRequests : CenterSelectionInteractions {

    private val locationEnabledEvents = MutableLiveData<Event<Boolean>>()

    private val locationChecks = MutableLiveData<Event<Unit>>()

    override val locationEnabled: LiveData<Event<Boolean>> = locationEnabledEvents

    override val locationCheckRequests: LiveData<Event<Unit>> = locationChecks

    override fun showCenterSelection() {
        locationEnabledEvents.value = Event(true)
    }

    override fun refresh() {
        locationChecks.value = Event(Unit)
    }
}

package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.Event

/**
 * The screens' requests to open or close the main activity's navigation drawer (a top-level
 * screen's back press opens it). The main activity observes [observeDrawerRequests].
 */
interface NavDrawerInteractions {

    fun openNavDrawer()

    fun closeNavDrawer()

    /** true asks to open the drawer, false to close it. */
    fun observeDrawerRequests(): LiveData<Event<Boolean>>

    fun openDrawer() = openNavDrawer()

    /** A back press on a top-level screen opens the drawer. */
    fun onBackPressed() = openNavDrawer()

    fun close() = closeNavDrawer()
}

/** Holds the drawer requests for the main activity; call on the main thread. */
class NavDrawerRequests : NavDrawerInteractions {

    private val requests = MutableLiveData<Event<Boolean>>()

    override fun openNavDrawer() {
        requests.value = Event(true)
    }

    override fun closeNavDrawer() {
        requests.value = Event(false)
    }

    override fun observeDrawerRequests(): LiveData<Event<Boolean>> = requests
}

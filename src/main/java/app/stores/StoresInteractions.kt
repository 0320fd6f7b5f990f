package app.stores

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.Event

/**
 * The store screens' requests to the main activity, which observes [placeSelections] (open a
 * store's page; an empty store slug opens the store list) and [storeSearches] (open the centre map
 * at a store or category). Call on the main thread; each request is a new [Event].
 */
class StoresInteractions {

    data class StoreSelected(
        val centerSlug: String,
        val storeSlug: String?,
        val context: String,
        val correlationId: String? = null,
        val query: String? = null,
    )

    private val selections = MutableLiveData<Event<StoreSelected>>()
    val placeSelections: LiveData<Event<StoreSelected>> = selections

    private val searches = MutableLiveData<Event<String>>()
    val storeSearches: LiveData<Event<String>> = searches

    fun openStore(selection: StoreSelected) {
        selections.value = Event(selection)
    }

    fun openMap(storeMapId: String) {
        searches.value = Event(storeMapId)
    }

    /** A store host activity closes on a map request, so the main screen behind shows the map. */
    fun finishRequests(): LiveData<Event<String>> = storeSearches
}

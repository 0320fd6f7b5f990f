/*
 * Publishes store selections as one-shot events through LiveData and exposes only the read-only
 * view to observers.
 */
package app.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.Event

class StoreSelector {
    private val mutableStore = MutableLiveData<Event<StoreSelection>>()
    val store: LiveData<Event<StoreSelection>> = mutableStore

    /**
     * Assigns value directly, so callers must be on the main thread.
     */
    fun selectStore(centerSlug: String, storeSlug: String, context: String) {
        mutableStore.value = Event(StoreSelection(centerSlug, storeSlug, context))
    }
}

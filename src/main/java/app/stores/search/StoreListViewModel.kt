/*
 * Holds a center's store list and filters it locally for search, exposing both through one-shot
 * Event wrappers. loadStores fetches from the use case only while no list is held and otherwise
 * re-emits the cached one. search filters that cached list and emits null until a list has loaded.
 */
package app.stores.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.lifecycle2.Event
import app.stores.filter.StoreNameFilter
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.stores.model.Store
import store.search.StoreListUseCase
import store.search.StoreSearchUseCase

class StoreListViewModel(loadStoresUseCase: StoreListUseCase) :
    BaseViewModel(loadStoresUseCase) {

    private val stores = MutableLiveData<List<Store>>()
    /**
     * Each new list is wrapped in a fresh Event, so observers can consume it once.
     */
    val storeListEvents: LiveData<Event<List<Store>?>> = stores.switchMap {
        MutableLiveData(Event(it))
    }

    private val searchResults = MutableLiveData<StoreSearchUseCase.SearchResult?>()
    val searchResultEvents: LiveData<Event<StoreSearchUseCase.SearchResult?>> =
        searchResults.switchMap { result ->
            MutableLiveData(Event(result))
        }

    var query = ""
        private set

    /**
     * Load all the stores for a center
     *
     * @param centerSlug - reference slug for a center
     * @param categoryId - The identification for a category of store
     */
    fun loadStores(centerSlug: String, categoryId: String) {
        // Clears any earlier search text.
        query = ""
        // Once a list is held, later calls ignore their arguments and reassign the same value,
        // which still makes storeListEvents emit a new Event.
        if (stores.value == null) {
            submit(StoreListUseCase.Input(centerSlug, categoryId),
                StoreListUseCase::class.java, stores)
        } else {
            stores.value = stores.value
        }
    }

    fun search(query: String) {
        this.query = query
        // Null when no list has loaded, so searchResults then emits null.
        val searchResult: StoreSearchUseCase.SearchResult? = stores.value?.let { stores ->
            stores.filter(StoreNameFilter(query))
                .sortedWith(StoreNameComparator())
                .let { results ->
                    if (results.isNotEmpty()) {
                        // Matches are sorted by title; no match gives an EmptySearchResult that
                        // carries the query.
                        StoreSearchUseCase.SearchResult.FilteredSearchResult(query, results, null)
                    } else StoreSearchUseCase.SearchResult.EmptySearchResult(query)
                }
        }

        searchResults.value = searchResult
    }

    class StoreNameComparator : Comparator<Store> {
        override fun compare(store1: Store, store2: Store): Int {
            // compareValues puts null titles first and compares the rest character by character,
            // so the order is case-sensitive.
            return compareValues(store1.title, store2.title)
        }
    }
}

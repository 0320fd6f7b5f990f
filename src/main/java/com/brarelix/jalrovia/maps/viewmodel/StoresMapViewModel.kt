/*
 * Backs a store map screen: it loads a center's stores and categories through the base class's
 * submit, filters them by text, and emits the results on shared flows that callers collect through
 * the getters. Store selection, clearing and detail lookups pass through MediatorLiveData chains,
 * and selection and search also send analytics events. init(centerSlug) should be called first,
 * because it sets the slug that every later submit uses. A MapController passed in through
 * setMapController supplies floor levels for location results and for tracking. The params map and
 * the selectionFromSearch flag are shared state that carries over from one tracking call to the
 * next.
 */
package com.brarelix.jalrovia.maps.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.design.compose.ldToSharedFlow
import com.brarelix.jalrovia.maps.ui.MapController
import com.brarelix.jalrovia.stores.model.Category
import com.brarelix.jalrovia.stores.model.Store
import app.environment.EnvironmentPreferences
import app.environment.EnvironmentUrls
import app.lifecycle2.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import places.Place
import storemap.AllStoresUseCase
import storemap.FindStoreOnMapUseCase
import store.search.StoreCategoryListUseCase
import store.search.StoreListUseCase
import timber.log.Timber
import app.tracking.AnalyticsClient
import app.tracking.toPath

class StoresMapViewModel constructor(
    private val environmentPreferences: EnvironmentPreferences,
    private val hostConfig: EnvironmentUrls,
    private val analyticsClient: AnalyticsClient,
    findStoreOnMapUseCase: FindStoreOnMapUseCase,
    loadAllStoresUseCase: AllStoresUseCase,
    loadCategoryUseCase: StoreCategoryListUseCase,
    loadStoresUseCase: StoreListUseCase
) : BaseViewModel(
    findStoreOnMapUseCase,
    loadAllStoresUseCase,
    loadCategoryUseCase,
    loadStoresUseCase
) {

    /**
     * Null until setMapController is called; while it is null, filterStoreLocations finds no
     * locations and trackStoreEvent adds no floor keys.
     */
    private var mapController: MapController? = null
    /**
     * Reused by every trackStoreEvent call and emptied only in onStoresCleared; a key is written
     * only when the current store has a value, so a key set for one store stays for the next store
     * that lacks it.
     */
    private val params: MutableMap<ParameterName, Any?> = mutableMapOf()
    private val displayId = ScreenName.CENTER_MAP_NATIVE.toPath()
    /**
     * Set by onStoreSearched and reset by the next onStoreSelected, so it suppresses exactly one
     * selection event.
     */
    private var selectionFromSearch = false
    /**
     * Assigned only in init; every submit that needs a center reads it.
     */
    private var centerSlug: String = ""

    /**
     * Computed once, on the first getCenterSlug call, from the environment preferences; it does
     * not depend on the slug passed to init.
     */
    private val defaultCenterSlug: String by lazy {
        environmentPreferences.urlFor(hostConfig)
    }

    private val storesSource = MutableLiveData<Store?>()
    private val clearSource = MutableLiveData<Event<Unit>?>()
    /**
     * Only the clearSource path runs onStoresCleared and resets params; clearSelectedStore sets
     * the value directly and keeps params.
     */
    private val selectedStore = MediatorLiveData<Store?>().apply {
        addSource(storesSource, Observer(::onStoreSelected))
        addSource(clearSource, Observer(::onStoresCleared))
    }

    private val storeDetailsSource = MutableLiveData<Store>()
    /**
     * storeDetailsSource is the target of the find-on-map submit; onStoreDetailsSelected logs each
     * value it receives and copies it into storeDetails.
     */
    private val storeDetails = MediatorLiveData<Store?>().apply {
        addSource(storeDetailsSource, Observer(::onStoreDetailsSelected))
    }

    /**
     * These flows have no replay, so a value emitted while nothing collects is not kept for a
     * later collector.
     */
    private val storeDetailsFlow = MutableSharedFlow<Store?>()
    private val allStores = MutableLiveData<List<Store>?>()
    private val storesFlowSource = MutableSharedFlow<List<Store>?>()
    private val storesFlow = MutableSharedFlow<List<Store>?>()
    private val storeLocationsFlow = MutableSharedFlow<List<Place.Location>?>()

    private val categoryStores = MutableLiveData<List<Store>?>()
    private val categoryStoresFlow = MutableSharedFlow<List<Store>?>()
    private val categoriesFlowSource = MutableSharedFlow<Store?>()

    private val categoriesFlow = MutableSharedFlow<List<Category>?>()
    private val categories = MutableLiveData<List<Category>?>()

    enum class WayFindingContext(private val context: String) {
        MANUAL("manual"),
        STORE("store"),
        SEARCH("mapSearch");

        // This string is what trackStoreEvent stores under CONTEXT.
        fun value(): String {
            return context
        }
    }

    enum class WayFindingSearch(private val context: String) {
        MAP("map"),
        WAYFINDING_ORIGIN("wayfinding_origin");

        /**
         * This string is sent as SEARCH_NAME by trackSearch.
         */
        fun value(): String {
            return context
        }
    }

    init {
        ldToSharedFlow(selectedStore, categoriesFlowSource)
        ldToSharedFlow(allStores, storesFlowSource)
        ldToSharedFlow(storeDetails, storeDetailsFlow)
        ldToSharedFlow(categoryStores, categoryStoresFlow)
    }

    /**
     * Clears the old details first so the previous store's details do not remain in storeDetails
     * while the new lookup runs.
     */
    private fun submitFindStoreOnMap(destination: String) {
        storeDetails.value = null
        val inputModel = FindStoreOnMapUseCase.Input(centerSlug, destination)
        submit(inputModel, FindStoreOnMapUseCase::class.java, storeDetailsSource)
    }

    /**
     * Tracking is skipped once while selectionFromSearch is set, because onStoreSearched has already
     * tracked that store.
     */
    private fun onStoreSelected(store: Store?) {
        if (!selectionFromSearch) {
            trackStoreEvent(store!!, WayFindingContext.STORE.value())
        }
        selectionFromSearch = false
        selectedStore.value = store
    }

    private fun onStoresCleared(event: Event<Unit>?) {
        // Removing the collected keys here keeps the last tracked store's values out of the next
        // event.
        params.clear()
        selectedStore.value = null
    }

    private fun onStoreDetailsSelected(store: Store) {
        Timber.d("MAPS-> storeDetails: ${store.title}")
        storeDetails.value = store
    }

    /**
     * Returns the first store whose mapIdentifier equals externalId, or null when allStores is not
     * loaded yet or nothing matches.
     */
    fun findStoreByExternalId(externalId: String): Store? =
        allStores.value?.find {
            it.mapIdentifier == externalId
        }

    fun filterStoresInCurrentCategory(pattern: String) {
        viewModelScope.launch {
            filterStoresByName(categoryStores.value, pattern).let {
                // A category with no loaded stores emits an empty list rather than null.
                categoryStoresFlow.emit(it ?: emptyList())
            }
        }
    }

    fun filterStores(pattern: String) = viewModelScope.launch {
        // Keeps titles that contain the pattern, ignoring case, sorts them by startsWith (null,
        // false, true) and reverses the result; for example "ca" over Arcade, Cafe, Scar, Candle
        // gives Candle, Cafe, Scar, Arcade, so the order inside each group is reversed too.
        val sortedList = allStores.value?.filter { store ->
            return@filter store.title.orEmpty().contains(pattern, ignoreCase = true)
        }?.sortedBy { it.title?.startsWith(pattern, ignoreCase = true) }?.reversed()
        storesFlow.emit(sortedList ?: emptyList())
    }

    fun filterStoreLocations(pattern: String) {
        viewModelScope.launch {
            val location = mutableListOf<Place.Location>()
            // A blank pattern skips the search and emits an empty list.
            if (pattern.isNotBlank()) {
                // Each matching store yields one Location per floor the controller returns,
                // ordered by level; a store with no levels contributes nothing.
                filterStoresByName(allStores.value, pattern)?.forEach { store ->
                    val locations = mapController?.levelsForLandmark(store.mapIdentifier)
                        ?.sortedBy { it.level }

                    val storeLocation: List<Place.Location> = locations?.map { level ->
                        Place.Location(store, level)
                    } ?: emptyList()
                    location.addAll(storeLocation)
                }
            }
            storeLocationsFlow.emit(location)
        }
    }

    /**
     * Uses the same matching and ordering as filterStores on the loaded categories, and emits an
     * empty list when categories are not loaded yet.
     */
    fun filterCategories(pattern: String) = viewModelScope.launch {
        val sortedList = categories.value?.filter { category ->
            return@filter category.title.orEmpty().contains(pattern, ignoreCase = true)
        }?.sortedBy { it.title?.startsWith(pattern, ignoreCase = true) }?.reversed()
        categoriesFlow.emit(sortedList ?: emptyList())
    }

    // Titles starting with the pattern come first, titles without a name last
    fun filterStoresByName(
        stores: List<Store>?,
        pattern: String
    ) = stores?.filter { store ->
        store.title.orEmpty().contains(pattern, ignoreCase = true)
    }?.sortedBy { it.title?.startsWith(pattern, ignoreCase = true) }?.reversed()

    fun getCategoriesFlow() = categoriesFlow

    fun getCenterSlug(): String = defaultCenterSlug

    private fun trackStoreEvent(store: Store, context: String) {
        Timber.d("MAPS-> track: store: ${store.title} context: $context")
        params[ParameterName.DISPLAY_ID] = displayId
        store.correlationId?.let { params[ParameterName.CORRELATION_ID] = it }
        store.slug?.let { params[ParameterName.STORE] = it }
        params[ParameterName.CONTEXT] = context
        params[ParameterName.NAVIGATION_TYPE] = "store"
        store.title?.let { params[ParameterName.NAVIGATION_NAME] = it }
        store.id?.let { params[ParameterName.NAVIGATION_ID] = it }
        // The floor comes from the store's mapIdentifier; when the identifier or the controller is
        // missing, the level index and name keep whatever values params already held.
        val floor = store.mapIdentifier?.let { mapController?.levelForWaypointId(it) }
        floor?.level?.let { params[ParameterName.NAVIGATION_LEVEL_INDEX] = it }
        floor?.name?.let { params[ParameterName.NAVIGATION_LEVEL_NAME] = it }
        Timber.d(
            "centermapInteraction  $context level ${floor?.level} name ${floor?.name}"
        )
        analyticsClient.trackEvent(
            EventName.CENTER_MAP_INTERACTION,
            params
        )
    }

    fun getStoresFlow() = storesFlow
    fun getStoreDetailsFlow() = storeDetailsFlow
    fun getStoreLocationsFlow() = storeLocationsFlow
    fun getCategoryStoresFlow() = categoryStoresFlow

    fun setMapController(mapController: MapController) {
        this.mapController = mapController
    }

    /**
     * Re-emits the cached categories when they are present; otherwise it only starts a fetch into
     * categories, and nothing here emits that result to categoriesFlow.
     */
    fun loadCategories() {
        categories.value?.let { value ->
            viewModelScope.launch {
                categoriesFlow.emit(value)
            }
        } ?: submit(centerSlug, StoreCategoryListUseCase::class.java, categories)
    }

    fun selectCategory(category: Category) {
        // Reset to an empty list before the request so that filterStoresInCurrentCategory does not
        // work on the previous category's stores in the meantime.
        categoryStores.value = emptyList()
        submit(
            StoreListUseCase.Input(centerSlug, category.id),
            StoreListUseCase::class.java,
            categoryStores
        )
    }

    fun clearSelectedStore() {
        selectedStore.value = null
    }

    fun onStoreSearched(store: Store) {
        params[ParameterName.CONTEXT] = ParameterValue.MAP_SEARCH
        trackStoreEvent(store, WayFindingContext.SEARCH.value())
        selectionFromSearch = true
    }

    /**
     * Builds its own map, so it neither reads nor changes params.
     */
    fun trackSearch(wayFindingSearch: WayFindingSearch, term: String) {
        analyticsClient.trackEvent(
            EventName.SEARCH, mapOf(
                ParameterName.SEARCH_TERM to term,
                ParameterName.SEARCH_NAME to wayFindingSearch.value()
            )
        )
    }

    /**
     * Must run before the other loaders: it stores the center slug they use and starts loading all
     * stores and categories.
     */
    fun init(centerSlug: String) {
        this.centerSlug = centerSlug
        submit(centerSlug, AllStoresUseCase::class.java, allStores)
        submit(centerSlug, StoreCategoryListUseCase::class.java, categories)
    }

    fun clearStores() {
        viewModelScope.launch {
            // Emits an empty list rather than null, the same value filterStores sends when no
            // store matches.
            storesFlow.emit(emptyList())
        }
    }

    /**
     * A null destination only clears the details; no lookup is made.
     */
    fun selectStore(destination: String?) {
        storeDetails.value = null
        destination?.let {
            submitFindStoreOnMap(it)
        }
    }
}

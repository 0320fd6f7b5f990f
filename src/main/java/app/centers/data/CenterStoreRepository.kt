/*
 * Serves stores and categories for a center. Store lists and category lists are kept in
 * DataStorage under string keys and read back while storage still reports them valid. The public
 * observe methods defer to private load methods, so each subscription checks the cache again.
 * getStore and observeStoreByMapId build on the cached store list and add trading hours per store.
 */
package app.centers.data

import app.api.AccountRepository
import app.cache.DataStorage
import app.dateutils.DateUtils
import category.remote.CategoryRepository
import com.brarelix.jalrovia.stores.model.Category
import com.brarelix.jalrovia.stores.model.Store
import com.brarelix.jalrovia.stores.model.StoreCategory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import store.apollo.StoreRepository
import app.stores.filter.CategoryNameFilter
import app.stores.filter.StoreNameFilter
import storesearch.StoresAndCategories

/**
 * Stores data from center and categories apis
 */
class CenterStoreRepository(private val storeRepository: StoreRepository,
                            private val categoryRepository: CategoryRepository,
                            private val storage: DataStorage): AccountRepository {

    /**
     * Gets store details by getting trading hours
     * from a flatMap
     */
    private fun fetchStoreDetails(centerSlug: String, storeSlug: String): Single<Store> {
        // Fetches the store, then fetches trading hours for its id and hands both to storeMapper.
        // getStore falls back to this full fetch whenever its cached path fails.
        return Single.fromObservable(storeRepository.getStore(centerSlug, storeSlug)
                .flatMap { fetchTradingHours(centerSlug, it.id ?: "")
                        .map { schedules ->
                            ContentMappers.storeMapper(it, schedules)
                        }
                })
    }

    // trading hours
    private fun fetchTradingHours(centerSlug: String, storeId: String) =
        storeRepository.getTradingHours(centerSlug, storeId, DateUtils.now(), DateUtils.sixDaysAhead())


    /**
     * Deferred so the cache lookup in loadCategoriesAt runs at each subscription rather than once,
     * when this method is called.
     */
    override fun observeStoreCategories(centerSlug: String): Observable<List<StoreCategory>> {
        return Observable.defer { loadCategoriesAt(centerSlug) }
    }

    override fun getStore(centerSlug: String, storeSlug: String): Single<Store> {
        // Same key format as loadStoresAt, so a list cached by observeStores is reused here.
        val key = "STORES_AT_$centerSlug"
        val cached = storage.get(key) as List<Store>?
        return if(cached != null && storage.containsValid(key)) {
            // The slug is looked up in the cached list. If it is absent, the call drops to
            // fetchStoreDetails, just as it does when the cache is absent or invalid.
            cached.firstOrNull {
                it.slug == storeSlug
            }?.let { store ->
                fetchTradingHours(centerSlug, store.id ?: "")
                        .map {
                            // Sets the hours on the cached Store instance itself, so the list held
                            // in storage carries them for later reads. If the hours stream errors,
                            // or singleOrError sees no value or more than one, the full fetch is
                            // used instead.
                            store.tradingHours = ContentMappers.tradingHoursMapper(it)
                            store
                        }
                        .singleOrError()
                        .onErrorResumeNext{ fetchStoreDetails(centerSlug, storeSlug) }

            } ?: fetchStoreDetails(centerSlug, storeSlug)
        }  else {
            fetchStoreDetails(centerSlug, storeSlug)
        }
    }

    override fun observeStores(centerSlug: String): Observable<List<Store>> {
        return Observable.defer {  loadStoresAt(centerSlug) }
    }

    override fun observeCategories(): Observable<List<Category>> {
        return Observable.defer { loadAllCategories() }
    }

    override fun searchStoresAndCategories(input: String, centerSlug: String): Observable<StoresAndCategories> {
        val storeFilter = StoreNameFilter(input)
        val categoryFilter = CategoryNameFilter(input)
        // combineLatest emits only after both streams have emitted, then again whenever either one
        // emits. Each side is filtered by the same input and sorted by title before pairing.
        return Observable.combineLatest(observeStores(centerSlug)
                .map { stores -> stores.filter { storeFilter(it) }
                        .sortedBy { it.title } },
                observeCategories()
                        .map { categories -> categories.filter { categoryFilter(it) }
                                .sortedBy { it.title } },
                BiFunction { stores, categories ->
                    StoresAndCategories(stores, categories) }
        )
    }

    override fun observeStoreByMapId(centerSlug: String, mapId: String): Observable<Store> {
         return observeStores(centerSlug)
                .flatMap {
                    // For each store list emitted, the first store whose mapIdentifier matches is
                    // loaded in full through getStore. If none matches, the stream ends with a
                    // "Store not found" error.
                    it.firstOrNull { it.mapIdentifier == mapId }?.let {
                        getStore(centerSlug, it.slug ?: "").toObservable()
                    } ?: return@flatMap Observable.error<Store>(Throwable("Store not found"))
                }
    }

    /**
     * Loads store categories
     */
    private fun loadAllCategories(): Observable<List<Category>> {
        // A valid cached list is emitted once. Otherwise the remote result is mapped and put under
        // ALL_CATEGORIES on each emission.
        return with(storage) {
            val key = "ALL_CATEGORIES"
            val cached = get(key) as List<Category>?
            if (cached != null && containsValid(key)) {
                Observable.just(cached)

            } else {
                categoryRepository.fetchAllCategories()
                        .map(ContentMappers.categoryMapper)
                        .doOnNext { list ->
                            put(key, list)
                        }
            }
        }
    }

    /**
     * Loads all stores at center and all data inside
     */
    private fun loadStoresAt(centerSlug: String): Observable<List<Store>> {
        return with(storage) {
            val key = "STORES_AT_$centerSlug"
            val cached = get(key) as List<Store>?
            if (cached != null && containsValid(key)) {
                Observable.just(cached)

            } else {
                // Stores are mapped with null schedules; getStore adds trading hours per store.
                storeRepository.getStores(centerSlug)
                    .flatMapIterable { it }
                    .map { ContentMappers.storeMapper(it, null) }
                    .toList()
                    .toObservable()
                    .doOnNext { list ->
                        removeByPrefix("STORES_AT_")
                        // removeByPrefix runs before put, so only one center's store list stays
                        // cached. For example, loading center a and then center b removes
                        // STORES_AT_a and keeps STORES_AT_b.
                        put(key, list)
                    }
            }
        }
    }

    /**
     * Loads store categories at a specific center
     */
    private fun loadCategoriesAt(centerSlug: String): Observable<List<StoreCategory>> {
        return with(storage) {
            val key = "CATEGORIES_AT_$centerSlug"
            val cached = get(key) as List<StoreCategory>?
            if (cached != null && containsValid(key)) {
                Observable.just(cached)

            } else {
                categoryRepository.fetchCategoriesForCenter(centerSlug)
                        .map(ContentMappers.storeCategoryMapper)
                        .doOnNext { list ->
                            removeByPrefix("CATEGORIES_AT_")
                            // Same single-center rule as for stores: CATEGORIES_AT_ entries for
                            // other centers are removed before this one is put.
                            put(key, list)
                        }
            }
        }
    }

    companion object
}

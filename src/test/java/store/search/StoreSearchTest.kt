/*
 * Exercises the store use cases and two view models over one CenterStoreRepository, built from the
 * Apollo store and category repositories plus a 60-minute ExpiringCache, all reading
 * StandInContent's Harbourside data. The use-case tests run every scheduler as trampoline and
 * block for the first value. The view-model tests instead use the io pool and the Android main
 * thread, as the app does, over a repository whose Apollo threading is all trampoline, and poll
 * with waitFor while idling the main looper.
 */
package store.search

import app.cache.ExpiringCache
import app.centers.data.CenterStoreRepository
import app.featureconfig.FeatureManager
import category.remote.CategoryRepositoryImpl
import com.brarelix.jalrovia.common.remoteconfig.CenterStoreCount
import com.brarelix.jalrovia.common.remoteconfig.CentreSlugHoistCount
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.featuremanagement.local.Feature
import data.apollo.ApolloThreading
import data.apollo.StandInContent
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rules.EvaluationResult
import store.apollo.ApolloStoreRepository
import java.time.Clock
import java.util.concurrent.TimeUnit
import android.os.Looper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.robolectric.Shadows.shadowOf
import app.stores.search.CategorySearchViewModel
import app.stores.search.StoreListViewModel
import app.tracking.AnalyticsTracker
import analytics.sinks.CompositeAnalyticsSink
import analytics.sinks.TimberAnalyticsSink

/**
 * The store screens' use cases over CenterStoreRepository (the v1 content client's stores and
 * retail categories, the v2 trading hours) against the stand-in server's Harbourside centre.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoreSearchTest {
    /**
     * Each test gets its own instance; tearDown closes it.
     */
    private val standIn = StandInContent()
    private val threading = ApolloThreading(Schedulers.trampoline(), Schedulers.io())
    private val service = standIn.apolloService()
    private val repository = CenterStoreRepository(
        ApolloStoreRepository(service, threading),
        CategoryRepositoryImpl(service, threading),
        ExpiringCache(TimeUnit.MINUTES.toMillis(60), Clock.systemUTC())
    )
    private val schedulers = object : SchedulerProvider {
        override fun getIoScheduler() = Schedulers.trampoline()
        override fun getMainScheduler() = Schedulers.trampoline()
    }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun aCategoryListsItsStoresAndThoseOfItsSubcategories() {
        val useCase = StoreListUseCase(repository, schedulers)

        // A null category lists every store in the centre.
        val all = useCase.execute(StoreListUseCase.Input("harbourside", null)).blockingFirst()
        assertEquals(listOf("Bean There", "Pages & Co", "Reel Cinemas", "Threads"), all.map { it.title })

        // Womenswear is a subcategory of Fashion; Threads is in both and is listed once.
        val fashion = useCase.execute(StoreListUseCase.Input("harbourside", "cat-fashion")).blockingFirst()
        assertEquals(listOf("Threads"), fashion.map { it.title })
        val cafes = useCase.execute(StoreListUseCase.Input("harbourside", "cat-cafes")).blockingFirst()
        assertEquals(listOf("bean-there"), cafes.map { it.slug })
    }

    @Test
    fun searchMatchesStoreAndCategoryTitles() {
        val useCase = StoreSearchUseCase(repository, schedulers)

        // The query is trimmed and matched ignoring case, so " BEAN " finds "Bean There"; with no
        // matching category, categories is null rather than an empty list, and matchCount counts
        // both kinds.
        val bean = useCase.execute(StoreSearchUseCase.SearchInput(" BEAN ", "harbourside")).blockingFirst()
            as StoreSearchUseCase.SearchResult.FilteredSearchResult
        assertEquals(listOf("Bean There"), bean.stores?.map { it.title })
        assertNull(bean.categories)
        assertEquals(1, bean.matchCount)

        val wear = useCase.execute(StoreSearchUseCase.SearchInput("wear", "harbourside")).blockingFirst()
            as StoreSearchUseCase.SearchResult.FilteredSearchResult
        // "wear" matches a category but no store, so stores is null.
        assertNull(wear.stores)
        assertEquals(listOf("Womenswear"), wear.categories?.map { it.title })

        val none = useCase.execute(StoreSearchUseCase.SearchInput("zzz", "harbourside")).blockingFirst()
        // When nothing matches either kind, the result is EmptySearchResult.
        assertTrue(none is StoreSearchUseCase.SearchResult.EmptySearchResult)
    }

    @Test
    fun subcategoriesBelowTheCentresHoistCountAreLeftOut() {
        // A hoist count of 2 for Harbourside; the FeatureManager below returns it only for
        // Feature.CenterStoreHoistCount and null for any other feature.
        val hoist = CenterStoreCount(listOf(CentreSlugHoistCount("harbourside", 2)), 0)
        val features = object : FeatureManager {
            override fun resolve(classOfT: Class<*>, feature: Feature) =
                EvaluationResult(value = hoist.takeIf { feature == Feature.CenterStoreHoistCount })
        }

        val categories = StoreCategoryListUseCase(repository, features, schedulers)
            .execute("harbourside").blockingFirst()

        // Top-level categories with a store stay; Womenswear and Cafes have one store each.
        assertEquals(
            listOf("All stores", "Books & Stationery", "Entertainment", "Fashion", "Food & Drink"),
            categories.map { it.title }
        )
        // The first entry, "All stores", has an empty id.
        assertEquals("", categories.first().id)
    }

    @Test
    fun aStoreComesWithItsTradingHours() {
        val store = StoreDetailUseCase(repository, schedulers)
            .execute(StoreDetailInput("harbourside", "pages-and-co")).blockingGet()

        assertEquals("Pages & Co", store.title)
        assertEquals("st-hs-pages", store.mapIdentifier)
        assertTrue(store.tradingHours.orEmpty().isNotEmpty())
        // Looking the store up by its map id gives the same store as looking it up by slug.
        assertEquals(store.slug, repository.observeStoreByMapId("harbourside", "st-hs-pages").blockingFirst().slug)
    }

    /** The view models' results are set on the main thread: the same repository with calls on the test thread. */
    private fun onTestThread() = CenterStoreRepository(
        ApolloStoreRepository(service, ApolloThreading(Schedulers.trampoline(), Schedulers.trampoline())),
        CategoryRepositoryImpl(service, ApolloThreading(Schedulers.trampoline(), Schedulers.trampoline())),
        ExpiringCache(TimeUnit.MINUTES.toMillis(60), Clock.systemUTC())
    )

    /** As the app runs them: work on the io threads, results on the main thread. */
    private val appSchedulers = object : SchedulerProvider {
        override fun getIoScheduler() = Schedulers.io()
        override fun getMainScheduler() = AndroidSchedulers.mainThread()
    }

    /**
     * Polls value every 20 ms, idling the main looper each round so results posted through
     * AndroidSchedulers.mainThread are delivered; returns the first non-null value, or throws
     * IllegalStateException ("no value") after 20 seconds.
     */
    private fun <T> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (value() == null) {
            check(System.currentTimeMillis() < end) { "no value" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value()!!
    }

    @Test
    fun theStoreListSearchesItsStores() {
        val viewModel = StoreListViewModel(StoreListUseCase(onTestThread(), appSchedulers))
        var stores: List<String>? = null
        var result: StoreSearchUseCase.SearchResult? = null
        // peekContent reads an event without consuming it; a null title becomes "".
        viewModel.storeListEvents.observeForever { stores = it.peekContent()?.map { store -> store.title.orEmpty() } }
        viewModel.searchResultEvents.observeForever { result = it.peekContent() }

        viewModel.loadStores("harbourside", "")
        assertEquals(listOf("Bean There", "Pages & Co", "Reel Cinemas", "Threads"), waitFor { stores })

        viewModel.search("zzz")
        // Asserted without waitFor: the test expects search to publish its result before
        // returning.
        assertTrue(result is StoreSearchUseCase.SearchResult.EmptySearchResult)
        // The result carries the query that produced it.
        assertEquals("zzz", result!!.query)

        viewModel.search("pages")
        assertEquals(listOf("Pages & Co"),
            (result as StoreSearchUseCase.SearchResult.FilteredSearchResult).stores?.map { it.title })

        // An empty query (the screen reloads the list instead) matches every store.
        viewModel.search("")
        assertEquals(4, result!!.matchCount)
        viewModel.loadStores("harbourside", "")
        // Reloading the list clears the view model's query.
        assertEquals("", viewModel.query)
        assertEquals(4, stores?.size)
    }

    @Test
    fun theCategoriesScreenListsCategoriesAndSearchesStoresAndCategories() {
        val features = object : FeatureManager {
            // Returns null for every feature, so no hoist count applies and subcategories such as
            // Womenswear and Cafes stay in the list.
            override fun resolve(classOfT: Class<*>, feature: Feature) = EvaluationResult(value = null)
        }
        val repository = onTestThread()
        val viewModel = CategorySearchViewModel(
            StoreCategoryListUseCase(repository, features, appSchedulers),
            StoreSearchUseCase(repository, appSchedulers),
            AnalyticsTracker(CompositeAnalyticsSink(TimberAnalyticsSink()))
        )
        var categories: List<String?>? = null
        var result: StoreSearchUseCase.SearchResult? = null
        // Titles may be null.
        viewModel.categoryLiveData.observeForever { categories = it.map { category -> category.title } }
        viewModel.searchResultItems.observeForever { result = it.peekContent() }

        viewModel.loadCategory("harbourside")
        assertEquals("All stores", waitFor { categories }.first())
        assertTrue(categories!!.containsAll(listOf("Fashion", "Womenswear", "Cafes")))

        viewModel.search("zzz", "harbourside")
        waitFor { result }
        assertTrue(result is StoreSearchUseCase.SearchResult.EmptySearchResult)
        assertEquals("zzz", viewModel.lastSearchQuery)

        // "in" is in a store's title and in two categories' titles.
        result = null
        viewModel.search("in", "harbourside")
        val both = waitFor { result } as StoreSearchUseCase.SearchResult.FilteredSearchResult
        assertEquals(listOf("Reel Cinemas"), both.stores?.map { it.title })
        assertEquals(listOf("Entertainment", "Food & Drink"), both.categories?.map { it.title })
        // 3 is the one store plus the two categories.
        assertEquals(3, both.matchCount)

        // An empty query matches every store and category; the screen shows the category list again.
        result = null
        viewModel.search("", "harbourside")
        val all = waitFor { result } as StoreSearchUseCase.SearchResult.FilteredSearchResult
        assertEquals(4, all.stores?.size)
        // An empty query returns every store (4) and every category (6).
        assertEquals(6, all.categories?.size)
        viewModel.loadCategory("harbourside")
        // Reloading the categories resets the last search query to "".
        assertEquals("", viewModel.lastSearchQuery)
    }
}

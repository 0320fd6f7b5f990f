/*
 * View model for store search within a category: it loads a category's list by slug, runs store
 * searches and logs search terms to analytics. Search responses land in searchResponses, and
 * switchMap turns each one into a new Event for observers. The companion adds a debounce extension
 * that settles raw query text into trimmed, non-empty, distinct queries for search.
 */
package app.stores.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.lifecycle2.Event
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.maps.viewmodel.StoresMapViewModel
import com.brarelix.jalrovia.stores.model.Category
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import store.search.StoreCategoryListUseCase
import store.search.StoreSearchUseCase
import store.search.StoreSearchUseCase.SearchInput
import store.search.StoreSearchUseCase.SearchResult
import java.util.concurrent.TimeUnit

class CategorySearchViewModel(
    loadCategoryUseCase: StoreCategoryListUseCase,
    searchUseCase: StoreSearchUseCase,
    private var analyticsClient: AnalyticsClient
) : BaseViewModel(loadCategoryUseCase, searchUseCase) {

  private val searchResponses = MutableLiveData<SearchResult>()

  /**
   * Each response gets its own single-value LiveData, so every result reaches observers as a
   * separate Event, even one equal to the last.
   */
  val searchResultItems: LiveData<Event<SearchResult>> =
      searchResponses.switchMap {
        wrapSearchResult(it)
      }

  private val categoryResults = MutableLiveData<List<Category>>()
  val categoryLiveData: LiveData<List<Category>> = categoryResults
  /**
   * Set to the query by search and cleared to empty by loadCategory.
   */
  var lastSearchQuery: String = ""
    private set

  fun loadCategory(category: String?) {
    lastSearchQuery = ""
    // A null category does nothing. The first load submits the use case, and later loads repost
    // the cached list without fetching again, even for another slug.
    category?.let { categorySlug ->
      if (categoryResults.value == null) {
        submit(
            categorySlug,
            StoreCategoryListUseCase::class.java, categoryResults)
      } else {
        // Repost existing data to force emission
        categoryResults.value = categoryResults.value
      }
    }
  }

  fun search(query: String, slug: String) {
    lastSearchQuery = query
    submit(SearchInput(query, slug), StoreSearchUseCase::class.java, searchResponses)
  }

  private fun wrapSearchResult(result: SearchResult): LiveData<Event<SearchResult>> =
      MutableLiveData(Event(result))

  fun trackSearchTerm(term: String) {
    analyticsClient.trackEvent(
        EventName.SEARCH,
        mapOf(
            ParameterName.SEARCH_TERM to term,
            ParameterName.SEARCH_NAME to StoresMapViewModel.WayFindingSearch.MAP))
  }

  companion object SearchDebouncer {

    /**
     * Waits for 300 ms without new text, on the given scheduler if there is one, then drops empty
     * text, trims it and suppresses repeats. For example, "a" followed by "a " both trim to "a",
     * so only one is emitted.
     */
    fun Flowable<String>.debounce(
      scheduler: Scheduler? = null
    ): Flowable<String> =
        (scheduler
            ?.let { this.debounce(300, TimeUnit.MILLISECONDS, scheduler) }
            ?: this.debounce(300, TimeUnit.MILLISECONDS))
            .filter(NonEmptyFilter)
            .map(TrimMapper)
            .distinctUntilChanged()

    object NonEmptyFilter : Predicate<String> {
      override fun test(it: String): Boolean = it.isNotEmpty()
    }

    object TrimMapper : Function<String, String> {
      override fun apply(it: String): String = it.trim()
    }
  }
}

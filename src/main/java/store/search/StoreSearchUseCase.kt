/*
 * Runs a store and category search for a centre and wraps the repository's result in a
 * SearchResult. A mapper bound to the input turns empty lists into null and reports an empty
 * result when both lists are empty. Every emission carries the original query text.
 */
package store.search

import app.api.AccountRepository
import com.brarelix.jalrovia.design.arch.viewmodel.ObservableUseCase
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.stores.model.Category
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import com.brarelix.jalrovia.stores.model.Store
import storesearch.StoresAndCategories

class StoreSearchUseCase(private val repository: AccountRepository,
                         schedulers: SchedulerProvider
) : ObservableUseCase<StoreSearchUseCase.SearchInput, StoreSearchUseCase.SearchResult>(schedulers) {

    override var notifyLoadingState: Boolean = false

    data class SearchInput(val query: String,
                     val slug: String)

    /**
     * matchCount adds the two list sizes and counts a null list as 0. For example, three stores
     * and no categories give 3.
     */
    sealed class SearchResult(val query: String, val matchCount: Int) {
        class EmptySearchResult(query: String)
            : SearchResult(query, 0)

        class FilteredSearchResult(query: String,
                                   val stores: List<Store>?,
                                   val categories: List<Category>?)
            : SearchResult(query, (stores?.size ?: 0) + (categories?.size ?: 0))
    }

    private class SearchResultMapper(private val input: SearchInput) : Function<StoresAndCategories, SearchResult> {
        override fun apply(result: StoresAndCategories): SearchResult {
            // Empty lists become null, so FilteredSearchResult carries only non-empty lists and
            // the emptiness test below is just two null checks.
            val stores = result.component1().takeIf { it.isNotEmpty() }
            val categories = result.component2().takeIf { it.isNotEmpty() }

            return if (stores == null && categories == null) {
                SearchResult.EmptySearchResult(input.query)
            }
            else {
                SearchResult.FilteredSearchResult(input.query, stores, categories)
            }
        }
    }

    override fun execute(params: SearchInput): Observable<SearchResult> {
        return repository.searchStoresAndCategories(params.query, params.slug).map(SearchResultMapper(params))
    }
}

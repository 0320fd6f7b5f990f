/*
 * Backs a category screen's search and suggestions. search and loadSuggestions pass their input to
 * the base class's submit, together with a use case class and the LiveData that receives the
 * result. Search results arrive in queryInput, and searchResult is derived from it through
 * Transformations.a, with each value wrapped in a new ArchiveGiftCardResult. Suggestions are
 * loaded once and kept in suggestionsInput. lastQuery holds the latest search term and is cleared
 * whenever suggestions are requested.
 */
package com.brarelix.jalrovia.stores.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.maps.viewmodel.StoresMapViewModel
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit
import results.ArchiveGiftCardResult
import app.tracking.AnalyticsClient
import usecase.LoadCategoryUseCase
import usecase.SearchUseCase

class CategoryViewModel(
    loadCategoryUseCase: LoadCategoryUseCase,
    searchUseCase: SearchUseCase,
    private var analyticsClient: AnalyticsClient
) : UseCaseViewModel(loadCategoryUseCase, searchUseCase) {
    private val queryInput = MutableLiveData<SearchUseCase.Result?>()
    val searchResult: LiveData<ArchiveGiftCardResult<SearchUseCase.Result?>> = Transformations.a(queryInput) {
        MutableLiveData(
            ArchiveGiftCardResult(
                it
            )
        )
    }

    private val suggestionsInput = MutableLiveData<Any?>()
    val suggestions: LiveData<Any?> = suggestionsInput

    var lastQuery: String = ""
        private set

    /**
     * A null query only clears lastQuery. Once suggestions exist, the stored value is set again
     * instead of calling LoadCategoryUseCase, which delivers the cached suggestions to observers
     * once more.
     */
    fun loadSuggestions(query: String?) {
        lastQuery = ""
        if (query != null) {
            if (suggestionsInput.value == null) {
                submit(query, LoadCategoryUseCase::class.java, suggestionsInput)
            } else {
                suggestionsInput.value = suggestionsInput.value
            }
        }
    }

    /**
     * Records query in lastQuery before submitting, then sends the query and slug together as
     * SearchUseCase.Params.
     */
    fun search(query: String, slug: String) {
        this.lastQuery = query
        submit(SearchUseCase.Params(query, slug), SearchUseCase::class.java, queryInput)
    }

    /**
     * Logs a SEARCH event that carries the term and the map way-finding search name.
     */
    fun trackSearch(term: String) {
        val eventParams = mutableMapOf<String, Any?>(
            ParameterName.SEARCH_TERM to term,
            ParameterName.SEARCH_NAME to StoresMapViewModel.WayFindingSearch.MAP
        )
        analyticsClient.trackEvent(EventName.SEARCH, eventParams)
    }

    companion object {

        /**
         * Applies a 300 ms time window to the input (on the given scheduler, if any),
         * drops empty strings, trims the rest and skips consecutive duplicates.
         */
        fun Flowable<String>.debounceDistinct(scheduler: Scheduler? = null): Flowable<String> {
            // Without a scheduler, the 300 ms window goes through b; with one, it goes through d
            // on that scheduler.
            val debounce = when {
                scheduler == null -> this.b(300, TimeUnit.MILLISECONDS)
                else -> this.d(300, TimeUnit.MILLISECONDS, scheduler)
            }

            // Trimming comes after the empty check and before distinctUntilChanged, so "abc"
            // followed by " abc" yields "abc" only once.
            return debounce
                .m(NotEmptyPredicate)
                .r(TrimFunction)
                .distinctUntilChanged() // Checks that they are not the same
        }

        private object NotEmptyPredicate : Predicate<String> {
            override fun test(t: String) = t.isNotEmpty()
        }

        private object TrimFunction : Function<String, String> {
            override fun apply(t: String) = t.trim()
        }
    }
}

/*
 * Loads the stores of a centre category once and serves later requests from that cached list. It
 * also answers text searches locally against the same list. Both the list and the search result
 * are exposed wrapped, through their own sources. query holds the last search text and is reset on
 * each load.
 */
package com.brarelix.jalrovia.stores.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.stores.model.Store
import result.ArchiveGiftCardResult
import search.containsIgnoringDiacritics

import usecase.LoadStoresUseCase
import usecase.SearchUseCase

class StoresViewModel(loadStoresUseCase: LoadStoresUseCase) : UseCaseViewModel(loadStoresUseCase) {

    private val storesSource = MutableLiveData<List<Store>>()
    val stores = storesSource.switchMap { MutableLiveData(ArchiveGiftCardResult(it)) }

    private val searchSource = MutableLiveData<SearchUseCase.Result?>()
    val searchResult = searchSource.switchMap { MutableLiveData(ArchiveGiftCardResult(it)) }

    var query = ""
        private set

    fun loadStores(centerSlug: String, categoryId: String) {
        query = ""

        // Only the first call loads. Later calls re-assign the cached list so observers receive it
        // again.
        if (storesSource.value == null) {
            submit(
                LoadStoresUseCase.Params(centerSlug, categoryId),
                LoadStoresUseCase::class.java,
                storesSource
            )
        } else {
            storesSource.value = storesSource.value
        }
    }

    fun search(query: String) {
        this.query = query

        // Stays null when the stores are not loaded yet. Matches ignore diacritics and are sorted
        // by name, and an empty match gives NoResults carrying the query.
        searchSource.value = storesSource.value?.let {
            val result = it.filter(containsIgnoringDiacritics(query)).sortedWith(StoreComparator())
            if (result.isNotEmpty()) SearchUseCase.Result.Success(query, result, null) else SearchUseCase.Result.NoResults(query)
        }
    }

    private class StoreComparator : Comparator<Store> {
        /**
         * compareValues orders a null name before any non-null name.
         */
        override fun compare(a: Store, b: Store) = compareValues(a.name(), b.name())
    }
}

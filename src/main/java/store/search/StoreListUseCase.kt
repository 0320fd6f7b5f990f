/*
 * Builds a centre's store list, optionally narrowed to one category and its descendants, and
 * recomputes it whenever stores, store-category links or categories change. Filtering uses
 * CategoryHierarchy to gather the category ids and one link per store, then maps the links back to
 * stores. The result is always sorted by name.
 */
package store.search

import app.api.AccountRepository
import com.brarelix.jalrovia.design.arch.viewmodel.ObservableUseCase
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.stores.model.Category
import com.brarelix.jalrovia.stores.model.Store
import com.brarelix.jalrovia.stores.model.StoreCategory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function3

class StoreListUseCase(private val repository: AccountRepository,
                       schedulers: SchedulerProvider
) : ObservableUseCase<StoreListUseCase.Input, List<Store>>(schedulers) {

    data class Input(val centerSlug: String,
                     val categoryId: String?)

    /**
     * Compares titles without regard to case; compareValues orders a null title before any
     * non-null one.
     */
    class StoreNameComparator : Comparator<Store> {
        override fun compare(store1: Store, store2: Store): Int {
            return compareValues(store1.title?.lowercase(), store2.title?.lowercase())
        }
    }

    override fun execute(params: Input): Observable<List<Store>> {
        return Observable
                .combineLatest(
                        repository.observeStores(params.centerSlug),
                        repository.observeStoreCategories(params.centerSlug),
                        repository.observeCategories(),
                        Function3 { stores: List<Store>,
                                    storeCategories: List<StoreCategory>,
                                    categories: List<Category> ->
                            filterAndSortStores(params.categoryId, stores, storeCategories, categories)
                        }
                )
    }

    fun filterAndSortStores(
        categoryId: String?,
        storeList: List<Store>,
        storeCategoryList: List<StoreCategory>,
        allCategories: List<Category>
    ): List<Store> {
        // A null or blank categoryId skips filtering and returns every store.
        val filteredStores: List<Store> = if (categoryId.isNullOrBlank()) {
            storeList
        } else {
            val relatedIds = mutableSetOf<String>()
            CategoryHierarchy.collectDescendantCategories(categoryId, allCategories, storeCategoryList, relatedIds)
            val relatedStoreCategories = CategoryHierarchy.collectStoreCategories(relatedIds, storeCategoryList)
            // Links whose storeId matches nothing in storeList are dropped. Because the links are
            // already one per store, no store appears twice. For example, links s1/a and s2/b with
            // only s1 loaded yield [s1].
            relatedStoreCategories.mapNotNull { category ->
                storeList.firstOrNull { it.id == category.storeId }
            }
        }
        return filteredStores.sortedWith(StoreNameComparator())
    }
}

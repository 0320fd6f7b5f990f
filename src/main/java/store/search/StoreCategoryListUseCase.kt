/*
 * Produces the category list for a centre's store filter from the latest categories and store
 * links. Each category's subtree is resolved and its distinct stores are counted. The category is
 * kept or dropped against a per-centre threshold read from feature config. The categories that
 * remain are sorted by title, with an All stores entry put first.
 */
package store.search

import app.api.AccountRepository
import app.featureconfig.FeatureManager
import app.featureconfig.getFeature
import com.brarelix.jalrovia.common.remoteconfig.CenterStoreCount
import com.brarelix.jalrovia.design.arch.viewmodel.ObservableUseCase
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.stores.model.Category
import com.brarelix.jalrovia.stores.model.StoreCategory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

class StoreCategoryListUseCase(private val repository: AccountRepository,
                               private val featureManager: FeatureManager,
                               schedulers: SchedulerProvider,
) : ObservableUseCase<String, List<Category>>(schedulers) {

    companion object

    /**
     * Compares raw titles, so ordering is case-sensitive, unlike the store list's comparator.
     */
    class CategoryComparator : Comparator<Category> {
        override fun compare(category1: Category, category2: Category): Int {
            return compareValues(category1.title, category2.title)
        }
    }

    /**
     * combineLatest waits for both streams to emit once, then rebuilds the list whenever either
     * emits.
     */
    override fun execute(params: String): Observable<List<Category>> {
        return Observable
                .combineLatest(
                        repository.observeCategories(),
                        repository.observeStoreCategories(params),
                        BiFunction { categories: List<Category>, storeCategories: List<StoreCategory> ->
                            buildSortedCategories(params, categories, storeCategories)
                        }
                )
    }

    private fun filterVisibleCategories(
            categories: List<Category>,
            storeCategories: List<StoreCategory>,
            minStoresCount: Int
    ): List<Category> {
        // mapNotNull returns the input instances, so clearing isHidden mutates the categories in
        // the passed list.
        return categories.mapNotNull { category ->
            val relatedIds = mutableSetOf<String>()
            CategoryHierarchy.collectDescendantCategories(category.id, categories, storeCategories, relatedIds)
            val storeCount = CategoryHierarchy.collectStoreCategories(relatedIds, storeCategories).size
            // With a threshold of 3, a top-level category with 1 store stays, while a child with 2
            // stores is dropped. A threshold of 0 keeps every category.
            when {
                storeCount >= minStoresCount -> category
                storeCount > 0 && category.parentId == null -> category
                else -> null
            }
        }.onEach { category ->
            category.isHidden = false
        }
    }

    private fun buildSortedCategories(
            centerSlug: String,
            categories: List<Category>,
            storeCategories: List<StoreCategory>
    ): List<Category> {
        val featureValue = featureManager.getFeature<CenterStoreCount>(Feature.CenterStoreHoistCount).value()
        // A null config value or a null count falls back to 0, which keeps every category.
        val minimumVisibleStores = featureValue?.getHoistCountForCenter(centerSlug) ?: 0
        val sortedCategories = filterVisibleCategories(categories, storeCategories, minimumVisibleStores)
            .sortedWith(CategoryComparator())
            .toMutableList()
        // The entry is inserted after sorting so that All stores stays first whatever the titles
        // are.
        sortedCategories.add(0, Category(
            id = "",
            title = "All stores",
            correlationId = null,
            parentId = null
        ))
        return sortedCategories
    }
}

/*
 * Both helpers work on flat lists: one follows parentId links downward, the other reduces matching
 * store links to one per store.
 */
package store.search

import com.brarelix.jalrovia.stores.model.Category
import com.brarelix.jalrovia.stores.model.StoreCategory

/**
 * Helpers for traversing category trees when filtering stores.
 * These assume categories are organized hierarchically (parent/child).
 */
object CategoryHierarchy {

    /**
     * For each id, appends the matching links, then keeps only the first entry per storeId, so the
     * size counts distinct stores. For example, ids {a, b} over [s1/a, s1/b, s2/b] leave [s1/a,
     * s2/b].
     */
    fun collectStoreCategories(categoryList: Set<String>,
                               stores: List<StoreCategory>): List<StoreCategory> {
        var selectedCategories: MutableList<StoreCategory> = mutableListOf()
        categoryList.forEach { id ->
            stores
                    .filter { it.retailCategoryId == id}
                    .let {
                        selectedCategories.addAll(it)
                        val distinctStores = mutableSetOf<String>()
                        selectedCategories = selectedCategories.filter({
                            distinctStores.add(it.storeId)
                        }).toMutableList()
                    }
        }
        return selectedCategories
    }

    /**
     * Works depth-first: adds the id to the caller's set, then recurses into each category whose
     * parentId matches it.
     */
    fun collectDescendantCategories(categoryId: String,
                                    allCategories: List<Category>,
                                    stores: List<StoreCategory>,
                                    list: MutableSet<String>) {
        list.add(categoryId)
        allCategories
                .filter { it.parentId == categoryId }
                .forEach { collectDescendantCategories(it.id, allCategories, stores, list)}
    }
}

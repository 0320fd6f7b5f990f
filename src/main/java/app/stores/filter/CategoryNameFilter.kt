package app.stores.filter

import com.brarelix.jalrovia.stores.model.Category

/**
 * Keeps the retail categories whose title contains the query, ignoring case and the query's outer
 * spaces.
 */
class CategoryNameFilter(query: String) : (Category) -> Boolean {

    private val query = query.trim()

    override fun invoke(category: Category): Boolean =
        category.title?.contains(query, ignoreCase = true) == true
}

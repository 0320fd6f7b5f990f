package app.stores.filter

import com.brarelix.jalrovia.stores.model.Store

/**
 * Keeps the stores whose title contains the query, ignoring case and the query's outer spaces.
 */
class StoreNameFilter(query: String) : (Store) -> Boolean {

    private val query = query.trim()

    override fun invoke(store: Store): Boolean =
        store.title?.contains(query, ignoreCase = true) == true
}

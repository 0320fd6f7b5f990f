package storesearch

import com.brarelix.jalrovia.stores.model.Category
import com.brarelix.jalrovia.stores.model.Store

/**
 * The stores and the retail categories of a centre that match a search query.
 */
data class StoresAndCategories(val stores: List<Store>, val categories: List<Category>)

package category.remote

import com.brarelix.jalrovia.contentclient.category.model.Category
import com.brarelix.jalrovia.contentclient.category.model.CenterStoreCategory
import io.reactivex.rxjava3.core.Observable

/**
 * Retail categories: all of them, or those of a centre's stores.
 */
interface CategoryRepository {

    fun fetchCategoriesForCenter(centerSlug: String): Observable<List<CenterStoreCategory>>

    fun fetchAllCategories(): Observable<List<Category>>
}

/*
 * Read access to a centre's stores as Observables, keyed by centre slug, with one store found by
 * its own slug and trading hours fetched by store id over an optional start and end date.
 */
package store.apollo

import com.brarelix.jalrovia.contentclient.store.model.Store
import com.brarelix.jalrovia.contentclient.store.model.StoreTradingHours
import io.reactivex.rxjava3.core.Observable
import java.util.Date

/**
 * Stores of a centre and their trading hours.
 */
interface StoreRepository {

    fun getStore(centerSlug: String, storeSlug: String): Observable<Store>

    fun getStores(centerSlug: String): Observable<List<Store>>

    fun getTradingHours(centerSlug: String, storeId: String, startDate: Date?, endDate: Date?): Observable<List<StoreTradingHours>>
}

/*
 * Fetches a center's stores and a store's trading hours through two GraphQL clients and maps each
 * response in the lambda passed to requestObservable. The list and single-store calls share
 * StoresQuery, filtered by center slug plus an optional store filter, and are read CacheFirst.
 * Trading hours use a separate client and NetworkFirst. Each Store combines its center's id, name
 * and slug with the store payload.
 */
package com.brarelix.jalrovia.contentclient.store

import apollo.ApolloRequester
import apollo.ApolloService
import apollo.requestObservable
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.brarelix.jalrovia.contentclient.store.model.Store
import com.brarelix.jalrovia.contentclient.store.model.StoreTradingHours
import content.StoresQuery
import hours.TradingHoursQuery
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import stores.StoreRepository

class StoreRepositoryImpl(
        private val apolloService: ApolloService,
        private val apolloRequester: ApolloRequester,
) : StoreRepository {

    override fun getStores(centerSlug: String): Observable<List<Store>> {
        return apolloRequester.requestObservable(
                apolloService.contentClient()
                        .D(StoresQuery("fields.slug=$centerSlug", searchInput = ""))
                        .fetchPolicy(FetchPolicy.CacheFirst)
        ) { response ->
                    val center = response.c?.centers()?.firstOrNull()
                    // Only the first matching center is used. If the center or its items are
                    // absent, the lambda returns null rather than an empty list.
                    center?.stores()?.items()?.map {
                        Store(center.id(), center.name(), center.slug(), it.store())
                    }
                }
    }

    /**
     * The store slug goes in as the searchInput filter. Only the first returned item is kept,
     * giving null when nothing matches, as the nullable return type allows.
     */
    override fun getStore(centerSlug: String, storeSlug: String): Observable<Store?> {
        return apolloRequester.requestObservable(
                apolloService.contentClient()
                        .D(StoresQuery("fields.slug=$centerSlug", searchInput = "fields.slug=$storeSlug"))
                        .fetchPolicy(FetchPolicy.CacheFirst)
        ) { response ->
                    val center = response.c?.centers()?.firstOrNull()
                    center?.stores()?.items()?.firstOrNull()?.let {
                        Store(center.id(), center.name(), center.slug(), it.store())
                    }
                }
    }

    /**
     * Optional.presentIfNotNull turns a null fromDate or toDate into Optional.Absent. A missing
     * bound is therefore left out of the query variables instead of being sent as null.
     */
    override fun getStoreTradingHours(centerSlug: String, storeId: String, fromDate: Date?, toDate: Date?): Observable<List<StoreTradingHours>> =
        apolloRequester.requestObservable(
            apolloService.tradingHoursClient()
                .D(TradingHoursQuery(centerSlug, storeId, Optional.presentIfNotNull(fromDate), Optional.presentIfNotNull(toDate)))
                // skip the server-side cache so the hours are always fresh
                .c("x-redis-cache", "no-cache")
                .fetchPolicy(FetchPolicy.NetworkFirst)
        ) { dataResponse ->
                dataResponse.c?.storeTradingHours()?.filterNotNull()?.map {
                    // filterNotNull drops null entries before mapping. Each remaining entry's
                    // fields map one-to-one by name.
                    StoreTradingHours(
                        storeName = it.storeName(),
                        storeNarrative = it.storeNarrative(),
                        storeLevel = it.storeLevel(),
                        tradingDate = it.tradingDate(),
                        tradingHoursTo = it.tradingHoursTo(),
                        tradingHours = it.tradingHours(),
                        tradingHoursFrom = it.tradingHoursFrom(),
                        tradingHoursNarrative = it.tradingHoursNarrative()
                    )
                }
            }
}

/*
 * Implements StoreRepository by running GraphQL queries on the Apollo clients held by
 * apolloService and passing each request, together with a mapping lambda, to
 * apolloRequester.queryObservable. The store lookups use the V1 client with cache-first fetching
 * and flatten the first returned centre and its stores into Store objects. Trading hours use the
 * V2 client with network-first fetching and an extra cache header.
 */
package store.apollo

import data.apollo.ApolloService
import data.apollo.ApolloThreading
import data.apollo.queryObservable
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.brarelix.jalrovia.contentclient.store.model.Store
import com.brarelix.jalrovia.contentclient.store.model.StoreTradingHours
import app.graphql.StoresForCentreQuery
import app.graphql2.GetTradingHoursForStoreQuery
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class ApolloStoreRepository(
    private val apolloService: ApolloService,
    private val apolloRequester: ApolloThreading
): StoreRepository {

    /**
     * Both filters are built as "fields.slug=" plus the slug, so centre "abc" and store "xyz" give
     * "fields.slug=abc" and "fields.slug=xyz". CacheFirst serves a cached normalized response when
     * one exists and only goes to the network otherwise.
     */
    override fun getStore(centerSlug: String, storeSlug: String): Observable<Store> =
        apolloRequester.queryObservable(
            apolloService.anonymousV1Client.query(StoresForCentreQuery("fields.slug=" + centerSlug, "fields.slug=" + storeSlug))
                .fetchPolicy(FetchPolicy.CacheFirst)
        ) { it.toStore() }

    /**
     * Runs the same query as getStore but with an empty second filter, and toStores then maps
     * every store under the first centre instead of only the first store.
     */
    override fun getStores(centerSlug: String): Observable<List<Store>> =
        apolloRequester.queryObservable(
            apolloService.anonymousV1Client.query(StoresForCentreQuery("fields.slug=" + centerSlug, ""))
                .fetchPolicy(FetchPolicy.CacheFirst)
        ) { it.toStores() }

    /**
     * A null start or end date becomes Optional.Absent, so that variable is left out of the
     * request rather than sent as null. The x-redis-cache header and NetworkFirst both make the
     * network the first source, and the normalized cache is used only when the network fails.
     */
    override fun getTradingHours(centerSlug: String, storeId: String, startDate: Date?, endDate: Date?): Observable<List<StoreTradingHours>> =
        apolloRequester.queryObservable(
            apolloService.anonymousV2Client.query(
                GetTradingHoursForStoreQuery(
                    centerSlug,
                    storeId,
                    Optional.presentIfNotNull(startDate),
                    Optional.presentIfNotNull(endDate)
                )
            )
                .addHttpHeader("x-redis-cache", "no-cache")
                .fetchPolicy(FetchPolicy.NetworkFirst)
        ) { it.toTradingHours() }

    /**
     * Returns null when data, the centres list, its first centre, the backrefs or the first store
     * is missing. Only the first centre and its first store are used, and the centre's title, time
     * zone and country are copied onto the Store.
     */
    private fun ApolloResponse<StoresForCentreQuery.Data>.toStore(): Store? = data
        ?.centres
        ?.firstOrNull()
        ?.let { centre ->
            centre
                .backrefs?.storesViaCentre?.firstOrNull()
                ?.let { store ->
                    Store(
                        centre.title,
                        centre.timeZone,
                        centre.country,
                        store.storeFragment
                    )
                }
        }

    /**
     * filterNotNull drops null entries, so the result can be shorter than the server's list. Each
     * remaining entry is copied field by field, and the result is null only when data or
     * tradingHours is null.
     */
    private fun ApolloResponse<GetTradingHoursForStoreQuery.Data>.toTradingHours(): List<StoreTradingHours>? = data
        ?.tradingHours?.filterNotNull()
        ?.map { tradingHours ->
            StoreTradingHours(
                date = tradingHours.date,
                dayOfTheWeek = tradingHours.dayOfTheWeek,
                hourType = tradingHours.hourType,
                hourStatus = tradingHours.hourStatus,
                openingTime = tradingHours.openingTime,
                closingTime = tradingHours.closingTime,
                description = tradingHours.description,
                isClosed = tradingHours.isClosed
            )
        }

    /**
     * Unlike toStore, this maps every store under the first centre and pairs each one with the
     * same centre title, time zone and country. An empty storesViaCentre gives an empty list,
     * while a missing data, centre or backrefs gives null.
     */
    private fun ApolloResponse<StoresForCentreQuery.Data>.toStores(): List<Store>? = data
        ?.centres
        ?.firstOrNull()
        ?.let { centre ->
            centre.backrefs?.storesViaCentre
                ?.map { backRefs ->
                    Store(
                        centre.title,
                        centre.timeZone,
                        centre.country,
                        backRefs.storeFragment
                    )
                }
        }

}

/*
 * Fetches news, event and offer details and a tailored feed over GraphQL, mapping each response to
 * domain models. The three detail lookups share one shape: plain client, a no-cache header,
 * network-first policy, and a mapper that wraps the first item's body together with the caller's
 * slug. The tailored feed instead uses the cached client and turns each feed entry into either a
 * FeaturedCollection or a parsed item.
 */
package com.brarelix.jalrovia.contentclient.velronor

import graphql.EventDetailQuery
import graphql.NewsDetailQuery
import graphql.OfferDetailQuery
import graphql.TailoredTodayQuery
import apollo.ApolloRequester
import apollo.ApolloService
import apollo.requestObservable
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.brarelix.jalrovia.contentclient.velronor.model.FeaturedCollection
import com.brarelix.jalrovia.contentclient.velronor.model.VelroNorDetail
import com.brarelix.jalrovia.contentclient.velronor.model.VelroNorItem
import io.reactivex.rxjava3.core.Observable

internal class VelroNorRepositoryImpl(
    private val apolloService: ApolloService,
    private val apolloRequester: ApolloRequester
) : VelroNorRepository {

    /**
     * The mapper returns null when no item comes back or the first item has no detail body, so
     * callers get a null value rather than an error.
     */
    override fun getNewsDetail(newsId: String, slug: String): Observable<VelroNorDetail.News?> {
        val call = apolloService
            .client()
            .query(NewsDetailQuery(slug, newsId))
            .addHttpHeader("x-redis-cache", "no-cache")
            .fetchPolicy(FetchPolicy.NetworkFirst)

        return apolloRequester.requestObservable(call) {
            it.data?.content?.items?.firstOrNull()?.let { item ->
                item.detail?.body?.let { body ->
                    VelroNorDetail.News(
                        id = item.id,
                        body = body,
                        slug = slug
                    )
                }
            }
        }
    }

    /**
     * Same flow as getNewsDetail: the result's slug is the argument passed in, not a value read
     * from the response.
     */
    override fun getEventDetail(eventId: String, slug: String): Observable<VelroNorDetail.Event?> {
        val call = apolloService
            .client()
            .query(EventDetailQuery(slug, eventId))
            .addHttpHeader("x-redis-cache", "no-cache")
            .fetchPolicy(FetchPolicy.NetworkFirst)

        return apolloRequester.requestObservable(call) {
            it.data?.content?.items?.firstOrNull()?.let { item ->
                item.detail?.body?.let { body ->
                    VelroNorDetail.Event(
                        id = item.id,
                        body = body,
                        slug = slug
                    )
                }
            }
        }
    }

    /**
     * A null date reaches the query as the text "null" through toString(), so the query always
     * receives a string.
     */
    override fun getTailoredToday(slug: String, date: String?): Observable<List<Any>> {
        // Unlike the detail lookups, this uses cachedClient() and sends no header. Only the first
        // content item's feed is read. Each entry becomes a FeaturedCollection when it has one,
        // otherwise the result of VelroNorItem.parse on its json, and null results are dropped. A
        // missing feed anywhere along the chain yields an empty list.
        return apolloRequester.requestObservable(
            apolloService
                .cachedClient()
                .query(
                    TailoredTodayQuery(
                        slug = slug,
                        date = date.toString()
                    )
                )
                .fetchPolicy(FetchPolicy.NetworkFirst)
        ) { response ->
            response
                .data
                ?.content
                ?.items
                ?.firstOrNull()
                ?.feed
                ?.items
                ?.mapNotNull { item ->
                    item?.featuredCollection
                        ?.let { FeaturedCollection(it) }
                        ?: item?.item
                            ?.let { VelroNorItem.parse(it.json) }
                }
                ?: emptyList()
        }
    }

    /**
     * Offer counterpart of getNewsDetail: if several items come back, only the first is mapped.
     */
    override fun getOfferDetail(offerId: String, slug: String): Observable<VelroNorDetail.Offer?> {
        val call = apolloService
            .client()
            .query(OfferDetailQuery(slug, offerId))
            .addHttpHeader("x-redis-cache", "no-cache")
            .fetchPolicy(FetchPolicy.NetworkFirst)

        return apolloRequester.requestObservable(call) {
            it.data?.content?.items?.firstOrNull()?.let { item ->
                item.detail?.body?.let { body ->
                    VelroNorDetail.Offer(
                        id = item.id,
                        body = body,
                        slug = slug
                    )
                }
            }
        }
    }
}

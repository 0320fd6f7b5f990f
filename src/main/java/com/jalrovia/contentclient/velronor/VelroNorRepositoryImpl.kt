/*
 * Loads a centre's today feed and its news, event and offer details from the GraphQL content API
 * and maps the responses into VelroNorItem and VelroNorDetail models. The feed query goes through
 * the authenticated client. The three detail queries use the anonymous V2 client and send a header
 * that skips the backend cache. Every query prefers the network, and each one hands its call and a
 * mapping lambda to ApolloRequester.execute, which produces the returned Observable.
 */
package com.jalrovia.contentclient.velronor

import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.apollographql.apollo.request.RequestHeaders
import com.jalrovia.contentclient.api.ApolloRequester
import com.jalrovia.contentclient.api.ApolloService
import com.jalrovia.contentclient.api.execute
import com.jalrovia.contentclient.velronor.model.VelroNorDetail
import com.jalrovia.contentclient.velronor.model.VelroNorItem
import io.reactivex.Observable
import v2.com.jalrovia.contentclient.graphql.EventDetailQuery
import v2.com.jalrovia.contentclient.graphql.NewsDetailQuery
import v2.com.jalrovia.contentclient.graphql.OfferDetailQuery
import v2.com.jalrovia.contentclient.graphql.TodayQuery

class VelroNorRepositoryImpl(
    private val apolloService: ApolloService,
    private val apolloRequester: ApolloRequester
) : VelroNorRepository {

    // Asks the backend to bypass its Redis cache for this request.
    private fun noCacheHeaders(): RequestHeaders {
        val builder = RequestHeaders.Builder()
        builder.addHeader("x-redis-cache", "no-cache")
        return builder.build()
    }

    /**
     * Looks up the centre by slug and reads only the first matching centre's today items.
     */
    override fun getTailoredToday(slug: String): Observable<List<VelroNorItem>> {
        val call = apolloService.authenticatedClient()
            .query(TodayQuery(slug))
            .toBuilder()
            .responseFetcher(ApolloResponseFetchers.NETWORK_FIRST)
            .build()

        return apolloRequester.execute(call) { response ->
            response.data()?.cfCenterCollection?.items?.firstOrNull()?.todayItemCollection?.items
                ?.mapNotNull {
                    // Items that are not CFEntryTodayItem wrappers, or whose entry is null, become
                    // null here and are dropped by mapNotNull.
                    it?.asCFEntryTodayItem?.entry?.let {
                        // The typed views are checked in a fixed order: Event, Offer, News, Store.
                        // Any other entry type maps to null and is dropped, so a feed of [Event,
                        // unknown, Store] becomes [Event, Store].
                        when {
                            it.asCFEvent != null -> VelroNorItem.Event(it.asCFEvent.fragments.eventArticleSummaryFragment)
                            it.asCFOffer != null -> VelroNorItem.Offer(it.asCFOffer.fragments.offerArticleSummaryFragment)
                            it.asCFNews != null -> VelroNorItem.News(it.asCFNews.fragments.newsArticleSummaryFragment)
                            it.asCFStore != null -> VelroNorItem.Store(it.asCFStore.fragments.storeArticleSummaryFragment)
                            else -> null
                        }
                    }
                }
                ?: emptyList()
        }
    }

    override fun getNewsDetail(newsId: String, slug: String): Observable<VelroNorDetail.News> {
        // The id selects the article and the slug selects the centre. The no-cache header asks for
        // fresh content from the backend.
        val call = apolloService.anonymousV2Client()
            .query(NewsDetailQuery(slug, newsId))
            .toBuilder()
            .requestHeaders(noCacheHeaders())
            .responseFetcher(ApolloResponseFetchers.NETWORK_FIRST)
            .build()
        return apolloRequester.execute(call) {
            // The slug is passed into the model, so each detail keeps the centre it was fetched
            // for. A missing centre or article makes the result null.
            it.data()?.cfCentreCollection?.items?.firstOrNull()
                ?.news?.fragments?.newsArticleDetailFragment
                ?.let { detail -> VelroNorDetail.News(detail, slug) }
        }
    }

    override fun getEventDetail(eventId: String, slug: String): Observable<VelroNorDetail.Event> {
        val call = apolloService.anonymousV2Client()
            .query(EventDetailQuery(slug, eventId))
            .toBuilder()
            .requestHeaders(noCacheHeaders())
            .responseFetcher(ApolloResponseFetchers.NETWORK_FIRST)
            .build()
        return apolloRequester.execute(call) {
            // This follows the same path as the news detail, but reads the event fragment.
            it.data()?.cfCentreCollection?.items?.firstOrNull()
                ?.event?.fragments?.eventArticleDetailFragment
                ?.let { detail -> VelroNorDetail.Event(detail, slug) }
        }
    }

    override fun getOfferDetail(offerId: String, slug: String): Observable<VelroNorDetail.Offer> {
        val call = apolloService.anonymousV2Client()
            .query(OfferDetailQuery(slug, offerId))
            .toBuilder()
            .requestHeaders(noCacheHeaders())
            .responseFetcher(ApolloResponseFetchers.NETWORK_FIRST)
            .build()
        return apolloRequester.execute(call) {
            // This follows the same path as the news detail, but reads the offer fragment.
            it.data()?.cfCentreCollection?.items?.firstOrNull()
                ?.offer?.fragments?.offerArticleDetailFragment
                ?.let { detail -> VelroNorDetail.Offer(detail, slug) }
        }
    }
}

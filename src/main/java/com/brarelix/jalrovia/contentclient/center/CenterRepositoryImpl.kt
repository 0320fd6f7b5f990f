package com.brarelix.jalrovia.contentclient.center

import apollo.ApolloRequester
import apollo.ApolloService
import apollo.requestObservable
import centers.CenterRepository
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.brarelix.jalrovia.contentclient.center.model.Center
import content.CenterQuery
import io.reactivex.rxjava3.core.Observable

class CenterRepositoryImpl(
        private val apolloService: ApolloService,
        private val apolloRequester: ApolloRequester,
) : CenterRepository {

    /**
     * Lists only centers whose status field is Open, served from the cache when present. A missing
     * centers field gives an empty list.
     */
    override fun getCenters(): Observable<List<Center>> {
        return apolloRequester.requestObservable(
                apolloService.contentClient()
                        .D(CenterQuery("fields.status=Open"))
                        .fetchPolicy(FetchPolicy.CacheFirst)
        ) { response ->
                    response.c?.centers()?.map {
                        Center(
                                it.fragments().centerFragment(),
                                it.slug()
                        )
                    }.orEmpty()
                }
    }

    /**
     * Uses NetworkFirst, unlike the list, so a single center is read from the network and falls
     * back to the cache only when the request fails. Only the first match is kept, and null is
     * emitted when no center has the slug.
     */
    override fun getCenter(slug: String): Observable<Center?> {
        return apolloRequester.requestObservable(
                apolloService.contentClient()
                        .D(CenterQuery("fields.slug=$slug"))
                        .fetchPolicy(FetchPolicy.NetworkFirst)
        ) { response ->
                    response.c?.centers()?.firstOrNull()?.let {
                        Center(
                                it.fragments().centerFragment(),
                                it.slug()
                        )
                    }
                }
    }
}

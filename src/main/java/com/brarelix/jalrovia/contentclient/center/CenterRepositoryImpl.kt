package com.brarelix.jalrovia.contentclient.center

import app.content.repository.ContentRepository
import app.graphql.CentresQuery
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.brarelix.jalrovia.contentclient.center.model.Center
import data.apollo.ApolloService
import data.apollo.ApolloThreading
import data.apollo.queryObservable
import io.reactivex.rxjava3.core.Observable

class CenterRepositoryImpl(
        private val apolloService: ApolloService,
        private val apolloRequester: ApolloThreading,
) : ContentRepository {

    /**
     * Lists only centers whose status field is Open, served from the cache when present. A missing
     * centers field gives an empty list.
     */
    override fun observeAll(): Observable<List<Center>> {
        return apolloRequester.queryObservable(
                apolloService.anonymousV1Client
                        .query(CentresQuery("fields.status=Open"))
                        .fetchPolicy(FetchPolicy.CacheFirst)
        ) { response ->
                    response.data?.centres?.map {
                        Center(
                                it.sys.sysFragment,
                                it.centreFragment
                        )
                    }.orEmpty()
                }
    }

    /**
     * Uses NetworkFirst, unlike the list, so a single center is read from the network and falls
     * back to the cache only when the request fails. Only the first match is kept, and the stream
     * fails when no center has the slug.
     */
    override fun observeById(id: String): Observable<Center> {
        return apolloRequester.queryObservable(
                apolloService.anonymousV1Client
                        .query(CentresQuery("fields.slug=$id"))
                        .fetchPolicy(FetchPolicy.NetworkFirst)
        ) { response ->
                    response.data?.centres?.firstOrNull()?.let {
                        Center(
                                it.sys.sysFragment,
                                it.centreFragment
                        )
                    } ?: throw NoSuchElementException("center not found: $id")
                }
    }
}

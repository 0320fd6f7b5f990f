/*
 * Looks up the latest terms version for the stored region by running a GraphQL query network-first
 * through the requester. It fails at once when no region has been stored.
 */
package com.brarelix.jalrovia.contentclient.terms

import graphql.LatestTermsVersionQuery
import regionselection.RegionSelectionManager
import apollo.ApolloRequester
import apollo.requestObservable
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import domain.TermsRepository
import apolloclient.ApolloClient
import io.reactivex.rxjava3.core.Observable

internal class TermsRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val apolloRequester: ApolloRequester,
    private val regionSelectionManager: RegionSelectionManager,
) : TermsRepository {

    override fun getLatestTermsVersion(): Observable<Int?> {
        return if (regionSelectionManager.isRegionStored) {
            val region = regionSelectionManager.region
            val apolloCall = apolloClient.query(LatestTermsVersionQuery(region.regionId))
            apolloRequester.requestObservable(
                apolloCall.fetchPolicy(FetchPolicy.NetworkFirst)
            ) {
                // Only the first terms item counts, so an empty list or any missing field along
                // the chain gives a null version rather than an error.
                it.data?.terms?.items?.firstOrNull()?.version
            }
        } else {
            // Checking isRegionStored first means region is never read when none exists, and the
            // failure comes out as an error emission rather than a thrown exception.
            Observable.error(Throwable("No region stored"))
        }
    }
}

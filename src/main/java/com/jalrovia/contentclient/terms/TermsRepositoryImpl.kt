/*
 * Fetches the latest terms-and-conditions version for the stored region from the GraphQL content
 * API and emits it as an Observable, or emits an error when no region has been chosen yet.
 */
package com.jalrovia.contentclient.terms

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.jalrovia.common.network.RegionSelectionManager
import com.jalrovia.contentclient.api.ApolloRequester
import com.jalrovia.contentclient.api.execute
import io.reactivex.Observable
import v2.com.jalrovia.contentclient.graphql.LatestTermsVersionQuery

class TermsRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val apolloRequester: ApolloRequester,
    private val regionSelectionManager: RegionSelectionManager
) : TermsRepository {
    override fun getLatestTermsVersion(): Observable<Int> {
        return if (regionSelectionManager.hasRegion()) {
            val region = regionSelectionManager.getRegion()
            val call = apolloClient
                .query(LatestTermsVersionQuery(region.name))
                .toBuilder()
                .responseFetcher(ApolloResponseFetchers.NETWORK_FIRST)
                .build()
            // Only the first homepage item is read, and a missing collection, an empty item list
            // or an absent field makes the mapper yield null.
            return apolloRequester.execute(call) { it.data()?.cfNationalHomepageCollection?.items?.firstOrNull()?.termsAndConditionsVersion }
        } else {
            Observable.error(Throwable("No region stored"))
        }
    }
}

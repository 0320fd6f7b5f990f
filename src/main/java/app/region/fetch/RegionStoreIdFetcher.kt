/*
 * Emits the latest terms-and-conditions version for the stored region. It runs the versions query
 * by region name through the Rx wrapper, or fails immediately when no region is stored.
 */
package app.region.fetch

import app.environment.RegionSelectionManager
import app.graphql2.LatestTermsVersionQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import data.apollo.ApolloThreading
import data.apollo.queryObservable
import io.reactivex.rxjava3.core.Observable

class RegionStoreIdFetcher(
    private val apolloClient: ApolloClient,
    private val apolloRequester: ApolloThreading,
    private val regionSelectionManager: RegionSelectionManager
) : ObservableProvider {

    override fun observe(): Observable<Int> {
        return if (regionSelectionManager.hasRegion()) {
            val region = regionSelectionManager.getRegion()
            // NetworkFirst tries the server before the normalized cache, so a fresh version is
            // preferred and cached data serves as the fallback.
            apolloRequester.queryObservable(
                apolloClient.query(LatestTermsVersionQuery(region.name))
                    .fetchPolicy(FetchPolicy.NetworkFirst)
            ) { response ->
                extractTermsVersion(response)
            }
        } else {
            // The explicit return exits observe directly with an error stream, so subscribers see
            // onError instead of an empty stream.
            return Observable.error(Throwable("No region stored"))
        }
    }

    /**
     * Takes only the first item's version. Null data, a null collection, empty items, or a null
     * version all yield null.
     */
    private fun extractTermsVersion(response: ApolloResponse<LatestTermsVersionQuery.LatestTermsVersionData>): Int? {
        return response
            .data
            ?.collection
            ?.items
            ?.firstOrNull()
            ?.termsAndConditionsVersion
    }
}

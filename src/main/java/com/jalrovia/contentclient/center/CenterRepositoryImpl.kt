/*
 * Loads centres through the anonymous v1 Apollo client and maps the response into a list of Center
 * objects. The query carries a status filter of Open. The request and a mapping lambda are handed
 * to observeQuery with the supplied requester, which produces the returned stream.
 */
package com.jalrovia.contentclient.center

import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.jalrovia.contentclient.api.ApolloRequester
import com.jalrovia.contentclient.api.ApolloService
import com.jalrovia.contentclient.api.observeQuery
import com.jalrovia.contentclient.center.model.Center
import io.reactivex.l
import v1.com.jalrovia.contentclient.graphql.CentresQuery

class CenterRepositoryImpl constructor(
    private val apolloService: ApolloService,
    private val apolloRequester: ApolloRequester
) : CenterRepository {
    override fun getCenters(): l<List<Center>> {
        val query = CentresQuery("fields.status=Open")
        // CACHE_FIRST answers from the Apollo normalized cache when it holds the result and only
        // goes to the network otherwise.
        val request = apolloService.anonymousV1Client.query(query).toBuilder()
            .responseFetcher(ApolloResponseFetchers.CACHE_FIRST).build()
        return observeQuery(apolloRequester, request) {
            // When data or centres is null, the mapper returns an empty list rather than null.
            it.data?.centres?.mapNotNull { centre ->
                val sys = (centre.sys)
                // Centres without a sys fragment are skipped
                sys.fragments.sysFragment?.let { sysFragment ->
                    centre.fragments.centreFragment.let { centreFragment ->
                        Center(
                            sysFragment,
                            centreFragment
                        )
                    }
                }
            } ?: emptyList()
        }
    }
}

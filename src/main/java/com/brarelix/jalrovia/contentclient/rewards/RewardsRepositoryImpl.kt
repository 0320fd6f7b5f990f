/*
 * Fetches direct rewards data through an authenticated GraphQL client, always bypassing the
 * normalized cache, and returns the outcome as a Kotlin Result. fetchRewards delegates to a
 * generic helper that runs the query and turns Apollo exceptions into failures.
 */
package com.brarelix.jalrovia.contentclient.rewards

import data.apollo.ApolloService
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.exception.ApolloException
import app.graphql2.DirectRewardsQuery

class RewardsRepositoryImpl (
    private val apolloService: ApolloService
    ): RewardsApi {

    override suspend fun fetchRewards(): Result<DirectRewardsQuery.Data> {
        return processQuery(DirectRewardsQuery())
    }

    private suspend fun <D : Query.Data> processQuery(query: Query<D>): Result<D> {
        return try {
            // Only ApolloException is caught, so any other throwable, including coroutine
            // cancellation, propagates to the caller.
            val apolloResponse: ApolloResponse<D> = apolloService.authenticatedV2Client.query(query).fetchPolicy(FetchPolicy.NetworkOnly).execute()
            Result.success(apolloResponse.dataAssertNoErrors)
        } catch (apolloException: ApolloException) {
            Result.failure(apolloException)
        }
    }
}

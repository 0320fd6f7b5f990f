/*
 * Wraps the loyalty-card GraphQL operations behind PrideRelApi. Each method sends one query or
 * mutation through the authenticated V2 Apollo client with a NetworkFirst fetch policy and turns
 * the answer into a Result. Reads return the user's memberships or the programs offered by
 * retailers; writes add, update or remove a membership, or count its views. An ApolloException
 * thrown while executing the call or by dataAssertNoErrors becomes Result.failure, so callers
 * inspect the Result instead of catching. The methods share no state besides the injected service,
 * so they can be called in any order.
 */
package com.brarelix.jalrovia.contentclient.priderel

import data.apollo.ApolloService
import app.graphql.types.IncrementLoyaltyProgramMembershipViewCountInput
import app.graphql.types.RemoveLoyaltyProgramMembershipInput
import app.graphql2.AddLoyaltyProgramMembershipMutation
import app.graphql2.IncrementLoyaltyProgramMembershipViewCountMutation
import app.graphql2.LoyaltyProgramMembershipCollectionQuery
import app.graphql2.RemoveLoyaltyProgramMembershipMutation
import app.graphql2.RetailerCollectionQuery
import app.graphql2.UpdateLoyaltyProgramMembershipMutation
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.exception.ApolloException
import com.brarelix.jalrovia.contentclient.priderel.model.AddLoyaltyCardInput
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgram
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgramMembership
import com.brarelix.jalrovia.contentclient.priderel.model.UpdateLoyaltyCardInput

/**
 * Holds only the ApolloService, and each call reads authenticatedV2Client from it at the moment
 * the call runs.
 */
class PrideRelWalletRepositoryImpl(
    private val apolloService: ApolloService,
) : PrideRelApi {

    /**
     * The Unit parameter is unused here; the PrideRelApi signature fixes it.
     */
    override suspend fun fetchPrideRel(unit: Unit): Result<List<LoyaltyProgramMembership>> =
        try {
            val response =
                apolloService.authenticatedV2Client.query(LoyaltyProgramMembershipCollectionQuery())
                    .fetchPolicy(FetchPolicy.NetworkFirst).execute()
            // A missing user or a missing membership list yields an empty success. Null entries
            // are dropped before each one is wrapped in LoyaltyProgramMembership.
            Result.success((response.dataAssertNoErrors.currentUser?.loyaltyProgramMemberships ?: emptyList()).filterNotNull().map { item -> LoyaltyProgramMembership(item) })
        } catch (e: ApolloException) {
            // failed to fetch
            Result.failure(e)
        }

    override suspend fun refreshPrideRel(unit: Unit): Result<List<LoyaltyProgram>> =
        try {
            val response =
                apolloService.authenticatedV2Client.query(RetailerCollectionQuery())
                    .fetchPolicy(FetchPolicy.NetworkFirst).execute()

            Result.success(
                (response.dataAssertNoErrors.cfRetailerCollection?.items  ?: emptyList())
                    .fold(mutableListOf<RetailerCollectionQuery.Item1?>(), { acc, item ->
                        acc.addAll(item?.loyaltyProgramsCollection?.items ?: emptyList())
                        acc
                    })
                    .filterNotNull()
                    .map { item -> LoyaltyProgram(item) }
                    .distinctBy { program ->
                        program.id
                    }
            )
        } catch (e: ApolloException) {
            // failed to fetch
            Result.failure(e)
        }

    /**
     * Sends only the membership id, and the Result carries the generated removal result as it is,
     * without mapping it to an app model.
     */
    override suspend fun removeLoyaltyCard(id: String): Result<RemoveLoyaltyProgramMembershipMutation.RemoveLoyaltyProgramMembershipResult> =
        try {
            val response =
                apolloService.authenticatedV2Client.mutation(RemoveLoyaltyProgramMembershipMutation(input = RemoveLoyaltyProgramMembershipInput(id = id)))
                    .fetchPolicy(FetchPolicy.NetworkFirst).execute()
            // The answer names the removed membership and its owner.
            Result.success(
                response.dataAssertNoErrors.removeLoyaltyProgramMembership
            )
        } catch (e: ApolloException) {
            // failed to fetch
            Result.failure(e)
        }

    /**
     * Builds the mutation input from the model's addLoyaltyProgramMembershipInput and wraps the
     * returned membership in the app model.
     */
    override suspend fun addLoyaltyCard(input: AddLoyaltyCardInput): Result<LoyaltyProgramMembership> =
        try {
            val response =
                apolloService.authenticatedV2Client.mutation(AddLoyaltyProgramMembershipMutation(input = input.addLoyaltyProgramMembershipInput))
                    .fetchPolicy(FetchPolicy.NetworkFirst).execute()
            Result.success(
                LoyaltyProgramMembership(response.dataAssertNoErrors.addLoyaltyProgramMembership)
            )
        } catch (e: ApolloException) {
            // failed to fetch
            Result.failure(e)
        }


    override suspend fun incrementLoyaltyCardViewCount(id: String): Result<Int> =
        try {
            val response =
                apolloService.authenticatedV2Client.mutation(IncrementLoyaltyProgramMembershipViewCountMutation(input = IncrementLoyaltyProgramMembershipViewCountInput(id = id)))
                    .fetchPolicy(FetchPolicy.NetworkFirst).execute()
            // A null increment result is reported as a success with 0 views rather than as a
            // failure, so a 0 can also mean the server returned nothing.
            Result.success(
                response.dataAssertNoErrors.incrementLoyaltyProgramMembershipViewCount?.numberOfViews ?: 0
            )
        } catch (e: ApolloException) {
            // failed to fetch
            Result.failure(e)
        }

    /**
     * Sends the model's getUpdateLoyaltyProgramMembershipInput() as the mutation input and returns
     * the updated membership as the app model.
     */
    override suspend fun updateLoyaltyCard(input: UpdateLoyaltyCardInput): Result<LoyaltyProgramMembership> =
        try {
            val response =
                apolloService.authenticatedV2Client.mutation(UpdateLoyaltyProgramMembershipMutation(input = input.getUpdateLoyaltyProgramMembershipInput()))
                    .fetchPolicy(FetchPolicy.NetworkFirst).execute()
            Result.success(
                LoyaltyProgramMembership(response.dataAssertNoErrors.updateLoyaltyProgramMembership!!)
            )
        } catch (e: ApolloException) {
            // failed to fetch
            Result.failure(e)
        }

}

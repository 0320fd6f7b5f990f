/*
 * Implements the promotion operations over the Apollo clients held by ApolloService: every
 * mutation uses the authenticated V2 client, and the detail lookup uses the anonymous one. The
 * suspend methods execute directly with NetworkOnly and turn ApolloException into Result.failure,
 * so any other exception still propagates. The Observable methods pass the built call to
 * queryObservable on ApolloThreading, with a lambda that picks the wanted field out of the
 * response data.
 */
package com.brarelix.jalrovia.contentclient.promos

import app.graphql.types.ClaimPartnerCouponCodeInput
import app.graphql.types.ClaimPromotionRewardInput
import app.graphql.types.EnterCompetitionInput
import app.graphql.types.EnterInstantDrawInput
import app.graphql.types.QuestionInput
import app.graphql2.ClaimPartnerCouponCodeMutation
import app.graphql2.ClaimPromotionRewardMutation
import app.graphql2.EnterCompetitionMutation
import app.graphql2.EnterInstantDrawMutation
import app.graphql2.EntryDetailQuery
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.exception.ApolloException
import com.brarelix.jalrovia.contentclient.velronor.model.VelroNorItem
import data.apollo.ApolloService
import data.apollo.ApolloThreading
import data.apollo.queryObservable
import io.reactivex.rxjava3.core.Observable

class PromosRepositoryImpl(
    private val apolloService: ApolloService,
    private val apolloRequester: ApolloThreading
) : PromosRepository {

    override suspend fun claimPartnerCouponCode(
        offerId: String,
        centerSlug: String?,
        idempotencyKey: String?
    ): Result<PromosRepository.ClaimStatus> {
        return try {
            // presentIfNotNull leaves a null center slug or idempotency key absent from the input
            // instead of sending it as an explicit null.
            val response = apolloService.authenticatedV2Client.mutation(
                ClaimPartnerCouponCodeMutation(
                    ClaimPartnerCouponCodeInput(
                        offerId,
                        Optional.presentIfNotNull(centerSlug),
                        Optional.presentIfNotNull(idempotencyKey)
                    )
                )
            )
                .fetchPolicy(FetchPolicy.NetworkOnly)
                .execute()
            val coupon =
                response.data?.claimPartnerCouponCode?.onClaimPartnerCouponCodeSuccess?.coupon
            val failure =
                response.data?.claimPartnerCouponCode?.onClaimPartnerCouponCodeFailure

            // The success fragment is checked first, so a coupon wins if both fragments are
            // present. A response with no data, or with neither fragment, becomes Result.failure.
            // A denial is still Result.success, carrying the reason enum's name as a string.
            when {
                coupon != null -> Result.success(PromosRepository.ClaimStatus.Success(coupon))
                failure != null -> Result.success(
                    PromosRepository.ClaimStatus.Denied(
                        failure.reason.name,
                        failure.message
                    )
                )
                else -> Result.failure(Exception("Oops"))
            }
        } catch (e: ApolloException) {
            Result.failure(e)
        }
    }

    override fun enterCompetition(
        offerId: String,
        centerSlug: String,
        questionsAndAnswers: Map<String, String>
    ): Observable<EnterCompetitionMutation.EnterCompetition> {
        // Each map entry becomes one QuestionInput, in the map's iteration order; for example
        // mapOf("q1" to "a3") gives [QuestionInput("q1", "a3")]. The list is always sent as
        // present, so an empty map sends an empty list rather than omitting the field.
        val questions = questionsAndAnswers.toList()
            .map { (questionId, answerId) ->
                QuestionInput(questionId, answerId)
            }.let { Optional.Present(it) }
        return EnterCompetitionMutation(EnterCompetitionInput(offerId, centerSlug, questions))
            .let { apolloService.authenticatedV2Client.mutation(it) }
            .let { call -> apolloRequester.queryObservable(call) { it.data?.enterCompetition } }
    }


    override suspend fun enterInstantDraw(
        offerId: String,
        centerSlug: String
    ): Result<EnterInstantDrawMutation.Data> {
        val mutation = EnterInstantDrawInput(offerId, centerSlug).let { EnterInstantDrawMutation(it) }
        return try {
            val response = apolloService.authenticatedV2Client.mutation(mutation)
                .fetchPolicy(FetchPolicy.NetworkOnly)
                .execute()
            // dataAssertNoErrors makes a response with errors or without data throw instead of
            // succeeding with null.
            Result.success(response.dataAssertNoErrors)
        } catch (e: ApolloException) {
            Result.failure(e)
        }

    }

    override fun fetchDetailsById(id: String): Observable<VelroNorItem> {
        // Reads through the anonymous client with an extra no-cache request header under
        // NetworkFirst, so a cached response is used only when the network request fails.
        return EntryDetailQuery(id)
            .let { apolloService.anonymousV2Client.query(it) }
            .addHttpHeader("x-redis-cache", "no-cache")
            .fetchPolicy(FetchPolicy.NetworkFirst)
            .let { call ->
                apolloRequester.queryObservable(call) {
                    // Only the first item is used, and its fragments are tried in the order offer,
                    // event, news. An item with both an offer and an event fragment becomes
                    // VelroNorItem.Offer; an empty collection, or an item with none of the three,
                    // yields null.
                    val response = it.data?.cfEntryCollection?.items?.firstOrNull()
                    response?.offerArticleSummaryFragment?.let { VelroNorItem.Offer(it) }
                        ?: response?.eventArticleSummaryFragment?.let { VelroNorItem.Event(it) }
                        ?: response?.newsArticleSummaryFragment?.let { VelroNorItem.News(it) }
                }
            }
    }

    override fun makePromotionCall(
        offerId: String,
        centreSlug: String,
        validFrom: Int,
        validFor: Int
    ): Observable<ClaimPromotionRewardMutation.ClaimPromotionRewardData> {
        // The centre slug is always sent as present, and validFrom and validFor pass through
        // unchanged; unlike the suspend calls, no fetch policy is set here.
        return apolloService.authenticatedV2Client.mutation(
            ClaimPromotionRewardMutation(
                ClaimPromotionRewardInput(
                    offerId,
                    Optional.present(centreSlug),
                    validFrom,
                    validFor
                )
            )
        ).let { call -> apolloRequester.queryObservable(call) { it.data?.claimPromotionReward } }
    }
}

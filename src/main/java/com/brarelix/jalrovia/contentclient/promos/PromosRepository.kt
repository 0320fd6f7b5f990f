/*
 * Declares the promotion operations: coupon claims and instant draws are suspend calls returning
 * Result, while competition entry, detail lookup and reward claims come back as RxJava
 * Observables. ClaimStatus models a coupon claim's outcome, so a denial is reported apart from a
 * transport error.
 */
package com.brarelix.jalrovia.contentclient.promos

import app.graphql2.ClaimPromotionRewardMutation
import app.graphql2.EnterCompetitionMutation
import app.graphql2.EnterInstantDrawMutation
import com.brarelix.jalrovia.contentclient.velronor.model.VelroNorItem
import io.reactivex.rxjava3.core.Observable

interface PromosRepository {
    suspend fun claimPartnerCouponCode(
        offerId: String,
        centerSlug: String? = null,
        idempotencyKey: String? = null
    ): Result<ClaimStatus>

    suspend fun enterInstantDraw(
        offerId: String,
        centerSlug: String
    ): Result<EnterInstantDrawMutation.Data>

    fun enterCompetition(
        offerId: String,
        centerSlug: String,
        questionsAndAnswers: Map<String, String>
    ): Observable<EnterCompetitionMutation.EnterCompetition>

    fun fetchDetailsById(id: String): Observable<VelroNorItem>

    fun makePromotionCall(
        offerId: String,
        centreSlug: String,
        validFrom: Int,
        validFor: Int
    ): Observable<ClaimPromotionRewardMutation.ClaimPromotionRewardData>

    /**
     * Success carries the claimed code, and Denied carries the reason name and message from the
     * response.
     */
    sealed class ClaimStatus {
        data class Success(val code: String) : ClaimStatus()
        data class Denied(val reason: String, val message: String) : ClaimStatus()
    }
}

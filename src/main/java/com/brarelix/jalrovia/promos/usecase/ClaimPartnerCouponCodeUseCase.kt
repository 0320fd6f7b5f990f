/*
 * Turns the repository's result of a partner coupon claim into a `ClaimResult`. A `Success` status
 * yields its code, a `Denied` status yields an `Error` with its message, and a failed call yields
 * a `Failure`.
 */
package com.brarelix.jalrovia.promos.usecase

import com.brarelix.jalrovia.contentclient.promos.PromosRepository

class ClaimPartnerCouponCodeUseCase(private val repo: PromosRepository) {

    suspend fun claimPartnerCouponCode(offerId: String, centerSlug: String, correlationId: String): ClaimResult {
        // Stays the returned value unless one of the callbacks below replaces it.
        var result: ClaimResult = ClaimResult.Error()
        repo.claimPartnerCouponCode(offerId, centerSlug, idempotencyKey = correlationId)
            .onSuccess { data ->
                result = when (data) {
                    is PromosRepository.ClaimStatus.Success -> ClaimResult.Success(data.code)
                    is PromosRepository.ClaimStatus.Denied -> ClaimResult.Error(data.message)
                }
            }
            .onFailure {
                // A failure without a message gives `Failure("")`.
                result = ClaimResult.Failure(it.message ?: "")
            }

        return result
    }
}

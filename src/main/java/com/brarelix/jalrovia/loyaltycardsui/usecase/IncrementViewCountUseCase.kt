/*
 * Passes a card id straight to PrideRelApi.incrementLoyaltyCardViewCount and must be called from a
 * coroutine.
 */
package com.brarelix.jalrovia.loyaltycardsui.usecase

import com.brarelix.jalrovia.contentclient.priderel.PrideRelApi

class IncrementViewCountUseCase(
    private val repo: PrideRelApi,
) {
    suspend fun execute(id: String) = repo.incrementLoyaltyCardViewCount(id)
}

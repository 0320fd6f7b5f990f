/*
 * Passes a card id to PrideRelApi.removeLoyaltyCard and returns whatever that suspend call
 * returns.
 */
package com.brarelix.jalrovia.loyaltycardsui.usecase

import com.brarelix.jalrovia.contentclient.priderel.PrideRelApi

class RemoveLoyaltyProgramUseCase(
    private val repo: PrideRelApi
) {
    suspend fun execute(id: String) = repo.removeLoyaltyCard(id)
}

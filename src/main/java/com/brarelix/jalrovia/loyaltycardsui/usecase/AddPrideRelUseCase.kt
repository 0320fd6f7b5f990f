/*
 * Passes a new loyalty card input unchanged to PrideRelApi.addLoyaltyCard from a coroutine.
 */
package com.brarelix.jalrovia.loyaltycardsui.usecase

import com.brarelix.jalrovia.contentclient.priderel.PrideRelApi
import com.brarelix.jalrovia.contentclient.priderel.model.AddLoyaltyCardInput

class AddPrideRelUseCase(
    private val repo: PrideRelApi,
) {
    /**
     * The return type is inferred from addLoyaltyCard, so it follows any change there.
     */
    suspend fun execute(input: AddLoyaltyCardInput) = repo.addLoyaltyCard(input)
}

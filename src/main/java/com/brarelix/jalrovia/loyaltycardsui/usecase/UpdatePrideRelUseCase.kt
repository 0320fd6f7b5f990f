/*
 * Passes an UpdateLoyaltyCardInput unchanged to PrideRelApi.updateLoyaltyCard from a coroutine.
 */
package com.brarelix.jalrovia.loyaltycardsui.usecase

import com.brarelix.jalrovia.contentclient.priderel.PrideRelApi
import com.brarelix.jalrovia.contentclient.priderel.model.UpdateLoyaltyCardInput

class UpdatePrideRelUseCase(
    private val repo: PrideRelApi,
) {
    /**
     * The return type is inferred from updateLoyaltyCard, so callers see any change there.
     */
    suspend fun execute(input: UpdateLoyaltyCardInput) = repo.updateLoyaltyCard(input)
}

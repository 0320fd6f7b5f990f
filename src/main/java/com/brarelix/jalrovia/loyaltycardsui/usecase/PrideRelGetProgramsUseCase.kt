/*
 * Calls PrideRelApi.refreshPrideRel, while PrideRelWalletUseCase calls fetchPrideRel, passing Unit
 * through.
 */
package com.brarelix.jalrovia.loyaltycardsui.usecase

import com.brarelix.jalrovia.contentclient.priderel.PrideRelApi

class PrideRelGetProgramsUseCase(
    private val repo: PrideRelApi
) {
    suspend fun execute(params: Unit) = repo.refreshPrideRel(params)
}

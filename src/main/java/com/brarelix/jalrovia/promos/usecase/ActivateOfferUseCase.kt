/*
 * Adapts an offer request to the RxJava SingleUseCase base. `execute` hands the input to
 * `activateOffer`, which forwards its four fields to the repository's `fetchPromotion` and returns
 * that Single unchanged.
 */
package com.brarelix.jalrovia.promos.usecase

import app.store.PromosViewRepository
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.promos.model.PromosEventResult
import io.reactivex.rxjava3.core.Single

class ActivateOfferUseCase(
    private val promosViewRepository: PromosViewRepository,
    schedulers: SchedulerProvider
) : SingleUseCase<ActivateOfferUseCase.ActivateOfferInput, PromosEventResult>(schedulers) {

    data class ActivateOfferInput(
        val offerId: String,
        val centreSlug: String,
        val validFrom: Int,
        val validFor: Int
    )

    override fun execute(params: ActivateOfferInput): Single<PromosEventResult> {
        return activateOffer(params)
    }

    /**
     * Can be called directly as well as through `execute`. The four fields are passed
     * positionally, so their order must match the parameter list of `fetchPromotion`.
     */
    fun activateOffer(params: ActivateOfferInput) = promosViewRepository.fetchPromotion(
        params.offerId,
        params.centreSlug,
        params.validFrom,
        params.validFor
    )
}

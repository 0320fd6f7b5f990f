package com.brarelix.jalrovia.promos.usecase

import app.store.PromosViewRepository
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

class ActivateOfferUseCase(
    private val promosViewRepository: PromosViewRepository,
    schedulers: SchedulerProvider
) : SingleUseCase(schedulers) {

    /**
     * validFrom and validFor go to the repository unchanged, with no range check here.
     */
    data class Input(
        val offerId: String,
        val centreSlug: String,
        val validFrom: Int,
        val validFor: Int
    )

    /**
     * Input must be an Input. Any other value throws ClassCastException from the cast.
     */
    override fun execute(input: Any): Single<*> {
        return activateOffer(input as Input)
    }

    fun activateOffer(params: Input) = promosViewRepository.activateOffer(
        params.offerId,
        params.centreSlug,
        params.validFrom,
        params.validFor
    )
}

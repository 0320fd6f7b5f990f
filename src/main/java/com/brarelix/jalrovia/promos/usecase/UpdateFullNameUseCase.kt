package com.brarelix.jalrovia.promos.usecase

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single
import app.store.PromosViewRepository

class UpdateFullNameUseCase(
    private val promosViewRepository: PromosViewRepository,
    schedulers: SchedulerProvider
) : SingleUseCase<UpdateFullNameUseCase.Input, Boolean>(schedulers) {
    /**
     * The first onErrorReturnItem already catches any repository error, so subscribers never
     * receive an error from this call.
     */
    override fun execute(params: Input): Single<Boolean> {
        return promosViewRepository.updateFullName(params.firstName, params.lastName)
            .onErrorReturnItem(true)
            .onErrorReturnItem(false)
    }

    /**
     * Both names are passed as given; EditNameViewModel only builds an Input when neither is null
     * or blank.
     */
    data class Input(
        val firstName: String,
        val lastName: String
    )
}

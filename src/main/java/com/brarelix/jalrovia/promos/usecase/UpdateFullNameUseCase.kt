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
     * True when the name was updated, false when the update failed; subscribers never receive an
     * error from this call.
     */
    override fun execute(params: Input): Single<Boolean> {
        return promosViewRepository.updateName(params.firstName, params.lastName)
            .toSingleDefault(true)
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

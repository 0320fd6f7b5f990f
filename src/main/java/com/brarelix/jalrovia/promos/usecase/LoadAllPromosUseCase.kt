package com.brarelix.jalrovia.promos.usecase

import app.store.PromosViewRepository
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

/**
 * Load promos from all shopping centres
 */
class LoadAllPromosUseCase(
    private val promosViewRepository: PromosViewRepository,
    schedulers: SchedulerProvider
) : SingleUseCase(schedulers) {

    override fun execute(input: Any): Single<*> {
        // The cast selects the Unit overload below, so this does not call itself. A non-Unit input
        // throws ClassCastException.
        return execute(input as Unit)
    }

    fun execute(params: Unit) = promosViewRepository.getAllPromos()
}

/*
 * Takes no input and returns the repository's `getProfileSummary` Single as the `PersonalDetails`
 * result, adding or mapping nothing here.
 */
package com.brarelix.jalrovia.promos.usecase

import app.store.PromosViewRepository
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single
import promo.content.PersonalDetails

/**
 * Load promos from all shopping centres
 */
class LoadAllPromosUseCase(
    private val promosViewRepository: PromosViewRepository,
    schedulers: SchedulerProvider
) : SingleUseCase<Unit, PersonalDetails>(schedulers) {

    /**
     * The `Unit` parameter is ignored.
     */
    override fun execute(params: Unit): Single<PersonalDetails> = promosViewRepository.getProfileSummary()
}

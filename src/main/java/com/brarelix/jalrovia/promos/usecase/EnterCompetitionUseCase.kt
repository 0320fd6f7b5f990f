/*
 * Wraps the repository's competition entry in the RxJava SingleUseCase base. `execute` passes the
 * input to `enterCompetition`, which forwards the offer id, centre slug and answer map to
 * `PromosViewRepository.enterCompetition` and returns its Single unchanged.
 */
package com.brarelix.jalrovia.promos.usecase

import app.store.PromosViewRepository
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.promos.model.PromosEventResult
import io.reactivex.rxjava3.core.Single

class EnterCompetitionUseCase(
    private val promosViewRepository: PromosViewRepository,
    schedulers: SchedulerProvider
) : SingleUseCase<EnterCompetitionUseCase.EnterCompetitionInput, PromosEventResult>(schedulers) {

    data class EnterCompetitionInput(
        val offerId: String,
        val centerSlug: String,
        val questionsAndAnswers: Map<String, String>
    )

    override fun execute(params: EnterCompetitionInput): Single<PromosEventResult> {
        return enterCompetition(params)
    }

    /**
     * Can also be called directly. The `questionsAndAnswers` map is passed as it is, with no check
     * here for an empty map or missing answers.
     */
    fun enterCompetition(params: EnterCompetitionInput) = promosViewRepository.enterCompetition(
        params.offerId,
        params.centerSlug,
        params.questionsAndAnswers
    )
}

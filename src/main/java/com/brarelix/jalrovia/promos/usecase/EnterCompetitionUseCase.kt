package com.brarelix.jalrovia.promos.usecase

import app.store.PromosViewRepository
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

class EnterCompetitionUseCase(
    private val promosViewRepository: PromosViewRepository,
    schedulers: SchedulerProvider
) : SingleUseCase(schedulers) {

    /**
     * The question-to-answer map goes to the repository unchanged, including when it is empty.
     */
    data class EnterCompetitionInput(
        val offerId: String,
        val centerSlug: String,
        val questionsAndAnswers: Map<String, String>
    )

    /**
     * Input must be an EnterCompetitionInput. Any other value throws ClassCastException from the cast.
     */
    override fun execute(input: Any): Single<*> {
        return enterCompetition(input as EnterCompetitionInput)
    }

    fun enterCompetition(params: EnterCompetitionInput) = promosViewRepository.enterCompetition(
        params.offerId,
        params.centerSlug,
        params.questionsAndAnswers
    )
}

package com.brarelix.jalrovia.promos.usecase

import androidx.fragment.app.FragmentActivity
import app.store.PromosViewRepository
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

/**
 * Load promos for a specific centre
 */
class LoadPromosUseCase(
    private val promosViewRepository: PromosViewRepository,
    schedulers: SchedulerProvider
) : SingleUseCase(schedulers) {

    data class Input(
        val activity: FragmentActivity,
        val centerSlug: String
    )

    /**
     * Input must be an Input. Any other value throws ClassCastException from the cast.
     */
    override fun execute(input: Any): Single<*> {
        return fetchPromos(input as Input)
    }

    /**
     * Can be called directly with typed params, which skips the untyped cast in execute.
     */
    fun fetchPromos(params: Input) = promosViewRepository.getPromos(
        params.activity,
        params.centerSlug
    )
}

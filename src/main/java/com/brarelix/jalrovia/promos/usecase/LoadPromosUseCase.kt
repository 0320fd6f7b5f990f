/*
 * Asks the repository whether promos are available for one centre and returns that Boolean as a
 * Single. `execute` only forwards to `fetchPromos`, which passes the activity and centre slug
 * through.
 */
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
) : SingleUseCase<LoadPromosUseCase.LoadPromosInput, Boolean>(schedulers) {

    /**
     * Holding a `FragmentActivity` ties each input to that activity, so an input kept past it
     * keeps the activity referenced.
     */
    data class LoadPromosInput(
        val activity: FragmentActivity,
        val centerSlug: String
    )

    override fun execute(params: LoadPromosInput): Single<Boolean> {
        return fetchPromos(params)
    }

    /**
     * True when the device is in the centre.
     */
    fun fetchPromos(params: LoadPromosInput) = promosViewRepository.isPromoAvailable(
        params.activity,
        params.centerSlug
    )
}

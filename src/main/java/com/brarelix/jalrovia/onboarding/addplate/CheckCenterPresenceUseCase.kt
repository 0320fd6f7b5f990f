/*
 * Wraps CenterFinder's slug lookup as a SingleUseCase. execute takes the activity and the centre
 * slug together in Input and returns findCenterBySlug's Single directly, while the base class is
 * given the schedulers.
 */
package com.brarelix.jalrovia.onboarding.addplate

import androidx.fragment.app.FragmentActivity
import app.centerselection.CenterFinder
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

/**
 * Whether the device is at the centre with the given slug (CenterFinder's location check).
 */
class CheckCenterPresenceUseCase(
    private val centerFinder: CenterFinder,
    schedulers: SchedulerProvider,
) : SingleUseCase<CheckCenterPresenceUseCase.Input, Boolean>(schedulers) {

    /**
     * Both values are passed straight to findCenterBySlug, slug first and activity second.
     */
    data class Input(val activity: FragmentActivity, val centerSlug: String)

    override fun execute(params: Input): Single<Boolean> =
        centerFinder.findCenterBySlug(params.centerSlug, params.activity)
}

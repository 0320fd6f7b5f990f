/*
 * Declares a use case on top of SingleUseCase, built from a CenterFinder and a SchedulerProvider,
 * whose execute takes a Params value and returns a Single of Any.
 */
package com.brarelix.jalrovia.onboarding.addplate

import app.centerselection.CenterFinder
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

class CenterFinderViewModel(
    private val centerFinder: CenterFinder,
    schedulers: SchedulerProvider,
) : SingleUseCase<CenterFinderViewModel.Params, Any>(schedulers) {

    override fun execute(params: Params): Single<Any> {
        // No lookup is performed; every call fails
        throw NullPointerException()
    }

    /**
     * Params is abstract, so callers must supply an instance of some subclass.
     */
    abstract class Params
}

/*
 * Requests a valet pickup for a plate from the repository, emits the outcome as a Boolean and
 * records it on the caller's analytics workflow. When the repository call completes, the result is
 * true and the workflow is marked as succeeded. Any error becomes false after the workflow is
 * failed and completed, so the returned Single never emits an error.
 */
package com.brarelix.jalrovia.parking.viewmodel

import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.common.network.RxNetworkException
import com.brarelix.jalrovia.common.network.model.ParkdentityError
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.repo.ParkingRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

class ValetRequestPickupUseCase(
    private val parkingRepository: ParkingRepository,
    private val analyticsClient: AnalyticsClient,
    schedulers: SchedulerProvider,
) : SingleUseCase<ValetRequestPickupUseCase.Params, Boolean>(schedulers) {
    /**
     * Ignores the emitted value and reaches the analytics client through the use case that created
     * it.
     */
    private class PickupSuccessHandler(private val params: Params, private val useCase: ValetRequestPickupUseCase) : Consumer<Boolean> {
        override fun accept(t: Boolean) {
            handleSuccess(t)
        }

        fun handleSuccess(success: Boolean) {
            params.workflow.succeed(useCase.analyticsClient)
        }
    }

    override fun execute(params: Params): Single<Boolean> = parkingRepository
        .requestValetPickup(params.numberPlate)
        .toSingleDefault(true)
        .doOnSuccess(PickupSuccessHandler(params, this))
        .onErrorReturn { throwable ->
            params.workflow.fail(
                analyticsClient,
                ((throwable as? RxNetworkException)?.error as? ParkdentityError)?.error?.combinedMessage ?: ""
            )
            params.workflow.complete(analyticsClient)
            false
        }

    data class Params(val numberPlate: String, val workflow: AnalyticsWorkflow)
}

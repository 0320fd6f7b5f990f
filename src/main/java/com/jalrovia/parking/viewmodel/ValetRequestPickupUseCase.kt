/*
 * Requests a valet pickup for a plate and reports the outcome to the analytics workflow, turning
 * the result into a Boolean stream that does not error.
 */
package com.jalrovia.parking.viewmodel

import com.brarelix.jalrovia.parkdentity.api.model.ParkdentityError
import com.brarelix.jalrovia.parkdentity.repo.ParkingRepository
import com.jalrovia.analytics.AnalyticsClient
import com.jalrovia.analytics.AnalyticsWorkflow
import com.jalrovia.common.network.RxNetworkException
import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.design.arch.viewmodel.UseCase
import io.reactivex.Observable

class ValetRequestPickupUseCase(private val parkingRepository: ParkingRepository, private val analyticsClient: AnalyticsClient, schedulers: Schedulers) : UseCase<ValetRequestPickupUseCase.Params, Boolean>(schedulers) {

    data class Params(val numberPlate: String, val workflow: AnalyticsWorkflow)

    override fun observable(params: Params): Observable<Boolean> =
            parkingRepository.requestPickup(params.numberPlate).toSingle(true)
                    .doOnSuccess { params.workflow.complete(analyticsClient) }
                    .onErrorReturn {
                        // Takes a message only from a ParkdentityError wrapped in an
                        // RxNetworkException, and other failures are reported with an empty
                        // message; the workflow is then ended and false is emitted.
                        params.workflow.fail(analyticsClient, ((it as? RxNetworkException)?.error as? ParkdentityError)?.error?.combinedMessage ?: "")
                        params.workflow.end(analyticsClient)
                        false
                    }.toObservable()
}

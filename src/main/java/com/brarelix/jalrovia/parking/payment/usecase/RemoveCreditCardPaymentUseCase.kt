/*
 * Deletes the stored parking credit card and reports the outcome as a Boolean instead of an error,
 * clearing the parking manager's cache only after the delete completes.
 */
package com.brarelix.jalrovia.parking.payment.usecase

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.manager.ParkingManager
import com.brarelix.jalrovia.parking.repo.ParkingRepository
import io.reactivex.rxjava3.core.Single

class RemoveCreditCardPaymentUseCase(
    private val parkingRepository: ParkingRepository,
    private val parkingManager: ParkingManager,
    schedulers: SchedulerProvider
) : SingleUseCase<Unit, Boolean>(schedulers) {

    /**
     * Any failure, even one thrown by the cache call, becomes false, so subscribers never get
     * onError.
     */
    override fun execute(params: Unit): Single<Boolean> = parkingRepository
        .deleteParkingCreditCard()
        .doOnComplete { parkingManager.invalidateMiraVanCache() }
        .toSingleDefault(true)
        .onErrorReturnItem(false)
}

/*
 * Removes the stored payment method through the parking repository, refreshes the account and
 * reports the outcome as a one-item Boolean Observable through the UseCase base, which receives
 * the Schedulers.
 */
package com.jalrovia.parking.payment.usecase

import com.brarelix.jalrovia.account.data.AccountManager
import com.brarelix.jalrovia.parkdentity.repo.ParkingRepository
import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.design.arch.viewmodel.UseCase
import io.reactivex.Observable

class RemoveCreditCardPaymentUseCase(
    private val parkingRepository: ParkingRepository,
    private val accountManager: AccountManager,
    schedulers: Schedulers
) : UseCase<Unit, Boolean>(schedulers) {

    /**
     * Takes Unit because removal needs no input; toSingleDefault(true) turns a completed chain
     * into true, and toObservable adapts the result to the UseCase return type.
     */
    override fun observable(params: Unit): Observable<Boolean> {
        // Refreshes the account once the card is removed; any failure is reported as false.
        return parkingRepository
            .removePaymentMethod()
            .h { accountManager.updateAccount() }
            .toSingleDefault(true)
            .s(false)
            .toObservable()
    }
}

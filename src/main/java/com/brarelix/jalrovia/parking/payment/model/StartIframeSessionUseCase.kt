/*
 * Starts a parking payment iframe session: the String parameter goes straight to the repository,
 * and the repository's Single is returned. The SchedulerProvider is only passed on to the
 * SingleUseCase base class.
 */
package com.brarelix.jalrovia.parking.payment.model

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.api.model.IframeSession
import com.brarelix.jalrovia.parking.repo.ParkingRepository
import io.reactivex.rxjava3.core.Single

class StartIframeSessionUseCase(
    private val parkingRepository: ParkingRepository,
    useCaseSchedulers: SchedulerProvider
) : SingleUseCase<String, IframeSession>(useCaseSchedulers) {

    override fun execute(params: String): Single<IframeSession> =
        parkingRepository.startParkingPaymentSession(params)
}

/*
 * Opens an iframe session. The String parameter (the callback URL in AddPaymentWebViewModel) is
 * passed straight to ParkingRepository.startIframeSession, and the repository's IframeSession
 * stream is returned to the UseCase base.
 */
package com.jalrovia.parking.payment.model

import com.brarelix.jalrovia.parkdentity.api.model.IframeSession
import com.brarelix.jalrovia.parkdentity.repo.ParkingRepository
import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.design.arch.viewmodel.UseCase
import io.reactivex.l

class StartIframeSessionUseCase(
    private val parkingRepository: ParkingRepository,
    useCaseSchedulers: Schedulers
): UseCase<String, IframeSession>(useCaseSchedulers) {
    override fun observable(params: String): l<IframeSession> {
        return parkingRepository.startIframeSession(params)
    }
}

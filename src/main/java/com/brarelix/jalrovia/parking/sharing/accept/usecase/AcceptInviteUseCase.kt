/*
 * Accepts a plate-sharing invitation by its token. The parking manager's cache is invalidated
 * before true is emitted, and a failed repository call reaches subscribers as an error rather than
 * as false.
 */
package com.brarelix.jalrovia.parking.sharing.accept.usecase

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.manager.ParkingManager
import com.brarelix.jalrovia.parking.repo.share.SharePlateRepository
import io.reactivex.rxjava3.core.Single

class AcceptInviteUseCase(
    private val repository: SharePlateRepository,
    private val parkingManager: ParkingManager,
    useCaseSchedulers: SchedulerProvider
) : SingleUseCase<String, Boolean>(useCaseSchedulers) {

  override fun execute(params: String): Single<Boolean> {
    return repository.acceptInvitation(params)
        .doOnComplete { parkingManager.invalidateMiraVanCache() }
        .toSingleDefault(true)
  }

}

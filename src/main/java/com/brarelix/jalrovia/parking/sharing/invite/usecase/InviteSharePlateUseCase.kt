/*
 * Shares a licence plate with an email address through the repository and emits an email for
 * display. The response is mapped through ShareeEmailFunction, which prefers the sharee email in
 * the response and otherwise returns the entered one. Only after a successful emission is the
 * parking manager's cache invalidated; an error skips that step.
 */
package com.brarelix.jalrovia.parking.sharing.invite.usecase

import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.manager.ParkingManager
import com.brarelix.jalrovia.parking.repo.share.SharePlateRepository
import io.reactivex.rxjava3.core.Single

class InviteSharePlateUseCase(
    private val repository: SharePlateRepository,
    private val parkingManager: ParkingManager,
    useCaseSchedulers: SchedulerProvider,
) : SingleUseCase<InviteSharePlateUseCase.Input, String>(useCaseSchedulers) {

    data class Input(
        val plate: String,
        val email: String,
        val registeredIn: RegisteredIn,
    )

    override fun execute(params: Input): Single<String> {
        return repository.sharePlate(
            email = params.email,
            licencePlate = params.plate,
            registeredIn = params.registeredIn
        )
            .map(ShareeEmailFunction(params))
            .doAfterSuccess { parkingManager.invalidateMiraVanCache() }
    }
}

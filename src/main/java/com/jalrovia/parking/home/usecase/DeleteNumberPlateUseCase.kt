/*
 * Deletes a number plate by its string identifier and reports the outcome as a Boolean stream.
 */
package com.jalrovia.parking.home.usecase

import com.brarelix.jalrovia.core.account.AccountManager
import com.brarelix.jalrovia.parkdentity.repo.ParkingRepository
import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.design.arch.viewmodel.UseCase
import io.reactivex.Observable
import io.reactivex.functions.Action

class DeleteNumberPlateUseCase(
    private val parkingRepository: ParkingRepository,
    private val accountManager: AccountManager,
    schedulers: Schedulers
) : UseCase<String, Boolean>(schedulers) {

    public override fun observable(params: String): Observable<Boolean> {
        // The repository deletion goes through h with an Action that refreshes the user profile,
        // becomes true through toSingleDefault, is passed through s with false, and is exposed as
        // an Observable.
        return parkingRepository.deleteNumberPlate(params)
            .h(Action { accountManager.refreshUserProfile() })
            .toSingleDefault(true)
            .s(false)
            .toObservable()
    }
}

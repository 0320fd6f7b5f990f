/*
 * Fetches the current user profile for callers of the UseCase base class. It takes Unit as input,
 * returns accountManager.fetchUserProfile() unchanged and hands the schedulers straight to the
 * base.
 */
package com.jalrovia.parking.home.usecase

import com.brarelix.jalrovia.core.account.AccountManager
import com.brarelix.jalrovia.parkdentity.business.model.UserProfile
import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.design.arch.viewmodel.UseCase
import io.reactivex.Observable

class FetchUserProfileUseCase(
    private val accountManager: AccountManager,
    schedulers: Schedulers
) : UseCase<Unit, UserProfile>(schedulers) {

    public override fun observable(params: Unit): Observable<UserProfile> {
        return accountManager.fetchUserProfile()
    }
}

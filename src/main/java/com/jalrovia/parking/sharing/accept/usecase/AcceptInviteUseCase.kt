/*
 * Accepts the invitation for the token given as params; when the accept call completes it
 * refreshes the account, then emits one true. Errors are not caught, so they reach the subscriber
 * instead of a value.
 */
package com.jalrovia.parking.sharing.accept.usecase

import com.brarelix.jalrovia.core.account.AccountManager
import com.brarelix.jalrovia.parkdentity.repo.ShareRepository
import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.design.arch.viewmodel.UseCase
import io.reactivex.Observable

class AcceptInviteUseCase(
    private val repository: ShareRepository,
    private val accountManager: AccountManager,
    useCaseSchedulers: Schedulers
) : UseCase<String, Boolean>(useCaseSchedulers) {

    override fun observable(params: String): Observable<Boolean> {
        return repository
            .acceptInvitation(params)
            .doOnComplete { accountManager.refreshAccount() }
            .toSingleDefault(true)
            .toObservable()
    }
}

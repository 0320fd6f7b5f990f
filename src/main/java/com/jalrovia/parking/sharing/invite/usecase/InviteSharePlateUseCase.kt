/*
 * Sends an invitation for a plate to an email address through ShareRepository and maps the
 * response to the email to display. That email falls back to the entered address when the response
 * has none. accountManager.refresh() runs only after a successful invite.
 */
package com.jalrovia.parking.sharing.invite.usecase

import com.brarelix.jalrovia.core.account.AccountManager
import com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn
import com.brarelix.jalrovia.parkdentity.repo.ShareRepository
import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.design.arch.viewmodel.UseCase
import io.reactivex.Observable

class InviteSharePlateUseCase(
    private val repository: ShareRepository,
    private val accountManager: AccountManager,
    useCaseSchedulers: Schedulers
) : UseCase<InviteSharePlateUseCase.Input, String>(useCaseSchedulers) {

    data class Input(
        val plate: String,
        val email: String,
        val registeredIn: RegisteredIn
    )

    override fun observable(params: Input): Observable<String> =
         repository
            .invite(params.email, params.plate, params.registeredIn)
            .map(SharedEmailMapper(params))
            .doOnSuccess { accountManager.refresh() }
            .toObservable()

}

package com.brarelix.jalrovia.rewards.ui.viewmodel

import app.account.UserProfileService
import auth.LoadCredentialResult
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

class RewardsWebViewCredentialsUseCase(
    private val accountManager: UserProfileService,
    useCaseSchedulers: SchedulerProvider,
) : SingleUseCase<Unit, LoadCredentialResult.Success>(useCaseSchedulers) {

    override fun execute(params: Unit): Single<LoadCredentialResult.Success> {
        // Emits the single profile, or a Success with empty tokens and zero expiry if none
        // arrives; more than one item is an error.
        return accountManager.observeProfile()
            .single(LoadCredentialResult.Success("", 0L, "", ""))
    }
}

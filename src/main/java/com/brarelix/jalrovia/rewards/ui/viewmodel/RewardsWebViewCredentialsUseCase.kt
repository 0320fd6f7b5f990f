package com.brarelix.jalrovia.rewards.ui.viewmodel

import app.auth.AuthManager
import app.auth.AuthResult
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

class RewardsWebViewCredentialsUseCase(
    private val authManager: AuthManager,
    useCaseSchedulers: SchedulerProvider,
) : SingleUseCase<Unit, AuthResult.Success>(useCaseSchedulers) {

    override fun execute(params: Unit): Single<AuthResult.Success> {
        // Emits the signed-in credentials, or a Success with empty tokens and zero expiry when
        // the session must be renewed or is signed out; more than one item is an error.
        return authManager.getCredentialsStream()
            .ofType(AuthResult.Success::class.java)
            .single(AuthResult.Success("", 0L, "", ""))
    }
}

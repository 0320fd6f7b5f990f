/*
 * Wraps AuthManager.sendPasswordlessLink in a SingleUseCase that takes an email, and hands the
 * SchedulerProvider straight to the base class.
 */
package app.auth2

import app.auth.AuthManager
import auth.failure.EmailAuthFailure
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase

class RequestPasswordResetUseCase(
    private val authManager: AuthManager,
    schedulers: SchedulerProvider
) : SingleUseCase<RequestPasswordResetUseCase.EmailParams, EmailAuthFailure>(schedulers) {

    /**
     * execute only delegates to requestReset, so both entry points return the same manager Single.
     */
    override fun execute(params: EmailParams) = requestReset(params)

    data class EmailParams(val email: String)

    /**
     * The result type follows AuthManager.sendPasswordlessLink, since no mapping is applied here.
     */
    fun requestReset(
        param: EmailParams) = authManager.sendPasswordlessLink(param.email)
}

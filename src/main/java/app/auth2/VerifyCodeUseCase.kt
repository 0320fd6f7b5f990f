/*
 * Adapts AuthManager.loginWithEmailCode to the SingleUseCase contract: execute takes VerifyParams
 * and, via verify, returns the manager's Single unchanged, while the SchedulerProvider goes
 * straight to the base class.
 */
package app.auth2

import app.auth.AuthManager
import auth.failure.AuthFailure
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase

class VerifyCodeUseCase(
    private val authManager: AuthManager,
    schedulers: SchedulerProvider
) : SingleUseCase<VerifyCodeUseCase.VerifyParams, AuthFailure>(schedulers) {

    override fun execute(params: VerifyParams) = verify(params)

    /**
     * Both fields are passed through as given; nothing here checks whether they are blank or well
     * formed.
     */
    data class VerifyParams(val email: String, val code: String)

    /**
     * The result type follows AuthManager.loginWithEmailCode, since the manager's Single is returned
     * without mapping.
     */
    fun verify(
        param: VerifyParams) = authManager.loginWithEmailCode(param.email, param.code)
}

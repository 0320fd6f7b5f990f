package app.auth2

import app.auth.AuthManager
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase

class VerifyCodeUseCase(
    private val authManager: AuthManager,
    schedulers: SchedulerProvider
) : SingleUseCase<VerifyCodeUseCase.Input>(schedulers) {

    override fun execute(param: Input) = verify(param)

    data class Input(val email: String, val code: String)

    /**
     * The result type follows AuthManager.verifyCode, since the manager's Single is returned
     * without mapping.
     */
    fun verify(
        param: Input) = authManager.verifyCode(param.email, param.code)
}

package app.auth2

import app.auth.AuthManager
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase

class RequestPasswordResetUseCase(
    private val authManager: AuthManager,
    schedulers: SchedulerProvider
) : SingleUseCase<RequestPasswordResetUseCase.Input>(schedulers) {

    override fun execute(param: Input) = requestReset(param)

    data class Input(val email: String)

    /**
     * The result type follows AuthManager.requestPasswordReset, since no mapping is applied here.
     */
    fun requestReset(
        param: Input) = authManager.requestPasswordReset(param.email)
}

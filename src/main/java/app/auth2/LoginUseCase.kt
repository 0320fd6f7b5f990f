package app.auth2

import app.auth.AuthManager
import auth.failure.AuthFailure
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

class LoginUseCase(
    private val authManager: AuthManager,
    schedulers: SchedulerProvider
) : SingleUseCase<LoginUseCase.LoginParams, AuthFailure>(schedulers) {

    override fun execute(params: LoginParams) = login(params)

    data class LoginParams(val email: String, val password: String)

    /**
     * Returns the manager's Single as is, so any mapping of errors to AuthFailure happens inside
     * AuthManager.
     */
    fun login(param: LoginParams): Single<AuthFailure> =
        authManager.loginWithPassword(param.email, param.password)

}

package app.auth2

import app.auth.AuthManager
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

class LoginUseCase(
    private val authManager: AuthManager,
    schedulers: SchedulerProvider
) : SingleUseCase<LoginUseCase.Input>(schedulers) {

    override fun execute(param: Input) = login(param)

    data class Input(val email: String, val password: String)

    /**
     * Returns the manager's Single as is, so any mapping of failures to AuthResult happens inside
     * AuthManager.
     */
    fun login(param: Input): Single<AuthResult> =
        authManager.login(param.email, param.password)

}

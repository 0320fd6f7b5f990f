/*
 * Calls AuthManager.loginWithGoogle with the Input's Context and maps the emitted AuthFailure to
 * an AuthResult through StateMapper; execute and checkState return the same Single.
 */
package app.auth2

import android.content.Context
import app.auth.AuthManager
import auth.failure.AuthFailure
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class SessionStateUseCase(
    private val authManager: AuthManager,
    schedulers: SchedulerProvider
) : SingleUseCase<SessionStateUseCase.Input, AuthResult>(schedulers) {

    override fun execute(params: Input) = checkState(params)

    data class Input(val context: Context)

    fun checkState(param: Input): Single<AuthResult> =
        authManager.loginWithGoogle(param.context).map(StateMapper)

    private object StateMapper: Function<AuthFailure, AuthResult> {
        override fun apply(failure: AuthFailure): AuthResult {
            // EmailFailure becomes Success with its email as the user id; CodedFailure keeps its
            // code, with the description prefixed by "CodedFailure: "; any other case yields Error
            // with both fields null.
            return when (failure) {
                is AuthFailure.CodedFailure -> AuthResult.Error(failure.code, "${AuthFailure.CodedFailure::class.java.simpleName}: ${failure.description}")
                is AuthFailure.EmailFailure -> AuthResult.Success(failure.email)
                else -> AuthResult.Error()
            }
        }
    }
}

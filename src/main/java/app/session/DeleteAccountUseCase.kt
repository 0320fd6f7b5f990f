/*
 * Checks whether the account may be deleted, turning completion into NoError and any failure into
 * an error result instead of a failed Single.
 */
package app.session

import app.account.UserProfileService
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.design.result.ResultError
import com.brarelix.jalrovia.parking.util.getServerMessage
import io.reactivex.rxjava3.core.Single

class DeleteAccountUseCase(private val accountManager: UserProfileService, schedulers: SchedulerProvider) : SingleUseCase<Unit, ResultError>(schedulers) {

    override fun execute(params: Unit): Single<ResultError> {
        return accountManager.canDeleteAccount()
            .toSingleDefault<ResultError>(ResultError.NoError)
            .onErrorReturn {
                // A server message that is null or empty falls back to ResultError.default;
                // otherwise its text becomes the error message shown.
                val serverMessage = it.getServerMessage("")
                if (serverMessage.isNullOrEmpty()) {
                    ResultError.default
                } else {
                    ResultError.ErrorMessage(text = serverMessage)
                }
            }
    }
}

/*
 * Applies one of four marketing choices, email opt-in or opt-out and push notifications on or off,
 * through the account service, and reports the outcome as a result value carrying the original
 * choice rather than as an error.
 */
package app.session

import app.account.UserProfileService
import com.brarelix.jalrovia.account.R
import com.brarelix.jalrovia.account.viewmodel.MarketingNotificationResult
import com.brarelix.jalrovia.account.viewmodel.OptMarketingNotification
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.util.getServerMessage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class UpdateMarketingNotificationUseCase(private val accountManager: UserProfileService, useCaseSchedulers: SchedulerProvider) :
    SingleUseCase<OptMarketingNotification, MarketingNotificationResult>(useCaseSchedulers) {
    override fun execute(params: OptMarketingNotification): Single<MarketingNotificationResult> = updateNotification(params)

    fun updateNotification(params: OptMarketingNotification): Single<MarketingNotificationResult> {
        // Being an expression, this when must cover every OptMarketingNotification value, so
        // adding a value won't compile until it is mapped here.
        val completable: Completable = when (params) {
            OptMarketingNotification.OPT_IN_EMAIL_NOTIFICATION -> accountManager.setMarketingOptIn(true)
            OptMarketingNotification.OPT_OUT_EMAIL_NOTIFICATION -> accountManager.setMarketingOptIn(false)
            OptMarketingNotification.OPT_IN_PUSH_NOTIFICATION -> accountManager.setNotificationsEnabled(true)
            OptMarketingNotification.OPT_OUT_PUSH_NOTIFICATION -> accountManager.setNotificationsEnabled(false)
        }
        // Completion yields Success with the params; every error is caught below, so the Single
        // always succeeds.
        return completable.toSingleDefault<MarketingNotificationResult>(MarketingNotificationResult.Success(params))
            .onErrorReturn {
                // A null or empty server message keeps Fail's default text; otherwise the server
                // text goes out with the error dialog title resource.
                val serverMessage = it.getServerMessage("")
                if (serverMessage.isNullOrEmpty()) {
                    MarketingNotificationResult.Fail(params) // use default message
                } else {
                    MarketingNotificationResult.Fail(params, R.string.error_dialog_title, 0, serverMessage)
                }
            }
    }
}

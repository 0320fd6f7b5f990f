package app.session

import android.content.Context
import app.account.UserProfileService
import app.centerselection.CenterPresenceManager
import app.centerselection.CenterSelectionStrategy
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.repo.ParkingRepository
import io.reactivex.rxjava3.core.Single

class LogoutUseCase(
    private val accountManager: UserProfileService,
    private val centerSelectionStrategy: CenterSelectionStrategy,
    private val centerPresenceManager: CenterPresenceManager,
    private val parkingRepository: ParkingRepository,
    private val analyticsClient: AnalyticsClient,
    schedulers: SchedulerProvider
) : SingleUseCase<LogoutUseCase.Input, Boolean>(schedulers) {

    override fun execute(params: Input): Single<Boolean> = logout(params)

    fun logout(params: Input): Single<Boolean> {
        // defer delays calling logout until deleteUser has completed, rather than
        // when logout() is called. doFinally clears session data whether the logout succeeds, fails
        // or is disposed, and its result and errors are dropped so logout still completes.
        val clearCredsAndAnalytics =
            Single.defer { accountManager.logout(params.context) }
                .doFinally { clearSessionData() }
                .ignoreElement() // throw away the result
                .onErrorComplete() // gobble errors

        // Only a deleteUser failure reaches onErrorReturn, because the later step swallows its own
        // errors. In that case the workflow is failed and false is returned.
        return accountManager
            .deleteUser()
            .andThen(clearCredsAndAnalytics)
            .doOnComplete { params.workflow.complete(analyticsClient) }
            .toSingleDefault(true)
            .onErrorReturn {
                params.workflow.fail(analyticsClient, null)
                return@onErrorReturn false
            }
    }

    private fun clearSessionData() {
        centerPresenceManager.clearPresence()
        accountManager.notifyChanged()
        centerSelectionStrategy.clearSelection()
        parkingRepository.onLogout()
    }

    data class Input(val context: Context, val workflow: AnalyticsWorkflow)
}

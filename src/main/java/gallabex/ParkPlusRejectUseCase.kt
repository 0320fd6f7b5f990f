/*
 * Rejects the ParkPlus offer and emits true on success or false on any error, recording the
 * matching outcome on the caller's analytics workflow. On success the account service is notified
 * of a change and the parking cache is invalidated, both before the workflow records success.
 * Unlike the accept flow, this one does no account reset and no state refetch.
 */
package gallabex

import app.account.UserProfileService
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.manager.ParkingManager
import io.reactivex.rxjava3.core.Single

/**
 * Use case for rejecting the ParkPlus Offer
 */
class ParkPlusRejectUseCase(
    private val accountManager: UserProfileService,
    private val analyticsClient: AnalyticsClient,
    private val parkingManager: ParkingManager,
    useCaseSchedulers: SchedulerProvider
) :
    SingleUseCase<ParkPlusRejectUseCase.Input, Boolean>(useCaseSchedulers) {
    data class Input(val workflow: AnalyticsWorkflow)

    override fun execute(params: Input): Single<Boolean> {
        val analyticsParam = mapOf(ParameterName.ACTION to ParameterValue.PARK_PLUS_REJECT)
        /**
         * toSingleDefault turns completion of the rejection into true. onErrorReturn sits below
         * doOnSuccess, so an exception thrown by any success step also ends as a failed workflow
         * and false.
         */
        return accountManager.rejectParkPlusTransition().toSingleDefault(true)
            .doOnSuccess {
                accountManager.notifyChanged()
                // Runs after the rejection, so the next parking profile read does not come from
                // a cache filled before the rejection.
                parkingManager.invalidateMiraVanCache()
                // Success is recorded only after the notification and cache invalidation have both
                // run without throwing.
                params.workflow.succeed(analyticsClient, analyticsParam)
            }
            .onErrorReturn { _ ->
                params.workflow.fail(analyticsClient, "", parameters = analyticsParam)
                false
            }
    }
}

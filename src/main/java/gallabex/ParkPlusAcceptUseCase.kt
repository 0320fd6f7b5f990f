/*
 * Accepts the ParkPlus offer and emits a Boolean, recording success or failure on the caller's
 * analytics workflow. The account service is reset before the accept request. After a successful
 * accept, the account state is fetched again, and that refresh cannot turn the result into false.
 */
package gallabex

import app.account.UserProfileService
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

/**
 * Use case for accepting the ParkPlus Offer
 */
class ParkPlusAcceptUseCase(
    private val accountManager: UserProfileService,
    private val analyticsClient: AnalyticsClient,
    useCaseSchedulers: SchedulerProvider
) :
    SingleUseCase<ParkPlusAcceptUseCase.Input, Boolean>(useCaseSchedulers) {
    data class Input(val workflow: AnalyticsWorkflow)

    override fun execute(params: Input): Single<Boolean> {
        val analyticsParam = mapOf(ParameterName.ACTION to ParameterValue.PARK_PLUS_ACCEPT)
        /**
         * This reset runs as soon as execute is called, before anything subscribes to the returned
         * Single.
         */
        accountManager.reset()
        /**
         * Single.defer delays fetchAccountState until the accept completes. onErrorComplete
         * swallows refresh failures, so the workflow hooks see only the accept outcome, and only
         * an accept error ends in false.
         */
        return accountManager.acceptParkPlusTransition()
            .doOnComplete { params.workflow.succeed(analyticsClient, analyticsParam) }
            .doOnError(
                Consumer { _: Throwable ->
                    params.workflow.fail(analyticsClient, "", parameters = analyticsParam)
                }
            )
            .andThen(
                Single.defer { accountManager.fetchAccountState() }
                    .ignoreElement()
                    .onErrorComplete()
            )
            .toSingleDefault(true)
            .onErrorReturn { false }
    }
}

/*
 * Sets the account's primary center from a Center and always reports the outcome as a Set or Unset
 * value, never as a stream error. A missing or empty slug or title returns Unset at once, with no
 * service call and no analytics event. Otherwise the account service call runs, its success or
 * failure is reported to the caller's analytics workflow, and the result is mapped to Set or
 * Unset.
 */
package app.session

import app.account.UserProfileService
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.identityclient.api.model.PrimaryCenter
import io.reactivex.rxjava3.core.Single

class SetPrimaryCenterUseCase(
    private val accountManager: UserProfileService,
    private val analyticsClient: AnalyticsClient,
    useCaseSchedulers: SchedulerProvider
) :
    SingleUseCase<SetPrimaryCenterUseCase.Input, SetPrimaryCenterUseCase.SetPrimaryCenterResult>(
        useCaseSchedulers
    ) {
    override fun execute(params: Input) = setPrimaryCenter(params)

    fun setPrimaryCenter(params: Input): Single<SetPrimaryCenterResult> {
        val slug = params.center.slug ?: ""
        // A missing state becomes an empty string and does not block the call; only slug and title
        // must be non-empty.
        val state = params.center.state?.name ?: ""
        val title = params.center.title ?: ""

        return if (!(slug.isNotEmpty() && title.isNotEmpty())) {
            Single.just(SetPrimaryCenterResult.Unset)
        } else {
            accountManager.setPrimaryCenter(PrimaryCenter(slug, title, state))
                .doOnError {
                    // doOnError sits before onErrorReturnItem, so the failure is reported to
                    // analytics even though subscribers then receive Unset instead of an error.
                    params.workflow.fail(
                        analyticsClient,
                        "Primary center fails to be change"
                    )
                }
                .doOnComplete { params.workflow.succeed(analyticsClient) }
                .toSingleDefault<SetPrimaryCenterResult>(
                    SetPrimaryCenterResult.Set(params.center)
                )
                .onErrorReturnItem(SetPrimaryCenterResult.Unset)
        }
    }

    data class Input(
        val workflow: AnalyticsWorkflow,
        val center: Center
    )

    sealed class SetPrimaryCenterResult {
        class Set(val center: Center) : SetPrimaryCenterResult()

        object Unset : SetPrimaryCenterResult()
    }
}

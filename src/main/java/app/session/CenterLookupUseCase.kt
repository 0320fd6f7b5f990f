/*
 * Looks up a center by slug in the full center list and wraps it with the caller's analytics
 * workflow, reporting NotFound instead of failing.
 */
package app.session

import app.centerselection.CenterRepository
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

class CenterLookupUseCase(
    private val centerRepository: CenterRepository,
    schedulers: SchedulerProvider
) : SingleUseCase<CenterLookupUseCase.Input, CenterLookupUseCase.CenterLookupResult>(schedulers) {

    override fun execute(params: Input): Single<CenterLookupResult> = findCenter(params)

    /**
     * Never errors: an empty source, an upstream failure or a missing slug all end as NotFound, so
     * callers can't tell these cases apart.
     */
    fun findCenter(params: Input): Single<CenterLookupResult> {
        // Only the first emitted list is searched, and the first center with an equal slug wins,
        // so any later duplicates are ignored.
        return centerRepository.observeAllCenters()
            .firstOrError()
            .flatMap { centersByRegion: List<Center> ->
                val centerByRegion = centersByRegion.firstOrNull { it.slug == params.slug }
                if (centerByRegion != null) {
                    Single.just<CenterLookupResult>(CenterLookupResult.Found(centerByRegion, params.workflow))
                } else {
                    Single.just<CenterLookupResult>(CenterLookupResult.NotFound)
                }
            }
            .onErrorReturnItem(CenterLookupResult.NotFound)
    }

    data class Input(
        val slug: String,
        val workflow: AnalyticsWorkflow
    )

    sealed class CenterLookupResult {
        object NotFound : CenterLookupResult()
        class Found(val center: Center, val analyticsWorkflow: AnalyticsWorkflow) : CenterLookupResult()
    }
}

package app.centerselection

import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.design.arch.viewmodel.ObservableUseCase
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import io.reactivex.rxjava3.core.Observable

/**
 * Looks up the centre a content item belongs to, by slug, keeping the item's type (news, offer,
 * event) with it for the item's share link.
 */
class GetCenterUseCase(
    private val centerRepository: CenterRepository,
    schedulers: SchedulerProvider
) : ObservableUseCase<GetCenterUseCase.Request, GetCenterUseCase.Result>(schedulers) {

    class Request(val type: String, val centerSlug: String)

    class Result(val type: String, val center: Center)

    override fun execute(params: Request): Observable<Result> =
        centerRepository.getCenterBySlug(params.centerSlug).map { Result(params.type, it) }
}

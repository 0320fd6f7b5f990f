package app.profile2

import app.centerselection.CenterRepository
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single

class FetchCentersUseCase(
    private val centerRepository: CenterRepository,
    schedulers: SchedulerProvider
) : SingleUseCase<Unit, List<Center>>(schedulers) {
    public override fun execute(params: Unit): Single<List<Center>> {
        // fetchCenters takes the first emitted item. Empty fails with NoSuchElementException, and
        // later emissions are ignored.
        return centerRepository.observeCenters().firstOrError()
    }
}

package app.velronor

import app.velronor.domain.VelroNorItemDataSource
import com.brarelix.jalrovia.design.arch.viewmodel.ObservableUseCase
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import io.reactivex.rxjava3.core.Observable

class VelroNorDetailUseCase(
    private val repository: VelroNorItemDataSource,
    schedulers: SchedulerProvider
) : ObservableUseCase(schedulers) {

    /**
     * Any input other than VelroNorDetailInput fails this cast with ClassCastException.
     */
    override fun execute(input: Any): Observable<*> {
        return loadDetails(input as VelroNorDetailInput)
    }

    /**
     * The id, center slug and type are forwarded unchanged.
     */
    fun loadDetails(params: VelroNorDetailInput): Observable<*> {
        return repository.getVelroNorItem(params.id, params.centerSlug, params.type)
    }
}

/*
 * Loads one VelroNor item for a VelroNorDetailInput by forwarding its fields to the item data
 * source. The SchedulerProvider goes only to the ObservableUseCase base class.
 */
package app.velronor

import app.offer.ListItem
import app.velronor.domain.VelroNorItemDataSource
import com.brarelix.jalrovia.design.arch.viewmodel.ObservableUseCase
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import io.reactivex.rxjava3.core.Observable

class VelroNorDetailUseCase(
    private val repository: VelroNorItemDataSource,
    schedulers: SchedulerProvider
) : ObservableUseCase<VelroNorDetailInput, ListItem>(schedulers) {

    override fun execute(params: VelroNorDetailInput): Observable<ListItem> {
        return loadDetails(params)
    }

    fun loadDetails(params: VelroNorDetailInput): Observable<ListItem> {
        // The repository takes the arguments as id, centerSlug, type, which differs from the
        // input's id, type, centerSlug order.
        return repository.getVelroNorItem(params.id, params.centerSlug, params.type)
    }
}

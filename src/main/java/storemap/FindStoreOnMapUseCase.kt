package storemap

import com.brarelix.jalrovia.design.arch.viewmodel.ObservableUseCase
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.stores.model.Store
import io.reactivex.rxjava3.core.Observable

/**
 * The store of a centre drawn as a unit on the map: the store whose map identifier is the unit's
 * destination external id. Emits nothing when no store of the centre has that id.
 */
class FindStoreOnMapUseCase(
    private val allStoresUseCase: AllStoresUseCase,
    schedulers: SchedulerProvider,
) : ObservableUseCase<FindStoreOnMapUseCase.Input, Store>(schedulers) {

    data class Input(val centerSlug: String, val destination: String)

    override fun execute(params: Input): Observable<Store> =
        allStoresUseCase.execute(params.centerSlug)
            .take(1)
            .flatMapIterable { stores -> stores.filter { it.mapIdentifier == params.destination }.take(1) }
}

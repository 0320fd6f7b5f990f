package storemap

import com.brarelix.jalrovia.design.arch.viewmodel.ObservableUseCase
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.stores.model.Store
import io.reactivex.rxjava3.core.Observable
import store.search.StoreListUseCase

/**
 * Every store of a centre (the centre's slug in), sorted by name: the store list with no category
 * filter, which the centre map searches and matches its tapped units against.
 */
class AllStoresUseCase(
    private val storeListUseCase: StoreListUseCase,
    schedulers: SchedulerProvider,
) : ObservableUseCase<String, List<Store>>(schedulers) {

    override fun execute(params: String): Observable<List<Store>> =
        storeListUseCase.execute(StoreListUseCase.Input(params, null))
}

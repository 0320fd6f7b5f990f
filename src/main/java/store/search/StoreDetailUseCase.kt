/*
 * Fetches one store: execute passes the centre slug and the store slug to
 * AccountRepository.getStore and returns that Single unchanged.
 */
package store.search

import app.api.AccountRepository
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.stores.model.Store
import io.reactivex.rxjava3.core.Single

class StoreDetailUseCase(private val repository: AccountRepository,
                         schedulers: SchedulerProvider
) : SingleUseCase<StoreDetailInput, Store>(schedulers) {

    override fun execute(params: StoreDetailInput): Single<Store> {
        return repository.getStore(params.centerSlug, params.storeSlug)
    }
}

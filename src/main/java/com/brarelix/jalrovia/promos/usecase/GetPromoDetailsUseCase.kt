/*
 * Fetches a promo's content details for an offer id and turns the outcome into
 * `PromoDetailsResult`, so callers receive a value instead of an error signal. The repository
 * Single is mapped to `PromoDetailsSuccess` through `PromoDetailsMapper`, and `onErrorReturn`
 * converts any error into `PromoDetailsError` carrying the `Throwable`'s message.
 */
package com.brarelix.jalrovia.promos.usecase

import android.content.Context
import app.store.PromosViewRepository
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import promo.content.PromoContentDetails

class GetPromoDetailsUseCase(
    private val promosViewRepository: PromosViewRepository,
    schedulers: SchedulerProvider
) : SingleUseCase<GetPromoDetailsUseCase.GetPromoDetailsInput, GetPromoDetailsUseCase.PromoDetailsResult>(schedulers) {

    sealed class PromoDetailsResult {
        class PromoDetailsSuccess(val promoContentDetails: PromoContentDetails) : PromoDetailsResult()
        /**
         * The message is nullable because `Throwable.message` can be null.
         */
        class PromoDetailsError(val message: String?) : PromoDetailsResult()
    }

    data class GetPromoDetailsInput(
        val offerId: String,
        val context: Context
    )

    override fun execute(params: GetPromoDetailsInput): Single<PromoDetailsResult> {
        return getPromoDetails(params)
    }

    /**
     * `onErrorReturn` comes after `map`, so an error from either the fetch or the mapper ends up
     * as `PromoDetailsError`, and the Single succeeds.
     */
    fun getPromoDetails(params: GetPromoDetailsInput) = promosViewRepository.getPromoDetail(
        params.offerId,
        params.context
    ).map(PromoDetailsMapper).onErrorReturn { toErrorResult(it) }

    private fun toErrorResult(error: Throwable): PromoDetailsResult {
        return PromoDetailsResult.PromoDetailsError(error.message)
    }

    private object PromoDetailsMapper : Function<PromoContentDetails, PromoDetailsResult> {
        override fun apply(details: PromoContentDetails): PromoDetailsResult {
            return PromoDetailsResult.PromoDetailsSuccess(details)
        }
    }
}

/*
 * Fetches a PIN string for a gift card from the repository, keyed by the card's reference number;
 * execute simply delegates to generatePin.
 */
package com.brarelix.jalrovia.cards.pin

import com.brarelix.jalrovia.cards.model.GiftCard
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single
import app.giftcard2.GiftCardRepository

class GenerateGiftCardUseCase(
    private val repository: GiftCardRepository,
    useCaseSchedulers: SchedulerProvider,
) : SingleUseCase<GiftCard, String>(useCaseSchedulers) {

  override fun execute(params: GiftCard): Single<String> {
      return generatePin(params)
  }

    /**
     * Public, so callers can run it directly without the base class's scheduler handling.
     */
    fun generatePin(params: GiftCard): Single<String> {
        val referenceNumber = params.referenceNumber
        return repository.generatePin(referenceNumber)
    }
}

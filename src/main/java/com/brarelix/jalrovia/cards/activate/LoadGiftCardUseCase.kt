/*
 * Loads a gift card by passing the string parameter, which the view model supplies as the link
 * code, straight to the repository, with the schedulers handed to the SingleUseCase base class.
 */
package com.brarelix.jalrovia.cards.activate

import com.brarelix.jalrovia.cards.model.GiftCard
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import app.giftcard2.GiftCardRepository
import io.reactivex.rxjava3.core.Single

class LoadGiftCardUseCase(
  private val repository: GiftCardRepository,
  schedulers: SchedulerProvider
) : SingleUseCase<String, GiftCard>(schedulers) {

  override fun execute(params: String): Single<GiftCard> {
    return repository.loadGiftCard(params)
  }
}

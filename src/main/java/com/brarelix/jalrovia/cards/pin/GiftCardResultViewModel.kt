/*
 * Keeps the current gift card and error events so screens sharing this view model can read and
 * post them.
 */
package com.brarelix.jalrovia.cards.pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.Event
import com.brarelix.jalrovia.cards.model.GiftCard
import com.brarelix.jalrovia.design.arch.viewmodel.CancellableViewModel

class GiftCardResultViewModel : CancellableViewModel() {

  private var giftCard: GiftCard? = null

  private val mutableError = MutableLiveData<Event<Throwable>>()
  /**
   * Read-only view of mutableError, so only postError can publish.
   */
  val error: LiveData<Event<Throwable>> = mutableError

  fun setGiftCard(giftCard: GiftCard?) {
    this.giftCard = giftCard
  }

  fun getGiftCard(): GiftCard? = giftCard

  fun postError(throwable: Throwable) {
    // Sets the value synchronously, which LiveData allows only on the main thread.
    mutableError.value = Event(throwable)
  }
}

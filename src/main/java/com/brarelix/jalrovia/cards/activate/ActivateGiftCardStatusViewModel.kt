/*
 * Shares activation status through read-only LiveData. Cancellation flags and errors are published
 * as one-shot Event values, and extras holds free-form pairs for callers to set.
 */
package com.brarelix.jalrovia.cards.activate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.Event
import com.brarelix.jalrovia.cards.model.GiftCard
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel

class ActivateGiftCardStatusViewModel : ResultViewModel() {

  var extras: Array<Pair<*, *>> = emptyArray()

  private val mutableCancelled = MutableLiveData<Event<Boolean>>()
  val cancelled: LiveData<Event<Boolean>> = mutableCancelled

  private val mutableError = MutableLiveData<Event<ActivateGiftCardError>>()
  val error: LiveData<Event<ActivateGiftCardError>> = mutableError

  fun postCancelled(cancelled: Boolean) {
    mutableCancelled.value = Event(cancelled)
  }

  fun showError(
    throwable: Throwable,
    linkCode: String,
    card: GiftCard? = null
  ) {
    // Setting value directly, as LiveData's setValue does, must happen on the main thread.
    mutableError.value = Event(ActivateGiftCardError(throwable, linkCode, card))
  }

  data class ActivateGiftCardError(
    val throwable: Throwable,
    val linkCode: String,
    val card: GiftCard?
  )
}

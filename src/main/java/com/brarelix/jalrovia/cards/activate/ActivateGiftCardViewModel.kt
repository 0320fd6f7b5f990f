/*
 * Holds the state of the activation screen. loadCard fetches the gift card once through
 * LoadGiftCardUseCase into card. submitGiftCard runs ActivateGiftCardUseCase, handing the result
 * LiveData and the error LiveData to the base class's submit. The loaded card survives state loss
 * through saveState and restoreState under one bundle key.
 */
package com.brarelix.jalrovia.cards.activate

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.Event
import com.brarelix.jalrovia.cards.model.GiftCard
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel

class ActivateGiftCardViewModel(
  loadUseCase: LoadGiftCardUseCase,
  submitUseCase: ActivateGiftCardUseCase
) : BaseViewModel(loadUseCase, submitUseCase) {

  private val mutableCard = MutableLiveData<GiftCard>()
  val card: LiveData<GiftCard> = mutableCard

  private val mutableSubmitResult = MutableLiveData<Event<ActivateGiftCardResult>>()
  val submitResult: LiveData<Event<ActivateGiftCardResult>> = mutableSubmitResult

  private val mutableError = MutableLiveData<Throwable>()
  val activationError: LiveData<Throwable> = mutableError

  /**
   * Failures go to activationError, while outcomes, including NotInAustralia and Unsupported, go to
   * submitResult.
   */
  fun submitGiftCard(activity: FragmentActivity, linkCode: String, digitalGiftCard: GiftCard) {
    submit(
      ActivateGiftCardUseCase.ActivateGiftCardInput(
        activity,
        linkCode,
        digitalGiftCard
      ),
      ActivateGiftCardUseCase::class.java,
      mutableSubmitResult,
      statusLiveData = mutableError
    )
  }

  override fun restoreState(bundle: Bundle) {
    super.restoreState(bundle)
    if (bundle.containsKey(STATE_DETAILS)) {
      val card: GiftCard?
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
        card = bundle.getParcelable(STATE_DETAILS, GiftCard::class.java)
      } else {
        @Suppress("DEPRECATION")
        val parcelable = bundle.getParcelable<Parcelable>(STATE_DETAILS)
        if (parcelable is GiftCard) {
          card = parcelable
        } else {
          card = null
        }
      }
      // A missing or mismatched value leaves card unchanged instead of clearing it.
      card?.let { mutableCard.value = it }
    }
  }

  override fun saveState(bundle: Bundle) {
    super.saveState(bundle)
    card.value?.let {
      bundle.putParcelable(STATE_DETAILS, it)
    }
  }

  fun loadCard(linkCode: String) {
    // Skipping the load when a card is already present avoids fetching again after restoreState or
    // a repeated call.
    if (mutableCard.value == null) {
      submit(
        linkCode, LoadGiftCardUseCase::class.java,
        mutableCard
      )
    }
  }

  companion object {

    private const val STATE_DETAILS = "STATE_DETAILS"
  }
}

/*
 * Shows a generated gift card PIN and closes the flow. The PIN comes in through navigation
 * arguments and is written into a label. The done button and the system back press both call
 * finish on the shared view model. Because the back callback is added enabled, it replaces the
 * default back behaviour for as long as this view exists.
 */
package com.brarelix.jalrovia.cards.pin

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.brarelix.jalrovia.analytics.ScreenName
import giftcard.binding.GeneratePinResultBinding

class GenerateGiftCardResultFragment :
    GenerateGiftCardResultBaseFragment<GeneratePinResultBinding, GiftCardPinViewModel>() {

  override val screenName: ScreenName
    get() = ScreenName.GIFTCARDS_PIN_END

  private val navArgs: GenerateGiftCardResultFragmentArgs by navArgs()

  /**
   * Scoped to the activity, so this is the same instance the earlier screens of the flow use.
   */
  override val resultViewModel: GiftCardPinViewModel by activityViewModels()

  override val viewBindingInflater = GeneratePinResultBinding::inflate

  override fun initDataBinding() {}

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.labelPin.text = navArgs.pin
    binding.primaryButton.setOnClickListener { onDoneClicked(it) }
    // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and does
    // not pile up when the view is recreated.
    activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressed = this::handleBackPressed)
  }

  private fun handleBackPressed(callback: OnBackPressedCallback) {
    returnResult()
  }

  private fun returnResult() {
    resultViewModel.finish()
  }

  private fun onDoneClicked(view: View) {
    returnResult()
  }
}

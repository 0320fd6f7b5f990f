/*
 * Runs the marketing opt-in step of onboarding and reports how it ended through a view model
 * shared with the host activity. Continue reports COMPLETED and the system back press reports
 * CANCELLED, each by calling complete on that view model.
 */
package com.brarelix.jalrovia.onboarding.marketing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import app.onboarding.binding.MarketingOptInBinding
import app.ui.helpers.setAccessibilityAction
import app.ui.helpers.setDebouncedClickListener
import com.brarelix.jalrovia.analytics.ScreenName

class MarketingOptInFragment : MarketingOptInFragmentBase<MarketingOptInBinding, MarketingOptInViewModel>() {

  /**
   * activityViewModels scopes this to the hosting activity, so the reported result outlives the
   * fragment.
   */
  private val viewModel by activityViewModels<MarketingOptInViewModel>()
  override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MarketingOptInBinding = MarketingOptInBinding::inflate
  override val resultViewModel: MarketingOptInViewModel
    get() = viewModel
  override val screenName = ScreenName.ONBOARDING_MARKETING_COMMS

  override fun initDataBinding() = Unit

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.heading.setAccessibilityAction(true)
    binding.continueButton.setDebouncedClickListener(::onContinueClick)
    // Tying the callback to viewLifecycleOwner removes it when the view is destroyed. While it is
    // active it consumes back presses, so default back navigation is replaced by reporting
    // CANCELLED.
    activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressed = ::onBackPressed)
  }

  private fun onContinueClick(view: View) {
    resultViewModel.complete(MarketingOptInState.COMPLETED)
  }

  private fun onBackPressed(callback: OnBackPressedCallback) {
    resultViewModel.complete(MarketingOptInState.CANCELLED)
  }

  enum class MarketingOptInState {
    COMPLETED, CANCELLED
  }
}

/*
 * Shows a what's-new onboarding step that can only be left through its continue button. The
 * binding inflater supplies the layout, and onViewCreated sets up the heading's accessibility
 * action and a debounced click listener that calls finish() on the activity-scoped view model. It
 * then registers a back callback that does nothing, so system back presses are consumed while this
 * view exists.
 */
package com.brarelix.jalrovia.onboarding.whatsnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import com.brarelix.jalrovia.analytics.ScreenName
import app.onboarding.binding.WhatsNewBinding
import app.ui.helpers.setAccessibilityAction
import app.ui.helpers.setDebouncedClickListener

class WhatsNewOnboardingFragment : BaseHiltFragment<WhatsNewBinding, WhatsNewViewModel>() {
    override val screenName: ScreenName = ScreenName.WHATS_NEW_ONBOARDING

    /**
     * activityViewModels gives the instance owned by the hosting activity, so finish() acts on
     * that shared instance rather than on one scoped to this fragment.
     */
    override val resultViewModel by activityViewModels<WhatsNewViewModel>()

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> WhatsNewBinding =
        WhatsNewBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            heading.setAccessibilityAction(true)
            continueButton.setDebouncedClickListener(::onContinueClick)
        }

        // Binding the callback to viewLifecycleOwner removes it when the view is destroyed. Normal
        // back handling then returns, and recreated views do not stack duplicate callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = ::onBackPressed
        )
    }

    override fun initDataBinding() {}
    private fun onContinueClick(view: View) {
        resultViewModel.finish()
    }

    // Back presses are swallowed; the step is left via the continue button only.
    private fun onBackPressed(callback: OnBackPressedCallback) { }
}

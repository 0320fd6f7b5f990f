/*
 * Runs the gift card PIN screen: on submit it takes the gift card held by the activity-scoped
 * result view model and passes it to this fragment's own view model. When that view model emits a
 * String, it is handed to the result view model as the PIN. Failures open a light result screen
 * whose primary action resubmits, and the error is also posted to the result view model.
 */
package com.brarelix.jalrovia.cards.pin

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.brarelix.jalrovia.analytics.ScreenName
import giftcard.binding.GeneratePinBinding
import com.brarelix.jalrovia.design.arch.processResultFragmentException
import com.brarelix.jalrovia.design.result.ResultActivity

class GenerateGiftCardPinFragment :
    GenerateGiftCardPinBaseFragment<GeneratePinBinding, GenerateGiftCardViewModel, GiftCardResultViewModel>() {

    private val viewModelLazy: GenerateGiftCardViewModel by viewModels()
    /**
     * Scoped to the activity, so the result state outlives this fragment and is shared with others
     * in the same activity.
     */
    private val resultViewModelLazy: GiftCardResultViewModel by activityViewModels()

    override val viewModel: GenerateGiftCardViewModel
        get() = viewModelLazy

    override val screenName = ScreenName.GIFTCARDS_PIN_START

    override val resultViewModel: GiftCardResultViewModel
        get() = resultViewModelLazy

    override val viewBindingInflater = GeneratePinBinding::inflate

    override fun initDataBinding() {

    }

    override fun initUseCaseViewModel(
        view: View,
        viewModel: GenerateGiftCardViewModel
    ) {
        // Emissions that are not Strings, including null, are ignored.
        viewModel.data.observe(viewLifecycleOwner, Observer { data ->
            (data as? String)?.let { completeResult(it) }
        })


        binding.primaryButton.setOnClickListener {
            onSubmitClicked(it)
        }

        binding.buttonClose.setOnClickListener {
            onCloseClicked(it)
        }
        activity?.let { nonNullActivity ->
            nonNullActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                onBackPressed(this)
            }
        }
    }

    override fun processException(throwable: Throwable) {
        processResultFragmentException(
            context = requireContext(),
            throwable = throwable,
            style = ResultActivity.ResultStyle.LIGHT,
            // The retry callback receives the fragment the result screen returned to
            onPrimary = { fragment -> (fragment as? GenerateGiftCardPinFragment)?.submitCard() }
        )
        // Runs after the result screen is requested, so observers of the result view model also
        // see the failure.
        resultViewModel.postError(throwable)
    }

    private fun completeResult(pin: String) {
        resultViewModel.complete(pin)
    }

    private fun onSubmitClicked(view: View) {
        submitCard()
    }

    private fun onCloseClicked(view: View) {
        // Finishes the activity directly, without calling cancel on the result view model.
        requireActivity().finish()
    }

    private fun onBackPressed(callback: OnBackPressedCallback) {
        resultViewModel.cancel()
    }

    private fun submitCard() {
        // If no gift card is available, nothing is submitted.
        resultViewModel.getGiftCard()?.let {
            viewModel.submitCard(it)
        }
    }

}

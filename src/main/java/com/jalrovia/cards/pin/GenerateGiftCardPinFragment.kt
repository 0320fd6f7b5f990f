/*
 * Shows the first screen of gift card PIN generation and reports the outcome through a shared
 * result view model. Tapping the primary button asks the use-case view model to generate a PIN for
 * the card from the navigation arguments. The PIN then arrives through the observed data and
 * completes the result view model. The close button and system back both end in a back dispatcher
 * callback that cancels. Failures open an error screen whose retry repeats the request, and the
 * failure is also posted as an error event.
 */
package com.jalrovia.cards.pin

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.activity.addCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import com.jalrovia.analytics.ScreenName
import com.jalrovia.cards.ui.R
import com.jalrovia.common.appevent.AppEvent
import com.jalrovia.design.arch.UseCaseFragment
import com.jalrovia.design.arch.processFragmentException
import com.jalrovia.design.arch.viewmodel.BaseResultViewModel
import com.jalrovia.design.result.ResultActivity

internal class GenerateGiftCardPinFragment :
    UseCaseFragment<GenerateGiftCardPinViewModel, GenerateGiftCardPinFragment.PinViewModel>() {
    override val layoutResId: Int = R.layout.fragment_generate_pin

    override val screenName: ScreenName = ScreenName.GIFTCARDS_PIN_START

    override lateinit var viewModel: GenerateGiftCardPinViewModel

    override lateinit var resultViewModel: PinViewModel

    private val navArgs: GenerateGiftCardPinArgs by navArgs()

    override fun initUseCaseViewModel(view: View, viewModel: GenerateGiftCardPinViewModel) {
        // Observing with the view lifecycle stops delivery once this fragment's view is destroyed.
        viewModel.getData().observe(viewLifecycleOwner) { pin ->
            resultViewModel.complete(pin)
        }

        requireView().findViewById<Button>(R.id.primaryButton).setOnClickListener {
            requestPin()
        }

        requireView().findViewById<ImageButton>(R.id.buttonClose).setOnClickListener {
            // Going through the back dispatcher lets the close button reach the same cancel
            // callback as a system back press.
            activity?.onBackPressed()
        }

        activity?.apply {
            // The callback uses the fragment's view as lifecycle owner, so it stays registered
            // only while this fragment's view lives.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                resultViewModel.cancel()
            }
        }
    }

    override fun processException(throwable: Throwable) {
        // The retry lambda gets a fragment that may be null and requests a PIN again only when one
        // is present.
        processFragmentException(
            requireContext(),
            throwable = throwable,
            resultStyle = ResultActivity.ResultStyle.LIGHT,
            onRetry = { it?.requestPin() },
        )

        // Runs after the error screen is requested, so observers of the result view model also
        // learn of the failure.
        resultViewModel.postError(throwable)
    }

    private fun requestPin(): String = viewModel.generatePin(navArgs.giftCard)

    internal class PinViewModel : BaseResultViewModel<String>() {
        private val _error = MutableLiveData<AppEvent<Throwable>>()
        val error: LiveData<AppEvent<Throwable>> = _error

        fun postError(throwable: Throwable) {
            // Setting value directly must happen on the main thread.
            _error.value = AppEvent(throwable)
        }
    }
}

/*
 * Shows the email entry step and reports how it ends. The layout is bound to EnterEmailViewModel,
 * and a confirm tap is forwarded to it. A back press, the view model's completion event and any
 * event carrying an error message each become a Result passed to ResultViewModel.complete.
 * Observers set up in initUseCaseViewModel are removed in unbindUseCaseViewModel.
 */
package com.jalrovia.login.ui

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import com.jalrovia.analytics.ScreenName
import com.jalrovia.common.appevent.observeEvent
import com.jalrovia.common.legal.LegaleseType
import com.jalrovia.common.legal.LegalNavigator
import com.jalrovia.design.arch.BaseUseCaseFragment
import com.jalrovia.design.arch.viewmodel.BaseViewModel
import com.jalrovia.design.utils.onClick
import com.jalrovia.design.utils.setLinkedText
import com.jalrovia.design.utils.showAlertDialog
import com.jalrovia.design.utils.showKeyboard
import com.jalrovia.login.ui.databinding.EnterEmailFragmentBinding
import feature.login.email.viewmodel.EnterEmailViewModel
import javax.inject.Inject
import kotlinx.android.synthetic.main.enter_email_fragment.*

class EnterEmailFragment : BaseUseCaseFragment<EnterEmailFragmentBinding, EnterEmailViewModel, EnterEmailFragment.ResultViewModel>() {
    override val layoutResId = R.layout.enter_email_fragment
    override val screenName = ScreenName.AUTHENTICATION_EMAIL

    @Inject
    lateinit var legaleseNavigator: LegalNavigator
    @Inject
    override lateinit var resultViewModel: ResultViewModel

    override lateinit var viewModel: EnterEmailViewModel

    override fun initBinding(activity: FragmentActivity, binding: EnterEmailFragmentBinding) {
        // viewModel is lateinit, so it must be assigned before this runs, or Kotlin throws
        // UninitializedPropertyAccessException.
        binding.setViewModel(viewModel)
    }

    override fun initUseCaseViewModel(view: View, viewModel: EnterEmailViewModel) {
        // Back button pressed, so return a back out result
        activity?.onBackPressedDispatcher?.addCallback(this) {
            resultViewModel.complete(Result.Cancelled)
        }

        // Use case has completed, so return a complete result
        viewModel.complete.observeEvent(this) { resultCode ->
            resultViewModel.complete(Result.Complete(resultCode))
        }

        // Email use case error, so return an error result
        viewModel.event.observeEvent(this) { uiEvent ->
            uiEvent.errorMessage?.let {
                resultViewModel.complete(Result.Error(it))
            }
            showAlertDialog(uiEvent.title, uiEvent.message)
        }
    }

    override fun unbindUseCaseViewModel(viewModel: EnterEmailViewModel) {
        // Drops both observers added in initUseCaseViewModel before the base class unbinds.
        viewModel.complete.removeObservers(this)
        viewModel.event.removeObservers(this)
        super.unbindUseCaseViewModel(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard reappears when the user returns to this screen.
        requireActivity().showKeyboard(binding.confirmButton)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        confirmButton.onClick {
            viewModel.onConfirmClicked()
        }

        activity?.let { act ->
            signUpCaption.setLinkedText(
                act,
                R.string.enter_email_caption_message,
                onFirstLinkClick = { legaleseNavigator.open(act, LegaleseType.TermsAndConditions) },
                onSecondLinkClick = { legaleseNavigator.open(act, LegaleseType.PrivacyPolicy) }
            )
        }
    }

    // Complete carries the code from the view model's complete event. Error carries the event's
    // error message.
    sealed class Result {
        object Cancelled : Result()
        data class Complete(val code: String) : Result()
        data class Error(val errorMessage: String) : Result()
    }

    class ResultViewModel : BaseViewModel<Result>()
}

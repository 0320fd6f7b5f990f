/*
 * Collects an email address for passwordless sign-in and reports the outcome as a Result2 to an
 * EnterEmailViewModel scoped to the activity. Tapping continue starts the AUTHENTICATION workflow
 * with a fixed METHOD parameter and asks the per-fragment EmailLoginViewModel to send an email
 * link. That view model's three LiveData streams are mapped to Complete, Error or LoginComplete
 * results, and a back press is mapped to Cancelled. Observers are added in initUseCaseViewModel
 * and removed in unbindUseCaseViewModel before the base class does its own unbinding.
 */
package com.brarelix.jalrovia.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.navigation.AccountNavigator
import analytics.WorkflowTracker
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.featureconfig.FeatureManager
import app.lifecycle2.observeNonNull
import app.login.binding.EnterEmailFragmentBinding
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showAlertDialog
import app.ui.helpers.showKeyboardFor
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import dagger.hilt.android.AndroidEntryPoint
import emailverification.EmailLoginViewModel
import emailverification.EmailLoginViewModel.EmailErrorData
import javax.inject.Inject

@AndroidEntryPoint
class EnterEmailFragment :
    HiltEnterEmailFragment<EnterEmailFragmentBinding, EmailLoginViewModel, EnterEmailViewModel>() {

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EnterEmailFragmentBinding =
        EnterEmailFragmentBinding::inflate

    override var enableSecureScreenshot: Boolean = true
    override val screenName = ScreenName.AUTHENTICATION_EMAIL

    override val viewModel: EmailLoginViewModel by viewModels()
    /**
     * Because it is scoped to the activity, the published result is shared with other fragments of
     * the same activity, unlike viewModel above, which belongs to this fragment.
     */
    override val resultViewModel: EnterEmailViewModel by activityViewModels()
    @Inject
    lateinit var accountNavigator: AccountNavigator
    @Inject
    lateinit var featureManager: FeatureManager
    @Inject
    lateinit var workflowTracker: WorkflowTracker

    private fun onCodeReceived(code: String) {
        resultViewModel.complete(Result2.Complete(code = code))
    }

    /**
     * A Result2.Error is published only when errorTracked is non-null, but the alert dialog is
     * shown in both cases, using the string resource ids carried by the error.
     */
    private fun onAlertError(error: EmailErrorData) {
        error.errorTracked?.let {
            resultViewModel.complete(Result2.Error(it))
        }
        requireActivity().showAlertDialog(
            title = getString(error.title),
            message = getString(error.message)
        )
    }

    /**
     * Built once on first use and reused for every continue tap.
     */
    private val params by lazy { createParams() }
    private fun createParams(): Map<ParameterName, ParameterValue> = mapOf(
        ParameterName.METHOD to ParameterValue.AUTH_EMAIL_PASSWORDLESS
    )

    /**
     * If the tracker reports AUTHENTICATION as not active, that entry is unregistered first, and
     * then begin is called with the given params on every call.
     */
    private fun startAuthenticationWorkflow(params: Map<ParameterName, ParameterValue>) {
        val workflowName = WorkflowName.AUTHENTICATION
        if (!workflowTracker.isActive(workflowName)) {
            workflowTracker.unregister(workflowName)
        }
        workflowTracker.begin(workflowName, params)
    }

    private fun onLoginComplete(userId: String) {
        resultViewModel.complete(Result2.LoginComplete(userId))
    }

    private fun onBackPressed(callback: OnBackPressedCallback) {
        resultViewModel.complete(Result2.Cancelled)
    }

    private fun onConfirmClicked(viewModel: EmailLoginViewModel, view: View) {
        // The workflow starts before the link request, so the request falls inside it.
        startAuthenticationWorkflow(params)
        viewModel.sendEmailLink()
    }

    override fun initUseCaseViewModel(view: View, viewModel: EmailLoginViewModel) {
        // The callback is tied to this fragment's lifecycle and is removed when the fragment is
        // destroyed. While it is registered and enabled, back presses publish Cancelled instead of
        // running the default back handling.
        activity?.onBackPressedDispatcher?.addCallback(this) { onBackPressed(this) }
        // Values from sendEmailError are handed on as the received code, and values from
        // passwordError as the user id.
        viewModel.sendEmailError.observeNonNull(this, ::onCodeReceived)
        viewModel.alertError.observeNonNull(this, ::onAlertError)
        viewModel.passwordError.observeNonNull(this, ::onLoginComplete)
    }

    /**
     * This removes the same three observers that initUseCaseViewModel adds, before the base class
     * unbinds.
     */
    override fun unbindUseCaseViewModel(viewModel: EmailLoginViewModel) {
        viewModel.sendEmailError.removeObservers(this)
        viewModel.alertError.removeObservers(this)
        viewModel.passwordError.removeObservers(this)
        super.unbindUseCaseViewModel(viewModel)
    }


    override fun initDataBinding() {
        // Using viewLifecycleOwner ties binding updates to the view's lifetime rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().showKeyboardFor(binding.emailEditText)

        binding.continueButton.setDebouncedClickListener {
            onConfirmClicked(viewModel, it)
        }
    }

    /**
     * The outcomes published to resultViewModel. Cancelled is an object because it carries no
     * data.
     */
    sealed class Result2 {
        data class Complete(val code: String) : Result2()
        data class LoginComplete(val userId: String) : Result2()
        data class Error(val errorMessage: String) : Result2()
        object Cancelled : Result2()
    }
}

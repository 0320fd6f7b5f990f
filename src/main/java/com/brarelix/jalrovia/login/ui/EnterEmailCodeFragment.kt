/*
 * Runs a screen where the user enters a code sent to their email, and reports each outcome as a
 * Result2 to a view model shared through the activity. The email from the navigation arguments
 * goes into the screen's view model before that model is bound to the layout. initUseCaseViewModel
 * wires the buttons and observers, and unbindUseCaseViewModel removes them. Code results, field
 * errors and alert errors each end in resultViewModel.complete. fillCode lets a caller submit a
 * code obtained elsewhere.
 */
package com.brarelix.jalrovia.login.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.login.binding.EnterEmailCodeFragmentBinding
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showDialog
import app.ui.helpers.showKeyboardFor
import com.google.android.material.textfield.TextInputEditText
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import emailverification.EmailCodeEntryViewModel

class EnterEmailCodeFragment : HiltEnterEmailCodeFragment<EnterEmailCodeFragmentBinding,
        EmailCodeEntryViewModel, EnterEmailCodeViewModel>() {

    override val viewModel: EmailCodeEntryViewModel by viewModels()
    /**
     * Scoped to the activity rather than this fragment, so other holders of this view model in the
     * activity receive the Result2 values completed here.
     */
    override val resultViewModel: EnterEmailCodeViewModel by activityViewModels()
    override val screenName = ScreenName.AUTHENTICATION_VERIFY
    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EnterEmailCodeFragmentBinding =
        EnterEmailCodeFragmentBinding::inflate

    override var enableSecureScreenshot: Boolean = true

    private val navArgs: EnterEmailCodeFragmentArgs by navArgs()

    override fun createAnalyticsParameters(): Map<ParameterName, ParameterValue> {
        return mapOf(
            ParameterName.VERSION to ParameterValue.EMAIL_VERIFICATION_V1
        )
    }

    override fun initDataBinding() {

        binding.apply {
            // Lets LiveData used in the layout's binding expressions update for as long as the
            // view lives.
            lifecycleOwner = viewLifecycleOwner

            // Set before setViewModel so the first bind of the layout already has the address.
            this@EnterEmailCodeFragment.viewModel.setEmail(navArgs.email)
            setViewModel(this@EnterEmailCodeFragment.viewModel)
        }
    }

    override fun initUseCaseViewModel(view: View, viewModel: EmailCodeEntryViewModel) = binding.run {

        submitButton.setDebouncedClickListener {
            onSendCodeClicked(viewModel, it)
        }
        reenterEmailButton.setOnClickListener {
            onCancelClicked(it)
        }

        viewModel.codeError.observe(this@EnterEmailCodeFragment)
            { completeWithData(it) }

        viewModel.errorState.observe(this@EnterEmailCodeFragment)
            { showEmailError(it) }

        viewModel.alertError.observe(this@EnterEmailCodeFragment)
            { showAlertError(it) }
    }

    override fun unbindUseCaseViewModel(viewModel: EmailCodeEntryViewModel) {
        // The observers were registered with this fragment as owner, so removing them by that
        // owner detaches them before the base class unbinds.
        viewModel.data.removeObservers(this)
        viewModel.codeError.removeObservers(this)
        viewModel.alertError.removeObservers(this)
        viewModel.errorState.removeObservers(this)
        super.unbindUseCaseViewModel(viewModel)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().showKeyboardFor(binding.codeInput)
    }

    /**
     * first is a string resource id for the field error, and null clears it. second, when present,
     * is also reported as Result2.Error. For example, (id, null) only shows the text, while (id,
     * "x") shows it and completes Error("x").
     */
    private fun EnterEmailCodeFragmentBinding.showEmailError(errorResource: Pair<Int, String?>?) {
        codeInputLayout.error = errorResource?.first?.let {
            getString(it)
        }
        if (errorResource != null && errorResource.second != null) {
            resultViewModel.complete(
                Result2.Error(requireNotNull(errorResource.second))
            )
        }
    }

    private fun showAlertError(alertError: EmailCodeEntryViewModel.CodeErrorData?) {
        if (alertError != null) {
            // A tracked error is reported before the dialog appears. forceBackNav makes the dialog
            // non-cancelable.
            alertError.errorTracked?.let {
                resultViewModel.complete(Result2.Error(it))
            }

            val isForceBackNav = alertError.forceBackNav
            showDialog(
                message = getString(alertError.message),
                title = getString(alertError.title),
                cancelable = !isForceBackNav,
                callback = { onAlertDismissed(isForceBackNav, it.which) }
            )
        }
    }

    private fun onAlertDismissed(isForceBackNav: Boolean, index: Int) {
        // Only a forced-back alert reports Dismissed. Any other dismissal completes nothing.
        if (isForceBackNav) {
            resultViewModel.complete(Result2.Dismissed)
        }
    }

    private fun onCancelClicked(view: View) {
        resultViewModel.complete(Result2.Dismissed)
    }

    private fun onSendCodeClicked(viewModel: EmailCodeEntryViewModel, view: View) {
        // Tags the attempt as a typed code, then submits with no argument, so the view model uses
        // its own code value.
        resultViewModel.complete(Result2.PasswordlessComplete(ParameterValue.PASSWORDLESS_TYPE_CODE.toString()))
        viewModel.submitCode()
    }

    fun fillCode(code: String) {
        // Tags the attempt as a link code and passes the code explicitly. The cursor move is
        // posted, so it runs on a later pass of the UI thread's queue.
        resultViewModel.complete(Result2.PasswordlessComplete(ParameterValue.PASSWORDLESS_TYPE_LINK.toString()))
        viewModel.submitCode(code)
        binding.codeInput.run { post { moveCursorToEnd() } }
    }

    private fun TextInputEditText.moveCursorToEnd() {
        // Null text counts as length 0, which puts the cursor at position 0.
        setSelection(text?.length ?: 0)
    }

    private fun completeWithData(data: String?) {
        // Null values from codeError are ignored, so only a real string completes Complete.
        if (data != null) {
            resultViewModel.complete(Result2.Complete(data))
        }
    }

    /**
     * One screen can complete more than once. For example, a submit first sends
     * PasswordlessComplete, and an observed code later sends Complete.
     */
    sealed class Result2 {
        object Dismissed : Result2()
        data class PasswordlessComplete(val parameter: String) : Result2()
        data class Complete(val data: String) : Result2()
        data class Error(val errorMessage: String) : Result2()
    }
}

/*
 * Runs a login screen where the user types, pastes or receives a four-character email code split
 * across four input boxes. Whenever the boxes together hold four characters, the code goes to a
 * VerifyEmailCodeViewModel scoped to the login nav graph, so other destinations in that graph
 * share its state, such as the email app list. Its LiveData outcomes are passed on as Result2
 * values to an activity-scoped EnterEmailCodeViewModel. Buttons open an email app or a picker
 * screen, resend the code or dismiss the flow. The box list reads the binding, so it must not be
 * touched before the view exists.
 */
package com.brarelix.jalrovia.login.ui

import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.design.verification.VerificationCodeView
import com.brarelix.jalrovia.login.ui.EnterEmailCodeFragment.Result2
import app.login.binding.EnterEmailCodeFragmentV2Binding
import dagger.hilt.android.AndroidEntryPoint
import email.EmailIntents
import emailverification.VerifyEmailCodeViewModel
import extensions.createStyledText
import app.ui.helpers.navigateTo
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showErrorSnackbar
import app.ui.helpers.showKeyboardFor
import app.ui.helpers.showSuccessSnackbar
import javax.inject.Inject
import app.lifecycle2.observeNonNull
import auth.failure.EmailAuthFailure
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import analytics.WorkflowTracker

@AndroidEntryPoint
class EnterEmailCodeFragmentV2 :
    HiltEnterEmailCodeFragmentV2<
        EnterEmailCodeFragmentV2Binding, VerifyEmailCodeViewModel, EnterEmailCodeViewModel
        >() {
    @Inject
    lateinit var workflowTracker: WorkflowTracker

    override val viewModel by hiltNavGraphViewModels<VerifyEmailCodeViewModel>(R.id.login_nav_graph)
    override val resultViewModel by activityViewModels<EnterEmailCodeViewModel>()
    override val screenName = ScreenName.AUTHENTICATION_VERIFY
    private val navArgs by navArgs<EnterEmailCodeFragmentArgs>()

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EnterEmailCodeFragmentV2Binding =
        EnterEmailCodeFragmentV2Binding::inflate
    override var enableSecureScreenshot: Boolean = true

    // Built on first use, after the binding exists; the list order sets digit positions, so index
    // 0 is the first character of the code.
    private val verificationViews by lazy {
        with(binding.bodyInclude) {
            listOf<VerificationCodeView>(
                inputEditText1,
                inputEditText2,
                inputEditText3,
                inputEditText4
            )
        }
    }

    // Empties every box and puts focus on the first, so the next digit typed starts a fresh code.
    private fun clearCode() {
        verificationViews.forEach {
            it.text?.clear()
        }
        verificationViews.first().requestFocus()
    }

    // Each box gets a paste handler and a watcher, so input in any box can finish the code.
    private fun attachCodeWatchers() {
        verificationViews.forEach { view: VerificationCodeView ->
            view.setPasteListener {
                // Only a paste of exactly four characters is spread out: "1234" puts '1' in the
                // first box through '4' in the last, and the cursor goes after the single
                // character in the last box; other lengths are ignored here.
                if (it.length == 4) {
                    it.forEachIndexed { index: Int, char: Char ->
                        verificationViews[index].setText(char.toString())
                    }
                    verificationViews.last().setSelection(1)
                }
            }
            view.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Deletions that leave a box empty never start a check; only a box that still
                    // holds text does.
                    if (s != null && s.isNotEmpty()) {
                        // Verify as soon as all four digits have been entered
                        val code =
                            verificationViews.joinToString(separator = "") { tv: VerificationCodeView ->
                                tv.text.toString()
                            }
                        // The joined text of all boxes must be four characters long, so a partly
                        // filled code such as "12" with two empty boxes is never sent.
                        if (code.count() == 4) {
                            viewModel.verifyCode(code)
                        }
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit
            })
        }
    }

    // singleOrNull yields an app only when exactly one email app is found; none or several lead to
    // the picker screen with the user's address.
    private fun openEmailApp() {
        val availableEmailApps = EmailIntents.getEmailApps(requireContext())
        // Stored on the shared view model so the picker screen can list the same apps.
        viewModel.emailCandidates = availableEmailApps
        val intent = availableEmailApps.singleOrNull()?.let {
            EmailIntents.createAppChooser(
                requireContext(),
                it.activityInfo.packageName
            )
        }
        if (intent != null) {
            val name = availableEmailApps[0].loadLabel(requireContext().packageManager)
            workflowTracker.register(WorkflowName.EMAIL_APP_SELECTION, AnalyticsWorkflow(WorkflowName.EMAIL_APP_SELECTION))
            // With one app the user makes no choice, so its label is logged as both the options
            // and the selection.
            workflowTracker.recordSuccess(
                WorkflowName.EMAIL_APP_SELECTION,
                mapOf(ParameterName.OPTIONS to name, ParameterName.SELECTION to name)
            )
            startActivity(intent)
        } else {
            findNavController().navigateTo(EmailAppDirections.actionShowEmailApps(navArgs.email))
        }
    }

    // The current code is put into the error string and passed with a bold span to
    // createStyledText; codeData must hold a value here or the !! throws.
    private fun showErrorMessage() {
        val explainText = SpannableStringBuilder(
            getString(
                R.string.enter_email_code_error_message,
                viewModel.codeData.value
            )
        )
        binding.descriptionText.text =
            explainText.createStyledText(
                viewModel.codeData.value!!,
                StyleSpan(Typeface.BOLD)
            )
    }

    override fun initUseCaseViewModel(
        view: View,
        viewModel: VerifyEmailCodeViewModel
    ) {
        with(binding) {
            primaryButton.setDebouncedClickListener {
                openEmailApp()
            }

            tertiaryButton.setDebouncedClickListener { viewModel.resendCode() }
            secondaryButton.setOnClickListener { resultViewModel.complete(Result2.Dismissed) }

            val builder = SpannableStringBuilder(getString(R.string.enter_email_code_message_v2))
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                builder.length,
                builder.apply { append(navArgs.email) }.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            helperText.text = builder
            attachCodeWatchers()
            backImage.setDebouncedClickListener { clearCode() }
            binding.bodyInclude.inputEditText1.requestFocus()
        }

        // A non-null code from the view model ends this step as a successful result.
        viewModel.codeText.observe(viewLifecycleOwner) {
            it?.let {
                resultViewModel.complete(Result2.Complete(it))
            }
        }
        // Every emission shows the error text and clears the boxes, even a null one; only a
        // non-null description is reported as an error result.
        viewModel.errorDescription.observe(viewLifecycleOwner) {
            showErrorMessage()
            clearCode()
            it?.let {
                resultViewModel.complete(Result2.Error(it))
            }
        }

        viewModel.sendResult.observeNonNull(viewLifecycleOwner) {
            with(binding.root) {
                // An EmailAddress value from the resend call shows the sent message; every other
                // value shows the send error.
                when (it) {
                    is EmailAuthFailure.EmailAddress -> {
                        showSuccessSnackbar(getString(R.string.enter_email_code_email_sent))
                    }
                    else -> {
                        showErrorSnackbar(getString(R.string.enter_email_code_email_error))
                    }
                }
            }
        }
    }

    override fun initDataBinding() {
        with(binding) {
            // Gives the binding a lifecycle owner so its LiveData expressions update.
            lifecycleOwner = this@EnterEmailCodeFragmentV2
            this@EnterEmailCodeFragmentV2.viewModel.apply {
                // The email is set before the view model is bound, so the layout has it on the
                // first bind.
                setEmail(navArgs.email)
                this@with.setViewModel(this)
            }
        }
    }

    override fun createAnalyticsParameters() =
        mapOf(ParameterName.VERSION to ParameterValue.EMAIL_VERIFICATION_V2)

    // A passwordless result is reported before any checking, whatever the code's length.
    fun fillCode(code: String) {
        resultViewModel.complete(Result2.PasswordlessComplete(ParameterValue.PASSWORDLESS_TYPE_LINK.toString()))
        // A four-character code is verified by the text watchers once the last box is filled.
        if (code.length != 4) {
            viewModel.verifyCode(code)
        }
        // Each character goes into the box at the same index, and filling the boxes fires their
        // watchers.
        val chars = code.toCharArray()
        chars.forEachIndexed { index, c ->
            verificationViews[index].setText(c.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning from the email app brings back the keyboard on the
        // first box.
        requireActivity().showKeyboardFor(binding.bodyInclude.inputEditText1)
    }

    // This screen never shows the loading state
    override fun processLoading(isLoading: Boolean) {
        return super.processLoading(false)
    }
}

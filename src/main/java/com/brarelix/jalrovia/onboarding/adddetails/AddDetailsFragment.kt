/*
 * Shows the onboarding name form, prefilled from navigation arguments, and reports a successful
 * save to an activity-scoped result model. Names go into the screen's own view model in
 * initUseCaseViewModel, and their observers are removed in unbindUseCaseViewModel. When the view
 * is created, the fragment moves each cursor to the end, focuses the first empty field and creates
 * the workflow. The result LiveData then either completes the flow or shows an error dialog. Back
 * presses are swallowed while the view exists.
 */
package com.brarelix.jalrovia.onboarding.adddetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.onboarding.binding.OnboardingAddDetailsBinding
import app.ui.helpers.focusAndShowKeyboard
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showDialog
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.onboarding.R

class AddDetailsFragment : AddDetailsHiltFragment<OnboardingAddDetailsBinding, AddDetailsViewModel2, AddDetailsViewModel>() {

    override val screenName: ScreenName = ScreenName.ONBOARDING_USER_DETAILS

    /**
     * Scoped to this fragment; it holds the names, the submit action and the result.
     */
    override val viewModel: AddDetailsViewModel2 by viewModels()

    /**
     * Activity-scoped, so other fragments of the same activity share the completion it receives.
     */
    override val resultViewModel: AddDetailsViewModel by activityViewModels()

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> OnboardingAddDetailsBinding =
        OnboardingAddDetailsBinding::inflate

    override var enableSecureScreenshot: Boolean = true

    private val args: AddDetailsFragmentArgs by navArgs()

    override fun initUseCaseViewModel(view: View, viewModel: AddDetailsViewModel2) {
        // Either argument may be null; it is handed to the view model unchanged.
        viewModel.setFirstName(args.firstName)
        viewModel.setLastName(args.lastName)

        binding.submitButton.setDebouncedClickListener { onContinueClicked(viewModel, it) }
    }

    override fun unbindUseCaseViewModel(viewModel: AddDetailsViewModel2) {
        // Removes only the observers registered with this fragment as owner; those tied to
        // viewLifecycleOwner stay.
        viewModel.firstName.removeObservers(this)
        viewModel.lastName.removeObservers(this)

        super.unbindUseCaseViewModel(viewModel)
    }

    override fun initDataBinding() {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // A null value fails the `== true` test, so anything other than true shows the error
        // dialog.
        viewModel.result.observe(viewLifecycleOwner) { handleResult(it == true) }
    }

    private fun handleResult(result: Boolean) {
        when {
            result -> resultViewModel.complete(true)
            else -> showDialog(
                title = getString(R.string.generic_unknown_error_title),
                message = getString(R.string.generic_unknown_error_message)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewBinding = binding
        // Posted so the selection runs after pending view work, such as prefilled text being
        // applied. Otherwise the cursor could land before the text.
        viewBinding.firstNameField.post { moveFirstNameCursorToEnd(viewBinding) }
        viewBinding.lastNameField.post { moveLastNameCursorToEnd(viewBinding) }

        when {
            // Only the first empty field gets focus and the keyboard; if both names are present,
            // neither does.
            args.firstName.isNullOrEmpty() -> binding.firstNameField.focusAndShowKeyboard()
            args.lastName.isNullOrEmpty() -> binding.lastNameField.focusAndShowKeyboard()
        }

        viewModel.createWorkflow()

        // Bound to viewLifecycleOwner, so the callback goes away with the view; until then it
        // consumes every back press.
        requireActivity().onBackPressedDispatcher.addCallback(
            owner = viewLifecycleOwner
        ) { onBackPressed() }
    }

    private fun onContinueClicked(viewModel: AddDetailsViewModel2, view: View) {
        viewModel.submit()
    }

    private fun onBackPressed() {
        // back button disabled by this being empty
    }

    private fun moveFirstNameCursorToEnd(binding: OnboardingAddDetailsBinding) {
        // Null text gives 0; for example, "Ana" puts the cursor at 3.
        binding.firstNameField.setSelection(binding.firstNameField.text?.length ?: 0)
    }

    private fun moveLastNameCursorToEnd(binding: OnboardingAddDetailsBinding) {
        binding.lastNameField.setSelection(binding.lastNameField.text?.length ?: 0)
    }
}

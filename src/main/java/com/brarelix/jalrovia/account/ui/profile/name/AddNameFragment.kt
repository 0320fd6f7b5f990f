/*
 * Shows the profile name form, seeded from navigation arguments, and hands a confirmed name to an
 * activity-scoped result model. initUseCaseViewModel wires the next button to submitName, and the
 * firstNameState observer from initDataBinding routes each outcome to handleUpdateResult. An
 * analytics workflow opened in onViewCreated is completed or failed per outcome and cancelled in
 * onDestroyView.
 */
package com.brarelix.jalrovia.account.ui.profile.name

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.navArgs
import com.brarelix.jalrovia.account.R
import account.databinding.AddNameFragmentBinding
import com.brarelix.jalrovia.account.viewmodel.ProfileName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import app.ui.helpers.finishWithResult
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showErrorDialog
import app.profile.ProfileNameViewModel

class AddNameFragment :
    AddNameBaseFragment<AddNameFragmentBinding, ProfileNameViewModel, AddNameViewModel>() {

    override val screenName: ScreenName = ScreenName.SET_PROFILE_NAME
    override val viewBindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) -> AddNameFragmentBinding = AddNameFragmentBinding::inflate
    /**
     * Assigned in onViewCreated; handleUpdateResult and onDestroyView read it, so it must be set
     * before either runs or the access throws.
     */
    private lateinit var analyticsWorkflow: AnalyticsWorkflow


    override val viewModel: ProfileNameViewModel by viewModels()
    /**
     * Scoped to the host activity, so the name passed to complete outlives this fragment.
     */
    override val resultViewModel: AddNameViewModel by activityViewModels()
    private val navArgs: AddNameFragmentArgs by navArgs()

    override fun initUseCaseViewModel(view: View, viewModel: ProfileNameViewModel) {

        // Seeds the form from the navigation arguments before the button can submit.
        viewModel.setFirstName(navArgs.firstName)
        viewModel.setLastName(navArgs.lastName)

        viewModel.apply {
            binding.nextButton.setDebouncedClickListener {
                submitName(viewModel, it)
            }
        }
    }

    private fun submitName(viewModel: ProfileNameViewModel, it: View) {
        // No outcome is returned here; handleUpdateResult runs when firstNameState emits.
        viewModel.submitName()
    }

    override fun initDataBinding() {

        binding.apply {
            lifecycleOwner = this@AddNameFragment
            setViewModel(this@AddNameFragment.viewModel)
        }

        viewModel.apply {

            // Observed with the view's lifecycle, so the observer drops when the view is
            // destroyed.
            viewModel.firstNameState.observe(viewLifecycleOwner) { isSuccessful ->
                handleUpdateResult(isSuccessful)
            }
        }
    }

    private fun handleUpdateResult(isSuccessful: Boolean) {
        if (isSuccessful) {
            analyticsWorkflow.complete(analyticsClient)
            // A null first name becomes "", while the last name stays null if unset.
            val result = ProfileName(
                firstName = viewModel.getFirstName().value ?: "",
                lastName = viewModel.getLastName().value
            )
            resultViewModel.complete(result)
        } else {
            analyticsWorkflow.fail(analyticsClient, "Update name failed")
            showErrorDialog(
                getString(R.string.generic_unknown_error_message),
                R.string.generic_unknown_error_title
            )
        }
    }

    override fun unbindUseCaseViewModel(viewModel: ProfileNameViewModel) {
        // Only observers owned by the fragment itself are removed here; the firstNameState
        // observer is tied to viewLifecycleOwner.
        viewModel.getFirstName().removeObservers(this)
        viewModel.getLastName().removeObservers(this)
        super.unbindUseCaseViewModel(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        analyticsWorkflow.cancel(analyticsClient)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.apply {
            // post defers each cursor move until queued work on the main thread has run, so it
            // reads the text present then.
            nameInput.post {
                moveFirstNameCursorToEnd(binding)
            }
            lastNameInput.post {
                moveLastNameCursorToEnd(binding)
            }
        }

        analyticsWorkflow = AnalyticsWorkflow(WorkflowName.SET_PROFILE_NAME)

        val activity = requireActivity()
        // While the view exists, back finishes the whole activity with a false result instead of
        // popping the back stack.
        activity.onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = { handleBackPressed(activity, this) }
        )
    }

    private fun moveFirstNameCursorToEnd(binding: AddNameFragmentBinding) {
        // Puts the cursor at the end: "Ana" gives 3, null text gives 0.
        binding.nameInput.setSelection(binding.nameInput.text?.length ?: 0)
    }

    private fun moveLastNameCursorToEnd(binding: AddNameFragmentBinding) {
        binding.lastNameInput.setSelection(binding.lastNameInput.text?.length ?: 0)
    }

    private fun handleBackPressed(
        activity: FragmentActivity,
        callback: OnBackPressedCallback
    ) {
        activity.finishWithResult(false)
    }

}

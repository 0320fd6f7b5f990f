/*
 * Shows a screen for editing the profile's first and last name, prefilled from navigation
 * arguments, and reports the outcome. The button calls submit on the view model, and the fragment
 * then watches the view model's success flag. When it is true, the fragment hands a ProfileName to
 * the result view model. When it is false, it shows a generic error dialog. An analytics workflow
 * is created in onViewCreated and is ended on success, on failure with a reason, and again on each
 * view teardown.
 */
package com.jalrovia.account.ui.profile.name

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputEditText
import com.jalrovia.account.R
import com.jalrovia.account.databinding.AddNameBinding
import com.jalrovia.account.viewmodel.AddNameViewModel
import com.jalrovia.account.viewmodel.ProfileName
import com.jalrovia.analytics.AnalyticsWorkflow
import com.jalrovia.analytics.ScreenName
import com.jalrovia.analytics.WorkflowName
import com.jalrovia.design.arch.BaseFragment2
import com.jalrovia.design.arch.viewmodel.BaseResultViewModel
import com.jalrovia.design.utils.onClick
import com.jalrovia.design.utils.showDialog

class AddNameFragment : BaseFragment2<AddNameBinding, AddNameViewModel, AddNameFragment.AddNameResultViewModel>() {

    override val layoutResId: Int
        get() = R.layout.add_name_fragment

    override val screenName: ScreenName
        get() = ScreenName.SET_PROFILE_NAME

    override lateinit var resultViewModel: AddNameResultViewModel

    override lateinit var viewModel: AddNameViewModel

    /**
     * Carries the prefilled first and last name given when navigating here; these are read in
     * initUseCaseViewModel.
     */
    private val navArgs by navArgs<AddNameArgs>()
    private lateinit var analyticsWorkflow: AnalyticsWorkflow

    override fun initBinding(
        activity: FragmentActivity,
        binding: AddNameBinding
    ) {
        binding.viewModel = viewModel
        // Observed with the view's lifecycle owner, so this callback stops being called once the
        // view is destroyed.
        viewModel.success.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                analyticsWorkflow.complete(analyticsClient)
                // A missing first name becomes an empty string because ProfileName requires a
                // non-null first name, while a missing last name is passed on as null.
                val firstName = viewModel.firstName.value ?: ""
                val lastName = viewModel.lastName.value
                resultViewModel.complete(ProfileName(firstName, lastName))
            } else {
                analyticsWorkflow.fail(analyticsClient, "Update name failed")
                showDialog(getString(R.string.generic_unknown_error_message), title = R.string.generic_unknown_error_title)
            }
        }
    }

    override fun initUseCaseViewModel(view: View, viewModel: AddNameViewModel) {
        // Seeds the view model from the arguments before the button listener is attached, so
        // submitting without edits sends the original names.
        viewModel.setFirstName(navArgs.firstName)
        viewModel.setLastName(navArgs.lastName)
        requireView().findViewById<Button>(R.id.addNameButton).onClick {
            viewModel.submit()
        }
    }

    override fun unbindUseCaseViewModel(viewModel: AddNameViewModel) {
        // Removes observers on the two name values whose owner is the fragment itself, before the
        // base unbind runs.
        viewModel.firstName.removeObservers(this)
        viewModel.lastName.removeObservers(this)
        super.unbindUseCaseViewModel(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs on every view teardown; complete() returns quietly once success has been
        // reported, and otherwise ends the workflow with its outcome so far (cancel or fail).
        analyticsWorkflow.complete(analyticsClient)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Put the cursor after any prefilled text; the view may already be gone when this runs
        requireView().findViewById<TextInputEditText>(R.id.inputFirstName).post {
            this@AddNameFragment.view?.findViewById<TextInputEditText>(R.id.inputFirstName)?.let {
                it.setSelection(it.text?.length ?: 0)
            }
        }
        requireView().findViewById<TextInputEditText>(R.id.inputLastName).post {
            this@AddNameFragment.view?.findViewById<TextInputEditText>(R.id.inputLastName)?.let {
                it.setSelection(it.text?.length ?: 0)
            }
        }
        // Created after the base onViewCreated call, once for each view; the success observer and
        // onDestroyView both use this instance.
        analyticsWorkflow = AnalyticsWorkflow(WorkflowName.SET_PROFILE_NAME)
    }

    class AddNameResultViewModel : BaseResultViewModel<ProfileName>()
}

/*
 * Screen for managing the account's mobile number. View clicks go to a fragment-scoped
 * MobileNumberViewModel, and this fragment observes that model's add and delete results. Add
 * results are passed to an activity-scoped AddMobileViewModel for the host to act on. Delete
 * results are shown here as a toast or an error dialog, and a delete is only submitted after the
 * user confirms a dialog.
 */
package com.brarelix.jalrovia.account.ui.profile.mobile

import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.brarelix.jalrovia.account.R
import account.databinding.AddMobileFragmentBinding
import com.brarelix.jalrovia.account.viewmodel.AddMobileResult
import com.brarelix.jalrovia.account.viewmodel.DeleteMobileResult
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.design.R as DesignR
import app.ui.helpers.showDialog
import app.ui.helpers.showErrorDialog
import app.ui.helpers.showKeyboardFor
import app.profile.MobileNumberViewModel

class AddMobileFragment :
    AddMobileBaseFragment<AddMobileFragmentBinding, MobileNumberViewModel, AddMobileViewModel>() {

    private val navArgs by navArgs<AddMobileFragmentArgs>()

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AddMobileFragmentBinding
        get() = AddMobileFragmentBinding::inflate

    override val viewModel: MobileNumberViewModel by viewModels()
    /**
     * Scoped to the host activity, so the completed add result outlives this fragment and the
     * activity can read it.
     */
    override val resultViewModel: AddMobileViewModel by activityViewModels()

    override val screenName: ScreenName?
        get() = ScreenName.SET_MOBILE_NUMBER

    override fun initUseCaseViewModel(view: View, viewModel: MobileNumberViewModel) {
        // Prefills the number only when the navigation arguments carry a non-null one.
        navArgs.phoneNumber?.let { viewModel.applyPhoneNumber(phoneNumber = it) }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // don't pile up when the view is recreated.
        viewModel.getAddMobileNumberResult().observe(viewLifecycleOwner) { result ->
            onAddMobileResult(result)
        }
        viewModel.getDeleteMobileNumberResult().observe(viewLifecycleOwner) { result ->
            onDeleteMobileResult(viewModel, result)
        }
        bindDeleteButton(viewModel)

        binding.backButton.setOnClickListener {
            onPrimaryClick(viewModel, it)
        }
        binding.divider.setOnClickListener {
            onSecondaryClick(viewModel, it)
        }
        // The country code can't be typed here; clicks on the divider change it through
        // toggleCountryCode.
        binding.countryCodeInput.isEnabled = false
    }

    override fun createAnalyticsParameters(): Map<ParameterName, Any> {
        // Requires the host to be an AddMobileActivity; any other host, or no host, makes this
        // cast throw.
        val source = (activity as AddMobileActivity).source
        return mapOf(ParameterName.CONTEXT to source)
    }

    private fun onAddMobileResult(result: AddMobileResult) {
        resultViewModel.complete(result)
    }

    private fun onDeleteMobileResult(viewModel: MobileNumberViewModel, result: DeleteMobileResult) {
        // With no context, because the fragment is detached, the result is dropped without any
        // feedback.
        context?.let { context ->
            when(result) {
                is DeleteMobileResult.Success -> {
                    // Sets the activity's result to OK, so its caller can see that the deletion
                    // succeeded.
                    activity?.setResult(Activity.RESULT_OK)
                    viewModel.clearInput()

                    Toast.makeText(
                            context,
                            R.string.mobile_deleted_message,
                            Toast.LENGTH_SHORT
                    )
                            .show()
                }
                is DeleteMobileResult.Fail -> {
                    showErrorDialog(
                            result.getMessage(context),
                            R.string.title_error_dialog)
                }
            }
        }
    }

    private fun bindDeleteButton(viewModel: MobileNumberViewModel) {
        binding.nextButton.setOnClickListener { v -> onDeleteClick(viewModel, v) }
    }

    private fun onDeleteClick(viewModel: MobileNumberViewModel, view: View) {
        context?.let {
            // The lambda receives the tapped button, and the delete itself happens only through
            // onDeleteConfirmed.
            showDialog(getString(R.string.delete_mobile_number_dialog_title), viewModel.getDeleteMobileNumberMessage(it), getString(DesignR.string.ok), getString(DesignR.string.cancel)) { handle ->
                onDeleteConfirmed(viewModel, handle.which)
            }
        }
    }

    private fun onDeleteConfirmed(
        viewModel: MobileNumberViewModel,
        which: Int
    ) {
        // Only the positive button submits the delete; cancel or any other button leaves the
        // number untouched.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            viewModel.submitDeleteMobileNumber()
        }
    }

    override fun initDataBinding() {
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // refresh.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard comes back for the phone field when the user
        // returns from another screen.
        requireActivity().showKeyboardFor(binding.phoneNumberInput)
    }

    private fun onPrimaryClick(viewModel: MobileNumberViewModel, view: View) {
        viewModel.submitAddMobileNumber()
    }

    private fun onSecondaryClick(viewModel: MobileNumberViewModel, view: View) {
        viewModel.toggleCountryCode()
    }
}

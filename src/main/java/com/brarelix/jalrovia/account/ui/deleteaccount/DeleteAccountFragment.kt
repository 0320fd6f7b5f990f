/*
 * Shows the delete-account screen by binding the use-case view model to the email-entry layout and
 * filling a bulleted benefits list. The continue button starts account deletion. onViewCreated
 * creates the workflow each time the view is built. The deletion result is observed: true calls
 * finish() on the activity-scoped result view model, which makes the host activity close, and
 * false shows a generic error dialog.
 */
package com.brarelix.jalrovia.account.ui.deleteaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.brarelix.jalrovia.account.R
import account.databinding.EmailEntryFragmentBinding
import com.brarelix.jalrovia.analytics.ScreenName
import app.profile.DeleteAccountViewModel as DeleteAccountUseCaseViewModel
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showErrorDialog
import helpers.toBulletList

class DeleteAccountFragment : DeleteAccountFragmentBase<
    EmailEntryFragmentBinding,
    DeleteAccountUseCaseViewModel,
    DeleteAccountViewModel,>() {

    /**
     * This is scoped to the activity, so DeleteAccountActivity observes the same instance and
     * reacts to finish().
     */
    override val resultViewModel by activityViewModels<DeleteAccountViewModel>()
    override val viewModel by viewModels<DeleteAccountUseCaseViewModel>()
    override val screenName = ScreenName.DELETE_ACCOUNT
    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EmailEntryFragmentBinding =
        EmailEntryFragmentBinding::inflate
    override var enableSecureScreenshot = true

    private fun onDeleteResult(success: Boolean) {
        if (success) {
            resultViewModel.finish()
        } else {
            showErrorDialog(getString(R.string.generic_unknown_error_message), R.string.generic_unknown_error_title)
        }
    }

    private fun onDeleteClicked(viewModel: DeleteAccountUseCaseViewModel, view: View) {
        val activity = requireActivity()
        // Deletion is given the hosting activity. requireActivity() throws IllegalStateException
        // if the fragment is no longer attached.
        viewModel.deleteAccount(activity)
    }

    override fun initUseCaseViewModel(view: View, viewModel: DeleteAccountUseCaseViewModel) {
        binding.continueButton.setDebouncedClickListener {
            onDeleteClicked(
                viewModel,
                it
            )
        }
    }

    override fun initDataBinding() {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // Each string in the resource array becomes one entry of the bullet text shown in
        // benefitsView.
        resources.getStringArray(R.array.benefits_list).toList().let {
            binding.benefitsView.text = it.toBulletList()
        }

        // The observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // and not stacked when the view is recreated.
        viewModel.getResult().observe(viewLifecycleOwner) { success ->
            onDeleteResult(success)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so returning to this fragment with a new view creates
        // the workflow again.
        viewModel.createWorkflow()
    }
}

/*
 * Screen that asks the view model to delete the account and reports the outcome. A click on
 * deleteAccountButton calls deleteAccount with the host activity. The view model's Boolean result
 * then either raises an event on resultViewModel on success, or shows a generic error dialog on
 * failure and leaves the user on this screen.
 */
package com.jalrovia.account.ui.deleteaccount

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.jalrovia.account.R
import com.jalrovia.account.databinding.DeleteAccountBinding
import com.jalrovia.account.viewmodel.DeleteAccountViewModel
import com.jalrovia.design.arch.BaseFragment2
import com.jalrovia.design.arch.viewmodel.ArchUiEvent
import com.jalrovia.design.utils.ClickListeners
import com.jalrovia.design.utils.DialogUtils
import kotlinx.android.synthetic.main.delete_account_fragment.*

class DeleteAccountFragment : BaseFragment2<DeleteAccountBinding,
        DeleteAccountViewModel,
        DeleteAccountFragment.DeleteAccountResultViewModel>() {
    private val layoutId = R.layout.delete_account_fragment
    override lateinit var resultViewModel: DeleteAccountResultViewModel
    override lateinit var viewModel: DeleteAccountViewModel

    override fun getLayoutResId(): Int = layoutId

    override fun initBinding(activity: FragmentActivity, binding: DeleteAccountBinding) {
        binding.viewModel = viewModel
        // Observed with viewLifecycleOwner, so the observer is dropped when the view is destroyed
        // and a recreated view does not stack a second one.
        viewModel.result.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(result: Boolean) {
                if (result) {
                    resultViewModel.sendResult()
                } else {
                    DialogUtils.showDialog(
                        this@DeleteAccountFragment,
                        getString(R.string.generic_unknown_error_message),
                        R.string.generic_unknown_error_title
                    )
                }
            }
        })
    }

    override fun initUseCaseViewModel(view: View, viewModel: DeleteAccountViewModel) {
        ClickListeners.setClickListener(deleteAccountButton) {
            viewModel.deleteAccount(requireActivity())
        }
    }

    // Has no members of its own; its type is what the activity injects to learn of the deletion
    // result.
    class DeleteAccountResultViewModel : ArchUiEvent()
}

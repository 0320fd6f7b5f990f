/*
 * A screen for adding a mobile number or deleting the current one, where the real work is done by
 * AddMobileViewModel. A number passed in the navigation arguments is loaded into the view model
 * first. Add results are handed unchanged to resultViewModel. Delete results are handled here: on
 * success the activity result is set to OK, the number is cleared and a toast is shown; on failure
 * an error dialog is shown. Deleting needs a confirmation dialog first, and analytics read their
 * context from the hosting AddMobileActivity.
 */
package com.jalrovia.account.ui.profile.mobile

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.jalrovia.account.R
import com.jalrovia.account.databinding.AddMobileBinding
import com.jalrovia.account.viewmodel.AddMobileResult
import com.jalrovia.account.viewmodel.AddMobileViewModel
import com.jalrovia.account.viewmodel.DeleteMobileResult
import com.jalrovia.analytics.ParameterName
import com.jalrovia.analytics.ScreenName
import com.jalrovia.design.arch.BaseFragment2
import com.jalrovia.design.arch.viewmodel.BaseViewModel
import com.jalrovia.design.utils.DialogUtils
import com.jalrovia.design.utils.KeyboardUtils
import kotlinx.android.synthetic.main.add_mobile_fragment.*
import com.jalrovia.design.R as DesignR

internal class AddMobileFragment : BaseFragment2<AddMobileBinding, AddMobileViewModel, AddMobileFragment.AddMobileResultViewModel>() {
    override lateinit var resultViewModel: AddMobileResultViewModel
    override lateinit var viewModel: AddMobileViewModel
    private val navArgsLazy: AddMobileFragmentArgs by navArgs()
    override val layoutResId: Int = R.layout.add_mobile_fragment
    override val screenName: ScreenName = ScreenName.SET_MOBILE_NUMBER

    override fun createAnalyticsParameters(): Map<ParameterName, Any> {
        // The cast requires the host to be AddMobileActivity; any other host throws
        // ClassCastException.
        val context = (activity as AddMobileActivity).analyticsContext
        return mapOf(ParameterName.CONTEXT to context)
    }

    private fun bindDeleteButton(viewModel: AddMobileViewModel) {
        deletePhoneNumberButton.setOnClickListener {
            // If the fragment is detached, the click does nothing and no dialog is shown.
            val context = context ?: return@setOnClickListener
            DialogUtils.showConfirmDialog(
                this,
                viewModel.getDeleteDialogMessage(context),
                R.string.delete_mobile_number_dialog_title,
                DesignR.string.ok,
                DesignR.string.cancel
            ) { which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Only the positive button deletes; cancel or dismissing the dialog leaves the
                    // number in place.
                    viewModel.deleteMobileNumber()
                }
            }
        }
    }

    override fun initBinding(activity: FragmentActivity, binding: AddMobileBinding) {
        binding.setViewModel(viewModel)
    }

    override fun initUseCaseViewModel(view: View, viewModel: AddMobileViewModel) {
        val mobile = navArgsLazy.mobileNumber
        // The argument is null when no number is passed, and then the view model keeps its own
        // value.
        mobile?.let {
            viewModel.setMobileNumber(mobile)
        }

        // The observer is tied to the view lifecycle, so results stop arriving once the view is
        // destroyed.
        viewModel.addMobileResult.observe(viewLifecycleOwner, Observer {
            resultViewModel.complete(it)
        })
        viewModel.deleteMobileResult.observe(viewLifecycleOwner, Observer {
            // Results that arrive while the fragment has no context are dropped.
            val context = context ?: return@Observer
            when (it) {
                is DeleteMobileResult.Success -> {
                    // The screen stays open, but an OK result is now recorded for whoever started
                    // the activity.
                    activity?.setResult(Activity.RESULT_OK)
                    viewModel.clearMobileNumber()
                    Toast.makeText(context, R.string.mobile_deleted_message, Toast.LENGTH_SHORT).show()
                }
                is DeleteMobileResult.Fail -> {
                    DialogUtils.showErrorDialog(this, it.resolveMessage(context), R.string.title_error_dialog)
                }
            }
        })
        addPhoneNumberButton.setOnClickListener { viewModel.addMobileNumber() }
        bindDeleteButton(viewModel)
        hotSpotCountryCode.setOnClickListener {
            viewModel.onCountryCodeClicked()
        }
        // The field cannot be typed into, so the country code only changes through the hotspot's
        // click handler.
        inputCountryCode.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // The keyboard opens on the number field every time the fragment resumes, including after
        // a dialog or a return from the country picker.
        KeyboardUtils.showKeyboard(requireActivity(), binding.inputMobileNumber)
    }

    /**
     * This result view model carries AddMobileResult values, and only its type argument is defined
     * here.
     */
    class AddMobileResultViewModel : BaseViewModel<AddMobileResult>()
}

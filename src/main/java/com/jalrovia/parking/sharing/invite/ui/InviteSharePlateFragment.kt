/*
 * Screen that asks for confirmation and then sends an invite to share a plate, tracked as an
 * analytics workflow. initBinding binds the view model and creates the workflow.
 * initUseCaseViewModel then passes the navigation arguments to the view model and wires back, send
 * and web-link handling. A confirmed send calls invite; the complete event marks the workflow as
 * succeeded and passes the value to the result view model. Errors reach processException, which
 * marks the workflow as failed and shows an alert. onDestroyView finishes the workflow, so
 * initBinding must have run before the view is destroyed.
 */
package com.jalrovia.parking.sharing.invite.ui

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputEditText
import com.brarelix.jalrovia.core.error.userMessage
import com.jalrovia.analytics.AnalyticsWorkflow
import com.jalrovia.analytics.ScreenName
import com.jalrovia.analytics.WorkflowName
import com.jalrovia.common.appevent.observeEvent
import com.jalrovia.common.logging.describe
import com.jalrovia.design.arch.BaseFragment2
import com.jalrovia.design.arch.viewmodel.BaseResultViewModel
import com.jalrovia.design.utils.KeyboardUtils
import com.jalrovia.design.utils.onClick
import com.jalrovia.design.utils.showAlert
import com.jalrovia.design.utils.showConfirmation
import com.jalrovia.design.view.WebLauncher
import com.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel
import com.jalrovia.parking.ui.R
import com.jalrovia.parking.ui.databinding.SharePlateInviteFragmentBinding
import timber.log.Timber

class InviteSharePlateFragment :
    BaseFragment2<SharePlateInviteFragmentBinding, InviteSharePlateViewModel, InviteSharePlateFragment.ResultViewModel>() {

    /**
     * Result holder whose String value comes from the view model's complete event.
     */
    class ResultViewModel : BaseResultViewModel<String>()

    override lateinit var viewModel: InviteSharePlateViewModel
    override lateinit var resultViewModel: ResultViewModel
    override val layoutResId: Int = R.layout.share_plate_invite_fragment

    override val screenName: ScreenName = ScreenName.VEHICLE_SHARE_INVITE
    val args: InviteSharePlateFragmentArgs by navArgs()
    private lateinit var workflow: AnalyticsWorkflow

    override fun onDestroyView() {
        // Finishes analytics for this view before the base class tears it down. The workflow is
        // lateinit, so it throws if initBinding never ran.
        workflow.complete(analyticsClient)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Ensure the keyboard is focused on the email address input
        KeyboardUtils.showKeyboard(requireActivity(), requireView().findViewById<TextInputEditText>(R.id.inputEmail))
    }

    override fun processException(throwable: Throwable) {
        Timber.e(throwable, "FRAGMENT[${describe(this)}]: error: ${throwable.localizedMessage}")
        val defaultMessage = getString(R.string.generic_unknown_error_message)
        val message = throwable.userMessage(defaultMessage)
        // The same message goes to analytics and to the alert, so the failure that is recorded
        // matches what the user saw.
        workflow.fail(analyticsClient, message)
        showAlert(message, getString(R.string.generic_unknown_error_title))
    }

    override fun initBinding(activity: FragmentActivity, binding: SharePlateInviteFragmentBinding) {
        binding.viewModel = viewModel
        // A new workflow is created each time the view is bound, so each view gets its own
        // workflow to complete.
        workflow = AnalyticsWorkflow(WorkflowName.VEHICLE_SHARE_INVITE)
    }

    override fun initUseCaseViewModel(view: View, viewModel: InviteSharePlateViewModel) {
        // Back button cancels
        activity?.onBackPressedDispatcher?.let { dispatcher ->
            dispatcher.addCallback(viewLifecycleOwner) {
                resultViewModel.cancel()
            }
        }

        // Local set up
        viewModel.init(requireContext(), args.plate, args.registeredIn)
        requireView().findViewById<Button>(R.id.buttonSendInvite).onClick {
            showConfirmation(getString(R.string.parking_invite_share_prompt_body, args.plate),
                R.string.parking_invite_share_prompt_title,
                R.string.button_confirm,
                R.string.cancel) {

                // Only the confirm button sends the invite. Cancel or dismissing the dialog does
                // nothing.
                if (it == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.invite()
                }
            }
            // Registered with the fragment as owner. Each complete event marks the workflow as
            // succeeded and passes its value on as the screen's result.
            viewModel.complete.observeEvent(this) {
                workflow.succeed(analyticsClient)
                resultViewModel.complete(it)
            }
        }

        // Opens each URL the view model emits through WebLauncher, using the hosting activity.
        viewModel.openAboutVehicleWebsite.observe(viewLifecycleOwner) { url ->
            requireActivity().let {
                WebLauncher.launch(it, url)
            }
        }
    }
}

/*
 * Shows a screen where the user enters an email to share a vehicle plate, confirms in a dialog,
 * and hands the outcome back through an activity-scoped result model. The plate comes from the
 * navigation arguments. The registration place comes from the result model, and the screen's model
 * is initialised only when that value is present. The analytics workflow is created in
 * initDataBinding and later completed on success or view teardown, or failed in processException.
 * Errors are logged, recorded on the workflow and shown in a dialog.
 */
package com.brarelix.jalrovia.parking.sharing.invite.ui

import dagger.hilt.android.AndroidEntryPoint
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.lifecycle2.observeNonNull
import app.ui.CustomTabsLauncher
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showDialog
import app.ui.helpers.showKeyboardFor
import app.util.LogUtils
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel
import com.brarelix.jalrovia.parking.ui.R as ParkingResources
import com.brarelix.jalrovia.parking.ui.databinding.SharePlateInviteFragmentBinding
import com.brarelix.jalrovia.parking.util.getServerMessage
import timber.log.Timber

@AndroidEntryPoint
class InviteSharePlateFragment: Hilt_InviteSharePlateFragment<
    SharePlateInviteFragmentBinding,
    InviteSharePlateViewModel,
    InviteSharePlateResultViewModel>() {

    /**
     * Set only in initDataBinding. Any complete or fail call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var workflow: AnalyticsWorkflow

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance. It
     * supplies registeredIn and receives cancel or complete.
     */
    override val resultViewModel: InviteSharePlateResultViewModel
        by activityViewModels()

    override val viewModel: InviteSharePlateViewModel
        by viewModels()

    private val args: InviteSharePlateFragmentArgs by navArgs()

    override val screenName: ScreenName = ScreenName.VEHICLE_SHARE_INVITE

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SharePlateInviteFragmentBinding =
        SharePlateInviteFragmentBinding::inflate

    override fun initUseCaseViewModel(
        view: View,
        viewModel: InviteSharePlateViewModel
    ) {

        // The callback is tied to the view's lifecycle, so it goes with this view. A back press
        // reports cancellation through the activity-scoped result model.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            resultViewModel.cancel()
        }

        // When registeredIn is null, viewModel.init is skipped entirely and the screen model stays
        // uninitialised.
        resultViewModel.registeredIn?.let {
            viewModel.init(requireContext(),
                plate = args.plate,
                registeredIn = it)
        }

        binding.buttonSendInvite.setDebouncedClickListener {
            // Only the positive button sends the invite. The negative button or a dismissal does
            // nothing.
            showDialog(
                title = getString(ParkingResources.string.parking_invite_share_prompt_title),
                message = getString(ParkingResources.string
                    .parking_invite_share_prompt_body, args.plate),
                positive = getString(ParkingResources.string.button_confirm),
                negative = getString(ParkingResources.string.cancel),
                callback = { handle ->
                    if (handle.which == DialogInterface.BUTTON_POSITIVE)
                        viewModel.invite()
                }
            )
        }

        // The workflow is completed before the result is handed on, so analytics records success
        // first.
        viewModel.complete.observeNonNull(viewLifecycleOwner) {
            workflow.complete(analyticsClient)
            resultViewModel.complete(it)
        }

        // The url is force-unwrapped, so a null emission throws a NullPointerException here.
        viewModel.openAboutVehicleWebsite.observe(viewLifecycleOwner) { url ->
            CustomTabsLauncher.openUrlInActivity(requireActivity(), url!!)
        }
    }

    override fun initDataBinding() {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        workflow = AnalyticsWorkflow(WorkflowName.VEHICLE_SHARE_INVITE)
    }

    /**
     * Runs when the view is torn down, so the workflow is completed there too, whatever the
     * outcome.
     */
    override fun onDestroyView() {
        workflow.complete(analyticsClient)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the keyboard reappears on the email field after returning from
        // the custom tab.
        requireActivity().showKeyboardFor(
            view = binding.inputEmail
        )
    }

    override fun processException(throwable: Throwable) {
        Timber.e(throwable, "FRAGMENT[${LogUtils.tag(this)}]: error: ${throwable.localizedMessage}")
        // Uses the server's message when the throwable carries one, otherwise the generic
        // unknown-error text.
        val message = throwable.getServerMessage(getString(ParkingResources.string.generic_unknown_error_message))

        // The failure is recorded with the same message the user sees.
        workflow.fail(analyticsClient, message)
        showDialog(
            message,
            getString(ParkingResources.string.generic_unknown_error_title)
        )
    }
}

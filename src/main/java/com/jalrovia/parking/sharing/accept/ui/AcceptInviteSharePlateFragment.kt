/*
 * Shows a shared-plate invite fetched with a navigation token and lets the user accept or decline
 * it, reporting the outcome through a result view model. initUseCaseViewModel wires the back
 * press, the buttons and the LiveData observers, then starts the fetch. A successful accept marks
 * the analytics workflow complete and completes the result with Unit. Back, "not now" or
 * dismissing a fetch-failure dialog cancel the result instead. The workflow is lateinit and set in
 * initBinding, so initBinding must run before any observer, processException or unbind reaches it.
 */
package com.jalrovia.parking.sharing.accept.ui

import android.view.View
import android.widget.Button
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.navArgs
import com.brarelix.jalrovia.core.error.ErrorMessages
import com.jalrovia.analytics.AnalyticsWorkflow
import com.jalrovia.analytics.ScreenName
import com.jalrovia.analytics.WorkflowName
import com.jalrovia.common.util.ObjectDescriber
import com.jalrovia.design.arch.BaseFragment2
import com.jalrovia.design.arch.viewmodel.BaseResultViewModel
import com.jalrovia.design.utils.ClickListeners
import com.jalrovia.design.utils.showDialog
import com.jalrovia.design.view.WebLauncher
import com.jalrovia.parking.sharing.accept.usecase.FetchInvitateUseCase
import com.jalrovia.parking.sharing.accept.viewmodel.AcceptInviteSharePlateViewModel
import com.jalrovia.parking.ui.R
import com.jalrovia.parking.ui.databinding.SharePlateAcceptInviteFragmentBinding
import timber.log.Timber

class AcceptInviteSharePlateFragment : BaseFragment2<SharePlateAcceptInviteFragmentBinding, AcceptInviteSharePlateViewModel, AcceptInviteSharePlateFragment.ResultViewModel>() {

    override val layoutResId = R.layout.share_plate_accept_invite_fragment
    override val screenName = ScreenName.VEHICLE_SHARE_ACCEPT

    override lateinit var viewModel: AcceptInviteSharePlateViewModel
    override lateinit var resultViewModel: ResultViewModel

    private lateinit var workflow: AnalyticsWorkflow

    /**
     * The token in these arguments identifies the invite passed to fetchInvite.
     */
    private val args: AcceptInviteSharePlateFragmentArgs by navArgs()

    override fun initBinding(
        activity: FragmentActivity,
        binding: SharePlateAcceptInviteFragmentBinding
    ) {
        binding.viewModel = viewModel
        workflow = AnalyticsWorkflow(WorkflowName.VEHICLE_SHARE_ACCEPT)
    }

    override fun unbindUseCaseViewModel(viewModel: AcceptInviteSharePlateViewModel) {
        // Stops the analytics workflow and removes the observers before the base class unbinds the
        // view model.
        workflow.stop(analyticsClient)
        viewModel.acceptResult.removeObservers(this)
        viewModel.fetchInviteResult.removeObservers(this)
        super.unbindUseCaseViewModel(viewModel)
    }

    override fun initUseCaseViewModel(view: View, viewModel: AcceptInviteSharePlateViewModel) {
        // Back press is bound to the view's lifecycle and cancels the flow
        activity?.run {
            onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                resultViewModel.cancel()
            }
        }

        viewModel.acceptResult.observe(viewLifecycleOwner) {
            // Only a true result completes the flow; false leaves the screen open for another try.
            if (it) {
                workflow.complete(analyticsClient)
                resultViewModel.complete(Unit)
            }
        }

        val btnAccept: Button = view.findViewById(R.id.buttonAccept)
        ClickListeners.setClickListener(btnAccept) {
            viewModel.acceptInvite()
        }

        val btnNotNow: Button = view.findViewById(R.id.buttonNotNow)
        ClickListeners.setClickListener(btnNotNow) {
            resultViewModel.cancel()
        }

        // Each emitted URL is opened through WebLauncher in the hosting activity.
        viewModel.openAboutVehicleWebsite.observe(viewLifecycleOwner) { aboutVehicleUrl ->
            WebLauncher.open(requireActivity(), aboutVehicleUrl)
        }

        observeFetchInviteResult()
    }

    /**
     * Registers the result observer first, then starts the fetch with the token from the
     * navigation arguments.
     */
    private fun observeFetchInviteResult(){
        viewModel.fetchInviteResult.observe(viewLifecycleOwner) { result ->
            if (result is FetchInvitateUseCase.Result.Success) {
                viewModel.showDetails(requireContext(), result)
            }

            if (result is FetchInvitateUseCase.Result.Fail) {

                val error = result as FetchInvitateUseCase.Result.Fail
                // A Fail with an empty message, such as "", falls back to the generic dialog
                // string, and that string is also the text reported to analytics.
                val message = if (error.message.isEmpty()) getString(R.string.generic_message_error_dialog) else error.message

                workflow.fail(analyticsClient, message)

                // Because the dialog is not cancelable, its positive button is the way out, and it
                // cancels the whole accept flow.
                showDialog(
                    message,
                    getString(R.string.generic_unknown_error_title),
                    cancelable = false,
                    onPositiveButtonClick = { resultViewModel.cancel() }
                )
            }
        }
        viewModel.fetchInvite(args.token)
    }

    /**
     * Logs the throwable and maps it to a message, defaulting to the generic unknown-error text.
     * It records the workflow failure and shows a dialog with no button callback, so the result is
     * neither completed nor cancelled here.
     */
    override fun processException(throwable: Throwable) {
        Timber.e(throwable, "FRAGMENT[${ObjectDescriber.describe(this)}]: error: ${throwable.localizedMessage}")
        val defMessage = getString(R.string.generic_unknown_error_message)
        val message = ErrorMessages.messageFor(throwable, defMessage)
        workflow.fail(analyticsClient, message)
        showDialog(
            message = message,
            title = getString(R.string.generic_unknown_error_title)
        )
    }

    /**
     * Carries the outcome to the caller: complete(Unit) means the invite was accepted, cancel()
     * means it was declined or abandoned.
     */
    class ResultViewModel : BaseResultViewModel<Unit>()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

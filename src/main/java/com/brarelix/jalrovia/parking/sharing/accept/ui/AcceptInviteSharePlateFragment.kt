/*
 * Shows a shared-plate invitation, fetched by the navigation token, and reports whether the user
 * accepted or declined it. The screen-scoped view model loads and accepts the invite, while the
 * activity-scoped result view model receives `complete(Unit)` or `cancel()` for the calling
 * screen. An analytics workflow is created when data binding is set up, marked succeeded or failed
 * by the observers, and completed on unbind. It is `lateinit`, so `initDataBinding` must run
 * before any observer fires or unbind runs.
 */
package com.brarelix.jalrovia.parking.sharing.accept.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.CustomTabsLauncher
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.parking.sharing.accept.usecase.FetchInvitateUseCase
import com.brarelix.jalrovia.parking.sharing.accept.viewmodel.AcceptInviteSharePlateViewModel
import com.brarelix.jalrovia.parking.ui.R
import com.brarelix.jalrovia.parking.ui.databinding.SharePlateAcceptInviteFragmentBinding
import com.brarelix.jalrovia.parking.util.getServerMessage
import dagger.hilt.android.AndroidEntryPoint
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showDialog
import app.util.LogUtils
import timber.log.Timber

/**
 * Lets the user accept a share plate invitation
 */
@AndroidEntryPoint
class AcceptInviteSharePlateFragment : Hilt_AcceptInviteSharePlateFragment<
        SharePlateAcceptInviteFragmentBinding,
        AcceptInviteSharePlateViewModel,
        AcceptInviteSharePlateResultViewModel>() {

    override val screenName = ScreenName.VEHICLE_SHARE_ACCEPT

    private lateinit var workflow: AnalyticsWorkflow

    override val viewModel: AcceptInviteSharePlateViewModel by viewModels()

    /**
     * Scoped to the activity, so the screen that opened this one can read the outcome after this
     * fragment is gone.
     */
    override val resultViewModel by activityViewModels<AcceptInviteSharePlateResultViewModel>()

    private val args: AcceptInviteSharePlateFragmentArgs by navArgs()

    override val viewBindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> SharePlateAcceptInviteFragmentBinding = SharePlateAcceptInviteFragmentBinding::inflate

    override var enableSecureScreenshot: Boolean = true

    override fun initUseCaseViewModel(
        view: View,
        viewModel: AcceptInviteSharePlateViewModel
    ) {

        activity?.run {
            // Tied to the view lifecycle, so the callback is removed with the view; while it is
            // active, back cancels the result instead of navigating.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                resultViewModel.cancel()
            }
        }

        viewModel.acceptResult.observe(viewLifecycleOwner) {
            // Only a `true` result completes the flow; `false` or `null` is ignored and leaves the
            // user on the screen.
            it.takeIf { it }?.run {
                workflow.succeed(analyticsClient)
                // Store the result onto the parent view model so they can receive the result
                resultViewModel.complete(Unit)
            }
        }

        binding.buttonAccept.setDebouncedClickListener { viewModel.acceptInvite() }
        binding.buttonNotNow.setDebouncedClickListener { resultViewModel.cancel() }

        viewModel.openAboutVehicleWebsite.observe(viewLifecycleOwner) { uri ->
            uri?.let { CustomTabsLauncher.openUrlInActivity(requireActivity(), it) }
        }

        observeFetchInviteResult()
    }

    override fun unbindUseCaseViewModel(viewModel: AcceptInviteSharePlateViewModel) {
        workflow.complete(analyticsClient)
        viewModel.acceptResult.removeObservers(this)
        viewModel.fetchInviteResult.removeObservers(this)
        super.unbindUseCaseViewModel(viewModel)
    }

    /**
     * Fetches the invite information before prompting the user if they want to proceed
     */
    private fun observeFetchInviteResult() {
        // The observer is attached before `fetchInvite` is called at the end, so the fetch result
        // has an observer ready to receive it.
        viewModel.fetchInviteResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is FetchInvitateUseCase.Result.Success -> viewModel.showDetails(requireContext(), result)
                is FetchInvitateUseCase.Result.Fail -> {
                    // A blank server message falls back to the generic error text, so the dialog
                    // and the analytics failure both get readable text.
                    val message = result.message.ifEmpty {
                        getString(R.string.generic_message_error_dialog)
                    }

                    workflow.fail(analyticsClient, message)
                    // The dialog cannot be cancelled, so the only way out is its button, which
                    // cancels the whole result.
                    showDialog(
                        title = getString(R.string.generic_unknown_error_title),
                        message = message,
                        cancelable = false
                    ) {
                        // Propagate the result, which will cancel the operation
                        resultViewModel.cancel()
                    }
                }
            }
        }

        viewModel.fetchInvite(args.token)
    }

    override fun initDataBinding() {
        with(binding) {
            lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@AcceptInviteSharePlateFragment.viewModel
            workflow = AnalyticsWorkflow(WorkflowName.VEHICLE_SHARE_ACCEPT)
        }
    }

    override fun processException(throwable: Throwable) {
        Timber.e(throwable, "FRAGMENT[${LogUtils.tag(this)}]: error: ${throwable.localizedMessage}")
        // Uses the server's message when the throwable carries one; otherwise it uses the generic
        // unknown-error text.
        val errorDesc = throwable.getServerMessage(
            defaultValue = getString(R.string.generic_unknown_error_message)
        )

        workflow.fail(analyticsClient, errorDesc)

        // No callback is passed here, so unlike a fetch failure, this error leaves the result open
        // and keeps the user on the screen.
        showDialog(
            title = getString(R.string.generic_unknown_error_title),
            message = errorDesc
        )
    }
}

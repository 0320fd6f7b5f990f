/*
 * Drives the loading screen. On each resume it records the screen view and asks LoadingViewModel
 * to load. It then turns the view model's initialize and profile outcomes into a LoadingResult on
 * the result view model, a terms dialog or a retry screen. An AnalyticsWorkflow starts when the
 * app comes to the foreground, and initialize success or backgrounding report it and clear it. A
 * local broadcast receiver built around this listener lives from onCreate to onDestroy, and a
 * forced log-out event signs out and restarts the task at onboarding.
 */
package com.jalrovia.app.loading

import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brarelix.jalrovia.R
import com.jalrovia.analytics.AnalyticsWorkflow
import com.jalrovia.analytics.ScreenName
import com.jalrovia.analytics.WorkflowName
import com.jalrovia.app.loading.LoadingViewModel.ProfileState
import com.jalrovia.app.onboarding.OnboardingActivity
import com.jalrovia.common.appevent.AppEvent
import com.jalrovia.common.appevent.AppEventListener
import com.jalrovia.common.appevent.AppEventPublisher
import com.jalrovia.common.appevent.AppEventReceiverFactory
import com.jalrovia.common.appevent.observeEvent
import com.jalrovia.design.AlertModel
import com.jalrovia.design.AlertResult
import com.jalrovia.design.arch.UseCaseFragment
import com.jalrovia.design.arch.viewmodel.BaseViewModel
import com.jalrovia.design.dialog.TermsDialog
import com.jalrovia.design.result.ResultActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.loading_fragment.progress_container

class LoadingFragment : UseCaseFragment<LoadingViewModel, LoadingResultViewModel>(), AppEventListener {

    /**
     * Carries the screen's final LoadingResult out of this fragment through complete.
     */
    class LoadingResultViewModel : BaseViewModel<LoadingResult>()

    @Inject
    override lateinit var resultViewModel: LoadingResultViewModel

    @Inject
    override lateinit var viewModel: LoadingViewModel

    @Inject
    lateinit var appEventPublisher: AppEventPublisher

    /**
     * Null until onAppForegrounded. Every use is null-safe, so outcomes outside a workflow report
     * nothing.
     */
    private var analyticsWorkflow: AnalyticsWorkflow? = null

    override val layoutResId = R.layout.loading_fragment

    override fun initUseCaseViewModel(
        view: View,
        viewModel: LoadingViewModel
    ) {
        viewModel.initializeResultLive.observe(this) { result ->
            when (result) {
                // Initialize success only closes the workflow. Navigation waits for
                // profileStateLive, which the view model derives from this same SUCCESS.
                InitializeUseCase.InitializeOutput.SUCCESS -> {
                    analyticsWorkflow?.complete(analyticsClient)
                    analyticsWorkflow = null
                }
                InitializeUseCase.InitializeOutput.REQUIRE_ONBOARDING ->
                    resultViewModel.complete(LoadingResult.REQUIRE_ONBOARDING)
                // Reuses the error path with an empty Throwable, so this output shows the same
                // retry screen as a real failure.
                InitializeUseCase.InitializeOutput.RETRY_LOADING_DATA ->
                    processException(Throwable())
                else -> Unit
            }
        }

        viewModel.profileStateLive.observe(this) { state ->
            when (state) {
                ProfileState.SUCCESS ->
                    resultViewModel.complete(LoadingResult.SUCCESS)

                ProfileState.REQUIRE_REBOARDING ->
                    resultViewModel.complete(LoadingResult.REQUIRE_REBOARDING)

                // The callback re-evaluates with the terms check skipped, so computeProfileState
                // cannot return this state again and the dialog is not reopened by its own result.
                ProfileState.REQUIRE_ACCEPT_NEW_TERMS_AND_CONDITIONS ->
                    TermsDialog.show(parentFragmentManager) {
                        viewModel.updateProfileState()
                    }

                else -> Unit
            }
        }

        appEventPublisher.events().observeEvent(this) { event ->
            when (event) {
                // The false goes into SignOutUseCase.Input as force. Its result reaches the
                // signOutResultLive observer below.
                AppEvent.FORCE_LOG_OUT -> viewModel.signOut(requireContext(), false)
                else -> Unit
            }
        }

        viewModel.signOutResultLive.observe(this) {
            val activity = requireActivity()

            // CLEAR_TASK together with NEW_TASK drops the current task's activities, so back
            // cannot return to this screen.
            val intent = OnboardingActivity.createIntent(activity)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }

    /**
     * Leaving the app counts as a successful end of the loading workflow.
     */
    override fun onAppBackgrounded() {
        analyticsWorkflow?.succeed(analyticsClient)
        analyticsWorkflow = null
    }

    override fun onAppForegrounded() {
        // Replaces any open workflow without reporting it.
        analyticsWorkflow = AnalyticsWorkflow(WorkflowName.LOADING)
    }

    /**
     * Lazy, so registration and unregistration use the same receiver instance.
     */
    private val _appEventsReceiver: BroadcastReceiver by lazy {
        AppEventReceiverFactory.createReceiver(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no attached activity nothing is registered, and onDestroy skips unregistering under
        // the same check.
        activity?.run {
            LocalBroadcastManager.getInstance(this).registerReceiver(
                _appEventsReceiver,
                AppEventReceiverFactory.intentFilter()
            )
        }
    }

    override fun onDestroy() {
        activity?.run {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(_appEventsReceiver)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        analyticsClient.trackScreen(ScreenName.LOADING)
        // Runs on every resume, including the return from the retry screen. Once initialize has
        // succeeded, this only recomputes the profile state.
        viewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setProgressViewParent(progress_container)
    }

    override fun processException(throwable: Throwable) {
        // Reports the failure with the error title as its reason before the retry screen opens.
        analyticsWorkflow?.fail(
            analyticsClient,
            getString(R.string.loading_error_title)
        )

        ResultActivity.showFromFragment(
            fragment = this,
            style = ResultActivity.ResultStyle.DARK,
            model = AlertModel(
                title = getString(R.string.loading_error_title),
                message = getString(R.string.loading_error_message),
                iconRes = 0,
                imageRes = 0,
                primaryText = getString(R.string.try_again),
                cancelable = true
            )
        ) { loadingFragment, result ->
            when (result) {
                // The callback gets the fragment as a nullable argument instead of using this. Try
                // again reloads, and any other result finishes the host activity.
                AlertResult.PRIMARY -> loadingFragment?.viewModel?.load()
                else -> loadingFragment?.activity?.finish()
            }
        }
    }
}

/*
 * Drives the loading screen: it observes a LoadingViewModel for the initialization outcome,
 * progress, profile state and sign-out, and reports the final outcome through an activity-scoped
 * LoadingResultViewModel. Initialization is retried on every resume except the one right after the
 * error screen, where the screen's result decides instead. Errors, including a RETRY_LOADING_DATA
 * output, open a retry screen whose text depends on connectivity. Foreground and background events
 * start and end an analytics workflow, which is also completed on success or failed on error. A
 * forced log-out signs out, and the sign-out state then restarts the app at onboarding.
 */
package com.brarelix.jalrovia.app.loading

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.app.R
import giftcard.binding.LoadingBinding
import com.brarelix.jalrovia.app.loading.InitializeUseCase.InitializeOutput
import com.brarelix.jalrovia.app.loading.LoadingViewModel.ProfileState
import com.brarelix.jalrovia.app.onboarding.OnboardingActivity
import com.brarelix.jalrovia.common.appevent.AppEvent
import com.brarelix.jalrovia.design.AlertResult
import com.brarelix.jalrovia.design.arch.BaseActivity
import com.brarelix.jalrovia.design.result.ResultActivity
import com.brarelix.jalrovia.design.terms.TermsConditionsDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.lifecycle2.AppEventPublisher
import app.lifecycle2.AppRxPublisher
import app.lifecycle2.observeNonNull
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import app.util.IntentExtras
import app.util.disposeSafely

/**
 * Loading fragment that performs initialization and profile validation.
 */
@AndroidEntryPoint
internal class LoadingFragment :
    Hilt_LoadingFragment<LoadingBinding, LoadingViewModel, LoadingResultViewModel>() {

    /**
     * Null until a foreground event creates it, and set back to null once it is completed or
     * succeeded, so each workflow is reported at most once through those paths.
     */
    private var analyticsWorkflow: AnalyticsWorkflow? = null

    /**
     * Set by processException and cleared by the next onResume, so exactly one automatic retry is
     * skipped after the error screen.
     */
    private var returningFromError = false

    // This is activity scoped so cannot use by viewModels extension here
    override val resultViewModel: LoadingResultViewModel by activityViewModels()
    override val viewModel: LoadingViewModel by viewModels()
    /**
     * Holds the app-state subscription from initUseCaseViewModel and is disposed in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var appEventPublisher: AppEventPublisher

    @Inject
    lateinit var appRxPublisher: AppRxPublisher

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LoadingBinding =
        LoadingBinding::inflate

    override fun initDataBinding() {
        // nothing to do here
    }

    override fun initUseCaseViewModel(
        view: View,
        viewModel: LoadingViewModel
    ) {
        with(viewModel) {
            initializeOutputState.observe(viewLifecycleOwner) {
                handleInitializeOutput(it)
            }

            loadingState.observe(viewLifecycleOwner) {
                updateProgressBar(it)
            }

            profileState.observe(viewLifecycleOwner) {
                handleProfileState(viewModel, it)
            }

            appEventPublisher.appEvents().observeNonNull(viewLifecycleOwner) {
                handleAppEvent(viewModel, it)
            }

            // The stream is subscribed on the IO scheduler, but each event is posted to the main
            // looper, so analyticsWorkflow is only touched on the main thread, like in the
            // LiveData observers; strings other than the two handled states are ignored.
            disposables.add(
                appRxPublisher.events()
                    .subscribeOn(Schedulers.io())
                    .subscribe { appState: String ->
                        Handler(Looper.getMainLooper()).post {
                            when (appState) {
                                "APP_BACKGROUNDED" -> handleBackgrounded()
                                "APP_FOREGROUNDED" -> handleForegrounded()
                            }
                        }
                    }
            )

            // The emitted value is not inspected: any emission starts onboarding.
            signOutState.observe(viewLifecycleOwner) {
                navigateToOnboarding(it)
            }
        }
    }

    private fun handleInitializeOutput(initializeOutput: InitializeOutput) = when (initializeOutput) {
        // A blank Throwable sends this output through the same error path as a real failure,
        // including failing the analytics workflow.
        InitializeOutput.RETRY_LOADING_DATA -> processException(Throwable())
        InitializeOutput.REQUIRE_ONBOARDING -> resultViewModel.complete(LoadingResult.REQUIRE_ONBOARDING)
        InitializeOutput.SUCCESS -> {
            // Clearing the reference here keeps a later background event from also calling succeed
            // on a completed workflow.
            analyticsWorkflow?.complete(analyticsClient)
            analyticsWorkflow = null
        }
    }

    private fun updateProgressBar(show: Boolean?) {
        // A null state hides the bar, the same as false.
        binding.progressBar.isVisible = show == true
    }

    private fun handleProfileState(
        viewModel: LoadingViewModel,
        profileState: ProfileState?
    ) {
        when (profileState) {
            ProfileState.REQUIRE_REBOARDING -> resultViewModel.complete(LoadingResult.REQUIRE_REBOARDING)
            ProfileState.SUCCESS -> resultViewModel.complete(LoadingResult.SUCCESS)
            ProfileState.REQUIRE_ACCEPT_NEW_TERMS_AND_CONDITIONS -> showTermsAndConditions(
                viewModel
            )
            else -> {
                // no profile state yet
            }
        }
    }

    private fun showTermsAndConditions(viewModel: LoadingViewModel) {
        // When the dialog is dismissed, the profile state is refreshed, and the new value comes
        // back through the profileState observer, which may show the terms again or complete the
        // result.
        TermsConditionsDialogFragment.show(parentFragmentManager) {
            onTermsDismissed(viewModel)
        }
    }

    private fun onTermsDismissed(viewModel: LoadingViewModel) {
        viewModel.run {
            // Refresh the profile state once the terms dialog is done
            refreshProfileState()
        }
    }

    private fun handleAppEvent(viewModel: LoadingViewModel, appEvent: AppEvent) {
        when (appEvent) {
            // Signing out here leaves push notifications registered; navigation happens later
            // through signOutState, not directly from this handler.
            AppEvent.FORCE_LOG_OUT -> {
                viewModel.run {
                    signOut(
                        context = requireContext(),
                        shouldUnregisterPushNotification = false
                    )
                }
            }

            else -> {
                // don't need to do anything with the other event
            }
        }
    }

    private fun navigateToOnboarding(signOutState: Boolean?) {
        requireActivity().run {
            // NEW_TASK with CLEAR_TASK removes this activity and the rest of its task, so back
            // cannot return to loading after sign-out.
            startActivity(OnboardingActivity.createIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    private fun handleBackgrounded() {
        endAnalyticsWorkflow()
    }

    private fun handleForegrounded() {
        startAnalyticsWorkflow()
    }

    private fun endAnalyticsWorkflow() {
        analyticsWorkflow?.succeed(analyticsClient)
        analyticsWorkflow = null
    }

    private fun startAnalyticsWorkflow() {
        // Any existing workflow reference is replaced without being ended.
        analyticsWorkflow = AnalyticsWorkflow(WorkflowName.LOADING)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops app-state events from reaching handlers after the binding is gone.
        disposeSafely(disposables)
    }

    override fun onPause() {
        super.onPause()
        (activity as BaseActivity?)?.toggleToolbarVisibility(false)
    }

    override fun onResume() {
        super.onResume()
        (activity as BaseActivity?)?.toggleToolbarVisibility(true)
        // The screen is tracked on every resume, including the return from the error screen.
        analyticsClient.trackScreen(ScreenName.LOADING)
        // Runs on every resume except the return from the error screen, whose result decides
        // whether initialization is attempted again.
        if (returningFromError) {
            returningFromError = false
        } else {
            viewModel.retryInitialize()
        }
    }

    override fun processException(throwable: Throwable) {
        analyticsWorkflow?.fail(analyticsClient, getString(R.string.error_loading_general))
        // Set before the error screen opens, so the resume that follows its close does not retry
        // on its own.
        returningFromError = true

        // For example, with no connection the screen shows the connectivity title and message;
        // when connected it shows the general loading error with the retry text.
        val (titleRes, bodyRes) = if (!IntentExtras.isConnected(requireContext())) {
            R.string.connectivity_error_title to R.string.connectivity_error_message
        } else {
            R.string.error_loading_general to R.string.error_loading_retry
        }

        showCustomError(
            title = getString(titleRes),
            message = getString(bodyRes),
            primaryButtonText = getString(R.string.alert_button_retry),
            style = ResultActivity.ResultStyle.DARK,
            resultCallback = ::handleActivityResult
        )
    }

    private fun handleActivityResult(result: ActivityResult) {
        val alertResult =
            if (result.resultCode == Activity.RESULT_OK)
                // The typed getSerializableExtra overload exists from API 33; older versions use
                // the untyped call with a safe cast, which yields null for a value of another
                // type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.data?.getSerializableExtra("ARG_RESULT", AlertResult::class.java)
                } else {
                    result.data?.getSerializableExtra("ARG_RESULT") as? AlertResult
                }
            else null

        // A cancelled result or a missing extra gives null, and then neither retry nor finish
        // happens.
        if (alertResult != null) {
            // Retry on the primary action, otherwise close the screen
            if (alertResult == AlertResult.PRIMARY) {
                viewModel.retryInitialize()
            } else {
                // Any non-primary choice closes the host activity rather than leaving the loading
                // screen without a retry.
                activity?.finish()
            }
        }
    }
}

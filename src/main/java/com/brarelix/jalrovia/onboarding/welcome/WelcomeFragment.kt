/*
 * Hosts the onboarding welcome screen as a Compose view and turns each user choice into a Result2
 * that it passes to the activity-scoped WelcomeViewModel through complete. Social sign-in starts
 * the AUTHENTICATION workflow, and the sign-on callbacks then record success or cancel it with the
 * same default parameters before reporting. While the view exists, the window uses the onboarding
 * status bar colour, which onDestroyView restores.
 */
package com.brarelix.jalrovia.onboarding.welcome

import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import analytics.WorkflowTracker
import app.onboarding.binding.MarketingOptInBinding
import app.theme.AppColors
import app.theme.Theme
import app.theme.ThemeColors
import com.brarelix.jalrovia.design.compose.theme.lightColors
import app.ui.AppBarInteractions
import app.ui.helpers.showDialog
import app.environment.RegionSelectionManager
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.design.arch.BaseActivity
import com.brarelix.jalrovia.login.ui.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@TargetApi(Build.VERSION_CODES.TIRAMISU)
@AndroidEntryPoint
class WelcomeFragment : WelcomeFragmentBase<MarketingOptInBinding, WelcomeViewModel>() {
    @Inject
    lateinit var regionSelectionManager: RegionSelectionManager

    @Inject
    lateinit var workflowManager: WorkflowTracker

    @Inject
    lateinit var appBarInteractions: AppBarInteractions

    /**
     * Scoped to the host activity, so the result posted through complete lands in the same
     * WelcomeViewModel instance the activity sees, and it outlives this fragment's view.
     */
    private val viewModelDelegate by activityViewModels<WelcomeViewModel>()

    override val screenName: ScreenName = ScreenName.ONBOARDING_WELCOME

    override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MarketingOptInBinding =
        MarketingOptInBinding::inflate

    override fun initDataBinding() {
        // no-op: Compose-based
    }

    override val resultViewModel: WelcomeViewModel
        get() = viewModelDelegate

    /**
     * Outcomes reported here: AuthenticationComplete carries the signed-in user id,
     * AuthenticationError a non-null message, Cancelled comes from continue-with-email and
     * Dismissed from the not-in-Australia choice.
     */
    sealed class Result2 {
        data class AuthenticationComplete(val userId: String) : Result2()
        data class AuthenticationError(val error: String) : Result2()
        object Cancelled : Result2()
        object Dismissed : Result2()
    }

    /**
     * Built on first use and then reused, so begin, recordSuccess and cancel all receive the same
     * map for the AUTHENTICATION workflow.
     */
    private val params: Map<ParameterName, ParameterValue> by lazy { getDefaultParams() }

    /**
     * Default parameters for analytics events, not dependent on runtime state.
     */
    private fun getDefaultParams(): Map<ParameterName, ParameterValue> {
        return mapOf(
            ParameterName.METHOD to ParameterValue.AUTH_METHOD_SOCIAL,
            ParameterName.SOCIAL_TYPE to ParameterValue.SSO_METHOD_GOOGLE
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val view = ComposeView(context).apply {
            // Use the onboarding status bar colour while this screen is shown
            requireActivity().window.statusBarColor = ThemeColors.onboardingStatusBar.toArgb()
            setContent {
                Theme(colors = lightColors()) {
                    // isRegionAustralia is read from RegionSelectionManager when the content
                    // composes, and the sign-on callbacks pass the user id or error text from
                    // WelcomeScreen to the handlers below.
                    WelcomeScreen(
                        isRegionAustralia = regionSelectionManager.isAustralia(),
                        modifier = Modifier.background(AppColors.backgroundColor),
                        notInAustraliaClicked = { resultViewModel.complete(Result2.Dismissed) },
                        continueWithEmailClicked = {
                            resultViewModel.complete(Result2.Cancelled)
                        },
                        onSocialSignInClicked = { startAuthenticationWorkflow(params) },
                        socialSignOnSuccess = { userId -> onUserAuthenticationSuccess(userId) },
                        socialSignOnError = { error -> onUserAuthenticationFailure(error) }
                    )
                }
            }
        }
        return view
    }

    /**
     * Success is recorded with both default parameters, while the screen-view event carries only
     * METHOD, set to the Google sign-on value.
     */
    private fun onUserAuthenticationSuccess(userId: String) {
        workflowManager.recordSuccess(WorkflowName.AUTHENTICATION, params)
        analyticsClient.trackScreenView(
            ScreenName.SOCIAL_SIGN_ON,
            mapOf(ParameterName.METHOD to ParameterValue.SSO_METHOD_GOOGLE))
        resultViewModel.complete(Result2.AuthenticationComplete(userId = userId))
    }

    private fun onUserAuthenticationFailure(error: String?) {
        val fallbackTitle = getString(R.string.generic_unknown_error_title)
        val fallbackMessage = getString(R.string.enter_email_generic_error_message)

        // A null error falls back to the generic message, so onUserAuthenticationFailure(null)
        // completes with AuthenticationError(error = fallbackMessage), while non-null text passes
        // through unchanged.
        val errorMessage = error ?: fallbackMessage
        // The result is completed before the workflow is cancelled and the dialog shown, and the
        // dialog always shows fallbackTitle and fallbackMessage whatever error text arrived.
        resultViewModel.complete(Result2.AuthenticationError(error = errorMessage))

        // Cancel the workflow as authentication failed
        workflowManager.cancel(WorkflowName.AUTHENTICATION, params)

        // Show the generic error dialog
        showDialog(
            title = fallbackTitle,
            message = fallbackMessage
        )
    }

    override fun onDestroyView() {
        // Restores the status bar colour overridden in onCreateView()
        requireActivity().window.statusBarColor = ThemeColors.statusBar.toArgb()
        super.onDestroyView()
    }

    /**
     * The toolbar is shown on pause and hidden again on resume, so it is hidden only while this
     * screen is resumed.
     */
    override fun onPause() {
        super.onPause()
        // Show the toolbar from this point
        (activity as BaseActivity?)?.apply { toggleToolbarVisibility(true) }
    }

    /**
     * Each resume turns off the up arrow on the support action bar, if there is one, and hides the
     * toolbar through BaseActivity.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(
            false
        )
        // Hide the toolbar
        (activity as BaseActivity?)?.apply { toggleToolbarVisibility(false) }

    }

    /**
     * The AUTHENTICATION workflow the onboarding view model registered before this screen keeps
     * running: unregister runs only when none is active, and begin adds the sign-in parameters.
     */
    private fun startAuthenticationWorkflow(metadata: Map<ParameterName, ParameterValue>) {
        if (!workflowManager.isActive(WorkflowName.AUTHENTICATION)) {
            workflowManager.unregister(WorkflowName.AUTHENTICATION)
        }
        // begin runs on every social sign-in click, so repeated clicks call it again with the same
        // parameters whether or not the workflow was already active.
        workflowManager.begin(WorkflowName.AUTHENTICATION, metadata)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the toolbar through AppBarInteractions when the view is created, on top of the
        // BaseActivity call made on each resume.
        appBarInteractions.setToolbarVisible(false)

        // Bound to the view lifecycle, so the callback is removed with the view; while it is
        // registered, back finishes the whole host activity rather than popping this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            requireActivity().finish()
        }
    }
}

package com.brarelix.jalrovia.app.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import app.databinding2.ActivityContainerBinding
import app.environment.RegionSelectionManager
import app.lifecycle2.observeNonNull
import com.brarelix.jalrovia.app.MainActivity
import com.brarelix.jalrovia.app.R
import com.brarelix.jalrovia.app.loading.LoadingResult
import com.brarelix.jalrovia.app.loading.LoadingResultViewModel
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel
import com.brarelix.jalrovia.location.permission.ui.LocationPermissionViewModel
import com.brarelix.jalrovia.login.ui.EnterEmailCodeFragment
import com.brarelix.jalrovia.login.ui.EnterEmailCodeFragmentV2
import com.brarelix.jalrovia.login.ui.EnterEmailCodeViewModel
import com.brarelix.jalrovia.login.ui.EnterEmailFragment
import com.brarelix.jalrovia.login.ui.EnterEmailViewModel
import com.brarelix.jalrovia.onboarding.adddetails.AddDetailsViewModel
import com.brarelix.jalrovia.onboarding.addplate.EnterPlateFragment
import com.brarelix.jalrovia.onboarding.addplate.EnterPlateViewModel
import com.brarelix.jalrovia.onboarding.marketing.MarketingOptInFragment
import com.brarelix.jalrovia.onboarding.compose.GenericFlowResult
import com.brarelix.jalrovia.onboarding.compose.GenericFlowViewModel
import com.brarelix.jalrovia.onboarding.marketing.MarketingOptInViewModel
import com.brarelix.jalrovia.onboarding.parkplus.ParkPlusProfileFragment
import com.brarelix.jalrovia.onboarding.parkplus.ParkPlusProfileViewModel
import com.brarelix.jalrovia.onboarding.preferredcenter.ui.PrimaryCenterViewModel
import com.brarelix.jalrovia.onboarding.regionselection.RegionSelectionViewModel
import com.brarelix.jalrovia.onboarding.welcome.WelcomeFragment
import com.brarelix.jalrovia.onboarding.welcome.WelcomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import parking.usecase.ParkPlusState

/**
 * Hosts the onboarding steps: OnboardingViewModel turns the screens' results into steps and
 * OnboardingNavigator shows each one; a completed onboarding opens the main screen.
 */
@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {

    companion object {
        private const val ARGS_REBOARDING = "ARGS_REBOARDING"
        private const val ARG_IS_NEW_USER = "ARG_IS_NEW_USER"
        private const val ARGS_EMAIL_CODE = "ARGS_EMAIL_CODE"

        fun newIntent(context: Context, reonboarding: Boolean = false): Intent =
            Intent(context, OnboardingActivity::class.java).putExtra(ARGS_REBOARDING, reonboarding)

        fun createIntent(context: Context): Intent = newIntent(context)
    }

    override val bindingInflater: (LayoutInflater) -> ActivityContainerBinding =
        ActivityContainerBinding::inflate

    @Inject
    lateinit var regionSelectionManager: RegionSelectionManager

    private val viewModel by viewModels<OnboardingViewModel>()

    // The loading step reports through the activity-scoped LoadingResultViewModel.
    private val loadingResultViewModel by lazy { ViewModelProvider(this)[LoadingResultViewModel::class.java] }

    private val isReboarding get() = intent.getBooleanExtra(ARGS_REBOARDING, false)

    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {
        navController.setGraph(R.navigation.onboarding_nav_graph)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let(viewModel::restoreState)

        viewModel.steps.observeNonNull(this) { step ->
            OnboardingNavigator.showStep(navController, step, ::startMainActivity)
        }
        loadingResultViewModel.result.observeNonNull(this) { result ->
            // A new install chooses its region first (detected, else the user's choice): the
            // centres the app loads after sign-in are the region's.
            if (result == LoadingResult.REQUIRE_ONBOARDING && !regionSelectionManager.hasRegion()) {
                viewModel.onOnboardingFinished()
            } else {
                viewModel.onLoadingResult(this, result as LoadingResult, isRequiredPermission = false)
            }
        }
        // The location check after loading: allowed goes on, else the location step is shown,
        // whose answer (allowed, or skipped) goes on with the flag it sets.
        viewModel.locationPermissionState.observe(this) { allowed -> viewModel.onLocationEnabledResult(allowed == true) }
        observeStep<LocationPermissionViewModel, Boolean>(viewModel::setLocationEnabled)
        // A chosen region opens the sign-in choice (welcome), whose "not in ..." link comes back here.
        observeStep<RegionSelectionViewModel, Unit> {
            OnboardingNavigator.showStep(navController, OnboardingEvent.Cancel, ::startMainActivity)
        }
        // Each step reports through its activity-scoped result view model; the onboarding view
        // model turns the result into the next step.
        observeStep<WelcomeViewModel, WelcomeFragment.Result2>(viewModel::onWelcomeState)
        observeStep<AddDetailsViewModel, Boolean> { viewModel.onRequestLocationPermission(this) }
        observeStep<EnterEmailViewModel, EnterEmailFragment.Result2>(viewModel::onEnterEmailState)
        observeStep<EnterEmailCodeViewModel, EnterEmailCodeFragment.Result2>(viewModel::onEnterEmailCodeState)
        observeStep<EnterPlateViewModel, EnterPlateFragment.Result2>(viewModel::onEnterPlateState)
        observeStep<MarketingOptInViewModel, MarketingOptInFragment.MarketingOptInState>(viewModel::onMarketingOptInState)
        observeStep<ParkPlusProfileViewModel, ParkPlusProfileFragment.ParkPlusState>(viewModel::onParkPlusState)
        // A saved preferred centre finishes onboarding.
        observeStep<PrimaryCenterViewModel, Unit> { viewModel.onOnboardingStarted() }
        observeStep<GenericFlowViewModel, GenericFlowResult>(viewModel::onGenericFlowResult)
        // The profile type decides the step after the region: Park+ migration, the preferred centre, or done.
        viewModel.regionSelectionState.observe(this) { state ->
            (state as? ParkPlusState)?.let(viewModel::onProfileTypeResult)
        }

        // The graph starts at the loading step, whose result routes a new user to sign-in.
        // Reboarding goes straight to its first step, before the loading step resumes.
        if (savedInstanceState == null && isReboarding) {
            viewModel.onRequireReboarding(this, isRequiredPermission = false)
        }
    }

    /** The emailed sign-in link (LoadingActivity passes on its code) fills the code screen when it is shown. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val code = intent.getStringExtra(ARGS_EMAIL_CODE) ?: return
        when (val screen = currentFragment) {
            is EnterEmailCodeFragment -> screen.fillCode(code)
            is EnterEmailCodeFragmentV2 -> screen.fillCode(code)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.saveState(outState)
    }

    private inline fun <reified VM : ResultViewModel, reified R> observeStep(crossinline onResult: (R) -> Unit) {
        ViewModelProvider(this)[VM::class.java].result.observeNonNull(this) { result ->
            if (result is R) onResult(result)
        }
    }

    private fun startMainActivity(isNewUser: Boolean) {
        // CLEAR_TASK removes onboarding from the back stack; the deep link goes on to main.
        val next = Intent(this, MainActivity::class.java)
            .putExtra(ARG_IS_NEW_USER, isNewUser)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        next.data = intent.data
        startActivity(next)
    }
}

/*
 * Hosts the onboarding navigation graph and forwards each screen's result to OnboardingViewModel,
 * which decides the next step. onCreate registers the observers: view model events go to
 * AppEvents.handleEvent with the nav controller, and the final step starts MainActivity in a fresh
 * task. When the launch intent carries the reboarding flag, the pre-authentication and
 * authentication observers are skipped and the view model starts reboarding instead; the
 * post-authentication observers are registered in both cases. onNewIntent passes an emailed code
 * to the code screen, then restores the last intent that had no code.
 */
package com.jalrovia.app.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.brarelix.jalrovia.R
import com.brarelix.jalrovia.onboarding.adddetails.AddDetailsFragment
import com.brarelix.jalrovia.onboarding.addplate.EnterPlateFragment
import com.brarelix.jalrovia.onboarding.benefits.OnboardingBenefitsFragment
import com.brarelix.jalrovia.onboarding.marketing.MarketingOptInFragment
import com.brarelix.jalrovia.onboarding.parkplus.ParkPlusProfileFragment
import com.brarelix.jalrovia.onboarding.preferredcenter.ui.PrimaryCenterFragment
import com.brarelix.jalrovia.onboarding.regionselection.RegionSelectionFragment
import com.brarelix.jalrovia.onboarding.whatsnew.WhatsNewOnboardingFragment
import com.jalrovia.app.BrazeSdk
import com.jalrovia.app.MainActivity
import com.jalrovia.app.loading.LoadingFragment
import com.jalrovia.common.appevent.observeEvent
import com.jalrovia.design.arch.BaseActivity
import com.jalrovia.design.utils.showMessage
import com.jalrovia.location.permission.ui.LocationEnablerFragment
import com.jalrovia.login.ui.EnterEmailCodeFragment
import com.jalrovia.login.ui.EnterEmailFragment
import org.jetbrains.anko.intentFor

/**
 * Takes the user through the onboarding steps.
 * All that this activity should really do is respond to the various results from each screen and delegate any further action
 * to the navigation component.
 */
class OnboardingActivity : BaseActivity() {

    companion object {

        /**
         * Extra key read in onCreate and observePostAuthenticationResults; when it is absent, both
         * reads default to false, which means ordinary onboarding.
         */
        private const val ARGS_REBOARDING = "ARGS_REBOARDING"

        /**
         * Extra key onNewIntent reads for an email code; an intent carrying it is consumed and is
         * never kept as savedIntent.
         */
        private const val ARGS_EMAIL_CODE = "ARGS_EMAIL_CODE"

        /**
         * isReboarding defaults to false, so callers that omit it start full onboarding.
         */
        fun createIntent(context: Context, isReboarding: Boolean = false): Intent {

            val intent = context.intentFor<OnboardingActivity>()
            intent.putExtra(ARGS_REBOARDING, isReboarding)

            return intent
        }
    }

    /**
     * Latest intent without an email code. After a code intent, setIntent restores it so that
     * intent.data and the reboarding flag still describe the real launch.
     */
    private var savedIntent: Intent? = null

    override val layoutResId: Int = R.layout.activity_container

    lateinit var viewModel: OnboardingViewModel

    lateinit var regionSelectionResultViewModel: RegionSelectionFragment.ResultViewModel

    lateinit var onboardingBenefitsResultViewModel: OnboardingBenefitsFragment.ResultViewModel

    lateinit var marketingResultViewModel: MarketingOptInFragment.ResultViewModel

    lateinit var locationResultViewModel: LocationEnablerFragment.ResultViewModel

    lateinit var enterEmailResultViewModel: EnterEmailFragment.ResultViewModel

    lateinit var enterEmailCodeResultViewModel: EnterEmailCodeFragment.ResultViewModel

    lateinit var loadingResultViewModel: LoadingFragment.LoadingResultViewModel

    lateinit var addDetailsResultViewModel: AddDetailsFragment.ResultViewModel

    lateinit var whatsNewResultViewModel: WhatsNewOnboardingFragment.ResultViewModel

    lateinit var primaryCenterResultViewModel: PrimaryCenterFragment.ResultViewModel

    lateinit var parkPlusProfileResultViewModel: ParkPlusProfileFragment.ResultViewModel

    lateinit var addPlateResultViewModel: EnterPlateFragment.ResultViewModel

    lateinit var brazeSdk: BrazeSdk

    private fun initViewModel() {

        // Each event is handled once; the callback passed to AppEvents.handleEvent receives
        // isNewUser and leaves onboarding for MainActivity.
        viewModel.events.observeEvent(this) { event ->
            AppEvents.handleEvent(navController, event) { isNewUser ->
                startMainActivity(isNewUser)
            }
        }

        viewModel.locationPermission.observe(this, Observer {
            viewModel.onLocationPromptResult(it)
        })

        // The third argument is true only when the activity's intent has a data URI.
        viewModel.profileType.observe(
            this,
            Observer { profileType -> viewModel.onProfileTypeSelected(this, profileType, intent?.data != null)
        })

        viewModel.preferredCenter.observe(this, Observer(viewModel::onFetchPrimaryCenterResult))

        viewModel.registerPlateFailure.observe(this, Observer { failType ->
            showMessage(this, failType.getTitle(this), failType.message)
        })
    }

    private fun startMainActivity(isNewUser: Boolean) {
        // CLEAR_TASK with NEW_TASK removes this activity from the back stack, so back from
        // MainActivity cannot return to onboarding.
        val newIntent =
            intentFor<MainActivity>(
                "ARG_IS_NEW_USER" to isNewUser
            ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        // Copies the data URI onto the new intent so MainActivity receives the same URI this
        // activity was given.
        newIntent.data = this.intent.data
        startActivity(newIntent)
    }

    private fun observeAuthenticationResults() {
        enterEmailResultViewModel.result.observeEvent(this) {
            viewModel.onEnterEmailStateChanged(it)
        }

        // The view model is informed of every state, but the user is identified with BrazeSdk only
        // once the state is Complete, using its data.
        enterEmailCodeResultViewModel.result.observeEvent(this) { enterEmailCodeState ->
            viewModel.onEnterEmailCodeStateChanged(enterEmailCodeState)
            if (enterEmailCodeState is EnterEmailCodeFragment.FragmentResult.Complete) {
                brazeSdk.identifyUser(this, enterEmailCodeState.data)
            }
        }
    }

    private fun observePostAuthenticationResults() {
        // Read once, here; the observers below capture this value.
        val isReboarding = intent.getBooleanExtra(ARGS_REBOARDING, false)

        loadingResultViewModel.result.observeEvent(this) {
            viewModel.onLoadingResult(this, it)
        }

        // Uses observe rather than observeEvent, so the value the result currently holds is
        // delivered again each time the observer is registered, such as after recreation.
        addDetailsResultViewModel.result.observe(this, Observer {
            viewModel.onLocationPermissionRequested(this, isReboarding)
        })

        whatsNewResultViewModel.result.observeEvent(this) {
            viewModel.onLocationPermissionRequest(this, isReboarding)
        }

        primaryCenterResultViewModel.result.observe(this, Observer {
            // As with profileType, this passes whether a data URI came with the intent.
            viewModel.onAuParkingPromptResult(intent?.data != null)
        })

        parkPlusProfileResultViewModel.result.observeEvent(this) {
            viewModel.onParkPlusStateChanged(it)
        }

        addPlateResultViewModel.result.observeEvent(this) {
            viewModel.onEnterPlateStateChanged(it)
        }
    }

    private fun observePreAuthenticationResults() {
        regionSelectionResultViewModel.result.observeEvent(this) {
            viewModel.onBenefitsCancelled()
        }

        onboardingBenefitsResultViewModel.result.observeEvent(this) {
            viewModel.onBenefitsStateChanged(it)
        }

        marketingResultViewModel.result.observeEvent(this) {
            viewModel.onMarketingOptInStateChanged(it)
        }

        locationResultViewModel.result.observeEvent(this) {
            viewModel.onLocationEnabledChanged(it)
        }
    }

    /**
     * The first two screens close the activity; the five post-authentication screens swallow back;
     * any other destination gets the default handling.
     */
    override fun onBackPressed() {
        val destinationId = navController.currentDestination?.id
        if ((destinationId == R.id.regionSelectionFragment) || (destinationId == R.id.onboardingBenefitsFragment)) {
            finish()
        } else if ((destinationId == R.id.addDetailsFragment) ||
            (destinationId == R.id.enterPlateFragment) ||
            (destinationId == R.id.whatsNewOnboardingFragment) ||
            (destinationId == R.id.parkPlusProfileFragment) ||
            (destinationId == R.id.primaryCenterFragment)) {
            // prevent back press
        } else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Records the launch intent so that onNewIntent can restore it after a code intent.
        savedIntent = intent

        initViewModel()

        // Reboarding skips the region, benefits, marketing, location, email and code observers;
        // their results are not forwarded in that mode.
        if (intent?.getBooleanExtra(ARGS_REBOARDING, false) == true) {
            viewModel.onReboardingRequested(this)
        } else {
            observePreAuthenticationResults()
            observeAuthenticationResults()
        }

        // Registered in both modes, because loading, details, what's new, primary center, Park
        // Plus and plate screens follow authentication either way.
        observePostAuthenticationResults()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // When a code intent arrives while EnterEmailCodeFragment is current, the code is
        // submitted. On any other screen the code is dropped. In both cases the activity's intent
        // reverts to savedIntent.
        val code = intent?.getStringExtra(ARGS_EMAIL_CODE)
        if (code != null) {
            val fragment = currentFragment

            if (fragment is EnterEmailCodeFragment) {
                fragment.submitCode(code)
            }

            setIntent(savedIntent)
        } else {
            // Only savedIntent is updated here; setIntent is not called, so the activity's intent
            // stays the previous one.
            this.savedIntent = intent
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Routes the up arrow through onBackPressed, so it obeys the same finish and block
            // rules as back.
            android.R.id.home -> {
                onBackPressed()

                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The view model's own state is restored together with the activity's state.
        viewModel.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.saveState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    override fun setupActionBar(actionBar: ActionBar) {
        // Shows the up arrow and hides the home icon.
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(false)
    }

    override fun setupNavigation(navController: NavController, bundle: Bundle?) {
        navController.setGraph(R.navigation.onboarding_nav_graph)

        // The Navigation library treats these destinations as top level, so the action bar shows
        // no up arrow on them. locationEnablerFragment and loadingFragment are on this list, yet
        // back is not blocked for them.
        val appBarConfiguration =
            AppBarConfiguration.Builder(
                R.id.regionSelectionFragment,
                R.id.onboardingBenefitsFragment,
                R.id.addDetailsFragment,
                R.id.locationEnablerFragment,
                R.id.loadingFragment,
                R.id.enterPlateFragment,
                R.id.whatsNewOnboardingFragment,
                R.id.parkPlusProfileFragment,
                R.id.primaryCenterFragment
            )
                .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    /**
     * Empty override without a super call, so any BaseActivity behaviour on foregrounding is
     * skipped while onboarding is shown.
     */
    override fun onAppForegrounded() {
        // Do nothing
    }
}

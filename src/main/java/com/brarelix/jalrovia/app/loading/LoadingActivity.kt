package com.brarelix.jalrovia.app.loading

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentActivity
import app.account.UserProfileService
import app.deeplink.DeepLinkHandler
import app.featureconfig.isEnabled
import app.lifecycle2.observeNonNull
import app.ui.helpers.startActivityWithTransition
import app.util.BranchLinkHandler
import com.brarelix.jalrovia.app.MainActivity
import com.brarelix.jalrovia.app.databinding.ActivityLoadingBinding
import com.brarelix.jalrovia.app.onboarding.OnboardingActivity
import com.brarelix.jalrovia.design.utils.AnimationType
import com.brarelix.jalrovia.featuremanagement.local.Feature
import dagger.hilt.android.AndroidEntryPoint
import io.branch.referral.Branch
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class LoadingActivity : Hilt_LoadingActivity() {

    companion object {

        const val MAX_RETRIES = 8
    }

    @Inject
    lateinit var accountManager: UserProfileService

    private val viewModel by viewModels<LoadingResultViewModel>()

    @Inject
    lateinit var deepLinkParser: DeepLinkHandler

    override val bindingInflater: (LayoutInflater) -> ActivityLoadingBinding =
        ActivityLoadingBinding::inflate
    override val toolbarId: Int = 0
    override val navControllerId = 0

    override val showProgressIndicatorBackground = false
    override var enableTermsConditionChecking: Boolean = false

    private var isObservingResult = false

    /**
     * Being onboarded wins over a deep link, so onboarded users always go to main; only
     * non-onboarded users with a parsed action get the code route.
     */
    private fun routeToNextScreen() {
        // Navigate to main application when the user is already onboarded
        if (accountManager.isOnboarded()) {
            navigateToMain()
            return
        }

        // Navigate to onboarding with the deep link's code when a deep link action is present
        val onboardingAction = parseDeepLink()
        if (onboardingAction != null) {
            val action = parseDeepLink()
            navigateToOnboardingWithCode(action?.code)
            return
        }

        navigateToOnboarding(false)
    }

    private fun parseDeepLink() = deepLinkParser.toAction(intent)

    private fun launchAndFinish(
        context: FragmentActivity,
        intent: Intent
    ) {
        // The incoming data URI and extras are copied to the next screen, so any deep link is
        // forwarded; callers set intent.data to null first when it must not be passed on.
        intent.data = context.intent.data
        context.intent.extras?.let {
            intent.putExtras(it)
        }
        context.startActivityWithTransition(intent, AnimationType.FADE)
        context.finish()
    }

    private fun navigateToMain() {
        // reset intent.data so the deep link isn't passed on to MainActivity
        if (parseDeepLink() != null) {
            intent.data = null
        }

        launchAndFinish(
            context = this,
            intent = Intent(this, MainActivity::class.java)
        )
    }

    /**
     * observeNonNull skips null results; every non-null result runs the routing below again.
     */
    private fun loadData() {
        if (isObservingResult) return
        isObservingResult = true
        viewModel.result.observeNonNull(this) { result ->
            val loadingResult = result as LoadingResult
            val isAmEnabled = featureManager.isEnabled(Feature.Branch)
            Timber.i("MYBRANCH Data Loading Completed - Branch Feature = $isAmEnabled")
            if (isAmEnabled)
            {

                    // With the Branch feature on, a non-null link that isJalroviaLink rejects
                    // takes the normal result path. Anything else, including null data, goes
                    // through openDeepLink, which routes from the stored onboarding state rather
                    // than the loading result.
                    if(!BranchLinkHandler.isBranchLink(intent.data) && intent.data != null)
                    {
                        handleLoadingResult(loadingResult)

                    } else {
                        BranchLinkHandler.openDeepLink (
                            this,
                        intent.data.toString(),
                            { url ->
                                intent.data = Uri.parse(url)
                                Timber.i("MYBRANCH intent.data: ${intent.data}")
                                routeToNextScreen()
                            },
                            {
                                intent.data = null
                                routeToNextScreen()
                            })
                        }
                    }
                else
                {
                    // With the Branch feature off, a Jalrovia link is dropped so it is not
                    // forwarded to the next screen.
                    if(BranchLinkHandler.isBranchLink(intent.data))
                    {
                        intent.data = null
                    }

                    handleLoadingResult(loadingResult)
                }
            }
    }

    private fun handleLoadingResult(loadingResult: LoadingResult) {
        when (loadingResult) {
            LoadingResult.SUCCESS -> {
                navigateToMain()
            }
            LoadingResult.REQUIRE_ONBOARDING -> {
                // reset intent.data so the deep link isn't passed on to OnboardingActivity
                if (parseDeepLink() != null) {
                    intent.data = null
                }
                navigateToOnboarding(false)
            }
            // Unlike REQUIRE_ONBOARDING, this route keeps intent.data, so launchAndFinish forwards
            // any link.
            LoadingResult.REQUIRE_REBOARDING -> navigateToOnboarding(true)
        }
    }

    private fun navigateToOnboardingWithCode(verificationCode: String?) {
        startActivity(
            Intent(this, OnboardingActivity::class.java)
                .putExtra("ARGS_EMAIL_CODE", verificationCode)
        )
        finish()
    }

    private fun navigateToOnboarding(isReboarding: Boolean) {
        launchAndFinish(
            context = this,
            intent = OnboardingActivity.newIntent(context = this, reonboarding = isReboarding)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        Timber.i("MYBRANCH LoadingActivity onStart Intent Data: ${intent.data}")

        Branch.expectDelayedSessionInitialization(true)

        // A non-null, non-Jalrovia link waits for loading only when this activity is the task
        // root; otherwise it routes straight away from the stored onboarding state.
        if(!BranchLinkHandler.isBranchLink(intent.data) && intent.data != null)
        {
            if (isTaskRoot)
            {
                loadData()
            }
            else
            {
                routeToNextScreen()
            }
        }
        else
        {
            loadData()
        }
    }
}

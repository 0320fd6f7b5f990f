/*
 * Startup screen that routes the user to the main screen or to onboarding. As task root it waits
 * for the loading result from the view model and routes on that. Otherwise it routes at once from
 * the login state and any deep link. Most moves clear the task and carry over the launching
 * intent's data and extras, and deep link data is nulled first where it must not reach the next
 * screen.
 */
package com.jalrovia.app.loading

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.brarelix.jalrovia.R
import com.brarelix.jalrovia.account.data.AccountManager
import com.jalrovia.app.MainActivity
import com.jalrovia.app.deeplink.DeepLinkParser
import com.jalrovia.app.onboarding.OnboardingActivity
import com.jalrovia.common.appevent.observeEvent
import com.jalrovia.design.arch.BaseActivity
import com.jalrovia.design.utils.AnimationType
import com.jalrovia.design.utils.startActivityWithAnimation
import com.jalrovia.plus.app.databinding.ActivityLoadingBinding
import org.jetbrains.anko.intentFor

class LoadingActivity : BaseActivity() {

    override val layoutResId = R.layout.activity_loading
    override val navControllerId = 0
    override val showProgressIndicatorBackground: Boolean = false
    override fun onAppForegrounded() {}

    override var toolbarId = 0

    /**
     * These are read in onCreate, so they must be assigned by then, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadingResultViewModel: LoadingFragment.LoadingResultViewModel
    lateinit var accountManager: AccountManager
    lateinit var deepLinkParser: DeepLinkParser

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A loading screen that is not the task root routes at once instead of waiting for a
        // loading result.
        if (isTaskRoot) {
            observeLoadingResult()
        } else {
            routeLaunch()
        }
    }

    /**
     * The binding is created only to set the content view, and the returned value is not used.
     */
    override fun setupContentView() {
        // Does not call super.setupContentView()
        val view = DataBindingUtil.setContentView<ActivityLoadingBinding>(this, layoutResId)
    }

    /**
     * A logged-out user with a deep link reaches onboarding with its email code through a plain
     * startActivity, without clearing the task or animating.
     */
    private fun routeLaunch() {
        if (accountManager.isLoggedIn()) {
            navigateToMain()
        } else {
            val deepLinkDestination = parseDeepLink()
            if (deepLinkDestination is DeepLinkParser.DeepLinkData) {
                openOnboarding(deepLinkDestination.emailCode)
            } else {
                openOnboardingFlow()
            }
        }
    }

    private fun parseDeepLink(): DeepLinkParser.DeepLinkData? {
        return deepLinkParser.parse(intent)
    }

    private fun startWithTransition(activity: FragmentActivity, intent: Intent) {
        // CLEAR_TASK with NEW_TASK removes this screen and the rest of the task, so back does not
        // return to loading.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = activity.intent.data
        activity.intent.extras?.let { intent.putExtras(it) }
        activity.startActivityWithAnimation(intent, AnimationType.FADE)
    }

    private fun navigateToMain() {

        // Ensures that the deep link that was used to start the application should not be used again
        val deepLinkDestination = parseDeepLink()
        // The data is nulled before startWithTransition copies it, so MainActivity does not
        // receive the deep link.
        if (deepLinkDestination is DeepLinkParser.DeepLinkData) {
            intent.data = null
        }

        startWithTransition(this, intentFor<MainActivity>())
    }

    private fun observeLoadingResult() {
        loadingResultViewModel.result.observeEvent(this) {
            when (it) {
                LoadingResult.SUCCESS -> navigateToMain()
                LoadingResult.REQUIRE_ONBOARDING -> {
                    if (parseDeepLink() is DeepLinkParser.DeepLinkData) {
                        intent.data = null
                    }
                    openOnboardingFlow()
                }
                // Reboarding calls the same flow as onboarding but passes forceReonboard as true.
                LoadingResult.REQUIRE_REBOARDING -> openOnboardingFlow(true)
                else -> { /* no-op */ }
            }
        }
    }

    private fun openOnboarding(emailCode: String?) {
        // emailCode may be null, in which case the extra is stored with a null value.
        startActivity(
            intentFor<OnboardingActivity>()
                .putExtra("ARGS_EMAIL_CODE", emailCode)
        )
    }

    private fun openOnboardingFlow(forceReonboard: Boolean = false) {
        startWithTransition(this, OnboardingActivity.intentFactory.invoke(this, forceReonboard))
    }
}

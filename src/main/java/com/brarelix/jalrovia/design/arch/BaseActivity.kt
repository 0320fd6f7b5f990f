package com.brarelix.jalrovia.design.arch

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import app.activity.applyEnvironment
import app.environment.EnvironmentPreferences
import app.featureconfig.FeatureManager
import app.featureconfig.flag
import app.lifecycle2.AppRxPublisher
import app.lifecycle2.observeNonNull
import app.terms.api.TermsManager
import app.tracking.BrazeInAppMessageHandler
import app.ui.helpers.applyActivityTransition
import app.ui.helpers.applyBackTransition
import app.ui.helpers.emptyMessage
import app.ui.helpers.setSecureFlag
import app.util.disposeSafely
import app.util.tag
import com.google.android.play.core.review.ReviewManagerFactory
import com.brarelix.jalrovia.common.R
import com.brarelix.jalrovia.common.remoteconfig.AppUpdateAction
import com.brarelix.jalrovia.common.remoteconfig.AppUpdatePromptDialog
import com.brarelix.jalrovia.design.terms.TermsConditionsDialogFragment
import com.brarelix.jalrovia.design.utils.AnimationType
import com.brarelix.jalrovia.featuremanagement.local.Feature
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import ui.progress.ProgressOverlay

/**
 * Base Activity class to expose a variety of common utility functions.
 *
 * Note: Sub classes MUST override [bindingInflater] in order to work correctly.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Used for default behaviour to be set of being a [NavHostFragment]. Allows for easy subclassing
     * if desired behaviour changes
     */
    protected open val navControllerId = R.id.nav_host_fragment

    /**
     * Used for allowing toolbar to be [ActionBar].
     */
    protected open val toolbarId = R.id.toolbar

    /**
     * Indicate whether or not prevent the screen recording.
     */
    protected open var enableSecureScreenshot = false

    protected open var progressViewParent: View? = null

    protected open val showProgressIndicatorBackground: Boolean = true

    /**
     * Built on first use, so showProgressIndicatorBackground is read only once.
     */
    private val progressView: ProgressOverlay by lazy {
        ProgressOverlay.create(
            this,
            showProgressIndicatorBackground
        )
    }

    /**
     * Navigation Component NavController
     */
    lateinit var navController: NavController

    /**
     * Shared Preferences object.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var brazeInAppMessageHandler: BrazeInAppMessageHandler

    @Inject
    lateinit var environmentPreferences: EnvironmentPreferences

    /**
     * RxJava composite disposable
     */
    private val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var termsManager: TermsManager

    @Inject
    lateinit var appRxPublisher: AppRxPublisher

    @Inject
    lateinit var featureManager: FeatureManager

    /**
     * The [ViewBinding] which is created as part of the [onCreate] standard lifecycle
     * hook. This is only intended to be referenced as a source of the [ViewBinding]
     * but not to be used to modify the binding ( i.e. ensure the variable is NOT
     * escaped ).
     */
    private var _binding: ViewBinding? = null

    /**
     * The [ViewBinding] which is created as part of the [onCreate] standard lifecycle
     * hook. This can be safely used by sub classes to interact with the binding and is
     * cleared in [onDestroy].
     */
    protected open val binding: ViewBinding get() = _binding!!

    /**
     * When created, a [BaseActivity] must provide a [function][bindingInflater]
     * which will instantiate it's associated [ViewBinding]. This function will be
     * called by [setupContentView].
     */
    protected abstract val bindingInflater: (LayoutInflater) -> ViewBinding

    /**
     * When created, a [BaseActivity] must provide the [screenOrientation] it wants supported.
     *
     * @return The [screenOrientation] desired by the activity.
     */
    protected open val screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    private var disposable: Disposable? = null

    /**
     * Used to show custom AppUpdatePrompts so they can be dismissed if required
     */
    private var appUpdatePrompt: AppUpdatePromptDialog? = null

    protected open var enableTermsConditionChecking: Boolean = true

    companion object {
        internal const val LAUNCH_CONTEXT_KEY = "Launch context"
        const val ARG_RESULT = "ARG_RESULT"
    }

    /**
     * Read lazily, at most once. An intent set later through onNewIntent does not change the value
     * once it has been read. It is null when the activity was not started through
     * startAnotherActivity.
     */
    private val animationType: AnimationType? by lazy { readAnimationType(this) }

    /**
     * Callbacks are stacked in launch order and the result handler pops the last one, so with
     * several launches pending, the newest callback gets the first result that arrives. The deque
     * is not saved, so a result delivered after the activity is recreated finds it empty and is
     * dropped.
     */
    private val activityCallbacks = ArrayDeque<(ActivityResult) -> Unit>()

    /**
     * Registered in a property initializer so that registration happens before the activity
     * reaches STARTED, as the result API requires.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            activityCallbacks.removeLastOrNull()?.invoke(result)
        }

    private fun disposeTermsCheck() {
        // Null until a terms check has been started.
        disposable?.let { disposeSafely(it) }
    }

    /**
     * The isShowing check stops a second terms dialog from stacking on top of one already shown.
     */
    private fun checkTermsConditions() {
        if (enableTermsConditionChecking &&
            !TermsConditionsDialogFragment.isShowing(supportFragmentManager) &&
            lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
        ) {
            // Replaces any earlier subscription reference; disposeTermsCheck only reaches the
            // latest one.
            disposable = termsManager.termsRequired()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it) {
                        TermsConditionsDialogFragment.show(supportFragmentManager, null)
                    }
                }
        }
    }

    @Suppress("DEPRECATION")
    private fun readAnimationType(activity: BaseActivity): AnimationType? {
        return if (SDK_INT >= TIRAMISU) {
            activity.intent.getSerializableExtra("INTENT_ANIMATION", AnimationType::class.java)
        } else {
            activity.intent.getSerializableExtra("INTENT_ANIMATION") as? AnimationType
        }
    }

    private fun setupToolbar() {
        // An id of 0 turns toolbar setup off.
        if (toolbarId != 0) {
            setSupportActionBar(findViewById(toolbarId))
            supportActionBar?.also { setupActionBar(it) }
        }
    }

    /**
     * Called from [onCreate] once the [NavController] has been resolved.
     *
     * Allows for easy customization when needed.
     *
     * @param navController The [NavController] reference from the activity.
     */
    protected open fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {
        // Stub for coordinating between NavController and Activity UI.
    }

    protected open fun setupActionBar(actionBar: ActionBar) {
        // Stub for customizing ActionBar.
    }

    private fun setupNavHost(savedInstanceState: Bundle?) {
        // An id of 0 turns nav host setup off, which leaves navController uninitialised.
        if (navControllerId != 0) {
            try {
                // Get reference to NavHostFragment from FragmentManager
                val navHostFragment = supportFragmentManager.findFragmentById(navControllerId) as? NavHostFragment

                // If we can't get the NavController error out.
                navController = navHostFragment?.navController
                    ?: Navigation.findNavController(this, navControllerId)
                setupNavigation(navController, savedInstanceState)
            } catch (exception: IllegalArgumentException) {
                // The failure is only logged. navController stays unset, so a later navController
                // access throws.
                Timber.e(exception)
            }
        }
    }

    private fun showAppUpdatePrompt(appUpdateAction: AppUpdateAction) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            // A prompt for a different action is replaced. A prompt for the same action is left
            // showing and not rebuilt.
            if (appUpdatePrompt?.appUpdateAction != appUpdateAction) {
                appUpdatePrompt?.dismiss()
                appUpdatePrompt = null
            }

            // An empty string stands for "no version suggested yet"; shouldShow decides from it.
            val lastSuggestedVersion = sharedPreferences.getString("lastUpdateSuggestedVersion", "") ?: ""
            if (appUpdatePrompt == null && AppUpdatePromptDialog.shouldShow(appUpdateAction, lastSuggestedVersion)) {
                appUpdatePrompt = AppUpdatePromptDialog.newInstance(appUpdateAction, sharedPreferences) {
                    // Clearing the reference on dismiss keeps isAppUpdatePromptShowing accurate.
                    appUpdatePrompt = null
                }
                appUpdatePrompt?.showIn(supportFragmentManager)
            }
        }
    }

    /**
     * Requests and launches the in-app review flow.
     */
    private fun startReviewFlow() {
        Timber.d("ACTIVITY[${tag(this)}] Review flow started")
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = request.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener {
                    // The flow has finished.
                    Timber.d("ACTIVITY[${tag(this)}] Review flow complete")
                }
            } else {
                // There was some problem, log the error.
                Timber.d("ACTIVITY[${tag(this)}] Review flow encountered an exception: ${request.exception?.message}")
            }
        }
    }

    @Suppress("RedundantOverride")
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("ACTIVITY[${tag(this)}]: onCreate($savedInstanceState)")

        super.onCreate(savedInstanceState)
        requestedOrientation = screenOrientation

        // Order matters: the content view must be set before the toolbar and the nav host are
        // looked up by id.
        setupContentView()
        setupToolbar()
        setupNavHost(savedInstanceState)

        applyEnvironment(environmentPreferences)

        brazeInAppMessageHandler.reviewPrompt.observeNonNull(this) { isInAppReview ->
            Timber.d("ACTIVITY[${tag(this)}]: in app message received, isInAppReview: $isInAppReview")
            if (isInAppReview) {
                startReviewFlow()
            }
        }
        // Only the foreground and background events are acted on; any other event is ignored.
        compositeDisposable.add(appRxPublisher.events().subscribeOn(Schedulers.io()).subscribe {
            when (it) {
                "APP_FOREGROUNDED" -> checkTermsConditions()
                "APP_BACKGROUNDED" -> disposeTermsCheck()
            }
        })
    }

    /**
     * When overriding either [onCreate] or this function, we need to ensure
     * that the [ViewBinding] is set to null to avoid a memory leak.
     */
    @Suppress("RedundantOverride")
    override fun onDestroy() {
        Timber.d("ACTIVITY[${tag(this)}]: onDestroy()")
        disposeSafely(compositeDisposable)
        disposeTermsCheck()
        if (enableSecureScreenshot) {
            setSecureFlag(false)
        }
        // Cleared before super.onDestroy(); any later binding access throws.
        _binding = null
        super.onDestroy()
    }

    @Suppress("RedundantOverride")
    override fun onNewIntent(intent: Intent) {
        Timber.v("ACTIVITY[${tag(this)}]: onNewIntent($intent => ${intent.emptyMessage})")

        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent() calls see the new one.
        setIntent(intent)
    }

    @Suppress("RedundantOverride")
    override fun onPause() {
        Timber.d("ACTIVITY[${tag(this)}]: onPause()")
        // The prompt is dropped on every pause; onResume reads the flag again and shows it anew if
        // still needed.
        appUpdatePrompt?.let {
            it.dismiss()
            appUpdatePrompt = null
        }
        // While enableSecureScreenshot is set, the flag is on from resume through pause, and it
        // is cleared again on destroy.
        if (enableSecureScreenshot) {
            setSecureFlag(true)
        }
        super.onPause()
    }

    @Suppress("RedundantOverride")
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Timber.d("ACTIVITY[${tag(this)}]: onRestoreInstanceState()")
    }

    @Suppress("RedundantOverride")
    override fun onResume() {
        Timber.d("ACTIVITY[${tag(this)}]: onResume()")
        super.onResume()
        // A missing flag value counts as None, and None never shows a prompt.
        val action = featureManager.flag<AppUpdateAction>(Feature.AppUpdateAction).value() ?: AppUpdateAction.None()
        if (action !is AppUpdateAction.None) {
            showAppUpdatePrompt(action)
        }
        if (enableSecureScreenshot) {
            setSecureFlag(true)
        }
    }

    @Suppress("RedundantOverride")
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Timber.d("ACTIVITY[${tag(this)}]: onSaveInstanceState()")
    }

    @Suppress("RedundantOverride")
    override fun onStart() {
        Timber.d("ACTIVITY[${tag(this)}]: onStart()")
        super.onStart()
    }

    @Suppress("RedundantOverride")
    override fun onStop() {
        Timber.d("ACTIVITY[${tag(this)}]: onStop()")
        super.onStop()
    }

    /**
     * Navigates up with the [NavController], finishing the activity if it could not.
     *
     * @return always true.
     */
    protected fun safeNavigateUp(): Boolean {
        // Always returns true so that the up event counts as handled, whether the activity
        // navigated up or finished. This requires navController to have been resolved.
        if (!navController.navigateUp()) finish()
        return true
    }

    /**
     * @return the [Fragment] currently being displayed
     */
    val currentFragment: Fragment?
        get() {
            // Null when the fragment manager holds no fragment.
            var fragment: Fragment? =
                supportFragmentManager.fragments.firstOrNull()
            if (fragment is NavHostFragment) {
                // This can be null when the nav host has no primary fragment.
                fragment = fragment.childFragmentManager.primaryNavigationFragment
            }
            return fragment
        }

    /**
     * Function defined to inflate the view & allow [setContentView] to be correctly
     * set up.
     */
    protected open fun setupContentView() {
        // The binding is assigned before setContentView, because binding.root dereferences
        // _binding.
        _binding = bindingInflater(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Function that initiates [ProgressOverlay] to show or hide progress based on [isShowing] param.
     */
    fun showProgress(isShowing: Boolean, progressParent: ViewGroup? = null) {
        // Falls back to the window content view. When neither view is available, show does
        // nothing, but hide still runs.
        val progressViewDestination = progressParent ?: findViewById<View>(android.R.id.content) as? ViewGroup
        if (isShowing) {
            progressViewDestination?.let { progressView.show(it) }
        } else {
            progressView.hide()
        }
    }

    /**
     * Launches [intent] through the activity result launcher and delivers its result to [callback].
     */
    fun startAnotherActivity(
        intent: Intent,
        animationType: AnimationType = AnimationType.SLIDE_UP,
        callback: (ActivityResult) -> Unit,
    ) {
        // The started activity reads this extra back in readAnimationType, so its finish plays the
        // back transition matching the one used here.
        intent.putExtra("INTENT_ANIMATION", animationType)
        // The callback is queued before launching so that it is in place when the result comes
        // back.
        activityCallbacks.add(callback)
        activityLauncher.launch(intent)
        applyActivityTransition(animationType)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() and uses the animation type this activity was launched with,
        // which may be null.
        applyBackTransition(animationType)
    }

    open fun toggleToolbarVisibility(visible: Boolean) {
        // override where required
    }

    fun isAppUpdatePromptShowing(): Boolean {
        return appUpdatePrompt != null
    }
}

/*
 * Provides a shared activity base that, on creation, sets the content layout, toolbar and
 * navigation controller, registers local broadcast receivers and restores pending result
 * callbacks. Activities started through startAnotherActivity get a request code equal to their
 * callback's index in resultCallbacks. onActivityResult looks that index up, passes the ARG_RESULT
 * extra to the callback and clears the slot, or otherwise forwards the result to fragments under
 * the first NavHostFragment. The callback list is written to and read back from the saved-instance
 * bundle so indices survive recreation. App update prompts follow the remote config LiveData and
 * the lifecycle, and a terms-of-service check runs when the app comes to the foreground.
 */
package com.jalrovia.design.arch

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.jalrovia.app.environment.configureEnvironment
import com.jalrovia.common.R
import com.jalrovia.common.appevent.AppEventListener
import com.jalrovia.common.appevent.AppEventsBroadcastReceiver
import com.jalrovia.common.extensions.describe
import com.jalrovia.common.extensions.disposeSafely
import com.jalrovia.common.network.EnvironmentPreferences
import com.jalrovia.common.remoteconfig.AppUpdateAction
import com.jalrovia.common.remoteconfig.AppUpdatePrompt
import com.jalrovia.common.remoteconfig.RemoteConfigManager
import com.jalrovia.common.terms.TermsManager
import com.jalrovia.design.CustomProgressIndicator
import com.jalrovia.design.intentExtra
import com.jalrovia.design.terms.TermsOfServiceDialog
import com.jalrovia.design.utils.AnimationType
import com.jalrovia.design.utils.applyExitAnimation
import com.jalrovia.design.utils.startActivityWithAnimation
import com.jalrovia.design.utils.toLogString
import dagger.android.support.DaggerAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import javax.inject.Inject

/**
 * Base activity with dependency injection, toolbar and navigation setup, app update prompts and
 * result callbacks for started activities.
 */
abstract class BaseActivity : DaggerAppCompatActivity(), AppEventListener {
    companion object {
        /**
         * Intent extra key read in onActivityResult for the value handed to the matching callback.
         */
        const val ARG_RESULT = "ARG_RESULT"

        /**
         * Each saved callback is stored under this prefix plus an underscore and its index, e.g.
         * STATE_CALLBACKS_0, STATE_CALLBACKS_1.
         */
        private const val STATE_CALLBACKS = "STATE_CALLBACKS"
        /**
         * Number of callback slots saved, null ones included, so onCreate knows how many indexed
         * keys to read back.
         */
        private const val STATE_CALLBACKS_COUNT = "STATE_CALLBACKS_COUNT"
    }

    /**
     * These fields are filled by Dagger injection during DaggerAppCompatActivity's onCreate, so
     * they are only usable after super.onCreate.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var termsManager: TermsManager

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var environmentPreferences: EnvironmentPreferences

    /**
     * Must be Serializable because pending callbacks are put into the saved-instance bundle.
     */
    interface ActivityCallback<in ACT : Activity, T> : Serializable {
        fun onResult(activity: ACT, resultCode: Int, result: T)
    }

    @get:LayoutRes
    abstract val layoutResId: Int

    /**
     * A value of 0 skips toolbar setup entirely.
     */
    @get:IdRes
    protected open val toolbarId: Int = R.id.toolbar

    /**
     * A value of 0 skips navigation setup, leaving navController uninitialized.
     */
    @get:IdRes
    protected open val navControllerId: Int = R.id.nav_host_fragment

    /**
     * Sets the background of the progress indicator to be visible (true) or transparent (false).
     */
    protected open val showProgressIndicatorBackground: Boolean = true

    /**
     * Applied in onCreate before the content view is set.
     */
    protected open val screenOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    protected open var progressViewParent: View? = null

    /**
     * Built on first use with the background flag read at that moment.
     */
    private val progressView: CustomProgressIndicator by lazy {
        CustomProgressIndicator.create(this, showProgressIndicatorBackground)
    }

    /**
     * Returns the type of intent animation to use when entering or exiting this screen.
     */
    private val animationType: AnimationType? by intentExtra("INTENT_ANIMATION")

    /**
     * NavController instance for fragment navigation, if one is found.
     */
    lateinit var navController: NavController

    /**
     * Holds the terms-of-service subscription from onAppForegrounded; disposed on background and
     * on destroy.
     */
    private var disposable: Disposable? = null

    /**
     * Non-null from creation of a prompt until it is dismissed via broadcast, replaced for another
     * action, or cleared in onPause; only this class can assign it.
     */
    protected var appUpdatePrompt: AppUpdatePrompt? = null
        private set

    /**
     * @return Boolean indicating if the [AppUpdatePrompt] is currently displaying
     */
    val isAppUpdatePromptShowing: Boolean
        get() = (appUpdatePrompt != null)

    // Special receiver for listening to AppUpdate prompt dismissed events
    private val appUpdatePromptReceiver by lazy {
        // Clears the prompt reference when the dismissal broadcast arrives, so the next check may
        // create a new prompt.
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == "APP_UPDATE_PROMPT_DISMISSED") {
                    appUpdatePrompt = null
                }
            }
        }
    }

    // General receiver for listening to app events
    private val appEventsReceiver by lazy {
        AppEventsBroadcastReceiver.create(this)
    }

    // result callbacks, indexed by request code
    private val resultCallbacks = ArrayList<ActivityCallback<Activity, Any?>?>()

    /**
     * Called once from onCreate; both receivers are unregistered in onDestroy.
     */
    private fun registerAppUpdatePromptReceiver() {
        with(LocalBroadcastManager.getInstance(this)) {
            registerReceiver(appUpdatePromptReceiver, IntentFilter("APP_UPDATE_PROMPT_DISMISSED"))
            registerReceiver(appEventsReceiver, AppEventsBroadcastReceiver.getIntentFilter())
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        k.a.a.g("ACTIVITY[${this.describe()}]: onCreate($savedInstanceState)")
        // Order matters: super.onCreate runs injection, the content view must exist before the
        // toolbar and nav host are found by id, and navigation setup follows the toolbar.
        super.onCreate(savedInstanceState)
        requestedOrientation = screenOrientation
        setupContentView()
        setUpToolbar()
        setupNavigation(savedInstanceState)
        registerAppUpdatePromptReceiver()

        // restore any remaining result callbacks
        savedInstanceState?.let { bundle ->
            val callbackCount = bundle.getInt(STATE_CALLBACKS_COUNT, 0)
            // Slots are read back in index order so positions match request codes already handed
            // out; a missing or non-matching entry becomes a null slot rather than shifting later
            // indices.
            for (index in 0 until callbackCount) {
                val callback = bundle.getSerializable(STATE_CALLBACKS + "_" + index)
                @Suppress("unchecked_cast")
                resultCallbacks.add(callback as? ActivityCallback<Activity, Any?>)
            }
        }

        // Observation is bound to this activity's lifecycle; onResume also re-reads the current
        // value because onPause drops any prompt.
        remoteConfigManager.appUpdateActionEvent.observe(this, ::showAppUpdatePromptIfNecessary)
        configureEnvironment(this, environmentPreferences)
    }

    protected open fun setupContentView() {
        setContentView(layoutResId)
    }

    /**
     * Hook called once a NavController is found; does nothing by default.
     */
    protected open fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {
    }

    private fun setUpToolbar() {
        if (toolbarId != 0) {
            setSupportActionBar(findViewById<Toolbar>(toolbarId))
            supportActionBar?.let { setupActionBar(it) }
        }
    }

    protected open fun setupActionBar(actionBar: ActionBar) {
        // no default behavior
    }

    /**
     * Uses the NavHostFragment's controller when the id names one, else looks it up from the view;
     * an IllegalArgumentException when none is found is logged and leaves navController
     * uninitialized, so reading it then throws.
     */
    private fun setupNavigation(savedInstanceState: Bundle?) {
        if (navControllerId != 0) {
            try {
                // Prefer the NavHostFragment's controller, otherwise look it up from the view
                val navController = (supportFragmentManager.findFragmentById(navControllerId)
                    as? NavHostFragment)
                    ?.navController
                    ?: Navigation.findNavController(this, navControllerId)

                this.navController = navController
                setupNavigation(navController, savedInstanceState)
            } catch (ilE: IllegalArgumentException) {
                k.a.a.e(ilE)
            }
        }
    }

    /**
     * Shows the indicator inside parentView or, when that is null, the activity's content frame;
     * hiding ignores the parent.
     */
    fun showProgress(show: Boolean, parentView: ViewGroup? = null) {
        val parent = parentView ?: findViewById<View>(android.R.id.content) as? ViewGroup
        if (show) {
            parent?.let { progressView.show(it) }
        } else {
            progressView.hide()
        }
    }

    /**
     * Starts another activity with the given animation. If a callback is given, it is kept and called from
     * [onActivityResult] with the result code and the result.
     */
    fun <ACT : Activity, OUT> startAnotherActivity(
        intent: Intent,
        animationType: AnimationType? = AnimationType.SLIDE_UP,
        callback: ActivityCallback<ACT, OUT>? = null
    ) {
        // Does nothing once the activity is finishing, so no callback slot is consumed.
        if (!isFinishing) {
            // The request code is the new callback's index: with two callbacks already stored, the
            // next gets index and request code 2; without a callback the code is null.
            val requestCode = if (callback != null) {
                @Suppress("unchecked_cast")
                resultCallbacks.add(callback as ActivityCallback<Activity, Any?>)
                resultCallbacks.size - 1
            } else null

            k.a.a.g("ACTIVITY[${this.describe()}]: starting for result [$intent] with request code [$requestCode]")

            startActivityWithAnimation(
                intent = intent,
                animationType = animationType,
                requestCode = requestCode
            )
        }
    }

    /**
     * Lambda version of [startAnotherActivity] which accepts a lambda callback rather than
     * [ActivityCallback].
     */
    fun <ACT : Activity, OUT> startAnotherActivity(
        intent: Intent,
        animationType: AnimationType? = AnimationType.SLIDE_UP,
        callback: (ACT, Int, OUT) -> Unit
    ) {
        // Wraps the lambda in an anonymous ActivityCallback so it shares the same request-code
        // bookkeeping and state saving.
        startAnotherActivity(
            intent = intent,
            animationType = animationType,
            callback = object : ActivityCallback<ACT, OUT> {
                override fun onResult(activity: ACT, resultCode: Int, result: OUT) {
                    callback(activity, resultCode, result)
                }
            }
        )
    }

    override fun finish() {
        super.finish()
        // The exit animation follows finishing and uses the animation type from the launching
        // intent's extra.
        applyExitAnimation(animationType)
    }

    /**
     * Only the first fragment is inspected; if it is a NavHostFragment, its child manager's
     * primary navigation fragment is returned instead.
     */
    fun getCurrentFragment(): Fragment? {
        // Null when no fragment is attached.
        val fragment = supportFragmentManager.fragments.firstOrNull()
        return if (fragment is NavHostFragment) {
            fragment.childFragmentManager.primaryNavigationFragment
        } else {
            fragment
        }
    }

    override fun onResume() {
        k.a.a.g("ACTIVITY[${this.describe()}]: onResume()")
        super.onResume()

        // Re-runs the update check with the latest emitted action, since onPause cleared any
        // prompt.
        remoteConfigManager.appUpdateActionEvent.value?.let(::showAppUpdatePromptIfNecessary)
    }

    override fun onPause() {
        k.a.a.g("ACTIVITY[${this.describe()}]: onPause()")
        // Calls f() on any held prompt and forgets it, so no prompt reference is kept across a
        // pause.
        appUpdatePrompt?.run {
            f()
            appUpdatePrompt = null
        }

        super.onPause()
    }

    override fun onStart() {
        k.a.a.g("ACTIVITY[${this.describe()}]: onStart()")
        super.onStart()
    }

    override fun onStop() {
        k.a.a.g("ACTIVITY[${this.describe()}]: onStop()")
        super.onStop()
    }

    override fun onDestroy() {
        k.a.a.g("ACTIVITY[${this.describe()}]: onDestroy()")
        // Removes the receivers registered in onCreate so LocalBroadcastManager no longer holds
        // this activity.
        LocalBroadcastManager.getInstance(this).apply {
            unregisterReceiver(appUpdatePromptReceiver)
            unregisterReceiver(appEventsReceiver)
        }
        disposable?.disposeSafely()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        k.a.a.a("ACTIVITY[${this.describe()}]: onNewIntent($intent => ${intent?.toLogString()})")
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new one.
        setIntent(intent)
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        k.a.a.g("ACTIVITY[${this.describe()}]: onActivityResult($requestCode, $resultCode, $data)")
        // A request code inside the list with a live slot was issued by startAnotherActivity: the
        // ARG_RESULT extra, or null, goes to the callback, the slot is nulled so it fires once,
        // and fragments are not notified. Example: code 1 with three slots runs slot 1.
        if (resultCallbacks.size > requestCode) {
            val callback = resultCallbacks[requestCode]
            if (callback != null) {
                val result = data?.extras?.get(ARG_RESULT)
                k.a.a.g("ACTIVITY[${this.describe()}]: received result is [$result]")
                callback.onResult(this, resultCode, result)
                resultCallbacks[requestCode] = null
                return
            }
        }

        // to ensure that any fragments in the stack get their data, we need to send the event
        // down to them
        (supportFragmentManager.fragments.firstOrNull() as? NavHostFragment)?.let { navHostFragment ->
            navHostFragment.childFragmentManager.fragments.forEach {
                // Each child fragment of the first NavHostFragment receives the result; other
                // fragment layouts get nothing here.
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Null slots are saved too, keeping every callback at the index that equals its request
        // code.
        outState.putInt(STATE_CALLBACKS_COUNT, resultCallbacks.size)
        for ((index, callback) in resultCallbacks.withIndex()) {
            val key = STATE_CALLBACKS + "_" + index
            outState.putSerializable(key, callback)
        }
    }

    override fun onAppForegrounded() {
        // Skips the check if a terms dialog is already up or the activity is not resumed, so only
        // the visible activity may show it.
        if (!TermsOfServiceDialog.isAnyDialogShowing(supportFragmentManager) &&
            lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        ) {
            // The dialog is shown only when the emitted value is true; the subscription is kept so
            // onAppBackgrounded and onDestroy can dispose it.
            disposable = termsManager.hasAgreedToTermsOfService()
                .a0(Schedulers.b())
                .R(AndroidSchedulers.mainThread())
                .subscribe { needToAgree ->
                    if (needToAgree) {
                        TermsOfServiceDialog.showTermsOfServiceAgreementDialog(supportFragmentManager, null)
                    }
                }
        }
    }

    override fun onAppBackgrounded() {
        disposable?.disposeSafely()
    }

    /**
     * Sets up the prompt for app update if an update is necessary and it's not already being shown
     */
    private fun showAppUpdatePromptIfNecessary(newAction: AppUpdateAction) {
        // Ignored before the activity reaches CREATED.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            appUpdatePrompt?.run {
                // A prompt for a different action is dropped and replaced; one for the same action
                // is kept, so repeated emissions don't stack prompts.
                if (action != newAction) {
                    f()
                    appUpdatePrompt = null
                }
            }
            // The stored last suggested version is passed with the new action to
            // AppUpdatePrompt.shouldShow.
            val lastSuggestedVersion = sharedPreferences.getString("lastUpdateSuggestedVersion", "") ?: ""

            // Only create a prompt if none is currently showing and it should be shown for this action
            if (appUpdatePrompt == null && AppUpdatePrompt.shouldShow(newAction, lastSuggestedVersion)) {
                // A prompt is created and shown only when none is held and shouldShow allows it.
                appUpdatePrompt = AppUpdatePrompt.create(newAction, sharedPreferences)
                appUpdatePrompt?.show(supportFragmentManager)
            }
        }
    }
}

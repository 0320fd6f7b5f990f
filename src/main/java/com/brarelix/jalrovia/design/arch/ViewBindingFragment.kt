/*
 * Base fragment that inflates a view binding, wraps its root in a FrameLayout, logs each lifecycle
 * step, tracks the screen on resume and sets the activity's secure flag. A single launcher,
 * registered at construction, serves startAnotherActivity: each launch pushes a callback onto a
 * deque, and the launcher pops one callback per result. The showCustomError overloads open
 * ResultActivity. One pops the back stack on a primary or cancel answer, and the other hands the
 * raw result to the caller. The binding exists only between onCreateView and onDestroyView, and
 * analyticsClient must be assigned before the first onResume.
 */
package com.brarelix.jalrovia.design.arch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.AlertResult
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel
import com.brarelix.jalrovia.design.result.ResultActivity
import com.brarelix.jalrovia.design.utils.AnimationType
import app.ui.helpers.applyFragmentTransition
import app.ui.helpers.setSecureFlag
import timber.log.Timber
import app.tracking.AnalyticsClient
import app.util.tag

/**
 * Subclasses supply the inflater lambda and initDataBinding, and may override screenName,
 * menuProvider and enableSecureScreenshot to turn on the matching behaviour.
 */
abstract class ViewBindingFragment<VB : ViewBinding, V : ResultViewModel> : Fragment() {

    /**
     * Read in trackScreen, so it must be set before onResume when screenName is non-null, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var analyticsClient: AnalyticsClient

    private var _binding: VB? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null outside that window.
     */
    protected val binding: VB get() = _binding!!

    /**
     * Called with attachToParent false, so the inflated root is not added to the container. The
     * FrameLayout built in onCreateView adds it instead.
     */
    protected abstract val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
    /**
     * Runs inside onCreateView after _binding is set, so it can use binding but comes before
     * onViewCreated.
     */
    protected abstract fun initDataBinding()

    protected open val resultViewModel: V? = null
    protected open val screenName: ScreenName? = null
    /**
     * Registered against viewLifecycleOwner, so the menu entries are removed when the view is
     * destroyed.
     */
    protected open var menuProvider: MenuProvider? = null

    /**
     * When null or not a ViewGroup, showProgress falls back to the fragment's root view.
     */
    protected var progressViewParent: View? = null
    protected open var enableSecureScreenshot: Boolean = false

    /**
     * Lives only in this instance. A result that arrives while the deque is empty is dropped.
     */
    private val activityCallbacks = ArrayDeque<(ActivityResult) -> Unit>()

    private var activityLauncher: ActivityResultLauncher<Intent>

    init {
        // Registered in init because AndroidX requires result callbacks to be registered before
        // the fragment reaches CREATED.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Deliver the result to the most recently added callback
            activityCallbacks.removeLastOrNull()?.invoke(result)
        }
    }

    override fun onAttach(context: Context) {
        Timber.v("FRAGMENT[${tag(this)}]: onAttach()")
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("FRAGMENT[${tag(this)}]: onCreate($savedInstanceState)")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.v("FRAGMENT[${tag(this)}]: onCreateView()")
        // The root is not attached here. The FrameLayout below adds it.
        _binding = viewBindingInflater(inflater, container, false)

        initDataBinding()

        val frameLayoutContainer = FrameLayout(inflater.context)
        // Because this wrapper is what onCreateView returns, the fragment's view, and the fallback
        // parent in showProgress, is this FrameLayout rather than binding.root.
        frameLayoutContainer.id = R.id.base_fragment_content
        frameLayoutContainer.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        frameLayoutContainer.addView(binding.root)

        return frameLayoutContainer
    }

    override fun onDestroy() {
        Timber.v("FRAGMENT[${tag(this)}]: onDestroy()")
        super.onDestroy()
    }

    override fun onDestroyView() {
        Timber.v("FRAGMENT[${tag(this)}]: onDestroyView()")

        // The flag is left false when the view goes away, so a value set in onResume doesn't stay
        // on the shared activity.
        if (enableSecureScreenshot) {
            requireActivity().setSecureFlag(false)
        }

        // Cleared after the secure-flag reset and before super, so binding stays usable until this
        // point.
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        Timber.v("FRAGMENT[${tag(this)}]: onDetach()")
        super.onDetach()
    }

    override fun onPause() {
        Timber.v("FRAGMENT[${tag(this)}]: onPause()")
        super.onPause()

        if (enableSecureScreenshot) {
            // The flag stays true while paused; it is cleared only when the view is destroyed.
            requireActivity().setSecureFlag(true)
        }
    }

    override fun onResume() {
        Timber.v("FRAGMENT[${tag(this)}]: onResume()")
        super.onResume()

        trackScreen()

        if (enableSecureScreenshot) {
            requireActivity().setSecureFlag(true)
        }
    }

    override fun onStart() {
        Timber.v("FRAGMENT[${tag(this)}]: onStart()")
        super.onStart()
    }

    override fun onStop() {
        Timber.v("FRAGMENT[${tag(this)}]: onStop()")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.v("FRAGMENT[${tag(this)}]: onViewCreated()")
        super.onViewCreated(view, savedInstanceState)

        menuProvider?.let {
            requireActivity().addMenuProvider(it, viewLifecycleOwner)
        }
    }

    protected fun showProgress(show: Boolean) {
        // If the host activity is not a BaseActivity, the safe cast yields null and nothing is
        // shown.
        val parent = (progressViewParent as? ViewGroup) ?: (view as? ViewGroup)
        (activity as? BaseActivity)?.showProgress(show, parent)
    }

    protected open fun createAnalyticsParameters(): Map<ParameterName, Any> = emptyMap()

    /**
     * Does nothing when screenName is null. Parameters come from createAnalyticsParameters, which
     * is empty by default.
     */
    fun trackScreen() {
        screenName?.let {
            analyticsClient.trackScreen(it, createAnalyticsParameters())
        }
    }

    fun startAnotherActivity(
        intent: Intent,
        animationType: AnimationType = AnimationType.SLIDE_UP,
        callback: (ActivityResult) -> Unit
    ) {
        // The animation type travels with the intent under INTENT_ANIMATION, and
        // applyFragmentTransition applies the same type on this side.
        intent.putExtra("INTENT_ANIMATION", animationType)
        // Queued before launch so the callback is in the deque when the launcher's result arrives.
        activityCallbacks.add(callback)
        activityLauncher.launch(intent)
        applyFragmentTransition(animationType)
    }

    protected fun showCustomError(
        title: CharSequence = getString(R.string.title_error_dialog),
        message: CharSequence = getString(R.string.expired_content_error_dialog),
        iconId: Int = 0,
        style: ResultActivity.ResultStyle = ResultActivity.ResultStyle.LIGHT
    ) {
        ResultActivity.launcher.launchFromFragment(
            fragment = this,
            style = style,
            model = AlertModel(
                title = title,
                message = message,
                iconId = iconId,
                animationId = 0,
                primaryButtonText = getString(R.string.ok),
                cancellable = true
            )
        ) { result ->

            fun handleAlertResult(
                fragment: ViewBindingFragment<*, *>,
                result: ActivityResult
            ) {
                // The answer counts only on RESULT_OK with an ARG_RESULT extra. API 33 and later
                // use the typed getSerializableExtra, and older versions cast the untyped result,
                // which gives null on a mismatch.
                val alertResult = if (result.resultCode == Activity.RESULT_OK) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.data?.getSerializableExtra("ARG_RESULT", AlertResult::class.java)
                    } else {
                        result.data?.getSerializableExtra("ARG_RESULT") as? AlertResult
                    }
                } else {
                    null
                }

                // Only CANCEL or PRIMARY leaves the screen. Any other answer, or no answer, keeps
                // the fragment where it is.
                if (alertResult == AlertResult.CANCEL || alertResult == AlertResult.PRIMARY) {
                    fragment.findNavController().popBackStack()
                }
            }
            handleAlertResult(this, result)
        }
    }

    /**
     * Shows a custom error dialog with flexible button configurations.
     *
     * @param title The title to be displayed in the dialog.
     * @param message The message to be displayed in the dialog.
     * @param primaryButtonText The text for the primary button (default: R.string.ok).
     * @param iconId Optional icon resource ID to be displayed in the dialog.
     * @param style The visual style of the result dialog.
     * @param resultCallback A callback that handles the result of the user interaction.
     */
    protected fun showCustomError(
        title: CharSequence = getString(R.string.title_error_dialog),
        message: CharSequence = getString(R.string.expired_content_error_dialog),
        primaryButtonText: CharSequence = getString(R.string.ok),
        iconId: Int = 0,
        style: ResultActivity.ResultStyle = ResultActivity.ResultStyle.LIGHT,
        resultCallback: (ActivityResult) -> Unit
    ) {
        // The dialog is cancellable with one button. The result is passed through undecoded, so
        // the caller reads ARG_RESULT itself.
        ResultActivity.launcher.launchFromFragment(
            fragment = this,
            style = style,
            model = AlertModel(
                title = title,
                message = message,
                iconId = iconId,
                animationId = 0,
                primaryButtonText = primaryButtonText,
                cancellable = true
            )
        ) { result ->
            resultCallback(result)
        }
    }

}

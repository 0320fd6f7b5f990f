package com.brarelix.jalrovia.design.arch

import app.tracking.AnalyticsClient
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.common.util.fragmentId
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.AlertResult
import com.brarelix.jalrovia.design.AlertResult.CANCEL
import com.brarelix.jalrovia.design.AlertResult.PRIMARY
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.design.result.ResultActivity
import com.brarelix.jalrovia.design.result.ResultActivity.ResultStyle
import com.brarelix.jalrovia.design.utils.AnimationType
import com.brarelix.jalrovia.design.utils.ScreenSecurity
import com.brarelix.jalrovia.design.utils.overrideFragmentTransition
import javax.inject.Inject
import kotlin.collections.ArrayDeque
import timber.log.Timber

/**
 * Base Fragment for all screens.
 *
 * @property _binding private backing property for generic view binding.
 * @property binding view binding object for accessing the views.
 * @property viewBindingInflater function that inflates the view binding
 * @property activityCallbacks stack of callbacks to be called when an activity is complete
 * @property menuProvider MenuProvider for fragment screens with a menu option
 * @property enableSecureScreenshot Used to set whether the screen is allowed to do a screenshot. Set to true to prevent sensitive screens to be screenshot.
 * @property screenName Used for analytics. Set to the ScreenName for the screen.
 * @property analyticsClient injected analytics client for tracking events
 */
abstract class BaseFragment<VB : ViewBinding, V : BaseViewModel> : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: VB? = null
    val binding: VB get() = _binding!!
    protected open val resultViewModel: V? = null

    /**
     * View binding inflater method provided for each fragment.
     */
    protected abstract val viewBindingInflater: (
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) -> VB

    /**
     * Callbacks wait here in launch order, and each result pops the most recently added one. A
     * result that arrives while the deque is empty is dropped.
     */
    private val activityCallbacks = ArrayDeque<(ActivityResult) -> Unit>()
    /**
     * This is registered when the fragment is constructed because the Activity Result API rejects
     * registration after the fragment has been created.
     */
    private var activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        activityCallbacks.removeLastOrNull()?.invoke(result)
    }

    protected open var menuProvider: MenuProvider? = null
    protected open var enableSecureScreenshot = false

    protected open val screenName: ScreenName? = null

    /**
     * Parent view for the progress indicator; the fragment's view is used when it is not a ViewGroup.
     */
    protected var progressViewParent: View? = null

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    override fun onAttach(context: Context) {
        Timber.i("FRAGMENT[${fragmentId}]: onAttach()")
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.i("FRAGMENT[${fragmentId}]: onCreate($savedInstanceState)")
        super.onCreate(savedInstanceState)
    }

    /**
     * Default method to initialise a fragment with data binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.i("FRAGMENT[${fragmentId}]: onCreateView()")
        // attachToParent is false because the binding root is added to the FrameLayout wrapper
        // below, not to container. _binding is set before initDataBinding so subclasses can use
        // binding there.
        _binding = viewBindingInflater(inflater, container, false)
        initDataBinding()
        // The wrapper FrameLayout becomes the fragment's view, so view is always a ViewGroup while
        // it exists and showProgress can fall back to it.
        return FrameLayout(inflater.context).apply {
            id = R.id.base_fragment_content
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }.also { root ->
            root.addView(binding.root)
        }
    }

    override fun onDestroy() {
        Timber.i("FRAGMENT[${fragmentId}]: onDestroy()")
        super.onDestroy()
    }

    override fun onDestroyView() {
        Timber.i("FRAGMENT[${fragmentId}]: onDestroyView()")
        // This runs before _binding is cleared and while the activity is still attached, so
        // requireActivity() does not throw here.
        if (enableSecureScreenshot) {
            ScreenSecurity.setSecure(requireActivity(), false)
        }
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        Timber.i("FRAGMENT[${fragmentId}]: onDetach()")
        super.onDetach()
    }

    override fun onPause() {
        Timber.i("FRAGMENT[${fragmentId}]: onPause()")
        super.onPause()
        // With enableSecureScreenshot, ScreenSecurity.setSecure gets true on resume and stays true
        // while the fragment is paused. It gets false when the view is destroyed.
        if (enableSecureScreenshot) {
            ScreenSecurity.setSecure(requireActivity(), true)
        }
    }

    override fun onResume() {
        Timber.i("FRAGMENT[${fragmentId}]: onResume()")
        super.onResume()
        // This runs on every resume, including a return from an activity started with
        // startAnotherActivity, so the screen is tracked again each time.
        trackScreen()
        if (enableSecureScreenshot) {
            ScreenSecurity.setSecure(requireActivity(), true)
        }
    }

    override fun onStart() {
        Timber.i("FRAGMENT[${fragmentId}]: onStart()")
        super.onStart()
    }

    override fun onStop() {
        Timber.i("FRAGMENT[${fragmentId}]: onStop()")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.i("FRAGMENT[${fragmentId}]: onViewCreated()")
        super.onViewCreated(view, savedInstanceState)
        // The provider is tied to viewLifecycleOwner so the activity drops it when this view is
        // destroyed. A subclass must assign menuProvider before onViewCreated for it to be added.
        menuProvider?.let { provider ->
            requireActivity().addMenuProvider(provider, viewLifecycleOwner)
        }
    }

    /**
     * Method to initialise fragment views within data binding.
     */
    protected abstract fun initDataBinding()

    /**
     * Adding default values for Error modal. User can indicate what fields to pass and the rest will default.
     */
    protected fun showCustomError(
        title: CharSequence = getString(R.string.title_error_dialog),
        message: CharSequence = getString(R.string.expired_content_error_dialog),
        iconId: Int = 0,
        style: ResultStyle = ResultStyle.LIGHT
    ) {
        // This variant always uses the default OK button text and reacts to the result itself. Use
        // the overload with resultCallback to handle the result in the caller.
        ResultActivity.startForResult(
            fragment = this,
            style = style,
            model =
            AlertModel(
                title = title,
                message = message,
                iconId = iconId,
                0,
                primaryButtonText = getString(R.string.ok),
                darkImage = true
            )
        ) { result ->
            val data = if (SDK_INT >= TIRAMISU) {
                // API 33+ uses the typed getSerializableExtra. Older versions use the untyped call
                // with a safe cast, so a missing or foreign value becomes null.
                result
                    .takeIf { activityResult -> activityResult.resultCode == Activity.RESULT_OK }
                    ?.data
                    ?.getSerializableExtra("ARG_RESULT", AlertResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                result
                    .takeIf { activityResult -> activityResult.resultCode == Activity.RESULT_OK }
                    ?.data
                    ?.getSerializableExtra("ARG_RESULT") as? AlertResult
            }
            // A non-OK result code or a missing ARG_RESULT gives null here and does nothing. Only
            // CANCEL and PRIMARY call g0.
            when (data) {
                CANCEL, PRIMARY -> {
                    findNavController().g0()
                }

                else -> Unit
            }
        }
    }

    /**
     * Adding overloaded showCustomError method so that user can choose the primary button text to show and to register an ActivityResult listener.
     */
    protected fun showCustomError(
        title: CharSequence = getString(R.string.title_error_dialog),
        message: CharSequence = getString(R.string.expired_content_error_dialog),
        primaryButtonText: CharSequence = getString(R.string.ok),
        iconId: Int = 0,
        style: ResultStyle = ResultStyle.LIGHT,
        resultCallback: (ActivityResult) -> Unit
    ) {
        ResultActivity.startForResult(
            fragment = this,
            style = style,
            model =
            AlertModel(
                title = title,
                message = message,
                iconId = iconId,
                0,
                primaryButtonText = primaryButtonText,
                darkImage = true
            ),
            resultCallback = { resultCallback(it) }
        )
    }

    /**
     * Subclasses override this to attach parameters to the screen event. The default sends an
     * empty map.
     */
    protected open fun createAnalyticsParameters(): Map<ParameterName, Any?> = emptyMap()

    /**
     * Displays or removes the spinner progress indicator.
     */
    protected fun showProgress(show: Boolean) {
        (
            (progressViewParent as? ViewGroup) ?: (view as? ViewGroup)
            )
            ?.also { view -> (activity as? BaseActivity)?.showProgress(show, view) }
    }

    /**
     * Fragment method to start an activity.
     *
     * @param intent for the new activity to launch.
     * @param animationType slide in animation for the new activity.
     * @param callback with the result from the given activity.
     */
    fun startAnotherActivity(
        intent: Intent,
        animationType: AnimationType = AnimationType.SLIDE_UP,
        callback: (ActivityResult) -> Unit
    ) {
        // The chosen animation travels in the intent extras under "INTENT_ANIMATION" for the
        // launched activity to read.
        intent.putExtra("INTENT_ANIMATION", animationType)
        // The callback must be pushed before launch so the launcher's result handler finds it at
        // the end of the deque.
        activityCallbacks.add(callback)
        activityLauncher.launch(intent)
        overrideFragmentTransition(fragment = this, type = animationType)
    }

    /**
     * Fragment method for tracking a screen.
     * Uses the injected analyticsClient to record the screen name and the parameters from [createAnalyticsParameters].
     */
    fun trackScreen() {
        // When screenName is null, no screen event is sent.
        screenName?.let {
            analyticsClient.trackScreen(screenName = it, data = createAnalyticsParameters())
        }
    }
}

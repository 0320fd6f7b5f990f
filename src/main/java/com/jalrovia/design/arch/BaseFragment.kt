/*
 * Gives Dagger-injected fragments a common base that inflates a subclass layout, reports screen
 * views and shows error and progress UI. onCreateView inflates layoutResId and wraps it in a
 * full-size FrameLayout. onResume reports screenName with the map from createAnalyticsParameters,
 * using the analyticsClient that DaggerFragment injects during onAttach. showCustomError opens
 * ResultActivity with a one-button AlertModel and reacts to the result through the fragment's
 * NavController. showProgress hands a parent view to the hosting BaseActivity.
 */
package com.jalrovia.design.arch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import com.jalrovia.analytics.AnalyticsClient
import com.jalrovia.analytics.ParameterName
import com.jalrovia.analytics.ScreenName
import com.jalrovia.common.util.ObjectDescriber
import com.jalrovia.design.AlertModel
import com.jalrovia.design.AlertResult
import com.jalrovia.design.R
import com.jalrovia.design.arch.viewmodel.BaseViewModel
import com.jalrovia.design.result.ResultActivity
import dagger.android.support.DaggerFragment
import javax.inject.Inject

abstract class BaseFragment<V : BaseViewModel<*>> : DaggerFragment() {

    /**
     * Injected during onAttach and first read in onResume, so it is always set before use. The
     * protected setter lets subclasses replace it.
     */
    @field:[Inject]
    lateinit var analyticsClient: AnalyticsClient
        protected set

    @field:[Inject]
    protected open lateinit var dummy : Placeholder

    /**
     * A value of 0 makes onCreateView return null, so the fragment then has no view at all.
     */
    @get:LayoutRes
    protected abstract val layoutResId: Int
    protected open val resultViewModel: V? = null
    /**
     * Read by showProgress, which falls back to the fragment's root view when this is null or is
     * not a ViewGroup.
     */
    protected var progressViewParent: View? = null
    /**
     * When null, onResume reports nothing and createAnalyticsParameters is never called.
     */
    protected open val screenName: ScreenName? = null

    /**
     * Called again on every reporting onResume, so the map reflects the fragment's state at that
     * moment rather than at creation.
     */
    protected open fun createAnalyticsParameters(): Map<ParameterName, Any> = emptyMap()

    // LIFECYCLE
    ////////////////////////////////////////////////

    override fun onAttach(context: Context) {
        k.a.a.g("FRAGMENT[${ObjectDescriber.describeClass(this)}]: onAttach()")
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        k.a.a.g("FRAGMENT[${ObjectDescriber.describeClass(this)}]: onCreate($savedInstanceState)")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        k.a.a.g("FRAGMENT[${ObjectDescriber.describeClass(this)}]: onCreateView()")

        // Wrap the custom layout with an additional container. The base container then
        // contains only one child - the custom layout itself.
        val customLayout = if (layoutResId != 0) inflater.inflate(layoutResId, container, false) else null
        // The layout is inflated against container only for its layout params and is not attached
        // (false), because it is added to the FrameLayout below. A view that already has a parent
        // cannot be added to another.
        if (customLayout != null) {
            val baseLayout = FrameLayout(inflater.context).apply {
                // Every subclass gets the same fixed id on its wrapper, whatever its own layout
                // is.
                id = R.id.base_fragment_content
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                addView(customLayout)
            }
            return baseLayout
        } else {
            return null
        }
    }

    override fun onDestroy() {
        k.a.a.g("FRAGMENT[${ObjectDescriber.describeClass(this)}]: onDestroy()")
        super.onDestroy()
    }

    override fun onDestroyView() {
        k.a.a.g("FRAGMENT[${ObjectDescriber.describeClass(this)}]: onDestroyView()")
        super.onDestroyView()
    }

    override fun onDetach() {
        k.a.a.g("FRAGMENT[${ObjectDescriber.describeClass(this)}]: onDetach()")
        super.onDetach()
    }

    override fun onPause() {
        k.a.a.g("FRAGMENT[${ObjectDescriber.describeClass(this)}]: onPause()")
        super.onPause()
    }

    override fun onResume() {
        k.a.a.g("FRAGMENT[${ObjectDescriber.describeClass(this)}]: onResume()")
        super.onResume()

        // Runs after super.onResume on each resume, including returns from ResultActivity or the
        // back stack, so one screen can be reported many times.
        screenName?.also { analyticsClient.trackScreenView(it, createAnalyticsParameters()) }
    }

    override fun onStart() {
        k.a.a.g("FRAGMENT[${ObjectDescriber.describeClass(this)}]: onStart()")
        super.onStart()
    }

    override fun onStop() {
        k.a.a.g("FRAGMENT[${ObjectDescriber.describeClass(this)}]: onStop()")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        k.a.a.g("FRAGMENT[${ObjectDescriber.describeClass(this)}]: onViewCreated()")
        super.onViewCreated(view, savedInstanceState)
    }

    // PROTECTED
    ////////////////////////////////////////////////

    protected fun showCustomError(
        title: CharSequence = getString(R.string.title_error_dialog),
        message: CharSequence = getString(R.string.expired_content_error_dialog),
        @DrawableRes iconId: Int = 0,
        style: ResultActivity.ResultStyle = ResultActivity.ResultStyle.LIGHT
    ) {
        // With no arguments this shows the generic error title, the expired-content message, no
        // icon (0), the LIGHT style and a single OK button.
        ResultActivity.showFromFragment(
            fragment = this,
            resultStyle = style,
            model = AlertModel(
                title = title,
                message = message,
                iconId = iconId,
                okButton = getString(R.string.ok),
                shouldAnimateColors = true,
                shouldAnimatePulse = false
            ),
            onResult = { f, r ->
                if (f != null) {
                    // The fragment passed back may be null, and then the result is ignored.
                    k.a.a.g("FRAGMENT[${ObjectDescriber.describeClass(f)}]: custom error result [$r]")

                    // CANCEL and PRIMARY make the same NavController call, so dismissing the alert
                    // and pressing OK end the same way. Any other result changes nothing.
                    when (r) {
                        AlertResult.CANCEL -> f.findNavController().z()
                        AlertResult.PRIMARY -> f.findNavController().z()
                        else -> {
                            // noop
                        }
                    }
                }
            }
        )
    }

    /**
     * Does nothing unless the host activity is a BaseActivity. For example, if progressViewParent
     * is a plain View rather than a ViewGroup, the root view is passed instead.
     */
    protected fun showProgress(show: Boolean) {
        // Falls back to the fragment's root view when no progress parent is set
        val progressParent = progressViewParent as? ViewGroup ?: (view as? ViewGroup)
        (activity as? BaseActivity)?.showProgress(show, progressParent)
    }

    // INNER CLASSES
    ////////////////////////////////////////////////

    class Placeholder
}

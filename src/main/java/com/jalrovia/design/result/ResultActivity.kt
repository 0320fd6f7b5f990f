/*
 * Shows an AlertModel full-screen in its own activity and hands the user's choice back to whoever
 * started it. Callers use show or showFromFragment, which pack the model, style, screen name,
 * analytics parameters and an optional pre-listener into intent extras. The activity reads these
 * back as lazy extras, applies the theme, hosts a ResultFragment built from the model and observes
 * resultViewModel for a result. Every result, including a cancel from the back key, passes through
 * dispatchResult, where the pre-listener may consume it before delivery.
 */
package com.jalrovia.design.result

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.transaction
import com.jalrovia.analytics.ParameterName
import com.jalrovia.analytics.ScreenName
import com.jalrovia.analytics.params.toBundle
import com.jalrovia.analytics.params.toBundleAnalyticsParams
import com.jalrovia.common.appevent.observeOneShot
import com.jalrovia.common.debug.describe
import com.jalrovia.design.AlertModel
import com.jalrovia.design.AlertResult
import com.jalrovia.design.R
import com.jalrovia.design.arch.BaseActivity
import com.jalrovia.design.arch.BaseFragment
import com.jalrovia.design.extra
import com.jalrovia.design.extraOrNull
import com.jalrovia.design.utils.KeyboardUtils
import org.jetbrains.anko.internals.AnkoInternals

open class ResultActivity : BaseActivity() {
    /**
     * Null when the extra is absent; then no fragment is added and the back key does nothing.
     */
    private val model by extraOrNull<AlertModel>("ARG_MODEL")
    private val style by extra("ARG_STYLE", ResultStyle.LIGHT)
    /**
     * Returning true consumes the result: delivery is skipped and the back key does not close the
     * activity.
     */
    private val preListener by extraOrNull<((FragmentActivity, AlertResult) -> Boolean)?>("ARG_PRE_LISTENER")
    private val screenName by extraOrNull<ScreenName>("ARG_SCREEN_NAME")
    private val screenParamsBundle by extraOrNull<Bundle?>("ARG_SCREEN_PARAMS")
    /**
     * The Bundle carried in the intent is turned back into a parameter map only when first read,
     * in createFragment.
     */
    private val screenParams by lazy {
        screenParamsBundle?.toBundleAnalyticsParams()
    }

    override fun getNavControllerId(): Int = 0

    override fun getToolbarId(): Int = 0

    override fun getLayoutResId(): Int = R.layout.activity_result

    /**
     * Returns true when the result was delivered and false when the pre-listener consumed it.
     * Example: with no pre-listener, or one that returns false, the result goes to
     * KeyboardUtils.deliverResult and true is returned.
     */
    private fun dispatchResult(result: AlertResult): Boolean {
        var retValue = true

        val preListener = preListener
        if (preListener?.invoke(this, result) == true) {
            retValue = false
        } else {
            KeyboardUtils.deliverResult(this, true, result)
        }

        return retValue
    }

    /**
     * Returns null for a null model, and setupContentView then adds no fragment.
     */
    open fun createFragment(model: AlertModel?): ResultFragment? {
        return model?.let {
            ResultFragment.create(model, screenName, screenParams)
        }
    }

    /**
     * The activity closes through super only when CANCEL was delivered and not consumed.
     */
    override fun onBackPressed() {
        model?.run {
            if (isCancellable) {
                if (dispatchResult(AlertResult.CANCEL)) {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun setupContentView() {
        // The theme is set before super.setupContentView so the layout is inflated with it.
        setTheme(if (style == ResultStyle.LIGHT) R.style.AppTheme_Light else R.style.AppTheme_Dark)
        super.setupContentView()
        createFragment(model)?.also { result ->
            supportFragmentManager.transaction {
                replace(R.id.fragment_container, result)
            }
        }
        // resultViewModel is lateinit and must be assigned before this runs, or Kotlin throws
        // UninitializedPropertyAccessException.
        resultViewModel.result.observeOneShot(this) {
            dispatchResult(it)
        }
    }

    lateinit var resultViewModel: ResultFragment.ResultViewModel

    companion object {
        /**
         * The keys here must match those read by the delegated properties. The map becomes a
         * Bundle so it can travel as an extra.
         */
        private fun buildIntent(context: BaseActivity,
                                model: AlertModel,
                                style: ResultStyle,
                                screenName: ScreenName?,
                                screenParams: Map<ParameterName, Any>?,
                                preListener: ((FragmentActivity, AlertResult) -> Boolean)?): Intent {
            val screenParamsBundle = screenParams?.toBundle()

            return AnkoInternals.createIntent(context, ResultActivity::class.java, arrayOf(
                    "ARG_MODEL" to model,
                    "ARG_STYLE" to style,
                    "ARG_SCREEN_NAME" to screenName,
                    "ARG_SCREEN_PARAMS" to screenParamsBundle,
                    "ARG_PRE_LISTENER" to preListener))
        }

        fun < CTX : BaseActivity>show(context: CTX,
                                      style: ResultStyle,
                                      model: AlertModel,
                                      screenName: ScreenName? = null,
                                      screenParams: Map<ParameterName, Any>? = null,
                                      preListener: ((FragmentActivity, AlertResult) -> Boolean)? = null,
                                      listener: (CTX, AlertResult) -> Unit) {
            // The Int argument of the callback is ignored, and the activity it receives is cast to
            // CTX.
            context.startAnotherActivity(buildIntent(context, model, style, screenName, screenParams, preListener), null) { activity, _, result ->
                listener(activity as CTX, result)
            }
        }

        /**
         * The current fragment is looked up when the result arrives, not the one that started the
         * flow. If it is not a BaseFragment, the listener is skipped.
         */
        private fun <F : BaseFragment<*>>setupCallback(listener: (F, AlertResult) -> Unit): (BaseActivity, Int, AlertResult) -> Unit {
            return { activity: BaseActivity, _: Int, result: AlertResult ->
                val currentFragment = activity.getCurrentFragment()
                if (currentFragment is BaseFragment<*>) {
                    listener(currentFragment as F, result)
                } else {
                    k.a.a.i("""RESULT ACTIVITY: current activity's [${activity.describe()}] 
                                        |fragment [${currentFragment?.describe()}] has wrong class""".trimMargin())
                }
            }
        }

        fun <F : BaseFragment<*>>showFromFragment(fragment: F,
                                                  style: ResultStyle,
                                                  model: AlertModel,
                                                  screenName: ScreenName? = null,
                                                  screenParams: Map<ParameterName, Any>? = null,
                                                  preListener: ((FragmentActivity, AlertResult) -> Boolean)? = null,
                                                  listener: (F, AlertResult) -> Unit) {
            val fragmentActivity = fragment.activity
            // If the fragment is detached or its activity is not a BaseActivity, nothing starts
            // and the listener never runs.
            if (fragmentActivity is BaseActivity) {
                fragmentActivity.startAnotherActivity(
                        buildIntent(fragmentActivity, model, style, screenName, screenParams, preListener),
                        null,
                        setupCallback(listener))
            } else {
                k.a.a.i("""RESULT ACTIVITY: fragment's [${fragment.describe()}] activity 
                        |[${fragmentActivity?.describe()}] is not BaseActivity""".trimMargin())
            }
        }
    }

    /**
     * LIGHT selects AppTheme_Light and DARK selects AppTheme_Dark; LIGHT is used when no style
     * extra is set.
     */
    enum class ResultStyle {
        DARK,
        LIGHT
    }

}

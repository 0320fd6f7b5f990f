/*
 * ResultActivity displays an AlertModel in a ResultFragment under a light or dark theme and
 * finishes once the user picks an AlertResult. The Launcher companion packs the model, style,
 * screen name, screen params and exit flag into intent extras under fixed keys, then starts the
 * activity through the caller's startAnotherActivity and forwards the ActivityResult to the
 * callback. Inside the activity, each extra is read lazily on first use. The ResultViewModel's
 * result is the shared state that ends the screen: setupContentView observes it and hands
 * AlertResult values to onResult.
 */
package com.brarelix.jalrovia.design.result

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import app.databinding2.ActivityResultBinding
import app.lifecycle2.observeNonNull
import app.ui.helpers.finishWithArgs
import androidx.core.os.bundleOf
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.AlertResult
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.arch.BaseActivity
import com.brarelix.jalrovia.design.arch.ViewBindingFragment

open class ResultActivity : HiltResultActivity<ActivityResultBinding>() {

    enum class ResultStyle {
        DARK,
        LIGHT
    }

    /**
     * Each lazy value reads the launching intent only on first access, so a missing or wrongly
     * typed extra becomes null or its default rather than failing at creation.
     */
    private val model by lazy { Launcher.readModel(this) }
    private val style by lazy { Launcher.readStyle(this) }
    private val screenName by lazy { Launcher.readScreenName(this) }
    private val screenParamsBundle by lazy { Launcher.readScreenParamsBundle(this) }
    private val exitOnSecondary by lazy { Launcher.readExitOnSecondary(this) }
    private val screenParams by lazy { Launcher.readScreenParams(this) }

    val viewModel: ResultViewModel by viewModels()

    override val bindingInflater: (LayoutInflater) -> ActivityResultBinding =
        ActivityResultBinding::inflate

    override val navControllerId: Int = 0

    override fun getTheme(): Resources.Theme {
        return super.getTheme().apply {
            // Style falls back to LIGHT when the extra is absent, and every value other than LIGHT
            // applies the dark theme.
            if (style == ResultStyle.LIGHT) {
                applyStyle(R.style.AppTheme_Light, true)
            } else {
                applyStyle(R.style.AppTheme_Dark, true)
            }
        }
    }

    override val toolbarId: Int = 0

    override fun setupContentView() {
        super.setupContentView()
        // With a null model no fragment is added, so the container stays empty and only the result
        // observer is set up.
        createFragment(model)?.let { fragment ->
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        }
        // Values that are not AlertResult are ignored, and the Boolean returned by onResult is
        // discarded here.
        viewModel.result.observeNonNull(this) { (it as? AlertResult)?.let(::onResult) }
    }

    open fun createFragment(model: AlertModel?): ResultFragment? {
        return if (model != null) {
            ResultFragment.newInstance(model, screenName, screenParams)
        } else {
            null
        }
    }

    // Returns whether the activity was finished with the result
    private fun onResult(result: AlertResult): Boolean {
        // For example, with exitOnSecondary false a SECONDARY result returns false and the
        // activity stays open, while PRIMARY or any other result still finishes it.
        if (result == AlertResult.SECONDARY && !exitOnSecondary) {
            return false
        }
        finishWithArgs(true, result)
        return true
    }

    companion object Launcher {

        private fun readModel(activity: ResultActivity): AlertModel? {
            val intent = activity.intent
            // From TIRAMISU on, the typed overload is used; older versions use the untyped call
            // with a safe cast, so a value of another type yields null in both paths.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("ARG_MODEL", AlertModel::class.java)
            } else {
                intent.getSerializableExtra("ARG_MODEL") as? AlertModel
            }
        }

        private fun readStyle(activity: ResultActivity): ResultStyle {
            val intent = activity.intent
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("ARG_STYLE", ResultStyle::class.java) ?: ResultStyle.LIGHT
            } else {
                intent.getSerializableExtra("ARG_STYLE") as? ResultStyle ?: ResultStyle.LIGHT
            }
        }

        private fun readExitOnSecondary(activity: ResultActivity): Boolean {
            val intent = activity.intent
            // Defaults to true, which matches the default of the launch methods.
            return intent.getBooleanExtra("ARG_EXIT_ON_SECONDARY", true)
        }

        private fun readScreenName(activity: ResultActivity): ScreenName? {
            val intent = activity.intent
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("ARG_SCREEN_NAME", ScreenName::class.java)
            } else {
                intent.getSerializableExtra("ARG_SCREEN_NAME") as? ScreenName
            }
        }

        private fun readScreenParamsBundle(activity: ResultActivity): Bundle? {
            return activity.intent.getBundleExtra("ARG_SCREEN_PARAMS")
        }

        private fun readScreenParams(activity: ResultActivity): Map<String, Any?>? {
            // Rebuilds the map from the bundle's keys; for example, a bundle holding "id" to 5
            // becomes mapOf("id" to 5). This depends on screenParamsBundle, which is itself read
            // lazily.
            return activity.screenParamsBundle?.let { bundle -> bundle.keySet().associateWith { @Suppress("DEPRECATION") bundle.get(it) } }
        }

        private fun createIntent(context: Context,
                                 model: AlertModel,
                                 style: ResultStyle,
                                 screenName: ScreenName?,
                                 screenParams: Map<String, Any?>?,
                                 exitOnSecondary: Boolean): Intent {
            // The target is always ResultActivity itself, so these launch methods never start a
            // subclass that overrides createFragment.
            val intent = Intent(context, ResultActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "ARG_MODEL" to model,
                    "ARG_STYLE" to style,
                    "ARG_SCREEN_NAME" to screenName,
                    "ARG_SCREEN_PARAMS" to screenParams?.let { bundleOf(*it.toList().toTypedArray()) },
                    "ARG_EXIT_ON_SECONDARY" to exitOnSecondary,
                )
            )
            return intent
        }

        fun launch(caller: BaseActivity,
                   style: ResultStyle,
                   model: AlertModel,
                   screenName: ScreenName? = null,
                   screenParams: Map<String, Any?>? = null,
                   exitOnSecondary: Boolean = true,
                   resultCallback: (ActivityResult) -> Unit) {
            // The result of the started activity is passed to resultCallback unchanged.
            caller.startAnotherActivity(
                intent = createIntent(caller, model, style, screenName, screenParams, exitOnSecondary),
            ) {
                resultCallback(it)
            }
        }

        /** This launcher, for callers that reach it as ResultActivity.launcher. */
        val launcher: Launcher get() = this

        /**
         * Same as launch, but the intent is built from the fragment's context, and requireContext
         * throws if the fragment is not attached.
         */
        fun launchFromFragment(fragment: ViewBindingFragment<*, *>,
                               style: ResultStyle,
                               model: AlertModel,
                               screenName: ScreenName? = null,
                               screenParams: Map<String, Any?>? = null,
                               exitOnSecondary: Boolean = true,
                               resultCallback: (ActivityResult) -> Unit) {
            fragment.startAnotherActivity(
                intent = createIntent(fragment.requireContext(), model, style, screenName, screenParams, exitOnSecondary),
            ) {
                resultCallback(it)
            }
        }

    }


}

/*
 * Runs the add-payment-method screen as an activity that loads the parking_add_payment navigation
 * graph and wraps the whole visit in one analytics workflow. onCreate builds the analytics context
 * from the fromNudge extra, creates the workflow, then observes the result view model; each result
 * closes the workflow and passes the outcome to handleResult. Back and Up both end in
 * onBackPressed, which cancels the workflow, and onResume tracks the screen on every resume with
 * the same context. analyticsClient and resultViewModel are lateinit and must be set before
 * onCreate uses them.
 */
package com.jalrovia.parking.payment.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.jalrovia.analytics.AnalyticsClient
import com.jalrovia.analytics.AnalyticsWorkflow
import com.jalrovia.analytics.ParameterName
import com.jalrovia.analytics.ParameterValue
import com.jalrovia.analytics.ScreenName
import com.jalrovia.analytics.WorkflowName
import com.jalrovia.common.appevent.observe
import com.jalrovia.design.arch.BaseActivity
import com.jalrovia.design.intentExtra
import com.jalrovia.design.utils.handleResult
import com.jalrovia.parking.ui.R
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Hosts the add-payment navigation graph and reports the flow as one analytics workflow. A success
 * result completes the workflow, and a failure records the error and then completes it with that
 * failure as its outcome.
 */
class AddPaymentMethodActivity : BaseActivity() {
    companion object {
        private const val ARG_FROM_NUDGE = "ARG_FROM_NUDGE"
        private const val PARAM_VAL_CREDIT_CARD = "creditcard"

        /**
         * The flag is stored under ARG_FROM_NUDGE and read back by the fromNudge delegate, which
         * gives false when the extra is absent.
         */
        fun newIntent(context: Context, fromNudge: Boolean): Intent {
            return AnkoInternals.createIntent(
                context, AddPaymentMethodActivity::class.java,
                arrayOf<Pair<String, Boolean>>(ARG_FROM_NUDGE to fromNudge)
            )
        }
    }

    override val layoutResId = R.layout.activity_container
    private val fromNudge: Boolean by intentExtra(ARG_FROM_NUDGE, false)
    private var analyticsContext: Map<ParameterName, Any> = emptyMap()
    lateinit var analyticsClient: AnalyticsClient
    private lateinit var analyticsWorkflow: AnalyticsWorkflow

    lateinit var resultViewModel: AddPaymentWebViewFragment.ResultViewModel

    override fun onBackPressed() {
        super.onBackPressed()
        analyticsWorkflow.cancel(analyticsClient)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For example, fromNudge true gives CONTEXT = NUDGE as a string and false gives
        // PARKING_HOME; the screen event in onResume receives only this map.
        analyticsContext = mapOf(
            ParameterName.CONTEXT to (if (fromNudge) ParameterValue.NUDGE else ParameterValue.PARKING_HOME).toString()
        )
        // The workflow adds PAYMENT_METHOD = creditcard to the context, so its events carry one
        // more parameter than the screen event.
        analyticsWorkflow = AnalyticsWorkflow(
            WorkflowName.PARKING_ADD_PAYMENT_METHOD,
            analyticsContext + (ParameterName.PAYMENT_METHOD to PARAM_VAL_CREDIT_CARD)
        )

        observe(resultViewModel.result, this) { success ->
            if (success) {
                analyticsWorkflow.complete(analyticsClient)
            } else {
                // Failure is recorded and then completed once with the failure outcome, so the
                // workflow is closed on both branches before handleResult runs.
                analyticsWorkflow.fail(analyticsClient, "Cancelled after error")
                analyticsWorkflow.complete(analyticsClient)
            }
            handleResult(success)
        }
    }

    override fun setupActionBar(actionBar: ActionBar) {
        findViewById<ImageView>(R.id.toolbar_logo).visibility = View.GONE
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up goes through onBackPressed, so it cancels the workflow just as Back does; returning
        // true marks the event as handled.
        onBackPressed()
        return true
    }

    override fun onResume() {
        super.onResume()
        analyticsClient.trackScreen(ScreenName.PARKING_ADD_PAYMENT_METHOD, analyticsContext)
    }

    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {
        navController.setGraph(R.navigation.parking_add_payment)

        // The configuration is built with no top-level destination ids, so no destination counts
        // as top level and the action bar shows Up on every one.
        val appBarConfiguration = AppBarConfiguration.Builder().build()
        setupActionBarWithNavController(navController, appBarConfiguration)
    }
}

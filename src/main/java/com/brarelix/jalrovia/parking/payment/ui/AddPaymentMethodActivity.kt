/*
 * Hosts the add-payment-method navigation graph and records it as one analytics workflow. onCreate
 * reads the nudge flag, builds the shared analytics context and the workflow, and then observes
 * AddPaymentResultViewModel. A true result completes the workflow, anything else fails it, and the
 * activity then finishes with that outcome. onResume reuses the same context for screen tracking,
 * and onDestroy closes the workflow, so onCreate must run before either of them.
 */
package com.brarelix.jalrovia.parking.payment.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.navigation.NavController
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import app.databinding2.ActivityContainerBinding
import com.brarelix.jalrovia.parking.ui.R as ParkingResources
import dagger.hilt.android.AndroidEntryPoint
import app.ui.helpers.finishWithResult
import javax.inject.Inject
import app.lifecycle2.observeNonNull
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import app.tracking.AnalyticsClient

@AndroidEntryPoint
class AddPaymentMethodActivity :
    Hilt_AddPaymentMethodActivity<ActivityContainerBinding>() {

    companion object {
        private const val ARG_FROM_NUDGE = "ARG_FROM_NUDGE"

        fun newIntent(
            context: Context,
            fromNudge: Boolean
        ): Intent = Intent(context, AddPaymentMethodActivity::class.java).apply {
            // Read back by fromNudge, which decides whether analytics report NUDGE or
            // PARKING_HOME.
            putExtra(ARG_FROM_NUDGE, fromNudge)
        }

        /**
         * Sent as the PAYMENT_METHOD parameter when the workflow starts.
         */
        private const val PARAM_VAL_CREDIT_CARD = "creditcard"
    }

    private val resultViewModel: AddPaymentResultViewModel by viewModels()
    /**
     * Lazy, so the intent is read only once it is available; false when the extra is absent.
     */
    private val fromNudge: Boolean by lazy { intent.getBooleanExtra(ARG_FROM_NUDGE, false) }
    /**
     * Empty until onCreate fills it; onResume sends it with every screen event.
     */
    private var analyticsContext: Map<ParameterName, Any> = emptyMap()

    @Inject
    lateinit var analyticsClient: AnalyticsClient
    private lateinit var analyticsWorkflow: AnalyticsWorkflow

    override val bindingInflater: (LayoutInflater) -> ActivityContainerBinding =
        ActivityContainerBinding::inflate

    override var enableSecureScreenshot: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        analyticsContext = mapOf(
            ParameterName.CONTEXT to (if (fromNudge) ParameterValue.NUDGE else ParameterValue.PARKING_HOME).toString()
        )

        analyticsWorkflow = AnalyticsWorkflow(
            workflowName = WorkflowName.PARKING_ADD_PAYMENT_METHOD,
            initParams = analyticsContext + (ParameterName.PAYMENT_METHOD to PARAM_VAL_CREDIT_CARD)
        )

        resultViewModel.result.observeNonNull(this) { result ->
            val success = result == true
            if (success) {
                analyticsWorkflow.complete(analyticsClient)
            } else {
                analyticsWorkflow.fail(analyticsClient, "Cancelled after error")
            }
            finishWithResult(success)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped during configuration changes, where the recreated activity builds a fresh
        // workflow in onCreate. After a fail this sends the one completion event; after complete
        // it does nothing.
        if (!isChangingConfigurations) {
            analyticsWorkflow.complete(analyticsClient)
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsClient.trackScreen(ScreenName.PARKING_ADD_PAYMENT_METHOD, analyticsContext)
    }

    override fun onSupportNavigateUp(): Boolean = safeNavigateUp()

    override fun setupNavigation(
        navController: NavController,
        savedInstanceState: Bundle?
    ) {
        navController.setGraph(ParkingResources.navigation.parking_add_payment)
        // An empty configuration has no top-level destinations, so Up appears on every screen and
        // goes through onSupportNavigateUp.
        setupActionBarWithNavController(navController, AppBarConfiguration.Builder().build())
    }
}

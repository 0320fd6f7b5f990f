/*
 * Runs a two-step flow for adding a mobile number, with a navigation graph hosting the entry and
 * verification-code screens. The activity watches two activity-scoped view models for results. A
 * successful add result moves to the verification screen with the phone number. A successful
 * verification closes the analytics workflow and opens a result screen, and confirming that screen
 * finishes with a true result. A failure at either step records a workflow failure with its
 * message and shows an error dialog.
 */
package com.brarelix.jalrovia.account.ui.profile.mobile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.navigation.NavController
import androidx.navigation.navArgs
import com.brarelix.jalrovia.account.R
import com.brarelix.jalrovia.account.ui.profile.mobile.verificationcode.EnterVerificationCodeViewModel
import com.brarelix.jalrovia.account.viewmodel.AddMobileResult
import com.brarelix.jalrovia.account.viewmodel.VerificationCodeResult
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.design.AlertModel
import com.brarelix.jalrovia.design.result.ResultActivity
import dagger.hilt.android.AndroidEntryPoint
import app.databinding2.ActivityContainerBinding
import app.ui.helpers.applyCloseIcon
import app.ui.helpers.finishWithResult
import app.ui.helpers.navigateTo
import app.ui.helpers.showErrorDialog
import javax.inject.Inject
import app.lifecycle2.observeNonNull
import app.tracking.AnalyticsClient

@AndroidEntryPoint
class AddMobileActivity : AddMobileBaseActivity<ActivityContainerBinding>() {

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    /**
     * Nullable so that after success is recorded and the field is cleared, the safe calls skip any
     * later fail reports.
     */
    private var workflow: AnalyticsWorkflow? = null
    private val addMobileViewModel: AddMobileViewModel by viewModels()
    private val enterVerificationCodeViewModel: EnterVerificationCodeViewModel by viewModels()
    private val navArgs: AddMobileActivityArgs by navArgs()
    /**
     * Defaults to the valet registration context and is replaced in onCreate only when the
     * navigation argument is non-null; other classes can read it but only this class sets it.
     */
    var source: String = ParameterValue.VALET_REGISTRATION.toString()
        private set

    override val bindingInflater: (LayoutInflater) -> ActivityContainerBinding =
        ActivityContainerBinding::inflate

    override var enableSecureScreenshot: Boolean = true

    override fun setupActionBar(actionBar: ActionBar) = actionBar.applyCloseIcon()

    override fun setupNavigation(navController: NavController, savedInstanceState: Bundle?) {
        navController.setGraph(R.navigation.add_mobile_nav_graph)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the workflow is built, because initParams captures the value of source
        // at that moment.
        navArgs.analyticsContextParam?.let { source = it }

        // The analytics context is taken from `source`.
        workflow = AnalyticsWorkflow(
            workflowName = WorkflowName.SET_MOBILE_NUMBER,
            initParams = mapOf(ParameterName.CONTEXT to source)
        )

        // Each observer hands its view model's result to the matching handler, which relies on the
        // cast to that handler's result type.
        addMobileViewModel.result.observeNonNull(this) { handleAddMobileResult(it as AddMobileResult) }
        enterVerificationCodeViewModel.result.observeNonNull(this) { handleVerificationCodeResult(it as VerificationCodeResult) }
    }

    private fun handleAddMobileResult(result: AddMobileResult) {
        when (result) {
            is AddMobileResult.Fail -> {
                // The same message goes to analytics and to the dialog, so the two always match.
                val message = result.getMessage(this)
                workflow?.fail(analyticsClient, message)
                showErrorDialog(message, result.titleId)
            }
            is AddMobileResult.Success -> navigateToVerification(result.phoneNumber)
        }
    }

    private fun navigateToVerification(phoneNumber: String) {
        val directions =
            AddMobileFragmentDirections.actionToEnterVerificationCode(phoneNumber = phoneNumber)

        // The phone number travels as a navigation argument, so the verification screen gets it
        // without a second lookup.
        navController.navigateTo(directions)
    }

    private fun handleVerificationCodeResult(result: VerificationCodeResult) {
        when (result) {
            is VerificationCodeResult.Fail -> {
                val message = result.getMessage(this)
                workflow?.fail(analyticsClient, message)
                showErrorDialog(message, result.titleId)
            }
            is VerificationCodeResult.Success -> {
                workflow?.succeed(analyticsClient)
                // Clearing the workflow after succeed means a later Fail emission cannot report a
                // failure for a workflow that already completed.
                workflow = null

                // Hides the progress indicator before the result screen opens.
                showProgress(false)

                showSuccessResult()
            }
        }
    }

    private fun showSuccessResult() {
        ResultActivity.launcher.launch(
            caller = this,
            style = ResultActivity.ResultStyle.LIGHT,
            model = AlertModel(
                context = this,
                title = getString(R.string.mobile_added),
                message = getString(R.string.mobile_added_message),
                iconId = R.drawable.illustration_success_light,
                primaryButtonTextId = R.string.ok,
                cancellable = true
            )
        ) { result -> handleSuccessResult(result) }
    }

    private fun handleSuccessResult(result: ActivityResult) {
        // Only RESULT_OK finishes the activity; any other code, such as a cancel (the alert is
        // cancellable), leaves it open on the verification screen.
        if (result.resultCode == RESULT_OK) {
            finishWithResult(true)
        }
    }
}

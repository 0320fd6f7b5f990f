/*
 * Runs the onboarding step that asks for notification permission. It renders a Compose screen
 * whose button opens the system POST_NOTIFICATIONS prompt. When the view is created it records a
 * screen view and registers an analytics workflow. That workflow is marked as success or failure
 * from the prompt result, and cancelled in onDestroyView. Both the prompt result and the skip menu
 * item end the step through the activity-scoped view model's finish().
 */
package com.brarelix.jalrovia.onboarding.notifpermission

import android.Manifest
import android.annotation.TargetApi
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.onboarding.R
import javax.inject.Inject
import app.util.LogUtils
import app.environment.RegionSelectionManager
import app.theme.Theme
import com.brarelix.jalrovia.design.compose.theme.lightColors
import timber.log.Timber
import app.tracking.AnalyticsClient
import analytics.WorkflowTracker

/**
 * Level 33 is where POST_NOTIFICATIONS became a runtime permission; the annotation only silences
 * lint and adds no runtime version check.
 */
@TargetApi(33)
class NotificationPermissionFragment : NotificationPermissionFragmentBase() {

    @Inject
    lateinit var regionSelectionManager: RegionSelectionManager

    @Inject
    lateinit var workflowManager: WorkflowTracker

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    // Scoped to the hosting activity
    private val viewModel: NotificationPermissionViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.i("COMPOSE FRAGMENT[${LogUtils.tag(this)}]: onCreateView()")
        // Both the screen view and the workflow registration run every time a view is created, so
        // recreating the view records them again.
        analyticsClient.trackScreen(ScreenName.NOTIFICATION_PERMISSION)

        workflowManager.register(WorkflowName.NOTIFICATION_PERMISSION, AnalyticsWorkflow(WorkflowName.NOTIFICATION_PERMISSION))

        // Every region for which isAustralia() is false gets the New Zealand message text.
        val messageRes = if (regionSelectionManager.isAustralia()) {
            R.string.notif_permission_message_au
        } else {
            R.string.notif_permission_message_nz
        }

        // The result callback does not act on the answer directly; it passes it to
        // onPermissionResult, which records the outcome and ends the step.
        val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            onPermissionResult(isGranted)
        }

        return ComposeView(requireContext()).apply {
            setContent {
                Theme(colors = lightColors()) {
                    NotificationPermissionScreen(messageRes) {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cancelling here covers every way the view can go away, including skip or leaving without
        // answering the prompt.
        workflowManager.cancel(WorkflowName.NOTIFICATION_PERMISSION, null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the provider to viewLifecycleOwner removes the skip item when the view is
        // destroyed, so recreated views do not add duplicate items.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    // Skip ends the step without recording success or failure, so the workflow is
                    // closed only by the cancel in onDestroyView.
                    R.id.action_skip -> {
                        viewModel.finish()
                        true
                    }
                    else -> false
                }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.skip_menu, menu)
            }
        }, viewLifecycleOwner)
    }

    /**
     * A granted result is recorded as success and a denied one as failure; either way the step
     * then finishes, so a denial does not block onboarding.
     */
    private fun onPermissionResult(isGranted: Boolean) {

        if (isGranted) {
            workflowManager.recordSuccess(WorkflowName.NOTIFICATION_PERMISSION, null)
        } else {
            workflowManager.recordFailure(WorkflowName.NOTIFICATION_PERMISSION, null, null)
        }

        viewModel.finish()
    }
}

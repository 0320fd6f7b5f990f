/*
 * Cancels the mobile-number and profile-name workflows when the owning DisposableEffect is
 * disposed, and does nothing if the tracker is null.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import analytics.WorkflowTracker
import androidx.compose.runtime.DisposableEffectResult
import com.brarelix.jalrovia.analytics.WorkflowName

class WorkflowTrackingEffect(
    private val workflowTracker: WorkflowTracker?,
) : DisposableEffectResult {
    override fun dispose() {
        workflowTracker?.cancel(WorkflowName.SET_MOBILE_NUMBER, null)
        workflowTracker?.cancel(WorkflowName.SET_PROFILE_NAME, null)
    }
}

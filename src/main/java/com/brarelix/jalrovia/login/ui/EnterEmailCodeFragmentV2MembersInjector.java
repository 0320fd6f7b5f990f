/*
 * Static helper that sets an EnterEmailCodeFragmentV2's workflow tracker field directly,
 * overwriting whatever it held.
 */
package com.brarelix.jalrovia.login.ui;

import analytics.WorkflowTracker;

public abstract class EnterEmailCodeFragmentV2MembersInjector implements dagger.MembersInjector {

    public static void setWorkflowTracker(EnterEmailCodeFragmentV2 instance, WorkflowTracker workflowTracker) {
        instance.workflowTracker = workflowTracker;
    }
}

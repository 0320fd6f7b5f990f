/*
 * Static helpers that store an analytics client and a workflow tracker straight into an
 * EmailAppDialogFragment's fields, overwriting any earlier value.
 */
package com.brarelix.jalrovia.login.ui;

import analytics.WorkflowTracker;
import app.tracking.AnalyticsClient;

public abstract class EmailAppDialogFragmentMembersInjector implements dagger.MembersInjector {

    public static void setAnalyticsClient(EmailAppDialogFragment instance, AnalyticsClient analyticsClient) {
        instance.analyticsClient = analyticsClient;
    }

    public static void setWorkflowTracker(EmailAppDialogFragment instance, WorkflowTracker workflowTracker) {
        instance.workflowTracker = workflowTracker;
    }
}

/*
 * Static setters that the component uses to fill the analytics and workflow-tracker fields of the
 * onboarding activity.
 */
package com.brarelix.jalrovia.cards.ui;

import app.tracking.AnalyticsClient;

import analytics.WorkflowTracker;

public abstract class GiftCardsOnboardingMembersInjector implements dagger.MembersInjector {
    public static void injectAnalyticsClient(GiftCardsOnboardingActivity instance, AnalyticsClient analyticsClient) {
        instance.analyticsClient = analyticsClient;
    }

    /**
     * The parameter type is WorkflowTracker, but the target field is named workflowManager.
     */
    public static void injectWorkflowManager(GiftCardsOnboardingActivity instance, WorkflowTracker workflowManager) {
        instance.workflowManager = workflowManager;
    }
}

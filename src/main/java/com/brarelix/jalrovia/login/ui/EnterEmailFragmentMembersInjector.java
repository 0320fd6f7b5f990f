/*
 * Static helpers that assign an account navigator, a feature manager and a workflow tracker
 * straight into an EnterEmailFragment's fields, each replacing any value already there; the fields
 * must be reachable from this package for these assignments to compile.
 */
package com.brarelix.jalrovia.login.ui;

import analytics.WorkflowTracker;
import app.featureconfig.FeatureManager;
import app.navigation.AccountNavigator;

public abstract class EnterEmailFragmentMembersInjector implements dagger.MembersInjector {

    public static void setAccountNavigator(EnterEmailFragment instance, AccountNavigator accountNavigator) {
        instance.accountNavigator = accountNavigator;
    }

    public static void setFeatureManager(EnterEmailFragment instance, FeatureManager featureManager) {
        instance.featureManager = featureManager;
    }

    public static void setWorkflowTracker(EnterEmailFragment instance, WorkflowTracker workflowTracker) {
        instance.workflowTracker = workflowTracker;
    }
}

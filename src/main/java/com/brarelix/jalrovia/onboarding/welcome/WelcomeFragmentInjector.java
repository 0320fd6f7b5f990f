package com.brarelix.jalrovia.onboarding.welcome;

import app.environment.RegionSelectionManager;
import app.ui.AppBarInteractions;
import analytics.WorkflowTracker;

import dagger.MembersInjector;

/**
 * Each static method writes one dependency directly into the matching WelcomeFragment field, with
 * no null check and no ordering between the three calls.
 */
public abstract class WelcomeFragmentInjector implements MembersInjector {
    public static void injectAppBarInteractions(WelcomeFragment instance, AppBarInteractions appBarInteractions) {
        instance.appBarInteractions = appBarInteractions;
    }

    public static void injectRegionSelectionManager(WelcomeFragment instance, RegionSelectionManager regionSelectionManager) {
        instance.regionSelectionManager = regionSelectionManager;
    }

    /**
     * Takes a WorkflowTracker and stores it in the field named workflowManager.
     */
    public static void injectWorkflowManager(WelcomeFragment instance, WorkflowTracker workflowManager) {
        instance.workflowManager = workflowManager;
    }
}

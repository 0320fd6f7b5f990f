package com.brarelix.jalrovia.cards.activate;

import analytics.WorkflowTracker;
import app.featureconfig.FeatureManager;

public abstract class ActivateGiftCardFragmentMembersInjector implements dagger.MembersInjector {
    /**
     * Writes the field directly, so the fragment must expose it at package level or wider. The
     * parameter name differs from the field name.
     */
    public static void injectFeatureManager(ActivateGiftCardFragment instance,
                                                       FeatureManager accountManager){
        instance.featureManager = accountManager;
    }
    /**
     * Same direct field write. Each method sets exactly one field.
     */
    public static void injectWorkflowManager(ActivateGiftCardFragment instance,
                                                       WorkflowTracker workflowManager){
        instance.workflowManager = workflowManager;
    }
}

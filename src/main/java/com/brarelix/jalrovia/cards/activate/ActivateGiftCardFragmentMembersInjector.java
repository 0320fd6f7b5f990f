package com.brarelix.jalrovia.cards.activate;

import analytics.WorkflowTracker;
import app.featureconfig.FeatureManager;

public abstract class ActivateGiftCardFragmentMembersInjector implements dagger.MembersInjector {
    /**
     * Writes the field directly, so the fragment must expose it at package level or wider.
     */
    public static void injectFeatureManager(ActivateGiftCardFragment instance,
                                                       FeatureManager featureManager){
        instance.featureManager = featureManager;
    }
    /**
     * Same direct field write. Each method sets exactly one field.
     */
    public static void injectWorkflowManager(ActivateGiftCardFragment instance,
                                                       WorkflowTracker workflowManager){
        instance.workflowManager = workflowManager;
    }
}

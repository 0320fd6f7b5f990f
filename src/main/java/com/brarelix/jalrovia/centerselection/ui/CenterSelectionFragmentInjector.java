/*
 * Provides a static setter, for Dagger members injection, that assigns the given WorkflowTracker
 * to the fragment's workflowManager field.
 */
package com.brarelix.jalrovia.centerselection.ui;

import analytics.WorkflowTracker;

import dagger.MembersInjector;

public abstract class CenterSelectionFragmentInjector implements MembersInjector<CenterSelectionFragment> {
  public static void injectWorkflowManager(CenterSelectionFragment instance,
      WorkflowTracker workflowManager) {
    instance.workflowManager = workflowManager;
  }
}

/*
 * Provides three static setters, one per dependency, for Dagger members injection of
 * ChooseCenterActivity. Each setter assigns its argument directly to the matching activity field,
 * without any check. The dependencies are an analytics client, center-selection interactions and a
 * workflow tracker.
 */
package com.brarelix.jalrovia.centerselection.ui;

import app.tracking.AnalyticsClient;

import app.ui.CenterSelectionInteractions;

import analytics.WorkflowTracker;

import dagger.MembersInjector;

public abstract class ChooseCenterActivityInjector implements MembersInjector<ChooseCenterActivity> {
  public static void injectAnalyticsClient(ChooseCenterActivity instance, AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  public static void injectCenterSelectionInteractions(ChooseCenterActivity instance,
      CenterSelectionInteractions centerSelectionInteractions) {
    instance.centerSelectionInteractions = centerSelectionInteractions;
  }

  public static void injectWorkflowTracker(ChooseCenterActivity instance, WorkflowTracker workflowTracker) {
    instance.workflowTracker = workflowTracker;
  }
}

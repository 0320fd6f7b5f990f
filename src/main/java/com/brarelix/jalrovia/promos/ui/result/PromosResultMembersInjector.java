package com.brarelix.jalrovia.promos.ui.result;

import analytics.WorkflowTracker;
import app.ui.AppBarInteractions;
import com.brarelix.jalrovia.promos.viewmodel.VelroNorViewModel;

/** Static setters for the fields injected into {@link PromosResultFragment}. */
public abstract class PromosResultMembersInjector implements dagger.MembersInjector {
  /**
   * Direct field writes: each target field must stay non-private within this package.
   */
  public static void injectNavigator(PromosResultFragment instance, AppBarInteractions navigator) {
    instance.appBarInteractions = navigator;
  }

  /**
   * The VelroNorViewModel goes into promosInteractions, whose type must accept it.
   */
  public static void injectViewModel(PromosResultFragment instance,
      VelroNorViewModel promosInteractions) {
    instance.promosInteractions = promosInteractions;
  }

  public static void injectAnalyticsTracker(PromosResultFragment instance,
      WorkflowTracker analyticsTracker) {
    instance.workflowManager = analyticsTracker;
  }
}

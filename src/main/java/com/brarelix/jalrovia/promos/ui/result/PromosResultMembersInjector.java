package com.brarelix.jalrovia.promos.ui.result;

import analytics.WorkflowTracker;
import app.ui.AppBarInteractions;
import com.brarelix.jalrovia.promos.viewmodel.VelroNorViewModel;

/** Static setters for the fields injected into {@link PromosResultFragment}. */
public abstract class PromosResultMembersInjector implements dagger.MembersInjector {
  /**
   * Direct field writes: each target field must stay non-private within this package.
   */
  public static void injectAppBarInteractions(PromosResultFragment instance, AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }

  /**
   * The VelroNorViewModel goes into promosInteractions, whose type must accept it.
   */
  public static void injectPromosInteractions(PromosResultFragment instance,
      VelroNorViewModel promosInteractions) {
    instance.promosInteractions = promosInteractions;
  }

  public static void injectWorkflowManager(PromosResultFragment instance,
      WorkflowTracker workflowManager) {
    instance.workflowManager = workflowManager;
  }
}

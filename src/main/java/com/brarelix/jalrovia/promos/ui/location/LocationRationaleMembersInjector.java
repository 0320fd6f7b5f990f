/*
 * Static setters place the app bar, feature, navigation and workflow dependencies into
 * package-visible fields of LocationRationaleFragment. Each value is assigned unchecked, and no
 * setter depends on another having run.
 */
package com.brarelix.jalrovia.promos.ui.location;

import app.navigation.AccountNavigator;
import analytics.WorkflowTracker;
import app.featureconfig.FeatureManager;
import app.ui.AppBarInteractions;

/** Static setters for the fields injected into {@link LocationRationaleFragment}. */
public abstract class LocationRationaleMembersInjector implements dagger.MembersInjector {
  public static void injectAppBarInteractions(LocationRationaleFragment instance,
      AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }

  public static void injectFeatureManager(LocationRationaleFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  /**
   * The AccountNavigator passed in is stored in the field named legaleseNavigator.
   */
  public static void injectLegaleseNavigator(LocationRationaleFragment instance,
      AccountNavigator legaleseNavigator) {
    instance.legaleseNavigator = legaleseNavigator;
  }

  public static void injectWorkflowManager(LocationRationaleFragment instance,
      WorkflowTracker workflowManager) {
    instance.workflowManager = workflowManager;
  }
}

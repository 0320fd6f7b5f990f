/*
 * Static helpers that each assign one dependency straight into a field of a
 * PersonalDetailsFragment: app bar interactions, promos interactions and workflow manager. No
 * checks are made, so a null argument is stored as null, and each call overwrites whatever the
 * field held before.
 */
package com.brarelix.jalrovia.promos.ui.details;

import analytics.WorkflowTracker;

import app.ui.AppBarInteractions;

import com.brarelix.jalrovia.promos.viewmodel.VelroNorViewModel;

import dagger.MembersInjector;

public abstract class PersonalDetailsMembersInjector implements MembersInjector {

  public static void injectAppBarInteractions(PersonalDetailsFragment instance, AppBarInteractions appBarInteractions) {
    instance.appBarInteractions=appBarInteractions;
  }

  public static void injectPromosInteractions(PersonalDetailsFragment instance, VelroNorViewModel promosInteractions) {
    instance.promosInteractions=promosInteractions;
  }

  public static void injectWorkflowManager(PersonalDetailsFragment instance, WorkflowTracker workflowManager) {
    instance.workflowManager=workflowManager;
  }
}

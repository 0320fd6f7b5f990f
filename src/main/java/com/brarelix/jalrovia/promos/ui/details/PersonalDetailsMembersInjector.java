package com.brarelix.jalrovia.promos.ui.details;

import analytics.WorkflowTracker;

import app.ui.AppBarInteractions;

import com.brarelix.jalrovia.promos.viewmodel.VelroNorViewModel;

import dagger.MembersInjector;

public abstract class PersonalDetailsMembersInjector implements MembersInjector {

  /**
   * Each setter writes a fragment field directly with no null check. The fields must stay visible
   * to this package.
   */
  public static void injectService(PersonalDetailsFragment instance, AppBarInteractions service) {
    instance.appBarInteractions=service;
  }

  /**
   * The view model is stored in promosInteractions.
   */
  public static void injectViewModel(PersonalDetailsFragment instance, VelroNorViewModel viewModel) {
    instance.promosInteractions=viewModel;
  }

  public static void injectHelper(PersonalDetailsFragment instance, WorkflowTracker helper) {
    instance.workflowManager=helper;
  }
}

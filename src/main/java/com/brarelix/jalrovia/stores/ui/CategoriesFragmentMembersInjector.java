package com.brarelix.jalrovia.stores.ui;

import app.centerselection.CenterPresenceManager;

import dagger.MembersInjector;

import app.stores.StoresInteractions;
import app.lifecycle2.AppEventPublisher;
import app.ui.AppBarInteractions;
import app.ui.CenterSelectionInteractions;
import app.ui.NavDrawerInteractions;

/**
 * MembersInjector implementation for CategoriesFragment.
 */
public abstract class CategoriesFragmentMembersInjector implements MembersInjector {
  /**
   * All six setters write fields directly, so those fields must stay non-private; none of them
   * checks for null.
   */
  public static void injectDataSource(CategoriesFragment instance, AppBarInteractions dataSource) {
    instance.appBarInteractions = dataSource;
  }

  public static void injectViewModelFactory(CategoriesFragment instance,
      StoresInteractions viewModelFactory) {
    instance.storesInteractions = viewModelFactory;
  }

  public static void injectNavigator(CategoriesFragment instance, NavDrawerInteractions navigator) {
    instance.navDrawerInteractions = navigator;
  }

  public static void injectRepository(CategoriesFragment instance,
      CenterPresenceManager centerPresenceManager) {
    instance.centerPresenceManager = centerPresenceManager;
  }

  /**
   * The setters are independent static assignments, so the order they are called in does not
   * matter.
   */
  public static void injectTracker(CategoriesFragment instance,
      CenterSelectionInteractions centerSelectionInteractions) {
    instance.centerSelectionInteractions = centerSelectionInteractions;
  }

  public static void injectPreferences(CategoriesFragment instance,
      AppEventPublisher appEventPublisher) {
    instance.appEventPublisher = appEventPublisher;
  }
}

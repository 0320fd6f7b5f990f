/*
 * Static setters that fill CategoriesFragment's dependency fields by direct assignment, one setter
 * per field. The class is abstract and keeps no state, and the setters do not depend on each
 * other's order.
 */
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
   * Each setter overwrites its field without a null check, so a null argument leaves the field
   * null.
   */
  public static void injectAppBarInteractions(CategoriesFragment instance, AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }

  public static void injectStoresInteractions(CategoriesFragment instance,
      StoresInteractions storesInteractions) {
    instance.storesInteractions = storesInteractions;
  }

  public static void injectNavDrawerInteractions(CategoriesFragment instance, NavDrawerInteractions navDrawerInteractions) {
    instance.navDrawerInteractions = navDrawerInteractions;
  }

  public static void injectCenterPresenceManager(CategoriesFragment instance,
      CenterPresenceManager centerPresenceManager) {
    instance.centerPresenceManager = centerPresenceManager;
  }

  public static void injectCenterSelectionInteractions(CategoriesFragment instance,
      CenterSelectionInteractions centerSelectionInteractions) {
    instance.centerSelectionInteractions = centerSelectionInteractions;
  }

  /**
   * Because assignment is direct, every target field must be reachable from this package.
   */
  public static void injectAppEventPublisher(CategoriesFragment instance,
      AppEventPublisher appEventPublisher) {
    instance.appEventPublisher = appEventPublisher;
  }
}

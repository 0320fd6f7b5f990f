/*
 * Static setters that assign StoreSearchActivity's StoresInteractions and CenterPresenceManager
 * fields directly. The class is abstract, keeps no state and imposes no call order.
 */
package com.brarelix.jalrovia.stores.ui;

import app.centerselection.CenterPresenceManager;

import dagger.MembersInjector;

import app.stores.StoresInteractions;

/**
 * MembersInjector implementation for StoreSearchActivity.
 */
public abstract class StoreSearchActivityMembersInjector implements MembersInjector {
  public static void injectStoresInteractions(StoreSearchActivity instance,
      StoresInteractions storesInteractions) {
    instance.storesInteractions = storesInteractions;
  }

  public static void injectCenterPresenceManager(StoreSearchActivity instance,
      CenterPresenceManager centerPresenceManager) {
    // Direct assignment with no null check: a null argument leaves the field null.
    instance.centerPresenceManager = centerPresenceManager;
  }
}

/*
 * Static setter that assigns StoresInteractions straight into StoreActivity's field; the class is
 * abstract and keeps no state.
 */
package com.brarelix.jalrovia.stores.ui;

import dagger.MembersInjector;

import app.stores.StoresInteractions;

/**
 * MembersInjector implementation for StoreActivity.
 */
public abstract class StoreActivityMembersInjector implements MembersInjector {
  public static void injectStoresInteractions(StoreActivity instance,
      StoresInteractions storesInteractions) {
    instance.storesInteractions = storesInteractions;
  }
}

/*
 * Provides a static setter, for Dagger members injection, that assigns the given FeatureManager
 * directly to the fragment's featureManager field.
 */
package com.brarelix.jalrovia.cards.wallet;

import app.featureconfig.FeatureManager;

import dagger.MembersInjector;

public abstract class WalletUnsupportedFragmentInjector implements MembersInjector<WalletUnsupportedFragment> {
  public static void injectFeatureManager(WalletUnsupportedFragment instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}

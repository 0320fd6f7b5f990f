/*
 * Static setters assign the injected AppBarInteractions and FeatureManager directly to
 * package-visible fields of PromosLoadingFragment, storing each value as given without checks.
 */
package com.brarelix.jalrovia.promos.ui.loading;

import app.featureconfig.FeatureManager;
import app.ui.AppBarInteractions;

/** Static setters for the fields injected into {@link PromosLoadingFragment}. */
public abstract class PromosLoadingMembersInjector implements dagger.MembersInjector {
  public static void injectAppBarInteractions(PromosLoadingFragment instance, AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }

  public static void injectFeatureManager(PromosLoadingFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}

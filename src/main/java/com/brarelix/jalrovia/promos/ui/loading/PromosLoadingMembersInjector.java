package com.brarelix.jalrovia.promos.ui.loading;

import app.featureconfig.FeatureManager;
import app.ui.AppBarInteractions;

/** Static setters for the fields injected into {@link PromosLoadingFragment}. */
public abstract class PromosLoadingMembersInjector implements dagger.MembersInjector {
  /**
   * Each setter assigns a package-visible field directly; renaming or privatizing a field breaks
   * these.
   */
  public static void injectNavigator(PromosLoadingFragment instance, AppBarInteractions navigator) {
    instance.appBarInteractions = navigator;
  }

  public static void injectLocationService(PromosLoadingFragment instance,
      FeatureManager locationStatusListener) {
    instance.featureManager = locationStatusListener;
  }
}

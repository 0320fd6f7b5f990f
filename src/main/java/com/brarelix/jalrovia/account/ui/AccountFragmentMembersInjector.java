/*
 * Static setters that each write one dependency straight into a field of an AccountFragment, for
 * use by dependency injection code.
 */
package com.brarelix.jalrovia.account.ui;

import app.environment.RegionSelectionManager;
import app.featureconfig.FeatureManager;
import dagger.MembersInjector;
import app.navigation.AccountNavigator;
import app.profile.StateTriggers;
import app.ui.AppBarInteractions;
import app.ui.NavDrawerInteractions;

/**
 * The class is abstract and every member is static, so the setters are called on the class and not
 * on an instance; because they write the fragment's fields directly, those fields cannot be
 * private.
 */
public abstract class AccountFragmentMembersInjector implements MembersInjector<AccountFragment> {
  /**
   * Each setter stores its argument as given, with no null check, and replaces any earlier value.
   */
  public static void injectAccountInteractions(AccountFragment instance,
      StateTriggers accountInteractions) {
    instance.accountInteractions = accountInteractions;
  }

  public static void injectAppBarInteractions(AccountFragment instance,
      AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }

  public static void injectFeatureManager(AccountFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectLegaleseNavigator(AccountFragment instance,
      AccountNavigator legaleseNavigator) {
    instance.legaleseNavigator = legaleseNavigator;
  }

  public static void injectNavDrawerInteractions(AccountFragment instance,
      NavDrawerInteractions navDrawerInteractions) {
    instance.navDrawerInteractions = navDrawerInteractions;
  }

  public static void injectNavigator(AccountFragment instance,
      RegionSelectionManager navigator) {
    instance.navigator = navigator;
  }
}

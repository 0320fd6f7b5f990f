/*
 * Static setters that write the analytics client and the feature manager straight into a
 * MemberCardFragment's fields, replacing any earlier value with no null check.
 */
package com.brarelix.jalrovia.account.ui;

import app.featureconfig.FeatureManager;
import dagger.MembersInjector;
import app.tracking.AnalyticsClient;

public abstract class MemberCardFragmentMembersInjector implements MembersInjector<MemberCardFragment> {
  public static void injectAnalyticsClient(MemberCardFragment instance,
      AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  public static void injectFeatureManager(MemberCardFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}

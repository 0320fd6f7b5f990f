/*
 * Dagger member-injection helper whose static method assigns the given AnalyticsClient to the
 * fragment's analyticsClient field, replacing any earlier value.
 */
package com.brarelix.jalrovia.design.arch;

import app.tracking.AnalyticsClient;

import dagger.MembersInjector;

public abstract class AnalyticsInjector implements MembersInjector {
    public static void injectAnalyticsClient(ViewBindingFragment viewBindingFragment, AnalyticsClient analyticsClient) {
        viewBindingFragment.analyticsClient = analyticsClient;
    }
}

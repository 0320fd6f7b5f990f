package com.brarelix.jalrovia.design.arch;

import app.tracking.AnalyticsClient;

import V8.a_2;

public abstract class AnalyticsInjector implements a_2 {
    /**
     * Replaces the fragment's analyticsClient on every call, null included.
     */
    public static void injectAnalyticsClient(ViewBindingFragment viewBindingFragment, AnalyticsClient analyticsClient) {
        viewBindingFragment.analyticsClient = analyticsClient;
    }
}

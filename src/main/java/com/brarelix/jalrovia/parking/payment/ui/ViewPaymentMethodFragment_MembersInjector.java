/*
 * Fills two members of a ViewPaymentMethodFragment from providers: the analytics client through
 * AnalyticsInjector, and appBarInteractions by a direct field write. Each injectMembers call asks
 * both providers again, analytics first, so provider scoping decides whether instances are shared
 * between fragments.
 */
package com.brarelix.jalrovia.parking.payment.ui;

import app.tracking.AnalyticsClient;

import dagger.MembersInjector;

import app.ui.AppBarInteractions;

import com.brarelix.jalrovia.design.arch.AnalyticsInjector;

public final class ViewPaymentMethodFragment_MembersInjector implements MembersInjector {
    private final javax.inject.Provider analyticsClientProvider;
    private final javax.inject.Provider appBarInteractionsProvider;

    public ViewPaymentMethodFragment_MembersInjector(javax.inject.Provider analyticsClientProvider, javax.inject.Provider appBarInteractionsProvider) {
        this.analyticsClientProvider = analyticsClientProvider;
        this.appBarInteractionsProvider = appBarInteractionsProvider;
    }

    public static MembersInjector create(javax.inject.Provider analyticsClientProvider, javax.inject.Provider appBarInteractionsProvider) {
        return new ViewPaymentMethodFragment_MembersInjector(analyticsClientProvider, appBarInteractionsProvider);
    }

    /**
     * Untyped entry point required by MembersInjector; any argument that is not a
     * ViewPaymentMethodFragment throws ClassCastException at the cast.
     */
    public void injectMembers(Object o) {
        injectMembers((ViewPaymentMethodFragment) o);
    }

    public void injectMembers(ViewPaymentMethodFragment viewPaymentMethodFragment) {
        // The raw providers are cast at use, so a provider of the wrong type fails here rather
        // than at construction.
        AnalyticsInjector.injectAnalyticsClient(viewPaymentMethodFragment, (AnalyticsClient) this.analyticsClientProvider.get());
        injectAppBarInteractions(viewPaymentMethodFragment, (AppBarInteractions) this.appBarInteractionsProvider.get());
    }

    /**
     * Static, so the field can be set without an injector instance; it writes the field directly,
     * which works only while appBarInteractions stays visible to this package.
     */
    public static void injectAppBarInteractions(ViewPaymentMethodFragment viewPaymentMethodFragment, AppBarInteractions appBarInteractions) {
        viewPaymentMethodFragment.appBarInteractions = appBarInteractions;
    }
}

/*
 * Static setter that the component uses to assign an AnalyticsClient to a
 * GenerateGiftCardPinActivity.
 */
package com.brarelix.jalrovia.cards.ui;

import app.tracking.AnalyticsClient;

public abstract class GenerateGiftCardPinMembersInjector implements dagger.MembersInjector {

    /**
     * Assigns the field directly, with no null check on the client.
     */
    public static void injectAnalyticsClient(
            GenerateGiftCardPinActivity instance,
            AnalyticsClient analyticsClient) {
        instance.analyticsClient = analyticsClient;
    }
}

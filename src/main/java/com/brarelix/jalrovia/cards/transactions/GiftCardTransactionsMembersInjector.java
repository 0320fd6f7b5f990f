/*
 * Static setter that the component uses to put an AppBarInteractions into a
 * GiftCardTransactionsFragment field.
 */
package com.brarelix.jalrovia.cards.transactions;

import app.ui.AppBarInteractions;

public abstract class GiftCardTransactionsMembersInjector implements dagger.MembersInjector {
    /**
     * Writes straight to the field, so the field must be visible to this package.
     */
    public static void injectAppBarInteractions(GiftCardTransactionsFragment instance,
                                                AppBarInteractions appBarInteractions) {
        instance.appBarInteractions = appBarInteractions;
    }
}

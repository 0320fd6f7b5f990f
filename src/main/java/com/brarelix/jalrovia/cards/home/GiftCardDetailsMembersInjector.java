/*
 * Static setter that writes the AppBarInteractions dependency straight into the
 * GiftCardDetailsFragment field, with no null check.
 */
package com.brarelix.jalrovia.cards.home;

import app.ui.AppBarInteractions;
import dagger.MembersInjector;

public abstract class GiftCardDetailsMembersInjector implements MembersInjector<GiftCardDetailsFragment> {
    public static void injectAppBarInteractions(GiftCardDetailsFragment instance, AppBarInteractions appBarInteractions) {
        instance.appBarInteractions = appBarInteractions;
    }
}

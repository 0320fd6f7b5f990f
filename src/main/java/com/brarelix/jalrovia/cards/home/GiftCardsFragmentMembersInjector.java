package com.brarelix.jalrovia.cards.home;

import app.featureconfig.FeatureManager;
import app.ui.AppBarInteractions;
import app.ui.NavDrawerInteractions;
import dagger.MembersInjector;

/**
 * The setters write package fields directly, each the field it is named after. None of them checks
 * for null.
 */
public abstract class GiftCardsFragmentMembersInjector implements MembersInjector<GiftCardsFragment> {
    public static void injectAppBarInteractions(GiftCardsFragment instance, AppBarInteractions appBarInteractions) {
        instance.appBarInteractions = appBarInteractions;
    }

    public static void injectFeatureManager(GiftCardsFragment instance, FeatureManager featureManager) {
        instance.featureManager = featureManager;
    }

    public static void injectNavDrawerInteractions(GiftCardsFragment instance, NavDrawerInteractions navDrawerInteractions) {
        instance.navDrawerInteractions = navDrawerInteractions;
    }
}

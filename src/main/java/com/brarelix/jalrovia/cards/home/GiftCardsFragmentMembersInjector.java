package com.brarelix.jalrovia.cards.home;

import app.featureconfig.FeatureManager;
import app.ui.AppBarInteractions;
import app.ui.NavDrawerInteractions;
import dagger.MembersInjector;

/**
 * The setters write package fields directly: setHelper sets appBarInteractions, setGateway sets
 * featureManager and setMonitor sets navDrawerInteractions. None of them checks for null.
 */
public abstract class GiftCardsFragmentMembersInjector implements MembersInjector<GiftCardsFragment> {
    public static void setHelper(GiftCardsFragment instance, AppBarInteractions helper) {
        instance.appBarInteractions = helper;
    }

    public static void setGateway(GiftCardsFragment instance, FeatureManager gateway) {
        instance.featureManager = gateway;
    }

    public static void setMonitor(GiftCardsFragment instance, NavDrawerInteractions monitor) {
        instance.navDrawerInteractions = monitor;
    }
}

/*
 * Assigns the given AppRxPublisher directly into the fragment's appRxPublisher field; there is no
 * check, so a null value is stored as it is.
 */
package com.brarelix.jalrovia.onboarding.regionselection;

import dagger.MembersInjector;

import app.lifecycle2.AppRxPublisher;

public abstract class RegionSelectionInjector implements MembersInjector {
    public static void injectAppRxPublisher(RegionSelectionFragment instance, AppRxPublisher appRxPublisher) {
        instance.appRxPublisher = appRxPublisher;
    }
}

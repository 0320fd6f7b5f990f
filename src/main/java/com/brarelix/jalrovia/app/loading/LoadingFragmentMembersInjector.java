/*
 * Static setters that assign the event publisher and the Rx publisher into a LoadingFragment, each
 * overwriting its field with whatever value it is passed, null included.
 */
package com.brarelix.jalrovia.app.loading;

import app.lifecycle2.AppEventPublisher;
import app.lifecycle2.AppRxPublisher;

public abstract class LoadingFragmentMembersInjector implements dagger.MembersInjector{
    /**
     * The field is written directly and must be visible from this package.
     */
    public static void injectAppEventPublisher(LoadingFragment instance,
                                              AppEventPublisher appEventPublisher){
        instance.appEventPublisher = appEventPublisher;
    }
    public static void injectAppRxPublisher(LoadingFragment instance, AppRxPublisher appRxPublisher){
        instance.appRxPublisher = appRxPublisher;
    }
}

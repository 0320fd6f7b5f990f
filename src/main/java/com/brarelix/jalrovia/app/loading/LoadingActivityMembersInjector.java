/*
 * Static setters that write a LoadingActivity's account and deep-link fields directly, one per
 * dependency, so those fields must be reachable from this package.
 */
package com.brarelix.jalrovia.app.loading;

import app.account.UserProfileService;
import app.deeplink.DeepLinkHandler;

public abstract class LoadingActivityMembersInjector implements dagger.MembersInjector{
    public static void injectAccountManager(LoadingActivity instance,
                                              UserProfileService accountManager){
        instance.accountManager = accountManager;
    }
    public static void injectDeepLinkParser(LoadingActivity instance, DeepLinkHandler deepLinkParser){
        instance.deepLinkParser = deepLinkParser;
    }
}

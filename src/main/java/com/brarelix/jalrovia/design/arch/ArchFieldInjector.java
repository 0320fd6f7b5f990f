/*
 * Dagger member-injection helpers for BaseActivity. Each of the six static methods assigns one
 * dependency straight to the matching activity field: environment preferences, feature manager,
 * shared preferences, terms manager, app Rx publisher or in-app message handler. The methods share
 * no state and need no order among themselves. A second call for the same field overwrites the
 * first, and no value is checked for null. The class is abstract and has only static members, so
 * it is used through those methods.
 */
package com.brarelix.jalrovia.design.arch;

import app.tracking.BrazeInAppMessageHandler;

import dagger.MembersInjector;

import app.featureconfig.FeatureManager;

import android.content.SharedPreferences;

import app.lifecycle2.AppRxPublisher;
import app.environment.EnvironmentPreferences;
import app.terms.api.TermsManager;

public abstract class ArchFieldInjector implements MembersInjector {
    public static void injectEnvironmentPreferences(BaseActivity baseActivity, EnvironmentPreferences environmentPreferences) {
        baseActivity.environmentPreferences = environmentPreferences;
    }

    public static void injectFeatureManager(BaseActivity baseActivity, FeatureManager featureManager) {
        baseActivity.featureManager = featureManager;
    }

    public static void injectSharedPreferences(BaseActivity baseActivity, SharedPreferences sharedPreferences) {
        baseActivity.sharedPreferences = sharedPreferences;
    }

    public static void injectTermsManager(BaseActivity baseActivity, TermsManager termsManager) {
        baseActivity.termsManager = termsManager;
    }

    public static void injectAppRxPublisher(BaseActivity baseActivity, AppRxPublisher appRxPublisher) {
        baseActivity.appRxPublisher = appRxPublisher;
    }

    public static void injectBrazeInAppMessageHandler(BaseActivity baseActivity, BrazeInAppMessageHandler brazeInAppMessageHandler) {
        baseActivity.brazeInAppMessageHandler = brazeInAppMessageHandler;
    }
}

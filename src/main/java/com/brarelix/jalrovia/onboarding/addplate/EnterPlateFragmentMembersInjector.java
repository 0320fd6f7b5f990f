/*
 * Provides one static setter that assigns the given AccountNavigator to the fragment's
 * legaleseNavigator field, without any null check.
 */
package com.brarelix.jalrovia.onboarding.addplate;

import dagger.MembersInjector;

import app.navigation.AccountNavigator;

public abstract class EnterPlateFragmentMembersInjector implements MembersInjector {
    public static void injectLegaleseNavigator(EnterPlateFragment fragment, AccountNavigator legaleseNavigator) {
        fragment.legaleseNavigator = legaleseNavigator;
    }
}

/*
 * Dagger member-injection helper: its one static method stores the given AppBarInteractions in the
 * appBarInteractions field of a BaseCollapsingToolbarActivity, overwriting any earlier value.
 */
package com.brarelix.jalrovia.design.arch;

import app.ui.AppBarInteractions;

import dagger.MembersInjector;

public abstract class ToolbarActivityInjector implements MembersInjector {
    public static void injectAppBarInteractions(BaseCollapsingToolbarActivity baseCollapsingToolbarActivity, AppBarInteractions appBarInteractions) {
        baseCollapsingToolbarActivity.appBarInteractions = appBarInteractions;
    }
}

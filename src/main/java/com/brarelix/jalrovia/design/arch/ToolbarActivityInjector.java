package com.brarelix.jalrovia.design.arch;

import app.ui.AppBarInteractions;

import V8.a_2;

public abstract class ToolbarActivityInjector implements a_2 {
    /**
     * Overwrites appBarInteractions on every call, storing null as given.
     */
    public static void injectToolbarField(BaseCollapsingToolbarActivity baseCollapsingToolbarActivity, AppBarInteractions appBarInteractions) {
        baseCollapsingToolbarActivity.appBarInteractions = appBarInteractions;
    }
}

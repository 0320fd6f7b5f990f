/*
 * Static setters that write an AppBarInteractions and a VelroNorViewModel straight into a
 * PromotionEntryFragment's fields, overwriting them on each call. The fields must be visible from
 * this package.
 */
package com.brarelix.jalrovia.promos.ui.compose;

import dagger.MembersInjector;

import app.ui.AppBarInteractions;

import com.brarelix.jalrovia.promos.viewmodel.VelroNorViewModel;

public abstract class PromotionEntryFragmentInjectors implements MembersInjector<PromotionEntryFragment> {
  public static void injectAppBarInteractions(PromotionEntryFragment instance,
      AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }

  public static void injectPromosInteractions(PromotionEntryFragment instance,
      VelroNorViewModel promosInteractions) {
    instance.promosInteractions = promosInteractions;
  }
}

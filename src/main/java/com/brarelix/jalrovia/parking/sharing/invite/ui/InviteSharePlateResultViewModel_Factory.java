/*
 * Dagger factory for the result view model, which takes no dependencies; one shared factory
 * instance lives in a lazily loaded holder class, and each get() builds a new view model.
 */
package com.brarelix.jalrovia.parking.sharing.invite.ui;

import dagger.internal.Factory;

public final class InviteSharePlateResultViewModel_Factory implements Factory<InviteSharePlateResultViewModel> {
  @Override
  public InviteSharePlateResultViewModel get() {
    return newInstance();
  }

  public static InviteSharePlateResultViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InviteSharePlateResultViewModel newInstance() {
    return new InviteSharePlateResultViewModel();
  }

  private static final class InstanceHolder {
    private static final InviteSharePlateResultViewModel_Factory INSTANCE = new InviteSharePlateResultViewModel_Factory();
  }
}

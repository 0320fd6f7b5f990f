/*
 * Dagger factory that builds AcceptInviteSharePlateResultViewModel through its no-argument
 * constructor. create hands out one shared factory, and each get call makes a new view model.
 */
package com.brarelix.jalrovia.parking.sharing.accept.ui;

import dagger.internal.Factory;

public final class AcceptInviteSharePlateResultViewModel_Factory implements Factory<AcceptInviteSharePlateResultViewModel> {
  @Override
  public AcceptInviteSharePlateResultViewModel get() {
    return newInstance();
  }

  public static AcceptInviteSharePlateResultViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AcceptInviteSharePlateResultViewModel newInstance() {
    return new AcceptInviteSharePlateResultViewModel();
  }

  /**
   * The holder class delays building the shared factory until create first runs, and class
   * initialization guarantees a single instance.
   */
  private static final class InstanceHolder {
    static final AcceptInviteSharePlateResultViewModel_Factory INSTANCE = new AcceptInviteSharePlateResultViewModel_Factory();
  }
}

/*
 * Factory<Boolean> that forwards to
 * AcceptInviteSharePlateResultViewModel_HiltModules.KeyModule.provide, so get always yields true.
 * create returns one shared instance, built lazily in InstanceHolder.
 */
package com.brarelix.jalrovia.parking.sharing.accept.ui;

import dagger.internal.Factory;

public final class AcceptInviteSharePlateResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true returned by provide is autoboxed into a Boolean here.
    return provide();
  }

  public static AcceptInviteSharePlateResultViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AcceptInviteSharePlateResultViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AcceptInviteSharePlateResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AcceptInviteSharePlateResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

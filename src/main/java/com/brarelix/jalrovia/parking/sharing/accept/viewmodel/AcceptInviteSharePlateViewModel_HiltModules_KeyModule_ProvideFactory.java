/*
 * Factory<Boolean> that forwards to AcceptInviteSharePlateViewModel_HiltModules.KeyModule.provide,
 * so get always yields true. create returns one shared instance, built lazily on first use through
 * InstanceHolder.
 */
package com.brarelix.jalrovia.parking.sharing.accept.viewmodel;

import dagger.internal.Factory;

public final class AcceptInviteSharePlateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AcceptInviteSharePlateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AcceptInviteSharePlateViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AcceptInviteSharePlateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AcceptInviteSharePlateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Dagger factory that forwards to KeyModule.provide(), so get() always yields true as a boxed
 * Boolean; create() hands out one instance held in a nested holder class that loads on first
 * access.
 */
package com.brarelix.jalrovia.parking.sharing.invite.viewmodel;

import dagger.internal.Factory;

public final class InviteSharePlateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InviteSharePlateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InviteSharePlateViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final InviteSharePlateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InviteSharePlateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

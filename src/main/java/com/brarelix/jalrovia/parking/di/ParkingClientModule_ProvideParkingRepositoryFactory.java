/*
 * Supplies the ParkingRepository binding. get resolves the FeatureManager and both the V1 and V2
 * implementations, then lets the module pick or combine them through the static provide method,
 * which rejects a null return. Both implementations are obtained on every get, whichever one the
 * module uses, so both must be constructible even when only one is needed.
 */
package com.brarelix.jalrovia.parking.di;

import app.featureconfig.FeatureManager;

import com.brarelix.jalrovia.parking.repo.ParkingRepository;
import com.brarelix.jalrovia.parking.repo.ParkingRepositoryV1Impl;
import com.brarelix.jalrovia.parking.repo.ParkingRepositoryV2Impl;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParkingClientModule_ProvideParkingRepositoryFactory implements Factory {
  private final ParkingClientModule module;

  private final Provider featureManagerProvider;

  private final Provider parkingRepoV1ImplProvider;

  private final Provider parkingRepoV2ImplProvider;

  public ParkingClientModule_ProvideParkingRepositoryFactory(ParkingClientModule module,
      Provider featureManagerProvider,
      Provider parkingRepoV1ImplProvider,
      Provider parkingRepoV2ImplProvider) {
    this.module = module;
    this.featureManagerProvider = featureManagerProvider;
    this.parkingRepoV1ImplProvider = parkingRepoV1ImplProvider;
    this.parkingRepoV2ImplProvider = parkingRepoV2ImplProvider;
  }

  @Override
  public ParkingRepository get() {
    // Providers are read in the order feature manager, V1, V2, so the V1 instance is obtained
    // before the V2 one.
    return provideParkingRepository(module, (FeatureManager) featureManagerProvider.get(), (ParkingRepositoryV1Impl) parkingRepoV1ImplProvider.get(), (ParkingRepositoryV2Impl) parkingRepoV2ImplProvider.get());
  }

  /**
   * Static constructor that forwards its three providers in the same order.
   */
  public static ParkingClientModule_ProvideParkingRepositoryFactory create(
      ParkingClientModule module, Provider featureManagerProvider,
      Provider parkingRepoV1ImplProvider,
      Provider parkingRepoV2ImplProvider) {
    return new ParkingClientModule_ProvideParkingRepositoryFactory(module, featureManagerProvider, parkingRepoV1ImplProvider, parkingRepoV2ImplProvider);
  }

  public static ParkingRepository provideParkingRepository(ParkingClientModule instance,
      FeatureManager featureManager, ParkingRepositoryV1Impl parkingRepoV1Impl,
      ParkingRepositoryV2Impl parkingRepoV2Impl) {
    // This static path takes ready-made instances. The module's result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideParkingRepository(featureManager, parkingRepoV1Impl, parkingRepoV2Impl));
  }
}

package com.brarelix.jalrovia.parking.di;

import app.featureconfig.FeatureManager;

import com.brarelix.jalrovia.parking.repo.ParkingRepository;
import com.brarelix.jalrovia.parking.repo.ParkingRepositoryV1Impl;
import com.brarelix.jalrovia.parking.repo.ParkingRepositoryV2Impl;

import g9.c_2;
import g9.d_2;

import n9.a_2;

/**
 * Supplies the ParkingRepository interface from a FeatureManager plus both the V1 and V2
 * implementations.
 */
public final class ParkingClientModule_ProvideParkingRepositoryFactory implements d_2 {
  private final ParkingClientModule module;

  private final a_2 featureManagerProvider;

  private final a_2 parkingRepoV1ImplProvider;

  private final a_2 parkingRepoV2ImplProvider;

  public ParkingClientModule_ProvideParkingRepositoryFactory(ParkingClientModule module,
      a_2 featureManagerProvider,
      a_2 parkingRepoV1ImplProvider,
      a_2 parkingRepoV2ImplProvider) {
    this.module = module;
    this.featureManagerProvider = featureManagerProvider;
    this.parkingRepoV1ImplProvider = parkingRepoV1ImplProvider;
    this.parkingRepoV2ImplProvider = parkingRepoV2ImplProvider;
  }

  @Override
  public ParkingRepository get() {
    // Both implementations are obtained on every call, before the module sees the FeatureManager,
    // so neither build is ever skipped.
    return provideParkingRepository(module, (FeatureManager) featureManagerProvider.get(), (ParkingRepositoryV1Impl) parkingRepoV1ImplProvider.get(), (ParkingRepositoryV2Impl) parkingRepoV2ImplProvider.get());
  }

  public static ParkingClientModule_ProvideParkingRepositoryFactory create(
      ParkingClientModule module, a_2 featureManagerProvider,
      a_2 parkingRepoV1ImplProvider,
      a_2 parkingRepoV2ImplProvider) {
    return new ParkingClientModule_ProvideParkingRepositoryFactory(module, featureManagerProvider, parkingRepoV1ImplProvider, parkingRepoV2ImplProvider);
  }

  public static ParkingRepository provideParkingRepository(ParkingClientModule instance,
      FeatureManager featureManager, ParkingRepositoryV1Impl parkingRepoV1Impl,
      ParkingRepositoryV2Impl parkingRepoV2Impl) {
    // This static path takes ready-made instances. The module's result passes through c_2.d before
    // the cast.
    return (ParkingRepository) c_2.d(instance.provideParkingRepository(featureManager, parkingRepoV1Impl, parkingRepoV2Impl));
  }
}

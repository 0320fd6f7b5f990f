/*
 * Supplies a SharePlateRepositoryManager from the same three inputs the SharePlateRepository
 * factory uses: the FeatureManager and the V1 and V2 share-plate implementations. get resolves all
 * three on each call and passes them to the static provide method, which delegates to the module
 * and rejects a null result. The two factories hold separate providers, so each get here resolves
 * its own V1 and V2 objects.
 */
package com.brarelix.jalrovia.parking.di;

import app.featureconfig.FeatureManager;

import com.brarelix.jalrovia.parking.repo.share.SharePlateRepositoryManager;
import com.brarelix.jalrovia.parking.repo.share.SharePlateRepositoryV1Impl;
import com.brarelix.jalrovia.parking.repo.share.SharePlateRepositoryV2Impl;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParkingClientModule_ProvideSharePlateRepositoryManagerFactory implements Factory {
  private final ParkingClientModule module;

  private final Provider featureManagerProvider;

  private final Provider sharePlateRepositoryV1ImplProvider;

  private final Provider sharePlateRepositoryV2ImplProvider;

  public ParkingClientModule_ProvideSharePlateRepositoryManagerFactory(ParkingClientModule module,
      Provider featureManagerProvider,
      Provider sharePlateRepositoryV1ImplProvider,
      Provider sharePlateRepositoryV2ImplProvider) {
    this.module = module;
    this.featureManagerProvider = featureManagerProvider;
    this.sharePlateRepositoryV1ImplProvider = sharePlateRepositoryV1ImplProvider;
    this.sharePlateRepositoryV2ImplProvider = sharePlateRepositoryV2ImplProvider;
  }

  @Override
  public SharePlateRepositoryManager get() {
    // Read order is feature manager, V1, V2. The casts are checked only at run time, so a provider
    // of another type throws ClassCastException here.
    return provideSharePlateRepositoryManager(module, (FeatureManager) featureManagerProvider.get(), (SharePlateRepositoryV1Impl) sharePlateRepositoryV1ImplProvider.get(), (SharePlateRepositoryV2Impl) sharePlateRepositoryV2ImplProvider.get());
  }

  /**
   * Static factory method with the constructor's parameter order.
   */
  public static ParkingClientModule_ProvideSharePlateRepositoryManagerFactory create(
      ParkingClientModule module, Provider featureManagerProvider,
      Provider sharePlateRepositoryV1ImplProvider,
      Provider sharePlateRepositoryV2ImplProvider) {
    return new ParkingClientModule_ProvideSharePlateRepositoryManagerFactory(module, featureManagerProvider, sharePlateRepositoryV1ImplProvider, sharePlateRepositoryV2ImplProvider);
  }

  public static SharePlateRepositoryManager provideSharePlateRepositoryManager(
      ParkingClientModule instance, FeatureManager featureManager,
      SharePlateRepositoryV1Impl sharePlateRepositoryV1Impl,
      SharePlateRepositoryV2Impl sharePlateRepositoryV2Impl) {
    // The module's result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideSharePlateRepositoryManager(featureManager, sharePlateRepositoryV1Impl, sharePlateRepositoryV2Impl));
  }
}

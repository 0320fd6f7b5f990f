/*
 * Supplies the SharePlateRepository binding. get resolves the FeatureManager and both the V1 and
 * V2 share-plate implementations, and the static provide method passes all three to the module and
 * rejects a null result. Both implementations are obtained on every get even if the module returns
 * only one, so a failure in either provider breaks this binding.
 */
package com.brarelix.jalrovia.parking.di;

import app.featureconfig.FeatureManager;

import com.brarelix.jalrovia.parking.repo.share.SharePlateRepository;
import com.brarelix.jalrovia.parking.repo.share.SharePlateRepositoryV1Impl;
import com.brarelix.jalrovia.parking.repo.share.SharePlateRepositoryV2Impl;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParkingClientModule_ProvideSharePlateRepositoryFactory implements Factory {
  private final ParkingClientModule module;

  private final Provider featureManagerProvider;

  /**
   * The V1 and V2 providers yield distinct types, so a swapped wiring fails at the casts in get
   * with ClassCastException instead of passing silently.
   */
  private final Provider sharePlateRepositoryV1ImplProvider;

  private final Provider sharePlateRepositoryV2ImplProvider;

  public ParkingClientModule_ProvideSharePlateRepositoryFactory(ParkingClientModule module,
      Provider featureManagerProvider,
      Provider sharePlateRepositoryV1ImplProvider,
      Provider sharePlateRepositoryV2ImplProvider) {
    this.module = module;
    this.featureManagerProvider = featureManagerProvider;
    this.sharePlateRepositoryV1ImplProvider = sharePlateRepositoryV1ImplProvider;
    this.sharePlateRepositoryV2ImplProvider = sharePlateRepositoryV2ImplProvider;
  }

  @Override
  public SharePlateRepository get() {
    return provideSharePlateRepository(module, (FeatureManager) featureManagerProvider.get(), (SharePlateRepositoryV1Impl) sharePlateRepositoryV1ImplProvider.get(), (SharePlateRepositoryV2Impl) sharePlateRepositoryV2ImplProvider.get());
  }

  /**
   * Forwards its providers unchanged to the constructor.
   */
  public static ParkingClientModule_ProvideSharePlateRepositoryFactory create(
      ParkingClientModule module, Provider featureManagerProvider,
      Provider sharePlateRepositoryV1ImplProvider,
      Provider sharePlateRepositoryV2ImplProvider) {
    return new ParkingClientModule_ProvideSharePlateRepositoryFactory(module, featureManagerProvider, sharePlateRepositoryV1ImplProvider, sharePlateRepositoryV2ImplProvider);
  }

  public static SharePlateRepository provideSharePlateRepository(ParkingClientModule instance,
      FeatureManager featureManager, SharePlateRepositoryV1Impl sharePlateRepositoryV1Impl,
      SharePlateRepositoryV2Impl sharePlateRepositoryV2Impl) {
    // The argument order FeatureManager, V1, V2 matches get(). The module's result passes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideSharePlateRepository(featureManager, sharePlateRepositoryV1Impl, sharePlateRepositoryV2Impl));
  }
}

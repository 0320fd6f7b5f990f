/*
 * Supplies RemoveCreditCardPaymentUseCase objects to the dependency graph by taking a
 * ParkingRepository, an AccountManager and a Schedulers from three providers and passing them to
 * the use case constructor. The constructor only stores the providers. Each get() call resolves
 * all three and builds a new use case, so any reuse of instances must come from whatever wraps
 * this factory. The static create and newInstance methods let callers build the factory, or the
 * use case itself, without going through get().
 */
package com.jalrovia.parking.payment.usecase;

import com.brarelix.jalrovia.account.data.AccountManager;
import com.brarelix.jalrovia.parkdentity.repo.ParkingRepository;
import com.jalrovia.design.arch.viewmodel.Schedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveCreditCardPaymentUseCase_Factory implements Factory<RemoveCreditCardPaymentUseCase> {
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Schedulers> schedulersProvider;

  public RemoveCreditCardPaymentUseCase_Factory(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Schedulers> schedulersProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public RemoveCreditCardPaymentUseCase get() {
    // Java evaluates arguments from left to right, so the providers are asked in constructor
    // order: repository, then account manager, then schedulers.
    return newInstance(
        parkingRepositoryProvider.get(), accountManagerProvider.get(), schedulersProvider.get());
  }

  public static RemoveCreditCardPaymentUseCase_Factory create(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Schedulers> schedulersProvider) {
    return new RemoveCreditCardPaymentUseCase_Factory(
        parkingRepositoryProvider, accountManagerProvider, schedulersProvider);
  }

  /** Proxies {@link RemoveCreditCardPaymentUseCase#RemoveCreditCardPaymentUseCase} constructor. */
  public static RemoveCreditCardPaymentUseCase newInstance(
      ParkingRepository parkingRepository,
      AccountManager accountManager,
      Schedulers schedulers) {
    // The arguments must stay in the order the use case constructor declares them.
    return new RemoveCreditCardPaymentUseCase(parkingRepository, accountManager, schedulers);
  }
}

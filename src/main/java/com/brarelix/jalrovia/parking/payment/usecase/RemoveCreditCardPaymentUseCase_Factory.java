/*
 * Builds RemoveCreditCardPaymentUseCase from three providers: get reads a parking repository, a
 * parking manager and a scheduler provider, then passes them to newInstance, which calls the
 * constructor. The constructor, create and newInstance all take the repository first, then the
 * manager, then the schedulers. The fields are declared in a different order, but they are
 * assigned by name, so the order causes no mix-up.
 */
package com.brarelix.jalrovia.parking.payment.usecase;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;
import com.brarelix.jalrovia.parking.manager.ParkingManager;
import com.brarelix.jalrovia.parking.repo.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveCreditCardPaymentUseCase_Factory implements Factory {
    private final Provider parkingManagerProvider;
    private final Provider parkingRepositoryProvider;
    private final Provider schedulersProvider;

    public RemoveCreditCardPaymentUseCase_Factory(Provider parkingRepositoryProvider, Provider parkingManagerProvider, Provider schedulersProvider) {
        this.parkingRepositoryProvider = parkingRepositoryProvider;
        this.parkingManagerProvider = parkingManagerProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static RemoveCreditCardPaymentUseCase_Factory create(Provider parkingRepositoryProvider, Provider parkingManagerProvider, Provider schedulersProvider) {
        return new RemoveCreditCardPaymentUseCase_Factory(parkingRepositoryProvider, parkingManagerProvider, schedulersProvider);
    }

    /**
     * Builds a use case directly from ready dependencies, without providers.
     */
    public static RemoveCreditCardPaymentUseCase newInstance(ParkingRepository parkingRepository, ParkingManager parkingManager, SchedulerProvider schedulerProvider) {
        return new RemoveCreditCardPaymentUseCase(parkingRepository, parkingManager, schedulerProvider);
    }

    @Override
    public RemoveCreditCardPaymentUseCase get() {
        // Each call reads all three providers again and returns a new use case; the raw providers
        // are cast here, so a provider of the wrong type fails only at this point, with
        // ClassCastException.
        return newInstance((ParkingRepository) this.parkingRepositoryProvider.get(), (ParkingManager) this.parkingManagerProvider.get(), (SchedulerProvider) this.schedulersProvider.get());
    }
}

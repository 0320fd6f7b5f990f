package com.brarelix.jalrovia.parking.payment.usecase;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;
import com.brarelix.jalrovia.parking.manager.ParkingManager;
import com.brarelix.jalrovia.parking.repo.ParkingRepository;

import g9.d_2;

import n9.a_2;

/**
 * Each get() builds a new RemoveCreditCardPaymentUseCase, reading all three providers at that
 * moment.
 */
public final class RemoveCreditCardPaymentUseCase_Factory implements d_2 {
    private final a_2 parkingManagerProvider;
    private final a_2 parkingRepositoryProvider;
    private final a_2 schedulersProvider;

    /**
     * The parameter order is repository, manager, schedulers. This differs from the field order,
     * so callers must follow the constructor.
     */
    public RemoveCreditCardPaymentUseCase_Factory(a_2 parkingRepositoryProvider, a_2 parkingManagerProvider, a_2 schedulersProvider) {
        this.parkingRepositoryProvider = parkingRepositoryProvider;
        this.parkingManagerProvider = parkingManagerProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static RemoveCreditCardPaymentUseCase_Factory create(a_2 parkingRepositoryProvider, a_2 parkingManagerProvider, a_2 schedulersProvider) {
        return new RemoveCreditCardPaymentUseCase_Factory(parkingRepositoryProvider, parkingManagerProvider, schedulersProvider);
    }

    /**
     * Builds the use case from instances already held, with no providers involved.
     */
    public static RemoveCreditCardPaymentUseCase newInstance(ParkingRepository parkingRepository, ParkingManager parkingManager, SchedulerProvider schedulerProvider) {
        return new RemoveCreditCardPaymentUseCase(parkingRepository, parkingManager, schedulerProvider);
    }

    @Override
    public RemoveCreditCardPaymentUseCase get() {
        // A provider yielding the wrong type fails here with ClassCastException, not when the
        // factory is constructed.
        return newInstance((ParkingRepository) this.parkingRepositoryProvider.get(), (ParkingManager) this.parkingManagerProvider.get(), (SchedulerProvider) this.schedulersProvider.get());
    }
}

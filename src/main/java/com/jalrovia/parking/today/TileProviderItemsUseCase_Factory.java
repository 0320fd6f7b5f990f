/*
 * Builds TileProviderItemsUseCase objects from two stored `a` sources, a ParkingUiRepository and a
 * Schedulers. get() reads both sources and hands them to newInstance, which calls the use case
 * constructor.
 */
package com.jalrovia.parking.today;

import com.jalrovia.design.arch.viewmodel.Schedulers;
import com.jalrovia.parking.repo.ParkingUiRepository;

import g.b.e_2;

import h.a.a;

public final class TileProviderItemsUseCase_Factory implements e_2<TileProviderItemsUseCase> {
    private final a<ParkingUiRepository> parkingRepositoryProvider;
    private final a<Schedulers> schedulersProvider;

    public TileProviderItemsUseCase_Factory(a<ParkingUiRepository> parkingRepositoryProvider,
                                            a<Schedulers> schedulersProvider) {
        this.parkingRepositoryProvider = parkingRepositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static TileProviderItemsUseCase_Factory create(a<ParkingUiRepository> parkingRepositoryProvider,
                                                          a<Schedulers> schedulersProvider) {
        return new TileProviderItemsUseCase_Factory(parkingRepositoryProvider, schedulersProvider);
    }

    public static TileProviderItemsUseCase newInstance(ParkingUiRepository parkingRepository,
                                                       Schedulers schedulers) {
        return new TileProviderItemsUseCase(parkingRepository, schedulers);
    }

    /**
     * Reads the repository source before the schedulers source, since Java evaluates arguments
     * left to right. Each call returns a new TileProviderItemsUseCase.
     */
    @Override
    public TileProviderItemsUseCase get() {
        return
                newInstance(parkingRepositoryProvider.get(), schedulersProvider.get());
    }
}

/*
 * Builds CinemaValidationUseCase objects from four stored `a` sources: a ParkingRepository, a
 * ProximityRepository, an AnalyticsClient and a Schedulers. The ParkingRepository comes from the
 * parkdentity repo package and is a different type from the ParkingUiRepository used by the tile
 * item use case. The constructor and create only keep the sources. get() reads each one once and
 * passes the values through newInstance to the use case constructor.
 */
package com.jalrovia.parking.today.cinema.domain;

import com.brarelix.jalrovia.parkdentity.repo.ParkingRepository;
import com.jalrovia.analytics.AnalyticsClient;
import com.jalrovia.design.arch.viewmodel.Schedulers;
import com.jalrovia.proximity.repo.ProximityRepository;

import g.b.e_2;

import h.a.a;

public final class CinemaValidationUseCase_Factory implements e_2<CinemaValidationUseCase> {
    private final a<ParkingRepository> parkingRepositoryProvider;
    private final a<ProximityRepository> proximityRepositoryProvider;
    private final a<AnalyticsClient> analyticsClientProvider;
    private final a<Schedulers> schedulersProvider;

    /**
     * Nothing is read or checked at construction, so building the factory costs four field writes.
     * Any failure in a source shows up only on the first get() call.
     */
    public CinemaValidationUseCase_Factory(a<ParkingRepository> parkingRepositoryProvider,
                                           a<ProximityRepository> proximityRepositoryProvider,
                                           a<AnalyticsClient> analyticsClientProvider,
                                           a<Schedulers> schedulersProvider) {
        this.parkingRepositoryProvider = parkingRepositoryProvider;
        this.proximityRepositoryProvider = proximityRepositoryProvider;
        this.analyticsClientProvider = analyticsClientProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static CinemaValidationUseCase_Factory create(a<ParkingRepository> parkingRepositoryProvider,
                                                         a<ProximityRepository> proximityRepositoryProvider,
                                                         a<AnalyticsClient> analyticsClientProvider,
                                                         a<Schedulers> schedulersProvider) {
        return new CinemaValidationUseCase_Factory(parkingRepositoryProvider, proximityRepositoryProvider, analyticsClientProvider,
                                                   schedulersProvider);
    }

    /**
     * The two repositories come first, then analytics, then schedulers. The argument order here
     * has to match the CinemaValidationUseCase constructor exactly.
     */
    public static CinemaValidationUseCase newInstance(ParkingRepository parkingRepository,
                                                      ProximityRepository proximityRepository,
                                                      AnalyticsClient analyticsClient, Schedulers schedulers) {
        return new CinemaValidationUseCase(parkingRepository, proximityRepository, analyticsClient, schedulers);
    }

    /**
     * Reads the parking repository, proximity repository, analytics and schedulers sources in that
     * order, once each per call, and builds a fresh CinemaValidationUseCase every time.
     */
    @Override
    public CinemaValidationUseCase get() {
        return
                newInstance(parkingRepositoryProvider.get(), proximityRepositoryProvider.get(), analyticsClientProvider.get(),
                            schedulersProvider.get());
    }
}

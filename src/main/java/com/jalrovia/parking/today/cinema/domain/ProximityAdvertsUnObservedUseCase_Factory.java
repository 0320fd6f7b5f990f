/*
 * Builds ProximityAdvertsUnObservedUseCase objects from two stored `a` sources, a
 * ProximityRepository and a Schedulers. get() reads both sources and passes them through
 * newInstance to the use case constructor.
 */
package com.jalrovia.parking.today.cinema.domain;

import com.jalrovia.design.arch.viewmodel.Schedulers;
import com.jalrovia.proximity.repo.ProximityRepository;

import g.b.e_2;

import h.a.a;

public final class ProximityAdvertsUnObservedUseCase_Factory implements e_2<ProximityAdvertsUnObservedUseCase> {

    private final a<ProximityRepository> proximityRepositoryProvider;
    private final a<Schedulers> schedulersProvider;

    public ProximityAdvertsUnObservedUseCase_Factory(a<ProximityRepository> proximityRepositoryProvider,
                                                     a<Schedulers> schedulersProvider) {
        this.proximityRepositoryProvider = proximityRepositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static ProximityAdvertsUnObservedUseCase_Factory create(a<ProximityRepository> proximityRepositoryProvider,
                                                                   a<Schedulers> schedulersProvider) {
        return new ProximityAdvertsUnObservedUseCase_Factory(proximityRepositoryProvider, schedulersProvider);
    }

    /**
     * Takes the repository first and the schedulers second. Unlike the observed variant, it takes
     * no CenterPresenceManager.
     */
    public static ProximityAdvertsUnObservedUseCase newInstance(ProximityRepository proximityRepository, Schedulers schedulers) {
        return new ProximityAdvertsUnObservedUseCase(proximityRepository, schedulers);
    }

    /**
     * Reads the repository source, then the schedulers source, and returns a new use case on every
     * call.
     */
    @Override
    public ProximityAdvertsUnObservedUseCase get() {
        return
                newInstance(proximityRepositoryProvider.get(), schedulersProvider.get());
    }
}

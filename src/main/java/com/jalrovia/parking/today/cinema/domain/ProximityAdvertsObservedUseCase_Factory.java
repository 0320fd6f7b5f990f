/*
 * Builds ProximityAdvertsObservedUseCase objects from three stored `a` sources: a
 * ProximityRepository, a CenterPresenceManager and a Schedulers. get() reads each source once and
 * passes the values through newInstance to the use case constructor. It uses the same repository
 * and schedulers types as the unobserved variant and adds the center presence manager.
 */
package com.jalrovia.parking.today.cinema.domain;

import com.jalrovia.centerselection.presence.CenterPresenceManager;
import com.jalrovia.design.arch.viewmodel.Schedulers;
import com.jalrovia.proximity.repo.ProximityRepository;

import g.b.e_2;

import h.a.a;

public final class ProximityAdvertsObservedUseCase_Factory implements e_2<ProximityAdvertsObservedUseCase> {

    private final a<ProximityRepository> proximityRepositoryProvider;
    private final a<CenterPresenceManager> centerPresenceManagerProvider;
    private final a<Schedulers> schedulersProvider;

    public ProximityAdvertsObservedUseCase_Factory(a<ProximityRepository> proximityRepositoryProvider,
                                                   a<CenterPresenceManager> centerPresenceManagerProvider,
                                                   a<Schedulers> schedulersProvider) {
        this.proximityRepositoryProvider = proximityRepositoryProvider;
        this.centerPresenceManagerProvider = centerPresenceManagerProvider;
        this.schedulersProvider = schedulersProvider;
    }

    /**
     * Only wraps the constructor. The three sources are kept in the same order they are later read
     * in get().
     */
    public static ProximityAdvertsObservedUseCase_Factory create(a<ProximityRepository> proximityRepositoryProvider,
                                                                 a<CenterPresenceManager> centerPresenceManagerProvider,
                                                                 a<Schedulers> schedulersProvider) {

        return new ProximityAdvertsObservedUseCase_Factory(proximityRepositoryProvider, centerPresenceManagerProvider, schedulersProvider);
    }

    /**
     * The center presence manager sits between the repository and the schedulers, so callers
     * passing values directly must keep that middle position.
     */
    public static ProximityAdvertsObservedUseCase newInstance(ProximityRepository proximityRepository,
                                                              CenterPresenceManager centerPresenceManager, Schedulers schedulers) {
        return new ProximityAdvertsObservedUseCase(proximityRepository, centerPresenceManager, schedulers);
    }

    /**
     * Each call performs three source reads, left to right, and returns a new
     * ProximityAdvertsObservedUseCase.
     */
    @Override
    public ProximityAdvertsObservedUseCase get() {
        return
                newInstance(proximityRepositoryProvider.get(), centerPresenceManagerProvider.get(), schedulersProvider.get());
    }
}

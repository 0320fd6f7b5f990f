/*
 * Builds FetchInvitateUseCase objects from a share repository and a Schedulers value. Both
 * providers are resolved each time get() is called, and the values pass through newInstance to the
 * constructor.
 */
package com.jalrovia.parking.sharing.accept.usecase;

import com.brarelix.jalrovia.parkdentity.repo.ShareRepository;
import com.jalrovia.design.arch.viewmodel.Schedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchInvitateUseCase_Factory implements Factory<FetchInvitateUseCase> {
    private final Provider<ShareRepository> repositoryProvider;
    private final Provider<Schedulers> useCaseSchedulersProvider;

    public FetchInvitateUseCase_Factory(Provider<ShareRepository> repositoryProvider, Provider<Schedulers> useCaseSchedulersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.useCaseSchedulersProvider = useCaseSchedulersProvider;
    }

    /**
     * Returns a new use case per call: two calls give two objects even if the repository provider
     * hands back one shared repository.
     */
    public FetchInvitateUseCase get() {
        return newInstance(this.repositoryProvider.get(), this.useCaseSchedulersProvider.get());
    }

    public static FetchInvitateUseCase_Factory create(Provider<ShareRepository> repositoryProvider, Provider<Schedulers> useCaseSchedulersProvider) {
        return new FetchInvitateUseCase_Factory(repositoryProvider, useCaseSchedulersProvider);
    }

    /**
     * Usable without providers when both dependencies are already built.
     */
    public static FetchInvitateUseCase newInstance(ShareRepository repository, Schedulers useCaseSchedulers) {
        return new FetchInvitateUseCase(repository, useCaseSchedulers);
    }
}

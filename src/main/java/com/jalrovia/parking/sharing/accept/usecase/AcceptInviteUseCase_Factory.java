/*
 * Builds AcceptInviteUseCase objects from a share repository, an account manager and a Schedulers
 * value. get() pulls one value from each provider at call time and passes them to newInstance, the
 * only place the constructor is invoked; create only wraps the providers.
 */
package com.jalrovia.parking.sharing.accept.usecase;

import com.brarelix.jalrovia.core.account.AccountManager;
import com.brarelix.jalrovia.parkdentity.repo.ShareRepository;
import com.jalrovia.design.arch.viewmodel.Schedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptInviteUseCase_Factory implements Factory<AcceptInviteUseCase> {
    private final Provider<ShareRepository> repositoryProvider;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<Schedulers> useCaseSchedulersProvider;

    public AcceptInviteUseCase_Factory(Provider<ShareRepository> repositoryProvider, Provider<AccountManager> accountManagerProvider, Provider<Schedulers> useCaseSchedulersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.useCaseSchedulersProvider = useCaseSchedulersProvider;
    }

    /**
     * Every call constructs a new use case and nothing here caches it, though the providers
     * themselves may return shared dependencies.
     */
    public AcceptInviteUseCase get() {
        return newInstance(this.repositoryProvider.get(), this.accountManagerProvider.get(), this.useCaseSchedulersProvider.get());
    }

    public static AcceptInviteUseCase_Factory create(Provider<ShareRepository> repositoryProvider, Provider<AccountManager> accountManagerProvider, Provider<Schedulers> useCaseSchedulersProvider) {
        return new AcceptInviteUseCase_Factory(repositoryProvider, accountManagerProvider, useCaseSchedulersProvider);
    }

    /**
     * Lets callers that already hold the three dependencies build the use case without providers;
     * the argument order matches the constructor.
     */
    public static AcceptInviteUseCase newInstance(ShareRepository repository, AccountManager accountManager, Schedulers useCaseSchedulers) {
        return new AcceptInviteUseCase(repository, accountManager, useCaseSchedulers);
    }
}

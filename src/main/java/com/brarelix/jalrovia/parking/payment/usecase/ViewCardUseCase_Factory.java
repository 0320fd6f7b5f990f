/*
 * Builds ViewCardUseCase from two providers: get reads an AccountUiRepository and a
 * SchedulerProvider and passes them to newInstance, which calls the constructor.
 */
package com.brarelix.jalrovia.parking.payment.usecase;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;
import com.brarelix.jalrovia.parking.repo.AccountUiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewCardUseCase_Factory implements Factory {
    private final Provider accountUiRepositoryProvider;
    private final Provider schedulersProvider;

    public ViewCardUseCase_Factory(Provider accountUiRepositoryProvider, Provider schedulersProvider) {
        this.accountUiRepositoryProvider = accountUiRepositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static ViewCardUseCase_Factory create(Provider accountUiRepositoryProvider, Provider schedulersProvider) {
        return new ViewCardUseCase_Factory(accountUiRepositoryProvider, schedulersProvider);
    }

    /**
     * Builds the use case directly from dependencies already in hand, without going through
     * providers.
     */
    public static ViewCardUseCase newInstance(AccountUiRepository accountUiRepository, SchedulerProvider schedulerProvider) {
        return new ViewCardUseCase(accountUiRepository, schedulerProvider);
    }

    @Override
    public ViewCardUseCase get() {
        // Makes a new use case on every call; whether the repository and schedulers are shared
        // depends on how the providers are scoped, and a provider of the wrong type fails here at
        // the cast.
        return newInstance((AccountUiRepository) this.accountUiRepositoryProvider.get(), (SchedulerProvider) this.schedulersProvider.get());
    }
}

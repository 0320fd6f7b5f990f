package com.brarelix.jalrovia.parking.payment.usecase;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;
import com.brarelix.jalrovia.parking.repo.AccountUiRepository;

import g9.d_2;

import n9.a_2;

/**
 * Each get() returns a new ViewCardUseCase built from the current provider values.
 */
public final class ViewCardUseCase_Factory implements d_2 {
    private final a_2 accountUiRepositoryProvider;
    private final a_2 schedulersProvider;

    public ViewCardUseCase_Factory(a_2 accountUiRepositoryProvider, a_2 schedulersProvider) {
        this.accountUiRepositoryProvider = accountUiRepositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static ViewCardUseCase_Factory create(a_2 accountUiRepositoryProvider, a_2 schedulersProvider) {
        return new ViewCardUseCase_Factory(accountUiRepositoryProvider, schedulersProvider);
    }

    public static ViewCardUseCase newInstance(AccountUiRepository accountUiRepository, SchedulerProvider schedulerProvider) {
        return new ViewCardUseCase(accountUiRepository, schedulerProvider);
    }

    @Override
    public ViewCardUseCase get() {
        // A provider of the wrong type surfaces here as ClassCastException, not at construction.
        return newInstance((AccountUiRepository) this.accountUiRepositoryProvider.get(), (SchedulerProvider) this.schedulersProvider.get());
    }
}

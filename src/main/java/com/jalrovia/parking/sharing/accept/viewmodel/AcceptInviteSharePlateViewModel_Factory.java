/*
 * Builds AcceptInviteSharePlateViewModel objects from a feature manager and the two invite use
 * cases. get() resolves each provider at call time, which also runs whatever builds the fetch and
 * accept use cases behind those providers. It then hands all three values to newInstance. The
 * result has the same type as the fragment's injected viewModel field.
 */
package com.jalrovia.parking.sharing.accept.viewmodel;

import com.brarelix.jalrovia.featuremanagement.FeatureManager;
import com.jalrovia.parking.sharing.accept.usecase.AcceptInviteUseCase;
import com.jalrovia.parking.sharing.accept.usecase.FetchInvitateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptInviteSharePlateViewModel_Factory implements Factory<AcceptInviteSharePlateViewModel> {
    private final Provider<FeatureManager> featureManagerProvider;
    /**
     * Holds the fetch use case under the name detailsUseCaseFetch. It is passed second, before the
     * accept use case, to match the constructor's parameter order.
     */
    private final Provider<FetchInvitateUseCase> detailsUseCaseFetchProvider;
    private final Provider<AcceptInviteUseCase> acceptInviteUseCaseProvider;

    public AcceptInviteSharePlateViewModel_Factory(Provider<FeatureManager> featureManagerProvider, Provider<FetchInvitateUseCase> detailsUseCaseFetchProvider, Provider<AcceptInviteUseCase> acceptInviteUseCaseProvider) {
        this.featureManagerProvider = featureManagerProvider;
        this.detailsUseCaseFetchProvider = detailsUseCaseFetchProvider;
        this.acceptInviteUseCaseProvider = acceptInviteUseCaseProvider;
    }

    /**
     * No caching: each call yields a new view model, with its dependencies fetched again from the
     * providers.
     */
    public AcceptInviteSharePlateViewModel get() {
        return newInstance(this.featureManagerProvider.get(), this.detailsUseCaseFetchProvider.get(), this.acceptInviteUseCaseProvider.get());
    }

    public static AcceptInviteSharePlateViewModel_Factory create(Provider<FeatureManager> featureManagerProvider, Provider<FetchInvitateUseCase> detailsUseCaseFetchProvider, Provider<AcceptInviteUseCase> acceptInviteUseCaseProvider) {
        return new AcceptInviteSharePlateViewModel_Factory(featureManagerProvider, detailsUseCaseFetchProvider, acceptInviteUseCaseProvider);
    }

    public static AcceptInviteSharePlateViewModel newInstance(FeatureManager featureManager, FetchInvitateUseCase detailsUseCaseFetch, AcceptInviteUseCase acceptInviteUseCase) {
        return new AcceptInviteSharePlateViewModel(featureManager, detailsUseCaseFetch, acceptInviteUseCase);
    }
}

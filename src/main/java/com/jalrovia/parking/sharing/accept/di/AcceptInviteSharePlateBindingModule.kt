/*
 * Sets up Dagger Android injection for the plate-sharing invite screen. A subcomponent generated
 * for AcceptInviteSharePlateFragment installs ProvideViewModel, which constructs the view models,
 * and InjectViewModel, which fetches the fragment's view model from ViewModelProviders through the
 * injected factory. InjectResultViewModel resolves the fragment's ResultViewModel against the
 * hosting activity instead.
 */
package com.jalrovia.parking.sharing.accept.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.brarelix.jalrovia.featuremanagement.FeatureManager
import com.jalrovia.parking.sharing.accept.ui.AcceptInviteSharePlateActivity
import com.jalrovia.parking.sharing.accept.ui.AcceptInviteSharePlateFragment
import com.jalrovia.parking.sharing.accept.usecase.AcceptInviteUseCase
import com.jalrovia.parking.sharing.accept.usecase.FetchInvitateUseCase
import com.jalrovia.parking.sharing.accept.viewmodel.AcceptInviteSharePlateViewModel
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

@Module
@Suppress("unused")
abstract class AcceptInviteSharePlateBindingModule {


    /**
     * Generates an injector subcomponent for the fragment; the listed modules supply its bindings,
     * and the fragment instance itself becomes injectable as the target parameter below.
     */
    @ContributesAndroidInjector(
        modules = [
            ProvideViewModel::class,
            InjectViewModel::class
        ]
    )
    abstract fun bindAcceptInviteSharePlateFragment(): AcceptInviteSharePlateFragment

    @Module
    class ProvideViewModel {

        @Provides
        fun provideAcceptInviteSharePlateResultViewModel(): ViewModel {
            return AcceptInviteSharePlateFragment.ResultViewModel()
        }

        @Provides
        fun provideAcceptInviteSharePlateViewModel(
            featureManager: FeatureManager,
            showDetailsUseCaseFetch: FetchInvitateUseCase,
            acceptInviteUseCase: AcceptInviteUseCase,
        ): ViewModel {
            // The arguments are passed by position, so their order must match the
            // AcceptInviteSharePlateViewModel constructor.
            return AcceptInviteSharePlateViewModel(featureManager, showDetailsUseCaseFetch, acceptInviteUseCase)
        }

    }

    @Module
    class InjectViewModel {

        /**
         * Going through ViewModelProviders ties the instance to the fragment, so it survives
         * configuration changes, and the factory is only used when no instance exists yet.
         */
        @Provides
        internal fun provideViewModel(
            factory: ViewModelProvider.Factory,
            target: AcceptInviteSharePlateFragment
        ): AcceptInviteSharePlateViewModel = ViewModelProviders
            .of(target, factory)
            .get(AcceptInviteSharePlateViewModel::class.java)

    }

    @Module
    class InjectResultViewModel {


        /**
         * Scoping to the activity rather than a fragment lets every fragment in that activity
         * obtain the same ResultViewModel instance.
         */
        @Provides
        fun provideAcceptInviteSharePlateResultViewModel(
            factory: ViewModelProvider.Factory,
            target: AcceptInviteSharePlateActivity
        ): AcceptInviteSharePlateFragment.ResultViewModel {
            return ViewModelProviders.of(target, factory)
                .get(AcceptInviteSharePlateFragment.ResultViewModel::class.java)
        }
    }
}

/*
 * Dagger wiring for the invite share plate screen. ProvideViewModel builds fresh view model
 * instances, exposed as the plain ViewModel type. The two Inject modules fetch instances from a
 * ViewModelStore through the injected factory, so a store that already holds one returns that
 * instance instead of a new one. The fragment's Android injector installs only
 * InjectSharePlateViewModel, so its graph gets the screen view model scoped to the fragment.
 */
package com.jalrovia.parking.sharing.invite.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.brarelix.jalrovia.featuremanagement.FeatureManager
import com.jalrovia.parking.sharing.invite.ui.InviteSharePlateActivity
import com.jalrovia.parking.sharing.invite.ui.InviteSharePlateFragment
import com.jalrovia.parking.sharing.invite.usecase.InviteSharePlateUseCase
import com.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

@Module
abstract class InviteSharePlateBindingModule {
    /**
     * Provides the view models used by the invite share plate screens.
     */
    @Module
    class ProvideViewModel {
        /**
         * Builds a new view model from the feature manager and use case, typed as ViewModel rather
         * than the concrete class.
         */
        @Provides
        fun provideInviteSharePlateViewModel(
            featureManager: FeatureManager,
            usecase: InviteSharePlateUseCase
        ): ViewModel = InviteSharePlateViewModel(featureManager, usecase)

        @Provides
        fun provideInviteSharePlateResultViewModel(): ViewModel = InviteSharePlateFragment.ResultViewModel()
    }

    /**
     * Inject a ViewModel based on the target fragment.
     */
    @Module
    class InjectSharePlateViewModel {
        /**
         * ViewModelProviders.of(target, factory).get returns the instance already held in the
         * fragment's store, or creates one through the factory, so the fragment gets the same
         * instance across configuration changes.
         */
        @Provides
        internal fun provideInviteSharePlateViewModel(
            factory: ViewModelProvider.Factory,
            target: InviteSharePlateFragment
        ): InviteSharePlateViewModel = ViewModelProviders.of(target, factory)
            .get(InviteSharePlateViewModel::class.java)
    }

    /**
     * Inject a ViewModel based on the target result activity.
     */
    @Module
    class InjectResultViewModel {
        /**
         * Keyed to the activity's ViewModelStore, so every caller that asks this activity's store
         * for this class gets the same instance.
         */
        @Provides
        fun provideInviteSharePlateResultViewModel(
            factory: ViewModelProvider.Factory,
            target: InviteSharePlateActivity
        ): InviteSharePlateFragment.ResultViewModel = ViewModelProviders.of(target, factory)
            .get(InviteSharePlateFragment.ResultViewModel::class.java)
    }

    /**
     * Inject the [InviteSharePlateFragment]
     */
    @ContributesAndroidInjector(
        modules = [InjectSharePlateViewModel::class]
    )
    /**
     * Dagger generates a subcomponent for the fragment that includes only
     * InjectSharePlateViewModel.
     */
    abstract fun bindInviteSharePlateFragment(): InviteSharePlateFragment
}

/*
 * Combines the injector interfaces of many activities with Hilt's activity-level interfaces into
 * one abstract type, which a concrete subtype completes as the activity component. It declares
 * nothing itself, so that subtype must implement every inherited method. Because
 * MainActivityComponent is among the interfaces, an object of such a subtype passes the cast in
 * BaseHiltMainActivity.inject().
 */
package com.brarelix.jalrovia.app;

import com.brarelix.jalrovia.account.ui.deleteaccount.DeleteAccountActivityComponent;
import com.brarelix.jalrovia.account.ui.profile.mobile.AddMobileActivityInjector;
import com.brarelix.jalrovia.account.ui.profile.name.AddNameActivityInjector;
import com.brarelix.jalrovia.app.loading.LoadingActivityComponent;
import com.brarelix.jalrovia.app.onboarding.OnboardingActivityComponent;
import com.brarelix.jalrovia.cards.ui.ChangeDefaultPayAppComponent;
import com.brarelix.jalrovia.cards.ui.GenerateGiftCardPinComponent;
import com.brarelix.jalrovia.cards.ui.GiftCardActivityComponent;
import com.brarelix.jalrovia.centerselection.ui.ChooseCenterActivityComponent;
import com.brarelix.jalrovia.design.result.ResultActivityInjector;
import com.brarelix.jalrovia.location.permission.ui.LocationPermissionActivityInjector;
import com.brarelix.jalrovia.onboarding.addplate.RegisterNumberPlateActivityComponent;
import com.brarelix.jalrovia.parking.payment.ui.AddPaymentMethodActivity_GeneratedInjector;
import com.brarelix.jalrovia.parking.sharing.accept.ui.AcceptInviteSharePlateActivity_GeneratedInjector;
import com.brarelix.jalrovia.parking.sharing.invite.ui.InviteSharePlateActivity_GeneratedInjector;
import com.brarelix.jalrovia.stores.ui.StoreActivityInjector;
import com.brarelix.jalrovia.stores.ui.StoreSearchActivityInjector;

/**
 * Java rejects an interface listed twice here. Removing one still compiles wherever an Object is
 * cast to it, but that cast then throws ClassCastException at run time.
 * DefaultViewModelFactories.getActivityFactory reads ActivityEntryPoint, and Hilt uses
 * FragmentComponentBuilderEntryPoint to build fragment components below this one.
 */
public abstract class AppInjectorComponent implements DeleteAccountActivityComponent,
        AddMobileActivityInjector, AddNameActivityInjector, MainActivityComponent, LoadingActivityComponent, OnboardingActivityComponent, ChangeDefaultPayAppComponent, GenerateGiftCardPinComponent, GiftCardActivityComponent, ChooseCenterActivityComponent,
        ResultActivityInjector,
        LocationPermissionActivityInjector, RegisterNumberPlateActivityComponent, AddPaymentMethodActivity_GeneratedInjector, AcceptInviteSharePlateActivity_GeneratedInjector, InviteSharePlateActivity_GeneratedInjector, StoreActivityInjector, StoreSearchActivityInjector,
        dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {}

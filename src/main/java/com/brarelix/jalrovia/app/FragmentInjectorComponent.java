/*
 * Gathers many injector and component interfaces from the account, cards, center selection,
 * design, location, login, maps, onboarding, parking, promos, rewards, scan, stores, today and
 * velronor packages into one abstract type, which is also Hilt's FragmentComponent. It declares no
 * methods of its own, so a concrete subtype must implement every method those interfaces declare.
 * It also implements DefaultViewModelFactories.FragmentEntryPoint, through which Hilt's fragment
 * view-model factory support reaches this component, and GeneratedComponent, the marker Hilt puts
 * on components it creates. In Hilt, FragmentComponent sits below ActivityComponent, and
 * AppInjectorComponent's FragmentComponentBuilderEntryPoint is the route Hilt takes to build it.
 */
package com.brarelix.jalrovia.app;

import dagger.hilt.android.components.FragmentComponent;

import app.content.ContentFragmentInjector;
import app.feature.FeatureFragmentInjector;
import app.rewards.PureRewardsFragmentInjector;
import app.rewards.RewardsActivityFragmentInjector;
import app.rewards.RewardsFragmentInjector;
import app.scan.di.CameraAccessFragmentInjector;
import app.scan.di.ScannerFragmentInjector;

import com.brarelix.jalrovia.account.ui.changepreferredcentre.ChangePrimaryCenterFragmentComponent;
import com.brarelix.jalrovia.account.ui.deleteaccount.DeleteAccountFragmentComponent;
import com.brarelix.jalrovia.account.ui.notification.NotificationPreferenceFragmentComponent;
import com.brarelix.jalrovia.account.ui.profile.ProfileFragmentComponent;
import com.brarelix.jalrovia.account.ui.profile.mobile.AddMobileFragmentInjector;
import com.brarelix.jalrovia.account.ui.profile.mobile.verificationcode.EnterVerificationCodeFragmentInjector;
import com.brarelix.jalrovia.account.ui.profile.name.AddNameFragmentInjector;
import com.brarelix.jalrovia.account.ui.AccountFragmentGeneratedInjector;
import com.brarelix.jalrovia.account.ui.MemberCardFragmentGeneratedInjector;
import com.brarelix.jalrovia.app.loading.LoadingFragmentComponent;
import com.brarelix.jalrovia.cards.activate.ActivateGiftCardFragmentComponent;
import com.brarelix.jalrovia.cards.home.GiftCardDetailsComponent;
import com.brarelix.jalrovia.cards.home.GiftCardsFragmentComponent;
import com.brarelix.jalrovia.cards.pin.GenerateGiftCardResultComponent;
import com.brarelix.jalrovia.cards.pin.GiftCardPinFragmentComponent;
import com.brarelix.jalrovia.cards.transactions.GiftCardTransactionsComponent;
import com.brarelix.jalrovia.cards.ui.GiftCardLoadingFragmentComponent;
import com.brarelix.jalrovia.cards.wallet.AddGiftCardToWalletFragmentComponent;
import com.brarelix.jalrovia.cards.wallet.ChangeDefaultPayAppFragmentComponent;
import com.brarelix.jalrovia.cards.wallet.WalletUnsupportedFragmentComponent;
import com.brarelix.jalrovia.centerselection.ui.AuStatesFragmentComponent;
import com.brarelix.jalrovia.centerselection.ui.CenterSelectionFragmentComponent;
import com.brarelix.jalrovia.centerselection.ui.CentersByStateFragmentComponent;
import com.brarelix.jalrovia.design.result.ResultFragmentInjector;
import com.brarelix.jalrovia.design.terms.TermsConditionsDialogInjector;
import com.brarelix.jalrovia.location.permission.ui.LocationEnablerFragmentInjector;
import com.brarelix.jalrovia.location.permission.ui.LocationPermissionFragmentInjector;
import com.brarelix.jalrovia.login.ui.EmailAppDialogFragmentComponent;
import com.brarelix.jalrovia.login.ui.EnterEmailCodeFragmentV2Component;
import com.brarelix.jalrovia.login.ui.EnterEmailCodeFragmentComponent;
import com.brarelix.jalrovia.login.ui.EnterEmailFragmentComponent;
import com.brarelix.jalrovia.maps.ui.MapsEntryFragmentComponent;
import com.brarelix.jalrovia.onboarding.adddetails.AddDetailsFragmentComponent;
import com.brarelix.jalrovia.onboarding.addplate.EnterPlateFragmentComponent;
import com.brarelix.jalrovia.onboarding.compose.GenericFlowComponent;
import com.brarelix.jalrovia.onboarding.marketing.MarketingOptInComponent;
import com.brarelix.jalrovia.onboarding.notifpermission.NotificationPermissionComponent;
import com.brarelix.jalrovia.onboarding.parkplus.ParkPlusProfileFragmentComponent;
import com.brarelix.jalrovia.onboarding.preferredcenter.ui.PrimaryCenterFragmentComponent;
import com.brarelix.jalrovia.onboarding.regionselection.RegionSelectionFragmentComponent;
import com.brarelix.jalrovia.onboarding.welcome.WelcomeFragmentComponent;
import com.brarelix.jalrovia.onboarding.whatsnew.WhatsNewFragmentComponent;
import com.brarelix.jalrovia.parking.home.ui.EmptyParkingHomeFragment_GeneratedInjector;
import com.brarelix.jalrovia.parking.home.ui.ParkingHomeFragment_GeneratedInjector;
import com.brarelix.jalrovia.parking.payment.ui.AddPaymentMethodFragment_GeneratedInjector;
import com.brarelix.jalrovia.parking.payment.ui.AddPaymentWebViewFragment_GeneratedInjector;
import com.brarelix.jalrovia.parking.payment.ui.ViewPaymentMethodFragment_GeneratedInjector;
import com.brarelix.jalrovia.parking.sharing.accept.ui.AcceptInviteSharePlateFragment_GeneratedInjector;
import com.brarelix.jalrovia.parking.sharing.invite.ui.InviteSharePlateFragment_GeneratedInjector;
import com.brarelix.jalrovia.parking.sharing.management.ui.ExplainSharePlateFragment_GeneratedInjector;
import com.brarelix.jalrovia.parking.sharing.management.ui.SharePlateManagementFragment_GeneratedInjector;
import com.brarelix.jalrovia.parking.statement.ui.ParkingStatementDateRangeFragment_GeneratedInjector;
import com.brarelix.jalrovia.promos.ui.compose.PromotionEntryFragmentInjector;
import com.brarelix.jalrovia.promos.ui.compose.RedeemablePromotionEntryFragmentInjector;
import com.brarelix.jalrovia.promos.ui.details.PersonalDetailsInjector;
import com.brarelix.jalrovia.promos.ui.editname.EditNameInjector;
import com.brarelix.jalrovia.promos.ui.instantdraw.drumroll.DrumRollInjector;
import com.brarelix.jalrovia.promos.ui.instantdraw.errorscreens.InstantDrawUnluckyInjector;
import com.brarelix.jalrovia.promos.ui.instantdraw.success.InstantDrawSuccessComponent;
import com.brarelix.jalrovia.promos.ui.loading.PromosLoadingComponent;
import com.brarelix.jalrovia.promos.ui.location.LocationRationaleComponent;
import com.brarelix.jalrovia.promos.ui.result.PromosResultComponent;
import com.brarelix.jalrovia.stores.ui.CategoriesFragmentInjector;
import com.brarelix.jalrovia.stores.ui.StoreFragmentInjector;
import com.brarelix.jalrovia.stores.ui.StoreUpcomingHoursFragmentInjector;
import com.brarelix.jalrovia.stores.ui.StoresFragmentInjector;
import com.brarelix.jalrovia.today.ui.TodayFragmentComponent;
import com.brarelix.jalrovia.velronor.ui.VelroNorFragmentComponent;
import com.brarelix.jalrovia.velronor.ui.VelroNorFragmentInjector;

/**
 * Listing an interface twice is a compile error in Java. Dropping one does not break the compile
 * of a cast from Object, such as the result of generatedComponent(), but that cast then throws
 * ClassCastException at run time, so any cast to an interface on this component needs it kept
 * here; BaseHiltMainActivity's cast to MainActivityComponent shows the pattern. If two listed
 * interfaces declare methods with the same signature and different return types, this class fails
 * to compile, while inject methods with distinct parameter types simply overload one another.
 */
public abstract class FragmentInjectorComponent implements AccountFragmentGeneratedInjector,
        MemberCardFragmentGeneratedInjector,
        ChangePrimaryCenterFragmentComponent, DeleteAccountFragmentComponent,
        NotificationPreferenceFragmentComponent, ProfileFragmentComponent, AddMobileFragmentInjector, EnterVerificationCodeFragmentInjector, AddNameFragmentInjector, LoadingFragmentComponent,
        CameraAccessFragmentInjector,
        ScannerFragmentInjector,
        ActivateGiftCardFragmentComponent, GiftCardDetailsComponent, GiftCardsFragmentComponent, GiftCardPinFragmentComponent, GenerateGiftCardResultComponent, GiftCardTransactionsComponent, GiftCardLoadingFragmentComponent,
        AddGiftCardToWalletFragmentComponent, ChangeDefaultPayAppFragmentComponent, WalletUnsupportedFragmentComponent,
        AuStatesFragmentComponent, CenterSelectionFragmentComponent, CentersByStateFragmentComponent,
        ResultFragmentInjector,
        TermsConditionsDialogInjector,
        FeatureFragmentInjector,
        LocationEnablerFragmentInjector, LocationPermissionFragmentInjector, EmailAppDialogFragmentComponent, EnterEmailCodeFragmentV2Component, EnterEmailCodeFragmentComponent, EnterEmailFragmentComponent,
        ContentFragmentInjector,
        MapsEntryFragmentComponent,
        AddDetailsFragmentComponent,
        EnterPlateFragmentComponent,
        GenericFlowComponent, MarketingOptInComponent, NotificationPermissionComponent, ParkPlusProfileFragmentComponent, PrimaryCenterFragmentComponent, RegionSelectionFragmentComponent, WelcomeFragmentComponent, WhatsNewFragmentComponent,
        EmptyParkingHomeFragment_GeneratedInjector, ParkingHomeFragment_GeneratedInjector, AddPaymentMethodFragment_GeneratedInjector, AddPaymentWebViewFragment_GeneratedInjector, ViewPaymentMethodFragment_GeneratedInjector, AcceptInviteSharePlateFragment_GeneratedInjector, InviteSharePlateFragment_GeneratedInjector, ExplainSharePlateFragment_GeneratedInjector, SharePlateManagementFragment_GeneratedInjector, ParkingStatementDateRangeFragment_GeneratedInjector,
        PromotionEntryFragmentInjector, RedeemablePromotionEntryFragmentInjector, PersonalDetailsInjector, EditNameInjector, DrumRollInjector, InstantDrawUnluckyInjector, InstantDrawSuccessComponent, PromosLoadingComponent,
        LocationRationaleComponent, PromosResultComponent,
        PureRewardsFragmentInjector, RewardsActivityFragmentInjector, RewardsFragmentInjector,
        CategoriesFragmentInjector, StoreFragmentInjector, StoreUpcomingHoursFragmentInjector, StoresFragmentInjector,
        TodayFragmentComponent,
        VelroNorFragmentInjector, VelroNorFragmentComponent,
        FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {}

/*
 * Assembles the app's object graph and hands it to Hilt's runtime. Builder takes the
 * application-context module and returns one SingletonC, whose synchronized accessors create each
 * shared object on first request and then keep it. From SingletonC the runtime gets
 * retained-activity and service builders; each retained component gives activity builders, each
 * activity component gives fragment, view and view-model builders, and every nested component
 * keeps references to its parents and draws shared objects from SingletonC. Screens are filled by
 * the inject methods of the interfaces their Hilt bases cast to. View models come from
 * ViewModelC's provider map, and only for classes also listed in viewModelKeys().
 */
package com.brarelix.jalrovia.app;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.time.Clock;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import analytics.sinks.CompositeAnalyticsSink;
import analytics.sinks.TimberAnalyticsSink;
import app.di3.AppProviders;
import app.di3.RemoteConfigProvider;
import app.environment.EnvironmentPreferences;
import app.environment.ProductionEnvironmentProvider;
import app.environment.RegionSelectionManager;
import app.lifecycle2.AppEventPublisher;
import app.lifecycle2.AppRxPublisher;
import app.tracking.AnalyticsClient;
import app.tracking.AnalyticsTracker;
import com.brarelix.jalrovia.cards.pin.GenerateGiftCardResultComponent;
// Rewards
import com.brarelix.jalrovia.rewards.ui.fragment.PureRewardsFragment;
import app.rewards.PureRewardsFragmentInjector;
import com.brarelix.jalrovia.rewards.ui.fragment.RewardsActivityFragment;
import app.rewards.RewardsActivityFragmentInjector;
import com.brarelix.jalrovia.rewards.ui.usecase.RewardsActivityUseCase;
import com.brarelix.jalrovia.rewards.ui.usecase.RewardsSummaryUseCase;
import com.brarelix.jalrovia.rewards.ui.viewmodel.RewardsActivityViewModelV2;
import com.brarelix.jalrovia.rewards.ui.viewmodel.RewardsViewModel;
// Gift-card PIN and onboarding
import com.brarelix.jalrovia.cards.home.GiftCardsFragment;
import com.brarelix.jalrovia.cards.home.GiftCardsFragmentComponent;
import com.brarelix.jalrovia.cards.home.GiftCardsFragmentMembersInjector;
import com.brarelix.jalrovia.cards.home.GiftCardDetailsFragment;
import com.brarelix.jalrovia.cards.home.GiftCardDetailsComponent;
import com.brarelix.jalrovia.cards.home.GiftCardDetailsMembersInjector;
import com.brarelix.jalrovia.cards.transactions.GiftCardTransactionsFragment;
import com.brarelix.jalrovia.cards.transactions.GiftCardTransactionsComponent;
import com.brarelix.jalrovia.cards.transactions.GiftCardTransactionsMembersInjector;
import com.brarelix.jalrovia.cards.pin.GenerateGiftCardPinFragment;
import com.brarelix.jalrovia.cards.pin.GiftCardPinFragmentComponent;
import com.brarelix.jalrovia.cards.ui.GenerateGiftCardPinActivity;
import com.brarelix.jalrovia.cards.ui.GenerateGiftCardPinComponent;
import com.brarelix.jalrovia.cards.ui.GenerateGiftCardPinMembersInjector;
import com.brarelix.jalrovia.cards.ui.GiftCardActivityComponent;
import com.brarelix.jalrovia.cards.ui.GiftCardLoadingFragmentComponent;
import com.brarelix.jalrovia.cards.ui.GiftCardsOnboardingActivity;
import com.brarelix.jalrovia.cards.ui.GiftCardsOnboardingMembersInjector;
import com.brarelix.jalrovia.cards.ui.LoadingFragment;
import app.wallet.WalletViewModel;
import app.wallet.push.CachedNfcAvailabilityChecker;
import com.brarelix.jalrovia.cards.pin.GenerateGiftCardResultFragment;
import com.brarelix.jalrovia.cards.ui.ChangeDefaultPayAppActivity;
import com.brarelix.jalrovia.cards.ui.ChangeDefaultPayAppComponent;
import com.brarelix.jalrovia.cards.wallet.ChangeDefaultPayAppFragment;
import com.brarelix.jalrovia.cards.wallet.ChangeDefaultPayAppFragmentComponent;
import com.brarelix.jalrovia.cards.wallet.ChangeDefaultPayAppFragmentInjector;
import com.brarelix.jalrovia.common.remoteconfig.RemoteConfigSource;
import com.brarelix.jalrovia.promos.ui.instantdraw.errorscreens.InstantDrawUnluckyFragment;
import com.brarelix.jalrovia.promos.ui.instantdraw.errorscreens.InstantDrawUnluckyInjector;
import com.brarelix.jalrovia.design.arch.AnalyticsInjector;
import com.brarelix.jalrovia.design.arch.ArchFieldInjector;
import com.brarelix.jalrovia.design.arch.BaseActivity;
import com.brarelix.jalrovia.design.result.ResultActivity;
import com.brarelix.jalrovia.design.result.ResultActivityInjector;
import com.brarelix.jalrovia.design.result.ResultFragment;
import com.brarelix.jalrovia.design.result.ResultFragmentInjector;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;
// Centre selection
import analytics.DefaultAnalyticsWorkflowManager;
import analytics.WorkflowTracker;
import app.ui.CenterSelectionInteractions;
import app.ui.CenterSelectionRequests;
import com.brarelix.jalrovia.centerselection.ui.AuStatesFragment;
import com.brarelix.jalrovia.centerselection.ui.AuStatesFragmentComponent;
import com.brarelix.jalrovia.centerselection.ui.CenterSelectionFragment;
import com.brarelix.jalrovia.centerselection.ui.CenterSelectionFragmentComponent;
import com.brarelix.jalrovia.centerselection.ui.CenterSelectionFragmentInjector;
import com.brarelix.jalrovia.centerselection.ui.CentersByStateFragment;
import com.brarelix.jalrovia.centerselection.ui.CentersByStateFragmentComponent;
import com.brarelix.jalrovia.centerselection.ui.ChooseCenterActivity;
import com.brarelix.jalrovia.centerselection.ui.ChooseCenterActivityComponent;
import com.brarelix.jalrovia.centerselection.ui.ChooseCenterActivityInjector;
import com.brarelix.jalrovia.app.di.ProximityClientSingletonModule;
import proximity.beacon.BeaconScanner;
import random.RandomProvider;
import random.SeededRandomSource;
import shake.ShakeDetector;
// Auth, network, remote features
import app.auth.Auth0AuthManager;
import app.auth.AuthHeaderInterceptor;
import app.auth.AuthManager;
import app.auth.CredentialsManager;
import app.auth.RegionAuthManager;
import app.auth.TokenAuthenticator;
import app.featureconfig.FeatureManager;
import app.featureflags.store.RemoteFeatureManager;
import app.module.RemoteFeatureModule;
import app.info.AppInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import data.apollo.ApolloService;
import data.apollo.ApolloThreading;
import okhttp3.OkHttpClient;
// InitializeUseCase's singletons
import app.di2.NotificationModule;
import com.brarelix.jalrovia.parking.di.ParkingClientModule;
import com.brarelix.jalrovia.parking.manager.ParkingManager;
import push.registration.PushNotificationsTokenManager;
import retrofit2.Retrofit;
import app.location.FusedLocationProvider;
import app.location.LocationManager2;
// Onboarding screens
import com.brarelix.jalrovia.onboarding.adddetails.AddDetailsFragment;
import com.brarelix.jalrovia.onboarding.adddetails.AddDetailsFragmentComponent;
import com.brarelix.jalrovia.onboarding.marketing.MarketingOptInComponent;
import com.brarelix.jalrovia.onboarding.marketing.MarketingOptInFragment;
import com.brarelix.jalrovia.onboarding.notifpermission.NotificationPermissionComponent;
import com.brarelix.jalrovia.onboarding.notifpermission.NotificationPermissionFragment;
import com.brarelix.jalrovia.onboarding.notifpermission.NotificationPermissionFragmentInjector;
import com.brarelix.jalrovia.onboarding.parkplus.ParkPlusProfileFragment;
import com.brarelix.jalrovia.onboarding.parkplus.ParkPlusProfileFragmentComponent;
import com.brarelix.jalrovia.onboarding.regionselection.RegionSelectionFragment;
import com.brarelix.jalrovia.onboarding.regionselection.RegionSelectionFragmentComponent;
import com.brarelix.jalrovia.onboarding.regionselection.RegionSelectionInjector;
import com.brarelix.jalrovia.onboarding.whatsnew.WhatsNewFragmentComponent;
import com.brarelix.jalrovia.onboarding.whatsnew.WhatsNewOnboardingFragment;
import com.brarelix.jalrovia.login.ui.EmailAppDialogFragment;
import com.brarelix.jalrovia.login.ui.EmailAppDialogFragmentComponent;
import com.brarelix.jalrovia.login.ui.EmailAppDialogFragmentMembersInjector;
import com.brarelix.jalrovia.login.ui.EnterEmailCodeFragment;
import com.brarelix.jalrovia.login.ui.EnterEmailCodeFragmentComponent;
import com.brarelix.jalrovia.login.ui.EnterEmailCodeFragmentV2;
import com.brarelix.jalrovia.login.ui.EnterEmailCodeFragmentV2Component;
import com.brarelix.jalrovia.login.ui.EnterEmailCodeFragmentV2MembersInjector;
// Parking activities and screens
import com.brarelix.jalrovia.parking.payment.ui.AddPaymentMethodActivity;
import com.brarelix.jalrovia.parking.payment.ui.AddPaymentMethodActivity_GeneratedInjector;
import com.brarelix.jalrovia.parking.payment.ui.AddPaymentMethodActivity_MembersInjector;
import com.brarelix.jalrovia.parking.sharing.accept.ui.AcceptInviteSharePlateActivity;
import com.brarelix.jalrovia.parking.sharing.accept.ui.AcceptInviteSharePlateActivity_GeneratedInjector;
import com.brarelix.jalrovia.parking.sharing.invite.ui.InviteSharePlateActivity;
import com.brarelix.jalrovia.parking.sharing.invite.ui.InviteSharePlateActivity_GeneratedInjector;
import com.brarelix.jalrovia.parking.repo.share.SharePlateRepository;
import com.brarelix.jalrovia.parking.sharing.accept.ui.AcceptInviteSharePlateFragment;
import com.brarelix.jalrovia.parking.sharing.accept.ui.AcceptInviteSharePlateFragment_GeneratedInjector;
import com.brarelix.jalrovia.parking.sharing.accept.usecase.AcceptInviteUseCase;
import com.brarelix.jalrovia.parking.sharing.accept.usecase.FetchInvitateUseCase;
import com.brarelix.jalrovia.parking.sharing.accept.viewmodel.AcceptInviteSharePlateViewModel;
import com.brarelix.jalrovia.parking.sharing.invite.ui.InviteSharePlateFragment;
import com.brarelix.jalrovia.parking.sharing.invite.ui.InviteSharePlateFragment_GeneratedInjector;
import com.brarelix.jalrovia.parking.sharing.invite.usecase.InviteSharePlateUseCase;
import com.brarelix.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel;
import com.brarelix.jalrovia.parking.viewmodel.ParkingInteractions;
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
// Onboarding welcome/add-plate, account
import com.brarelix.jalrovia.onboarding.welcome.WelcomeFragment;
import com.brarelix.jalrovia.onboarding.welcome.WelcomeFragmentComponent;
import com.brarelix.jalrovia.onboarding.welcome.WelcomeFragmentInjector;
import com.brarelix.jalrovia.onboarding.welcome.WelcomeSignInViewModel;
import app.auth2.SessionStateUseCase;
import com.brarelix.jalrovia.onboarding.addplate.EnterPlateFragment;
import com.brarelix.jalrovia.onboarding.addplate.EnterPlateFragmentComponent;
import com.brarelix.jalrovia.onboarding.addplate.EnterPlateFragmentMembersInjector;
import com.brarelix.jalrovia.app.onboarding.OnboardingViewModel;
import com.brarelix.jalrovia.account.ui.AccountFragment;
import com.brarelix.jalrovia.account.ui.AccountFragmentGeneratedInjector;
import com.brarelix.jalrovia.account.ui.AccountFragmentMembersInjector;
import com.brarelix.jalrovia.account.ui.MemberCardFragment;
import com.brarelix.jalrovia.account.ui.MemberCardFragmentGeneratedInjector;
import com.brarelix.jalrovia.account.ui.MemberCardFragmentMembersInjector;
import com.brarelix.jalrovia.account.ui.deleteaccount.DeleteAccountActivity;
import com.brarelix.jalrovia.account.ui.deleteaccount.DeleteAccountActivityComponent;

/**
 * The app's Dagger/Hilt component, written by hand (the annotation processors do not run in this
 * build). It follows Hilt's component tree: Singleton (this app) -> ActivityRetained -> Activity
 * -> Fragment -> View, ViewModel under ActivityRetained, Service under Singleton. Hilt's runtime
 * (the Hilt_* classes, ActivityComponentManager, HiltViewModelFactory) reaches each component
 * through the entry-point interfaces implemented below.
 *
 * <p>Singletons are created once, on first use, in {@link SingletonC}. Each nested component
 * implements the injector interfaces of the classes it injects; a class joins by adding its
 * interface and an inject method here.
 */
public final class DaggerAppComponent {

  /**
   * Never instantiated. The outer class only groups the builder and the nested component classes,
   * and builder() is the single way in.
   */
  private DaggerAppComponent() {
  }

  /**
   * Every call returns a new Builder, and each build() makes a separate SingletonC with its own
   * copy of every singleton. Objects meant to be shared across the app are only shared if the app
   * builds one graph and keeps it.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one input the graph needs. applicationContextModule() must run before build(),
   * because the module is the source of every Context and Application that the singleton accessors
   * pass on.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException for a null module, so the mistake shows up at this
     * call rather than later inside whichever singleton first asks for a context.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public JalroviaAppComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule when
      // the setter was skipped. Nothing else is built at this point: SingletonC only stores the
      // module, so the cost of the graph is paid on the first accessor call.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // A second build() on the same Builder returns a second, unrelated SingletonC over the same
      // module.
      return new SingletonC(applicationContextModule);
    }
  }

  /** The application-wide component: one instance of each singleton. */
  static final class SingletonC extends ApplicationInjectorBase
      // The app bar of the markdown dialogs
      implements markdown.BaseMarkdownFragment.AppBarEntryPoint {
    /**
     * The only source for context() and application(); it stays for the life of the component.
     */
    private final ApplicationContextModule applicationContextModule;

    // Modules whose provide methods this component calls.
    private final AppProviders appProviders = new AppProviders();
    /**
     * Only remoteConfigSource() uses this instance.
     */
    private final RemoteConfigProvider remoteConfigProvider = new RemoteConfigProvider();
    /**
     * Shared by beaconScanner() and proximityRepository(), which build the beacon manager,
     * scanner, bit-value parser and proximity repository from it.
     */
    private final ProximityClientSingletonModule proximityModule = new ProximityClientSingletonModule();

    /**
     * Each field below stays null until its accessor first runs. The field is read and written
     * only inside a synchronized accessor of this object, so the monitor on this SingletonC both
     * guards the null check and makes the new value visible to other threads that later take the
     * same monitor.
     */
    private SharedPreferences sharedPreferences;
    private Clock clock;
    private AppEventPublisher appEventPublisher;
    private AppRxPublisher appRxPublisher;
    private RegionSelectionManager regionSelectionManager;
    private EnvironmentPreferences environmentPreferences;
    private AppDependencyProvider appDependencyProvider;
    private AppLifecycleObserver appLifecycleObserver;
    private RandomProvider randomProvider;
    private ShakeDetector shakeDetector;
    private AnalyticsClient analyticsClient;
    private RemoteConfigSource remoteConfigSource;
    private BeaconScanner beaconScanner;

    /**
     * Stores the module and nothing else; no singleton exists until one of the accessors is
     * called.
     */
    SingletonC(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
    }

    /**
     * Not cached: the factory is asked on each call, so accessors such as authManager() that call
     * context() several times go through it each time, and all get the module's context.
     */
    Context context() {
      return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    /**
     * Uncached like context(). analyticsClient() and analyticsSink() pass this Application rather
     * than the plain Context.
     */
    Application application() {
      return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    /**
     * All synchronized accessors here lock the same SingletonC monitor. Java monitors are
     * reentrant, so an accessor that calls another one, such as environmentPreferences() calling
     * sharedPreferences(), takes the lock again without blocking. Meanwhile any other thread that
     * wants any singleton waits until the outermost call returns, including slow first builds such
     * as the network stack.
     */
    synchronized SharedPreferences sharedPreferences() {
      if (sharedPreferences == null) {
        // Built once from the module's context by AppProviders. regionSelectionManager(), the
        // environment, the centre chain, remote features, gift-card queries and several view
        // models all read this one preferences instance.
        sharedPreferences = appProviders.getAppPrefs(context());
      }
      return sharedPreferences;
    }

    /**
     * One Clock for the whole graph. remoteFeatureManager(), the three 60-minute ExpiringCache
     * objects, eltaVexTracker() and impressionReporter() all take it, so they measure time from
     * the same source.
     */
    synchronized Clock clock() {
      if (clock == null) {
        clock = appProviders.getClock();
      }
      return clock;
    }

    /** AppModule.provideAppState. */
    synchronized AppEventPublisher appEventPublisher() {
      // The same publisher goes to the app, authManager(), centerPresenceManager(), MainActivity
      // and the loading, Today, maps, parking home and categories fragments. Sharing one instance
      // is what lets an event posted by one of them reach observers in the others.
      if (appEventPublisher == null) {
        appEventPublisher = new AppEventLiveDataPublisher();
      }
      return appEventPublisher;
    }

    /** AppModule.provideAppLifecycle: one subject shared by every publisher and subscriber. */
    synchronized AppRxPublisher appRxPublisher() {
      // BaseActivity receives this instance through injectBaseActivity, so every activity injected
      // by ActivityC subscribes to the same publisher that appLifecycleObserver() writes into.
      if (appRxPublisher == null) {
        appRxPublisher = new AppEventRxPublisher();
      }
      return appRxPublisher;
    }

    /**
     * Built over sharedPreferences(), so the first call also creates the preferences. The auth
     * client ids, website URLs, centre chain, terms and many screens read regional state from this
     * single manager.
     */
    synchronized RegionSelectionManager regionSelectionManager() {
      if (regionSelectionManager == null) {
        regionSelectionManager = new RegionSelectionManager(sharedPreferences());
      }
      return regionSelectionManager;
    }

    /** app.environment.NetworkModule.createEnvironmentPreferences. */
    synchronized EnvironmentPreferences environmentPreferences() {
      // Order on first call: sharedPreferences() builds the preferences, then
      // regionSelectionManager() reuses them from the cache. The provider and the region manager
      // therefore hold the same preferences instance.
      if (environmentPreferences == null) {
        environmentPreferences = new ProductionEnvironmentProvider(sharedPreferences(), regionSelectionManager());
      }
      return environmentPreferences;
    }

    synchronized AppDependencyProvider appDependencyProvider() {
      // No arguments; inject(JalroviaApp) hands this instance to the application.
      if (appDependencyProvider == null) {
        appDependencyProvider = new AppDependencyProviderImpl();
      }
      return appDependencyProvider;
    }

    synchronized AppLifecycleObserver appLifecycleObserver() {
      // Takes appRxPublisher(); because that accessor caches, the observer publishes into the same
      // instance the app and the activities subscribe to.
      if (appLifecycleObserver == null) {
        appLifecycleObserver = new AppLifecycleObserver(appRxPublisher());
      }
      return appLifecycleObserver;
    }

    /** AppModule.provideFeatureFlags. */
    synchronized RandomProvider randomProvider() {
      // Created without arguments. The app and TodayTilesPresenter inside tileManager() both
      // receive this one instance.
      if (randomProvider == null) {
        randomProvider = new SeededRandomSource();
      }
      return randomProvider;
    }

    /**
     * No arguments; in this graph only inject(JalroviaApp) hands it out.
     */
    synchronized ShakeDetector shakeDetector() {
      if (shakeDetector == null) {
        shakeDetector = new ShakeDetector();
      }
      return shakeDetector;
    }

    /**
     * The first call also creates analyticsSink(), and through it brazeInAppMessageHandler(),
     * while still holding the lock. The other four sinks in the composite are constructed here and
     * nowhere else in the graph, so there is exactly one of each. Every screen, workflowTracker(),
     * eltaVexTracker(), impressionReporter() and the session service then log through this single
     * tracker.
     */
    synchronized AnalyticsClient analyticsClient() {
      if (analyticsClient == null) {
        // Firebase, Segment and the error reporter's log are sinks too
        analyticsClient = new AnalyticsTracker(new CompositeAnalyticsSink(new TimberAnalyticsSink(), analyticsSink(),
            new analytics.sinks.FirebaseAnalyticsSink(new analytics.sinks.FirebaseAnalyticsLogger(
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(application()))),
            new analytics.sinks.SegmentAnalyticsTracker(application()), new analytics.sinks.LoggerAnalyticsTracker()));
      }
      return analyticsClient;
    }

    /**
     * createRemoteConfig builds the raw config from context() and createRemoteConfigSource wraps
     * it at once. Only the wrapper is kept, so no other accessor can reach the raw object.
     */
    synchronized RemoteConfigSource remoteConfigSource() {
      if (remoteConfigSource == null) {
        remoteConfigSource = remoteConfigProvider.createRemoteConfigSource(
            remoteConfigProvider.createRemoteConfig(context()));
      }
      return remoteConfigSource;
    }

    /**
     * The beacon manager is built inline and passed straight into the scanner, so the scanner
     * holds the graph's only reference to it. proximityRepository() reuses this scanner instead of
     * making a second one.
     */
    synchronized BeaconScanner beaconScanner() {
      if (beaconScanner == null) {
        beaconScanner = proximityModule.provideBeaconScanner(context(), proximityModule.provideBeaconManager(context()));
      }
      return beaconScanner;
    }

    // Auth, network (OkHttp, Apollo), remote features
    private final app.environment.NetworkModule networkModule = new app.environment.NetworkModule();
    /**
     * The GraphQL module. It is separate from networkModule above, which builds the OkHttp
     * clients, Retrofit, Moshi and the URL sets.
     */
    private final app.di.NetworkModule apolloModule = new app.di.NetworkModule();
    private final RemoteFeatureModule remoteFeatureModule = new RemoteFeatureModule();
    private CredentialsManager credentialsManager;
    private AuthManager authManager;
    private OkHttpClient okHttpClient;
    private OkHttpClient authenticatedOkHttpClient;
    private ApolloService apolloService;
    private ApolloThreading apolloThreading;
    private RemoteFeatureManager remoteFeatureManager;
    private FeatureManager featureManager;

    /** The signed-in user's tokens, in the encrypted "credentials_v2" preferences. */
    synchronized CredentialsManager credentialsManager() {
      // The same instance goes into authManager(). Nothing else in the graph constructs a
      // CredentialsManager, so the stored tokens have a single owner in memory.
      if (credentialsManager == null) {
        credentialsManager = new CredentialsManager(appProviders.getCredentialsPrefs(context()));
      }
      return credentialsManager;
    }

    synchronized AuthManager authManager() {
      if (authManager == null) {
        // The auth domain and the NZ and AU client ids are read from string resources once, when
        // the manager is first built. The cached manager keeps those values. The loopback
        // overrides are computed from the same domain string.
        RegionAuthManager auth0Config = new RegionAuthManager(regionSelectionManager(),
            context().getString(R.string.auth0_domain),
            context().getString(R.string.auth0_client_id_nz),
            context().getString(R.string.auth0_client_id_au),
            authnetwork.LoopbackSignIn.overridesFor(context().getString(R.string.auth0_domain)));
        // regionSelectionManager() is passed both inside auth0Config and directly; both are the
        // same cached instance. appInfo() is not cached, so this call queries the package manager
        // again.
        authManager = new Auth0AuthManager(auth0Config, regionSelectionManager(), credentialsManager(),
            appEventPublisher(), appInfo());
      }
      return authManager;
    }

    /** The application id and version from the installed package (AppModule.provideAppInfo's fields). */
    AppInfo appInfo() {
      // Not cached and not synchronized. Each call asks the PackageManager again and builds a new
      // AppInfo. authManager() and pushNotificationsTokenManager() call it once each, on their
      // first build.
      try {
        // Flags 0 requests only the basic PackageInfo. The name looked up is this app's own
        // package, so the lookup targets an installed package.
        PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        // String.valueOf turns a null versionName into the text "null" instead of throwing.
        // getLongVersionCode is narrowed to int, which keeps the low 32 bits: a long code of 1042
        // with no major part comes through as 1042.
        return new AppInfo(info.packageName, String.valueOf(info.versionName), (int) info.getLongVersionCode());
      } catch (PackageManager.NameNotFoundException e) {
        // The checked exception is rethrown unchecked, so the synchronized callers need no try
        // block. If it is thrown, the caller's field is never assigned and stays null, and the
        // next call builds again.
        throw new IllegalStateException(e);
      }
    }

    /** The client of the anonymous calls. */
    synchronized OkHttpClient okHttpClient() {
      // For anonymous calls: it has no auth header interceptor and no authenticator. The two
      // anonymous GraphQL clients in apolloService() and adServerService() send through this
      // client.
      if (okHttpClient == null) {
        okHttpClient = networkModule.configureClient(networkModule.createOkHttpBuilder(),
            networkModule.createConnectivityInterceptor(context()), networkModule.createLoggingInterceptor());
      }
      return okHttpClient;
    }

    /** The client of the signed-in calls: bearer token on each request, renewed on a 401. */
    synchronized OkHttpClient authenticatedOkHttpClient() {
      // Built from a second createOkHttpBuilder() call, with its own connectivity interceptor. The
      // header interceptor and the authenticator wrap the same authManager() instance, so the
      // token they attach and the token they renew come from one manager. The first call builds
      // authManager() and credentialsManager() as well. This client logs with the network logging
      // interceptor, while okHttpClient() uses the plain logging interceptor.
      if (authenticatedOkHttpClient == null) {
        authenticatedOkHttpClient = networkModule.configureAuthenticatedClient(
            networkModule.createOkHttpBuilder(),
            networkModule.createConnectivityInterceptor(context()),
            new AuthHeaderInterceptor(authManager()),
            new TokenAuthenticator(authManager()),
            networkModule.createNetworkLoggingInterceptor());
      }
      return authenticatedOkHttpClient;
    }

    /** Anonymous v1 and v2 over the plain client, authenticated v2 over the signed-in one. */
    synchronized ApolloService apolloService() {
      // The first call builds both OkHttp clients, and with them authManager(). The primary and
      // secondary GraphQL clients share okHttpClient(), but each gets its own short-lived cache.
      // createEndpointsV2 is called twice, once for the secondary client and once for the tertiary
      // one. environmentPreferences() is the same cached instance in all three.
      if (apolloService == null) {
        apolloService = apolloModule.createApolloService(
            apolloModule.createPrimaryApolloClient(okHttpClient(), apolloModule.createShortLivedCache(),
                environmentPreferences(), apolloModule.createEndpointsV1(context())),
            apolloModule.createSecondaryApolloClient(okHttpClient(), apolloModule.createShortLivedCache(),
                environmentPreferences(), apolloModule.createEndpointsV2(context())),
            apolloModule.createTertiaryApolloClient(authenticatedOkHttpClient(), apolloModule.createLongLivedCache(),
                environmentPreferences(), apolloModule.createEndpointsV2(context())));
      }
      return apolloService;
    }

    synchronized ApolloThreading apolloThreading() {
      // Built without arguments. The GraphQL repositories in this graph share this one instance.
      // The exception is deepLinkHandler(), which makes its own ApolloThreading with io schedulers
      // on both sides.
      if (apolloThreading == null) {
        apolloThreading = apolloModule.createApolloRequester();
      }
      return apolloThreading;
    }

    /** One switch store for the app, so a load serves every reader. */
    synchronized RemoteFeatureManager remoteFeatureManager() {
      // The repository given to the manager is built inline and kept nowhere else, so the manager
      // is its only holder. The first call creates apolloService(), and through it the OkHttp
      // clients and authManager().
      if (remoteFeatureManager == null) {
        remoteFeatureManager = remoteFeatureModule.provideRemoteFeatureManager(
            remoteFeatureModule.provideRemoteFeatureRepository(apolloService(), apolloThreading()),
            clock(), context(), sharedPreferences());
      }
      return remoteFeatureManager;
    }

    synchronized FeatureManager featureManager() {
      // Wraps remoteFeatureManager(), so the checker and the manager read one switch store.
      // Calling this first also builds the manager, which is why inject(JalroviaApp) gets one
      // manager instance twice.
      if (featureManager == null) {
        featureManager = remoteFeatureModule.provideRemoteFeatureChecker(remoteFeatureManager());
      }
      return featureManager;
    }

    // InitializeUseCase's singletons (REST over the authenticated client, parking, push)
    private final ParkingClientModule parkingClientModule = new ParkingClientModule();
    /**
     * Backs pushNotificationsTokenManager() and notificationRepository(). Each of those builds its
     * own push service from retrofit().
     */
    private final NotificationModule notificationModule = new NotificationModule();
    private Retrofit retrofit;
    private ParkingManager parkingManager;
    private PushNotificationsTokenManager pushNotificationsTokenManager;

    /**
     * The app's REST client (identity, parking, push) at brarelix_endpoint_*; also the parking
     * module's @ParkingRetrofit. The services take full URLs where they need the regional ones.
     */
    synchronized Retrofit retrofit() {
      // Built over authenticatedOkHttpClient(), so the REST services made from it (identity,
      // parking, push, plate sharing) carry the user's token. Moshi is created only during this
      // one-time build.
      if (retrofit == null) {
        retrofit = networkModule.createRetrofit(
            networkModule.createRetrofitBuilder(authenticatedOkHttpClient(), networkModule.createMoshi()),
            environmentPreferences(), networkModule.createProdEnvironmentUrls(context()));
      }
      return retrofit;
    }

    /** One parking manager, so every screen shares its profile cache. */
    synchronized ParkingManager parkingManager() {
      if (parkingManager == null) {
        // The user service is made from retrofit() here and kept only inside the manager.
        // createProdEnvironmentUrls is asked twice with the same context, so the two URL arguments
        // are built from identical input.
        parkingManager = parkingClientModule.provideParkingManager(
            parkingClientModule.provideUserService(retrofit()),
            apolloService(), apolloThreading(), clock(), environmentPreferences(),
            networkModule.createProdEnvironmentUrls(context()),
            networkModule.createProdEnvironmentUrls(context()),
            featureManager());
      }
      return parkingManager;
    }

    private LocationManager2 locationManager2;

    /** One fused location client for the app; clear() drops it between uses. */
    synchronized LocationManager2 locationManager2() {
      // Created without arguments. The presence manager, finder, selector and several location use
      // cases receive this same object.
      if (locationManager2 == null) {
        locationManager2 = new FusedLocationProvider();
      }
      return locationManager2;
    }

    synchronized PushNotificationsTokenManager pushNotificationsTokenManager() {
      // Combines authManager(), a push service made from retrofit(), a fresh appInfo() and the
      // messaging instance from the module. ServiceC gives this same manager to the messaging
      // service, and the loading and logout use cases get it too.
      if (pushNotificationsTokenManager == null) {
        pushNotificationsTokenManager = notificationModule.provideDeviceRegistrar(authManager(),
            notificationModule.providePushNotificationService(retrofit()), appInfo(),
            notificationModule.provideFirebaseMessaging());
      }
      return pushNotificationsTokenManager;
    }

    // Centre selection
    private CenterSelectionInteractions centerSelectionInteractions;

    synchronized CenterSelectionInteractions centerSelectionInteractions() {
      // MainActivity, ChooseCenterActivity, TodayFragment, ParkingHomeFragment and
      // CategoriesFragment all share this instance. A centre-selection request raised by one of
      // them reaches a listener in another this way.
      if (centerSelectionInteractions == null) {
        centerSelectionInteractions = new CenterSelectionRequests();
      }
      return centerSelectionInteractions;
    }

    // The use cases' threads and the parking requests the main screen answers
    private SchedulerProvider schedulerProvider;
    private ParkingInteractions parkingInteractions;

    /** Use cases work on the io threads and answer on the main thread. */
    synchronized SchedulerProvider schedulerProvider() {
      // An anonymous class with no state that forwards to the RxJava scheduler factories.
      // Schedulers.io() and AndroidSchedulers.mainThread() already return shared schedulers, so
      // caching only keeps one provider object.
      if (schedulerProvider == null) {
        schedulerProvider = new SchedulerProvider() {
          @Override
          public io.reactivex.rxjava3.core.Scheduler getIoScheduler() {
            return Schedulers.io();
          }

          @Override
          public io.reactivex.rxjava3.core.Scheduler getMainScheduler() {
            return AndroidSchedulers.mainThread();
          }
        };
      }
      return schedulerProvider;
    }

    /** One instance: the parking screens ask, BaseMainActivity answers (add a plate, statements, parking home). */
    synchronized ParkingInteractions parkingInteractions() {
      if (parkingInteractions == null) {
        // Created without arguments. MainActivity, ParkingHomeFragment, EmptyParkingHomeFragment
        // and the parking tile in tileManager() receive this instance.
        parkingInteractions = new ParkingInteractions();
      }
      return parkingInteractions;
    }


    // Plate sharing (V1 REST over retrofit(), V2 GraphQL), switched by V2Rollout
    SharePlateRepository sharePlateRepository() {
      // Not cached. Each call builds a new V1 repository with its own share-plate service from
      // retrofit(), a new V2 repository and a new wrapper that chooses between them through
      // featureManager(). AcceptInviteSharePlateViewModel's provider calls it twice, so its two
      // use cases hold separate wrappers over the same cached clients.
      return parkingClientModule.provideSharePlateRepository(featureManager(),
          parkingClientModule.provideSharePlateRepositoryV1(parkingClientModule.provideSharePlateService(retrofit()),
              environmentPreferences(), networkModule.createProdEnvironmentUrls(context()),
              networkModule.createProdEnvironmentUrls(context())),
          parkingClientModule.provideSharePlateRepositoryV2(apolloService(), apolloThreading()));
    }

    /**
     * Fills the application. Several of these calls build large parts of the graph.
     * featureManager() needs remoteFeatureManager(), whose repository needs apolloService(), so
     * both OkHttp clients, authManager() and credentialsManager() exist by the end.
     * centerPresenceManager() adds the centre repository, the selection store and
     * locationManager2().
     */
    @Override
    public void inject(JalroviaApp app) {
      // The first call here creates the publisher. Later activities and fragments receive this
      // same cached object.
      JalroviaAppInjector.injectAppEventPublisher(app, appEventPublisher());
      JalroviaAppInjector.injectAppRxPublisher(app, appRxPublisher());
      JalroviaAppInjector.injectEnvironmentPreferences(app, environmentPreferences());
      JalroviaAppInjector.injectCrashReporter(app, appDependencyProvider());
      // Built over appRxPublisher(), which the line above already cached, so the observer and the
      // app share one publisher.
      JalroviaAppInjector.injectApplicationLifecycleObserver(app, appLifecycleObserver());
      JalroviaAppInjector.injectRegionSelectionManager(app, regionSelectionManager());
      JalroviaAppInjector.injectShakeDetector(app, shakeDetector());
      JalroviaAppInjector.injectRandomProvider(app, randomProvider());
      // analyticsClient() was possibly created earlier inside this method; either way the app gets
      // the cached instance.
      JalroviaAppInjector.injectAnalyticsClient(app, analyticsClient());
      JalroviaAppInjector.injectSearchBarController(app, remoteConfigSource());
      JalroviaAppInjector.injectBeaconScanner(app, beaconScanner());
      // Remote features
      JalroviaAppInjector.injectFeatureManager(app, featureManager());
      // featureManager() has already built this manager as its input, so the app receives one
      // store twice, once bare and once wrapped.
      JalroviaAppInjector.injectRemoteFeatureManager(app, remoteFeatureManager());
      // Centre presence
      JalroviaAppInjector.injectCenterPresenceManager(app, centerPresenceManager());
    }

    /**
     * An empty set supplies no value for Hilt's flag that turns off the newer fragment getContext
     * behaviour. AddNameBaseFragment reads that flag when it first creates its context wrapper.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    /**
     * A new builder per call. Each builder still needs its SavedStateHandleHolder before build()
     * succeeds.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(this);
    }

    /**
     * A new builder per service instance; the service itself must be set before build().
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(this);
    }

    // Analytics workflows shared by the sign-in and onboarding screens
    private WorkflowTracker workflowTracker;

    /**
     * Built over analyticsClient(). The sign-in, onboarding, centre-selection, promotion, scanner
     * and gift-card screens all share this one tracker.
     */
    synchronized WorkflowTracker workflowTracker() {
      if (workflowTracker == null) {
        workflowTracker = new DefaultAnalyticsWorkflowManager(analyticsClient());
      }
      return workflowTracker;
    }

    // Content repositories over ApolloService
    private app.data.remote.ApiQueries giftCardQueries;
    /**
     * Content clients, each created on first use over apolloService().
     */
    private com.brarelix.jalrovia.contentclient.promos.PromosRepository promosRepository;
    private com.brarelix.jalrovia.contentclient.priderel.PrideRelApi prideRelApi;
    private com.brarelix.jalrovia.contentclient.rewards.RewardsApi rewardsApi;
    private velronor.VelroNorRepository velroNorRepository;

    /** app.di.PreferenceRepositoryModule.createRepository: wallet references kept in the app prefs. */
    synchronized app.data.remote.ApiQueries giftCardQueries() {
      // Two classes here share the name GiftCardRepository. This one, from app.data.remote, is
      // kept under the ApiQueries type and becomes the input of giftCardRepository() below.
      if (giftCardQueries == null) {
        giftCardQueries = new app.data.remote.GiftCardRepository(apolloService(), apolloThreading(), sharedPreferences());
      }
      return giftCardQueries;
    }

    synchronized com.brarelix.jalrovia.contentclient.promos.PromosRepository promosRepository() {
      if (promosRepository == null) {
        // Unlike prideRelApi() and rewardsApi(), this repository also takes apolloThreading().
        promosRepository = new com.brarelix.jalrovia.contentclient.promos.PromosRepositoryImpl(apolloService(), apolloThreading());
      }
      return promosRepository;
    }

    synchronized com.brarelix.jalrovia.contentclient.priderel.PrideRelApi prideRelApi() {
      if (prideRelApi == null) {
        // Takes only apolloService(); there is no threading argument, unlike the promos and
        // VelroNor repositories.
        prideRelApi = new com.brarelix.jalrovia.contentclient.priderel.PrideRelWalletRepositoryImpl(apolloService());
      }
      return prideRelApi;
    }

    synchronized com.brarelix.jalrovia.contentclient.rewards.RewardsApi rewardsApi() {
      if (rewardsApi == null) {
        rewardsApi = new com.brarelix.jalrovia.contentclient.rewards.RewardsRepositoryImpl(apolloService());
      }
      return rewardsApi;
    }

    synchronized velronor.VelroNorRepository velroNorRepository() {
      if (velroNorRepository == null) {
        // Shared by tailoredTodayRepository() and velroNorItemDataSource(), so the Today feed and
        // the detail screen read through one repository.
        velroNorRepository = new velronor.VelroNorRepositoryImpl(apolloService(), apolloThreading());
      }
      return velroNorRepository;
    }

    // The app.centers.data repositories over the content clients (gift cards, terms, Today feed and details, parking card)
    private app.giftcard2.GiftCardRepository giftCardRepository;
    private app.terms.api.TermsManager termsManager;
    private app.velronor.domain.TailoredTodayRepository tailoredTodayRepository;
    private app.velronor.domain.VelroNorItemDataSource velroNorItemDataSource;
    private com.brarelix.jalrovia.parking.repo.AccountUiRepository accountUiRepository;

    /** RepositoryModule.provideGiftCardRepository: the gift-card screens' repository. */
    synchronized app.giftcard2.GiftCardRepository giftCardRepository() {
      // The app.centers.data class of the same simple name. It wraps giftCardQueries() and
      // userProfileService(), and the gift-card list, transactions, PIN, activation and wallet use
      // cases all take this instance.
      if (giftCardRepository == null) {
        giftCardRepository = new app.centers.data.GiftCardRepository(giftCardQueries(), userProfileService());
      }
      return giftCardRepository;
    }

    /** TermsRepositoryFactory over RegionRepositoryModule's latest-terms fetcher (anonymous v2 client). */
    synchronized app.terms.api.TermsManager termsManager() {
      if (termsManager == null) {
        // A TermsRepositoryFactory and a RegionRepositoryModule are created just for this build;
        // only the manager they produce is kept. The region repository reads the anonymous v2
        // client from apolloService(), which runs over okHttpClient(), so terms load without the
        // user's token.
        termsManager = new terms.factory.TermsRepositoryFactory().createTermsRepository(userProfileService(),
            new app.centers.data.TermsRepositoryImpl(new app.di.RegionRepositoryModule().createRegionRepository(
                apolloService().getAnonymousV2Client(), apolloThreading(), regionSelectionManager())));
      }
      return termsManager;
    }

    synchronized app.velronor.domain.TailoredTodayRepository tailoredTodayRepository() {
      if (tailoredTodayRepository == null) {
        // Wraps the cached velroNorRepository(); the Today tiles read through it.
        tailoredTodayRepository = new app.centers.data.VelroNorFeed(velroNorRepository());
      }
      return tailoredTodayRepository;
    }

    synchronized app.velronor.domain.VelroNorItemDataSource velroNorItemDataSource() {
      if (velroNorItemDataSource == null) {
        // Wraps the same velroNorRepository() as tailoredTodayRepository(); VelroNorDetailUseCase
        // reads through it.
        velroNorItemDataSource = new app.centers.data.VelroNorItemRepository(velroNorRepository());
      }
      return velroNorItemDataSource;
    }

    /** ParkingModule.provideAccountUiRepository: the saved payment card of the parking profile. */
    synchronized com.brarelix.jalrovia.parking.repo.AccountUiRepository accountUiRepository() {
      if (accountUiRepository == null) {
        // A ParkingModule is created just for this call. The repository sits on the shared
        // parkingManager(), and ViewPaymentMethodViewModel's ViewCardUseCase reads it.
        accountUiRepository = new app.modules.ParkingModule().provideAccountUiRepository(parkingManager());
      }
      return accountUiRepository;
    }

    // The Today feed's players, screen-reader state and ad tracking
    private accessibility.ScreenLifecycleObserver screenLifecycleObserver;
    private app.video.VideoPlayerManager videoPlayerManager;
    private app.analytics.ImpressionTracker impressionTracker;
    private adserver.AdServerService adServerService;

    /** CoreModule.provideScreenLifecycleObserver: touch-exploration (screen reader) state. */
    synchronized accessibility.ScreenLifecycleObserver screenLifecycleObserver() {
      if (screenLifecycleObserver == null) {
        // Given context(), the module's application context, so the cached observer does not keep
        // any activity.
        screenLifecycleObserver = new accessibility.TouchExplorationObserver(context());
      }
      return screenLifecycleObserver;
    }

    /** CoreModule.provideVideoPlayerManager: the carousel videos' players, released with their screen. */
    synchronized app.video.VideoPlayerManager videoPlayerManager() {
      if (videoPlayerManager == null) {
        // One registry for the app. TodayFragment and TodayTilesPresenter in tileManager() both
        // receive it.
        videoPlayerManager = new app.video.PlayerRegistry();
      }
      return videoPlayerManager;
    }

    synchronized app.analytics.ImpressionTracker impressionTracker() {
      if (impressionTracker == null) {
        // Built over featureManager(). TodayFragment and TodayTilesPresenter get this same
        // tracker.
        impressionTracker = new app.analytics.ImpressionTracker(featureManager());
      }
      return impressionTracker;
    }

    /** Ad click and impression URLs are absolute; they go out without the user's token. */
    synchronized adserver.AdServerService adServerService() {
      if (adServerService == null) {
        // newBuilder() keeps retrofit()'s base URL and converters but swaps in okHttpClient(). The
        // copied Retrofit is used once to create the service and is not kept.
        adServerService = retrofit().newBuilder().client(okHttpClient()).build()
            .create(adserver.AdServerService.class);
      }
      return adServerService;
    }

    private eltavex.EltaVexTracker eltaVexTracker;

    /** Dwell and scroll-depth reports of the content screens (feature EltaVex). */
    synchronized eltavex.EltaVexTracker eltaVexTracker() {
      if (eltaVexTracker == null) {
        // Combines analyticsClient(), clock() and featureManager(). The VelroNor detail and
        // occurrences screens, the store page and the store list all share this tracker.
        eltaVexTracker = new eltavex.EltaVexTracker(analyticsClient(), clock(), featureManager());
      }
      return eltaVexTracker;
    }

    /** One per screen: it holds the screen's pending ad requests. */
    app.tracking.AdClickViewModel adClickViewModel() {
      // Not cached. TodayFragment gets one at injection, and each tileManager() call builds
      // another for TodayTilesPresenter, so the two are different objects. Each wraps a new
      // AdClickRepository over the cached adServerService().
      return new app.tracking.AdClickViewModel(new app.ads.AdClickRepository(adServerService()));
    }

    // The main screen's interactions, each ONE instance: the screens ask, MainActivity answers
    private app.ui.AppBarInteractions appBarInteractions;
    /**
     * Each of these is created once, without arguments, and handed to MainActivity and to the
     * screens that send it requests.
     */
    private app.ui.NavDrawerInteractions navDrawerInteractions;
    private app.profile.StateTriggers accountInteractions;
    private app.profile.MarketingViewModel notificationPrefInteractions;
    private app.profile.SelectedCenterState changePrimaryCenterInteractions;
    private app.promo.PromoViewModel cameraInteractions;
    private com.brarelix.jalrovia.promos.viewmodel.VelroNorViewModel promoInteractions;
    private app.store.StoreSelector storeSelector;
    private app.stores.StoresInteractions storesInteractions;
    private app.velronor.VelroNorInteractions velroNorInteractions;
    private app.analytics.ImpressionReporter impressionReporter;
    private com.brarelix.jalrovia.parking.home.ui.LocationPermissionInteraction locationPermissionInteraction;

    synchronized app.ui.AppBarInteractions appBarInteractions() {
      if (appBarInteractions == null) {
        // The app bar channel is a SearchViewModel. Most screens, both store activities, the Today
        // fragment and markdownAppBarInteractions() receive this one instance.
        appBarInteractions = new SearchViewModel();
      }
      return appBarInteractions;
    }

    synchronized app.ui.NavDrawerInteractions navDrawerInteractions() {
      if (navDrawerInteractions == null) {
        // MainActivity and the drawer-hosting screens (Today, gift cards, account, maps, parking
        // home and empty home, categories, loyalty) share it.
        navDrawerInteractions = new app.ui.NavDrawerRequests();
      }
      return navDrawerInteractions;
    }

    synchronized app.profile.StateTriggers accountInteractions() {
      if (accountInteractions == null) {
        // Kept under the name accountInteractions. MainActivity and AccountFragment both receive
        // it.
        accountInteractions = new app.profile.StateTriggers();
      }
      return accountInteractions;
    }

    synchronized app.profile.MarketingViewModel notificationPrefInteractions() {
      if (notificationPrefInteractions == null) {
        // Kept as notificationPrefInteractions. MainActivity and NotificationPreferenceFragment
        // share it.
        notificationPrefInteractions = new app.profile.MarketingViewModel();
      }
      return notificationPrefInteractions;
    }

    synchronized app.profile.SelectedCenterState changePrimaryCenterInteractions() {
      if (changePrimaryCenterInteractions == null) {
        // MainActivity and ChangePrimaryCenterFragment share this instance.
        changePrimaryCenterInteractions = new app.profile.SelectedCenterState();
      }
      return changePrimaryCenterInteractions;
    }

    synchronized app.promo.PromoViewModel cameraInteractions() {
      if (cameraInteractions == null) {
        // Kept as cameraInteractions. MainActivity and VelroNorDetailFragment share it.
        cameraInteractions = new app.promo.PromoViewModel();
      }
      return cameraInteractions;
    }

    synchronized com.brarelix.jalrovia.promos.viewmodel.VelroNorViewModel promoInteractions() {
      if (promoInteractions == null) {
        // Kept as promoInteractions. MainActivity and the personal-details, promotion result and
        // promotion entry fragments share it.
        promoInteractions = new com.brarelix.jalrovia.promos.viewmodel.VelroNorViewModel();
      }
      return promoInteractions;
    }

    synchronized app.store.StoreSelector storeSelector() {
      if (storeSelector == null) {
        // MainActivity and InstantDrawSuccessFragment receive this instance.
        storeSelector = new app.store.StoreSelector();
      }
      return storeSelector;
    }

    synchronized app.stores.StoresInteractions storesInteractions() {
      if (storesInteractions == null) {
        // MainActivity, StoreActivity, StoreSearchActivity, the stores tile in tileManager(), and
        // the store, store list and categories fragments share it.
        storesInteractions = new app.stores.StoresInteractions();
      }
      return storesInteractions;
    }

    synchronized app.velronor.VelroNorInteractions velroNorInteractions() {
      if (velroNorInteractions == null) {
        // MainActivity, VelroNorDetailFragment and TodayTilesPresenter share this instance.
        velroNorInteractions = new app.velronor.VelroNorInteractions();
      }
      return velroNorInteractions;
    }

    synchronized app.analytics.ImpressionReporter impressionReporter() {
      if (impressionReporter == null) {
        // Built over analyticsClient() and clock(). MainActivity, TodayFragment, StoresFragment
        // and TodayTilesPresenter all receive this reporter.
        impressionReporter = new app.analytics.ImpressionReporter(analyticsClient(), clock());
      }
      return impressionReporter;
    }

    synchronized com.brarelix.jalrovia.parking.home.ui.LocationPermissionInteraction locationPermissionInteraction() {
      if (locationPermissionInteraction == null) {
        // MainActivity and ParkingHomeFragment share this instance.
        locationPermissionInteraction = new com.brarelix.jalrovia.parking.home.ui.LocationPermissionInteraction();
      }
      return locationPermissionInteraction;
    }

    // Profile session, analytics sink, website, legal pages
    private app.account.UserProfileService userProfileService;
    /**
     * Profile session, Braze sink and handler, website URLs and legal-page navigator, each created
     * on first use.
     */
    private app.tracking.BrazeInAppMessageHandler brazeInAppMessageHandler;
    private analytics.AnalyticsSink analyticsSink;
    private com.brarelix.jalrovia.common.network.WebsiteEnvironment websiteEnvironment;
    private app.navigation.AccountNavigator accountNavigator;

    /**
     * One profile session: it holds the loaded profile and status for every screen. Identity calls
     * go over the authenticated REST client; the profile cache keeps entries 60 minutes.
     */
    synchronized app.account.UserProfileService userProfileService() {
      if (userProfileService == null) {
        // The identity repository is built inline and kept only inside the session.
        // createProdEnvironmentUrls is asked twice with the same context for its two URL
        // arguments.
        app.identity.IdentityRepository identityRepository = new app.identity.IdentityRepository(
            retrofit().create(identity.api.IdentityApi.class), environmentPreferences(),
            networkModule.createProdEnvironmentUrls(context()), networkModule.createProdEnvironmentUrls(context()));
        // authManager() and remoteFeatureManager() are the same instances the network stack and
        // the app hold. The cache's lifetime is 60 × 60 × 1000 = 3,600,000 ms, measured with the
        // shared clock().
        userProfileService = new app.account.ProfileSessionImpl(identityRepository, authManager(), remoteFeatureManager(),
            analyticsClient(), new app.cache.ExpiringCache(java.util.concurrent.TimeUnit.MINUTES.toMillis(60), clock()));
      }
      return userProfileService;
    }

    /** Braze's in-app messages (BaseActivity observes its review prompts). */
    synchronized app.tracking.BrazeInAppMessageHandler brazeInAppMessageHandler() {
      // BaseActivity, through injectBaseActivity, and analyticsSink() both receive this instance,
      // so activities and the sink see the same handler.
      if (brazeInAppMessageHandler == null) {
        brazeInAppMessageHandler = new app.tracking.InAppMessageManager();
      }
      return brazeInAppMessageHandler;
    }

    /** The Braze sink: InitializeUseCase sets it up when Feature.BrazeSdk is on; the tracker logs to it. */
    synchronized analytics.AnalyticsSink analyticsSink() {
      if (analyticsSink == null) {
        // Uses application(), not context(). If nothing asked for it earlier, analyticsClient()'s
        // first call creates it.
        analyticsSink = new analytics.sinks.BrazeSink(application(), brazeInAppMessageHandler());
      }
      return analyticsSink;
    }

    /** The regional public website (jalrovia_website_{au,nz}_*). */
    synchronized com.brarelix.jalrovia.common.network.WebsiteEnvironment websiteEnvironment() {
      if (websiteEnvironment == null) {
        // Both the AU and the NZ URL sets are created from context() on the first call. The
        // environment and regionSelectionManager() are passed with them.
        websiteEnvironment = networkModule.createWebsiteEnvironment(environmentPreferences(),
            networkModule.createAuEnvironmentUrls(context()), networkModule.createNzEnvironmentUrls(context()),
            regionSelectionManager());
      }
      return websiteEnvironment;
    }

    /** AppModule.provideSiteTracker. */
    synchronized app.navigation.AccountNavigator accountNavigator() {
      if (accountNavigator == null) {
        // Combines websiteEnvironment() and analyticsClient(). The account, add-plate, location
        // rationale, parking, payment, sign-in and terms screens receive it as their legalese or
        // account navigator.
        accountNavigator = new app.website.AccountNavigatorImpl(websiteEnvironment(), analyticsClient());
      }
      return accountNavigator;
    }

    // Centre chain (content repository, centre repository, selection store, presence, finder, suggestions)
    private final app.center.di.CenterFactory centerFactory = new app.center.di.CenterFactory();
    /**
     * The centre chain. Each member is created once, and later members take earlier ones as
     * inputs.
     */
    private app.centerselection.CenterRepository centerRepository;
    private app.centerselection.store.ChangeCenterManager changeCenterManager;
    private app.centerselection.CenterSelectionStrategy centerSelectionStrategy;
    private app.centerselection.CenterPresenceManager centerPresenceManager;
    private app.centerselection.CenterFinder centerFinder;
    private app.centerselection.CenterSelector centerSelector;
    private app.lifecycle.FragmentLifecycleBinder fragmentLifecycleBinder;
    private app.deeplink.DeepLinkHandler deepLinkHandler;

    /**
     * RepositoryModule.provideCenterRepository's centre repository over ContentRepositoryModule's
     * content centres; one 60-minute cache.
     */
    synchronized app.centerselection.CenterRepository centerRepository() {
      if (centerRepository == null) {
        // A new ContentRepositoryModule is created just for this build. This cache also lasts
        // 3,600,000 ms but is separate from the session's and the store repository's.
        centerRepository = new app.centers.data.CenterRepository(
            new app.di.ContentRepositoryModule().createRepository(apolloService(), apolloThreading()),
            regionSelectionManager(), new app.cache.ExpiringCache(java.util.concurrent.TimeUnit.MINUTES.toMillis(60), clock()));
      }
      return centerRepository;
    }

    synchronized app.centerselection.store.ChangeCenterManager changeCenterManager() {
      if (changeCenterManager == null) {
        // Built over centerRepository(), regionSelectionManager() and the app preferences, so its
        // first call also builds the centre repository.
        changeCenterManager = centerFactory.createChangeCenterManager(centerRepository(), regionSelectionManager(),
            sharedPreferences());
      }
      return changeCenterManager;
    }

    synchronized app.centerselection.CenterSelectionStrategy centerSelectionStrategy() {
      if (centerSelectionStrategy == null) {
        // Reads changeCenterManager(), so the first call also builds the selection store and the
        // centre repository.
        centerSelectionStrategy = centerFactory.createCenterStrategy(sharedPreferences(), changeCenterManager(),
            regionSelectionManager());
      }
      return centerSelectionStrategy;
    }

    /** The selected centre and the user's presence there; JalroviaApp registers it for the activity callbacks. */
    synchronized app.centerselection.CenterPresenceManager centerPresenceManager() {
      if (centerPresenceManager == null) {
        // The first call also builds centerSelectionStrategy(), changeCenterManager(),
        // centerRepository() and locationManager2(). inject(JalroviaApp) asks for it, so all of
        // these exist once the app is injected.
        centerPresenceManager = centerFactory.createCenterPresenceManager(centerRepository(), centerSelectionStrategy(),
            regionSelectionManager(), featureManager(), locationManager2(), appEventPublisher(), analyticsClient());
      }
      return centerPresenceManager;
    }

    synchronized app.centerselection.CenterFinder centerFinder() {
      if (centerFinder == null) {
        // Shares locationManager2() and centerRepository() with the presence manager.
        centerFinder = centerFactory.createCenterFinder(locationManager2(), centerRepository());
      }
      return centerFinder;
    }

    synchronized app.centerselection.CenterSelector centerSelector() {
      if (centerSelector == null) {
        // Needs changeCenterManager() and centerPresenceManager(); the centre selection items and
        // preferred-centre use cases read this selector.
        centerSelector = centerFactory.createCenterPresenter(locationManager2(), changeCenterManager(),
            centerPresenceManager());
      }
      return centerSelector;
    }

    /** One CenterSuggestionManager: the main screen and the centre-change nudge share its state. */
    synchronized app.lifecycle.FragmentLifecycleBinder fragmentLifecycleBinder() {
      if (fragmentLifecycleBinder == null) {
        // HomeViewModel, ShouldSuggestCenterChangeUseCase and both SelectCenterUseCase instances
        // receive this binder.
        fragmentLifecycleBinder = centerFactory.createCenterSelectionManager(centerFinder(), centerPresenceManager(),
            locationManager2(), sharedPreferences());
      }
      return fragmentLifecycleBinder;
    }

    /** AppModule.provideCenterView. */
    synchronized app.deeplink.DeepLinkHandler deepLinkHandler() {
      if (deepLinkHandler == null) {
        // The router blocks the main thread for the centre lookup, so its centres arrive on the io pool.
        deepLinkHandler = new app.deeplink.DeepLinkRouter(new app.centers.data.CenterRepository(
            new app.di.ContentRepositoryModule().createRepository(apolloService(),
                new ApolloThreading(io.reactivex.rxjava3.schedulers.Schedulers.io(), io.reactivex.rxjava3.schedulers.Schedulers.io())),
            regionSelectionManager(), new app.cache.ExpiringCache(java.util.concurrent.TimeUnit.MINUTES.toMillis(60), clock())));
      }
      return deepLinkHandler;
    }

    // Parking repository (V1 REST / V2 GraphQL by V2Rollout), needs the centre presence
    /** ParkingClientModule.provideParkingRepository; unscoped there, its state lives in parkingManager(). */
    com.brarelix.jalrovia.parking.repo.ParkingRepository parkingRepository() {
      // Not cached. Each call builds a new V1 repository with its own parking service from
      // retrofit(), a new V2 repository and a new wrapper. ParkingHomeViewModel's provider calls
      // it twice, for the valet and delete-plate use cases. parkingUiRepository() keeps the
      // instance it got on its first call.
      return parkingClientModule.provideParkingRepository(featureManager(),
          parkingClientModule.provideParkingRepoV1(context(), parkingClientModule.provideParkingService(retrofit()),
              centerPresenceManager(), parkingManager(), environmentPreferences(),
              networkModule.createProdEnvironmentUrls(context()), networkModule.createProdEnvironmentUrls(context())),
          parkingClientModule.provideParkingRepoV2(apolloService(), apolloThreading(), parkingManager(),
              centerPresenceManager()));
    }

    // Stores and retail categories of a centre (store list/search/detail, map search)
    private store.apollo.StoreRepository storeRepository;
    /**
     * Store and category repositories and their combined store repository, each created on first
     * use.
     */
    private category.remote.CategoryRepository categoryRepository;
    private app.api.AccountRepository accountRepository;

    /** StoreRepositoryModule.createRepository (v1 content client). */
    synchronized store.apollo.StoreRepository storeRepository() {
      if (storeRepository == null) {
        // A StoreRepositoryModule is created just for this build; only the repository is kept.
        storeRepository = new app.di.StoreRepositoryModule().createRepository(apolloService(), apolloThreading());
      }
      return storeRepository;
    }

    /** CategoryRepositoryModule.createRepository (v1 content client). */
    synchronized category.remote.CategoryRepository categoryRepository() {
      if (categoryRepository == null) {
        // A CategoryRepositoryModule is created just for this build; only the repository is kept.
        categoryRepository = new app.di.CategoryRepositoryModule().createRepository(apolloService(), apolloThreading());
      }
      return categoryRepository;
    }

    /** RepositoryModule.provideStoreCategoryRepository: CenterStoreRepository with its own 60-min cache. */
    synchronized app.api.AccountRepository accountRepository() {
      if (accountRepository == null) {
        // Combines storeRepository(), categoryRepository() and a separate 3,600,000 ms cache. The
        // store detail, list, category list and search use cases all read through this one
        // instance.
        accountRepository = new app.centers.data.CenterStoreRepository(storeRepository(), categoryRepository(),
            new app.cache.ExpiringCache(java.util.concurrent.TimeUnit.MINUTES.toMillis(60), clock()));
      }
      return accountRepository;
    }

    // Promotions repository (PromosServiceImpl over the GraphQL promos client) and phone-number formatting
    private app.store.PromosViewRepository promosViewRepository;
    private app.util.TextFormatter textFormatter;

    /** The device's phone-number rules (PhoneNumberProvider over the SIM's TelephonyManager). */
    synchronized app.util.TextFormatter textFormatter() {
      if (textFormatter == null) {
        // getSystemService returns Object, hence the cast to TelephonyManager. Both context()
        // calls yield the module's context.
        textFormatter = new app.util.PhoneNumberProvider(context(),
            (android.telephony.TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE));
      }
      return textFormatter;
    }

    /** RepositoryModule.providePromosUseCase: the promo screens' repository. */
    synchronized app.store.PromosViewRepository promosViewRepository() {
      if (promosViewRepository == null) {
        // The first call builds promosRepository(), centerPresenceManager(), userProfileService(),
        // centerFinder() and textFormatter() if none of them exist yet.
        promosViewRepository = new app.centers.data.PromosServiceImpl(promosRepository(), centerPresenceManager(),
            userProfileService(), regionSelectionManager(), centerFinder(), textFormatter());
      }
      return promosViewRepository;
    }

    /**
     * Answers the markdown dialogs' entry point with the shared appBarInteractions(), so their app
     * bar talks to the same object as MainActivity.
     */
    @Override
    public app.ui.AppBarInteractions markdownAppBarInteractions() {
      return appBarInteractions();
    }

    // The Today tiles' repositories (proximity adverts over the beacon scanner, push toggles, parking tile)
    private proximity.ProximityRepository proximityRepository;
    /**
     * Inputs of tileManager() and of the parking view models, created on first use.
     */
    private push.registration.NotificationRepository notificationRepository;
    private com.brarelix.jalrovia.parking.repo.ParkingUiRepository parkingUiRepository;

    synchronized proximity.ProximityRepository proximityRepository() {
      if (proximityRepository == null) {
        // Uses the cached beaconScanner(), the same scanner inject(JalroviaApp) gives the app. The
        // four cinema use cases in tileManager() share this repository.
        proximityRepository = proximityModule.provideProximityRepository(context(), beaconScanner(),
            proximityModule.provideBitValueParser(), featureManager());
      }
      return proximityRepository;
    }

    synchronized push.registration.NotificationRepository notificationRepository() {
      if (notificationRepository == null) {
        // Builds a push service from retrofit() that is separate from the one inside
        // pushNotificationsTokenManager().
        notificationRepository = notificationModule.provideVehicleRepository(
            notificationModule.providePushNotificationService(retrofit()));
      }
      return notificationRepository;
    }

    synchronized com.brarelix.jalrovia.parking.repo.ParkingUiRepository parkingUiRepository() {
      if (parkingUiRepository == null) {
        // A new ParkingModule is created for this build. The repository keeps the
        // parkingRepository() instance obtained on its first call.
        parkingUiRepository = new app.modules.ParkingModule().provideParkingUiRepository(parkingRepository(),
            parkingManager(), featureManager());
      }
      return parkingUiRepository;
    }

    /** TileListFactory: the Today feed's tiles (cinema validation, parking, opening hours, stores map, tailored feed, view more). */
    app.obtelor.TileManager tileManager() {
      // Not cached: each call builds every tile provider and its use cases anew. TileViewModel's
      // provider calls it once per view model. This ParkingTodayViewModel goes to both
      // ParkingTileProvider and CinemaValidationTileProvider, so the two tiles share one instance.
      com.brarelix.jalrovia.parking.today.ParkingTodayViewModel parkingToday =
          new com.brarelix.jalrovia.parking.today.ParkingTodayViewModel(analyticsClient(), centerPresenceManager(),
              new com.brarelix.jalrovia.parking.today.TileProviderItemsUseCase(parkingUiRepository(), schedulerProvider()),
              new com.brarelix.jalrovia.parking.viewmodel.NotificationToggleUseCase(notificationRepository(), schedulerProvider()),
              new com.brarelix.jalrovia.parking.viewmodel.ValetRequestPickupUseCase(parkingRepository(), analyticsClient(),
                  schedulerProvider()),
              new com.brarelix.jalrovia.parking.home.usecase.CheckUserHasMiraVanUseCase(parkingManager(), schedulerProvider()));
      // All four cinema use cases receive the cached proximityRepository(), so they observe one
      // repository.
      com.brarelix.jalrovia.parking.today.cinema.viewmodel.CinemaValidationViewModel cinema =
          new com.brarelix.jalrovia.parking.today.cinema.viewmodel.CinemaValidationViewModel(
              new com.brarelix.jalrovia.parking.today.cinema.domain.CinemaValidationUseCase(parkingRepository(),
                  proximityRepository(), analyticsClient(), schedulerProvider()),
              new com.brarelix.jalrovia.parking.today.cinema.domain.ProximityAdvertsObserverUseCase(proximityRepository(),
                  schedulerProvider()),
              new com.brarelix.jalrovia.parking.today.cinema.domain.ProximityAdvertsObservedUseCase(proximityRepository(),
                  centerPresenceManager(), schedulerProvider()),
              new com.brarelix.jalrovia.parking.today.cinema.domain.ProximityAdvertsUnObservedUseCase(proximityRepository(),
                  schedulerProvider()));
      // The opening-hours tile of the selected centre
      com.brarelix.jalrovia.today.tile.ui.openinghours.OpeningHoursTileProvider openingHours =
          new com.brarelix.jalrovia.today.tile.ui.openinghours.OpeningHoursTileProvider(websiteEnvironment(),
              analyticsClient());
      // Set as a field after construction and before the provider is passed to TileListFactory.
      openingHours.centerPresenceManager = centerPresenceManager();
      // A TileListFactory is created for this call and not kept. regionSelectionManager() and the
      // opening-hours provider are passed alongside the five tile providers built above.
      return new app.modules.TileListFactory().buildTileList(
          new databinding.StoresTileManager(featureManager(), storesInteractions()),
          new com.brarelix.jalrovia.parking.today.ParkingTileProvider(parkingToday, context(), analyticsClient(),
              featureManager(), parkingInteractions()),
          new app.velronor.today.TodayTilesPresenter(context(), velroNorInteractions(), analyticsClient(),
              tailoredTodayRepository(), impressionReporter(), centerPresenceManager(), featureManager(), randomProvider(),
              screenLifecycleObserver(), videoPlayerManager(), adClickViewModel(), impressionTracker()),
          new app.velronor.today.VelroNorPresenter(websiteEnvironment(), analyticsClient()),
          new com.brarelix.jalrovia.parking.today.cinema.ui.CinemaValidationTileProvider(context(), parkingToday, cinema,
              analyticsClient()),
          regionSelectionManager(),
          openingHours);
    }

    // The website links of the parking screens (rates, valet info, privacy) for the selected centre
    private com.brarelix.jalrovia.parking.links.ParkingLinksGenerator parkingLinksGenerator;

    synchronized com.brarelix.jalrovia.parking.links.ParkingLinksGenerator parkingLinksGenerator() {
      if (parkingLinksGenerator == null) {
        // Combines centerPresenceManager() and websiteEnvironment(); ParkingHomeViewModel receives
        // this cached generator.
        parkingLinksGenerator = parkingClientModule.provideParkingLinksGenerator(centerPresenceManager(),
            websiteEnvironment());
      }
      return parkingLinksGenerator;
    }
  }

  /**
   * Hilt's runtime fills in the holder from the activity; build() refuses to run without it.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonC singletonC;
    private SavedStateHandleHolder savedStateHandleHolder;

    ActivityRetainedCBuilder(SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      // checkNotNull throws NullPointerException for a null holder.
      this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Throws IllegalStateException naming SavedStateHandleHolder when the setter was skipped.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedC(singletonC, savedStateHandleHolder);
    }
  }

  /** Lives as long as the activity's ViewModelStore: across configuration changes. */
  static final class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Each ActivityC and ViewModelC created under this component keeps this reference back to the
     * singletons.
     */
    final SingletonC singletonC;
    final SavedStateHandleHolder savedStateHandleHolder;
    /**
     * One lifecycle per retained component; getActivityRetainedLifecycle() returns this same
     * object on every call.
     */
    private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    ActivityRetainedC(SingletonC singletonC, SavedStateHandleHolder savedStateHandleHolder) {
      this.singletonC = singletonC;
      this.savedStateHandleHolder = savedStateHandleHolder;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder per request. Every ActivityC it builds points at this retainedC, and their
      // view-model builders carry the same one.
      return new ActivityCBuilder(singletonC, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }
  }

  /**
   * Hilt's runtime sets the activity and then calls build().
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonC singletonC;
    private final ActivityRetainedC retainedC;
    private Activity activity;

    ActivityCBuilder(SingletonC singletonC, ActivityRetainedC retainedC) {
      this.singletonC = singletonC;
      this.retainedC = retainedC;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // checkNotNull throws NullPointerException for a null activity.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException naming Activity when the setter was skipped.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityC(singletonC, retainedC, activity);
    }
  }

  /** One per activity instance; injects the activities and gives their view-model factories. */
  static final class ActivityC implements ResultActivityInjector,
      // The launcher and the onboarding host
      com.brarelix.jalrovia.app.loading.LoadingActivityComponent,
      com.brarelix.jalrovia.app.onboarding.OnboardingActivityComponent,
      ChangeDefaultPayAppComponent,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      // Centre selection
      ChooseCenterActivityComponent,
      // Parking activities
      AddPaymentMethodActivity_GeneratedInjector,
      AcceptInviteSharePlateActivity_GeneratedInjector,
      InviteSharePlateActivity_GeneratedInjector,
      // Gift-card PIN and onboarding
      GenerateGiftCardPinComponent,
      GiftCardActivityComponent,
      // Location permission flow
      com.brarelix.jalrovia.location.permission.ui.LocationPermissionEnablerActivity_GeneratedInjector,
      // Delete account
      DeleteAccountActivityComponent,
      // The main screen, the add-plate activity
      MainActivityComponent,
      com.brarelix.jalrovia.onboarding.addplate.RegisterNumberPlateActivityComponent,
      // A store's page
      com.brarelix.jalrovia.stores.ui.StoreActivityInjector,
      // Add mobile, add name
      com.brarelix.jalrovia.account.ui.profile.mobile.AddMobileActivityComponent,
      com.brarelix.jalrovia.account.ui.profile.name.AddNameActivityComponent,
      // The store search host (stores_nav_graph)
      com.brarelix.jalrovia.stores.ui.StoreSearchActivityInjector {
    /**
     * Back references used by the inject methods and the builders below. activity is the instance
     * this component was built for.
     */
    final SingletonC singletonC;
    final ActivityRetainedC retainedC;
    final Activity activity;

    ActivityC(SingletonC singletonC, ActivityRetainedC retainedC, Activity activity) {
      this.singletonC = singletonC;
      this.retainedC = retainedC;
      this.activity = activity;
    }

    /**
     * BaseActivity's own fields.
     */
    private void injectBaseActivity(BaseActivity activity) {
      // Shared by the activity inject methods below, so a new BaseActivity field needs one line
      // here to reach all activities. Each value is a cached singleton; termsManager() may also
      // create userProfileService() and the identity repository on its first call.
      ArchFieldInjector.injectSharedPreferences(activity, singletonC.sharedPreferences());
      ArchFieldInjector.injectEnvironmentPreferences(activity, singletonC.environmentPreferences());
      ArchFieldInjector.injectAppRxPublisher(activity, singletonC.appRxPublisher());
      // FeatureManager
      ArchFieldInjector.injectFeatureManager(activity, singletonC.featureManager());
      // Braze in-app messages
      ArchFieldInjector.injectBrazeInAppMessageHandler(activity, singletonC.brazeInAppMessageHandler());
      // Terms
      ArchFieldInjector.injectTermsManager(activity, singletonC.termsManager());
    }

    @Override
    public void injectResultActivity(ResultActivity resultActivity) {
      // ResultActivity needs nothing beyond the BaseActivity fields.
      injectBaseActivity(resultActivity);
    }

    @Override
    public void injectChangeDefaultPayAppActivity(ChangeDefaultPayAppActivity activity) {
      // ChangeDefaultPayAppActivity has no fields of its own beyond BaseActivity's.
      injectBaseActivity(activity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a fresh key map and a new ViewModelCBuilder. Both carry this component's
      // singletonC and retainedC, but not the activity itself.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          getViewModelKeys(), new ViewModelCBuilder(singletonC, retainedC));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // viewModelKeys() allocates a new HashMap on every call.
      return viewModelKeys();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder per view model; Hilt's factory sets the handle and lifecycle before build().
      return new ViewModelCBuilder(singletonC, retainedC);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each FragmentC built from this builder keeps this ActivityC, so a fragment's component
      // reaches its activity's component.
      return new FragmentCBuilder(singletonC, retainedC, this);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // ViewCBuilder keeps only this ActivityC; the other two arguments are accepted and not
      // stored.
      return new ViewCBuilder(singletonC, retainedC, this);
    }

    // The launcher and the onboarding host
    @Override
    public void injectLoadingActivity(com.brarelix.jalrovia.app.loading.LoadingActivity loadingActivity) {
      injectBaseActivity(loadingActivity);
      // The account manager is the shared profile session. The deep-link parser is
      // deepLinkHandler(), whose first call builds the router's own centre repository.
      com.brarelix.jalrovia.app.loading.LoadingActivityMembersInjector.injectAccountManager(loadingActivity, singletonC.userProfileService());
      com.brarelix.jalrovia.app.loading.LoadingActivityMembersInjector.injectDeepLinkParser(loadingActivity, singletonC.deepLinkHandler());
    }

    @Override
    public void injectOnboardingActivity(com.brarelix.jalrovia.app.onboarding.OnboardingActivity onboardingActivity) {
      injectBaseActivity(onboardingActivity);
      // A direct field write, which requires the field to be non-private.
      onboardingActivity.regionSelectionManager = singletonC.regionSelectionManager();
    }

    // Centre selection
    @Override
    public void inject(ChooseCenterActivity activity) {
      injectBaseActivity(activity);
      // Besides the base fields, the centre chooser gets analytics, the shared centre-selection
      // channel and the workflow tracker.
      ChooseCenterActivityInjector.injectAnalyticsClient(activity, singletonC.analyticsClient());
      ChooseCenterActivityInjector.injectCenterSelectionInteractions(activity, singletonC.centerSelectionInteractions());
      ChooseCenterActivityInjector.injectWorkflowTracker(activity, singletonC.workflowTracker());
    }

    // Parking activities
    @Override
    public void injectAddPaymentMethodActivity(AddPaymentMethodActivity activity) {
      injectBaseActivity(activity);
      // Only the analytics client is added to the base fields.
      AddPaymentMethodActivity_MembersInjector.injectAnalyticsClient(activity, singletonC.analyticsClient());
    }

    @Override
    public void injectAcceptInviteSharePlateActivity(AcceptInviteSharePlateActivity activity) {
      // The plate-sharing activities get only the BaseActivity fields; their view models come from
      // ViewModelC.
      injectBaseActivity(activity);
    }

    @Override
    public void injectInviteSharePlateActivity(InviteSharePlateActivity activity) {
      injectBaseActivity(activity);
    }

    // Gift-card PIN and onboarding
    @Override
    public void injectGenerateGiftCardPinActivity(GenerateGiftCardPinActivity activity) {
      injectBaseActivity(activity);
      // Only the analytics client is added to the base fields.
      GenerateGiftCardPinMembersInjector.injectAnalyticsClient(activity, singletonC.analyticsClient());
    }

    @Override
    public void injectGiftCardsOnboardingActivity(GiftCardsOnboardingActivity activity) {
      injectBaseActivity(activity);
      // The gift-card onboarding host gets both analytics and the shared workflow tracker.
      GiftCardsOnboardingMembersInjector.injectAnalyticsClient(activity, singletonC.analyticsClient());
      GiftCardsOnboardingMembersInjector.injectWorkflowManager(activity, singletonC.workflowTracker());
    }

    // Location permission flow
    @Override
    public void injectLocationPermissionEnablerActivity(
        com.brarelix.jalrovia.location.permission.ui.LocationPermissionEnablerActivity activity) {
      // Only the BaseActivity fields.
      injectBaseActivity(activity);
    }

    // Delete account
    @Override
    public void injectDeleteAccountActivity(DeleteAccountActivity activity) {
      // Only the BaseActivity fields; the delete-account fragment and its view model carry the
      // rest.
      injectBaseActivity(activity);
    }

    // The main screen
    @Override
    public void inject(MainActivity activity) {
      injectBaseActivity(activity);
      // Each value below is a cached SingletonC instance that fragments also receive, which is how
      // a fragment's request reaches this activity.
      BaseMainActivityInjector.injectAccountInteractions(activity, singletonC.accountInteractions());
      BaseMainActivityInjector.injectAnalyticsClient(activity, singletonC.analyticsClient());
      BaseMainActivityInjector.injectAppBarInteractions(activity, singletonC.appBarInteractions());
      BaseMainActivityInjector.injectAppEventPublisher(activity, singletonC.appEventPublisher());
      BaseMainActivityInjector.injectCameraInteractions(activity, singletonC.cameraInteractions());
      BaseMainActivityInjector.injectCenterSelectionInteractions(activity, singletonC.centerSelectionInteractions());
      BaseMainActivityInjector.injectChangePrimaryCenterInteractions(activity, singletonC.changePrimaryCenterInteractions());
      BaseMainActivityInjector.injectImpressionTracker(activity, singletonC.impressionReporter());
      BaseMainActivityInjector.injectLocationPermissionInteraction(activity, singletonC.locationPermissionInteraction());
      BaseMainActivityInjector.injectNavDrawerInteractions(activity, singletonC.navDrawerInteractions());
      BaseMainActivityInjector.injectNotificationPrefInteractions(activity, singletonC.notificationPrefInteractions());
      BaseMainActivityInjector.injectParkingInteractions(activity, singletonC.parkingInteractions());
      BaseMainActivityInjector.injectPromoInteractions(activity, singletonC.promoInteractions());
      BaseMainActivityInjector.injectPromosStoreInteractions(activity, singletonC.storeSelector());
      BaseMainActivityInjector.injectRegionSelectionManager(activity, singletonC.regionSelectionManager());
      BaseMainActivityInjector.injectStoresInteractions(activity, singletonC.storesInteractions());
      BaseMainActivityInjector.injectVelroNorInteractions(activity, singletonC.velroNorInteractions());
      BaseMainActivityInjector.injectWebsiteEnvironment(activity, singletonC.websiteEnvironment());
      // The drawer's centre title and parking home read the centre presence
      BaseMainActivityInjector.injectCenterPresenceManager(activity, singletonC.centerPresenceManager());
    }

    @Override
    public void inject(com.brarelix.jalrovia.onboarding.addplate.RegisterNumberPlateActivity activity) {
      // The add-plate activity gets only the BaseActivity fields; AddPlateViewModel2 comes from
      // ViewModelC.
      injectBaseActivity(activity);
    }

    // A store's page (store_nav_graph)
    @Override
    public void inject(com.brarelix.jalrovia.stores.ui.StoreActivity activity) {
      injectBaseActivity(activity);
      // The toolbar's app bar is set through ToolbarActivityInjector, then the activity's own
      // members.
      com.brarelix.jalrovia.design.arch.ToolbarActivityInjector.injectAppBarInteractions(activity, singletonC.appBarInteractions());
      com.brarelix.jalrovia.stores.ui.StoreActivityMembersInjector.injectStoresInteractions(activity, singletonC.storesInteractions());
    }

    // Add mobile, add name
    @Override
    public void injectAddMobileActivity(com.brarelix.jalrovia.account.ui.profile.mobile.AddMobileActivity activity) {
      injectBaseActivity(activity);
      // A direct write to a non-private field.
      activity.analyticsClient = singletonC.analyticsClient();
    }

    @Override
    public void injectAddNameActivity(com.brarelix.jalrovia.account.ui.profile.name.AddNameActivity activity) {
      // AddNameActivity has no fields of its own. Its Hilt base casts the component to
      // AddNameActivityComponent and calls this once, guarded by its injected flag.
      injectBaseActivity(activity);
    }

    // The store search host (stores_nav_graph)
    @Override
    public void inject(com.brarelix.jalrovia.stores.ui.StoreSearchActivity activity) {
      injectBaseActivity(activity);
      com.brarelix.jalrovia.design.arch.ToolbarActivityInjector.injectAppBarInteractions(activity, singletonC.appBarInteractions());
      com.brarelix.jalrovia.stores.ui.StoreSearchActivityMembersInjector.injectStoresInteractions(activity, singletonC.storesInteractions());
      // The store search host also reads the shared centre presence manager.
      com.brarelix.jalrovia.stores.ui.StoreSearchActivityMembersInjector.injectCenterPresenceManager(activity, singletonC.centerPresenceManager());
    }
  }

  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonC singletonC;
    private final ActivityRetainedC retainedC;
    private final ActivityC activityC;
    private Fragment fragment;

    FragmentCBuilder(SingletonC singletonC, ActivityRetainedC retainedC, ActivityC activityC) {
      this.singletonC = singletonC;
      this.retainedC = retainedC;
      this.activityC = activityC;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // checkNotNull throws NullPointerException for a null fragment.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      // Throws IllegalStateException naming Fragment when the setter was skipped.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentC(singletonC, retainedC, activityC, fragment);
    }
  }

  /** One per fragment instance; injects the fragments and gives their view-model factories. */
  static final class FragmentC implements ResultFragmentInjector,
      // The loading screen
      com.brarelix.jalrovia.app.loading.LoadingFragmentComponent,
      ChangeDefaultPayAppFragmentComponent,
      GenerateGiftCardResultComponent,
      InstantDrawUnluckyInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      // Onboarding screens
      RegionSelectionFragmentComponent, AddDetailsFragmentComponent, MarketingOptInComponent,
      NotificationPermissionComponent, WhatsNewFragmentComponent, ParkPlusProfileFragmentComponent,
      EnterEmailCodeFragmentComponent, EnterEmailCodeFragmentV2Component, EmailAppDialogFragmentComponent,
      // Centre selection
      CenterSelectionFragmentComponent,
      AuStatesFragmentComponent,
      CentersByStateFragmentComponent,
      com.brarelix.jalrovia.stores.ui.StoreUpcomingHoursFragmentInjector,
      com.brarelix.jalrovia.today.ui.TodayFragmentComponent,
      // Parking screens
      AcceptInviteSharePlateFragment_GeneratedInjector,
      InviteSharePlateFragment_GeneratedInjector,
      // Gift-card PIN and onboarding
      GiftCardPinFragmentComponent,
      GiftCardLoadingFragmentComponent,
      // Rewards
      PureRewardsFragmentInjector,
      RewardsActivityFragmentInjector,
      // Gift-card list, details and transactions
      GiftCardsFragmentComponent,
      GiftCardDetailsComponent,
      GiftCardTransactionsComponent,
      // Location permission flow
      com.brarelix.jalrovia.location.permission.ui.LocationPermissionEnablerFragment_GeneratedInjector,
      // Welcome and add-plate steps
      WelcomeFragmentComponent, EnterPlateFragmentComponent,
      // Account menu and member card
      AccountFragmentGeneratedInjector, MemberCardFragmentGeneratedInjector,
      // Sign-in screen
      com.brarelix.jalrovia.login.ui.EnterEmailFragmentComponent,
      // Loyalty cards
      di.LoyaltyProgramsFragmentComponent,
      // Promotion screens
      com.brarelix.jalrovia.promos.ui.loading.PromosLoadingComponent,
      com.brarelix.jalrovia.promos.ui.location.LocationRationaleComponent,
      com.brarelix.jalrovia.promos.ui.details.PersonalDetailsInjector,
      com.brarelix.jalrovia.promos.ui.editname.EditNameInjector,
      com.brarelix.jalrovia.promos.ui.result.PromosResultComponent,
      com.brarelix.jalrovia.promos.ui.instantdraw.drumroll.DrumRollInjector,
      com.brarelix.jalrovia.promos.ui.instantdraw.success.InstantDrawSuccessComponent,
      // What's-on detail and its occurrences
      com.brarelix.jalrovia.velronor.ui.VelroNorDetailFragmentComponent,
      com.brarelix.jalrovia.velronor.ui.VelroNorOccurrencesFragmentComponent,
      // A store's page
      com.brarelix.jalrovia.stores.ui.StoreFragmentInjector,
      // Location rationale (onboarding, gift cards)
      com.brarelix.jalrovia.location.permission.ui.LocationEnablerFragment_GeneratedInjector,
      // QR scanner and camera access
      app.scan.di.ScannerFragmentInjector, app.scan.di.CameraAccessFragmentInjector,
      // The centre map
      com.brarelix.jalrovia.maps.ui.MapsEntryFragmentComponent,
      // Account screens (profile, name, mobile, notifications, preferred centre, delete)
      com.brarelix.jalrovia.account.ui.profile.ProfileFragmentComponent,
      com.brarelix.jalrovia.account.ui.profile.name.AddNameFragmentComponent,
      com.brarelix.jalrovia.account.ui.profile.mobile.AddMobileFragmentComponent,
      com.brarelix.jalrovia.account.ui.profile.mobile.verificationcode.EnterVerificationCodeFragmentComponent,
      com.brarelix.jalrovia.account.ui.notification.NotificationPreferenceFragmentComponent,
      com.brarelix.jalrovia.account.ui.changepreferredcentre.ChangePrimaryCenterFragmentComponent,
      com.brarelix.jalrovia.account.ui.deleteaccount.DeleteAccountFragmentComponent,
      // Parking home, empty home, payment card, plate sharing, statement screens
      com.brarelix.jalrovia.parking.home.ui.ParkingHomeFragment_GeneratedInjector,
      com.brarelix.jalrovia.parking.home.ui.EmptyParkingHomeFragment_GeneratedInjector,
      com.brarelix.jalrovia.parking.payment.ui.ViewPaymentMethodFragment_GeneratedInjector,
      com.brarelix.jalrovia.parking.payment.ui.AddPaymentMethodFragment_GeneratedInjector,
      com.brarelix.jalrovia.parking.payment.ui.AddPaymentWebViewFragment_GeneratedInjector,
      com.brarelix.jalrovia.parking.sharing.management.ui.ExplainSharePlateFragment_GeneratedInjector,
      com.brarelix.jalrovia.parking.sharing.management.ui.SharePlateManagementFragment_GeneratedInjector,
      com.brarelix.jalrovia.parking.statement.ui.ParkingStatementDateRangeFragment_GeneratedInjector,
      // Gift-card activation, add to wallet, unsupported device
      com.brarelix.jalrovia.cards.activate.ActivateGiftCardFragmentComponent,
      com.brarelix.jalrovia.cards.wallet.AddGiftCardToWalletFragmentComponent,
      com.brarelix.jalrovia.cards.wallet.WalletUnsupportedFragmentComponent,
      // Promotion entry (scanned/linked URL) and redeemable promotion (coupon, competition)
      com.brarelix.jalrovia.promos.ui.compose.PromotionEntryFragmentInjector,
      com.brarelix.jalrovia.promos.ui.compose.RedeemablePromotionEntryFragmentInjector,
      // Store list and categories with search
      com.brarelix.jalrovia.stores.ui.StoresFragmentInjector,
      com.brarelix.jalrovia.stores.ui.CategoriesFragmentInjector,
      // The onboarding preferred-centre step
      com.brarelix.jalrovia.onboarding.preferredcenter.ui.PrimaryCenterFragmentComponent,
      // The terms re-acceptance dialog
      com.brarelix.jalrovia.design.terms.TermsConditionsDialogInjector,
      // The onboarding graph's generic (compose) flow
      com.brarelix.jalrovia.onboarding.compose.GenericFlowComponent {
    // Back references to the enclosing components and the fragment this component was built for.
    final SingletonC singletonC;
    final ActivityRetainedC retainedC;
    final ActivityC activityC;
    final Fragment fragment;

    FragmentC(SingletonC singletonC, ActivityRetainedC retainedC, ActivityC activityC, Fragment fragment) {
      this.singletonC = singletonC;
      this.retainedC = retainedC;
      this.activityC = activityC;
      this.fragment = fragment;
    }

    @Override
    public void injectResultFragment(ResultFragment resultFragment) {
      // ResultFragment needs only the analytics client.
      AnalyticsInjector.injectAnalyticsClient(resultFragment, singletonC.analyticsClient());
    }

    @Override
    public void inject(ChangeDefaultPayAppFragment fragment) {
      // AnalyticsInjector sets the base analytics field; ChangeDefaultPayAppFragmentInjector then
      // adds the feature manager.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      // FeatureManager
      ChangeDefaultPayAppFragmentInjector.injectFeatureManager(fragment, singletonC.featureManager());
    }

    @Override
    public void injectGenerateGiftCardResultFragment(GenerateGiftCardResultFragment fragment) {
      // Only the analytics client.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
    }

    // Still required by InstantDrawUnluckyInjector, even though it sets nothing.
    @Override
    public void injectFragment(InstantDrawUnluckyFragment fragment) {
      // No injected fields.
    }

    // Onboarding screens
    @Override
    public void injectFragment(RegionSelectionFragment fragment) {
      // Besides analytics, this fragment gets appRxPublisher(), the same publisher the app and
      // every activity hold.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      RegionSelectionInjector.injectAppRxPublisher(fragment, singletonC.appRxPublisher());
    }

    @Override
    public void inject(AddDetailsFragment fragment) {
      // Only the analytics client; its AddDetailsViewModel2 comes from ViewModelC.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
    }

    @Override
    public void inject(MarketingOptInFragment fragment) {
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
    }

    @Override
    public void inject(NotificationPermissionFragment fragment) {
      // This fragment sets all three values, analytics included, through its own injector rather
      // than AnalyticsInjector.
      NotificationPermissionFragmentInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      NotificationPermissionFragmentInjector.injectRegionSelectionManager(fragment, singletonC.regionSelectionManager());
      NotificationPermissionFragmentInjector.injectWorkflowManager(fragment, singletonC.workflowTracker());
    }

    @Override
    public void inject(WhatsNewOnboardingFragment fragment) {
      // Only the analytics client.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
    }

    @Override
    public void injectFragment(ParkPlusProfileFragment fragment) {
      // Only the analytics client.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
    }

    @Override
    public void inject(EnterEmailCodeFragment fragment) {
      // The version-one code screen gets only analytics; the V2 screen below also gets the
      // workflow tracker.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
    }

    @Override
    public void inject(EnterEmailCodeFragmentV2 fragment) {
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      // Shares workflowTracker() with the email-app dialog and the sign-in screen.
      EnterEmailCodeFragmentV2MembersInjector.setWorkflowTracker(fragment, singletonC.workflowTracker());
    }

    @Override
    public void inject(EmailAppDialogFragment fragment) {
      // Setter-style injectors. The dialog and the V2 code screen share one workflow tracker.
      EmailAppDialogFragmentMembersInjector.setAnalyticsClient(fragment, singletonC.analyticsClient());
      EmailAppDialogFragmentMembersInjector.setWorkflowTracker(fragment, singletonC.workflowTracker());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, so fragment view models use the same key map and the
      // activity's retainedC. ViewModelC never receives this fragment.
      return activityC.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // The view component receives only this FragmentC; the activity and the singletons are
      // reachable through it.
      return new ViewWithFragmentCBuilder(this);
    }

    // The loading screen
    @Override
    public void injectLoadingFragment(com.brarelix.jalrovia.app.loading.LoadingFragment loadingFragment) {
      // This is the app.loading LoadingFragment; the gift-card LoadingFragment from cards.ui has
      // its own method below. Both publishers are the shared cached instances.
      AnalyticsInjector.injectAnalyticsClient(loadingFragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.app.loading.LoadingFragmentMembersInjector.injectAppEventPublisher(loadingFragment, singletonC.appEventPublisher());
      com.brarelix.jalrovia.app.loading.LoadingFragmentMembersInjector.injectAppRxPublisher(loadingFragment, singletonC.appRxPublisher());
    }

    // Centre selection
    @Override
    public void inject(CenterSelectionFragment fragment) {
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      // Shares workflowTracker() with the centre chooser activity.
      CenterSelectionFragmentInjector.injectWorkflowManager(fragment, singletonC.workflowTracker());
    }

    @Override
    public void inject(AuStatesFragment fragment) {
      // Only the analytics client.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
    }

    @Override
    public void inject(CentersByStateFragment fragment) {
      // Only the analytics client.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
    }

    @Override
    public void inject(com.brarelix.jalrovia.stores.ui.StoreUpcomingHoursFragment fragment) {
      // Uses its own members injector for analytics as well as the app bar.
      com.brarelix.jalrovia.stores.ui.StoreUpcomingHoursFragmentMembersInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.stores.ui.StoreUpcomingHoursFragmentMembersInjector.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
    }

    /** The Today feed; its TileViewModel (TileListFactory's tiles) comes from ViewModelC. */
    @Override
    public void inject(com.brarelix.jalrovia.today.ui.TodayFragment fragment) {
      // TodayFragment takes twelve values. impressionTracker(), videoPlayerManager() and
      // screenLifecycleObserver() are the same instances tileManager() passes to
      // TodayTilesPresenter, while adClickViewModel() gives this fragment its own new instance.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.today.ui.TodayFragmentMembersInjector.injectImpressionReporter(fragment, singletonC.impressionReporter());
      com.brarelix.jalrovia.today.ui.TodayFragmentMembersInjector.injectImpressionTracker(fragment, singletonC.impressionTracker());
      com.brarelix.jalrovia.today.ui.TodayFragmentMembersInjector.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
      com.brarelix.jalrovia.today.ui.TodayFragmentMembersInjector.injectAppEventPublisher(fragment, singletonC.appEventPublisher());
      com.brarelix.jalrovia.today.ui.TodayFragmentMembersInjector.injectScreenLifecycleObserver(fragment, singletonC.screenLifecycleObserver());
      com.brarelix.jalrovia.today.ui.TodayFragmentMembersInjector.injectVideoPlayerManager(fragment, singletonC.videoPlayerManager());
      com.brarelix.jalrovia.today.ui.TodayFragmentMembersInjector.injectAdClickViewModel(fragment, singletonC.adClickViewModel());
      com.brarelix.jalrovia.today.ui.TodayFragmentMembersInjector.injectCenterPresenceManager(fragment, singletonC.centerPresenceManager());
      com.brarelix.jalrovia.today.ui.TodayFragmentMembersInjector.injectFeatureManager(fragment, singletonC.featureManager());
      com.brarelix.jalrovia.today.ui.TodayFragmentMembersInjector.injectCenterSelectionInteractions(fragment, singletonC.centerSelectionInteractions());
      com.brarelix.jalrovia.today.ui.TodayFragmentMembersInjector.injectNavDrawerInteractions(fragment, singletonC.navDrawerInteractions());
    }

    // Parking screens (the base's analytics client; their view models come from ViewModelC)
    @Override
    public void injectAcceptInviteSharePlateFragment(AcceptInviteSharePlateFragment fragment) {
      // Only the analytics client.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
    }

    @Override
    public void injectInviteSharePlateFragment(InviteSharePlateFragment fragment) {
      // Only the analytics client.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
    }

    // Gift-card PIN and onboarding
    @Override
    public void injectGenerateGiftCardPinFragment(GenerateGiftCardPinFragment fragment) {
      // Only the analytics client.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
    }

    @Override
    public void injectLoadingFragment(LoadingFragment fragment) {
      // The gift-card LoadingFragment from cards.ui. Java picks this overload over
      // app.loading.LoadingFragment by the parameter type.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
    }

    // Gift-card list, details and transactions
    @Override
    public void injectGiftCardsFragment(GiftCardsFragment fragment) {
      // The gift-card list also gets the app bar, the feature manager and the drawer channel.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      GiftCardsFragmentMembersInjector.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
      GiftCardsFragmentMembersInjector.injectFeatureManager(fragment, singletonC.featureManager());
      GiftCardsFragmentMembersInjector.injectNavDrawerInteractions(fragment, singletonC.navDrawerInteractions());
    }

    @Override
    public void injectGiftCardDetailsFragment(GiftCardDetailsFragment fragment) {
      // Details and transactions get analytics and the app bar only.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      GiftCardDetailsMembersInjector.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
    }

    @Override
    public void injectGiftCardTransactionsFragment(GiftCardTransactionsFragment fragment) {
      // Only analytics and the app bar.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      GiftCardTransactionsMembersInjector.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
    }

    // Rewards
    @Override
    public void inject(PureRewardsFragment fragment) {
      // A direct field write. This fragment gets only the remote config source.
      fragment.remoteConfigManager = singletonC.remoteConfigSource();
    }

    @Override
    public void inject(RewardsActivityFragment fragment) {
      // A direct field write. This fragment gets only the app bar, with no analytics client.
      fragment.appBarInteractions = singletonC.appBarInteractions();
    }

    // Location permission flow
    @Override
    public void injectLocationPermissionEnablerFragment(
        com.brarelix.jalrovia.location.permission.ui.LocationPermissionEnablerFragment fragment) {
      // Only the analytics client.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
    }

    // Welcome and add-plate steps
    @Override
    public void injectFragment(WelcomeFragment fragment) {
      // Welcome gets the region manager, the workflow tracker and the app bar as well as
      // analytics.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      WelcomeFragmentInjector.injectRegionSelectionManager(fragment, singletonC.regionSelectionManager());
      WelcomeFragmentInjector.injectWorkflowManager(fragment, singletonC.workflowTracker());
      WelcomeFragmentInjector.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
    }

    @Override
    public void inject(EnterPlateFragment fragment) {
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      // The legalese navigator is accountNavigator(), the same object the account, location
      // rationale and parking screens get.
      EnterPlateFragmentMembersInjector.injectLegaleseNavigator(fragment, singletonC.accountNavigator());
    }

    // Account menu and member card
    @Override
    public void injectAccountFragment(AccountFragment fragment) {
      // The account menu takes seven values, all shared cached instances.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      AccountFragmentMembersInjector.injectNavigator(fragment, singletonC.regionSelectionManager());
      AccountFragmentMembersInjector.injectFeatureManager(fragment, singletonC.featureManager());
      AccountFragmentMembersInjector.injectLegaleseNavigator(fragment, singletonC.accountNavigator());
      AccountFragmentMembersInjector.injectAccountInteractions(fragment, singletonC.accountInteractions());
      AccountFragmentMembersInjector.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
      AccountFragmentMembersInjector.injectNavDrawerInteractions(fragment, singletonC.navDrawerInteractions());
    }

    @Override
    public void injectMemberCardFragment(MemberCardFragment fragment) {
      // Uses its own members injector for analytics and the feature manager.
      MemberCardFragmentMembersInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      MemberCardFragmentMembersInjector.injectFeatureManager(fragment, singletonC.featureManager());
    }

    // Sign-in screen (its EmailLoginViewModel comes from ViewModelC)
    @Override
    public void inject(com.brarelix.jalrovia.login.ui.EnterEmailFragment fragment) {
      // Setter-style calls after the base analytics client.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.login.ui.EnterEmailFragmentMembersInjector.setAccountNavigator(fragment, singletonC.accountNavigator());
      com.brarelix.jalrovia.login.ui.EnterEmailFragmentMembersInjector.setFeatureManager(fragment, singletonC.featureManager());
      com.brarelix.jalrovia.login.ui.EnterEmailFragmentMembersInjector.setWorkflowTracker(fragment, singletonC.workflowTracker());
    }

    // Loyalty cards (compose screens over PrideRelApi)
    @Override
    public void injectLoyaltyProgramsFragment(com.brarelix.jalrovia.loyaltycardsui.fragment.LoyaltyProgramsFragment fragment) {
      // Direct field writes; extraDependency receives remoteConfigSource().
      fragment.appBarInteractions = singletonC.appBarInteractions();
      fragment.navDrawerInteractions = singletonC.navDrawerInteractions();
      fragment.featureManager = singletonC.featureManager();
      fragment.extraDependency = singletonC.remoteConfigSource();
    }

    // Promotion screens (their view models come from ViewModelC; PromoDetailViewModel is shared over promos_nav_graph)
    @Override
    public void inject(com.brarelix.jalrovia.promos.ui.loading.PromosLoadingFragment fragment) {
      // Each promotion fragment gets the base analytics client plus its own injector's values.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.promos.ui.loading.PromosLoadingMembersInjector.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
      com.brarelix.jalrovia.promos.ui.loading.PromosLoadingMembersInjector.injectFeatureManager(fragment, singletonC.featureManager());
    }

    @Override
    public void inject(com.brarelix.jalrovia.promos.ui.location.LocationRationaleFragment fragment) {
      // The location rationale gets five values, including the shared legalese navigator.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.promos.ui.location.LocationRationaleMembersInjector.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
      com.brarelix.jalrovia.promos.ui.location.LocationRationaleMembersInjector.injectFeatureManager(fragment, singletonC.featureManager());
      com.brarelix.jalrovia.promos.ui.location.LocationRationaleMembersInjector.injectLegaleseNavigator(fragment, singletonC.accountNavigator());
      com.brarelix.jalrovia.promos.ui.location.LocationRationaleMembersInjector.injectWorkflowManager(fragment, singletonC.workflowTracker());
    }

    @Override
    public void injectFragment(com.brarelix.jalrovia.promos.ui.details.PersonalDetailsFragment fragment) {
      // Personal details get analytics, the app bar, the shared promo channel and the workflow
      // tracker.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.promos.ui.details.PersonalDetailsMembersInjector.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
      com.brarelix.jalrovia.promos.ui.details.PersonalDetailsMembersInjector.injectPromosInteractions(fragment, singletonC.promoInteractions());
      com.brarelix.jalrovia.promos.ui.details.PersonalDetailsMembersInjector.injectWorkflowManager(fragment, singletonC.workflowTracker());
    }

    @Override
    public void injectFragment(com.brarelix.jalrovia.promos.ui.editname.EditNameFragment fragment) {
      // Only analytics and the app bar.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.promos.ui.editname.EditNameMembersInjector.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
    }

    @Override
    public void inject(com.brarelix.jalrovia.promos.ui.result.PromosResultFragment fragment) {
      // The promotion result gets analytics, the app bar, the promo channel and the workflow
      // tracker.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.promos.ui.result.PromosResultMembersInjector.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
      com.brarelix.jalrovia.promos.ui.result.PromosResultMembersInjector.injectPromosInteractions(fragment, singletonC.promoInteractions());
      com.brarelix.jalrovia.promos.ui.result.PromosResultMembersInjector.injectWorkflowManager(fragment, singletonC.workflowTracker());
    }

    @Override
    public void injectFragment(com.brarelix.jalrovia.promos.ui.instantdraw.drumroll.DrumRollFragment fragment) {
      // Only the app bar; no analytics client.
      com.brarelix.jalrovia.promos.ui.instantdraw.drumroll.DrumRollMembersInjector.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
    }

    @Override
    public void inject(com.brarelix.jalrovia.promos.ui.instantdraw.success.InstantDrawSuccessFragment fragment) {
      // No analytics client; the app bar, the centre presence manager and the store selector are
      // set.
      com.brarelix.jalrovia.promos.ui.instantdraw.success.InstantDrawSuccessMembersInjector.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
      com.brarelix.jalrovia.promos.ui.instantdraw.success.InstantDrawSuccessMembersInjector.injectCentrePresenceManager(fragment, singletonC.centerPresenceManager());
      com.brarelix.jalrovia.promos.ui.instantdraw.success.InstantDrawSuccessMembersInjector.injectPromosInteractions(fragment, singletonC.storeSelector());
    }

    // What's-on detail (its view model comes from ViewModelC) and its occurrences
    @Override
    public void inject(com.brarelix.jalrovia.velronor.ui.VelroNorDetailFragment fragment) {
      // The detail screen gets six field writes after the base analytics client.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      fragment.velroNorInteractions = singletonC.velroNorInteractions();
      fragment.appBarInteractions = singletonC.appBarInteractions();
      fragment.eltaVexTracker = singletonC.eltaVexTracker();
      fragment.cameraInteractions = singletonC.cameraInteractions();
      fragment.workflowManager = singletonC.workflowTracker();
      fragment.featureManager = singletonC.featureManager();
    }

    @Override
    public void inject(com.brarelix.jalrovia.velronor.ui.VelroNorOccurrencesFragment fragment) {
      // The occurrences screen gets three field writes after analytics.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      fragment.centerPresenceManager = singletonC.centerPresenceManager();
      fragment.appBarInteractions = singletonC.appBarInteractions();
      fragment.eltaVexTracker = singletonC.eltaVexTracker();
    }

    // A store's page (its StoreDetailViewModel comes from ViewModelC)
    @Override
    public void inject(com.brarelix.jalrovia.stores.ui.StoreFragment fragment) {
      // The store page gets analytics, the app bar, the EltaVex tracker and the stores channel.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.stores.ui.StoreFragmentMembersInjector.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
      com.brarelix.jalrovia.stores.ui.StoreFragmentMembersInjector.injectEltaVexTracker(fragment, singletonC.eltaVexTracker());
      com.brarelix.jalrovia.stores.ui.StoreFragmentMembersInjector.injectStoreInteractions(fragment, singletonC.storesInteractions());
    }

    // Location rationale (onboarding, gift cards)
    @Override
    public void injectLocationEnablerFragment(com.brarelix.jalrovia.location.permission.ui.LocationEnablerFragment fragment) {
      // The location enabler's legalese navigator is written directly to its field.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      fragment.legaleseNavigator = singletonC.accountNavigator();
    }

    // QR scanner and camera access
    @Override
    public void injectScannerFragment(com.brarelix.jalrovia.camera.ui.ScannerFragment fragment) {
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      // A new ScanUrlValidatorImpl for each injection; it takes no graph objects.
      app.scan.di.ScannerFragmentMembersInjector.injectScanUrlValidator(fragment, new app.scanner.ScanUrlValidatorImpl());
      app.scan.di.ScannerFragmentMembersInjector.injectWorkflowManager(fragment, singletonC.workflowTracker());
      app.scan.di.ScannerFragmentMembersInjector.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
      app.scan.di.ScannerFragmentMembersInjector.injectFeatureManager(fragment, singletonC.featureManager());
    }

    @Override
    public void injectCameraAccessFragment(com.brarelix.jalrovia.camera.ui.CameraAccessFragment fragment) {
      // Only the analytics client.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
    }

    // The centre map
    @Override
    public void injectMapsEntryFragment(com.brarelix.jalrovia.maps.ui.MapsEntryFragment fragment) {
      // The map entry uses its own members injector for all six values, analytics included.
      com.brarelix.jalrovia.maps.ui.MapsEntryFragmentMembersInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.maps.ui.MapsEntryFragmentMembersInjector.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
      com.brarelix.jalrovia.maps.ui.MapsEntryFragmentMembersInjector.injectAppEventPublisher(fragment, singletonC.appEventPublisher());
      com.brarelix.jalrovia.maps.ui.MapsEntryFragmentMembersInjector.injectCenterPresenceManager(fragment, singletonC.centerPresenceManager());
      com.brarelix.jalrovia.maps.ui.MapsEntryFragmentMembersInjector.injectFeatureManager(fragment, singletonC.featureManager());
      com.brarelix.jalrovia.maps.ui.MapsEntryFragmentMembersInjector.injectNavDrawerInteractions(fragment, singletonC.navDrawerInteractions());
    }

    // Account screens
    @Override
    public void injectProfileFragment(com.brarelix.jalrovia.account.ui.profile.ProfileFragment fragment) {
      // The profile screen gets analytics and the app bar; its view models come from ViewModelC.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.account.ui.profile.ProfileFragmentMembersInjector.injectAppBarInteractions(fragment,
          singletonC.appBarInteractions());
    }

    @Override
    public void injectAddNameFragment(com.brarelix.jalrovia.account.ui.profile.name.AddNameFragment fragment) {
      // Only the analytics client. AddNameFragment's Hilt base casts the component to
      // AddNameFragmentComponent and calls this at most once.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
    }

    @Override
    public void injectAddMobileFragment(com.brarelix.jalrovia.account.ui.profile.mobile.AddMobileFragment fragment) {
      // Only the analytics client.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
    }

    @Override
    public void injectEnterVerificationCodeFragment(
        com.brarelix.jalrovia.account.ui.profile.mobile.verificationcode.EnterVerificationCodeFragment fragment) {
      // Only the analytics client. EnterVerificationCodeViewModel is not in viewModelKeys(), so
      // Hilt's factory does not create it from ViewModelC.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
    }

    @Override
    public void injectNotificationPreferenceFragment(
        com.brarelix.jalrovia.account.ui.notification.NotificationPreferenceFragment fragment) {
      // Notification preferences share their channel with MainActivity.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.account.ui.notification.NotificationPreferenceFragmentMembersInjector.injectAppBarInteractions(
          fragment, singletonC.appBarInteractions());
      com.brarelix.jalrovia.account.ui.notification.NotificationPreferenceFragmentMembersInjector.injectNotificationPrefInteractions(
          fragment, singletonC.notificationPrefInteractions());
    }

    @Override
    public void injectChangePrimaryCenterFragment(
        com.brarelix.jalrovia.account.ui.changepreferredcentre.ChangePrimaryCenterFragment fragment) {
      // The preferred-centre screen shares its channel with MainActivity.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.account.ui.changepreferredcentre.ChangePrimaryCenterFragmentMembersInjector.injectAppBarInteractions(
          fragment, singletonC.appBarInteractions());
      com.brarelix.jalrovia.account.ui.changepreferredcentre.ChangePrimaryCenterFragmentMembersInjector.injectChangePrimaryCenterInteractions(
          fragment, singletonC.changePrimaryCenterInteractions());
    }

    @Override
    public void injectDeleteAccountFragment(com.brarelix.jalrovia.account.ui.deleteaccount.DeleteAccountFragment fragment) {
      // Only the analytics client; DeleteAccountViewModel comes from ViewModelC.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
    }

    // Parking home, empty home, payment card, plate sharing, statement screens
    @Override
    public void injectParkingHomeFragment(com.brarelix.jalrovia.parking.home.ui.ParkingHomeFragment fragment) {
      // Parking home takes ten values, all shared cached instances, after the base analytics
      // client.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.parking.home.ui.ParkingHomeFragment_MembersInjector.injectRegionSelectionManager(fragment,
          singletonC.regionSelectionManager());
      com.brarelix.jalrovia.parking.home.ui.ParkingHomeFragment_MembersInjector.injectLegaleseNavigator(fragment,
          singletonC.accountNavigator());
      com.brarelix.jalrovia.parking.home.ui.ParkingHomeFragment_MembersInjector.injectParkingInteractions(fragment,
          singletonC.parkingInteractions());
      com.brarelix.jalrovia.parking.home.ui.ParkingHomeFragment_MembersInjector.injectAppBarInteractions(fragment,
          singletonC.appBarInteractions());
      com.brarelix.jalrovia.parking.home.ui.ParkingHomeFragment_MembersInjector.injectCenterSelectionInteractions(fragment,
          singletonC.centerSelectionInteractions());
      com.brarelix.jalrovia.parking.home.ui.ParkingHomeFragment_MembersInjector.injectCenterPresenceManager(fragment,
          singletonC.centerPresenceManager());
      com.brarelix.jalrovia.parking.home.ui.ParkingHomeFragment_MembersInjector.injectLocationPermissionInteraction(fragment,
          singletonC.locationPermissionInteraction());
      com.brarelix.jalrovia.parking.home.ui.ParkingHomeFragment_MembersInjector.injectNavDrawerInteractions(fragment,
          singletonC.navDrawerInteractions());
      com.brarelix.jalrovia.parking.home.ui.ParkingHomeFragment_MembersInjector.injectAppEventPublisher(fragment,
          singletonC.appEventPublisher());
    }

    @Override
    public void injectEmptyParkingHomeFragment(com.brarelix.jalrovia.parking.home.ui.EmptyParkingHomeFragment fragment) {
      // The empty parking home gets the parking, app bar and drawer channels.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.parking.home.ui.EmptyParkingHomeFragment_MembersInjector.injectParkingInteractions(fragment,
          singletonC.parkingInteractions());
      com.brarelix.jalrovia.parking.home.ui.EmptyParkingHomeFragment_MembersInjector.injectAppBarInteractions(fragment,
          singletonC.appBarInteractions());
      com.brarelix.jalrovia.parking.home.ui.EmptyParkingHomeFragment_MembersInjector.injectNavDrawerInteractions(fragment,
          singletonC.navDrawerInteractions());
    }

    @Override
    public void injectViewPaymentMethodFragment(com.brarelix.jalrovia.parking.payment.ui.ViewPaymentMethodFragment fragment) {
      // Only analytics and the app bar.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.parking.payment.ui.ViewPaymentMethodFragment_MembersInjector.injectAppBarInteractions(fragment,
          singletonC.appBarInteractions());
    }

    @Override
    public void injectAddPaymentMethodFragment(com.brarelix.jalrovia.parking.payment.ui.AddPaymentMethodFragment fragment) {
      // Adding a payment method also needs the region manager.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.parking.payment.ui.AddPaymentMethodFragment_MembersInjector.injectRegionSelectionManager(fragment,
          singletonC.regionSelectionManager());
      com.brarelix.jalrovia.parking.payment.ui.AddPaymentMethodFragment_MembersInjector.injectAppBarInteractions(fragment,
          singletonC.appBarInteractions());
    }

    @Override
    public void injectAddPaymentWebViewFragment(com.brarelix.jalrovia.parking.payment.ui.AddPaymentWebViewFragment fragment) {
      // The payment web view gets the shared legalese navigator.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.parking.payment.ui.AddPaymentWebViewFragment_MembersInjector.injectLegaleseNavigator(fragment,
          singletonC.accountNavigator());
    }

    @Override
    public void injectExplainSharePlateFragment(
        com.brarelix.jalrovia.parking.sharing.management.ui.ExplainSharePlateFragment fragment) {
      // The explain screen gets the feature manager and the app bar.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.parking.sharing.management.ui.ExplainSharePlateFragment_MembersInjector.injectFeatureManager(
          fragment, singletonC.featureManager());
      com.brarelix.jalrovia.parking.sharing.management.ui.ExplainSharePlateFragment_MembersInjector.injectAppBarInteractions(
          fragment, singletonC.appBarInteractions());
    }

    @Override
    public void injectSharePlateManagementFragment(
        com.brarelix.jalrovia.parking.sharing.management.ui.SharePlateManagementFragment fragment) {
      // Only analytics and the app bar.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.parking.sharing.management.ui.SharePlateManagementFragment_MembersInjector.injectAppBarInteractions(
          fragment, singletonC.appBarInteractions());
    }

    @Override
    public void injectParkingStatementDateRangeFragment(
        com.brarelix.jalrovia.parking.statement.ui.ParkingStatementDateRangeFragment fragment) {
      // Only analytics and the app bar.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.parking.statement.ui.ParkingStatementDateRangeFragment_MembersInjector.injectAppBarInteractions(
          fragment, singletonC.appBarInteractions());
    }

    // Gift-card activation, add to wallet, unsupported device
    @Override
    public void injectActivateGiftCardFragment(com.brarelix.jalrovia.cards.activate.ActivateGiftCardFragment fragment) {
      // Activation gets the feature manager and the workflow tracker.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.cards.activate.ActivateGiftCardFragmentMembersInjector.injectFeatureManager(fragment, singletonC.featureManager());
      com.brarelix.jalrovia.cards.activate.ActivateGiftCardFragmentMembersInjector.injectWorkflowManager(fragment, singletonC.workflowTracker());
    }

    @Override
    public void inject(com.brarelix.jalrovia.cards.wallet.AddGiftCardToWalletFragment fragment) {
      // Only analytics and the feature manager.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.cards.wallet.AddGiftCardToWalletFragmentInjector.injectFeatureManager(fragment, singletonC.featureManager());
    }

    @Override
    public void inject(com.brarelix.jalrovia.cards.wallet.WalletUnsupportedFragment fragment) {
      // Only analytics and the feature manager.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.cards.wallet.WalletUnsupportedFragmentInjector.injectFeatureManager(fragment, singletonC.featureManager());
    }

    // Promotion entry and redeemable promotion
    @Override
    public void injectPromotionEntry(com.brarelix.jalrovia.promos.ui.compose.PromotionEntryFragment fragment) {
      // The promotion entry gets no analytics client; the redeemable entry below does.
      com.brarelix.jalrovia.promos.ui.compose.PromotionEntryFragmentInjectors.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
      com.brarelix.jalrovia.promos.ui.compose.PromotionEntryFragmentInjectors.injectPromosInteractions(fragment, singletonC.promoInteractions());
    }

    @Override
    public void injectRedeemablePromotionEntry(com.brarelix.jalrovia.promos.ui.compose.RedeemablePromotionEntryFragment fragment) {
      // The redeemable entry gets four values through its own injectors.
      com.brarelix.jalrovia.promos.ui.compose.RedeemablePromotionEntryFragmentInjectors.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.promos.ui.compose.RedeemablePromotionEntryFragmentInjectors.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
      com.brarelix.jalrovia.promos.ui.compose.RedeemablePromotionEntryFragmentInjectors.injectRegionSelectionManager(fragment, singletonC.regionSelectionManager());
      com.brarelix.jalrovia.promos.ui.compose.RedeemablePromotionEntryFragmentInjectors.injectWorkflowTracker(fragment, singletonC.workflowTracker());
    }

    // Store list and categories with search (view models from ViewModelC)
    @Override
    public void inject(com.brarelix.jalrovia.stores.ui.StoresFragment fragment) {
      // The store list gets five values, including the impression reporter and the EltaVex
      // tracker.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.stores.ui.StoresFragmentMembersInjector.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
      com.brarelix.jalrovia.stores.ui.StoresFragmentMembersInjector.injectStoresInteractions(fragment, singletonC.storesInteractions());
      com.brarelix.jalrovia.stores.ui.StoresFragmentMembersInjector.injectImpressionTracker(fragment, singletonC.impressionReporter());
      com.brarelix.jalrovia.stores.ui.StoresFragmentMembersInjector.injectEltaVexTracker(fragment, singletonC.eltaVexTracker());
    }

    @Override
    public void inject(com.brarelix.jalrovia.stores.ui.CategoriesFragment fragment) {
      // Categories take seven values, all shared cached instances.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
      com.brarelix.jalrovia.stores.ui.CategoriesFragmentMembersInjector.injectAppBarInteractions(fragment, singletonC.appBarInteractions());
      com.brarelix.jalrovia.stores.ui.CategoriesFragmentMembersInjector.injectStoresInteractions(fragment, singletonC.storesInteractions());
      com.brarelix.jalrovia.stores.ui.CategoriesFragmentMembersInjector.injectNavDrawerInteractions(fragment, singletonC.navDrawerInteractions());
      com.brarelix.jalrovia.stores.ui.CategoriesFragmentMembersInjector.injectCenterPresenceManager(fragment, singletonC.centerPresenceManager());
      com.brarelix.jalrovia.stores.ui.CategoriesFragmentMembersInjector.injectCenterSelectionInteractions(fragment, singletonC.centerSelectionInteractions());
      com.brarelix.jalrovia.stores.ui.CategoriesFragmentMembersInjector.injectAppEventPublisher(fragment, singletonC.appEventPublisher());
    }

    // The onboarding preferred-centre step (view model from ViewModelC)
    @Override
    public void injectFragment(com.brarelix.jalrovia.onboarding.preferredcenter.ui.PrimaryCenterFragment fragment) {
      // Only the analytics client; the preferred-centre view model comes from ViewModelC.
      AnalyticsInjector.injectAnalyticsClient(fragment, singletonC.analyticsClient());
    }

    // The terms re-acceptance dialog (its legal-page links)
    @Override
    public void injectTermsConditionsDialogFragment(com.brarelix.jalrovia.design.terms.TermsConditionsDialogFragment fragment) {
      // A setter rather than a field injector; only the legal-page navigator is set.
      fragment.setLegaleseNavigator(singletonC.accountNavigator());
    }

    // The onboarding graph's generic (compose) flow; its screens' view models come from ViewModelC
    @Override
    public void inject(com.brarelix.jalrovia.onboarding.compose.GenericFlowFragment fragment) {
      // The generic flow gets two values; its screens' view models come from ViewModelC.
      com.brarelix.jalrovia.onboarding.compose.GenericFlowFragmentInjector.injectRegionSelectionManager(fragment, singletonC.regionSelectionManager());
      com.brarelix.jalrovia.onboarding.compose.GenericFlowFragmentInjector.injectViewModelFactory(fragment, singletonC.environmentPreferences());
    }
  }

  /**
   * Keeps only the activity component, through which a view reaches everything else.
   */
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private final ActivityC activityC;
    private View view;

    ViewCBuilder(SingletonC singletonC, ActivityRetainedC retainedC, ActivityC activityC) {
      // singletonC and retainedC are accepted but not stored.
      this.activityC = activityC;
    }

    @Override
    public ViewComponentBuilder view(View view) {
      // checkNotNull throws NullPointerException for a null view.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      // Throws IllegalStateException naming View when the setter was skipped.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewC(activityC, view);
    }
  }

  /** Views with @AndroidEntryPoint; none of the app's views injects anything. */
  static final class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * The parent activity component and the view this component was built for.
     */
    final ActivityC activityC;
    final View view;

    ViewC(ActivityC activityC, View view) {
      this.activityC = activityC;
      this.view = view;
    }
  }

  /**
   * Builds the view component for views inflated under a fragment, keeping that fragment's
   * component.
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private final FragmentC fragmentC;
    private View view;

    ViewWithFragmentCBuilder(FragmentC fragmentC) {
      this.fragmentC = fragmentC;
    }

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
      // checkNotNull throws NullPointerException for a null view.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      // Throws IllegalStateException naming View when the setter was skipped.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentC(fragmentC, view);
    }
  }

  static final class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * The parent fragment component and the view.
     */
    final FragmentC fragmentC;
    final View view;

    ViewWithFragmentC(FragmentC fragmentC, View view) {
      this.fragmentC = fragmentC;
      this.view = view;
    }
  }

  /**
   * The view models Hilt creates (those with constructor arguments, obtained `by viewModels()`
   * from a Hilt activity or fragment). A class listed here must have a provider in
   * {@link ViewModelC#getHiltViewModelMap()}.
   */
  static Map<Class<?>, Boolean> viewModelKeys() {
    // A new map on every call; ActivityC.getViewModelKeys() and getHiltInternalFactoryFactory()
    // each trigger one. Keys are Class objects, so classes that share a simple name in different
    // packages do not collide.
    Map<Class<?>, Boolean> keys = new HashMap<>();
    // Plate sharing
    keys.put(AcceptInviteSharePlateViewModel.class, Boolean.TRUE);
    // Each plate-sharing view model has a provider in ViewModelC.
    keys.put(InviteSharePlateViewModel.class, Boolean.TRUE);
    // Gift-card onboarding
    keys.put(WalletViewModel.class, Boolean.TRUE);
    // Rewards
    keys.put(RewardsViewModel.class, Boolean.TRUE);
    // RewardsViewModel and RewardsActivityViewModelV2 are separate keys with separate providers.
    keys.put(RewardsActivityViewModelV2.class, Boolean.TRUE);
    // Location permission flow
    keys.put(location.permission.LocationPermissionViewModel.class, Boolean.TRUE);
    // Welcome (Google sign-in)
    keys.put(WelcomeSignInViewModel.class, Boolean.TRUE);
    // The onboarding RegionSelectionViewModel2 is a different class from
    // centerselection.ui.RegionSelectionViewModel further down; both need an entry.
    keys.put(com.brarelix.jalrovia.onboarding.regionselection.RegionSelectionViewModel2.class, Boolean.TRUE);
    // Onboarding host, member card
    keys.put(OnboardingViewModel.class, Boolean.TRUE);
    // The member card's view model reads the shared profile session.
    keys.put(app.profile.MemberCardViewModel.class, Boolean.TRUE);
    // Loading
    keys.put(com.brarelix.jalrovia.app.loading.LoadingViewModel.class, Boolean.TRUE);
    // Gift cards
    keys.put(com.brarelix.jalrovia.cards.home.GiftCardsViewModel.class, Boolean.TRUE);
    // The transactions and PIN view models both read giftCardRepository().
    keys.put(com.brarelix.jalrovia.cards.transactions.GiftCardTransactionsViewModel.class, Boolean.TRUE);
    keys.put(com.brarelix.jalrovia.cards.pin.GenerateGiftCardViewModel.class, Boolean.TRUE);
    // Sign-in screens (email, code v1, code v2 / email-app dialog)
    keys.put(emailverification.EmailLoginViewModel.class, Boolean.TRUE);
    // Three sign-in view models; only VerifyEmailCodeViewModel receives the SavedStateHandle.
    keys.put(emailverification.EmailCodeEntryViewModel.class, Boolean.TRUE);
    keys.put(emailverification.VerifyEmailCodeViewModel.class, Boolean.TRUE);
    // Loyalty cards
    keys.put(com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelWalletViewModel.class, Boolean.TRUE);
    // Five loyalty view models, all over prideRelApi().
    keys.put(com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelProgramsViewModel.class, Boolean.TRUE);
    keys.put(com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelManualEntryViewModel.class, Boolean.TRUE);
    keys.put(com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelMembershipDetailsViewModel.class, Boolean.TRUE);
    keys.put(com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelBarcodeScanningViewModel.class, Boolean.TRUE);
    // Promotion screens
    keys.put(com.brarelix.jalrovia.promos.viewmodel.PromoDetailViewModel.class, Boolean.TRUE);
    // PromoDetailViewModel and PromoDetailsViewModel are distinct classes with distinct providers.
    keys.put(com.brarelix.jalrovia.promos.viewmodel.PromoDetailsViewModel.class, Boolean.TRUE);
    keys.put(com.brarelix.jalrovia.promos.viewmodel.EditNameViewModel.class, Boolean.TRUE);
    keys.put(com.brarelix.jalrovia.promos.viewmodel.DrumRollViewModel.class, Boolean.TRUE);
    keys.put(com.brarelix.jalrovia.promos.viewmodel.PartnerCouponCodeViewModel.class, Boolean.TRUE);
    // The promotion flow's personal-details, mobile and code view models live in app.viewmodel2.
    keys.put(app.viewmodel2.FetchPersonalDetailsViewModel.class, Boolean.TRUE);
    keys.put(app.viewmodel2.AddMobileNumberViewModel.class, Boolean.TRUE);
    // A different class from app.profile.VerificationCodeViewModel among the account keys; both
    // wrap a VerifyCodeUseCase.
    keys.put(app.viewmodel2.VerifyCodeViewModel.class, Boolean.TRUE);
    keys.put(com.brarelix.jalrovia.promos.viewmodel.compose.UpdateNameViewModel.class, Boolean.TRUE);
    // What's-on detail
    keys.put(app.velronor.VelroNorDetailViewModel.class, Boolean.TRUE);
    // The store page's view model, listed next to the what's-on detail.
    keys.put(app.stores.search.StoreDetailViewModel.class, Boolean.TRUE);
    // Location rationale (onboarding, gift cards)
    keys.put(location.permission.OnboardingLocationViewModel.class, Boolean.TRUE);
    // The centre map's stores
    keys.put(com.brarelix.jalrovia.maps.viewmodel.StoresMapViewModel.class, Boolean.TRUE);
    // The Today feed
    keys.put(com.brarelix.jalrovia.today.tile.ui.TileViewModel.class, Boolean.TRUE);
    // Account screens
    keys.put(app.profile.EditProfileViewModel.class, Boolean.TRUE);
    // The account screens' name, mobile, code, status, car-park and delete view models.
    keys.put(app.profile.ProfileNameViewModel.class, Boolean.TRUE);
    keys.put(app.profile.MobileNumberViewModel.class, Boolean.TRUE);
    keys.put(app.profile.VerificationCodeViewModel.class, Boolean.TRUE);
    keys.put(app.profile.ProfileStatusViewModel.class, Boolean.TRUE);
    keys.put(app.profile.CarParkViewModel.class, Boolean.TRUE);
    keys.put(app.profile.DeleteAccountViewModel.class, Boolean.TRUE);
    // Parking home, empty home, payment card, sharees, statement
    keys.put(com.brarelix.jalrovia.parking.home.model.ParkingHomeViewModel.class, Boolean.TRUE);
    // The empty-home, payment, sharee and statement view models of the parking screens.
    keys.put(com.brarelix.jalrovia.parking.home.model.EmptyParkingHomeViewModel.class, Boolean.TRUE);
    keys.put(com.brarelix.jalrovia.parking.payment.model.ViewPaymentMethodViewModel.class, Boolean.TRUE);
    keys.put(com.brarelix.jalrovia.parking.payment.model.AddPaymentWebViewModel.class, Boolean.TRUE);
    keys.put(com.brarelix.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel.class, Boolean.TRUE);
    keys.put(com.brarelix.jalrovia.parking.statement.viewmodel.ParkingStatementDateRangeViewModel.class, Boolean.TRUE);
    // The main screen's view model, which hosts the parking graph
    keys.put(com.brarelix.jalrovia.app.HomeViewModel.class, Boolean.TRUE);
    // Gift-card activation and add to wallet
    keys.put(com.brarelix.jalrovia.cards.activate.ActivateGiftCardViewModel.class, Boolean.TRUE);
    // Add-to-wallet, paired with activation above.
    keys.put(com.brarelix.jalrovia.cards.wallet.GiftCardViewModel.class, Boolean.TRUE);
    // The competition entry
    keys.put(app.viewmodel2.RedeemPromoViewModel.class, Boolean.TRUE);
    // Store list and categories with search
    keys.put(app.stores.search.StoreListViewModel.class, Boolean.TRUE);
    // Category search, paired with the store list above.
    keys.put(app.stores.search.CategorySearchViewModel.class, Boolean.TRUE);
    // Centre selection (the rows and the select-centre step)
    keys.put(com.brarelix.jalrovia.centerselection.ui.RegionSelectionViewModel.class, Boolean.TRUE);
    // Paired with the centre-selection RegionSelectionViewModel on the line above.
    keys.put(com.brarelix.jalrovia.centerselection.ui.CenterListViewModel.class, Boolean.TRUE);
    // The onboarding preferred-centre step
    keys.put(app.featureflags.PrimaryCenterViewModel.class, Boolean.TRUE);
    // The onboarding add-name step's view model.
    keys.put(com.brarelix.jalrovia.onboarding.adddetails.AddDetailsViewModel2.class, Boolean.TRUE);
    // The terms re-acceptance dialog
    keys.put(com.brarelix.jalrovia.design.terms.TermsConditionsViewModel.class, Boolean.TRUE);
    // The generic onboarding flow's account and centre screens
    keys.put(app.profile2.ProfileViewModel.class, Boolean.TRUE);
    // A different PrimaryCenterViewModel from the app.featureflags one above; both are listed.
    keys.put(app.profile2.PrimaryCenterViewModel.class, Boolean.TRUE);
    // The account menu (profile email, can-delete check, sign-out)
    keys.put(app.profile.AccountDeletionViewModel.class, Boolean.TRUE);
    // The onboarding Park+ migration step (keep / delete)
    keys.put(miravan.MiraVanViewModel.class, Boolean.TRUE);
    // The add-plate screen (parking home's add-plate page)
    keys.put(com.brarelix.jalrovia.onboarding.addplate.AddPlateViewModel2.class, Boolean.TRUE);
    // A class missing here is not created from ViewModelC even when it has a provider in the map.
    return keys;
  }

  /**
   * Filled by Hilt's factory with the handle and lifecycle of the view model being created.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonC singletonC;
    private final ActivityRetainedC retainedC;
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    ViewModelCBuilder(SingletonC singletonC, ActivityRetainedC retainedC) {
      this.singletonC = singletonC;
      this.retainedC = retainedC;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      // checkNotNull throws NullPointerException for a null handle.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      // checkNotNull throws NullPointerException for a null lifecycle.
      this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Both checks throw IllegalStateException naming the missing type; the handle is checked
      // first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelC(singletonC, retainedC, savedStateHandle, viewModelLifecycle);
    }
  }

  /** One per view model created through Hilt's factory. */
  static final class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * One view model's component: the shared singletons, the retained component, and that view
     * model's own handle and lifecycle.
     */
    final SingletonC singletonC;
    final ActivityRetainedC retainedC;
    /**
     * Only VerifyEmailCodeViewModel's provider passes this handle on.
     */
    final SavedStateHandle savedStateHandle;
    final ViewModelLifecycle viewModelLifecycle;

    ViewModelC(SingletonC singletonC, ActivityRetainedC retainedC, SavedStateHandle savedStateHandle,
        ViewModelLifecycle viewModelLifecycle) {
      this.singletonC = singletonC;
      this.retainedC = retainedC;
      this.savedStateHandle = savedStateHandle;
      this.viewModelLifecycle = viewModelLifecycle;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // A new map of providers on each call. A lambda runs only when its view model is requested,
      // so the singletons it needs are created then. Each lambda run builds new use cases around
      // the cached singletons.
      Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
      // Plate sharing
      map.put(AcceptInviteSharePlateViewModel.class, () -> new AcceptInviteSharePlateViewModel(singletonC.featureManager(),
          new FetchInvitateUseCase(singletonC.sharePlateRepository(), singletonC.schedulerProvider()),
          new AcceptInviteUseCase(singletonC.sharePlateRepository(), singletonC.parkingManager(), singletonC.schedulerProvider())));
      // InviteSharePlateViewModel's one use case gets its own sharePlateRepository() wrapper;
      // AcceptInvite's provider above calls it twice, giving two wrappers.
      map.put(InviteSharePlateViewModel.class, () -> new InviteSharePlateViewModel(singletonC.featureManager(),
          new InviteSharePlateUseCase(singletonC.sharePlateRepository(), singletonC.parkingManager(), singletonC.schedulerProvider())));
      // Gift-card onboarding (NFC decides activate / add to wallet / unsupported)
      map.put(WalletViewModel.class, () -> new WalletViewModel(
          new CachedNfcAvailabilityChecker(singletonC.context(), singletonC.sharedPreferences())));
      // Rewards summary and activity (GraphQL DirectRewards)
      map.put(RewardsViewModel.class, () -> new RewardsViewModel(new RewardsSummaryUseCase(singletonC.rewardsApi())));
      // The activity view model gets its own RewardsSummaryUseCase, separate from
      // RewardsViewModel's; both read the same rewardsApi().
      map.put(RewardsActivityViewModelV2.class, () -> new RewardsActivityViewModelV2(new RewardsActivityUseCase(),
          new RewardsSummaryUseCase(singletonC.rewardsApi())));
      // Location permission flow
      map.put(location.permission.LocationPermissionViewModel.class, () -> new location.permission.LocationPermissionViewModel(
          singletonC.sharedPreferences(),
          new location.permission.RetryLocationUseCase(singletonC.locationManager2(), singletonC.schedulerProvider())));
      // The region step of a new install
      map.put(com.brarelix.jalrovia.onboarding.regionselection.RegionSelectionViewModel2.class, () -> new com.brarelix.jalrovia.onboarding.regionselection.RegionSelectionViewModel2(
          (android.telephony.TelephonyManager) singletonC.context().getSystemService(Context.TELEPHONY_SERVICE), singletonC.regionSelectionManager()));
      // Welcome (Google sign-in)
      map.put(WelcomeSignInViewModel.class, () -> new WelcomeSignInViewModel(
          new SessionStateUseCase(singletonC.authManager(), singletonC.schedulerProvider())));
      // Onboarding host, member card
      map.put(OnboardingViewModel.class, () -> new OnboardingViewModel(singletonC.userProfileService(),
          singletonC.regionSelectionManager(), singletonC.analyticsClient(), singletonC.featureManager(),
          singletonC.parkingManager(), singletonC.workflowTracker(),
          new location.permission.LocationRequestUseCase(singletonC.locationManager2(), singletonC.schedulerProvider()),
          new parking.usecase.ParkPlusStateUseCase(singletonC.regionSelectionManager(), singletonC.parkingManager(),
              singletonC.schedulerProvider())));
      // BarcodeUseCase takes only the scheduler provider; the profile comes from
      // userProfileService().
      map.put(app.profile.MemberCardViewModel.class, () -> new app.profile.MemberCardViewModel(singletonC.userProfileService(),
          new app.profile.BarcodeUseCase(singletonC.schedulerProvider())));
      // Loading (InitializeUseCase decides SUCCESS / onboarding / reboarding / forced logout)
      map.put(com.brarelix.jalrovia.app.loading.LoadingViewModel.class, () -> new com.brarelix.jalrovia.app.loading.LoadingViewModel(
          singletonC.userProfileService(), singletonC.termsManager(),
          new com.brarelix.jalrovia.app.loading.InitializeUseCase(singletonC.userProfileService(), singletonC.authManager(),
              singletonC.parkingManager(), singletonC.termsManager(), singletonC.centerPresenceManager(),
              singletonC.changeCenterManager(), singletonC.pushNotificationsTokenManager(),
              singletonC.remoteFeatureManager(), singletonC.regionSelectionManager(), singletonC.featureManager(),
              singletonC.environmentPreferences(), singletonC.analyticsSink(), singletonC.analyticsClient(),
              singletonC.schedulerProvider()),
          new app.session.LogoutUseCase2(singletonC.userProfileService(), singletonC.parkingRepository(),
              singletonC.centerSelectionStrategy(), singletonC.centerPresenceManager(),
              singletonC.pushNotificationsTokenManager(), singletonC.centerRepository(), singletonC.schedulerProvider())));
      // Gift cards (GraphQL digitalGiftCards, archiveCard, singleDigitalGiftCard, generateDigitalGiftCardPIN)
      map.put(com.brarelix.jalrovia.cards.home.GiftCardsViewModel.class, () -> new com.brarelix.jalrovia.cards.home.GiftCardsViewModel(
          new com.brarelix.jalrovia.cards.home.LoadGiftCardsUseCase(singletonC.giftCardRepository(), singletonC.schedulerProvider()),
          new com.brarelix.jalrovia.cards.home.ArchiveGiftCardUseCase(singletonC.giftCardRepository(), singletonC.schedulerProvider())));
      // GetTransactionsUseCase reads the same giftCardRepository() as the list's use cases.
      map.put(com.brarelix.jalrovia.cards.transactions.GiftCardTransactionsViewModel.class, () ->
          new com.brarelix.jalrovia.cards.transactions.GiftCardTransactionsViewModel(
              new com.brarelix.jalrovia.cards.transactions.GetTransactionsUseCase(singletonC.giftCardRepository(), singletonC.schedulerProvider())));
      // A new GenerateGiftCardUseCase per view model over the shared gift-card repository.
      map.put(com.brarelix.jalrovia.cards.pin.GenerateGiftCardViewModel.class, () -> new com.brarelix.jalrovia.cards.pin.GenerateGiftCardViewModel(
          new com.brarelix.jalrovia.cards.pin.GenerateGiftCardUseCase(singletonC.giftCardRepository(), singletonC.schedulerProvider())));
      // Sign-in screens (Auth0 passwordless email code over the AuthManager)
      map.put(emailverification.EmailLoginViewModel.class, () -> new emailverification.EmailLoginViewModel(
          new app.auth2.RequestPasswordResetUseCase(singletonC.authManager(), singletonC.schedulerProvider()),
          new app.auth2.LoginUseCase(singletonC.authManager(), singletonC.schedulerProvider()),
          new SessionStateUseCase(singletonC.authManager(), singletonC.schedulerProvider())));
      // Strings are read through AndroidResourceSource over context().getResources().
      map.put(emailverification.EmailCodeEntryViewModel.class, () -> new emailverification.EmailCodeEntryViewModel(
          new app.auth2.VerifyCodeUseCase(singletonC.authManager(), singletonC.schedulerProvider()),
          new strings.AndroidResourceSource(singletonC.context().getResources())));
      // The only provider that uses savedStateHandle; the handle belongs to this ViewModelC, so it
      // is this view model's own saved state.
      map.put(emailverification.VerifyEmailCodeViewModel.class, () -> new emailverification.VerifyEmailCodeViewModel(
          new app.auth2.VerifyCodeUseCase(singletonC.authManager(), singletonC.schedulerProvider()),
          new app.auth2.RequestPasswordResetUseCase(singletonC.authManager(), singletonC.schedulerProvider()),
          savedStateHandle));
      // Loyalty cards (PrideRelApi -> PrideRelWalletRepositoryImpl; images decoded by zxing)
      map.put(com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelWalletViewModel.class, () ->
          new com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelWalletViewModel(
              new com.brarelix.jalrovia.loyaltycardsui.usecase.PrideRelWalletUseCase(singletonC.prideRelApi())));
      // Every loyalty use case wraps the same cached prideRelApi().
      map.put(com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelProgramsViewModel.class, () ->
          new com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelProgramsViewModel(
              new com.brarelix.jalrovia.loyaltycardsui.usecase.PrideRelGetProgramsUseCase(singletonC.prideRelApi())));
      // Add and update are new use-case instances, separate from the barcode scanner's pair below.
      map.put(com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelManualEntryViewModel.class, () ->
          new com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelManualEntryViewModel(
              new com.brarelix.jalrovia.loyaltycardsui.usecase.AddPrideRelUseCase(singletonC.prideRelApi()),
              new com.brarelix.jalrovia.loyaltycardsui.usecase.UpdatePrideRelUseCase(singletonC.prideRelApi())));
      // Remove and view-count use cases over the same API.
      map.put(com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelMembershipDetailsViewModel.class, () ->
          new com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelMembershipDetailsViewModel(
              new com.brarelix.jalrovia.loyaltycardsui.usecase.RemoveLoyaltyProgramUseCase(singletonC.prideRelApi()),
              new com.brarelix.jalrovia.loyaltycardsui.usecase.IncrementViewCountUseCase(singletonC.prideRelApi())));
      // The barcode decoder reads images through the module context's ContentResolver.
      map.put(com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelBarcodeScanningViewModel.class, () ->
          new com.brarelix.jalrovia.loyaltycardsui.viewmodel.PrideRelBarcodeScanningViewModel(
              new app.promo.ZxingBarcodeDecoder(singletonC.context().getContentResolver()),
              new strings.AndroidResourceSource(singletonC.context().getResources()),
              new com.brarelix.jalrovia.loyaltycardsui.usecase.AddPrideRelUseCase(singletonC.prideRelApi()),
              new com.brarelix.jalrovia.loyaltycardsui.usecase.UpdatePrideRelUseCase(singletonC.prideRelApi())));
      // Promotion screens (PromosViewRepository -> PromosServiceImpl; instant draw and coupon over the GraphQL promos client)
      map.put(com.brarelix.jalrovia.promos.viewmodel.PromoDetailViewModel.class, () -> new com.brarelix.jalrovia.promos.viewmodel.PromoDetailViewModel(
          singletonC.analyticsClient(),
          new com.brarelix.jalrovia.promos.usecase.ActivateOfferUseCase(singletonC.promosViewRepository(), singletonC.schedulerProvider()),
          new com.brarelix.jalrovia.promos.usecase.GetPromoDetailsUseCase(singletonC.promosViewRepository(), singletonC.schedulerProvider()),
          new app.location.LocationRequestUseCase(singletonC.locationManager2(), singletonC.schedulerProvider()),
          new com.brarelix.jalrovia.promos.usecase.LoadPromosUseCase(singletonC.promosViewRepository(), singletonC.schedulerProvider()),
          new app.location.LocationEnableUseCase(singletonC.locationManager2(), singletonC.schedulerProvider())));
      // Its LoadAllPromosUseCase and EnterCompetitionUseCase are new instances over
      // promosViewRepository().
      map.put(com.brarelix.jalrovia.promos.viewmodel.PromoDetailsViewModel.class, () -> new com.brarelix.jalrovia.promos.viewmodel.PromoDetailsViewModel(
          singletonC.analyticsClient(),
          new com.brarelix.jalrovia.promos.usecase.LoadAllPromosUseCase(singletonC.promosViewRepository(), singletonC.schedulerProvider()),
          new com.brarelix.jalrovia.promos.usecase.EnterCompetitionUseCase(singletonC.promosViewRepository(), singletonC.schedulerProvider())));
      // EditNameViewModel's promos.usecase.UpdateFullNameUseCase is a different class from the
      // compose one used by UpdateNameViewModel.
      map.put(com.brarelix.jalrovia.promos.viewmodel.EditNameViewModel.class, () -> new com.brarelix.jalrovia.promos.viewmodel.EditNameViewModel(
          new com.brarelix.jalrovia.promos.usecase.UpdateFullNameUseCase(singletonC.promosViewRepository(), singletonC.schedulerProvider())));
      // DrumRoll and PartnerCouponCode use cases take promosRepository() directly rather than
      // promosViewRepository().
      map.put(com.brarelix.jalrovia.promos.viewmodel.DrumRollViewModel.class, () -> new com.brarelix.jalrovia.promos.viewmodel.DrumRollViewModel(
          new com.brarelix.jalrovia.promos.usecase.EnterInstantDrawUseCase(singletonC.promosRepository())));
      // The coupon claim also reads promosRepository() directly.
      map.put(com.brarelix.jalrovia.promos.viewmodel.PartnerCouponCodeViewModel.class, () -> new com.brarelix.jalrovia.promos.viewmodel.PartnerCouponCodeViewModel(
          new com.brarelix.jalrovia.promos.usecase.ClaimPartnerCouponCodeUseCase(singletonC.promosRepository())));
      // The competition's customer details (profile name, state and mobile; the mobile verified by SMS code)
      map.put(app.viewmodel2.FetchPersonalDetailsViewModel.class, () -> new app.viewmodel2.FetchPersonalDetailsViewModel(
          new com.brarelix.jalrovia.promos.usecase.LoadAllPromosUseCase(singletonC.promosViewRepository(), singletonC.schedulerProvider())));
      // AddMobileUseCase is built here with textFormatter() and userProfileService(), as
      // MobileNumberViewModel's is further down.
      map.put(app.viewmodel2.AddMobileNumberViewModel.class, () -> new app.viewmodel2.AddMobileNumberViewModel(
          new com.brarelix.jalrovia.account.viewmodel.AddMobileUseCase(singletonC.userProfileService(), singletonC.textFormatter(),
              singletonC.schedulerProvider())));
      // The same account VerifyCodeUseCase class as VerificationCodeViewModel's, in a separate
      // instance.
      map.put(app.viewmodel2.VerifyCodeViewModel.class, () -> new app.viewmodel2.VerifyCodeViewModel(
          new com.brarelix.jalrovia.account.viewmodel.VerifyCodeUseCase(singletonC.userProfileService(), singletonC.schedulerProvider())));
      // compose.UpdateFullNameUseCase is a separate class from
      // promos.usecase.UpdateFullNameUseCase.
      map.put(com.brarelix.jalrovia.promos.viewmodel.compose.UpdateNameViewModel.class, () -> new com.brarelix.jalrovia.promos.viewmodel.compose.UpdateNameViewModel(
          new com.brarelix.jalrovia.promos.viewmodel.compose.UpdateFullNameUseCase(singletonC.promosViewRepository(), singletonC.schedulerProvider())));
      // What's-on detail (GraphQL NewsDetail/OfferDetail/EventDetail; the share link's centre by slug)
      map.put(app.velronor.VelroNorDetailViewModel.class, () -> new app.velronor.VelroNorDetailViewModel(
          new app.velronor.VelroNorDetailUseCase(singletonC.velroNorItemDataSource(), singletonC.schedulerProvider()),
          new app.centerselection.GetCenterUseCase(singletonC.centerRepository(), singletonC.schedulerProvider()),
          singletonC.centerPresenceManager(), singletonC.analyticsClient(), singletonC.featureManager(),
          new app.velronor.PromoTypeChecker(), singletonC.websiteEnvironment()));
      // A store's page (GraphQL StoresForCentre + GetTradingHoursForStore)
      map.put(app.stores.search.StoreDetailViewModel.class, () -> new app.stores.search.StoreDetailViewModel(
          singletonC.centerPresenceManager(), singletonC.websiteEnvironment(), singletonC.featureManager(),
          new store.search.StoreDetailUseCase(singletonC.accountRepository(), singletonC.schedulerProvider())));
      // Location rationale (onboarding, gift cards)
      map.put(location.permission.OnboardingLocationViewModel.class, () -> new location.permission.OnboardingLocationViewModel(
          singletonC.analyticsClient(), singletonC.regionSelectionManager(), singletonC.sharedPreferences(),
          new location.permission.LocationRequestUseCase(singletonC.locationManager2(), singletonC.schedulerProvider())));
      // The centre map's stores (hostConfig: the default region's default centre in every environment)
      map.put(com.brarelix.jalrovia.maps.viewmodel.StoresMapViewModel.class, () -> {
        // Read when the view model is created, from the default region regardless of the region
        // the user selected.
        String defaultSlug = singletonC.regionSelectionManager().getDefaultRegion().getDefaultCenterSlug();
        // storeList goes both into AllStoresUseCase and straight to the view model, so they share
        // one instance.
        store.search.StoreListUseCase storeList = new store.search.StoreListUseCase(singletonC.accountRepository(), singletonC.schedulerProvider());
        // allStores likewise goes both into FindStoreOnMapUseCase and to the view model.
        storemap.AllStoresUseCase allStores = new storemap.AllStoresUseCase(storeList, singletonC.schedulerProvider());
        // The list, all-stores and category use cases all read the same cached
        // accountRepository().
        return new com.brarelix.jalrovia.maps.viewmodel.StoresMapViewModel(singletonC.environmentPreferences(),
            new app.environment.EnvironmentUrls(defaultSlug, defaultSlug, defaultSlug), singletonC.analyticsClient(),
            new storemap.FindStoreOnMapUseCase(allStores, singletonC.schedulerProvider()), allStores,
            new store.search.StoreCategoryListUseCase(singletonC.accountRepository(), singletonC.featureManager(), singletonC.schedulerProvider()),
            storeList);
      });
      // The Today feed (TileListFactory's tiles)
      map.put(com.brarelix.jalrovia.today.tile.ui.TileViewModel.class, () ->
          new com.brarelix.jalrovia.today.tile.ui.TileViewModel(singletonC.tileManager()));
      // Account screens (profile, name, mobile + SMS code, notifications, preferred centre, delete)
      map.put(app.profile.EditProfileViewModel.class, () -> new app.profile.EditProfileViewModel(singletonC.userProfileService(),
          singletonC.textFormatter(), new app.session.SignOutUseCase(singletonC.userProfileService(), singletonC.schedulerProvider())));
      // UpdateProfileNameUseCase and the view model both hold the same profile session.
      map.put(app.profile.ProfileNameViewModel.class, () -> new app.profile.ProfileNameViewModel(singletonC.userProfileService(),
          new app.session.UpdateProfileNameUseCase(singletonC.userProfileService(), singletonC.schedulerProvider())));
      // The view model and its AddMobileUseCase both receive the cached textFormatter().
      map.put(app.profile.MobileNumberViewModel.class, () -> new app.profile.MobileNumberViewModel(singletonC.userProfileService(),
          singletonC.textFormatter(),
          new com.brarelix.jalrovia.account.viewmodel.AddMobileUseCase(singletonC.userProfileService(), singletonC.textFormatter(),
              singletonC.schedulerProvider()),
          new com.brarelix.jalrovia.account.viewmodel.DeleteMobileUseCase(singletonC.userProfileService(), singletonC.schedulerProvider())));
      // A new VerifyCodeUseCase per view model over the shared profile session.
      map.put(app.profile.VerificationCodeViewModel.class, () -> new app.profile.VerificationCodeViewModel(
          new com.brarelix.jalrovia.account.viewmodel.VerifyCodeUseCase(singletonC.userProfileService(), singletonC.schedulerProvider())));
      // AccountStateUseCase reads the profile session only.
      map.put(app.profile.ProfileStatusViewModel.class, () -> new app.profile.ProfileStatusViewModel(
          new app.session.AccountStateUseCase(singletonC.userProfileService(), singletonC.schedulerProvider())));
      // Of its three session use cases, two read centerRepository(), the same cache the centre
      // chain uses.
      map.put(app.profile.CarParkViewModel.class, () -> new app.profile.CarParkViewModel(singletonC.parkingManager(),
          new app.session.SetPrimaryCenterUseCase(singletonC.userProfileService(), singletonC.analyticsClient(), singletonC.schedulerProvider()),
          new app.session.CenterAndProfileUseCase(singletonC.userProfileService(), singletonC.centerRepository(), singletonC.schedulerProvider()),
          new app.session.CenterLookupUseCase(singletonC.centerRepository(), singletonC.schedulerProvider())));
      // Uses LogoutUseCase, not LogoutUseCase2, with a fresh parkingRepository() wrapper.
      map.put(app.profile.DeleteAccountViewModel.class, () -> new app.profile.DeleteAccountViewModel(singletonC.userProfileService(),
          singletonC.analyticsClient(),
          new app.session.LogoutUseCase(singletonC.userProfileService(), singletonC.centerSelectionStrategy(),
              singletonC.centerPresenceManager(), singletonC.parkingRepository(), singletonC.analyticsClient(),
              singletonC.schedulerProvider())));
      // Parking home (carousel, menu, delete plate, reminders, valet, sharing, links), empty home,
      // payment card, sharees, statement
      map.put(com.brarelix.jalrovia.parking.home.model.ParkingHomeViewModel.class, () ->
          new com.brarelix.jalrovia.parking.home.model.ParkingHomeViewModel(singletonC.analyticsClient(),
              new com.brarelix.jalrovia.parking.home.timer.CarouselItemsUseCase(singletonC.parkingUiRepository(),
                  singletonC.schedulerProvider()),
              new com.brarelix.jalrovia.parking.viewmodel.NotificationToggleUseCase(singletonC.notificationRepository(),
                  singletonC.schedulerProvider()),
              new com.brarelix.jalrovia.parking.viewmodel.ValetRequestPickupUseCase(singletonC.parkingRepository(),
                  singletonC.analyticsClient(), singletonC.schedulerProvider()),
              new com.brarelix.jalrovia.parking.home.usecase.DeleteNumberPlateUseCase(singletonC.parkingRepository(),
                  singletonC.parkingManager(), singletonC.schedulerProvider()),
              new com.brarelix.jalrovia.parking.home.usecase.FetchUserProfileUseCase(singletonC.parkingManager(),
                  singletonC.schedulerProvider()),
              new com.brarelix.jalrovia.parking.sharing.management.usecase.RemoveVehicleShareUseCase(
                  singletonC.sharePlateRepository(), singletonC.parkingManager(), singletonC.schedulerProvider()),
              new com.brarelix.jalrovia.parking.viewmodel.ParkingLocationPermissionUseCase(singletonC.locationManager2(),
                  singletonC.schedulerProvider()),
              singletonC.sharedPreferences(), singletonC.parkingManager(), singletonC.parkingLinksGenerator(),
              singletonC.featureManager(), singletonC.centerPresenceManager()));
      // Only the MiraVan check and the region manager.
      map.put(com.brarelix.jalrovia.parking.home.model.EmptyParkingHomeViewModel.class, () ->
          new com.brarelix.jalrovia.parking.home.model.EmptyParkingHomeViewModel(
              new com.brarelix.jalrovia.parking.home.usecase.CheckUserHasMiraVanUseCase(singletonC.parkingManager(),
                  singletonC.schedulerProvider()),
              singletonC.regionSelectionManager()));
      // Viewing goes through the cached accountUiRepository(), while removal goes through a fresh
      // parkingRepository().
      map.put(com.brarelix.jalrovia.parking.payment.model.ViewPaymentMethodViewModel.class, () ->
          new com.brarelix.jalrovia.parking.payment.model.ViewPaymentMethodViewModel(
              new com.brarelix.jalrovia.parking.payment.usecase.ViewCardUseCase(singletonC.accountUiRepository(),
                  singletonC.schedulerProvider()),
              new com.brarelix.jalrovia.parking.payment.usecase.RemoveCreditCardPaymentUseCase(singletonC.parkingRepository(),
                  singletonC.parkingManager(), singletonC.schedulerProvider())));
      // The iframe session use case gets a fresh parkingRepository(); the view model also reads
      // the profile session.
      map.put(com.brarelix.jalrovia.parking.payment.model.AddPaymentWebViewModel.class, () ->
          new com.brarelix.jalrovia.parking.payment.model.AddPaymentWebViewModel(
              new com.brarelix.jalrovia.parking.payment.model.StartIframeSessionUseCase(singletonC.parkingRepository(),
                  singletonC.schedulerProvider()),
              singletonC.userProfileService()));
      // Its FetchUserProfile and RemoveVehicleShare use cases are new instances, separate from
      // ParkingHomeViewModel's.
      map.put(com.brarelix.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel.class, () ->
          new com.brarelix.jalrovia.parking.sharing.management.viewmodel.SharePlateManagementViewModel(
              singletonC.parkingManager(), singletonC.featureManager(),
              new com.brarelix.jalrovia.parking.home.usecase.FetchUserProfileUseCase(singletonC.parkingManager(),
                  singletonC.schedulerProvider()),
              new com.brarelix.jalrovia.parking.sharing.management.usecase.RemoveVehicleShareUseCase(
                  singletonC.sharePlateRepository(), singletonC.parkingManager(), singletonC.schedulerProvider())));
      // The statement download gets its own parkingRepository() wrapper.
      map.put(com.brarelix.jalrovia.parking.statement.viewmodel.ParkingStatementDateRangeViewModel.class, () ->
          new com.brarelix.jalrovia.parking.statement.viewmodel.ParkingStatementDateRangeViewModel(
              new com.brarelix.jalrovia.parking.statement.viewmodel.DownloadParkingStatementUseCase(
                  singletonC.parkingRepository(), singletonC.schedulerProvider())));
      // The main screen's view model, which hosts the parking graph
      map.put(com.brarelix.jalrovia.app.HomeViewModel.class, () -> new com.brarelix.jalrovia.app.HomeViewModel(
          singletonC.deepLinkHandler(), singletonC.analyticsClient(), singletonC.userProfileService(),
          singletonC.regionSelectionManager(), singletonC.fragmentLifecycleBinder(),
          new com.brarelix.jalrovia.app.ShouldShowPaymentNudgeUseCase(singletonC.parkingManager(), singletonC.featureManager(),
              singletonC.schedulerProvider()),
          new app.session.LogoutUseCase2(singletonC.userProfileService(), singletonC.parkingRepository(),
              singletonC.centerSelectionStrategy(), singletonC.centerPresenceManager(),
              singletonC.pushNotificationsTokenManager(), singletonC.centerRepository(), singletonC.schedulerProvider()),
          new com.brarelix.jalrovia.centerselection.ui.ShouldSuggestCenterChangeUseCase(singletonC.fragmentLifecycleBinder(),
              singletonC.userProfileService(), singletonC.schedulerProvider()),
          new com.brarelix.jalrovia.centerselection.ui.SelectCenterUseCase(singletonC.changeCenterManager(),
              singletonC.centerPresenceManager(), singletonC.fragmentLifecycleBinder(), singletonC.schedulerProvider()),
          new app.session.UpdateMarketingNotificationUseCase(singletonC.userProfileService(), singletonC.schedulerProvider()),
          new app.giftcard.GiftCardRecipientUseCase(singletonC.regionSelectionManager(), singletonC.userProfileService(),
              singletonC.schedulerProvider())));
      // Gift-card activation (location + NFC decide the next screen) and add to wallet
      map.put(com.brarelix.jalrovia.cards.activate.ActivateGiftCardViewModel.class, () ->
          new com.brarelix.jalrovia.cards.activate.ActivateGiftCardViewModel(
              new com.brarelix.jalrovia.cards.activate.LoadGiftCardUseCase(singletonC.giftCardRepository(), singletonC.schedulerProvider()),
              new com.brarelix.jalrovia.cards.activate.ActivateGiftCardUseCase(singletonC.giftCardRepository(),
                  singletonC.locationManager2(),
                  new CachedNfcAvailabilityChecker(singletonC.context(), singletonC.sharedPreferences()),
                  singletonC.schedulerProvider(), singletonC.featureManager())));
      // Wallet preparation reads locationManager2() and featureManager(), and the add step goes
      // through giftCardRepository(). WalletViewModel and ActivateGiftCardViewModel each build
      // their own CachedNfcAvailabilityChecker over the shared preferences.
      map.put(com.brarelix.jalrovia.cards.wallet.GiftCardViewModel.class, () ->
          new com.brarelix.jalrovia.cards.wallet.GiftCardViewModel(
              new com.brarelix.jalrovia.cards.wallet.PrepareGiftCardUseCase(singletonC.locationManager2(), singletonC.featureManager(),
                  singletonC.schedulerProvider()),
              new com.brarelix.jalrovia.cards.wallet.AddGiftCardToWalletUseCase(singletonC.giftCardRepository(), singletonC.schedulerProvider())));
      // The competition entry
      map.put(app.viewmodel2.RedeemPromoViewModel.class, () -> new app.viewmodel2.RedeemPromoViewModel(singletonC.analyticsClient(),
          new com.brarelix.jalrovia.promos.usecase.EnterCompetitionUseCase(singletonC.promosViewRepository(), singletonC.schedulerProvider())));
      // Store list and categories with search (GraphQL StoresForCentre, RetailCategories, CentreStoreRetailCategories)
      map.put(app.stores.search.StoreListViewModel.class, () -> new app.stores.search.StoreListViewModel(
          new store.search.StoreListUseCase(singletonC.accountRepository(), singletonC.schedulerProvider())));
      // Category list and search are new use cases over the same accountRepository().
      map.put(app.stores.search.CategorySearchViewModel.class, () -> new app.stores.search.CategorySearchViewModel(
          new store.search.StoreCategoryListUseCase(singletonC.accountRepository(), singletonC.featureManager(), singletonC.schedulerProvider()),
          new store.search.StoreSearchUseCase(singletonC.accountRepository(), singletonC.schedulerProvider()),
          singletonC.analyticsClient()));
      // Centre selection (location suggestions, states, NZ centres; selecting a centre reloads it)
      map.put(com.brarelix.jalrovia.centerselection.ui.RegionSelectionViewModel.class, () ->
          new com.brarelix.jalrovia.centerselection.ui.RegionSelectionViewModel(singletonC.regionSelectionManager(),
              new com.brarelix.jalrovia.centerselection.ui.CenterSelectionItemsUseCase(singletonC.centerSelector(),
                  singletonC.centerPresenceManager(), singletonC.websiteEnvironment(), singletonC.schedulerProvider())));
      // A new SelectCenterUseCase from the same four inputs as HomeViewModel's, so both act on the
      // same cached selection store and binder.
      map.put(com.brarelix.jalrovia.centerselection.ui.CenterListViewModel.class, () ->
          new com.brarelix.jalrovia.centerselection.ui.CenterListViewModel(
              new com.brarelix.jalrovia.centerselection.ui.SelectCenterUseCase(singletonC.changeCenterManager(),
                  singletonC.centerPresenceManager(), singletonC.fragmentLifecycleBinder(), singletonC.schedulerProvider())));
      // The onboarding preferred-centre step (suggested centres, check-in by promos presence, saved on the profile)
      map.put(app.featureflags.PrimaryCenterViewModel.class, () -> new app.featureflags.PrimaryCenterViewModel(
          singletonC.workflowTracker(), singletonC.centerPresenceManager(), singletonC.regionSelectionManager(),
          new app.centerselection.usecase.ChangePrimaryCenter(singletonC.userProfileService(), singletonC.centerPresenceManager(),
              singletonC.changeCenterManager(), singletonC.schedulerProvider()),
          new app.centerselection.usecase.FetchPreferredCenters(singletonC.centerSelector(), singletonC.schedulerProvider()),
          new com.brarelix.jalrovia.promos.usecase.LoadPromosUseCase(singletonC.promosViewRepository(), singletonC.schedulerProvider())));
      // The onboarding add-name step
      map.put(com.brarelix.jalrovia.onboarding.adddetails.AddDetailsViewModel2.class, () -> new com.brarelix.jalrovia.onboarding.adddetails.AddDetailsViewModel2(
          singletonC.userProfileService(), singletonC.analyticsClient(), new com.brarelix.jalrovia.onboarding.adddetails.UpdateFullNameUseCase(
              singletonC.userProfileService(), singletonC.analyticsClient(), singletonC.schedulerProvider())));
      // The terms re-acceptance dialog
      map.put(com.brarelix.jalrovia.design.terms.TermsConditionsViewModel.class, () ->
          new com.brarelix.jalrovia.design.terms.TermsConditionsViewModel(singletonC.termsManager()));
      // The generic onboarding flow's account and centre screens
      map.put(app.profile2.ProfileViewModel.class, () -> new app.profile2.ProfileViewModel(
          new app.profile2.FetchUserProfileUseCase2(singletonC.userProfileService(), singletonC.schedulerProvider()),
          new app.profile2.FetchProfileStatusUseCase(singletonC.userProfileService(), singletonC.schedulerProvider())));
      // Shares ChangePrimaryCenter's inputs with app.featureflags.PrimaryCenterViewModel but gets
      // its own use-case instance.
      map.put(app.profile2.PrimaryCenterViewModel.class, () -> new app.profile2.PrimaryCenterViewModel(
          new app.profile2.FetchCentersUseCase(singletonC.centerRepository(), singletonC.schedulerProvider()),
          new app.centerselection.usecase.ChangePrimaryCenter(singletonC.userProfileService(), singletonC.centerPresenceManager(),
              singletonC.changeCenterManager(), singletonC.schedulerProvider())));
      // The account menu (profile email, can-delete check, sign-out)
      map.put(app.profile.AccountDeletionViewModel.class, () -> new app.profile.AccountDeletionViewModel(
          new app.session.SignOutUseCase(singletonC.userProfileService(), singletonC.schedulerProvider()),
          new app.session.DeleteAccountUseCase(singletonC.userProfileService(), singletonC.schedulerProvider()),
          new app.session.LogoutUseCase2(singletonC.userProfileService(), singletonC.parkingRepository(),
              singletonC.centerSelectionStrategy(), singletonC.centerPresenceManager(),
              singletonC.pushNotificationsTokenManager(), singletonC.centerRepository(), singletonC.schedulerProvider())));
      // The onboarding Park+ migration step (keep / delete)
      map.put(miravan.MiraVanViewModel.class, () -> new miravan.MiraVanViewModel(singletonC.analyticsClient(),
          new gallabex.ParkPlusAcceptUseCase(singletonC.userProfileService(), singletonC.analyticsClient(), singletonC.schedulerProvider()),
          new gallabex.ParkPlusRejectUseCase(singletonC.userProfileService(), singletonC.analyticsClient(),
              singletonC.parkingManager(), singletonC.schedulerProvider())));
      // The add-plate screen (plate, state, parked-in centre; registered over the parking API)
      map.put(com.brarelix.jalrovia.onboarding.addplate.AddPlateViewModel2.class, () -> new com.brarelix.jalrovia.onboarding.addplate.AddPlateViewModel2(
          new com.brarelix.jalrovia.onboarding.addplate.AddPlateUseCase(singletonC.parkingRepository(), singletonC.analyticsClient(),
              singletonC.userProfileService(), singletonC.parkingManager(), singletonC.schedulerProvider()),
          new com.brarelix.jalrovia.onboarding.addplate.CenterSelectionUseCase(singletonC.centerSelector(), singletonC.schedulerProvider(),
              singletonC.changeCenterManager(), singletonC.locationManager2(), singletonC.centerFinder()),
          new app.location.LocationRequestUseCase(singletonC.locationManager2(), singletonC.schedulerProvider()),
          new com.brarelix.jalrovia.onboarding.addplate.CheckCenterPresenceUseCase(singletonC.centerFinder(), singletonC.schedulerProvider()),
          singletonC.analyticsClient(), singletonC.userProfileService(), singletonC.regionSelectionManager(), singletonC.featureManager()));
      // The map is not kept; the next call builds another.
      return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No view model here takes assisted arguments, so the assisted map is empty.
      return Collections.emptyMap();
    }
  }

  /**
   * Hilt's runtime sets the service and then builds one ServiceC for it.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonC singletonC;
    private Service service;

    ServiceCBuilder(SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      // checkNotNull throws NullPointerException for a null service.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Throws IllegalStateException naming Service when the setter was skipped.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceC(singletonC, service);
    }
  }

  /** One per service instance. */
  static final class ServiceC implements ServiceComponent, GeneratedComponent,
      // Push messages
      app.core.ViewModelEntryPoint {
    /**
     * The singletons and the service this component was built for.
     */
    final SingletonC singletonC;
    final Service service;

    ServiceC(SingletonC singletonC, Service service) {
      this.singletonC = singletonC;
      this.service = service;
    }

    // Push messages (a new token re-registers the device with the push service)
    @Override
    public void injectAppMessagingService(com.brarelix.jalrovia.app.services.AppMessagingService service) {
      // A direct field write; the service gets the same token manager that LoadingViewModel's
      // initialize and logout use cases receive.
      service.pushNotificationsTokenManager = singletonC.pushNotificationsTokenManager();
    }
  }
}

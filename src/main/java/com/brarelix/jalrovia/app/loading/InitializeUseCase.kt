/*
 * Works out where app startup goes next and reports it as one of three InitializeOutput values.
 * execute joins the session stream from loadSessionState with one-time remote feature setup. For a
 * signed-in user, combineLoads fetches the profile, parking record, account state with center, and
 * terms version side by side. It passes their data to applyProfile for analytics and feature
 * targeting, then reduces their outcomes to a single value. Each branch turns its errors into an
 * output instead of failing.
 */
package com.brarelix.jalrovia.app.loading

import app.account.UserProfileService
import analytics.AnalyticsSink
import app.centerselection.CenterPresenceManager
import app.centerselection.store.ChangeCenterManager
import app.environment.EnvironmentPreferences
import app.environment.RegionSelectionManager
import app.featureconfig.FeatureManager
import app.featureconfig.isEnabled
import app.featureflags.store.AnalyticsProperties
import app.featureflags.store.RemoteFeatureManager
import app.terms.api.TermsManager
import app.tracking.AnalyticsClient
import app.auth.AuthManager
import app.auth.AuthResult
import com.brarelix.jalrovia.common.network.EnvironmentType
import com.brarelix.jalrovia.common.network.RxNetworkException
import com.brarelix.jalrovia.design.arch.viewmodel.ObservableUseCase
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.identityclient.api.model.ProfileStatus
import com.brarelix.jalrovia.identityclient.business.model.UserProfile
import com.brarelix.jalrovia.parking.business.model.UserMiraVan
import com.brarelix.jalrovia.parking.manager.ParkingManager
import push.registration.PushNotificationsTokenManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import java.net.HttpURLConnection
import java.util.EnumSet
import java.util.concurrent.TimeUnit

@Suppress("LongParameterList")
class InitializeUseCase(
    private val accountManager: UserProfileService,
    private val authManager: AuthManager,
    private val parkingManager: ParkingManager,
    private val termsManager: TermsManager,
    private val centerPresenceManager: CenterPresenceManager,
    private val changeCenterManager: ChangeCenterManager,
    private val pushNotificationsTokenManager: PushNotificationsTokenManager,
    private val remoteFeatureManager: RemoteFeatureManager,
    private val regionSelectionManager: RegionSelectionManager,
    private val featureManager: FeatureManager,
    private val environmentPreferences: EnvironmentPreferences,
    private val sentrySink: AnalyticsSink,
    private val analyticsClient: AnalyticsClient,
    schedulers: SchedulerProvider
) : ObservableUseCase<Unit, InitializeUseCase.InitializeOutput>(schedulers) {

    /**
     * combineLatest waits until both sources have emitted. fetchRemoteFeatures emits exactly once,
     * so its Boolean is dropped and every later session result passes straight through.
     */
    override fun execute(params: Unit) = Observable.combineLatest(
        loadSessionState(),
        fetchRemoteFeatures(),
        { sessionResult, _ -> sessionResult }
    ).onErrorReturn {
        // An error that escapes here ends the stream, but the subscriber receives
        // RETRY_LOADING_DATA as the last value instead of the error.
        Timber.d("app init usecase " + it.localizedMessage)
        InitializeOutput.RETRY_LOADING_DATA
    }.debounce(1, TimeUnit.SECONDS)

    /**
     * Each source maps its own errors to an output, so one failed request does not cancel the
     * others. The profile and parking sources pair the output with a payload that is null on
     * failure.
     */
    private fun combineLoads(): Observable<InitializeOutput> =
        Observable.combineLatest(
            (accountManager.fetchUserProfile() as Single<*>).cast(UserProfile::class.java)
                .map<Pair<InitializeOutput, UserProfile?>> { InitializeOutput.SUCCESS to it }
                .toObservable()
                .onErrorReturn { toOutputOnError(it) to null },
            parkingManager.fetchMiraVan()
                .map<Pair<InitializeOutput, UserMiraVan?>> { InitializeOutput.SUCCESS to it }
                .toObservable()
                .onErrorReturn { toOutputOnError(it) to null },
            loadUserCenter(),
            termsManager.observeVersion().take(1)
                .map { InitializeOutput.SUCCESS }
                .onErrorReturn { toOutputOnError(it) },
            { (profileResult, profile), (miraVanResult, parkerProfile), (statusResult, status), terms ->
                applyProfile(profile, parkerProfile, status)

                // EnumSet removes duplicates, and the checks below rank the outcomes onboarding,
                // then retry, then success. For example, profile SUCCESS, parking 401, and terms
                // failing with another error gives REQUIRE_ONBOARDING.
                val types = EnumSet.of(profileResult, miraVanResult, statusResult, terms)

                when {
                    types.contains(InitializeOutput.REQUIRE_ONBOARDING) -> InitializeOutput.REQUIRE_ONBOARDING
                    types.contains(InitializeOutput.RETRY_LOADING_DATA) -> InitializeOutput.RETRY_LOADING_DATA
                    else -> InitializeOutput.SUCCESS
                }
            }
        )

    // string resource ids used to configure Braze for the current environment
    private fun getEnvironmentResourceIds(): Pair<Int, Int> {
        // The when is exhaustive over EnvironmentType. Going by the destructuring in
        // fetchRemoteFeatures, the first id of each pair is used as the key and the second as the
        // url.
        return when (environmentPreferences.getEnvironmentType()) {
            EnvironmentType.PROD -> 2132017260 to 2132017263
            EnvironmentType.DEV -> 2132017259 to 2132017262
            EnvironmentType.STG -> 2132017261 to 2132017264
        }
    }

    /**
     * initialize() signals completion without a value, so andThen supplies the single true. Any
     * failure yields false, so feature loading never blocks startup.
     */
    private fun fetchRemoteFeatures(): Observable<Boolean> = remoteFeatureManager.initialize()
        .doOnComplete {
            // This check runs only after initialization completes, so it reads freshly loaded
            // flags. When the feature is off, the sink is not set up here at all.
            if (featureManager.isEnabled(Feature.BrazeSdk)) {
                val (keyResourceId, urlResourceId) = getEnvironmentResourceIds()
                sentrySink.init(
                    2132017617,
                    2131231151,
                    keyResourceId,
                    urlResourceId
                )
            }
        }
        .andThen(Observable.just(true))
        .onErrorReturn {
            false
        }

    private fun loadUserCenter(): Observable<Pair<InitializeOutput, ProfileStatus?>> {
        // This runs when loadUserCenter is called, that is, once per combineLoads call, not when
        // the returned stream is subscribed.
        accountManager.notifyChanged()
        return accountManager.fetchAccountState()
            .toObservable()
            .map<Pair<InitializeOutput, ProfileStatus?>> { status ->
                // change center if then have one
                status.jalroviaPlus?.primaryCentre?.slug?.let {
                    changeCenterManager.selectCenter(it)
                }
                InitializeOutput.SUCCESS to status
            }
            .onErrorReturn {
                // Errors are caught before flatMap, so the center fetch still runs after an
                // account-state failure. If fetchCenter then fails, RETRY_LOADING_DATA with a null
                // status replaces the earlier pair.
                toOutputOnError(it) to null
            }
            .flatMap { statusResult ->
                centerPresenceManager.fetchCenter()
                    .map { statusResult }
                    .onErrorReturn {
                        Timber.d("app init use case error in load user center " + it.localizedMessage)
                        return@onErrorReturn InitializeOutput.RETRY_LOADING_DATA to null
                    }
                    .toObservable()
            }
    }

    /**
     * flatMap starts a fresh load for every credential emission, and earlier inner loads keep
     * emitting alongside newer ones.
     */
    private fun loadSessionState(): Observable<InitializeOutput> =
        authManager.getCredentialsStream().flatMap { credentialResult ->
            when {
                credentialResult is AuthResult.Success -> {
                    // These side effects repeat on every Success emission, not just the first.
                    pushNotificationsTokenManager.register() // register for push notifications
                    credentialResult.userId?.let(sentrySink::setUserId)
                    analyticsClient.setAuthenticated(true)
                    // Catches errors the inner sources do not handle themselves, such as an
                    // exception thrown by applyProfile.
                    combineLoads().onErrorReturn {
                        InitializeOutput.RETRY_LOADING_DATA
                    }
                }
                credentialResult == AuthResult.RenewRequired ->
                    Observable.just(InitializeOutput.RETRY_LOADING_DATA)

                credentialResult == AuthResult.LoggedOut ->
                    Observable.just(InitializeOutput.REQUIRE_ONBOARDING)

                else -> {
                    Timber.d("app init use case error in load user session")
                    Observable.just(InitializeOutput.RETRY_LOADING_DATA)
                }
            }
        }

    private fun applyProfile(profile: UserProfile?, parkerProfile: UserMiraVan?, status: ProfileStatus?) {
        // The cohort seed falls back to 0 when the profile, customer, or membership number is
        // missing.
        remoteFeatureManager.setCohortSeed(profile?.jalroviaPlusCustomer?.membershipNumber?.toLong() ?: 0)
        // When no region has been selected, the region property is left untouched.
        if (regionSelectionManager.hasRegion()) {
            val region = regionSelectionManager.selectedRegion()
            AnalyticsProperties.setRegion(region)
        }
        val tags = profile?.featureManagementTags
        val slug = status?.jalroviaPlus?.primaryCentre?.slug

        // Tags and slug may both be null, for example after a failed profile or account-state
        // load.
        AnalyticsProperties.setUserTags(tags, slug)
        val parkerType = parkerProfile?.parking?.parkerType
        AnalyticsProperties.setParkerType(parkerType)
        // This is called last so the feature manager gets the properties after region, tags, and
        // parker type have all been set.
        remoteFeatureManager.setValues(AnalyticsProperties.properties)
    }

    enum class InitializeOutput {
        RETRY_LOADING_DATA,
        REQUIRE_ONBOARDING,
        SUCCESS
    }

    /**
     * Only an RxNetworkException with status 401 asks for onboarding. Every other error, including
     * other HTTP codes, asks for a retry.
     */
    private fun toOutputOnError(it: Throwable) =
        if (it is RxNetworkException && it.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED)
            InitializeOutput.REQUIRE_ONBOARDING
        else
            InitializeOutput.RETRY_LOADING_DATA
}

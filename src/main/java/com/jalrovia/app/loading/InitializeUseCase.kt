/*
 * Works out where the app should go at startup by joining credential loading with loading of
 * remote features and centers. When credentials load, it registers the push token and joins the
 * profile, profile status, terms and center presence loads into one outcome, where onboarding wins
 * over retrying. Feature setup sends region, profile tags and primary centre slug to the remote
 * feature manager each time the outer join emits, and again when the profile load completes.
 * Outcomes are debounced by one second, so only a value that holds for a full second is delivered.
 */
package com.jalrovia.app.loading

import com.fernandocejas.arrow.optional.Optional
import com.brarelix.jalrovia.account.data.AccountManager
import com.brarelix.jalrovia.featuremanagement.data.remote.config.FeatureManagementHelper
import com.brarelix.jalrovia.featuremanagement.data.remote.config.RemoteFeatureManager
import com.jalrovia.app.RemoteFeatureListener
import com.jalrovia.centerselection.presence.Center
import com.jalrovia.centerselection.presence.CenterPresenceManager
import com.jalrovia.centerselection.presence.CenterRepository
import com.jalrovia.common.network.RegionSelectionManager
import com.jalrovia.common.network.RxNetworkException
import com.jalrovia.common.terms.TermsManager
import com.jalrovia.design.arch.viewmodel.Schedulers
import com.jalrovia.design.arch.viewmodel.UseCase
import com.jalrovia.login.auth0.LoadCredentialResult
import com.jalrovia.pushnotifications.client.token.PushNotificationsTokenManager
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import java.util.EnumSet
import java.util.concurrent.TimeUnit

class InitializeUseCase(
    private val accountManager: AccountManager,
    private val termsManager: TermsManager,
    private val centerRepository: CenterRepository,
    private val centerPresenceManager: CenterPresenceManager,
    private val pushNotificationsTokenManager: PushNotificationsTokenManager,
    private val remoteFeatureManager: RemoteFeatureManager,
    private val regionSelectionManager: RegionSelectionManager,
    private val remoteFeatureListener: RemoteFeatureListener,
    schedulers: Schedulers
) : UseCase<Unit, InitializeUseCase.InitializeOutput>(schedulers) {

    /**
     * RETRY_LOADING_DATA covers load failures other than a 401 and the TRY_AGAIN credential
     * result; REQUIRE_ONBOARDING covers FAIL_AND_LOG_OUT and a 401 from any of the three loaders.
     */
    enum class InitializeOutput {
        RETRY_LOADING_DATA,
        REQUIRE_ONBOARDING,
        SUCCESS
    }

    override fun observable(params: Unit): Observable<InitializeOutput> {
        // Nothing is emitted until both the credential branch and the feature/center branch have
        // emitted once; after that, a new value from either branch runs the combiner again.
        return Observable.combineLatest(
            // Register the push notification token whenever the credentials load successfully
            accountManager
                .loadCredentials()
                .doOnNext { if (it == LoadCredentialResult.SUCCESS) { pushNotificationsTokenManager.registerToken(ignoreExisting = false) } }
                .flatMap {
                    when (it) {
                        // The loaders inside already turn their own errors into values, so this
                        // only catches errors raised elsewhere in the join; turning them into a
                        // retry keeps the outer join from ending in an error.
                        LoadCredentialResult.SUCCESS -> getCombinedObservable().onErrorReturn { InitializeOutput.RETRY_LOADING_DATA }
                        LoadCredentialResult.TRY_AGAIN -> Observable.just(InitializeOutput.RETRY_LOADING_DATA)
                        LoadCredentialResult.FAIL_AND_LOG_OUT -> Observable.just(InitializeOutput.REQUIRE_ONBOARDING)
                    }
                },

            // load feature management
            remoteFeatureManager.fetchFeatures()
                .ignoreElement()
                .andThen(centerRepository.loadCenters())
                .doOnComplete { remoteFeatureListener.onFeaturesLoaded() }
                .map { Optional.d(it) }, /* ignoring since list of centres is not used in this class */
            BiFunction { result: InitializeOutput, _: Optional<List<Center>> ->
                runFeatureSetup()
                // The center list is dropped, but runFeatureSetup runs before the result is
                // returned, so attributes are refreshed on every joined emission.
                return@BiFunction result
            }
        ).debounce(1, TimeUnit.SECONDS)
    }

    /**
     * Each loader result becomes SUCCESS or, through mapLoadError, an error outcome, so one
     * failing load never ends the stream. Presence still gates the first emission because
     * combineLatest waits for it, but its value is ignored and its errors become false.
     */
    private fun getCombinedObservable(): Observable<InitializeOutput> {
        return Observable.combineLatest(
            accountManager.loadUserProfile().map { InitializeOutput.SUCCESS }
                .doOnComplete {
                    // The membership number is set before feature setup, so the attributes built
                    // there come from the profile that has just loaded.
                    updateMembershipFlag()
                    runFeatureSetup()
                }
                .onErrorReturn { mapLoadError(it) },
            accountManager.loadProfileStatus().map { InitializeOutput.SUCCESS }
                .onErrorReturn { mapLoadError(it) },
            termsManager.loadTerms().map { InitializeOutput.SUCCESS }
                .onErrorReturn { mapLoadError(it) },
            centerPresenceManager.observePresence().toObservable().map { true }.onErrorReturn { false },
            // The presence result does not affect the outcome; onboarding takes priority over retrying
            Function4 { profileLoaded: InitializeOutput, statusLoaded: InitializeOutput, termsLoaded: InitializeOutput, _: Boolean ->
                val loadResults = EnumSet.of(profileLoaded, statusLoaded, termsLoaded)

                // EnumSet removes duplicates. For example, SUCCESS, RETRY_LOADING_DATA and
                // REQUIRE_ONBOARDING give REQUIRE_ONBOARDING, and SUCCESS, SUCCESS and
                // RETRY_LOADING_DATA give RETRY_LOADING_DATA.
                when {
                    loadResults.contains(InitializeOutput.REQUIRE_ONBOARDING) -> InitializeOutput.REQUIRE_ONBOARDING
                    loadResults.contains(InitializeOutput.RETRY_LOADING_DATA) -> InitializeOutput.RETRY_LOADING_DATA
                    else -> InitializeOutput.SUCCESS
                }
            }
        )
    }

    private fun updateMembershipFlag() {
        // If the profile, the plus customer or the membership number is null, 0 is sent in its
        // place.
        remoteFeatureManager.setMembershipNumber(accountManager.userProfile?.jalroviaPlusCustomer?.membershipNumber?.toLong() ?: 0)
    }

    private fun runFeatureSetup() {
        // The region is passed only when one has been selected.
        if (regionSelectionManager.isRegionSelected()) {
            FeatureManagementHelper.setRegion(regionSelectionManager.selectedRegion())
        }
        // The helper gets its values before buildAttributes runs, and either value may be null
        // when the profile or the status has not loaded.
        FeatureManagementHelper.setUserAttributes(
            accountManager.userProfile?.featureManagementTags,
            accountManager.profileStatus?.jalroviaPlus?.primaryCentre?.slug
        )
        remoteFeatureManager.updateAttributes(FeatureManagementHelper.buildAttributes())
    }

    private fun mapLoadError(error: Throwable): InitializeOutput {
        // Only an RxNetworkException with status 401 leads to onboarding. A 503, or an error that
        // is not an RxNetworkException, leads to a retry.
        return if (error is RxNetworkException && error.statusCode == 401) InitializeOutput.REQUIRE_ONBOARDING
        else InitializeOutput.RETRY_LOADING_DATA
    }
}

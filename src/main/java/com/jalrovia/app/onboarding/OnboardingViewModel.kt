/*
 * Runs the onboarding and login flow. Fragment callbacks come in through the public on... methods.
 * Each is routed by the account's stored onboarding version, the location choice and a feature
 * flag to one of two outcomes: an OnboardingEvent posted on events, or a use case submitted
 * through UseCaseViewModel whose result fills locationPermission, profileType or preferredCenter.
 * Two analytics workflows run alongside: onboarding, which is open from construction and closed in
 * finishOnboarding, and authentication, which opens in beginPasswordlessLogin and is closed or
 * failed by the email callbacks. finishOnboarding also writes the primary centre and the current
 * onboarding version back to the account in the background.
 */
package com.jalrovia.app.onboarding

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.account.data.AccountManager
import com.brarelix.jalrovia.account.data.isAtLeast
import com.brarelix.jalrovia.account.data.isCompleted
import com.brarelix.jalrovia.featuremanagement.FeatureManager
import com.brarelix.jalrovia.featuremanagement.isEnabled
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.onboarding.DetermineOnboardingProfileTypeUseCase
import com.brarelix.jalrovia.onboarding.ProfileType
import com.brarelix.jalrovia.onboarding.addplate.EnterPlateFragment
import com.brarelix.jalrovia.onboarding.addplate.RegisterPlateResult
import com.brarelix.jalrovia.onboarding.benefits.OnboardingBenefitsFragment.OnboardingBenefitsState
import com.brarelix.jalrovia.onboarding.marketing.MarketingOptInFragment.MarketingOptInState
import com.brarelix.jalrovia.onboarding.parkplus.ParkPlusProfileFragment.ParkPlusState
import com.brarelix.jalrovia.onboarding.preferredcenter.viewmodel.usecase.FetchPrimaryCenterCandidatesUseCase
import com.brarelix.jalrovia.onboarding.preferredcenter.viewmodel.usecase.PreferredCenters
import com.brarelix.jalrovia.parkdentity.api.model.OnboardingVersion
import com.jalrovia.analytics.AnalyticsClient
import com.jalrovia.analytics.AnalyticsWorkflow
import com.jalrovia.analytics.ParameterName
import com.jalrovia.analytics.ParameterValue
import com.jalrovia.analytics.WorkflowName
import com.jalrovia.app.loading.LoadingResult
import com.jalrovia.common.appevent.AppEvent
import com.jalrovia.common.network.RegionSelectionManager
import com.jalrovia.common.util.Logger
import com.jalrovia.common.util.disposeIt
import com.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.jalrovia.location.permission.usecase.CheckLocationUseCase
import com.jalrovia.login.ui.EnterEmailCodeFragment
import com.jalrovia.login.ui.EnterEmailFragment
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The three use cases passed to UseCaseViewModel are the same classes that the later submit calls
 * name.
 */
class OnboardingViewModel(
    private val accountManager: AccountManager,
    private val regionSelectionManager: RegionSelectionManager,
    private val analyticsClient: AnalyticsClient,
    private val featureManager: FeatureManager,
    checkLocationUseCase: CheckLocationUseCase,
    determineOnboardingProfileTypeUseCase: DetermineOnboardingProfileTypeUseCase,
    fetchPrimaryCenterCandidatesUseCase: FetchPrimaryCenterCandidatesUseCase,
) : UseCaseViewModel(
    checkLocationUseCase,
    determineOnboardingProfileTypeUseCase,
    fetchPrimaryCenterCandidatesUseCase
) {

    /**
     * A missing KEY_LOCATION_ENABLED reads as false. A workflow field is only assigned when the
     * stored value casts to AnalyticsWorkflow, so a missing or null entry leaves that field at its
     * initial value.
     */
    override fun restoreState(bundle: Bundle) {
        with(bundle) {
            locationEnabled = getBoolean(KEY_LOCATION_ENABLED)
            (getSerializable(KEY_AUTH_WORKFLOW) as? AnalyticsWorkflow)?.let { authWorkflow = it }
            (getSerializable(KEY_ONBOARDING_WORKFLOW) as? AnalyticsWorkflow)?.let { onboardingWorkflow = it }
        }
    }

    override fun saveState(bundle: Bundle) {
        with(bundle) {
            putBoolean(KEY_LOCATION_ENABLED, locationEnabled)
            // authWorkflow is stored only while a login is open, but onboardingWorkflow is stored
            // even after finishOnboarding has set it to null.
            authWorkflow?.let { putSerializable(KEY_AUTH_WORKFLOW, it) }
            putSerializable(KEY_ONBOARDING_WORKFLOW, onboardingWorkflow)
        }
    }

    // Background thread for taking action
    private val backgroundScheduler by lazy { Schedulers.b() }
    /**
     * This is lateinit, so it stays unset until recordCompletion first runs, and each later run
     * overwrites it.
     */
    private lateinit var disposable: Disposable

    // Internal state
    private var locationEnabled = false
    /**
     * It is null when no login is in progress. startAuthWorkflow creates it, and both
     * finishAuthWorkflow and abandonAuthWorkflow clear it.
     */
    private var authWorkflow: AnalyticsWorkflow? = null
    /**
     * It is open from construction and set to null after its single completion in
     * finishOnboarding, so repeated finishes don't report it twice.
     */
    private var onboardingWorkflow: AnalyticsWorkflow? = AnalyticsWorkflow(WorkflowName.ONBOARDING)

    // Location permission
    private val locationPermissionSource = MutableLiveData<Boolean>()
    /**
     * It is filled by the result of CheckLocationUseCase submitted in checkLocationPermission.
     */
    val locationPermission: LiveData<Boolean> = locationPermissionSource

    // Profile Type
    private val profileTypeSource = MutableLiveData<ProfileType>()
    val profileType: LiveData<ProfileType> = profileTypeSource

    // Preferred Center
    private val preferredCenterSource = MutableLiveData<PreferredCenters>()
    val preferredCenter: LiveData<PreferredCenters> = preferredCenterSource

    // Events
    private val eventSource = MutableLiveData<AppEvent<OnboardingEvent>>()
    val events: LiveData<AppEvent<OnboardingEvent>> = eventSource

    /**
     * It is set only by the Failed plate state and is read through registerPlateFailure at the end
     * of the class.
     */
    private val plateResultSource = MutableLiveData<RegisterPlateResult.Fail>()

    /**
     * The flag is inverted. requested = true leads to handleLocationPermission(false) and then
     * determineProfileType, while false leads to a location permission check.
     */
    fun onLocationPermissionRequested(activity: FragmentActivity, requested: Boolean) {
        handleLocationPermission(activity, !requested)
    }

    ////////// Complete
    fun onEnterPlateStateChanged(state: EnterPlateFragment.State) {
        // Dismissed and Skipped both end onboarding. Failed only publishes its result, so the flow
        // stays on the plate screen.
        when (state) {
            is EnterPlateFragment.State.Dismissed, is EnterPlateFragment.State.Skipped -> finishOnboarding()
            is EnterPlateFragment.State.Failed -> plateResultSource.value = state.result
        }
    }

    ////////// Existing users

    fun onLoadingResult(activity: FragmentActivity, result: LoadingResult) {
        // SUCCESS and REQUIRE_REBOARDING differ only in the granted flag passed to
        // routeAfterLogin. REQUIRE_ONBOARDING skips the marketing sync and goes straight to login.
        when (result) {
            LoadingResult.SUCCESS -> {
                syncMarketingOptIn()
                routeAfterLogin(activity, true)
            }
            LoadingResult.REQUIRE_ONBOARDING -> {
                beginPasswordlessLogin()
            }
            LoadingResult.REQUIRE_REBOARDING -> {
                syncMarketingOptIn()
                routeAfterLogin(activity, false)
            }
        }
    }

    /**
     * denied = false checks the location permission, and denied = true goes to profile type
     * selection.
     */
    fun onLocationPermissionRequest(activity: FragmentActivity, denied: Boolean) {
        handleLocationPermission(activity, !denied)
    }

    fun onBenefitsCancelled() {
        postEvent(OnboardingEvent.Cancelled)
    }

    ////////// Changing Region
    fun onBenefitsStateChanged(state: OnboardingBenefitsState) {
        when (state) {
            OnboardingBenefitsState.COMPLETED -> {
                postEvent(OnboardingEvent.Completed)
            }
            OnboardingBenefitsState.CHANGE_REGION -> {
                postEvent(OnboardingEvent.ChangeRegion(false))
            }
            OnboardingBenefitsState.CANCELLED -> {
                // This shouldn't be possible.
                Logger.log(OnboardingViewModel::class.java.simpleName, Log.WARN, "OnboardingBenefitsState.CANCELLED is reached but shouldn't have")
                // After the warning, this posts ChangeRegion(true), where CHANGE_REGION posts
                // false.
                postEvent(OnboardingEvent.ChangeRegion(true))
            }
        }
    }

    ////////// Authentication
    fun onEnterEmailCodeStateChanged(state: EnterEmailCodeFragment.FragmentResult) {
        // Error fails the open auth workflow with the message but posts no event. NavigateBack
        // re-enters beginPasswordlessLogin, which keeps the workflow already open.
        when (state) {
            is EnterEmailCodeFragment.FragmentResult.Complete -> completeEmailLogin(state.data)
            is EnterEmailCodeFragment.FragmentResult.PasswordlessComplete -> setPasswordlessType(state.parameter)
            is EnterEmailCodeFragment.FragmentResult.NavigateBack -> beginPasswordlessLogin()
            is EnterEmailCodeFragment.FragmentResult.Error -> logOnboardingEvent(state.errorMessage)
        }
    }

    fun onEnterEmailStateChanged(state: EnterEmailFragment.Result) {
        when (state) {
            is EnterEmailFragment.Result.Cancelled -> {
                // Cancelling email entry ends this step with Completed and closes the auth
                // workflow without marking success.
                postEvent(OnboardingEvent.Completed)
                abandonAuthWorkflow()
            }
            is EnterEmailFragment.Result.Complete -> postEvent(OnboardingEvent.EmailCodeSent(state.code))
            is EnterEmailFragment.Result.Error -> logOnboardingEvent(state.errorMessage)
        }
    }

    ////////// Centre Selection
    fun onPreferredCenterSelected(preferredCenter: PreferredCenters) {
        // It attaches the last value set by onLocationEnabledChanged or restoreState, which is
        // false if neither has run.
        postEvent(OnboardingEvent.PreferredCenterSelected(preferredCenter, locationEnabled))
    }

    ////////// Marketing Opt In
    fun onMarketingOptInStateChanged(state: MarketingOptInState) {
        when (state) {
            MarketingOptInState.CANCELLED -> postEvent(OnboardingEvent.Cancelled)
            // Completing marketing opt-in moves on to passwordless login.
            MarketingOptInState.COMPLETED -> beginPasswordlessLogin()
        }
    }

    ////////// Au Parking Prompt
    fun onAuParkingPromptResult(result: Boolean) {
        handleAuParkingPrompt(result)
    }

    ////////// Park Plus Profile
    fun onParkPlusStateChanged(state: ParkPlusState) {
        when (state) {
            // A rejected profile falls back to profile type selection.
            ParkPlusState.PROFILE_ACCEPTED -> finishOnboarding()
            ParkPlusState.PROFILE_REJECTED -> determineProfileType()
        }
    }

    ////////// Profile Type Selection
    fun onProfileTypeSelected(activity: FragmentActivity, profileType: ProfileType, enabledLocation: Boolean) {
        // Shopper loads centre candidates. Parker with location enabled finishes immediately, and
        // otherwise it may ask for vehicle details. Custom hands the profile to the view.
        when (profileType) {
            is ProfileType.Shopper -> fetchPrimaryCenterCandidates(activity)
            is ProfileType.Parker -> handleAuParkingPrompt(enabledLocation)
            is ProfileType.Custom -> postEvent(OnboardingEvent.ProfileTypeSelected(profileType.profile))
        }
    }

    ////////// Location Permission
    fun onLocationPromptResult(granted: Boolean) {
        if (granted) {
            onLocationEnabledChanged(true)
        } else {
            postDismissEvent()
        }
    }

    fun onLocationEnabledChanged(enabled: Boolean) {
        locationEnabled = enabled
        // For example, an account already on CURRENT_VERSION finishes here, while an older or null
        // version goes on to profile type selection.
        if (isOnCurrentVersion()) {
            finishOnboarding()
        } else {
            determineProfileType()
        }
    }

    ////////// Reboard
    fun onReboardingRequested(activity: FragmentActivity) {
        // Reboarding reuses the REQUIRE_REBOARDING path, so it syncs marketing opt-in and routes
        // with granted = false.
        onLoadingResult(activity, LoadingResult.REQUIRE_REBOARDING)
    }

    ////////// Helpers

    private fun beginPasswordlessLogin() {
        // The workflow is opened before the event is posted, so results from the login screens
        // find it open.
        startAuthWorkflow()
        postEvent(OnboardingEvent.PasswordlessLogin)
    }

    /**
     * The order of checks matters. needsMiraVan needs a completed version, and
     * needsV3Upgrade needs an uncompleted version of at least V3_0, so the first match decides the
     * route. A null version fails isOnCurrentVersion and falls through to the later checks.
     */
    private fun routeAfterLogin(activity: FragmentActivity, granted: Boolean) {
        if (isOnCurrentVersion()) {
            handleLocationPermission(activity, granted)
        } else if (needsMiraVan()) {
            postEvent(
                OnboardingEvent.NeedsMiraVan(
                    accountManager.userProfile()?.firstName,
                    accountManager.userProfile()?.lastName
                )
            )
        } else if (needsV3Upgrade()) {
            postEvent(OnboardingEvent.NeedsV3Upgrade)
        } else if (!onboardingVersion.isCompleted() && !onboardingVersion.isAtLeast(OnboardingVersion.V3_0)) {
            // For an account whose version is below V3_0 and not completed, location is not asked
            // for. Since its version is not current, finishOnboarding then writes CURRENT_VERSION.
            finishOnboarding()
        } else {
            handleLocationPermission(activity, granted)
        }
    }

    private fun determineProfileType() {
        // The result lands in profileTypeSource, which the view observes through profileType.
        submit(Unit, DetermineOnboardingProfileTypeUseCase::class.java, profileTypeSource)
    }

    private fun fetchPrimaryCenterCandidates(activity: FragmentActivity) {
        submit(FetchPrimaryCenterCandidatesUseCase.Request(activity), FetchPrimaryCenterCandidatesUseCase::class.java, preferredCenterSource)
    }

    /**
     * This can run on several paths. recordCompletion runs on each call, but the onboarding
     * workflow is completed only once because it is set to null afterwards.
     */
    private fun finishOnboarding() {
        recordCompletion()
        onboardingWorkflow?.complete(analyticsClient)
        onboardingWorkflow = null
        // The flag reflects whether the stored version counts as completed at the moment the event
        // is posted.
        postEvent(OnboardingEvent.Finished(onboardingVersion.isCompleted()))
    }

    /**
     * It is reached only from completeEmailLogin, after the login itself has been logged.
     */
    private fun finishAuthWorkflow() {
        authWorkflow?.complete(analyticsClient)
        authWorkflow = null
    }

    /**
     * complete() without succeed() ends it as cancelled (or failed, after a failure). The
     * workflow is cleared, so the next beginPasswordlessLogin opens a new one.
     */
    private fun abandonAuthWorkflow() {
        authWorkflow?.complete(analyticsClient)
        authWorkflow = null
    }

    private fun completeEmailLogin(data: String) {
        // The login is logged to analytics before the workflow closes, and the view is told only
        // after both.
        analyticsClient.logEmailLogin(data)
        finishAuthWorkflow()
        postEvent(OnboardingEvent.EmailLoginComplete)
    }

    private fun startAuthWorkflow() {
        // This guard keeps a single workflow across repeated beginPasswordlessLogin calls, for
        // example after NavigateBack, so failures and outcome parameters build up on the same
        // workflow.
        if (authWorkflow == null) {
            authWorkflow = AnalyticsWorkflow(
                WorkflowName.AUTHENTICATION, mapOf(ParameterName.METHOD to ParameterValue.AUTH_EMAIL_PASSWORDLESS)
            )
        }
    }

    private fun logOnboardingEvent(errorString: String) {
        // It only touches the auth workflow and does nothing when no login is open.
        authWorkflow?.fail(analyticsClient, errorString)
    }

    private fun setPasswordlessType(value: String) {
        // The value is recorded as an outcome parameter on the open auth workflow. Nothing happens
        // when none is open.
        authWorkflow?.setOutcomeParameter(ParameterName.PASSWORDLESS_TYPE, value)
    }

    private fun postDismissEvent() {
        postEvent(OnboardingEvent.Dismiss)
    }

    private fun postEvent(event: OnboardingEvent) {
        // Assigning to value requires the main thread. Each post wraps the event in a fresh
        // AppEvent.
        eventSource.value = AppEvent(event)
    }

    ////////// Onboarding Completion
    private fun recordCompletion() {
        // Both writes are subscribed on backgroundScheduler and merged, so they run concurrently,
        // and the merged Completable finishes only when both have finished.
        disposable = Completable.mergeArray(
            recordMarketingOptInIfNeeded().subscribeOn(backgroundScheduler),
            recordOnboardingIfNeeded().subscribeOn(backgroundScheduler)
        ).q(backgroundScheduler).r().k { if (this::disposable.isInitialized) disposable.disposeIt() }.subscribe()
    }

    private fun recordMarketingOptInIfNeeded(): Completable {
        // The values are read from profileStatus at call time. A null status or a null
        // jalroviaPlus leads to Completable.complete.
        val jalroviaPlus = accountManager.profileStatus()?.jalroviaPlus
        val primaryCentre = jalroviaPlus?.primaryCentre?.slug
        val onboardingVersion = jalroviaPlus?.onboardingCompleted

        // The write happens only when the version is completed and a centre slug exists. For
        // example, a completed account with no primary centre triggers no network call.
        return if (onboardingVersion.isCompleted() && (primaryCentre != null)) {
            accountManager.setPrimaryCentre(primaryCentre)
        } else {
            Completable.complete()
        }
    }

    private fun recordOnboardingIfNeeded(): Completable {
        // An account already on CURRENT_VERSION is not written again.
        return if (!isOnCurrentVersion()) {
            accountManager.completeOnboarding(OnboardingVersion.CURRENT_VERSION)
        } else {
            Completable.complete()
        }
    }

    /**
     * A null version never equals CURRENT_VERSION, so it counts as not current.
     */
    private fun isOnCurrentVersion() = onboardingVersion == OnboardingVersion.CURRENT_VERSION

    ////////// Onboarding Version Checks

    private fun handleAuParkingPrompt(enabledLocation: Boolean) {
        // With location enabled, onboarding finishes without checking vehicle details.
        if (enabledLocation) {
            finishOnboarding()
        } else if (needsVehicleDetails()) {
            postEvent(OnboardingEvent.NeedsVehicleDetails)
        } else {
            finishOnboarding()
        }
    }

    private fun handleLocationPermission(activity: FragmentActivity, enabledLocation: Boolean) {
        if (enabledLocation) {
            // A true value checks the actual permission, and a false value skips straight to
            // profile type selection.
            checkLocationPermission(activity)
        } else {
            determineProfileType()
        }
    }

    private fun checkLocationPermission(activity: FragmentActivity) {
        submit(CheckLocationUseCase.Request(activity), CheckLocationUseCase::class.java, locationPermissionSource)
    }

    private fun syncMarketingOptIn() {
        // A missing profile status or a null opt-in flag is recorded as false.
        val enabled = accountManager.profileStatus()?.jalroviaPlus?.pushNotificationMarketingOptIn ?: false
        analyticsClient.recordMarketingOptIn(enabled)
    }

    private fun needsMiraVan(): Boolean {
        // A null userProfile also satisfies the parking check, because null?.parking is null.
        return onboardingVersion.isCompleted() && accountManager.userProfile()?.parking == null
    }

    private fun needsVehicleDetails(): Boolean {
        // All three conditions must hold: the AuParking flag is on, the version is completed or at
        // least V3_0, and the profile reports no vehicle. A null profile yields null, not false,
        // so it does not trigger the prompt.
        return featureManager.isEnabled(Feature.AuParking) && (
                onboardingVersion.isCompleted() ||
                        onboardingVersion.isAtLeast(OnboardingVersion.V3_0)
                ) && accountManager.userProfile()?.hasVehicle() == false
    }

    /**
     * This is true only when a region change is needed and the version is at least V3_0 but not
     * completed.
     */
    private fun needsV3Upgrade(): Boolean =
        regionSelectionManager.needsRegionChange() && !onboardingVersion.isCompleted() &&
                onboardingVersion.isAtLeast(OnboardingVersion.V3_0)

    /**
     * The getter re-reads the account on each access, so every check sees the latest profile
     * status rather than a snapshot.
     */
    private val onboardingVersion: OnboardingVersion?
        get() = accountManager.profileStatus()?.jalroviaPlus?.onboardingCompleted

    companion object {
        /**
         * These are the Bundle keys shared by saveState and restoreState.
         */
        private const val KEY_LOCATION_ENABLED = "KEY_LOCATION_ENABLED"
        private const val KEY_AUTH_WORKFLOW = "KEY_AUTH_WORKFLOW"
        private const val KEY_ONBOARDING_WORKFLOW = "KEY_ONBOARDING_WORKFLOW"
    }

    /**
     * It exposes the plate failures set in onEnterPlateStateChanged as read-only.
     */
    val registerPlateFailure: LiveData<RegisterPlateResult.Fail>
        get() = plateResultSource
}

/*
 * Drives the onboarding and sign-in flow. Fragment results arrive through the public on… methods
 * and are checked against the stored profile and onboarding version. Each result leaves as an
 * OnboardingEvent on steps, which OnboardingNavigator turns into navigation. The
 * location-permission check and the ParkPlus profile-type lookup are passed to submit along with
 * their private LiveData. onProfileTypeResult and the location callbacks then carry the flow on.
 * Authentication and onboarding analytics workflows are registered, ended, and saved to or
 * restored from a Bundle through WorkflowTracker. Finishing onboarding writes the primary centre
 * and onboarding version in the background while Complete is emitted at once.
 */
package com.brarelix.jalrovia.app.onboarding

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.WorkflowName
import analytics.WorkflowTracker
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import app.account.isUnset
import app.account.isVersionInRange
import app.account.UserProfileService
import app.environment.RegionSelectionManager
import app.featureconfig.FeatureManager
import app.featureconfig.isEnabled
import app.lifecycle2.Event
import com.brarelix.jalrovia.app.loading.LoadingResult
import app.tracking.AnalyticsClient
import app.util.disposeSafely
import com.brarelix.jalrovia.common.network.model.OnboardingVersion
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel
import com.brarelix.jalrovia.featuremanagement.local.Feature
import location.permission.LocationRequestUseCase
import com.brarelix.jalrovia.login.ui.EnterEmailCodeFragment
import com.brarelix.jalrovia.login.ui.EnterEmailFragment
import com.brarelix.jalrovia.onboarding.addplate.EnterPlateFragment
import com.brarelix.jalrovia.onboarding.compose.GenericFlowResult
import com.brarelix.jalrovia.onboarding.marketing.MarketingOptInFragment
import com.brarelix.jalrovia.onboarding.parkplus.ParkPlusProfileFragment
import com.brarelix.jalrovia.onboarding.welcome.WelcomeFragment
import com.brarelix.jalrovia.parking.manager.ParkingManager
import parking.usecase.ParkPlusState
import parking.usecase.ParkPlusStateUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The two use cases go only to BaseViewModel. This class reaches them through submit by class
 * rather than through fields of its own.
 */
class OnboardingViewModel(
    private val accountManager: UserProfileService,
    private val regionSelectionManager: RegionSelectionManager,
    private val analyticsClient: AnalyticsClient,
    private val featureManager: FeatureManager,
    private val parkingManager: ParkingManager,
    private val workflowManager: WorkflowTracker,
    checkLocationUseCase: LocationRequestUseCase,
    determineOnboardingProfileTypeUseCase: ParkPlusStateUseCase,
) : BaseViewModel(
    checkLocationUseCase,
    determineOnboardingProfileTypeUseCase,
) {
    /**
     * Bundle keys shared by saveState and restoreState; changing one side alone loses that value
     * on the next restore.
     */
    companion object {
        private const val KEY_LOCATION_ENABLED = "KEY_LOCATION_ENABLED"
        private const val KEY_AUTH_WORKFLOW = "KEY_AUTH_WORKFLOW"
        private const val KEY_ONBOARDING_WORKFLOW = "KEY_ONBOARDING_WORKFLOW"
    }

    /**
     * Kept so a later NoProfileState result can pass it to the primary-centre step; it is saved
     * and restored with the Bundle.
     */
    private var locationEnabled = false

    private val scheduler: Lazy<Scheduler> = lazy { Schedulers.io() }
    /**
     * Holds the latest completion subscription. It stays uninitialized until startOnboarding first
     * runs, which is why its disposal checks isInitialized.
     */
    private lateinit var disposable: Disposable

    private val locationPermissionRequest = MutableLiveData<Any?>()
    val locationPermissionState: LiveData<Any?> = locationPermissionRequest

    private val regionSelectionRequest = MutableLiveData<Any?>()
    val regionSelectionState: LiveData<Any?> = regionSelectionRequest

    /**
     * Every step is wrapped in a new Event by emitStep, and OnboardingNavigator maps each one to a
     * destination.
     */
    private val stepEvents = MutableLiveData<Event<OnboardingEvent>>()
    val steps: LiveData<Event<OnboardingEvent>> = stepEvents

    private val plateEvents = MutableLiveData<Any?>()
    val plateState: LiveData<Any?> = plateEvents

    /**
     * A fresh onboarding workflow is registered on creation; restoreState later registers the
     * saved one under the same name.
     */
    init {
        workflowManager.register(WorkflowName.ONBOARDING, AnalyticsWorkflow(WorkflowName.ONBOARDING))
    }

    /**
     * Rejecting the profile reruns the profile-type lookup through requestRegionSelection instead
     * of finishing onboarding.
     */
    fun onParkPlusState(state: ParkPlusProfileFragment.ParkPlusState) {
        when (state) {
            ParkPlusProfileFragment.ParkPlusState.PROFILE_ACCEPTED -> startOnboarding()
            ParkPlusProfileFragment.ParkPlusState.PROFILE_REJECTED -> requestRegionSelection()
        }
    }

    /**
     * Dismissed and Success both finish onboarding. Only Error emits no step and publishes its
     * result on plateState instead.
     */
    fun onEnterPlateState(state: EnterPlateFragment.Result2) {
        when (state) {
            is EnterPlateFragment.Result2.Dismissed -> startOnboarding()
            is EnterPlateFragment.Result2.Success -> startOnboarding()
            is EnterPlateFragment.Result2.Error -> plateEvents.value = state.result
        }
    }

    /**
     * Completion restarts authentication through goToOnboarding, while cancelling emits Confirm.
     */
    fun onMarketingOptInState(state: MarketingOptInFragment.MarketingOptInState) {
        when (state) {
            MarketingOptInFragment.MarketingOptInState.COMPLETED -> goToOnboarding()
            MarketingOptInFragment.MarketingOptInState.CANCELLED -> emitStep(OnboardingEvent.Confirm)
        }
    }

    /**
     * Dismissing the welcome screen goes to region selection without auto-prediction. Both
     * authentication outcomes reuse the same workflow bookkeeping as the email screens.
     */
    fun onWelcomeState(state: WelcomeFragment.Result2) {
        when (state) {
            WelcomeFragment.Result2.Dismissed -> emitStep(OnboardingEvent.RegionSelection(autoPredict = false, showUI = true))
            WelcomeFragment.Result2.Cancelled -> goToOnboarding()
            is WelcomeFragment.Result2.AuthenticationError -> failAuthentication(state.error)
            is WelcomeFragment.Result2.AuthenticationComplete -> onEmailCodeEntered(state.userId)
        }
    }

    /**
     * For SUCCESS, routeLoadedUser receives true as its second argument, and for
     * REQUIRE_REBOARDING it receives false. isRequiredPermission goes in as the third argument,
     * which, when true, emits Continue on the current-version path. Both of these paths first push
     * the marketing opt-in flag to analytics. REQUIRE_ONBOARDING does neither and restarts
     * authentication.
     */
    fun onLoadingResult(activity: FragmentActivity, result: LoadingResult, isRequiredPermission: Boolean) {
        when (result) {
            LoadingResult.SUCCESS -> {
                saveMarketingOptIn()
                routeLoadedUser(activity, result == LoadingResult.SUCCESS, isRequiredPermission)
            }
            LoadingResult.REQUIRE_ONBOARDING -> goToOnboarding()
            LoadingResult.REQUIRE_REBOARDING -> {
                saveMarketingOptIn()
                routeLoadedUser(activity, result == LoadingResult.SUCCESS, isRequiredPermission)
            }
        }
    }

    /**
     * Dismissal restarts authentication, while PasswordlessComplete only begins workflow tracking
     * and emits no step.
     */
    fun onEnterEmailCodeState(enterEmailCodeState: EnterEmailCodeFragment.Result2) {
        when (enterEmailCodeState) {
            is EnterEmailCodeFragment.Result2.Dismissed -> goToOnboarding()
            is EnterEmailCodeFragment.Result2.Error -> failAuthentication(enterEmailCodeState.errorMessage)
            is EnterEmailCodeFragment.Result2.Complete -> onEmailCodeEntered(enterEmailCodeState.data)
            is EnterEmailCodeFragment.Result2.PasswordlessComplete -> trackPasswordlessType(enterEmailCodeState.parameter)
        }
    }

    fun onEnterEmailState(state: EnterEmailFragment.Result2) {
        when (state) {
            is EnterEmailFragment.Result2.Complete -> {
                // The flag picks which email-code destination the navigator opens; both events
                // carry the same code.
                val step = if (featureManager.isEnabled(Feature.OnboardingEmailValidationVariant)) {
                    OnboardingEvent.EnterEmailCodeV2(state.code)
                } else {
                    OnboardingEvent.EnterEmailCode(state.code)
                }
                emitStep(step)
            }
            is EnterEmailFragment.Result2.LoginComplete -> onEmailCodeEntered(state.userId)
            is EnterEmailFragment.Result2.Cancelled -> {
                // The navigator ignores Skip, so cancelling here only marks the authentication
                // workflow as cancelled.
                emitStep(OnboardingEvent.Skip)
                cancelAuthentication()
            }
            is EnterEmailFragment.Result2.Error -> failAuthentication(state.errorMessage)
        }
    }

    /**
     * Both successful results return to the loading destination through Retry, while cancelling
     * falls back to region selection without auto-prediction.
     */
    fun onGenericFlowResult(result: GenericFlowResult) {
        val event = when (result) {
            GenericFlowResult.CANCEL -> OnboardingEvent.RegionSelection(autoPredict = false, showUI = true)
            GenericFlowResult.AUTH_COMPLETE -> OnboardingEvent.Retry
            GenericFlowResult.COMPLETE -> OnboardingEvent.Retry
        }
        emitStep(event)
    }

    /**
     * isGranted is inverted before routing. Unless the skip flag emits Continue first, a denied
     * permission checks the permission again, and a granted one starts the profile-type lookup.
     */
    fun onLocationPermissionResult(activity: FragmentActivity, isGranted: Boolean, shouldProfileRouteSkipPermissionCheck: Boolean) {
        routeToLocationFlow(activity, !isGranted, shouldProfileRouteSkipPermissionCheck)
    }

    /**
     * A disabled location service emits Back, which reopens the location enabler screen with its
     * onboarding configuration.
     */
    fun onLocationEnabledResult(isLocationEnabled: Boolean) {
        if (isLocationEnabled) {
            setLocationEnabled(true)
        } else {
            dismissStep()
        }
    }

    fun onRequestLocationPermission(activity: FragmentActivity) {
        handleLocationPermission(activity, checkIfShouldCheckPermission = true)
    }

    fun onPromptDismissed() {
        emitStep(OnboardingEvent.Confirm)
    }

    /**
     * Same inversion as onLocationPermissionResult but without a skip flag: denied checks again,
     * granted moves on to the profile-type lookup.
     */
    fun onLocationRequestResult(activity: FragmentActivity, isGranted: Boolean) {
        handleLocationPermission(activity, !isGranted)
    }

    /**
     * The flag is stored before branching so a later NoProfileState step can use it. Users on
     * CURRENT_VERSION finish at once, and others go through the profile-type lookup.
     */
    fun setLocationEnabled(isLocationEnabled: Boolean) {
        locationEnabled = isLocationEnabled

        if (isOnCurrentVersion()) {
            startOnboarding()
        } else {
            requestRegionSelection()
        }
    }

    /**
     * HiddenState finishes onboarding. NoProfileState asks for a primary centre with the stored
     * location flag, and ParkPlus offers migration of the returned plates.
     */
    fun onProfileTypeResult(profileType: ParkPlusState) {
        when (profileType) {
            is ParkPlusState.HiddenState -> startOnboarding()
            is ParkPlusState.NoProfileState -> {
                emitStep(OnboardingEvent.ChoosePrimaryCenter(locationEnabled))
            }
            is ParkPlusState.ParkPlus -> {
                emitStep(OnboardingEvent.ParkPlusMigration(profileType.plates))
            }
        }
    }

    /**
     * Routes exactly like a REQUIRE_REBOARDING loading result, so routeLoadedUser receives false
     * as its second argument.
     */
    fun onRequireReboarding(activity: FragmentActivity, isRequiredPermission: Boolean) {
        onLoadingResult(activity, LoadingResult.REQUIRE_REBOARDING, isRequiredPermission)
    }

    fun onOnboardingStarted() {
        startOnboarding()
    }

    fun onOnboardingFinished() {
        emitStep(OnboardingEvent.RegionSelection(autoPredict = true, showUI = true))
    }

    /**
     * The user id is set on analytics and the authentication workflow records success; then Retry
     * sends the user back to loading.
     */
    private fun onEmailCodeEntered(userId: String) {
        analyticsClient.setUserId(userId)
        finishAuthentication()
        emitStep(OnboardingEvent.Retry)
    }

    override fun restoreState(bundle: Bundle) {
        locationEnabled = bundle.getBoolean(KEY_LOCATION_ENABLED)

        // From API 33 the typed getSerializable is used; older versions use the deprecated untyped
        // call with a safe cast. Either way, a missing or wrongly typed value yields null, and
        // nothing is registered.
        val authWorkflow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(KEY_AUTH_WORKFLOW, AnalyticsWorkflow::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(KEY_AUTH_WORKFLOW) as? AnalyticsWorkflow
        }
        authWorkflow?.also {
            workflowManager.register(WorkflowName.AUTHENTICATION, it)
        }
        val onboardingWorkflow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(KEY_ONBOARDING_WORKFLOW, AnalyticsWorkflow::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(KEY_ONBOARDING_WORKFLOW) as? AnalyticsWorkflow
        }
        onboardingWorkflow?.also {
            workflowManager.register(WorkflowName.ONBOARDING, it)
        }
    }

    /**
     * Each workflow is written only if WorkflowTracker still holds one under that name, so either
     * key may be absent on restore.
     */
    override fun saveState(bundle: Bundle) {
        bundle.putBoolean(KEY_LOCATION_ENABLED, locationEnabled)

        workflowManager.getWorkflow(WorkflowName.AUTHENTICATION)?.also {
            bundle.putSerializable(KEY_AUTH_WORKFLOW, it)
        }
        workflowManager.getWorkflow(WorkflowName.ONBOARDING)?.also {
            bundle.putSerializable(KEY_ONBOARDING_WORKFLOW, it)
        }
    }

    /**
     * true checks the location permission; false skips the check and starts the profile-type
     * lookup.
     */
    private fun handleLocationPermission(activity: FragmentActivity, checkIfShouldCheckPermission: Boolean) {
        if (checkIfShouldCheckPermission) checkLocationPermission(activity) else requestRegionSelection()
    }

    /**
     * LiveData.value may only be set on the main thread, so every path that emits a step has to
     * run there.
     */
    private fun emitStep(step: OnboardingEvent) {
        stepEvents.value = Event(step)
    }

    /**
     * Branches are tried in order and the first match wins. Take a user not on CURRENT_VERSION,
     * needing no name review, whose version is set and in the V3_0 range, with region selection
     * enabled. That user gets Cancel, which opens the welcome screen.
     */
    private fun routeLoadedUser(activity: FragmentActivity, isRequiredPermission: Boolean, shouldProfileRouteSkipPermissionCheck: Boolean) {
        when {
            isOnCurrentVersion() -> routeToLocationFlow(activity, isRequiredPermission, shouldProfileRouteSkipPermissionCheck)
            isProfileIncomplete() || isNameReviewRequired() -> {
                emitStep(OnboardingEvent.AddDetails(accountManager.userProfile?.firstName, accountManager.userProfile?.lastName))
            }
            isRegionSelectionRequired() -> {
                emitStep(OnboardingEvent.Cancel)
            }
            // Reached with a set onboarding version that is neither current nor in the V3_0 range;
            // such users finish onboarding directly.
            !isUnset(onboardingVersion) && !isVersionInRange(onboardingVersion, OnboardingVersion.V3_0) -> {
                startOnboarding()
            }
            else -> handleLocationPermission(activity, isRequiredPermission)
        }
    }

    private fun checkLocationPermission(activity: FragmentActivity) {
        submit(
            LocationRequestUseCase.Input(
                activity,
                requestPrecise = false,
            ),
            LocationRequestUseCase::class.java,
            locationPermissionRequest,
        )
    }

    /**
     * Runs ParkPlusStateUseCase with no input, tied to regionSelectionRequest.
     */
    private fun requestRegionSelection() {
        submit(Unit, ParkPlusStateUseCase::class.java, regionSelectionRequest)
    }

    /**
     * The skip flag takes precedence: when set, Continue opens the profile route without any
     * permission check.
     */
    private fun routeToLocationFlow(activity: FragmentActivity, isRequiredPermission: Boolean, shouldProfileRouteSkipPermissionCheck: Boolean) {
        if (shouldProfileRouteSkipPermissionCheck) {
            emitStep(OnboardingEvent.Continue)
        } else {
            handleLocationPermission(activity, isRequiredPermission)
        }
    }

    private fun dismissStep() {
        emitStep(OnboardingEvent.Back)
    }

    /**
     * A fresh authentication workflow is registered before Dismiss leads into authentication, so
     * later success, failure or cancel calls refer to it.
     */
    private fun goToOnboarding() {
        beginAuthentication()
        emitStep(OnboardingEvent.Dismiss)
    }

    private fun getScheduler(): Scheduler = scheduler.value

    private fun isNameReviewRequired(): Boolean = accountManager.userProfile?.isNameReviewRequired() == true

    /**
     * All four must hold: an unset onboarding version, no parking from getUserMiraVan(), and
     * neither name in the profile. A missing profile counts as having no name.
     */
    private fun isProfileIncomplete(): Boolean {
        val isOnboardingVersionUnset = isUnset(onboardingVersion)
        return isOnboardingVersionUnset
            && parkingManager.getUserMiraVan()?.parking == null
            && accountManager.userProfile?.firstName == null
            && accountManager.userProfile?.lastName == null
    }

    private fun isOnCurrentVersion(): Boolean {
        return onboardingVersion == OnboardingVersion.CURRENT_VERSION
    }

    /**
     * Read from the account on every access; any null link in the chain gives null, which
     * isOnCurrentVersion treats as not current.
     */
    private val onboardingVersion: OnboardingVersion?
        get() = accountManager.profileStatus?.jalroviaPlus?.onboardingCompleted

    /**
     * Needs region selection enabled plus a set onboarding version inside the V3_0 range, so an
     * unset version never qualifies.
     */
    private fun isRegionSelectionRequired(): Boolean {
        val isOnboardingVersionUnset = isUnset(onboardingVersion)
        return regionSelectionManager.isRegionSelectionEnabled()
            && !isOnboardingVersionUnset
            && isVersionInRange(onboardingVersion, OnboardingVersion.V3_0)
    }

    private fun beginAuthentication() {
        workflowManager.register(WorkflowName.AUTHENTICATION, AnalyticsWorkflow(WorkflowName.AUTHENTICATION))
    }

    private fun finishAuthentication() {
        workflowManager.recordSuccess(WorkflowName.AUTHENTICATION, null)
    }

    private fun cancelAuthentication() {
        workflowManager.cancel(WorkflowName.AUTHENTICATION, null)
    }

    private fun failAuthentication(error: String) {
        workflowManager.recordFailure(WorkflowName.AUTHENTICATION, error, null)
    }

    /**
     * Begins the authentication workflow with the passwordless type as a parameter and emits no
     * step.
     */
    private fun trackPasswordlessType(parameter: String) {
        workflowManager.begin(
            WorkflowName.AUTHENTICATION,
            mapOf(ParameterName.PASSWORDLESS_TYPE to parameter),
        )
    }

    /**
     * A missing profile status or flag is reported to analytics as not opted in.
     */
    private fun saveMarketingOptIn() {
        val isMarketingOptedIn = accountManager.profileStatus?.jalroviaPlus?.pushNotificationMarketingOptIn ?: false
        analyticsClient.setMarketingOptIn(isMarketingOptedIn)
    }

    /**
     * The account writes are started in the background, while success is recorded and Complete is
     * emitted without waiting for them. isFirstTimeUser is true when the version read at this
     * moment is unset.
     */
    private fun startOnboarding() {
        startOnboardingCompletion()
        workflowManager.recordSuccess(WorkflowName.ONBOARDING, null)
        emitStep(OnboardingEvent.Complete(isUnset(onboardingVersion)))
    }

    private fun startOnboardingCompletion() {
        val primaryCenterUpdate = buildPrimaryCenterUpdate()
            .subscribeOn(getScheduler())
        val onboardingVersionUpdate = buildOnboardingVersionUpdate()
            .subscribeOn(getScheduler())
        // Both updates run concurrently on the IO scheduler, and onErrorComplete turns any failure
        // into completion, so a failed write is dropped without reaching the user.
        disposable = Completable.mergeArray(primaryCenterUpdate, onboardingVersionUpdate)
            .observeOn(getScheduler())
            .onErrorComplete()
            .doFinally {
                // doFinally can run before subscribe() returns and the field is assigned; the
                // isInitialized check keeps the first call from reading an unset lateinit.
                if (this::disposable.isInitialized) disposeSafely(disposable)
            }
            .subscribe()
    }

    /**
     * The centre is subscribed only when the onboarding version is unset and a centre slug exists.
     * Otherwise an already completed Completable lets the merge proceed unchanged.
     */
    private fun buildPrimaryCenterUpdate(): Completable {
        val profile = accountManager.profileStatus?.jalroviaPlus
        val centerCode = profile?.primaryCentre?.slug
        return if (isUnset(profile?.onboardingCompleted) && centerCode != null) {
            accountManager.subscribeJalroviaPlus(centerCode)
        } else {
            Completable.complete()
        }
    }

    /**
     * No write happens for users already on CURRENT_VERSION; everyone else is moved to
     * CURRENT_VERSION.
     */
    private fun buildOnboardingVersionUpdate(): Completable {
        return if (!isOnCurrentVersion()) {
            accountManager.acceptOnboarding(OnboardingVersion.CURRENT_VERSION)
        } else {
            Completable.complete()
        }
    }
}

/*
 * Drives an onboarding location permission screen. configure stores the text resources, asks
 * LocationPermissions for the current state and passes it to handlePermissionState, which fills
 * the title, message, button and detail LiveData and then publishes the state. requestPermission
 * submits a LocationRequestUseCase run. Analytics are recorded only after requestPermission has
 * set analyticsEnabled. The AnalyticsWorkflow opened by startWorkflow is closed by a success, by
 * endWorkflow or when the view model is cleared, while a failure marks it failed but leaves it
 * set.
 */
package location.permission

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.environment.RegionSelectionManager
import app.location.LocationPermissions
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.common.storage.PreferenceDelegate
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.location.LocationAmbientParam
import com.brarelix.jalrovia.location.PermissionState
import com.brarelix.jalrovia.location.permission.R

class OnboardingLocationViewModel(
    private val analyticsClient: AnalyticsClient,
    private val regionSelectionManager: RegionSelectionManager,
    sharedPreferences: SharedPreferences,
    bypassUseCase: LocationRequestUseCase
) : UseCaseViewModel(bypassUseCase) {

    /**
     * Written only by requestPermission, so any state handled before the first request records no
     * analytics.
     */
    var analyticsEnabled: Boolean = false
        private set

    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    private val mutableMessage = MutableLiveData<String?>()
    val message: LiveData<String?> = mutableMessage

    private val mutableForceVisible = MutableLiveData<Boolean>()

    private val mutableButtonText = MutableLiveData<String>()
    val buttonText: LiveData<String> = mutableButtonText

    private val mutableDetailText = MutableLiveData<String?>()
    val detailText: LiveData<String?> = mutableDetailText
    /**
     * Null or blank detail text maps to GONE and anything else maps to VISIBLE. For example, a
     * detailRes left null by configure gives GONE.
     */
    val detailVisible: LiveData<Int> = mutableDetailText.switchMap { it.textVisibility() }
    val forceVisible: LiveData<Int> = mutableForceVisible.switchMap { it.booleanVisibility() }

    private val mutablePermissionState = MutableLiveData<PermissionState>()
    val permissionState: LiveData<PermissionState> = mutablePermissionState

    private var workflow: AnalyticsWorkflow? = null

    private var titleRes: Int? = null
    private var messageRes: Int? = null
    private var detailRes: Int? = null
    private var buttonRes: Int? = null

    private var forceRequired = false
    /**
     * Not assigned anywhere in this class, so it stays false, and both configure and
     * requestPermission pass false for precise location.
     */
    private var requestPrecise = false

    private val prefs = PreferenceDelegate
            .Boolean(sharedPreferences, "locationPermissionsRequested", false)
    /**
     * Only read here, when configure asks LocationPermissions for the current state.
     */
    private var locationPermissionsRequested by prefs

    fun configure(titleRes: Int, forceRequired: Boolean, buttonRes: Int, detailRes: Int,
                  activity: FragmentActivity, showRationale: Boolean) {
        this.titleRes = titleRes
        this.forceRequired = forceRequired
        this.messageRes = resolveMessageRes(forceRequired)
        // A resource id of 0 counts as absent. Detail text is kept only when forceRequired is
        // true, so forceRequired false with any detailRes leaves the detail null and hidden.
        this.detailRes = if (forceRequired && detailRes != 0) detailRes else null
        this.buttonRes = if (buttonRes != 0) buttonRes else null

        val permissionState = LocationPermissions
            .permissionState(activity,
                    locationPermissionsRequested,
                    showRationale, requestPrecise)
        // Must run after the fields above are set, because the text builders read them.
        handlePermissionState(activity, permissionState)
    }

    fun requestPermission(activity: FragmentActivity, enableAnalytics: Boolean) {
        this.analyticsEnabled = enableAnalytics
        submit(LocationRequestUseCase.Input(activity, requestPrecise))
    }

    fun startWorkflow(context: ParameterValue) {
        workflow = AnalyticsWorkflow(WorkflowName.LOCATION_PERMISSION,
                mapOf(ParameterName.CONTEXT to context.toString()))
    }

    /**
     * Records an UNKNOWN permission result before completing, then clears the workflow so that
     * onCleared does not complete it again.
     */
    fun endWorkflow() {
        analyticsClient.trackLocationPermission(LocationAmbientParam.UNKNOWN.toString())
        workflow?.complete(analyticsClient)
        workflow = null
    }
    override fun onCleared() {
        // If the view model terminates then end the workflow.
        workflow?.complete(analyticsClient)
        workflow = null
        super.onCleared()
    }

    private fun Boolean.booleanVisibility(): LiveData<Int> = if (this) MutableLiveData(View.VISIBLE)
                                                else MutableLiveData(View.GONE)

    private fun String?.textVisibility(): LiveData<Int> = if (this.isNullOrBlank())
                    MutableLiveData(View.GONE)
                else MutableLiveData(View.VISIBLE)

    private fun applyDefaultTexts(context: Context) {
        // Falls back to the force title when no title resource was configured, and to the default
        // button text when buttonRes was 0.
        mutableTitle.value = context.getString(titleRes ?: R.string.location_permission_force_title)
        mutableMessage.value = messageRes?.let { context.getString(it) }
        mutableForceVisible.value = forceRequired
        mutableButtonText.value = context.getString(buttonRes  ?: R.string.location_permission_button)
        mutableDetailText.value = detailRes?.let { context.getString(it) }
    }

    /**
     * Always uses the fixed force title and force button text and ignores the configured title and
     * button; the message and detail still come from configure.
     */
    private fun applyForceTexts(context: Context) {
        mutableTitle.value = context.getString(R.string.location_permission_force_title)
        mutableMessage.value = messageRes?.let { context.getString(it) }
        mutableButtonText.value =  context.getString(R.string.location_permission_force_button)
        mutableDetailText.value = detailRes?.let { context.getString(it) }
        mutableForceVisible.value = forceRequired
    }

    /**
     * Every branch ends by publishing the state, including REQUEST_PRECISE_DISABLED, which changes
     * no text and records nothing.
     */
    private fun handlePermissionState(activity: FragmentActivity, state: PermissionState) {
        @Suppress("WHEN_ENUM_CAN_BE_NULL_IN_JAVA")
        when (state) {
            PermissionState.GRANTED_COARSE -> {
                if (analyticsEnabled) {
                    recordAnalyticsSuccess(LocationAmbientParam.GRANTED_APPROXIMATE)
                }
            }
            PermissionState.GRANTED -> {
                if (analyticsEnabled) {
                    recordAnalyticsSuccess(LocationAmbientParam.GRANTED)
                }
            }

            PermissionState.NEVER -> {
                applyForceTexts(activity)
                if (analyticsEnabled) {
                    recordAnalyticsFailure()
                }
            }

            PermissionState.REQUEST_PRECISE_DISABLED -> {}

            PermissionState.GRANTED_COARSE_WITH_LOCATION_OFF,
            PermissionState.GRANTED_WITH_LOCATION_OFF,
            PermissionState.DENIED -> {
                applyDefaultTexts(activity)
                if (analyticsEnabled) {
                    recordAnalyticsFailure()
                }
            }
        }
        mutablePermissionState.value = state
    }

    private fun resolveMessageRes(force: Boolean): Int? {
        return if (force) {
            // Example: forceRequired true with region NewZealand gives the NZ message, and any
            // other region gives the AU message. forceRequired false gives the gift card message
            // whatever the region.
            if (regionSelectionManager.currentRegion() == Region.NewZealand)
                R.string.onboarding_location_permission_message_nz
            else
                R.string.onboarding_location_permission_message_au
        } else {
            R.string.gift_card_location_permission_message
        }
    }

    /**
     * Leaves the workflow set after failing it, so endWorkflow or onCleared will still complete it
     * later.
     */
    private fun recordAnalyticsFailure() {
        analyticsClient.trackLocationPermission(LocationAmbientParam.DENIED.toString())
        workflow?.fail(analyticsClient, "Denied")
    }

    private fun recordAnalyticsSuccess(param: LocationAmbientParam) {
        analyticsClient.trackLocationPermission(param.toString())
        workflow?.succeed(analyticsClient)
        // Cleared so that a later endWorkflow or onCleared does not complete a workflow that has
        // already succeeded.
        workflow = null
    }
}

/*
 * Drives a location-permission screen. configure records which strings and illustration to show,
 * resolves the current permission state and passes it to handlePermissionState, which fills the
 * title, message and button LiveData and then publishes the state. Separately, startWorkflow opens
 * an analytics workflow that later outcomes complete, fail or cancel, and each outcome also
 * updates the location ambient parameter. Analytics are recorded only after
 * submitPermissionRequest has switched analyticsEnabled on, so a configure call made before it
 * changes the UI without touching analytics.
 */
package com.brarelix.jalrovia.location.permission.viewmodel

import app.tracking.AnalyticsClient
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.analytics.workflow.AnalyticsWorkflow
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.common.storage.PreferenceDelegate
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.location.LocationAmbientParam
import com.brarelix.jalrovia.location.PermissionState
import com.brarelix.jalrovia.location.RewardsWebViewCredentialsUseCase
import com.brarelix.jalrovia.location.permission.R
import region.RegionSelectionManager

class LocationViewModel(
    private val analyticsClient: AnalyticsClient,
    private val regionSelectionManager: RegionSelectionManager,
    sharedPreferences: SharedPreferences,
    bypassUseCase: BypassUseCase
) : UseCaseViewModel(bypassUseCase) {
    /**
     * Null when no workflow is open. Success, recordUnknownOutcome and onCleared clear it. Every
     * call on it is null-safe, so outcomes that arrive without startWorkflow skip the workflow
     * step.
     */
    private var workflow: AnalyticsWorkflow? = null
    /**
     * These resource ids stay null until configure runs. showDeniedState falls back to default
     * strings for a null title or primary button, and leaves the message and secondary button
     * null.
     */
    private var titleResId: Int? = null
    private var messageResId: Int? = null
    private var secondaryButtonResId: Int? = null
    private var primaryButtonResId: Int? = null
    private var showIllustration: Boolean = false

    private var analyticsEnabled: Boolean = false
    private var locationEnabled: Boolean = false

    /**
     * Stored in SharedPreferences under "locationPermissionsRequested" with a default of false, so
     * the flag survives restarts. It is only read here, as an input to resolvePermissionState.
     */
    private var locationPermissionsRequested by PreferenceDelegate.Boolean(
        sharedPreferences,
        "locationPermissionsRequested",
        false
    )

    private val mutableTitle = MutableLiveData<String>()
    val title = mutableTitle as LiveData<String>

    private val mutableMessage = MutableLiveData<String?>()
    val message = mutableMessage as LiveData<String?>

    private val mutableIllustrationVisibility = MutableLiveData<Boolean>()

    private val mutablePrimaryButton = MutableLiveData<String>()
    val primaryButton = mutablePrimaryButton as LiveData<String>

    private val mutableSecondaryButton = MutableLiveData<String?>()
    val secondaryButton = mutableSecondaryButton as LiveData<String?>

    /**
     * Derived from the raw secondary-button text: null or blank gives GONE and anything else
     * VISIBLE. For example, configure with showIllustration false yields a null label and a hidden
     * cancel button. Nothing is emitted until the secondary text is first set.
     */
    val cancelButtonVisibility = mutableSecondaryButton.switchMap { secondaryButton ->
        MutableLiveData(if (secondaryButton.isNullOrBlank()) View.GONE else View.VISIBLE)
    }

    val illustrationVisibility = mutableIllustrationVisibility.switchMap { showIllustration ->
        MutableLiveData(if (showIllustration) View.VISIBLE else View.GONE)
    }

    private val mutablePermissionState = MutableLiveData<PermissionState>()

    val permissionState = mutablePermissionState as LiveData<PermissionState>

    fun getAnalyticsEnabled() = analyticsEnabled

    /**
     * With an illustration the message depends on the region: NewZealand picks the NZ text and
     * every other region the AU one. Without an illustration the gift card message is used.
     */
    private fun getMessageResId(hasIllustration: Boolean) =
        if (hasIllustration) {
            when (regionSelectionManager.currentRegion()) {
                Region.NewZealand -> R.string.onboarding_location_permission_message_nz
                else -> R.string.onboarding_location_permission_message_au
            }
        } else {
            R.string.gift_card_location_permission_message
        }

    /**
     * Any failure reports DENIED as the ambient parameter, whichever denial state caused it, and
     * keeps the workflow reference.
     */
    private fun recordAnalyticsFailure() {
        analyticsClient.updateLocationAmbientParam(LocationAmbientParam.DENIED.toString())
        workflow?.fail(analyticsClient, "Denied")
    }

    private fun recordAnalyticsSuccess(status: LocationAmbientParam) {
        analyticsClient.updateLocationAmbientParam(status.toString())
        workflow?.complete(analyticsClient)
        workflow = null
    }

    private fun showDeniedState(context: Context) {
        mutableTitle.value = context.getString(titleResId ?: R.string.location_permission_force_title)
        mutableMessage.value = messageResId?.let { context.getString(it) }
        mutableIllustrationVisibility.value = showIllustration
        mutablePrimaryButton.value = context.getString(primaryButtonResId ?: R.string.location_permission_button)
        mutableSecondaryButton.value = secondaryButtonResId?.let { context.getString(it) }
    }

    private fun showNeverAskState(context: Context) {
        mutableTitle.value = context.getString(R.string.location_permission_force_title)
        mutableMessage.value = messageResId?.let { context.getString(it) }
        mutablePrimaryButton.value = context.getString(R.string.location_permission_force_button)
        mutableSecondaryButton.value = secondaryButtonResId?.let { context.getString(it) }
        mutableIllustrationVisibility.value = showIllustration
    }

    /**
     * Granted states only record success and leave the displayed text untouched. NEVER shows the
     * forced settings wording, which ignores the configured title and primary button. DENIED and
     * both location-off states share the configurable denied screen. Any other state is only
     * published.
     */
    private fun handlePermissionState(context: FragmentActivity, state: PermissionState) {
        when (state) {
            PermissionState.GRANTED -> if (getAnalyticsEnabled()) {
                recordAnalyticsSuccess(LocationAmbientParam.GRANTED)
            }

            PermissionState.GRANTED_COARSE -> if (getAnalyticsEnabled()) {
                recordAnalyticsSuccess(LocationAmbientParam.GRANTED_APPROXIMATE)
            }

            PermissionState.NEVER -> {
                showNeverAskState(context)
                if (getAnalyticsEnabled()) {
                    recordAnalyticsFailure()
                }
            }

            PermissionState.DENIED,
            PermissionState.GRANTED_WITH_LOCATION_OFF,
            PermissionState.GRANTED_COARSE_WITH_LOCATION_OFF -> {
                showDeniedState(context)
                if (getAnalyticsEnabled()) {
                    recordAnalyticsFailure()
                }
            }

            else -> Unit
        }
        // Set after the text LiveData, so the strings already hold their new values when
        // permissionState observers react.
        mutablePermissionState.value = state
    }

    /**
     * Cancels a workflow that is still open when the ViewModel is cleared, before the base class's
     * own onCleared runs.
     */
    override fun onCleared() {
        workflow?.cancel(analyticsClient)
        workflow = null
        super.onCleared()
    }

    fun configure(
        @StringRes title: Int,
        showIllustration: Boolean,
        @StringRes button: Int,
        @StringRes cancelButton: Int,
        context: FragmentActivity,
        forceSettingsCheckOnNever: Boolean
    ) {
        this.titleResId = title
        this.showIllustration = showIllustration
        this.messageResId = getMessageResId(showIllustration)
        // A cancel label is kept only when there is an illustration and a non-zero id, since 0
        // means no resource.
        this.secondaryButtonResId = if (showIllustration && cancelButton != 0) cancelButton else null
        // An id of 0 becomes null, so showDeniedState falls back to the default button text.
        this.primaryButtonResId = button.takeIf { it != 0 }

        // The state is returned directly, so the screen reflects it as soon as configure returns.
        val state = RewardsWebViewCredentialsUseCase.resolvePermissionState(
            context,
            locationPermissionsRequested,
            forceSettingsCheckOnNever,
            locationEnabled
        )
        handlePermissionState(context, state)
    }

    /**
     * Sets the analytics flag before submitting, so results handled after this call record
     * analytics according to it.
     */
    fun submitPermissionRequest(context: FragmentActivity, analyticsEnabled: Boolean) {
        this.analyticsEnabled = analyticsEnabled
        submit(BypassUseCase.Params(context, locationEnabled))
    }

    /**
     * Stores a new LOCATION_PERMISSION workflow in place of whatever reference was held, with the
     * context value kept as a string under CONTEXT.
     */
    fun startWorkflow(context: ParameterValue) {
        workflow = AnalyticsWorkflow(
            WorkflowName.LOCATION_PERMISSION,
            mapOf(ParameterName.CONTEXT to context.toString())
        )
    }

    /**
     * Handles an outcome that is neither granted nor denied: it marks the ambient parameter
     * UNKNOWN and cancels the workflow rather than failing it.
     */
    fun recordUnknownOutcome() {
        analyticsClient.updateLocationAmbientParam(LocationAmbientParam.UNKNOWN.toString())
        workflow?.cancel(analyticsClient)
        workflow = null
    }
}

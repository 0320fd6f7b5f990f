/*
 * Tracks location permission and retry state for a screen, and publishes both through LiveData.
 * checkPermission passes the stored requested flag to LocationPermissions, and callers push the
 * result back through updatePermissionState, which isNeverAskAgain later reads. requestRetry marks
 * a retry as pending and submits a RetryLocationUseCase run, so a later updateRetryVisibility call
 * reports the retry option as hidden.
 */
package location.permission

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.location.LocationPermissions
import app.media.ResolutionCallback
import com.brarelix.jalrovia.common.storage.PreferenceDelegate
import com.brarelix.jalrovia.design.arch.viewmodel.UseCaseViewModel
import com.brarelix.jalrovia.location.PermissionState

class LocationPermissionViewModel(
    sharedPreferences: SharedPreferences,
    useCase: RetryLocationUseCase
) : UseCaseViewModel(useCase) {

    private val _permissionState = MutableLiveData<PermissionState>()
    val permissionState: LiveData<PermissionState> = _permissionState

    private val _retryVisible = MutableLiveData<Boolean?>()
    val retryVisible: MutableLiveData<Boolean?> = _retryVisible

    /**
     * Set by requestRetry before submitting, then read by computeRetryVisibility to decide whether
     * the retry option shows.
     */
    private var requestPending: Boolean = false

    /**
     * Built with the same preferences key as OnboardingLocationViewModel, with false as the
     * default.
     */
    private val prefs = PreferenceDelegate
            .Boolean(sharedPreferences, "locationPermissionsRequested", false)
    var locationPermissionsRequested by prefs

    fun requestRetry(activity: FragmentActivity, retryLocationRequest: ResolutionCallback) {
        // Set before submit so that a visibility computed afterwards already treats the retry as
        // pending.
        requestPending = true
        submit(RetryLocationUseCase.Input(activity, retryLocationRequest))
    }

    /**
     * Null when the device has no usable Google Play services (location goes through them), so
     * observers can tell that case apart from hidden; otherwise true until a retry is requested.
     */
    private fun computeRetryVisibility(activity: FragmentActivity): Boolean? {
        if (LocationPermissions.checkGooglePlayServices(activity)) {
            // After requestRetry has run, this returns false on a device that passes the Play
            // services check.
            return !requestPending
        }
        return null
    }

    fun checkPermission(activity: FragmentActivity, fetchLocation: Boolean, isPrecise: Boolean): PermissionState {
        return LocationPermissions
                .permissionState(activity,
                        locationPermissionsRequested,
                        fetchLocation, isPrecise)
    }

    /**
     * Writes the stored flag only the first time, and later calls leave it true. No permission
     * request is made here.
     */
    fun requestPermissionsIfNeeded() {
        if (!locationPermissionsRequested) {
            locationPermissionsRequested = true
        }
    }

    fun updateRetryVisibility(activity: FragmentActivity) {
        _retryVisible.value = computeRetryVisibility(activity)
    }

    fun updatePermissionState(state: PermissionState) {
        _permissionState.value = state
    }

    /**
     * True only when the last published state is NEVER and the caller reports that a rationale
     * should show. For example, NEVER with showRationale false gives false.
     */
    fun isNeverAskAgain(showRationale: Boolean): Boolean {
        return _permissionState.value == PermissionState.NEVER && showRationale
    }
}

/*
 * Answers location questions from runtime permission grants, rationale flags, the GPS provider and
 * Play Services availability, and keeps no state of its own. Each check reads the system afresh,
 * so two calls can disagree if the user changes settings in between. permissionState folds the
 * grants and rationale flags together with caller-supplied flags for update requests, location
 * settings and precise requests into one PermissionState. It checks fine before coarse, and only
 * then the never-ask case.
 */
package app.location

import android.Manifest
import android.content.Context
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import app.util.PermissionChecker
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.brarelix.jalrovia.location.LocationAmbientParam
import com.brarelix.jalrovia.location.PermissionState

object LocationPermissions {

    /**
     * Coarse alone is enough here; the fine permission is not consulted.
     */
    fun hasCoarseLocation(activity: FragmentActivity): Boolean =
        PermissionChecker.hasAllPermissions(activity, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Needs both coarse and fine; if either is missing the result is false.
     */
    fun hasLocationPermissions(activity: FragmentActivity): Boolean =
        PermissionChecker.hasAllPermissions(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

    /**
     * True when coarse or fine location is granted, and, when [checkBackgroundPermission] is set,
     * background location too.
     */
    fun isPermissionGranted(context: Context, checkBackgroundPermission: Boolean): Boolean =
        (PermissionChecker.hasAllPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION) ||
            PermissionChecker.hasAllPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)) &&
            (!checkBackgroundPermission ||
                PermissionChecker.hasAllPermissions(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION))

    /**
     * True when location is not granted and the system would not show a rationale for coarse
     * location again: the user chose "don't ask again" (or was never asked).
     */
    fun hasDeniedPermanently(activity: FragmentActivity): Boolean =
        !isPermissionGranted(activity, checkBackgroundPermission = false) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Helper to check if GPS is enabled by system.
     */
    fun isGpsEnabled(activity: FragmentActivity): Boolean =
        (activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .isProviderEnabled(LocationManager.GPS_PROVIDER)

    /**
     * Helper to check if Google Play Services installed and up to date.
     */
    fun checkGooglePlayServices(activity: FragmentActivity, showErrorDialog: Boolean = true): Boolean =
        GoogleApiAvailability.getInstance().run {
            // Availability is queried on each call; any code other than SUCCESS counts as
            // unavailable.
            val code = isGooglePlayServicesAvailable(activity)

            val isAvailable = code == ConnectionResult.SUCCESS

            // The dialog appears only for errors the user can resolve and only when
            // showErrorDialog is true; the returned value is the same either way.
            if (!isAvailable && showErrorDialog && isUserResolvableError(code)) {
                val requestCode = 0
                showErrorDialogFragment(activity, code, requestCode)
            }

            isAvailable
        }

    /**
     * Branches are tried in order: holding fine reports GRANTED even when coarse is also held. A
     * denial is judged by the fine permission alone, and everything else falls to UNKNOWN.
     */
    fun describeLocationPermission(context: Context): String = when {
        PermissionChecker.hasAllPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION) ->
            LocationAmbientParam.GRANTED.toString()

        PermissionChecker.hasAllPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION) ->
            LocationAmbientParam.GRANTED_APPROXIMATE.toString()

        PermissionChecker.isPermissionDenied(context, Manifest.permission.ACCESS_FINE_LOCATION) ->
            LocationAmbientParam.DENIED.toString()

        else ->
            LocationAmbientParam.UNKNOWN.toString()
    }

    fun permissionState(activity: FragmentActivity, isUpdateLocationRequest: Boolean, isLocationSettingsEnabled: Boolean, shouldRequestPrecisePermission: Boolean): PermissionState {
        val hasCoarseLocationPermission = PermissionChecker.hasAllPermissions(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
        val hasFineLocationPermission = PermissionChecker.hasAllPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        val rationaleToRequestCoarsePermission = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
        val rationaleToRequestFinePermission = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)

        // Example: with precise requested, no fine rationale and a coarse rationale present, this
        // is true; without a precise request, only a missing coarse rationale sets it.
        val neverAskAgain = (shouldRequestPrecisePermission && !rationaleToRequestFinePermission) ||
            !rationaleToRequestCoarsePermission

        return when {
            // Fine wins first; the settings flag only splits GRANTED from
            // GRANTED_WITH_LOCATION_OFF.
            hasFineLocationPermission -> {
                if (isLocationSettingsEnabled) {
                    PermissionState.GRANTED
                } else {
                    PermissionState.GRANTED_WITH_LOCATION_OFF
                }
            }

            hasCoarseLocationPermission -> {
                // With a precise request the settings flag is ignored, so a coarse holder never
                // gets a LOCATION_OFF state on this path.
                if (shouldRequestPrecisePermission) {
                    // Precise location was requested: without a rationale for the fine permission
                    // the precise request is treated as disabled
                    if (rationaleToRequestFinePermission) {
                        PermissionState.GRANTED_COARSE
                    } else {
                        PermissionState.REQUEST_PRECISE_DISABLED
                    }
                } else {
                    if (isLocationSettingsEnabled) {
                        PermissionState.GRANTED_COARSE
                    } else {
                        PermissionState.GRANTED_COARSE_WITH_LOCATION_OFF
                    }
                }
            }

            // Reached only when neither coarse nor fine is held; NEVER needs both an update
            // request and neverAskAgain, and any other case is DENIED.
            isUpdateLocationRequest && neverAskAgain -> {
                PermissionState.NEVER
            }

            else -> {
                PermissionState.DENIED
            }
        }
    }
}

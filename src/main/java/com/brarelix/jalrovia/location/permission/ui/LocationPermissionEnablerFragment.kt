/*
 * Runs a location permission flow for the host activity. Once play services are reported
 * available, it reads the current permission state and branches: it asks for coarse and fine
 * location, opens the app's system settings page, or has the view model resolve location settings
 * through an intent-sender launcher. Results from the permission dialog and from the settings
 * resolution go back into the view model. Every change to the observed permission state finishes
 * the activity-scoped result view model.
 */
package com.brarelix.jalrovia.location.permission.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.databinding2.ActivityResultBinding
import com.brarelix.jalrovia.location.PermissionState
import com.brarelix.jalrovia.location.permission.R
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import app.location.LocationPermissions
import location.permission.LocationPermissionViewModel

class LocationPermissionEnablerFragment :
  HiltLocationPermissionFragment<ActivityResultBinding, LocationPermissionViewModel, LocationEnablerViewModel>() {
  override val viewModel: LocationPermissionViewModel by viewModels()
  /**
   * Scoped to the activity, so calling finish() here reaches observers outside this fragment.
   */
  override val resultViewModel: LocationEnablerViewModel by activityViewModels()
  override val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ActivityResultBinding =
    ActivityResultBinding::inflate

  private val navArgs by navArgs<LocationPermissionEnablerFragmentArgs>()
  /**
   * Requested together, so one permission dialog covers both the coarse and the precise grant.
   */
  private val permissions: Array<String> = arrayOf(
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_FINE_LOCATION
  )

  /**
   * Registered as a field initializer because launchers must be registered before the fragment is
   * created.
   */
  private val permissionsLauncher = registerForActivityResult(
    RequestMultiplePermissions()
  ) { onPermissionsResult(it) }

  /**
   * Location-settings resolutions started by the view model report back here through
   * onSettingsResult.
   */
  private val settingsLauncher = registerForActivityResult(
    StartIntentSenderForResult()
  ) { onSettingsResult(it) }

  /**
   * Processes the permission data and checks if the permission is already granted.
   */
  private fun handlePermissionState() {
    val state = viewModel.checkPermission(
      requireActivity(),
      fetchLocation = false,
      isPrecise = navArgs.isPrecise
    )
    when (state) {
      PermissionState.DENIED -> {
        // Denied, so request the permission.
        viewModel.requestPermissionsIfNeeded()
        permissionsLauncher.launch(permissions)
      }
      // The dialog cannot be shown in these states, so the user is sent to the app details screen,
      // and the flow finishes at once without waiting for them to come back.
      PermissionState.REQUEST_PRECISE_DISABLED,
      PermissionState.NEVER -> {
        viewModel.updatePermissionState(state)
        startActivity(
          Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${requireActivity().packageName}")
          )
        )
        resultViewModel.finish()
      }
      // The full array is launched again, so a coarse-only grant can be upgraded to fine.
      PermissionState.GRANTED_COARSE -> {
        // Request Fine Location permission
        permissionsLauncher.launch(permissions)
      }
      PermissionState.GRANTED_COARSE_WITH_LOCATION_OFF,
      PermissionState.GRANTED_WITH_LOCATION_OFF -> {
        resolveLocationSettings()
      }
      // Resolution is started and finish() follows right away, without waiting for the resolution
      // result.
      PermissionState.GRANTED -> {
        // Inform listener the permission is granted.
        resolveLocationSettings()
        resultViewModel.finish()
      }
    }
  }

  private fun onPlayServicesAvailable(playServicesAvailable: Boolean?) {
    // A null value is handled as unavailable, so only an explicit true starts the permission
    // check.
    if (playServicesAvailable == true) {
      handlePermissionState()
    } else {
      Toast.makeText(activity, getString(R.string.location_require_play_services), Toast.LENGTH_LONG)
        .show()
    }
  }

  /**
   * The parameter shadows the property of the same name. Both call sites pass the same instance.
   */
  private fun onLocationEnabledChanged(viewModel: LocationPermissionViewModel, value: Boolean) {
    if (value) {
      viewModel.updatePermissionState(PermissionState.GRANTED)
    } else {
      // Location services are still off.
      viewModel.updatePermissionState(PermissionState.GRANTED_WITH_LOCATION_OFF)
    }
  }

  private fun onPermissionStateChanged(permission: PermissionState) {
    // The emitted value is not examined. Any emission ends the flow.
    resultViewModel.finish()
  }

  /**
   * For example, {COARSE=true, FINE=false} hits the false entry, records DENIED and returns before
   * any settings resolution. An empty map skips the loop and goes on to resolution.
   */
  private fun onPermissionsResult(grantedMap: Map<String, Boolean>) {
    grantedMap.entries.forEach { entry ->
      if (!entry.value) {
        viewModel.updatePermissionState(PermissionState.DENIED)
        return
      }
    }

    // All permissions granted, resolve the location settings.
    resolveLocationSettings()
  }

  private fun onSettingsResult(result: ActivityResult) {
    // Only RESULT_OK triggers another resolution. A cancelled result leaves the state unchanged.
    if (result.resultCode == Activity.RESULT_OK) {
      resolveLocationSettings()
    }
  }

  private fun resolveLocationSettings() {
    viewModel.requestRetry(requireActivity(), settingsLauncher)
  }

  override fun initUseCaseViewModel(view: View, viewModel: LocationPermissionViewModel) {

    viewModel.retryVisible.observe(viewLifecycleOwner, ::onPlayServicesAvailable)
    viewModel.data.observe(viewLifecycleOwner) {
      // A null value maps to false, so it is recorded as GRANTED_WITH_LOCATION_OFF.
      onLocationEnabledChanged(viewModel, it == true)
    }

    viewModel.permissionState.observe(viewLifecycleOwner, ::onPermissionStateChanged)
  }

  override fun onResume() {
    super.onResume()
    // This runs on every resume, including the return from the app details screen opened above.
    if (viewModel.isNeverAskAgain(LocationPermissions.hasDeniedPermanently(requireActivity()))) {
      resolveLocationSettings()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.updateRetryVisibility(requireActivity())
  }

  override fun initDataBinding() {
  }
}

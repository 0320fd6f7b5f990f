/*
 * Runs a location-permission flow: when the view is created it asks the view model to load the
 * permission state, then waits for the Play Services availability the view model publishes. If
 * Play Services is available, the current permission state picks the next step. That step is one
 * of four: open the app settings screen, request the permission through the permissions helper,
 * start a settings resolution, or complete at once through resultViewModel. Permission callbacks
 * and the enabled-state observer send new states back through updateState, and any permission
 * result completes the result event. onResume and onActivityResult start the settings resolution
 * again when the view model check or an OK result calls for it.
 */
package com.jalrovia.location.permission.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.jalrovia.design.arch.UseCaseFragment
import com.jalrovia.design.arch.viewmodel.ArchUiEvent
import com.jalrovia.location.LocationStateProvider
import com.jalrovia.location.PermissionState
import com.jalrovia.location.permission.R
import com.jalrovia.location.permission.viewmodel.LocationPermissionViewModel
import permissions.dispatcher.PermissionRequest

public class LocationPermissionEnablerFragment : UseCaseFragment<LocationPermissionViewModel, LocationPermissionEnablerFragment.ResultViewModel>() {
    private val layoutId: Int = R.layout.activity_result

    public override lateinit var viewModel: LocationPermissionViewModel


    public override fun initUseCaseViewModel(view: View, viewModel: LocationPermissionViewModel) {
        viewModel.playServicesAvailable().observe(viewLifecycleOwner, object : Observer<Boolean> {
            public override fun onChanged(available: Boolean?) {
                // Only a true value counts as available; null and false both go to the toast
                // branch below.
                if (available == true) {
                    val activity = requireActivity()
                    val permissionState = viewModel.checkPermission(
                        activity,
                        false
                    )
                    handleState(permissionState)
                } else if (available == null || available == false) {
                    val activity2 = activity
                    val text = getString(R.string.location_require_play_services)
                    Toast.makeText(activity2, text, Toast.LENGTH_LONG).show()
                }
            }
        })
        // EnabledStateObserver turns each boolean into GRANTED or GRANTED_LOCATION_DISABLED and
        // publishes it through updateState.
        viewModel.data.observe(viewLifecycleOwner, EnabledStateObserver(viewModel))
        viewModel.permissionResult().observe(viewLifecycleOwner, object : Observer<PermissionState> {
            public override fun onChanged(result: PermissionState?) {
                // The emitted state is ignored, so any emission, null included, completes the
                // result event.
                resultViewModel.complete()
            }
        });
    }

    public fun onPermissionDenied() { viewModel.updateState(PermissionState.DENIED) }

    public fun onPermissionRationale(request: PermissionRequest) {
        // The rationale acceptance is recorded in the view model before the pending request
        // continues.
        viewModel.onRationaleAccepted()
        request.b()
    }

    public fun onPermissionNeverAskAgain() { viewModel.updateState(PermissionState.NEVER) }

    public override lateinit var resultViewModel: ResultViewModel


    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this fragment's request code starts the resolution again; any
        // other result leaves the flow as it is.
        if (requestCode == REQUEST_RESOLVE_LOCATION_SETTINGS && resultCode == Activity.RESULT_OK) {
            resolveLocationSettings()
        }
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code and grant results go to the helper; the permission names are
        // dropped.
        LocationPermissionEnablerFragmentPermissionsHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    public override fun onResume() {
        super.onResume()
        val locationState = LocationStateProvider.locationState(requireActivity())
        // This runs on every resume, so coming back from a settings screen can start another
        // resolution whenever the view model says one is needed.
        if (viewModel.shouldResolveSettings(locationState)) {
            resolveLocationSettings()
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state this starts loading arrives through the observers registered in
        // initUseCaseViewModel.
        viewModel.loadPermissionState(requireActivity())
    }


    private fun handleState(state: PermissionState) {
        when (state) {
            PermissionState.NEVER -> {
                val activity = requireActivity()
                // A package URI for this app makes the details screen open on its own settings
                // page, where the user can grant the permission by hand.
                val uri = Uri.parse("package:" + activity.packageName)
                startActivity(Intent(ACTION_APPLICATION_DETAILS_SETTINGS, uri))
                // Completes right after the settings screen is launched, without waiting for the
                // user to change anything.
                resultViewModel.complete()
            }
            PermissionState.DENIED -> {
                // Does not complete here; the user's answer completes it later through permissionResult.
                LocationPermissionEnablerFragmentPermissionsHelper.needsPermissionWithCheck(this)
            }
            PermissionState.GRANTED_LOCATION_DISABLED -> {
                // The outcome of this resolution comes back through onActivityResult under
                // REQUEST_RESOLVE_LOCATION_SETTINGS.
                viewModel.startResolution(requireActivity(), REQUEST_RESOLVE_LOCATION_SETTINGS)
            }
            PermissionState.GRANTED -> {
                resultViewModel.complete()
            }
            else -> {
            }
        }
    }
    override fun getLayoutResId(): Int { return layoutId }

    public fun resolveLocationSettings() {
        viewModel.startResolution(requireActivity(), REQUEST_RESOLVE_LOCATION_SETTINGS)
    }

    public class ResultViewModel : ArchUiEvent()

    /**
     * Keeps its own reference to the view model and does not reach into the fragment.
     */
    private class EnabledStateObserver(private val viewModel: LocationPermissionViewModel) : Observer<Boolean> {
        public override fun onChanged(enabled: Boolean) {
            if (enabled) {
                viewModel.updateState(PermissionState.GRANTED)
            } else {
                viewModel.updateState(PermissionState.GRANTED_LOCATION_DISABLED)
            }
        }
    }

    public companion object {

        // Request code for resolving the location settings
        private const val REQUEST_RESOLVE_LOCATION_SETTINGS = 222
    }
}

package com.brarelix.jalrovia.camera.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.findNavController
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.camera.databinding.CameraAccessFragmentBinding
import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel
import app.scan.di.HiltCameraAccessBaseFragment
import app.ui.helpers.setDebouncedClickListener
import app.util.PermissionChecker

/**
 * Camera access fragment displays a helper message when necessary permissions aren't granted.
 * This screen is shown when the camera permission request from the Scanner Fragment is denied.
 */
internal class CameraAccessFragment :
    HiltCameraAccessBaseFragment<CameraAccessFragmentBinding, CompletableViewModel>() {
    override val viewBindingInflater = CameraAccessFragmentBinding::inflate
    override val screenName: ScreenName = ScreenName.PROMOTION_CAMERA_SETTINGS

    override fun initDataBinding() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // "Open App Settings" button click listener.
        binding.openButton.setDebouncedClickListener {
            // The "package:" URI points the settings screen at this app's own details page.
            val uri = "package:${requireActivity().packageName}"
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(uri))
            startActivity(intent)
        }
    }

    /**
     * This runs again when the user returns from settings, so a permission granted there is picked
     * up without a restart.
     */
    override fun onResume() {
        super.onResume()
        // Check that camera permission is granted (ex: if we returned from App settings after enabling permissions).
        if (PermissionChecker.hasAllPermissions(requireContext(), Manifest.permission.CAMERA)) {
            // Leave this fragment and go to scanner.
            findNavController().popBackStack()
        }
    }
}

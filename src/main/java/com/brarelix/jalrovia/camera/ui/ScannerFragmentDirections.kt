/*
 * Holds the one navigation action, from the scanner to the camera access screen; it is reached
 * only through the companion.
 */
package com.brarelix.jalrovia.camera.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarelix.jalrovia.camera.R

internal abstract class ScannerFragmentDirections private constructor() {
    companion object {
        fun toCameraAccess(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_cameraAccess)
    }
}

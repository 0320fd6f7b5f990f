/*
 * Shows a centred column telling the user that camera access is required, with a button that opens
 * the system app-details settings page for this package so the permission can be granted there. It
 * keeps no state of its own and only reads the current Context.
 */
package com.brarelix.jalrovia.camera.ui.compose

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.brarelix.jalrovia.camera.R
import app.theme.AppColors
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme

/**
 * The caller's modifier applies only to the outer Column. Each child gets its own padding from the
 * theme's screen-edge dimension instead.
 */
@Composable
internal fun CameraAccessDeniedScreen(
    modifier: Modifier = Modifier,
) {
    // Read during composition so the click lambda can use it later, both for the package name in
    // the settings URI and for the startActivity call.
    val context = LocalContext.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.access_required),
            modifier = Modifier.padding(JalroviaTheme.dimensions.screenEdges),
            style = JalroviaTheme.typography.screenHeader,
        )
        Text(
            text = stringResource(id = R.string.enable_camera),
            modifier = Modifier.padding(JalroviaTheme.dimensions.screenEdges),
            style = JalroviaTheme.typography.bodyMediumRegular,
        )
        // Built inside composition because ButtonDefaults.buttonColors is itself a composable
        // call.
        val enabledButtonColours = ButtonDefaults.buttonColors(
            backgroundColor = AppColors.blue,
            contentColor = AppColors.white,
        )
        Button(
            onClick = {
                // Opens this app's system settings page so the user can grant camera access
                val appSettingsIntent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:${context.packageName}"),
                )
                context.startActivity(appSettingsIntent)
            },
            modifier = Modifier.padding(JalroviaTheme.dimensions.screenEdges),
            colors = enabledButtonColours,
        ) {
            Text(
                text = stringResource(R.string.open_settings),
            )
        }
    }
}

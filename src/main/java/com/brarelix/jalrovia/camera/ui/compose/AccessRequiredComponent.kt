/*
 * Shows a centered message that camera access is required, with a button that opens this app's
 * system settings page so the user can grant access there; the composable keeps no state and reads
 * the context only when the button is tapped.
 */
package com.brarelix.jalrovia.camera.ui.compose

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.brarelix.jalrovia.camera.R
import app.theme.AppColors
import app.theme.AppTheme

@Composable
fun AccessRequired(modifier: Modifier = Modifier) {
    // Read during composition because the onClick lambda runs outside composition and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    // Centers both texts and the button vertically and horizontally within the space the caller's
    // modifier gives.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.access_required),
            style = AppTheme.typography.title,
            modifier = Modifier.padding(AppTheme.dimens.uiPadding)
        )
        Text(
            text = stringResource(R.string.enable_camera),
            style = AppTheme.typography.body,
            modifier = Modifier.padding(AppTheme.dimens.uiPadding)
        )
        // Launches the app details settings screen for this app through a URI built as "package:"
        // plus the package name.
        Button(
            onClick = {
                context.startActivity(Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.packageName)))
            },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppColors.primary,
                contentColor = AppColors.onPrimary
            ),
            modifier = Modifier.padding(AppTheme.dimens.uiPadding),
            content = {
                Text(text = stringResource(R.string.open_settings))
            }
        )
    }
}

/*
 * Draws the permission prompt as a horizontally centred column with a title, a message, an
 * illustration and a button. The message comes in as a string resource id, so the caller chooses
 * the regional text. The composable keeps no state of its own. The button only calls the supplied
 * onButtonClick, so the permission request is handled by the caller.
 */
package com.brarelix.jalrovia.onboarding.notifpermission

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.brarelix.jalrovia.design.compose.components.textButton
import com.brarelix.jalrovia.onboarding.R
import app.theme.AppColors
import app.theme.AppTheme

@Composable
fun NotificationPermissionScreen(messageRes: Int, onButtonClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.space_unit_3)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.notif_permission_title),
            modifier = Modifier.padding(
                bottom = dimensionResource(
                    id = R.dimen.space_unit_1
                )
            ),
            style = AppTheme.typography.title,
            color = AppColors.textColor
        )
        Text(
            text = stringResource(id = messageRes),
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.space_unit_2),
                top = dimensionResource(id = R.dimen.space_unit_1),
                end = dimensionResource(id = R.dimen.space_unit_2),
                bottom = dimensionResource(id = R.dimen.space_unit_5)
            ),
            color = AppColors.textColor,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
        Image(
            painter = painterResource(id = R.drawable.notifications_light),
            contentDescription = "",
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.space_unit_8),
                    vertical = dimensionResource(id = R.dimen.space_unit_2)
                )
                .weight(1f),
            colorFilter = ColorFilter.tint(AppColors.textColor)
        )
        // The click handler is passed through unchanged, so this screen never triggers the
        // permission request itself.
        textButton(text = stringResource(id = R.string.notif_permission_button), onClick = onButtonClick)
    }
}

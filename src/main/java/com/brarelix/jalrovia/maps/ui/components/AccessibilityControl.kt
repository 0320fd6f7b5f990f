/*
 * Shows a row made of an accessibility icon, a label and a switch. The switch's checked state
 * comes from the caller through selected, and its changes go back through onChecked. Taps in the
 * first second after the control enters composition are dropped by a local enabled flag, which a
 * one-shot delayed effect turns on.
 */
package com.brarelix.jalrovia.maps.ui.components

import app.theme.AppTheme
import app.theme.ThemeColors

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.brarelix.jalrovia.design.compose.components.scaledTextStyle
import com.brarelix.jalrovia.stores.R

import kotlinx.coroutines.delay
import androidx.compose.runtime.LaunchedEffect

@Composable
fun AccessibilityControl(modifier: Modifier = Modifier, selected: Boolean, onChecked: (Boolean) -> Unit) {
    // 一秒之后开关的切换才会生效
    var enabled by remember { mutableStateOf(false) }
    // The Unit key runs the effect once per entry into composition, and it is cancelled if the row
    // leaves before the second is up, so enabled stays false.
    LaunchedEffect(Unit) {
        delay(1000L)
        enabled = true
    }
    Row(
        modifier.fillMaxWidth().height(AppTheme.dimensions.controlHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 图标
        Image(
            painter = painterResource(R.drawable.ic_accessible),
            contentDescription = stringResource(R.string.wayfinding_route_icon),
            modifier = Modifier.padding(end = AppTheme.dimensions.iconPadding)
        )
        // text
        Text(
            text = stringResource(R.string.lifts_only),
            color = ThemeColors.accent,
            style = AppTheme.typography.label.scaledTextStyle()
        )
        // The switch shows only selected, so a tap dropped during the first second leaves it
        // visibly unchanged rather than out of step with the caller.
        Switch(
            checked = selected,
            onCheckedChange = remember(onChecked) {
                { checked: Boolean ->
                    if (enabled) {
                        // enabled is read when the tap happens, not when the lambda is remembered,
                        // so the cached lambda still sees the flag turn true.
                        onChecked(checked)
                    }
                }
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = ThemeColors.accent,
                checkedTrackColor = ThemeColors.accent,
                uncheckedThumbColor = ThemeColors.uncheckedThumb,
                uncheckedTrackColor = ThemeColors.uncheckedTrack,
            )
        )
    }
}

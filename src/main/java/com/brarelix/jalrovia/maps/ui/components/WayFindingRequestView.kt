/*
 * Shows the map's wayfinding request panel and turns its taps into map state machine events. The
 * stateful overload takes a MapState.Wayfinding and reads the map controller. It asks the
 * controller's wayFinding to recalculate from the map position, and shows a "directions not
 * available" alert if wayFinding is still null after a second. It then renders the stateless
 * overload, which draws the route icon and WayfindingButtons. When a from-location exists, that
 * overload also adds a lifts-only switch and a start button. Every user action goes out as a
 * MapEvent through LocalStateMachine, and no route data is kept here.
 */
package com.brarelix.jalrovia.maps.ui.components

import alert.AlertState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.caverock.androidsvg.SVG
import com.brarelix.jalrovia.common.util.Logger
import com.brarelix.jalrovia.design.compose.components.Button
import com.brarelix.jalrovia.design.compose.components.NativeAlertDialog
import com.brarelix.jalrovia.design.compose.components.adjustedTextStyle
import com.brarelix.jalrovia.design.compose.states.AlertData
import com.brarelix.jalrovia.design.compose.theme.JalroviaColors
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme
import com.brarelix.jalrovia.maps.ui.MapEvent
import com.brarelix.jalrovia.maps.ui.MapState
import com.brarelix.jalrovia.maps.ui.LocalMapController
import com.brarelix.jalrovia.maps.ui.LocalStateMachine
import com.brarelix.jalrovia.stores.R
import location.MapLocation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import svgview.SvgImageView
import timber.log.Timber

@Composable
fun AccessibilityControl(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onChecked: (Boolean) -> Unit
) {
    // Starts false so that taps in the first second are dropped; remember keeps the flag across
    // recompositions.
    var enabled by remember { mutableStateOf(false) }

    // A Unit key runs this once each time the control enters composition, so leaving and coming
    // back restarts the one-second lock.
    LaunchedEffect(Unit) {
        delay(1000) // the switch only reacts after this delay
        enabled = true
    }

    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .height(JalroviaTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(R.drawable.ic_accessible),
            contentDescription = stringResource(R.string.wayfinding_route_icon),
            modifier = Modifier.padding(end = JalroviaTheme.spacing.small)
        )

        Text(
            text = stringResource(R.string.lifts_only),
            color = JalroviaColors.primaryText,
            style = adjustedTextStyle(JalroviaTheme.typography.body)
        )

        // The switch is controlled: it always draws the caller's checked value, so a dropped tap
        // leaves it unchanged until the caller passes a new value.
        Switch(
            checked = checked,
            onCheckedChange = {
                if (enabled)
                    onChecked(it)
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = JalroviaColors.primaryText,
                checkedTrackColor = JalroviaColors.primaryText,
                uncheckedThumbColor = JalroviaColors.primary,
                uncheckedTrackColor = JalroviaColors.secondaryText
            )
        )

    }
}

@Composable
fun WayFindingRequestView(
    modifier: Modifier = Modifier,
    liftsOnly: Boolean,
    fromLocation: MapLocation? = null,
    toLocation: MapLocation,
    isWayfinding: Boolean = false
) {
    // In inspection mode a bundled drawable is drawn instead of creating the Android SvgImageView.
    val isPreview = LocalInspectionMode.current

    // The string resource holds SVG markup, which is parsed in the AndroidView factory below.
    val svg = stringResource(R.string.wayfinding_route_svg)

    val stateMachine = LocalStateMachine.current

    Column(
        modifier =
            modifier
                .padding(
                    horizontal = JalroviaTheme.spacing.gutter
                )
                .padding(
                    top = JalroviaTheme.spacing.medium,
                    bottom = JalroviaTheme.spacing.large
                ),
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isPreview) {
                Image(
                    painterResource(R.drawable.ic_wayfinding_route),
                    contentDescription = stringResource(R.string.wayfinding_route_icon),
                    modifier =
                        modifier
                            .width(JalroviaTheme.spacing.iconSize)
                )
            } else {
                AndroidView(
                    factory = { context ->
                        SvgImageView(context).apply {
                            // The factory runs only when the view is created, and there is no
                            // update block, so the SVG is parsed once per view instance.
                            setSVG(SVG.getFromString(svg))
                        }
                    },
                    modifier =
                        Modifier
                            .height(JalroviaTheme.spacing.iconHeight)
                            .width(JalroviaTheme.spacing.iconSize)
                )
            }

            Spacer(modifier = Modifier.width(JalroviaTheme.spacing.small))

            // Whatever WayfindingButtons does with its click, the map only receives ClearEvent.
            WayfindingButtons(
                toLocation = toLocation,
                fromLocation = fromLocation,
                onClick = { stateMachine.dispatchEvent(MapEvent.ClearEvent) }
            )
        }

            // Without an origin there is no route to customise, so the switch and the start button
            // are left out entirely.
            fromLocation?.let {

                // ToggleEvent carries no value, so the state machine must flip liftsOnly itself;
                // the switch's new value is ignored.
                AccessibilityControl(
                    modifier = Modifier
                        .padding(start = JalroviaTheme.spacing.extraSmall)
                        .padding(vertical = JalroviaTheme.spacing.medium),
                    checked = liftsOnly,
                    onChecked = { stateMachine.dispatchEvent(MapEvent.ToggleEvent) }
                )

                if (isWayfinding) {
                    Button(
                        text = stringResource(R.string.start_directions),
                        onClick = { stateMachine.dispatchEvent(MapEvent.NavigateEvent) }
                    )
                }
            }
    }
}

@Composable
fun WayFindingRequestView(state: MapState.Wayfinding) {

    val controller = LocalMapController.current
    val localContext = LocalContext.current
    val scope = rememberCoroutineScope()

    // The alert is built once per composition lifetime. Confirm and dismiss both call dismiss on
    // the same AlertState captured as it.
    val alertState = remember {
        AlertState().also {
            it.data =
                AlertData(
                    title = localContext.getString(R.string.directions_not_available),
                    confirmCaption = localContext.getString(R.string.ok),
                    onConfirm = { it.dismiss() },
                    onDismiss = { it.dismiss() }
                )
        }
    }

    // Keyed on state, so each new Wayfinding state cancels any pending delay and starts again.
    LaunchedEffect(state) {
        delay(500)
        Timber.d("MAPS-> Map height: ${controller.mapHeight}")
        Timber.d("MAPS-> BS height: ${controller.bottomSheetHeight}")
        // The recalculation runs in the composable's own scope, not the effect's, so a state
        // change after the delay does not cancel a recalculation already started; wayFinding?.
        // skips it when no route exists.
        scope.launch {
            controller.wayFinding?.recalculate(controller.mapX(), controller.mapY())
        }
    }

    // A separate effect on the same key. For example, if wayFinding is still null one second after
    // the state arrives, the details are logged and the alert appears.
    LaunchedEffect(state) {
        delay(1000) // wait before checking whether wayfinding directions exist
        val wfError = controller.wayFinding == null

        if (wfError) {
            // 4 is the info log priority
            Logger.log(this::class.java.simpleName, 4, getDebugMessage(state))
            alertState.show()
        }
    }

    Box {
        NativeAlertDialog(state = alertState)

        // isWayfinding is read from the controller during composition, so the start button follows
        // whatever wayFinding is at that recomposition.
        WayFindingRequestView(
            liftsOnly = state.liftsOnly,
            fromLocation = state.fromLocation,
            toLocation = state.toLocation,
            isWayfinding = controller.wayFinding != null
        )
    }
}

/**
 * Builds a multi-line log message with the centre, both store names and levels, and the lifts-only
 * flag; a missing level prints as null.
 */
private fun getDebugMessage(state: MapState.Wayfinding) =
    "Wayfinding directions not found!\n" +
            "centre: ${state.fromLocation.store.centre} \n" +
            "origin store: ${state.fromLocation.store.name} level ${state.fromLocation.level?.name}\n" +
            "destination store: ${state.toLocation.store.name} level ${state.toLocation.level?.name}\n" +
            "lifts only: ${state.liftsOnly}"

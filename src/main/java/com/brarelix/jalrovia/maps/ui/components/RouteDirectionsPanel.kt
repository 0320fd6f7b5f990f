/*
 * Builds a route panel: a route icon, then location fields filled with name and address pairs,
 * and, once an origin is set, a lifts-only toggle and a start button. Every user action is sent as
 * a MapEvent to the camera state from LocalMapCameraState. The panel holds no state of its own.
 * Callers pass liftsOnly and isPathReady in, and updates come back through the state machine.
 * RouteDestinationPanel is the one-argument entry point when only a map destination is known.
 */
package com.brarelix.jalrovia.maps.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.AppTheme
import mapdata.MapDestination
import places.Place
import com.caverock.androidsvg.SVGImageView as SvgImageView
import com.caverock.androidsvg.SVG
import com.brarelix.jalrovia.design.compose.components.Button
import com.brarelix.jalrovia.maps.ui.LocalMapCameraState
import com.brarelix.jalrovia.maps.ui.MapEvent
import com.brarelix.jalrovia.stores.R

@Composable
fun RouteDirections(
    liftsOnly: Boolean = false,
    origin: Place? = null,
    destination: Place? = null,
    mapDestination: MapDestination? = null,
    isPathReady: Boolean = false,
) {
    // A Place destination takes precedence over mapDestination. With neither, the fields get null.
    val destinationPair = if (destination != null) {
        Pair(destination.name, destination.address)
    } else if (mapDestination != null) {
        Pair(mapDestination.name, mapDestination.address)
    } else {
        null
    }
    // With no origin the origin field gets null, which LocalLocationInputFields receives as an
    // empty origin.
    val originPair = if (origin != null) {
        Pair(origin.name, origin.address)
    } else {
        null
    }

    val inInspectionPreview = LocalInspectionMode.current
    // The SVG markup is read during composition because stringResource is composable and cannot be
    // called inside the AndroidView factory.
    val iconXml = stringResource(R.string.wayfinding_route_svg)

    val stateMachine = LocalMapCameraState.current
    val dimens = AppTheme.dimens
    Column(
        modifier = Modifier
            .padding(horizontal = dimens.horizontalPadding)
            .padding(top = dimens.verticalPadding, bottom = dimens.verticalPadding)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // In inspection mode the drawable is shown instead of the SVG view
            if(inInspectionPreview) {
                Image(
                    painter = painterResource(id = R.drawable.ic_wayfinding_route),
                    contentDescription = stringResource(R.string.wayfinding_route_icon),
                    modifier = Modifier
                        .size(dimens.iconSize)
                )
            } else {
                // The factory parses iconXml with SVG.getFromString and runs when the view is
                // created. There is no update block, so the view is not rebuilt on later
                // recompositions.
                AndroidView(
                    modifier = Modifier
                        .height(dimens.iconHeight)
                        .size(dimens.iconSize),
                    factory = { context ->
                        val svgImageView = SvgImageView(context)
                        val svg = SVG.getFromString(iconXml)
                        svgImageView.setSVG(svg)
                        svgImageView // Return the SvgImageView instance
                    }
                )
            }

            Spacer(modifier = Modifier.size(dimens.spacing))

            // Both fields share one click handler, so tapping either field sends
            // MapEvent.SearchOrigin.
            LocationInputFields(
                destination = destinationPair,
                origin = originPair,
                onClick = {
                    stateMachine.handleEvent(MapEvent.SearchOrigin)
                }
            )
        }
        // The toggle and the start button appear only when an origin is set. With origin null, the
        // panel shows just the icon and the fields.
        if (origin != null) {
            AccessibilityControl(
                modifier = Modifier
                    .padding(start = dimens.horizontalPadding)
                    .padding(vertical = dimens.verticalPadding),
                selected = liftsOnly, onChecked = {
                    stateMachine.handleEvent(MapEvent.ToggleLiftsOnly)
                }
            )

            Button(
                text = stringResource(R.string.start_directions),
                onClick = {
                    if (isPathReady) {
                        // A tap before the path is ready is ignored without feedback, because the
                        // button stays visible and enabled while isPathReady is false.
                        stateMachine.handleEvent(MapEvent.StartInstructions)
                    }
                }
            )
        }
    }
}

/**
 * Only mapDestination is passed, so origin is null and liftsOnly is false. The accessibility
 * toggle and the start button are therefore never shown here.
 */
@Composable
fun RouteDestinationPanel(destinationTarget : MapDestination) {
    RouteDirections(mapDestination = destinationTarget)
}

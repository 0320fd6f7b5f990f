/*
 * Shows an amenity's summary on the map: an SVG icon, a title and an optional subtitle, with a
 * Directions button below. When it enters composition or the amenity changes, it asks the map
 * controller to select that amenity, by waypoint if one is set and otherwise by amenity id
 * together with its level. The Directions button sends a Directions event to the camera state read
 * from a composition local, and AmenityInfoRow can be used on its own.
 */
package com.brarelix.jalrovia.maps.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.AppTheme
import app.theme.ThemeColors
import mapdata.MapDestination
import com.caverock.androidsvg.SVGImageView as SvgImageView
import com.caverock.androidsvg.SVG
import com.brarelix.jalrovia.design.compose.components.ButtonStack
import com.brarelix.jalrovia.design.compose.components.scaledTextStyle
import com.brarelix.jalrovia.maps.ui.LocalMapCameraState
import com.brarelix.jalrovia.maps.ui.LocalMapController
import com.brarelix.jalrovia.maps.ui.MapEvent
import com.brarelix.jalrovia.maps.ui.MapsViewState
import com.brarelix.jalrovia.stores.R

@Composable
public fun AmenityDestinationSummaryView(amenity: MapDestination.AmenityDestination) {
  // Read here during composition so the click lambda can capture it, because a composition local
  // cannot be read inside a plain callback.
  val stateMachine = LocalMapCameraState.current
  val controller = LocalMapController.current

  // Keyed on amenity, so the map is refocused whenever a different amenity is shown, and any
  // earlier run still in progress is cancelled.
  LaunchedEffect(amenity) {
    val waypointId = amenity.waypointId
    if (waypointId != null) {
      // A tapped icon: only that waypoint of the amenity is selected.
      controller.selectAmenityWaypoint(waypointId)
    } else {
      // Picked from a list: the amenity is selected and its level shown unless one of its
      // locations is already on the current level.
      controller.selectAmenity(amenity.amenityId)
      controller.showAmenityLevel(amenity.amenityId) { }
    }
  }

  Column {
    Spacer(modifier = Modifier.height(AppTheme.spacing.contentGap))
    AmenityInfoRow(
      title = amenity.title,
      subtitle = amenity.subtitle,
      svg = amenity.svg,
    )
    // The two spacers add up, so the gap above the button is contentGap plus sectionGap.
    Spacer(modifier = Modifier.height(AppTheme.spacing.contentGap))
    Spacer(modifier = Modifier.height(AppTheme.spacing.sectionGap))
    ButtonStack(
      primaryButtonText = stringResource(id = R.string.maps_store_directions),
      primaryButtonAction = { onDirectionsClicked(stateMachine) },
      dividerColor = Color.Transparent,
    )
    Spacer(modifier = Modifier.height(AppTheme.spacing.sectionGap))
  }
}

/**
 * This only forwards the event; what the map then does is up to MapsViewState.handleEvent.
 */
private fun onDirectionsClicked(stateMachine: MapsViewState) {
  stateMachine.handleEvent(MapEvent.Directions)
}

@Composable
public fun AmenityInfoRow(
  modifier: Modifier = Modifier,
  title: String,
  subtitle: String? = null,
  svg: String,
) {
  Row(modifier = modifier.padding(horizontal = AppTheme.spacing.horizontalMargin)) {
    Box(
      modifier = modifier
        .padding(end = AppTheme.spacing.contentGap)
        .size(AppTheme.spacing.iconSize),
      contentAlignment = Alignment.Center,
    ) {
      // The factory builds the view once, and update parses the svg string and sets it, running
      // again when the row recomposes with a different string.
      AndroidView(
        factory = { context -> SvgImageView(context) },
        modifier = Modifier.size(AppTheme.spacing.iconSize),
        update = { view ->
          view.setSVG(SVG.getFromString(svg))
        },
      )
    }

    // A weight of 1f with fill set to false caps the text column at the width left after the icon
    // without stretching it, so a long title wraps.
    Column(
      modifier = Modifier.weight(1f, fill = false),
      verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.textGap),
    ) {
      // A blank title emits no Text at all, so spacedBy adds no textGap before a subtitle that is
      // shown alone.
      if (title.isNotBlank()) {
        Text(
          text = title,
          color = ThemeColors.textPrimary,
          textAlign = TextAlign.Start,
          style = AppTheme.typography.heading.scaledTextStyle().copy(
            lineHeightStyle = LineHeightStyle(
              alignment = LineHeightStyle.Alignment.Center,
              trim = LineHeightStyle.Trim.None,
            ),
          ),
        )
      }

      // A null subtitle and a blank one both render nothing.
      subtitle?.let {
        if (it.isNotBlank()) {
          Text(
            text = it,
            color = ThemeColors.textPrimary,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.body.scaledTextStyle(),
          )
        }
      }
    }
  }
}

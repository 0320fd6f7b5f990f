/*
 * Builds map options for the Zentario map SDK, and all of them share one lazily created
 * authentication object. Each call makes fresh core options, then applies display flags, a label
 * color from resources, a maximum scale, a JSON style and the requested stage.
 */
package com.brarelix.jalrovia.maps.zentario

import android.content.Context

import androidx.core.content.ContextCompat

import com.zentario.jmapandroidsdk.jcore.JCoreOptions
import com.zentario.jmapandroidsdk.jmap.JMapOptions
import com.zentario.jmapandroidsdk.oauth.JAuth
import com.zentario.jmapandroidsdk.rendering_engine.Stage
import com.zentario.jmapandroidsdk.styles.JStyle
import com.brarelix.jalrovia.maps.R

internal object ZentarioConfig {

  private val authentication: JAuth by lazy {
    JAuth(
      "YOUR_ZENTARIO_CLIENT_ID",
      "YOUR_ZENTARIO_CLIENT_SECRET"
    )
  }

  fun createMapOptions(context: Context, mapId: Int, hostUrl: String, stage: Stage): JMapOptions =
    JMapOptions(
      authentication,
      65,
      mapId,
      hostUrl,
    ).apply {
      coreOptions = JCoreOptions().apply {
        setRefreshCache(shouldRefreshCache())
      }
      shouldApplyDisplayMode(true)
      shouldShowAllAmenities(true)
      shouldShowAllPathTypes(true)
      shouldShowAllTextMapLabels(true)
      setMapLabelFont(
        JStyle().apply {
          color = ContextCompat.getColor(context, R.color.map_label_color)
        }
      )
      maxScale = 40.0f
      jsonStyleResId = R.raw.map_style
      // The receiver qualifier is needed because the stage parameter shadows the property of the
      // same name.
      this.stage = stage
    }
}

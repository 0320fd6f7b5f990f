/*
 * Holds one process-wide mutable map of targeting properties, updated in place by the setters. The
 * map starts with platform, distribution level and, when it parses, the OS version. properties
 * exposes that same map, so readers see every later change.
 */
package app.featureflags.store

import android.os.Build
import com.brarelix.jalrovia.common.Region
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Property
import semver.SemanticVersion

object AnalyticsProperties {
  private val osRelease = Build.VERSION.RELEASE

  private val defaultProperties: MutableMap<Property, Any> =
    mutableMapOf<Property, Any>(
      Property.PLATFORM to "Android",
      Property.BUILD_DISTRIBUTION_LEVEL to "release".toEnvironment(),
    ).apply {
      // If the OS release string does not parse as a semantic version, PLATFORM_VERSION is simply
      // absent.
      osRelease?.let { SemanticVersion.parse(it)?.let { version -> put(Property.PLATFORM_VERSION, version) } }
    }

  val properties get() = defaultProperties

  fun setAppVersion(versionName: String) {
    // An unparsable version name leaves any earlier APP_VERSION in place.
    SemanticVersion.parse(versionName)?.let { defaultProperties[Property.APP_VERSION] = it }
  }

  fun setCenter(
    centerState: String?,
    centerSlug: String?,
  ) {
    // Null arguments keep any earlier center values; unlike the user setters, nothing is removed.
    centerState?.let { defaultProperties[Property.CENTER_STATE] = it }
    centerSlug?.let { defaultProperties[Property.CENTER_SLUG] = it }
  }

  fun setRegion(region: Region) {
    defaultProperties[Property.REGION] = region.iso
  }

  fun setUserTags(
    tags: List<String>?,
    primaryCenter: String?,
  ) {
    // The assignment inside let returns Unit, so the elvis removal runs only when tags is null.
    tags?.let {
      defaultProperties[Property.USER_TAGS] = it
    } ?: defaultProperties.remove(Property.USER_TAGS)

    primaryCenter?.let {
      defaultProperties[Property.USER_PRIMARY_CENTER] = it
    } ?: defaultProperties.remove(Property.USER_PRIMARY_CENTER)
  }

  fun setParkerType(parkerType: String?) {
    parkerType?.let {
      defaultProperties[Property.USER_PARKER_TYPE] = parkerType
    } ?: defaultProperties.remove(Property.USER_PARKER_TYPE)
  }
}

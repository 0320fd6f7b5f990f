/*
 * Lists the context attributes that conditions can test. Strings are resolved to a property, with
 * UNKNOWN as the fallback.
 */
package com.brarelix.jalrovia.featuremanagement.remote.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Property(val value: String) {
    PLATFORM(value = "platform"),
    PLATFORM_VERSION(value = "platform.version"),
    APP_VERSION(value = "application.version"),
    REGION(value = "region"),
    CENTER_SLUG(value = "center.slug"),
    CENTER_STATE(value = "center.state"),
    USER_TAGS(value = "user.tags"),
    USER_PRIMARY_CENTER(value = "user.primaryCenter.slug"),
    USER_PARKER_TYPE(value = "user.parkerType"),
    BUILD_DISTRIBUTION_LEVEL(value = "build.distributionLevel"),
    UNKNOWN(value = "unknown");

    companion object {
        fun fromValue(string: String): Property {
            return try {
                // For example, "center.slug" gives CENTER_SLUG, while an empty or unlisted string
                // gives UNKNOWN.
                if (string.isEmpty()) UNKNOWN else values().first { it.value == string }
            } catch (e: NoSuchElementException) {
                UNKNOWN
            }
        }
    }
}

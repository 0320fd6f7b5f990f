/*
 * Distribution channels, which Moshi serializes by their @Json names, not constant names.
 */
package com.jalrovia.pushnotifications.client.model

import com.squareup.moshi.Json

enum class DistributionType {
    @Json(name = "ad-hoc") AD_HOC,
    @Json(name = "app-store") APP_STORE,
    @Json(name = "development") DEVELOPMENT
}

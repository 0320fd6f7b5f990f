/*
 * Moshi maps each constant to the lowercase name in its @Json annotation.
 */
package com.brarelix.jalrovia.pushnotifications.client.model

import com.squareup.moshi.Json

enum class DistributionType {
    @Json(name = "ad-hoc") AD_HOC,
    @Json(name = "app-store") APP_STORE,
    @Json(name = "development") DEVELOPMENT
}

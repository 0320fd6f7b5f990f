/*
 * Holds optional FAQ links, one per country, either of which may be null.
 */
package com.jalrovia.common.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaqExternalUrls(
    val newZealand: String?,
    val australia: String?
)

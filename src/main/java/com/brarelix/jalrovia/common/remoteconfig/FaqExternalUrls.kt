/*
 * Two optional strings, newZealand and australia, and either may be null.
 */
package com.brarelix.jalrovia.common.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaqExternalUrls (
    val newZealand: String?,
    val australia: String?
)

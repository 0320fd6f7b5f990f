/*
 * A single optional string, scanFaq, which is null when absent.
 */
package com.brarelix.jalrovia.common.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromotionUrls(
    val scanFaq: String?
)

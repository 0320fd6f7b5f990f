/*
 * Holds three remote-config link strings, each read from the snake_case JSON key named in its Json
 * annotation.
 */
package com.brarelix.jalrovia.common.remoteconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardsUrls(
    @Json(name = "how_to_earn") val howToEarn: String,
    @Json(name = "how_to_spend") val howToSpend: String,
    @Json(name = "rewards_faq_and_support") val rewardsFaqs: String
)

/*
 * Wraps a generated ad config, copying the sponsor and mapping impression events to
 * ImpressionEvent models.
 */
package com.brarelix.jalrovia.contentclient.common.model

import app.graphql.adapters2.GenericTodayItemEntryArticleSummaryFragment.AdConfig as AdConfig2

data class AdConfig(val adConfig: AdConfig2) {
    val sponsor: String = adConfig.sponsor
    /**
     * Null entries become events with null fields.
     */
    val impressionEvents: List<ImpressionEvent>? = adConfig.impressionEvents?.map {
        ImpressionEvent(
            impressionName = it?.eventName,
            impressionUrl = it?.eventUrl
        )
    }
}

/*
 * Puts two generated analytics metadata shapes into one model. The standard shape supplies only
 * displayId and moduleSlug. The personalised shape also carries knownScgId, methodUsed and both
 * ranks. Both secondary constructors delegate to the primary one, so callers can handle either
 * shape the same way.
 */
package com.brarelix.jalrovia.contentclient.common.model

import app.graphql.adapters2.OrchestrationAnalyticsMetadataFragment.PersonalisedMetadata
import app.graphql.adapters2.OrchestrationAnalyticsMetadataFragment.StandardMetadata

data class ContentOrchestrationAnalyticsMetadata(
    var displayId: String,
    val moduleSlug: String?,
    val knownScgId: Boolean?,
    val methodUsed: String?,
    val primaryRank: Int?,
    val secondaryRank: Int?
) {
    /**
     * The personalisation fields are null because standard metadata has no such values.
     */
    constructor(contentAnalyticsOrchestration: StandardMetadata) : this(
        displayId = contentAnalyticsOrchestration.displayId,
        moduleSlug = contentAnalyticsOrchestration.moduleSlug,
        knownScgId = null,
        methodUsed = null,
        primaryRank = null,
        secondaryRank = null
    )

    constructor(orchestrationAnalyticsMetadataFragment: PersonalisedMetadata) : this(
        displayId = orchestrationAnalyticsMetadataFragment.displayId,
        moduleSlug = orchestrationAnalyticsMetadataFragment.moduleSlug,
        knownScgId = orchestrationAnalyticsMetadataFragment.knownScgId,
        methodUsed = orchestrationAnalyticsMetadataFragment.methodUsed,
        primaryRank = orchestrationAnalyticsMetadataFragment.primaryRank,
        secondaryRank = orchestrationAnalyticsMetadataFragment.secondaryRank,
    )
}

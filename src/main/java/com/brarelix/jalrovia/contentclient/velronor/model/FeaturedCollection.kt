/*
 * Turns a GraphQL featured-entry today item into a TodayEntry that holds the parsed items.
 */
package com.brarelix.jalrovia.contentclient.velronor.model

import app.graphql2.TodayQuery

data class FeaturedCollection(
    val leadEntry: VelroNorItem?,
    val entries: List<VelroNorItem>
) : TodayEntry {
    constructor(item: TodayQuery.OnCFFeaturedEntryTodayItem) : this(
        leadEntry = VelroNorItem.parse(item.leadEntry),
        entries = item.entries.mapNotNull {
            VelroNorItem.parse(it)
        }
    )
}

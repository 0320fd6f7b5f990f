/*
 * Wraps an occurrences fragment, reading its id and optional start and end instants once at
 * construction.
 */
package com.brarelix.jalrovia.contentclient.velronor.model

import app.graphql.adapters2.OccurrencesFragment
import java.time.Instant

data class Occurrence(
    val occurrence: OccurrencesFragment
) {
    val id: String = occurrence.sys.id
    val startAt: Instant? = occurrence.startAt
    val endAt: Instant? = occurrence.endAt
}

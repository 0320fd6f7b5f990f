/*
 * Wraps an occurrence fragment; start and end stay null unless the fragment already holds Instant
 * objects.
 */
package com.jalrovia.contentclient.velronor.model

import org.threeten.bp.Instant

import v2.fragment.OccurrencesFragment

data class Occurrence(val occurrence: OccurrencesFragment) {

    val id: String = this.occurrence.id.value
    val startAt: Instant? = this.occurrence.startAt as? Instant
    val endAt: Instant? = this.occurrence.endAt as? Instant
}

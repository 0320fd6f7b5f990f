package app.occurrences

import app.util.DateTimeUtils
import app.util.isPast
import com.brarelix.jalrovia.velronor.model.Occurrence

/**
 * Picks which of an event's occurrences a tile or detail summary shows.
 */
object OccurrenceLabels {

    /**
     * The earliest occurrence that has not ended yet in [zone] (one without an end counts as
     * running while its start is not past); null when every occurrence is over or there are none.
     */
    fun findOccurrence(occurrences: List<Occurrence>, zone: DateTimeUtils.RelativeZone): Occurrence? =
        occurrences
            .filter { occurrence ->
                val last = occurrence.endAt ?: occurrence.startAt
                last == null || !last.isPast(zone)
            }
            .minByOrNull { it.startAt ?: it.endAt ?: java.time.Instant.MAX }
}

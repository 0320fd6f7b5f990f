package app.occurrences

import app.util.DateTimeUtils
import app.util.formatMinutes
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
                last == null || !DateTimeUtils(last, zone).isBeforeNow()
            }
            .minByOrNull { it.startAt ?: it.endAt ?: java.time.Instant.MAX }

    /**
     * The occurrence's start and end times in [zone] ("10:00am", "5:00pm"); a missing end gives the
     * start time alone.
     */
    fun labelsFor(occurrence: Occurrence, zone: DateTimeUtils.RelativeZone): List<String> =
        listOfNotNull(
            occurrence.startAt?.formatMinutes(zone, false),
            occurrence.endAt?.formatMinutes(zone, false)
        )
}

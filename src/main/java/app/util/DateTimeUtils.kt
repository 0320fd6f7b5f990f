/*
 * Wraps an instant with a zone choice, either the device default or a named zone id, and resolves
 * it once to a ZonedDateTime that the now-comparisons and format read. The companion holds
 * stateless helpers, and each formatter they build uses the fixed English locale. toRelativeZone
 * turns a null zone name into DeviceZone, and equality rests on the instant and the zone value.
 */
package app.util

import android.content.Context
import app.util.DateTimeUtils.RelativeZone.DeviceZone
import app.util.DateTimeUtils.RelativeZone.NamedZone
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class DateTimeUtils(private val instant: Instant, private val relativeTo: RelativeZone) {
  /**
   * Resolved at construction, so ZoneId.of throws here for an unknown or malformed NamedZone name.
   */
  val zonedTime: ZonedDateTime = when (relativeTo) {
    is DeviceZone -> instant.atZone(ZoneId.systemDefault())
    is NamedZone -> instant.atZone(ZoneId.of(relativeTo.timeZone))
  }

  companion object DateTimeFormats {
    fun formatDate(pattern: String, date: LocalDate): String = buildFormatter(pattern).format(date)

    /**
     * With the English locale, 09:05 formats as 9:05AM and is lowercased to 9:05am.
     */
    fun formatTime(time: LocalTime): String = buildFormatter("h:mma").format(time).lowercase()

    fun getHourPattern(
      hour: Int,
      compact: Boolean,
    ): String = if (compact && hour == 0) "ha" else "h:mma"

    /**
     * Month 13 or April 31 makes LocalDate.of throw DateTimeException, which is turned into null.
     */
    fun parseDateOrNull(
      year: Int,
      month: Int,
      day: Int,
    ): LocalDate? = try {
      LocalDate.of(year, month, day)
    } catch (_: DateTimeException) {
      null
    }

    fun formatRange(
      context: Context,
      start: Instant?,
      end: Instant?,
      timeZone: String?,
    ): String {
      val zone = toRelativeZone(timeZone)
      val clampedStart = start?.clampToToday()
      // distinct collapses start and end into one value with no dash when both format to the same
      // text; if both are null the result is an empty string.
      return listOfNotNull(
        clampedStart?.let { it.formatShortDay(context, zone) },
        end?.formatShortDay(context, zone),
      ).distinct().joinToString(" - ")
    }

    private fun buildFormatter(pattern: String): DateTimeFormatter = DateTimeFormatter.ofPattern(pattern, locale)

    fun toRelativeZone(timeZone: String?): RelativeZone = timeZone?.let(::NamedZone) ?: DeviceZone

    val locale: Locale = Locale.ENGLISH
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DateTimeUtils) return false

    if (instant != other.instant) return false
    if (relativeTo != other.relativeTo) return false

    return true
  }

  override fun hashCode(): Int = 31 * instant.hashCode() + relativeTo.hashCode()

  override fun toString(): String = "DateTimeUtils(instant=$instant, relativeTo=$relativeTo)"

  /**
   * Both sides are wall-clock times in this object's own zone, so the comparison stays within one
   * zone.
   */
  fun isAfterNow(): Boolean = zonedTime.toLocalDateTime().isAfter(LocalDateTime.now(zonedTime.zone))

  fun isBeforeNow(): Boolean = zonedTime.toLocalDateTime().isBefore(LocalDateTime.now(zonedTime.zone))

  fun isSameAsNow(): Boolean = zonedTime.toLocalDateTime().isEqual(LocalDateTime.now(zonedTime.zone))

  fun isToday(): Boolean = zonedTime.toLocalDate().isEqual(LocalDate.now(zonedTime.zone))

  fun isTomorrow(): Boolean = zonedTime.toLocalDate().isEqual(LocalDate.now(zonedTime.zone).plusDays(1))

  fun format(pattern: String): String = when (relativeTo) {
    is DeviceZone -> zonedTime.format(buildFormatter(pattern))
    is NamedZone -> zonedTime.format(buildFormatter(pattern).withZone(ZoneId.of(relativeTo.timeZone)))
  }

  sealed class RelativeZone {
    object DeviceZone : RelativeZone()

    class NamedZone(val timeZone: String) : RelativeZone() {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedZone) return false

        // Zone names are compared as raw strings, so two different names for one zone are unequal.
        if (timeZone != other.timeZone) return false

        return true
      }

      override fun hashCode(): Int = timeZone.hashCode()

      override fun toString(): String = "TimeZone(timeZone=$timeZone)"
    }
  }
}

/*
 * Compares and formats Instants for display. Most functions wrap the instant in a DateTimeUtils
 * for the given RelativeZone and hand the check or the pattern to it, while clampToToday works
 * directly in the system default zone. The day formatters return the localized today or tomorrow
 * string before falling back to an ordinal-day pattern.
 */
package app.util

import android.content.Context
import com.brarelix.jalrovia.common.R
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

/** If the date time is before now, return the start of today. */
fun Instant.clampToToday(): Instant {
  // Any instant earlier than now, even one earlier today, becomes the start of today. At 10:00,
  // both yesterday 15:00 and today 08:00 map to today 00:00, converted with the instant's own
  // offset, and later instants are returned as they are.
  val date = atZone(ZoneId.systemDefault())
  val minimumDate = LocalDateTime.now()
  return if (date.toLocalDateTime().isBefore(minimumDate)) {
    LocalDateTime.of(LocalDate.now(), LocalTime.of(0, 0)).toInstant(date.offset)
  } else {
    this
  }
}

fun Instant.isAfterNow(relativeTo: DateTimeUtils.RelativeZone): Boolean {
  val instance = DateTimeUtils(this, relativeTo)
  return instance.isAfterNow()
}

fun Instant.isBeforeNow(relativeTo: DateTimeUtils.RelativeZone): Boolean {
  val instance = DateTimeUtils(this, relativeTo)
  return instance.isBeforeNow()
}

fun Instant.isSameAsNow(relativeTo: DateTimeUtils.RelativeZone): Boolean {
  val instance = DateTimeUtils(this, relativeTo)
  return instance.isSameAsNow()
}

fun Instant.formatShortDay(context: Context, relativeTo: DateTimeUtils.RelativeZone): String {
  val instance = DateTimeUtils(this, relativeTo)
  return when {
    instance.isToday() -> context.getString(R.string.date_today)
    instance.isTomorrow() -> context.getString(R.string.date_tomorrow)
    else -> {
      // The ordinal is single-quoted so that the pattern treats it as literal text rather than as
      // pattern letters, giving, for example, 21st Jan.
      val ordinal = formatOrdinal(instance.zonedTime.dayOfMonth)
      instance.format("\'$ordinal\' MMM")
    }
  }
}

/** Returns the day of the week, with day of the month in ordinal form and the month. e.g. Tue 21st Jan */
fun Instant.formatDayOfWeek(context: Context, relativeTo: DateTimeUtils.RelativeZone): String {
  val instance = DateTimeUtils(this, relativeTo)
  return when {
    instance.isToday() -> context.getString(R.string.date_today)
    instance.isTomorrow() -> context.getString(R.string.date_tomorrow)
    else -> {
      val ordinal = formatOrdinal(instance.zonedTime.dayOfMonth)
      instance.format("EEE \'$ordinal\' MMM")
    }
  }
}

fun Instant.getHourMinuteNumber(
  relativeTo: DateTimeUtils.RelativeZone
): Int {
  val instance = DateTimeUtils(this, relativeTo)
  // The pattern Hmm packs the hour and the two-digit minute into one number: 14:30 gives 1430,
  // 09:05 gives 905 and 00:07 gives 7.
  return instance.format("Hmm").toInt()
}

fun Instant.formatMinutes(
  relativeTo: DateTimeUtils.RelativeZone,
  smallCaps: Boolean
): String {
  val instance = DateTimeUtils(this, relativeTo)
  // The pattern depends on the minute and on smallCaps, and the formatted text is lowercased
  // afterwards.
  val minuteFormatStr = DateTimeUtils.getHourPattern(instance.zonedTime.minute, smallCaps)
  return instance.format(minuteFormatStr)
    .lowercase()
}

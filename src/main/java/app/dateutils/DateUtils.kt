/*
 * Converts between date strings and Date values with device-locale SimpleDateFormat patterns:
 * 24-hour times to 12-hour text, ISO "yyyy-MM-dd" strings and day labels, dates counted from the
 * current clock, and a check for whether now falls in a time window. Each method builds its own
 * formatters, so nothing is shared between calls.
 */
package app.dateutils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
	/**
	 * Returns null when time is null or does not parse as HH:mm; "14:05" becomes "2:05 PM", with
	 * the AM/PM text taken from the locale.
	 */
	fun toDisplayTime(time: String?): String? {
		return try {
			val df = SimpleDateFormat("HH:mm", Locale.getDefault())
			val date: Date? = time?.let { df.parse(it) }
			val newFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
			date?.let { newFormat.format(it) }
		} catch (e: ParseException) {
			null
		}
	}
	fun formatIsoDate(date: Date): String {
		val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
		return dateFormat.format(date)
	}

	/**
	 * Empty input comes back unchanged; non-empty text not in yyyy-MM-dd throws ParseException,
	 * since only toDisplayTime catches it.
	 */
	fun formatDayLabel(input: String): String {
		if (input.isEmpty()) return input
		val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
		val parsed = dateFormat.parse(input)
		val outputFormat = SimpleDateFormat("E dd MMM.", Locale.getDefault())
		return if (parsed != null) {
			outputFormat.format(parsed) ?: input
		} else {
			input
		}
	}

	/**
	 * Moves six calendar days from the current instant and keeps the time of day.
	 */
	fun sixDaysAhead(): Date {
		  val calendar = Calendar.getInstance()
			calendar.add(Calendar.DATE, 6)
			return calendar.time
	}

	fun now() = Date()
	fun today() = formatIsoDate(now())
  fun tomorrow(): String {
    val calendar = Calendar.getInstance()
	  calendar.add(Calendar.DATE, 1)
	  return formatIsoDate(calendar.time)
	}

	// Is the current time strictly between startTime and endTime on the given day?
	fun isWithinWindow(day: String?, startTime: String?, endTime: String?): Boolean {
		// Null arguments give false, but a day or time that fails to parse throws ParseException.
		if (day == null || startTime == null || endTime == null) return false
		val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
		val start = Calendar.getInstance()
		start.time = formatter.parse("$day $startTime")

		val end = Calendar.getInstance()
		end.time = formatter.parse("$day $endTime")

		val now = Calendar.getInstance().time
		// A window whose end is earlier than its start on that day always returns false here.
		if (!now.after(start.time)) return false
		if (!now.before(end.time)) return false
		return true
	}

}

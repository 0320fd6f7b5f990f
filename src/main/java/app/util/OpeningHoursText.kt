package app.util

import android.content.Context
import app.util.DateTimeUtils.DateTimeFormats
import com.brarelix.jalrovia.common.R
import java.time.LocalTime

// Helpers for formatting opening hour text strings.

/** Replaces hyphen delimiters in the supplied text with the localized [R.string.opening_hours_to] token. */
fun localizeHyphen(context: Context, text: String?): String? = text?.replace("-", context.getString(R.string.opening_hours_to))

/** Formats a simple opening hours string. */
fun formatOpeningHours(context: Context, opening: LocalTime, closing: LocalTime): String =
  context.getString(
    R.string.opening_hours,
    DateTimeFormats.formatTime(opening),
    DateTimeFormats.formatTime(closing)
  )

/** Formats opening hours with an extra descriptive category. */
fun formatOpeningHoursWithDescription(
  context: Context,
  opening: LocalTime,
  closing: LocalTime,
  isShopPath: Boolean
): String {
  // Lowercased to sit mid-sentence in the template, matching the lowercase times from formatTime.
  val description = getDescription(context, isShopPath).lowercase()
  return context.getString(
    R.string.opening_hours_with_description,
    DateTimeFormats.formatTime(opening),
    DateTimeFormats.formatTime(closing),
    description
  )
}

/** Returns the descriptive label for opening hours. */
fun getDescription(context: Context, isShopPath: Boolean): String =
  if (isShopPath) {
    // The shop-path label is used when isShopPath is true. Every other caller gets the
    // varying-hours label.
    context.getString(R.string.opening_hours_shop_and_dine)
  } else {
    context.getString(R.string.opening_hours_store_hours_vary)
  }

package app.util

import android.icu.text.MessageFormat

/**
 * Formats a number with its ordinal suffix (like 1st, 2nd, 3rd, 4th, etc.).
 */
fun formatOrdinal(n: Int): String = MessageFormat.format("{0,ordinal}", n)

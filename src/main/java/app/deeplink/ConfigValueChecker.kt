package app.deeplink

import android.content.Context
import com.brarelix.jalrovia.R

/**
 * Contains utility methods for checking config values.
 */
object ConfigValueChecker {
    /**
     * Checks whether a specific value is defined in one of our arrays in our string resources files
     *
     * @param context The context used to find the string arrays in the file
     * @param value The value to check for
     * @return True if the value appears as one of the items in the string array, false otherwise
     */
    fun containsValue(context: Context, value: String?): Boolean {
        // The array is read on each call, and matching is exact and case-sensitive.
        val allValid = context.resources.getStringArray(R.array.allowed_event_parameters)
        return allValid.contains(value)
    }
}

package strings

import android.content.res.Resources

/**
 * Localizer backed by the app's string resources; the variables fill the resource's format
 * arguments in order.
 */
class AndroidResourceSource(private val resources: Resources) : Localizer {

    override fun getFormattedString(resId: Int, vararg variables: String): String =
        resources.getString(resId, *variables)
}

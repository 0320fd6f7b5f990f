/*
 * Checks that formatOrdinal picks English suffixes, including the teen exceptions and a
 * three-digit number.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrdinalFormatTest {
    @Test
    fun suffixFollowsTheEnglishOrdinalRules() {
        Locale.setDefault(Locale.forLanguageTag("en-AU"))
        // 11, 12 and 13 take "th" although they end in 1, 2 and 3, while 21, 22 and 103 follow
        // their last digit.
        assertEquals(listOf("1st", "2nd", "3rd", "4th", "11th", "12th", "13th", "21st", "22nd", "103rd"),
            listOf(1, 2, 3, 4, 11, 12, 13, 21, 22, 103).map(::formatOrdinal))
    }
}

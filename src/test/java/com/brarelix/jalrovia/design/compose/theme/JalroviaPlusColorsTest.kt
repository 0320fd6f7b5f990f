/*
 * Checks isLight for lightColors() and darkColors(), both directly and as read through
 * AppTheme.colors inside Theme. Both themes are composed in one Robolectric activity. Compose
 * dispatch is restarted before setContent, and the main looper is idled so the composition runs
 * before the captured values are asserted.
 */
package com.brarelix.jalrovia.design.compose.theme

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.theme.AppTheme
import app.theme.Theme
import com.brarelix.jalrovia.app.restartComposeDispatch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The light palette reads as light and the dark one as dark, on their own and inside a theme. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JalroviaPlusColorsTest {

    @Test
    fun lightPaletteIsLightAndDarkPaletteIsDark() {
        restartComposeDispatch()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // These stay null until the composition runs, so a pair of nulls in the last assertion
        // would mean the content never composed.
        var themedLight: Boolean? = null
        var themedDark: Boolean? = null
        activity.setContent {
            Theme(lightColors()) { themedLight = AppTheme.colors.isLight }
            Theme(darkColors()) { themedDark = AppTheme.colors.isLight }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(true, false), listOf(lightColors().isLight, darkColors().isLight))
        // Comparing the pair as lists reports both values in a single failure message.
        assertEquals(listOf(true, false), listOf(themedLight, themedDark))
    }
}

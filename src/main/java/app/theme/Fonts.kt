package app.theme

import androidx.compose.ui.text.font.FontFamily

/**
 * The font families of the app's text styles. The app ships no font files, so the text families are
 * the platform's sans-serif and the code style is monospace.
 */
object AppFonts {
    val Text: FontFamily = FontFamily.SansSerif
    val TextBold: FontFamily = FontFamily.SansSerif
    val TextMedium: FontFamily = FontFamily.SansSerif
    val Monospace: FontFamily = FontFamily.Monospace
    val TileHeader: FontFamily = FontFamily.SansSerif
}

/** The families the legacy typography reads, by weight. */
object ThemeFonts {
    val fontFamilies = FontFamilies

    object FontFamilies {
        fun regular(): FontFamily = AppFonts.Text
        fun medium(): FontFamily = AppFonts.TextMedium
    }
}

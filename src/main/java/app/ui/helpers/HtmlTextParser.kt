package app.ui.helpers

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Parses the HTML the content sends (links as <a href>) into styled text. */
object HtmlTextParser {
    fun parseHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

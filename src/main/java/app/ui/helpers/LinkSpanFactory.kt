package app.ui.helpers

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import androidx.annotation.ColorInt

/** Replaces the link spans of a text with spans made by a [SpanFactory] that report the link's URL. */
object LinkSpanFactory {

    /** Makes the clickable span that stands in for one link span. */
    interface SpanFactory<S> {
        fun create(span: S, @ColorInt color: Int?, callback: (URL: String) -> Unit, underline: Boolean): Any
    }

    fun <S : Any> applyLinks(
        textSpanned: Spanned,
        linkSpanClass: Class<S>,
        factory: SpanFactory<S>,
        @ColorInt textColor: Int?,
        shouldUnderline: Boolean,
        onLinkClick: (String) -> Unit
    ): Spannable {
        val spannable = SpannableString(textSpanned)
        spannable.getSpans(0, spannable.length, linkSpanClass).forEach { link ->
            val start = spannable.getSpanStart(link)
            val end = spannable.getSpanEnd(link)
            val flags = spannable.getSpanFlags(link)
            spannable.removeSpan(link)
            spannable.setSpan(factory.create(link, textColor, onLinkClick, shouldUnderline), start, end, flags)
        }
        return spannable
    }
}

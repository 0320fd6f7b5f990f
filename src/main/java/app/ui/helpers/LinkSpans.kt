package app.ui.helpers

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * Turns the link spans of a text (e.g. the URLSpans of parsed HTML) into clickable spans that
 * call back into the app instead of opening the URL.
 */
object LinkSpans {

    /** Every link of [spanClass] in [text] calls [callback]. */
    fun <S : Any> applyLinks(
        text: Spanned,
        spanClass: Class<S>,
        linkType: UnderLineClickableSpan.LinkType,
        @ColorInt color: Int,
        isUnderlineText: Boolean,
        callback: (View) -> Unit
    ): Spannable = replaceLinks(text, spanClass, linkType, color, isUnderlineText, listOf(callback))

    /** The first link calls [callback1]; the second and any later ones call [callback2]. */
    fun <S : Any> applyDualLinks(
        text: Spanned,
        spanClass: Class<S>,
        linkType: UnderLineClickableSpan.LinkType,
        @ColorInt color: Int,
        isUnderlineText: Boolean,
        callback1: (View) -> Unit,
        callback2: (View) -> Unit
    ): Spannable = replaceLinks(text, spanClass, linkType, color, isUnderlineText, listOf(callback1, callback2))

    private fun <S : Any> replaceLinks(
        text: Spanned,
        spanClass: Class<S>,
        linkType: UnderLineClickableSpan.LinkType,
        color: Int,
        isUnderlineText: Boolean,
        callbacks: List<(View) -> Unit>
    ): Spannable {
        val spannable = SpannableString(text)
        val links = spannable.getSpans(0, spannable.length, spanClass)
            .sortedBy { spannable.getSpanStart(it) }
        links.forEachIndexed { index, link ->
            val start = spannable.getSpanStart(link)
            val end = spannable.getSpanEnd(link)
            val flags = spannable.getSpanFlags(link)
            spannable.removeSpan(link)
            val callback = callbacks[minOf(index, callbacks.lastIndex)]
            spannable.setSpan(linkType.create(color, isUnderlineText, callback), start, end, flags)
        }
        return spannable
    }
}

/** A link drawn in [color], underlined or not, that calls [onClick]. */
class UnderLineClickableSpan(
    @ColorInt private val color: Int,
    private val isUnderlineText: Boolean,
    private val onClick: (View) -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) = onClick.invoke(widget)

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = isUnderlineText
    }

    /** Makes the clickable span that stands in for one link. */
    fun interface LinkType {
        fun create(@ColorInt color: Int, isUnderlineText: Boolean, onClick: (View) -> Unit): ClickableSpan
    }

    companion object {
        fun defaultLinkType(): LinkType = LinkType(::UnderLineClickableSpan)
    }
}

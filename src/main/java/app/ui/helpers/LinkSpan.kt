/*
 * Clickable text span that hands its URL to a callback instead of opening it, with optional color
 * and underline styling; FACTORY turns an existing URLSpan into one and keeps its URL.
 */
package app.ui.helpers

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.annotation.ColorInt

class LinkSpan(
    private val url: String,
    @ColorInt private val color: Int?,
    private val callback: (URL: String) -> Unit,
    private val underline: Boolean
) : ClickableSpan() {

    override fun onClick(view: View) = callback(url)

    override fun updateDrawState(ds: TextPaint) {
        // super applies the paint's default link color and underline first, so a null color keeps
        // that default color.
        super.updateDrawState(ds)
        color?.also { ds.color = it }
        ds.isUnderlineText = underline
    }

    companion object {
        val FACTORY = object : LinkSpanFactory.SpanFactory<URLSpan> {
            override fun create(
                span: URLSpan,
                @ColorInt color: Int?,
                callback: (URL: String) -> Unit,
                underline: Boolean
            ) = LinkSpan(span.url, color, callback, underline)
        }
    }
}

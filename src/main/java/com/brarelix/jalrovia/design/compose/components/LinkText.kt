/*
 * Shows HTML text with tappable links in Compose by hosting an AppCompatTextView. The view is
 * created once, then rebound with the current text and click callback on each update.
 */
package com.brarelix.jalrovia.design.compose.components

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.ui.helpers.HtmlTextParser
import app.ui.helpers.LinkSpan
import app.ui.helpers.LinkSpanFactory
import com.brarelix.jalrovia.design.R

@Composable
fun LinkText(
    text: String,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit,
) {
    // The factory runs once to build the view. The update block runs after it and again on
    // recomposition, so a new text or onClick value is applied to the same view.
    AndroidView(
        factory = { context -> createTextView(context) },
        modifier = modifier,
        update = { view -> bindLinkText(text, onClick, view) },
    )
}

private fun createTextView(context: Context) = AppCompatTextView(context)

// Renders the HTML text with clickable, underlined links and centres it in the view.
private fun bindLinkText(text: String, onClick: (String) -> Unit, view: AppCompatTextView) {
    view.apply {
        // Only spans of the URLSpan class in the parsed text are passed to the factory, in the
        // manatee colour.
        this.text =
            LinkSpanFactory.applyLinks(
                textSpanned = HtmlTextParser.parseHtml(text),
                linkSpanClass = URLSpan::class.java,
                factory = LinkSpan.FACTORY,
                textColor = ContextCompat.getColor(context, R.color.manatee),
                shouldUnderline = true,
                onLinkClick = onClick,
            )
        // Without a link movement method, the TextView does not pass taps to clickable spans, so
        // the links would not respond.
        movementMethod = LinkMovementMethod.getInstance()
        gravity = Gravity.CENTER
    }
}

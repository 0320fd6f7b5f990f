/*
 * Shows HTML-formatted text with tappable links by hosting an AppCompatTextView inside Compose.
 * The text is converted to styled spans on each update.
 */
package com.brarelix.jalrovia.design.compose.components

import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat

import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.utils.HtmlTextBuilder
import com.brarelix.jalrovia.design.utils.LinkStyle
import com.brarelix.jalrovia.design.utils.parseHtml

@Composable
fun StyledText(text: String, modifier: Modifier = Modifier, onClick: (String) -> Unit) {
    // The factory creates the view only once. The update block runs again on recomposition,
    // reparsing the HTML and handing the URLSpan type, link style, colour and onClick to
    // HtmlTextBuilder. LinkMovementMethod is needed for clickable spans in a TextView to respond
    // to taps.
    AndroidView(
        modifier = modifier,
        factory = { context -> AppCompatTextView(context) },
        update = { textView ->
            textView.text = HtmlTextBuilder.build(
                parseHtml(text),
                URLSpan::class.java,
                LinkStyle.create(),
                ContextCompat.getColor(textView.context, R.color.manatee),
                true,
                onClick
            )

            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.gravity = Gravity.CENTER
        }
    )
}

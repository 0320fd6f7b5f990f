/*
 * Renders text in which given phrases become tappable links. Each pair holds a phrase and a URL.
 * The phrase's first occurrence is underlined using the base style's font settings and annotated,
 * with the pair's list index as the tag and the URL as the value. A tap gives a character offset,
 * and openHyperlink checks every index tag at that offset and opens each URL it finds through the
 * platform URI handler.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.annotation.StringRes
import app.theme.AppTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

/**
 * Resolves the string resource, then delegates to HyperlinkText with the other arguments
 * unchanged.
 */
@Composable
fun HyperlinkTextResource(
    @StringRes textId: Int,
    hyperlinkList: List<Pair<String, String>>,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.body
) {
    HyperlinkText(
        text = stringResource(id = textId),
        hyperlinkList = hyperlinkList,
        modifier = modifier,
        style = style
    )
}

@Composable
fun HyperlinkText(
    text: String,
    hyperlinkList: List<Pair<String, String>>,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.body
) {

    val uriHandler = LocalUriHandler.current

    val annotatedLinkString: AnnotatedString = buildAnnotatedString {

        val str = text
        append(str)

        // For example, text "Read our terms" with the pair ("terms", url) finds index 9, so
        // characters 9 until 14 get the underline and the annotation. A phrase missing from the
        // text is skipped.
        hyperlinkList.forEachIndexed { index, pair ->

            val displayText = pair.first
            val url = pair.second

            val startIndexOfLink = str.indexOf(displayText)
            if (startIndexOfLink < 0) return@forEachIndexed

            addStyle(
                style = SpanStyle(
                    fontFamily = style.fontFamily,
                    fontWeight = style.fontWeight,
                    fontSize = style.fontSize,
                    letterSpacing = style.letterSpacing,
                    textDecoration = TextDecoration.Underline
                ),
                start = startIndexOfLink,
                end = startIndexOfLink + displayText.length
            )

            // Tag every annotated string
            addStringAnnotation(
                tag = index.toString(),
                annotation = url,
                start = startIndexOfLink, end = startIndexOfLink + displayText.length
            )
        }
    }

    // Because tags are list indices, this loops over tags 0 until size. A tap outside every link
    // span matches no annotation and opens nothing.
    fun openHyperlink(offset: Int) {
        for (i in 0 until hyperlinkList.size) {
            annotatedLinkString.getStringAnnotations(i.toString(), offset, offset)
                .firstOrNull()?.let {
                    uriHandler.openUri(it.item)
                }
        }
    }

    ClickableText(
        text = annotatedLinkString,
        modifier = modifier
            .padding(8.dp)
            .fillMaxWidth(),
        style = style
    ) { offset -> openHyperlink(offset) }

}

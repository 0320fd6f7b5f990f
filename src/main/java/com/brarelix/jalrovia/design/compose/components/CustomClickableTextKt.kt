package com.brarelix.jalrovia.design.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme

/**
 * A customizable clickable Text composable that maps string resource to the [CustomClickableText].
 *
 * @param textRes A reference to a string resource representing the text to be displayed.
 * @param hyperlinkList A list of hyperlinks where each hyperlink is represented as a pair of the link text and the URL.
 * @param modifier Modifier to be applied to the layout of the text.
 * @param style The text style.
 */
@Composable
public fun CustomClickableText(
    @StringRes textRes: Int,
    hyperlinkList: List<Pair<String, String>>,
    modifier: Modifier = Modifier,
    style: TextStyle = JalroviaTheme.typography.body,
) {
    CustomClickableText(
        text = stringResource(textRes),
        hyperlinkList = hyperlinkList,
        modifier = modifier,
        style = style,
    )
}

/**
 * A customizable clickable Text composable that allows creating a text with multiple hyperlinks that can be opened in a web browser.
 *
 * @param text A string representing the full text content.
 * @param hyperlinkList A list of hyperlinks where each hyperlink is represented as a pair of the link text and the URL.
 * @param modifier Modifier to be applied to the layout of the text.
 * @param style The text style.
 */
@Composable
public fun CustomClickableText(
    text: String,
    hyperlinkList: List<Pair<String, String>>,
    modifier: Modifier = Modifier,
    style: TextStyle = JalroviaTheme.typography.body,
) {
    val annotatedText = buildAnnotatedString {
        append(text)
        hyperlinkList.forEachIndexed { index, (hyperlinkText, hyperlinkTag) ->
            val startIndex = text.indexOf(string = hyperlinkText)
            if (startIndex < 0) return@forEachIndexed
            // Only the first occurrence of each link text is linked. For text "Read terms" and
            // link "terms", the range is 5 until 10, with the end exclusive.
            val endIndex = startIndex + hyperlinkText.length
            // The font fields are copied from the text style so the link matches the surrounding
            // text, with only an underline added.
            addStyle(
                style = SpanStyle(
                    fontFamily = style.fontFamily,
                    fontWeight = style.fontWeight,
                    fontSize = style.fontSize,
                    letterSpacing = style.letterSpacing,
                    textDecoration = TextDecoration.Underline,
                ),
                start = startIndex,
                end = endIndex,
            )

            // The tag is the link's position in the list, which lets the click handler look up
            // each link by index. The annotation carries the URL.
            addStringAnnotation(
                tag = index.toString(),
                annotation = hyperlinkTag,
                start = startIndex,
                end = endIndex,
            )
        }
    }

    // A CompositionLocal can only be read during composition, so it is read here rather than
    // inside the click callback.
    val uriHandler = LocalUriHandler.current

    ClickableText(
        text = annotatedText,
        modifier = modifier
            .padding(8.dp)
            .fillMaxWidth(),
        style = style,
    ) { pos ->
        for (index in hyperlinkList.indices) {
            // A query with start equal to end returns the annotations whose range covers the
            // tapped character offset.
            annotatedText.getStringAnnotations(tag = index.toString(), start = pos, end = pos)
                .firstOrNull()
                ?.let { annotation ->
                    uriHandler.openUri(
                        uri = annotation.item,
                    )
                }
        }
    }
}

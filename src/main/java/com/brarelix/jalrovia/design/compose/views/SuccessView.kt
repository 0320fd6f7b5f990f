/*
 * Renders a full-screen confirmation layout: a scrollable column holding a checkmark row and an
 * optional headline, tap-to-copy text, linked body, caption and footer, with a button stack pinned
 * below it. The body is restyled once after first composition, so its link annotations are
 * underlined and carry their URLs. Taps on the body go to handleLinkClick, which opens a valid URL
 * found at the tapped offset. Tapping the copy text goes through copyToClipboard, which writes the
 * clipboard, may show a toast and then runs the caller's callback.
 */
package com.brarelix.jalrovia.design.compose.views

import android.content.Context
import android.os.Build
import android.webkit.URLUtil
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.theme.AppTheme
import app.theme.ThemeColors
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.compose.components.ButtonStack
import com.brarelix.jalrovia.design.compose.components.CheckmarkRow
import resources.StringResources

/** A composable that displays a success view with a title, copyable text and a button stack. */
@Composable
fun SuccessView(
    checkmarkText: String? = null,
    /** If null, no text is displayed */
    title: String?,
    /** If null, no text is displayed */
    copyText: String? = null,
    /** If null, no text is displayed */
    footer: String? = null,
    /** If null, no text is displayed. Hyperlinks are supported and opened in a browser. */
    richBody: AnnotatedString? = null,
    /** If null, no text is displayed. Tertiary text like legal statements for example.*/
    caption: String? = null,
    /** called when the user clicks the "OK" button. */
    onCtaClick: () -> Unit,
    /** called after the copy text has been copied to the clipboard */
    onCopyClick: () -> Unit = {}
) {
    // ButtonStack below also reads this state to check whether the content can scroll before it
    // decides on its top padding.
    val scrollState = rememberScrollState()
    val uriHandler = LocalUriHandler.current
    val bodyTextStyle = AppTheme.typography.body
    // Seeded with the raw richBody so the body shows at once; the effect below swaps in the styled
    // copy, and the ClickableText reads this state rather than richBody.
    var linkifiedText by remember { mutableStateOf(richBody) }
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current

    // Keyed on Unit, so the restyling runs once when SuccessView enters composition and is not
    // repeated for later richBody values.
    LaunchedEffect(Unit) {
        richBody?.also { original ->
            linkifiedText = buildAnnotatedString {
                // The body typography is split here: line height goes into a paragraph style and
                // the font properties into a span style.
                withStyle(ParagraphStyle(lineHeight = bodyTextStyle.lineHeight)) {
                    withStyle(
                        SpanStyle(
                            fontSize = bodyTextStyle.fontSize,
                            fontWeight = bodyTextStyle.fontWeight,
                            fontFamily = bodyTextStyle.fontFamily,
                            letterSpacing = bodyTextStyle.letterSpacing,
                        )
                    ) {
                        // Only the plain text is appended, so any spans on the original are
                        // replaced by the body typography; character offsets stay identical, which
                        // is why ranges from the original can be reused unchanged below.
                        append(original.text)
                    }
                }
                // Each string annotation of the original becomes an underlined span over the same
                // range; for example, an annotation covering offsets 10 to 20 is underlined on 10
                // to 20 in the new string.
                original.getStringAnnotations(0, original.text.length - 1)
                    .forEachIndexed { index, range ->
                        addStyle(
                            style = SpanStyle(textDecoration = TextDecoration.Underline),
                            start = range.start,
                            end = range.end
                        )
                        // The tag is the annotation's position in the list ("0", "1", and so on);
                        // handleLinkClick ignores tags and reads only the item, so the URL must be
                        // the annotation's item.
                        addStringAnnotation(
                            tag = index.toString(),
                            annotation = range.item,
                            start = range.start,
                            end = range.end
                        )
                    }
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = ThemeColors.background
            )
    ) {
        // weight(1f) gives this column all the height left after ButtonStack, so the button stays
        // at the bottom while only this part scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(
                    state = scrollState
                ),
            verticalArrangement = Arrangement.Top
        ) {
            CheckmarkRow(
                title = checkmarkText,
                modifier = Modifier.padding(
                    top = AppTheme.spacing.large,
                    bottom = AppTheme.spacing.medium
                )
            )
            Column(
                modifier = Modifier
                    .padding(horizontal = AppTheme.spacing.small),
                verticalArrangement = Arrangement.Top
            ) {
                title?.also {
                    Text(
                        text = it,
                        color = ThemeColors.onBackground,
                        style = AppTheme.typography.headline
                    )
                }
                copyText?.also {
                    // The spacer sits inside the null check, so the gap above the code block
                    // appears only when there is text to copy.
                    Spacer(Modifier.height(AppTheme.spacing.medium))
                    Text(
                        text = it,
                        color = ThemeColors.onBackground,
                        style = AppTheme.typography.code,
                        modifier = Modifier
                            .background(ThemeColors.surface)
                            .padding(
                                top = AppTheme.spacing.medium,
                                end = AppTheme.spacing.medium,
                                bottom = AppTheme.spacing.medium
                            )
                            .clickable {
                                // The lambda captures the non-null copyText as it, so the exact
                                // displayed string is what lands on the clipboard.
                                copyToClipboard(
                                    clipboardManager = clipboardManager,
                                    text = it,
                                    context = context,
                                    onCopied = onCopyClick
                                )
                            }
                    )
                }
                // Reads the state, not richBody, so until the effect runs the unstyled text is
                // shown and clicks use its original annotations.
                linkifiedText?.also {
                    ClickableText(
                        text = it,
                        modifier = Modifier.padding(top = AppTheme.spacing.medium),
                        onClick = { offset ->
                            handleLinkClick(it, uriHandler, offset)
                        }
                    )
                }
                caption?.also {
                    Text(
                        text = it,
                        color = ThemeColors.onBackground,
                        style = AppTheme.typography.body,
                        modifier = Modifier.padding(top = AppTheme.spacing.medium),
                    )
                }
                footer?.also {
                    Text(
                        text = it,
                        color = ThemeColors.onBackground,
                        style = AppTheme.typography.body,
                        modifier = Modifier.padding(top = AppTheme.spacing.medium),
                    )
                }
            }
        }
        // Top padding is added only when the content above overflows and can scroll in either
        // direction.
        ButtonStack(
            primaryButtonText = StringResources.get(R.string.ok),
            primaryButtonAction = onCtaClick,
            addTopPadding = scrollState.canScrollForward || scrollState.canScrollBackward,
            dividerColor = ThemeColors.background
        )
    }
}

/**
 * given the annotated text and the offset where the user clicked, if we
 * determine that the user clicked on a link, open it in a web browser.
 */
private fun handleLinkClick(
    text: AnnotatedString,
    uriHandler: UriHandler,
    offset: Int
) {
    // Querying offset to offset returns the annotations whose range covers the tapped character;
    // with a link at 5 to 12, a tap at 7 finds it and a tap at 3 finds nothing. When ranges
    // overlap, only the first match is used.
    val annotation =
        text
            .getStringAnnotations(offset, offset)
            .firstOrNull()

    annotation?.let { range ->
        if (URLUtil.isValidUrl(range.item)) {
            uriHandler.openUri(range.item)
        }
    }
}

/**
 * Copy the text to the clipboard and notify the user with a toast.
 */
private fun copyToClipboard(
    clipboardManager: ClipboardManager,
    text: String,
    context: Context,
    onCopied: () -> Unit
) {
    // The string is wrapped because the Compose ClipboardManager takes an AnnotatedString; the
    // wrapped text carries no spans.
    clipboardManager.setText(AnnotatedString(text))
    // Android 13 (API 33) and later show their own system confirmation when content is copied, so
    // the toast is limited to API 32 and below to avoid a double notice.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        Toast
            .makeText(
                context,
                context.getString(R.string.code_copied),
                Toast.LENGTH_SHORT
            )
            .show()
    }
    // Runs after the clipboard write and any toast, on every API level.
    onCopied()
}

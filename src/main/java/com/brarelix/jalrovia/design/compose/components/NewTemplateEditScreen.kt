package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close

/**
 * Screen template with an optional top bar, a scrollable title area and a call-to-action section.
 *
 * @param header Optional text for the top bar; the top bar is hidden when null.
 * @param onBackClick Optional back click action.
 * @param onCloseClick Optional close click action.
 * @param onCancelClick Optional cancel click action.
 * @param title The title shown at the top of the content.
 * @param subtitle The subtitle shown below the title.
 * @param ctaLabel The label for the CTA button; the button is hidden when null.
 * @param isCtaEnabled Whether the CTA button is enabled.
 * @param onCtaClick The action to perform when the CTA button is clicked.
 * @param topContent The content to display below the title and subtitle.
 * @param middleContent The content to display above the CTA button.
 * @param bottomContent The content to display below the CTA button.
 * @param backgroundColor The background color of the screen.
 * @param isCentered Whether the title area is centered horizontally.
 */
@Composable
fun NewTemplateEditScreen(
    header: String? = "",
    onBackClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null,
    onCancelClick: (() -> Unit)? = null,
    title: String?,
    subtitle: String? = null,
    onCtaClick: () -> Unit = {},
    ctaLabel: String? = null,
    isCtaEnabled: Boolean = false,
    topContent: @Composable () -> Unit = {},
    middleContent: @Composable () -> Unit = {},
    bottomContent: @Composable () -> Unit = {},
    backgroundColor: Color = JalroviaTheme.colors.block3,
    isCentered: Boolean = true,
) {
    val context = LocalContext.current
    // The remember is keyed on header and the back, close and cancel actions, so the state is
    // rebuilt whenever any of them changes.
    val topBarState = remember(header, onBackClick, onCloseClick, onCancelClick) {
        val leadingIcon = when {
            // Back takes precedence: when both back and close actions are given, only the back
            // icon is shown.
            onBackClick != null -> IconSource2.VectorSource(Icons.AutoMirrored.Filled.ArrowBack)
            onCloseClick != null -> IconSource2.VectorSource(Icons.Filled.Close)
            else -> null
        }

        // Uses the same precedence as the icon, so the click always matches the icon shown.
        val onLeadingIconClick = onBackClick ?: onCloseClick

        val trailingLabel = if (onCancelClick != null) {
            // The cancel label appears only when a cancel action is given, and it uses that action
            // as its click.
            IconSource2.TextSource(context.getString(R.string.cancel))
        } else {
            null
        }

        mutableStateOf(
            TopBarState(
                title = header,
                leadingActionItem = leadingIcon,
                onLeadingActionClicked = onLeadingIconClick,
                trailingActionItem = trailingLabel,
                onTrailingActionClicked = onCancelClick,
            )
        )
    }
    Scaffold(modifier = Modifier.fillMaxSize(),
        topBar = {
            if (header != null) {
                // The default header is non-null, so the bar is shown unless null is passed
                // explicitly.
                TopBar(topBarState)
            }
        },
        backgroundColor = backgroundColor,
        content = { padding ->
            Column(
                modifier = Modifier
                    .padding(padding)
                    .background(backgroundColor)
                    .padding(horizontal = JalroviaTheme.spacing.pageHorizontal)
                    .fillMaxSize(),
            ) {
                // Scrollable upper area takes the space left by the CTA section
                Box(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(1f),
                ) {
                    // isCentered moves the blocks sideways, but title and subtitle lines stay
                    // centre-aligned within their own width.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = if (isCentered) {
                            Alignment.CenterHorizontally
                        } else {
                            Alignment.Start
                        },
                    ) {
                        // A null title drops the text and its vertical padding.
                        title?.let {
                            Text(
                                text = it,
                                modifier = Modifier.padding(vertical = JalroviaTheme.spacing.textVertical),
                                color = JalroviaTheme.colors.textPrimary,
                                textAlign = TextAlign.Center,
                                lineHeight = 32.sp,
                                style = JalroviaTheme.fonts.xlRegular,
                            )
                        }

                        // A null subtitle drops the text and its bottom padding.
                        subtitle?.let {
                            Text(
                                text = it,
                                modifier = Modifier.padding(bottom = JalroviaTheme.spacing.textVertical),
                                color = JalroviaTheme.colors.textPrimary,
                                textAlign = TextAlign.Center,
                                style = JalroviaTheme.fonts.titleXsBold,
                            )
                        }

                        topContent.invoke()
                    }
                }

                // Sits outside the scroll area, so this section stays pinned below while the
                // weighted area above takes the remaining height.
                Column(
                    modifier = Modifier.padding(vertical = JalroviaTheme.spacing.sectionVertical),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    middleContent.invoke()

                    // With a null label no button is drawn and onCtaClick is never used; middle
                    // and bottom content still render.
                    if (ctaLabel != null) {
                        textButton(
                            text = ctaLabel,
                            onClick = onCtaClick,
                            enabled = isCtaEnabled,
                        )
                    }

                    bottomContent.invoke()
                }
            }
        },
    )
}

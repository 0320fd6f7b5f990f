/*
 * Builds a full-screen page in Compose with an optional top bar, a scrolling area holding a
 * heading, a subheading and a header slot, and a bottom section holding content, an optional text
 * button and a footer. The object's showPage passes every argument to the top-level showPage, so
 * both calls give the same page. The top-level function builds a TopBarState from the title and
 * click handlers, remembers it and hands it to TopBar inside a Scaffold.
 */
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import app.theme.AppTheme

/**
 * The page layout under its object name: ScaffoldPage.showPage(...) is [showPage].
 */
object ScaffoldPage {
    /**
     * Arguments are forwarded by position, so any parameter added to or reordered in the top-level
     * showPage must be changed here in the same order.
     */
    @Composable
    fun showPage(
        title: String? = "",
        leadingIconClick: (() -> Unit)? = null,
        closeClick: (() -> Unit)? = null,
        trailingClick: (() -> Unit)? = null,
        heading: String?,
        subheading: String? = null,
        actionClick: () -> Unit = {},
        actionLabel: String? = null,
        actionEnabled: Boolean = false,
        header: @Composable () -> Unit = {},
        content: @Composable () -> Unit = {},
        footer: @Composable () -> Unit = {},
        backgroundColor: Color = AppTheme.colors.background,
        centered: Boolean = true,
    ) = com.brarelix.jalrovia.design.compose.components.showPage(
        title, leadingIconClick, closeClick, trailingClick, heading, subheading, actionClick,
        actionLabel, actionEnabled, header, content, footer, backgroundColor, centered
    )
}

/**
 * A null title hides the top bar, while the default empty string still shows a bar with an empty
 * title.
 */
@Composable
fun showPage(
    title: String? = "",
    leadingIconClick: (() -> Unit)? = null,
    closeClick: (() -> Unit)? = null,
    trailingClick: (() -> Unit)? = null,
    heading: String?,
    subheading: String? = null,
    actionClick: () -> Unit = {},
    actionLabel: String? = null,
    actionEnabled: Boolean = false,
    header: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
    backgroundColor: Color = AppTheme.colors.background,
    centered: Boolean = true,
) {
    // The context is read here so the remember block below can load the cancel label from
    // resources.
    val context = LocalContext.current

    // Rebuilt whenever the title or a click handler changes, so the top bar always shows the
    // current title and invokes the current handlers.
    val topBarState = remember(title, leadingIconClick, closeClick, trailingClick) {
        // A new TopBarState is created when any of the keys change; the existing state object is
        // never changed in place.
        mutableStateOf(
            TopBarState(
                title = title,
                leadingActionItem = when {
                    // The back arrow takes priority: if both leadingIconClick and closeClick are
                    // given, the arrow is shown and only leadingIconClick is called, matching the
                    // elvis fallback below.
                    leadingIconClick != null -> {
                        IconSource2.VectorSource(Icons.AutoMirrored.Filled.ArrowBack)
                    }
                    closeClick != null -> {
                        IconSource2.VectorSource(Icons.Filled.Close)
                    }
                    else -> null
                },
                onLeadingActionClicked = leadingIconClick ?: closeClick,
                trailingActionItem = when {
                    // The trailing action is the cancel text rather than an icon, and it exists
                    // only when trailingClick is non-null.
                    trailingClick != null -> {
                        IconSource2.TextSource(context.getString(R.string.cancel))
                    }
                    else -> null
                },
                onTrailingActionClicked = trailingClick,
            )
        )
    }

    // The padding from Scaffold is applied first so the page content is not drawn under the top
    // bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            if (title != null) {
                TopBar(topBarState = topBarState)
            }
        },
        backgroundColor = backgroundColor
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .background(backgroundColor)
                .padding(horizontal = AppTheme.spacing.gutter)
                .fillMaxSize()
        ) {
            // Scrollable area takes the remaining height above the action section
            Box(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
            ) {
                // The centered flag only changes where children sit horizontally. The heading and
                // subheading keep TextAlign.Center, so wrapped lines stay centred within their own
                // width even when centered is false.
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = if (centered) Alignment.CenterHorizontally else Alignment.Start,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // A null heading is skipped, but an empty string still takes up its vertical
                    // padding.
                    if (heading != null) {
                        Text(
                            heading,
                            modifier = Modifier.padding(vertical = AppTheme.spacing.medium),
                            color = AppTheme.colors.text,
                            textAlign = TextAlign.Center,
                            lineHeight = 32.sp,
                            style = AppTheme.typography.title
                        )
                    }
                    // Like the heading, a non-null subheading adds medium bottom padding even when
                    // it is empty.
                    if (subheading != null) {
                        Text(
                            subheading,
                            modifier = Modifier.padding(bottom = AppTheme.spacing.medium),
                            color = AppTheme.colors.text,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.body
                        )
                    }
                    // The header slot scrolls together with the heading and subheading.
                    header()
                }
            }
            // This section is outside the scrolling Box, which takes all height left over by
            // weight(1f), so it stays fixed at the bottom of the page.
            Column(
                modifier = Modifier.padding(vertical = AppTheme.spacing.large),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                content()
                // The button is shown only when there is a label. Because actionEnabled defaults
                // to false, the button stays disabled unless the caller passes true.
                if (actionLabel != null) {
                    textButton(
                        text = actionLabel,
                        onClick = actionClick,
                        enabled = actionEnabled
                    )
                }
                // The footer comes after the action button, at the bottom of the fixed section.
                footer()
            }
        }
    }
}

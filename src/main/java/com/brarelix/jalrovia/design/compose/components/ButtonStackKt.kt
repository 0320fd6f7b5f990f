/*
 * Renders a full-width footer with a top divider, one or two action buttons and an optional
 * caption whose annotated ranges become underlined, tappable links. ButtonStack chooses the layout
 * and delegates to HorizontalButtons or VerticalButtons, passing the current Density. Both helpers
 * measure their own laid-out size with onGloballyPositioned and write it into remembered state, so
 * sizes settle over a second composition. The caption is restyled once in a LaunchedEffect, and
 * its click handler forwards the annotation item found at the tapped offset.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import kotlin.math.max
import app.theme.AppTheme
import app.theme.ThemeColors

/**
 * A Button Stack that includes primary and secondary action buttons and customizable text footer
 * whose string annotations are rendered as underlined, clickable links
 *
 * @param primaryButtonText the primary button text
 * @param primaryButtonAction the primary button onClick listener
 * @param secondaryButtonText the secondary button text, no secondary button when null
 * @param secondaryButtonAction the secondary button onClick listener
 * @param isHorizontal whether the buttons may be shown side by side
 * @param captionText the string for caption text
 * @param addTopPadding whether the top divider is drawn in the theme's divider color
 * @param onCaptionClick called with the annotation of the clicked link
 * @param dividerColor the background color, also used for the divider otherwise
 **/
@Composable
fun ButtonStack(
    primaryButtonText: String = "",
    primaryButtonAction: () -> Unit = {},
    secondaryButtonText: String? = null,
    secondaryButtonAction: () -> Unit = {},
    isHorizontal: Boolean = false,
    captionText: AnnotatedString? = null,
    addTopPadding: Boolean = false,
    onCaptionClick: (String) -> Unit = { _ -> },
    dividerColor: Color
) {
    val display = LocalDensity.current.density
    // Side-by-side layout is only allowed on low-density screens, so density 1.0 with isHorizontal
    // true allows it, while density 2.0 always falls back to the vertical stack; being remembered
    // without keys, the choice is made on first composition.
    val shouldDisplayHorizontally = remember { isHorizontal && display < 1.5f }
    val density = LocalDensity.current
    val textStyle = AppTheme.typography.body
    // Starts as the raw caption, so the first frame shows it without body styling or underlines
    // until the effect below replaces it.
    var captionTextWithUnderlinedLinks by remember { mutableStateOf(captionText) }
    // Keyed on Unit, so the styled copy is built only once for the caption present on first
    // composition.
    LaunchedEffect(Unit) {
        captionText?.let {
            captionTextWithUnderlinedLinks = buildAnnotatedString {
                withStyle(ParagraphStyle(lineHeight = textStyle.lineHeight)) {
                    withStyle(
                        SpanStyle(
                            fontSize = textStyle.fontSize,
                            fontWeight = textStyle.fontWeight,
                            fontFamily = textStyle.fontFamily,
                            letterSpacing = textStyle.letterSpacing
                        )
                    ) {
                        // The text is appended at offset 0 unchanged, so the original annotation
                        // start and end offsets still point at the same characters in the rebuilt
                        // string.
                        append(captionText.text)
                    }
                }

                // Reads annotations of every tag from the source caption; the rebuilt string does
                // not copy them, so each is re-added below.
                val links = captionText.getStringAnnotations(0, captionText.text.length - 1)

                links.forEachIndexed { index, item ->
                    addStyle(
                        SpanStyle(textDecoration = TextDecoration.Underline),
                        start = item.start,
                        end = item.end
                    )

                    // The tag becomes the link's list index while the item keeps the original
                    // payload, which is what onCaptionClick later receives.
                    addStringAnnotation(index.toString(), item.item, item.start, item.end)
                }
            }
        }
    }

    Box(modifier = Modifier
        .fillMaxWidth()
        .background(dividerColor)) {
        // When addTopPadding is false the divider takes the background color, so it still reserves
        // its height but is not visible.
        Divider(
            modifier = Modifier
                .height(AppTheme.dimens.dividerHeight)
                .fillMaxWidth(),
            color = if (addTopPadding) ThemeColors.divider else dividerColor
        )
        Column(
            modifier = Modifier
                .padding(
                    horizontal = AppTheme.dimens.paddingHorizontal,
                    vertical = AppTheme.dimens.spacing
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An empty or null secondary text forces the vertical stack even when side-by-side is
            // allowed, so a lone primary button is never halved.
            if (shouldDisplayHorizontally && !secondaryButtonText.isNullOrEmpty()) {
                HorizontalButtons(
                    density,
                    secondaryButtonText,
                    primaryButtonText,
                    primaryButtonAction,
                    secondaryButtonAction
                )
            } else {
                VerticalButtons(
                    density,
                    secondaryButtonText,
                    primaryButtonText,
                    primaryButtonAction,
                    secondaryButtonAction
                )
            }

            captionTextWithUnderlinedLinks?.let {
                // getStringAnnotations(offset, offset) returns annotations covering the tapped
                // character; taps outside any link find none and call nothing.
                ClickableText(
                    text = it,
                    modifier = Modifier.padding(top = AppTheme.dimens.spacing),
                    onClick = { offset ->
                        it.getStringAnnotations(offset, offset).firstOrNull()?.let { annotation ->
                            onCaptionClick(annotation.item)
                        }
                    }
                )
            }
        }
    }
}

/**
 * Lays out the two buttons in one row, both stretched to the row's tallest child through
 * IntrinsicSize.Max and fillMaxHeight.
 */
@Composable
private fun HorizontalButtons(
    density: Density,
    secondaryButtonText: String?,
    primaryButtonText: String,
    primaryButtonAction: () -> Unit,
    secondaryButtonAction: () -> Unit
) {
    val spacing = AppTheme.dimens.spacing
    // Row width in pixels; 600 is only used until the first layout pass reports the real width.
    var buttonWidth by remember { mutableIntStateOf(600) }
    // Each button takes half of the row width minus the spacing
    val secondButtonPaddingDp by remember {
        // For example, at density 2 an 800px row is 400dp; if spacing were 16dp each button gets
        // (400 - 16) / 2 = 192dp, and Arrangement.Center places the two adjacent with the leftover
        // spacing split across the outer edges.
        derivedStateOf { (with(density) { buttonWidth.toDp() } - spacing) / 2 }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .onGloballyPositioned {
                // Writing the measured width changes state, which recomputes the derived width and
                // recomposes the buttons at their corrected size.
                buttonWidth = it.size.width
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (secondaryButtonText != null) {
            SecondaryButton(
                modifier = Modifier
                    .width(secondButtonPaddingDp)
                    .fillMaxHeight(),
                text = secondaryButtonText,
                onClick = secondaryButtonAction
            )
        }

        Button(
            modifier = Modifier
                .width(secondButtonPaddingDp)
                .fillMaxHeight(),
            text = primaryButtonText,
            onClick = primaryButtonAction
        )
    }
}

/**
 * Stacks the secondary button above the primary one, separated by the theme spacing.
 */
@Composable
private fun VerticalButtons(
    density: Density,
    secondaryButtonText: String?,
    primaryButtonText: String,
    primaryButtonAction: () -> Unit,
    secondaryButtonAction: () -> Unit
) {
    // Minimum height in pixels, the larger of the theme button height and the button line height;
    // at density 2 with a 48dp button and a 20sp line height at font scale 1 this is max(96, 40) =
    // 96.
    val minButtonHeight = with(density) {
        max(
            AppTheme.dimens.buttonHeight.toPx().toInt(),
            AppTheme.typography.button.lineHeight.toDp().toPx().toInt()
        )
    }
    // Grows to the tallest measured button so both buttons share one height
    var buttonHeight by remember { mutableIntStateOf(minButtonHeight) }
    // Derived so the dp value updates whenever the measured pixel height changes.
    val buttonHeightDp by remember { derivedStateOf { with(density) { buttonHeight.toDp() } } }

    Column {
        if (secondaryButtonText != null) {
            val secondButtonSize = Modifier
                .defaultMinSize(minHeight = buttonHeightDp)
                .onGloballyPositioned {
                    // The height only ever grows, so a button that lays out taller raises the
                    // minimum for both buttons and a later shorter measurement cannot undo it.
                    if (it.size.height > buttonHeight) {
                        buttonHeight = it.size.height
                    }
                }

            SecondaryButton(
                modifier = secondButtonSize,
                text = secondaryButtonText,
                onClick = secondaryButtonAction
            )

            Spacer(modifier = Modifier.height(AppTheme.dimens.spacing))
        }

        // Same growing-minimum rule as the secondary button, so whichever button is taller sets
        // the height for both.
        val firstButtonSize = Modifier
            .defaultMinSize(minHeight = buttonHeightDp)
            .onGloballyPositioned {
                if (it.size.height > buttonHeight) {
                    buttonHeight = it.size.height
                }
            }

        // The primary button is placed last, below the secondary one and the spacer.
        Button(
            modifier = firstButtonSize,
            text = primaryButtonText,
            onClick = primaryButtonAction
        )
    }
}

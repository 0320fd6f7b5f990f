/*
 * Shared Compose building blocks that take all spacing, colors, shapes and type from AppTheme and
 * hold no state of their own. Several functions only resolve string resource ids and then hand off
 * to a String-based function. errorMessage resolves ids and calls messageWithAction, which ends
 * with outlinedButtonRes, and that in turn calls outlinedButtonWithIcon; resourceListItem hands
 * off to clickableListItem in the same way. Remote images load through Coil: remoteImage builds an
 * ImageRequest from a Uri, while asyncImage passes a URL string and logs load failures through
 * Timber.
 */
package com.brarelix.jalrovia.design.compose.components

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.brarelix.jalrovia.design.R
import app.theme.AppTheme
import timber.log.Timber

/**
 * Full-screen centered message with one button. buttonText is a string resource id that
 * outlinedButtonRes resolves, not display text.
 */
@Suppress("LongParameterList")
@Composable
fun messageWithAction(
    title: String,
    body: String,
    secondary: String = "",
    buttonText: Int = R.string.ok,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(
            AppTheme.dimens.medium,
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            style = AppTheme.typography.body.copy(
                color = AppTheme.colors.onSurface,
                fontWeight = FontWeight.Medium,
            ),
        )

        Text(
            text = body,
            modifier = Modifier.padding(top = AppTheme.dimens.small),
            style = AppTheme.typography.body.copy(
                color = AppTheme.colors.secondaryText,
                textAlign = TextAlign.Center,
            ),
        )

        // This Text is composed even when secondary is empty, so its large top padding is applied
        // every time.
        Text(
            text = secondary,
            modifier = Modifier.padding(top = AppTheme.dimens.large),
            style = AppTheme.typography.body.copy(
                color = AppTheme.colors.secondaryText,
                textAlign = TextAlign.Center,
            ),
        )

        // The caller's onClick is wrapped and forwarded on each tap; the button uses
        // outlinedButtonRes defaults, so it is enabled and not inverted.
        outlinedButtonRes(buttonText = buttonText, onClick = { onClick() })
    }
}

/**
 * Each text parameter is a string resource id, resolved with stringResource before delegating. The
 * defaults, including secondary, are therefore looked up too, so every argument must be a valid
 * string id.
 */
@Suppress("LongParameterList")
@Composable
fun errorMessage(
    title: Int,
    message: Int = R.string.sorry_something_went_wrong_message,
    secondary: Int = R.string.empty_string,
    buttonText: Int = R.string.ok,
    onClick: () -> Unit = {},
) {
    messageWithAction(
        title = stringResource(title),
        body = stringResource(message),
        secondary = stringResource(secondary),
        buttonText = buttonText,
        onClick = { onClick() },
    )
}

/**
 * Modifier order matters here: height comes first, so fillMaxSize can only fill inside that fixed
 * height. The result is a full-width strip that is one border thick, in the surface color.
 */
@Composable
fun backgroundBox() {
    Box(
        modifier = Modifier.height(AppTheme.dimens.border).fillMaxSize()
            .background(AppTheme.colors.surface),
    ) {
    }
}

/**
 * Rounded panel for grouping rows. clip comes before background so both use the medium shape.
 */
@Composable
fun backgroundContainer(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Padding is added after background and only at the start. The background therefore covers the
    // full width while the content is inset from the left edge.
    Column(
        modifier = modifier.clip(AppTheme.shapes.medium)
            .background(
                color = AppTheme.colors.background,
                shape = AppTheme.shapes.medium,
            )
            .padding(start = AppTheme.dimens.medium),
    ) {
        content()
    }
}

/**
 * Resolves the text id and passes icon and chevron through unchanged, so the chevron default is
 * the same as in clickableListItem.
 */
@Suppress("LongParameterList")
@Composable
fun resourceListItem(
    text: Int,
    icon: Int? = null,
    chevron: Int? = R.drawable.ic_chevron,
    onClick: () -> Unit = {},
) {
    clickableListItem(
        text = stringResource(text),
        icon = icon,
        chevron = chevron,
        onClick = onClick,
    )
}

/**
 * Full-width row with an optional leading icon, a label and an optional trailing chevron.
 */
@Suppress("LongParameterList")
@Composable
fun clickableListItem(
    text: String,
    @DrawableRes icon: Int? = null,
    @DrawableRes chevron: Int? = R.drawable.ic_chevron,
    onClick: () -> Unit = {},
) {
    // clickable sits on the outer Box, so the whole width, including the vertical padding, is the
    // tap target.
    Box(
        modifier = Modifier.fillMaxWidth().clickable { onClick() },
    ) {
        // SpaceBetween keeps the icon-and-label group at the start and pushes the chevron to the
        // end.
        Row(
            modifier = Modifier
                .padding(vertical = AppTheme.dimens.xlarge)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row {
                // When icon is null only the label is drawn, and it still keeps its medium start
                // padding.
                if (icon != null) {
                    Icon(
                        painter = painterResource(id = icon),
                        contentDescription = stringResource(R.string.content_description_icon),
                        tint = AppTheme.colors.iconTint,
                    )
                }

                Text(
                    text = text,
                    modifier = Modifier.padding(start = AppTheme.dimens.medium),
                    color = AppTheme.colors.onSurface,
                    style = AppTheme.typography.body,
                )
            }

            // The chevron is shown by default; passing null removes it.
            if (chevron != null) {
                Icon(
                    painter = painterResource(id = chevron),
                    contentDescription = stringResource(R.string.content_description_chevron),
                    modifier = Modifier.padding(end = AppTheme.dimens.medium),
                    tint = AppTheme.colors.chevronTint,
                )
            }
        }
    }
}

/**
 * The ImageRequest is built with the current LocalContext and handed to rememberAsyncImagePainter.
 * contentDescription defaults to an empty string.
 */
@Suppress("LongParameterList")
@Composable
fun remoteImage(
    modifier: Modifier = Modifier,
    uri: Uri,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String = "",
) {
    Image(
        painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(uri)
                .build(),
        ),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
    )
}

/**
 * Coil loads the url string directly. placeholder and error are optional painters for the loading
 * and failed states.
 */
@Suppress("LongParameterList")
@Composable
fun asyncImage(
    modifier: Modifier = Modifier,
    url: String,
    contentScale: ContentScale = ContentScale.Crop,
    placeholder: Painter? = null,
    error: Painter? = null,
    contentDescription: String = "",
) {
    // On failure, onError only logs the throwable together with the url; nothing is reported back
    // to the caller.
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        onError = { Timber.e(it.result.throwable, "Coil failed to load image: $url") },
        contentScale = contentScale,
    )
}

/**
 * Resolves the label id and always passes enabled = true. modifier, icon and onClick are passed by
 * position in outlinedButtonWithIcon's parameter order, so reordering that signature would change
 * this call.
 */
@Suppress("LongParameterList")
@Composable
fun outlinedButtonRes(
    modifier: Modifier = Modifier,
    buttonText: Int = R.string.ok,
    icon: Int? = null,
    onClick: () -> Unit = {},
    inverted: Boolean = false,
) {
    outlinedButtonWithIcon(
        modifier,
        text = stringResource(id = buttonText),
        icon,
        onClick,
        enabled = true,
        inverted,
    )
}

/**
 * Outlined button with an uppercase label and an optional icon pinned to the start edge.
 */
@Suppress("LongParameterList")
@Composable
fun outlinedButtonWithIcon(
    modifier: Modifier = Modifier,
    text: String = "OK",
    @DrawableRes icon: Int? = null,
    onClick: () -> Unit = {},
    enabled: Boolean,
    inverted: Boolean = false,
) {
    // inverted swaps the two theme colors. By default the fill is onSurface and the content is
    // background; inverted reverses this. When disabled, only the fill fades to half alpha and the
    // content color stays the same.
    val colors = if (inverted) {
        ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.background,
            contentColor = AppTheme.colors.onSurface,
            disabledBackgroundColor = AppTheme.colors.background.copy(alpha = 0.5f),
            disabledContentColor = AppTheme.colors.onSurface,
        )
    } else {
        ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.onSurface,
            contentColor = AppTheme.colors.background,
            disabledBackgroundColor = AppTheme.colors.onSurface.copy(alpha = 0.5f),
            disabledContentColor = AppTheme.colors.background,
        )
    }

    // fillMaxWidth and a minimum buttonHeight are added after the caller's modifier. The border is
    // always onSurface at border width, and elevation is turned off.
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = AppTheme.dimens.buttonHeight),
        enabled = enabled,
        elevation = null,
        border = BorderStroke(AppTheme.dimens.border, AppTheme.colors.onSurface),
        colors = colors,
    ) {
        // The Box spans the full width and takes its height from its tallest child. This lets the
        // icon align to CenterStart while the label stays centered across the whole button, so the
        // icon never shifts the text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(vertical = AppTheme.dimens.xsmall),
            contentAlignment = Alignment.Center,
        ) {
            if (icon != null) {
                // Only inverted buttons tint the icon with onSurface. Otherwise Color.Unspecified
                // keeps the drawable's own colors.
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = "drawable icons",
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .size(AppTheme.dimens.xlarge),
                    tint = if (inverted) AppTheme.colors.onSurface else Color.Unspecified,
                )
            }

            // uppercase() is locale-independent, so "ok" always becomes "OK".
            Text(
                text = text.uppercase(),
                style = AppTheme.typography.button,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Filled button in the primary colors, with the same width and minimum height as
 * outlinedButtonWithIcon but no border. Disabled fades only the fill, to half alpha.
 */
@Suppress("LongParameterList")
@Composable
fun textButton(
    modifier: Modifier = Modifier,
    text: String = "OK",
    onClick: () -> Unit = {},
    enabled: Boolean = true,
) {
    Button(
        onClick = { onClick() },
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = AppTheme.dimens.buttonHeight),
        enabled = enabled,
        elevation = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.primary,
            contentColor = AppTheme.colors.onPrimary,
            disabledBackgroundColor = AppTheme.colors.primary.copy(alpha = 0.5f),
            disabledContentColor = AppTheme.colors.onPrimary,
        ),
    ) {
        Text(
            text = text.uppercase(),
            style = AppTheme.typography.button,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Image at fixed imageWidth by imageHeight, next to a title over a caption-styled message. The
 * column is vertically centered against the image.
 */
@Composable
fun illustratedMessage(
    painter: Painter,
    titleString: String,
    messageString: String,
) {
    Row(
        modifier = Modifier
            .padding(vertical = AppTheme.dimens.xlarge)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painter,
            contentDescription = stringResource(R.string.content_description_image),
            modifier = Modifier
                .width(AppTheme.dimens.imageWidth)
                .height(AppTheme.dimens.imageHeight),
        )

        Column(
            modifier = Modifier.padding(start = AppTheme.dimens.medium),
        ) {
            Text(
                text = titleString,
                color = AppTheme.colors.onSurface,
                style = AppTheme.typography.body,
            )

            Text(
                text = messageString,
                color = AppTheme.colors.secondaryText,
                style = AppTheme.textStyles.caption,
            )
        }
    }
}

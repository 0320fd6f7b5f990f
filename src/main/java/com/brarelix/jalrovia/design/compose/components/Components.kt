/*
 * Compose building blocks that draw error screens, menu panels and rows, a separator, images
 * loaded through Coil, and buttons, with colours, sizes, shapes and text styles read from
 * JalroviaTheme. GenericError resolves its string resources and hands the text to DisplayError,
 * which lays out the messages above a JalroviaPlusButton. SimpleMenuItem and JalroviaPlusButton
 * each have an overload that takes a string resource id, resolves it and delegates to the String
 * overload, so the styling is defined once. SimpleMenuHolder gives a rounded background to a stack
 * of SimpleMenuItem and MenuSeparator rows.
 */
package com.brarelix.jalrovia.design.compose.components

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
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
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme
import timber.log.Timber

/**
 * Resolves the title, body and secondary ids but passes the button label on as an id, because
 * JalroviaPlusButton's resource overload resolves that one.
 */
@Composable
fun GenericError(
    @StringRes titleStringRes: Int,
    @StringRes messageStringRes: Int = R.string.sorry_something_went_wrong_message,
    @StringRes secondaryMessageStringRes: Int = R.string.empty_string,
    @StringRes ctaLabelStringRes: Int = R.string.ok,
    onClick: () -> Unit = {},
) {
    val safeTitle = stringResource(titleStringRes)
    val safeMessage = stringResource(messageStringRes)
    val safeSecondary = stringResource(secondaryMessageStringRes)

    DisplayError(safeTitle, safeMessage, safeSecondary, ctaLabelStringRes, { onClick() })
}

/**
 * Centres everything in a column that fills the available space. The secondary Text is composed
 * whatever its content, so its buttonTopSpacing padding is always there. That padding is the only
 * gap between the body text and the button.
 */
@Composable
fun DisplayError(
    title: String,
    body: String,
    secondaryMessage: String = "",
    @StringRes ctaLabel: Int = R.string.ok,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(JalroviaTheme.dimensions.defaultSpacing),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the title is bold and uses titleColour. The two Texts below use the body colour and
        // centred text.
        Text(
            text = title,
            style = JalroviaTheme.textStyles.body.copy(
                color = JalroviaTheme.colors.titleColour,
                fontWeight = FontWeight.Bold
            )
        )
        Text(
            modifier = Modifier.padding(top = JalroviaTheme.dimensions.bodyTopSpacing),
            text = body,
            style = JalroviaTheme.textStyles.body.copy(
                color = JalroviaTheme.colors.body,
                textAlign = TextAlign.Center
            )
        )
        Text(
            modifier = Modifier.padding(top = JalroviaTheme.dimensions.buttonTopSpacing),
            text = secondaryMessage,
            style = JalroviaTheme.textStyles.body.copy(
                color = JalroviaTheme.colors.body,
                textAlign = TextAlign.Center
            )
        )

        // Calls the id-taking overload, which resolves ctaLabel and always draws an enabled button
        // that is not reversed.
        JalroviaPlusButton(
            labelStringRes = ctaLabel,
            onClick = { onClick() }
        )
    }
}

/**
 * Draws a row with the image at the fixed imageWidth by imageHeight size from the theme, whatever
 * the painter's own size. The title and message are stacked to its right, and the message uses
 * typography.bodySmall instead of textStyles.body.
 */
@Composable
fun BurnMessageItem(
    painter: Painter,
    titleString: String,
    messageString: String
) {
    Row(
        modifier = Modifier
            .padding(vertical = JalroviaTheme.dimensions.small)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painter,
            contentDescription = stringResource(id = R.string.content_description_image),
            modifier = Modifier
                .width(JalroviaTheme.dimensions.imageWidth)
                .height(JalroviaTheme.dimensions.imageHeight)
        )
        Column(
            modifier = Modifier.padding(start = JalroviaTheme.dimensions.defaultSpacing)
        ) {
            Text(
                text = titleString,
                color = JalroviaTheme.colors.titleColour,
                style = JalroviaTheme.textStyles.body
            )
            Text(
                text = messageString,
                color = JalroviaTheme.colors.body,
                style = JalroviaTheme.typography.bodySmall
            )
        }
    }
}

/**
 * The caller's modifier comes first. Clip and background then share roundedCornerDefault, so both
 * the children and the fill get rounded corners. Padding applied after the background sits inside
 * the coloured area. It is start-only, so children such as MenuSeparator reach the right edge.
 */
@Composable
fun SimpleMenuHolder(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier
            .clip(shape = JalroviaTheme.shapes.roundedCornerDefault)
            .background(
                color = JalroviaTheme.colors.menuBackground,
                shape = JalroviaTheme.shapes.roundedCornerDefault
            )
            .padding(start = JalroviaTheme.dimensions.defaultSpacing),
    ) {
        content()
    }
}

/**
 * Repeats the defaults of the String overload so both overloads behave the same. Passing chevronId
 * = null hides the trailing chevron.
 */
@Composable
fun SimpleMenuItem(
    @StringRes stringResourceId: Int,
    @DrawableRes iconId: Int? = null,
    @DrawableRes chevronId: Int? = R.drawable.ic_chevron,
    onClick: () -> Unit = {},
) {
    val safeLabel = stringResource(id = stringResourceId)

    SimpleMenuItem(
        text = safeLabel,
        iconId = iconId,
        chevronId = chevronId,
        onClick = onClick,
    )
}

/**
 * The Box makes the whole row width clickable. SpaceBetween pushes the icon-and-text group to the
 * start and the chevron to the end.
 */
@Composable
fun SimpleMenuItem(
    text: String,
    @DrawableRes iconId: Int? = null,
    @DrawableRes chevronId: Int? = R.drawable.ic_chevron,
    onClick: () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = JalroviaTheme.dimensions.small)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row {
                // The leading icon is drawn only for a non-null id and is tinted iconLeading.
                // Without it, the text still keeps its defaultSpacing start padding.
                if (iconId != null) {
                    Icon(
                        painter = painterResource(id = iconId),
                        contentDescription = stringResource(id = R.string.content_description_icon),
                        tint = JalroviaTheme.colors.iconLeading
                    )
                }
                Text(
                    modifier = Modifier.padding(start = JalroviaTheme.dimensions.defaultSpacing),
                    text = text,
                    color = JalroviaTheme.colors.titleColour,
                    style = JalroviaTheme.textStyles.body
                )
            }
            // The chevron's end padding provides the right-hand inset that SimpleMenuHolder's
            // start-only padding does not give.
            if (chevronId != null) {
                Icon(
                    modifier = Modifier.padding(end = JalroviaTheme.dimensions.defaultSpacing),
                    painter = painterResource(id = chevronId),
                    contentDescription = stringResource(id = R.string.content_description_chevron),
                    tint = JalroviaTheme.colors.iconTrailing
                )
            }
        }
    }
}

/**
 * The height modifier fixes the height at defaultBorder before fillMaxSize runs, so fillMaxSize
 * can only stretch the width. The result is a full-width line defaultBorder thick.
 */
@Composable
fun MenuSeparator() {
    Box(
        modifier = Modifier
            .height(JalroviaTheme.dimensions.defaultBorder)
            .fillMaxSize()
            .background(color = JalroviaTheme.colors.separator)
    )
}

/**
 * Loads from a URL string with Coil's AsyncImage. The placeholder painter shows while loading and
 * the error painter on failure. On failure, onError also logs the throwable with the URL through
 * Timber.
 */
@Composable
fun JalroviaPlusAsyncImage(
    modifier: Modifier = Modifier,
    url: String,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: Painter? = null,
    error: Painter? = null,
    description: String = "",
) {
    AsyncImage(
        model = url,
        contentDescription = description,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        onError = { state ->
            Timber.e(state.result.throwable, "Coil failed to load image: $url")
        },
        contentScale = contentScale,
    )
}

/**
 * Builds a Coil ImageRequest for the Uri from LocalContext. rememberAsyncImagePainter keeps the
 * painter across recompositions. This overload has no placeholder, no error painter and no failure
 * logging.
 */
@Composable
fun JalroviaPlusAsyncImage(
    modifier: Modifier = Modifier,
    uri: Uri,
    contentScale: ContentScale = ContentScale.Fit,
    description: String = ""
) {
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current)
            .data(uri)
            .build()
    )

    Image(
        painter = painter,
        contentDescription = description,
        modifier = modifier,
        contentScale = contentScale
    )
}

/**
 * Always passes enabled = true, so a disabled button needs the String overload.
 */
@Composable
fun JalroviaPlusButton(
    modifier: Modifier = Modifier,
    @StringRes labelStringRes: Int = R.string.ok,
    @DrawableRes iconId: Int? = null,
    onClick: () -> Unit = {},
    isReverse: Boolean = false,
) {
    val labelString = stringResource(id = labelStringRes)

    JalroviaPlusButton(
        modifier = modifier,
        label = labelString,
        iconId = iconId,
        onClick = onClick,
        enabled = true,
        isReverse = isReverse,
    )
}

/**
 * enabled has no default. A call that supplies no arguments or only defaults therefore resolves to
 * the id-taking overload, and callers of this one must state enabled.
 */
@Composable
fun JalroviaPlusButton(
    modifier: Modifier = Modifier,
    label: String = "OK",
    @DrawableRes iconId: Int? = null,
    onClick: () -> Unit = {},
    enabled: Boolean,
    isReverse: Boolean = false,
) {
    // The border is always titleColour. In the normal variant it matches the fill; in the reverse
    // variant it outlines the menuBackground fill.
    val border = BorderStroke(
        width = JalroviaTheme.dimensions.defaultBorder,
        color = JalroviaTheme.colors.titleColour
    )
    // isReverse swaps background and content colours. In both variants the disabled background is
    // the enabled background at half alpha, and disabled content keeps the enabled content colour.
    val colours = if (isReverse) ButtonDefaults.buttonColors(
        backgroundColor = JalroviaTheme.colors.menuBackground,
        contentColor = JalroviaTheme.colors.titleColour,
        disabledBackgroundColor = JalroviaTheme.colors.menuBackground.copy(alpha = 0.5f),
        disabledContentColor = JalroviaTheme.colors.titleColour,
    ) else ButtonDefaults.buttonColors(
        backgroundColor = JalroviaTheme.colors.titleColour,
        contentColor = JalroviaTheme.colors.menuBackground,
        disabledBackgroundColor = JalroviaTheme.colors.titleColour.copy(alpha = 0.5f),
        disabledContentColor = JalroviaTheme.colors.menuBackground,
    )

    // The explicit buttonColors replace OutlinedButton's default colours, and elevation = null
    // removes the shadow. heightIn sets only a minimum, so a label that wraps makes the button
    // taller.
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier
            .fillMaxWidth()
            .heightIn(
                min = JalroviaTheme.dimensions.buttonHeight
            ),
        enabled = enabled,
        elevation = null,
        border = border,
        colors = colours,
    ) {
        // The Box centres the label across the full width. The icon is aligned CenterStart inside
        // the same Box, so it overlays the start edge and the label stays centred with or without
        // an icon.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(vertical = JalroviaTheme.dimensions.buttonContentPadding),
            contentAlignment = Alignment.Center
        ) {
            if (iconId != null) {
                Icon(
                    painter = painterResource(iconId),
                    contentDescription = "drawable icons",
                    modifier = Modifier
                        .align(alignment = Alignment.CenterStart)
                        .size(JalroviaTheme.dimensions.small),
                    tint = if (isReverse) {
                        JalroviaTheme.colors.titleColour
                    } else Color.Unspecified,
                )
            }
            // uppercase() uses the root locale, so the output does not depend on the device
            // language: "ok" becomes "OK".
            Text(
                text = label.uppercase(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = JalroviaTheme.textStyles.button,
            )
        }
    }
}

/**
 * A filled Material Button with the deprecated theme colours, no border and no icon. When
 * disabled, only the background alpha is halved to 0.5; the text keeps its colour.
 */
@Composable
fun JalroviaPlusDeprecatedButton(
    modifier: Modifier = Modifier,
    label: String = "OK",
    onClick: () -> Unit = {},
    enabled: Boolean = true,
) {
    Button(
        onClick = { onClick() },
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = JalroviaTheme.dimensions.buttonHeight),
        enabled = enabled,
        elevation = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = JalroviaTheme.colors.deprecatedButtonDefaultBackground,
            contentColor = JalroviaTheme.colors.deprecatedButtonDefaultForeground,
            disabledBackgroundColor = JalroviaTheme.colors.deprecatedButtonDefaultBackground.copy(
                alpha = 0.5f
            ),
            disabledContentColor = JalroviaTheme.colors.deprecatedButtonDefaultForeground,
        ),
    ) {
        Text(
            text = label.uppercase(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = JalroviaTheme.textStyles.button
        )
    }
}

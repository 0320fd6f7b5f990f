/*
 * Draws a clickable tile with an optional image, a title and a subtitle on the left and a tinted
 * chevron centred on the right. It also sends info-level reports when the tile is shown without an
 * image. A remembered flag, set inside a LaunchedEffect keyed on imageId, links the two reports: a
 * non-zero id is reported only after a zero id was seen first. The preview renders the tile inside
 * a Theme with light colours.
 */
package com.brarelix.jalrovia.parking.compose

import android.util.Log
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.theme.AppTheme
import app.theme.Theme
import app.theme.ThemeColors
import com.brarelix.jalrovia.design.compose.theme.lightColors
import app.util.ErrorReporter
import com.brarelix.jalrovia.parking.ui.R as ParkingResources

/**
 * onClick may be null, yet the tile is always clickable; a tap then does nothing.
 */
@Composable
fun HomeParkingTileItem(
    title: String,
    subTitle: String,
    @DrawableRes imageId: Int,
    onClick: (() -> Unit)?,
) {
    // Reports a tile composed without an image and its later recomposition with one
    val composedWithZero = remember { mutableStateOf(false) }
    // The effect reruns only when imageId changes. For example, 0 then 42 sends "Composed with
    // image id 0" and then "Recomposed with image id 42", while 42 alone sends nothing.
    LaunchedEffect(imageId) {
        if (imageId == 0) {
            composedWithZero.value = true
            ErrorReporter.captureMessage(
                "HomeParkingTileItem",
                Log.INFO,
                "Composed with image id 0"
            )
        } else if (composedWithZero.value) {
            // Clearing the flag stops a later change from one non-zero id to another from being
            // reported until a zero id reappears.
            composedWithZero.value = false
            ErrorReporter.captureMessage(
                "HomeParkingTileItem",
                Log.INFO,
                "Recomposed with image id $imageId"
            )
        }
    }

    // Modifier order matters here. clickable comes first, so the whole bordered and padded area
    // takes taps, and the padding is applied inside the border.
    Surface(
        modifier = Modifier
            .clickable(
                onClick = { onClick?.invoke() }
            )
            .border(
                AppTheme.dimens.spacing,
                ThemeColors.borderColor(),
                RoundedCornerShape(CornerSize(AppTheme.dimens.cornerRadius))
            )
            .padding(AppTheme.dimens.spacing),
    ) {
        // IntrinsicSize.Min limits the row to its tallest child's height, which lets fillMaxHeight
        // on the chevron column centre it against the text column.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .background(ThemeColors.surface())
        ) {

            // weight(1f) gives this column all the width left after the chevron column is
            // measured.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(AppTheme.dimens.paddingSmall)
            ) {
                // The code treats zero as no image, so painterResource is called only with a
                // non-zero id.
                if (imageId != 0) {
                    Image(
                        painter = painterResource(imageId),
                        contentDescription = stringResource(ParkingResources.string.content_description_image)
                    )
                }
                Text(
                    text = title,
                    modifier = Modifier.padding(top = dimensionResource(ParkingResources.dimen.space_unit_1)),
                    color = AppTheme.colors.textPrimaryInverse,
                    style = AppTheme.typography.bodyBold,
                )
                Text(
                    text = subTitle,
                    color = AppTheme.colors.textPrimaryInverse,
                    style = AppTheme.textStyles.smallBody,
                )
            }
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(ParkingResources.drawable.ic_chevron),
                    modifier = Modifier.padding(dimensionResource(ParkingResources.dimen.space_unit_1_5)),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(ThemeColors.textPrimaryInverse)
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewHomeParkingTileItem() {
    // The trailing lambda passes an empty onClick, so the preview tile is clickable but has no
    // effect.
    Theme(
        colors = lightColors(),
        content = {
            HomeParkingTileItem(
                title = "Get more hours of evening",
                subTitle = "Free parking",
                imageId = ParkingResources.drawable.parking_square_sign
            ) { }
        }
    )
}

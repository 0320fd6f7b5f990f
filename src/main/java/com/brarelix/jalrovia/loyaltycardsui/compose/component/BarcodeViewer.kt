/*
 * Draws a barcode image sized to the available layout space, optionally rotated a quarter turn for
 * vertical display. It measures its constraints and asks BarcodeGenerator for a bitmap of that
 * size. It then shows either the image or a centred error text, depending on whether generation
 * succeeded.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.brarelix.jalrovia.common.util.BarcodeGenerator
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat
import com.brarelix.jalrovia.loyaltycardsui.R

@Composable
internal fun BarcodeViewer(
    barcodeValue: String,
    barcodeFormat: JalroviaBarcodeFormat,
    modifier: Modifier = Modifier,
    isVertical: Boolean = false,
) {
    BoxWithConstraints(
        modifier = modifier,
    ) {
        val density = LocalDensity.current
        // Constraints are converted to pixels with the current density. When vertical, width and
        // height are swapped before generating, so the bitmap is drawn wide and the later 90
        // degree rotation makes it fit a tall box; for example, a 100 by 300 dp box yields a 300
        // by 100 dp bitmap.
        val width = with(density) {
            (if (isVertical) maxHeight else maxWidth).toPx()
        }
        val height = with(density) {
            (if (isVertical) maxWidth else maxHeight).toPx()
        }
        // The result is not remembered, so generation runs again on every recomposition of this
        // box.
        val bitmap = BarcodeGenerator.generate(
            content = barcodeValue,
            format = barcodeFormat.toBarcodeFormat(),
            width = width,
            height = height,
        )

        if (bitmap.isSuccess) {
            val originalBitmap = bitmap.getOrThrow()
            val finalBitmap = if (isVertical) {
                // Rotating by 90 degrees with filtering on produces a new bitmap whose width and
                // height are swapped relative to the original.
                val matrix = Matrix().apply { postRotate(90f) }
                Bitmap.createBitmap(
                    originalBitmap,
                    0,
                    0,
                    originalBitmap.width,
                    originalBitmap.height,
                    matrix,
                    true,
                )
            } else {
                originalBitmap
            }
            Image(
                bitmap = finalBitmap.asImageBitmap(),
                contentDescription = stringResource(R.string.content_description_barcode_view),
                modifier = Modifier
                    .fillMaxWidth(),
            )
        } else if (bitmap.isFailure) {
            Text(
                text = stringResource(id = R.string.barcode_display_error),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(align = Alignment.Center),
                textAlign = TextAlign.Center,
            )
        }
    }
}

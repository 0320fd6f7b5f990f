/*
 * Draws a barcode sized to the space its parent gives it, or a centered error text when the bitmap
 * cannot be built. The box constraints become pixel sizes that go with the value and format to
 * createBarcodeBitmap, and the returned Result picks the branch. When rotated is true, width and
 * height are swapped before generation and the finished bitmap is turned 90 degrees clockwise.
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
import app.util.createBarcodeBitmap
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat
import com.brarelix.jalrovia.loyaltycardsui.R

@Composable
fun BarcodeDisplay(
    barcodeValue: String,
    barcodeFormat: JalroviaBarcodeFormat,
    modifier: Modifier = Modifier,
    rotated: Boolean = false,
) {
    BoxWithConstraints(modifier = modifier) {
        // Swapping the sides lets the rotated bitmap match the box: for a box 300dp wide and 100dp
        // tall, the bitmap is requested 100dp wide and 300dp tall, and after the quarter turn it
        // is 300 by 100 again.
        val barcodeWidth = if (rotated) maxHeight else maxWidth
        val barcodeHeight = if (rotated) maxWidth else maxHeight
        val barcodeWidthPixels = with(LocalDensity.current) { barcodeWidth.toPx() }
        val barcodeHeightPixels = with(LocalDensity.current) { barcodeHeight.toPx() }
        // The outcome comes back as a Result, so a failed generation shows the error text instead
        // of throwing during composition.
        val bitmap = createBarcodeBitmap(
            barcodeValue = barcodeValue,
            barcodeFormat = barcodeFormat.zxingFormat,
            widthPx = barcodeWidthPixels,
            heightPx = barcodeHeightPixels,
        )
        if (bitmap.isSuccess) {
            // Safe to use getOrThrow in this context to get the bitmap
            val resultBitmap = bitmap.getOrThrow()
            Image(
                // rotate the barcode 90 degrees to right
                bitmap = if (rotated) {
                    val matrix = Matrix().apply { postRotate(90F) }
                    // A new rotated copy, with filtering on, is made each time this branch runs,
                    // and the source bitmap is left as is.
                    Bitmap.createBitmap(
                        resultBitmap,
                        0,
                        0,
                        resultBitmap.width,
                        resultBitmap.height,
                        matrix,
                        true,
                    )
                } else {
                    resultBitmap
                }.asImageBitmap(),
                contentDescription = stringResource(id = R.string.content_description_barcode_view),
                modifier = Modifier.fillMaxWidth(),
            )
        } else if (bitmap.isFailure) {
            Text(
                text = stringResource(id = R.string.barcode_display_error),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.Center),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/*
 * Hosts a DecoratedBarcodeView inside Compose, with a round button in the top-right corner that
 * switches the torch. Compose state drives the view: the AndroidView update block applies the
 * torch flag, starts or stops continuous decoding depending on enabled, and maps the latest
 * lifecycle event to resume or pause. Decoded results are written into a state pair, and a
 * LaunchedEffect keyed on that pair passes each new non-blank result to onBarcodeDetected.
 */
package com.brarelix.jalrovia.camera.ui.compose

import android.content.Intent
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.brarelix.jalrovia.camera.R
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat
import com.brarelix.jalrovia.design.compose.rippleClickable
import app.theme.AppColors
import app.theme.AppTheme
import util.themedContext

@Composable
fun BarcodeScannerComponent(
    scanIntent: Intent,
    lifecycleEvent: Lifecycle.Event,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onBarcodeDetected: (Pair<String, JalroviaBarcodeFormat>) -> Unit
) {
    var isFlashOn by remember { mutableStateOf(false) }
    // Empty text means no result; the format paired with it is never reported, because blank text
    // is filtered out below.
    var latestScannedData by remember { mutableStateOf("" to JalroviaBarcodeFormat.CODE_128) }

    // Restarts only when the pair changes, and assigning an equal Pair does not change the state.
    // Scanning A, A, A therefore gives one callback, while A, B, A gives three.
    LaunchedEffect(latestScannedData) {
        if (latestScannedData.first.isNotBlank()) {
            onBarcodeDetected(latestScannedData)
        }
    }

    Box(modifier = modifier) {
        AndroidView(
            factory = { context ->
                DecoratedBarcodeView(context.themedContext()).apply {
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    initializeFromIntent(scanIntent)
                    // Clears the status text the view draws over the preview.
                    setStatusText("")
                }
            },
            update = { view ->
                when {
                    isFlashOn -> {
                        view.setTorchOn()
                    }

                    else -> {
                        view.setTorchOff()
                    }
                }
                if (enabled) {
                    // Keep the latest decoded barcode so the effect above reports it
                    view.decodeContinuous { result ->
                        val scannedBarcode = result.text
                        // Maps the ZXing format enum to the app's own format type before storing
                        // it with the decoded text.
                        val format = JalroviaBarcodeFormat.fromZxingFormat(result.barcodeFormat)
                        latestScannedData = scannedBarcode to format
                    }
                } else {
                    // Resetting to empty while disabled means that a code scanned again after
                    // re-enabling differs from the stored value and is reported once more.
                    latestScannedData = "" to JalroviaBarcodeFormat.CODE_128
                    view.barcodeView.stopDecoding()
                }
                when (lifecycleEvent) {
                    // The update block runs again on recomposition, so these calls repeat with the
                    // current event, not only when that event first arrives.
                    Lifecycle.Event.ON_RESUME -> {
                        view.resume()
                    }
                    Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                        view.pause()
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        view.barcodeView.stopDecoding()
                    }

                    else -> Unit
                }
            }
        )

        // Round flash toggle in the top-right corner. Its background and icon both follow
        // isFlashOn, and a tap flips the flag, which the update block then turns into setTorchOn
        // or setTorchOff.
        Box(
            modifier = Modifier
                .padding(AppTheme.dimens.paddingMedium)
                .size(AppTheme.dimens.buttonSize)
                .clip(CircleShape)
                .background(
                    if (isFlashOn) AppColors.flashOnBackground else AppColors.flashOffBackground
                )
                .align(Alignment.TopEnd)
                .rippleClickable(
                    shape = CircleShape,
                    onClick = {
                        isFlashOn = !isFlashOn
                    }
                )
        ) {
            Image(
                painter = when {
                    isFlashOn -> painterResource(R.drawable.ic_flashlight_on)
                    else -> painterResource(R.drawable.ic_flashlight_off)
                },
                contentDescription = stringResource(R.string.content_description_flashlight_button),
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .padding(AppTheme.dimens.uiPadding)
            )
        }
    }
}

/*
 * Renders a string as a Code 128 barcode bitmap inside Single.create. ZXing encodes the data into
 * a BitMatrix, each module becomes a black or white ARGB pixel, and the bitmap is emitted as
 * Success. The caught encoding and bitmap errors are emitted as Empty rather than as errors, so
 * subscribers get a result instead of onError.
 */
package app.profile

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import io.reactivex.rxjava3.core.Single
import java.io.IOException

class BarcodeUseCase(schedulers: SchedulerProvider) : SingleUseCase<BarcodeUseCase.Input, BarcodeUseCase.BarcodeResult>(schedulers) {

    override fun execute(params: Input): Single<BarcodeResult> {
        return createBarcode(params)
    }

    companion object {
        /**
         * Passed as the MARGIN hint so the writer adds no quiet zone around the bars.
         */
        const val IMAGE_PADDING = 0
    }

    data class Input(val data: String, val deviceWidth: Int, val barcodeHeight: Int)

    sealed class BarcodeResult {
        object Empty : BarcodeResult()

        class Success(val bitmap: Bitmap) : BarcodeResult()
    }

    fun createBarcode(params: Input): Single<BarcodeResult> = Single.create {
        try {
            val hints: Map<EncodeHintType, Int> =
                mapOf(EncodeHintType.MARGIN to IMAGE_PADDING)

            // Width is rounded down to a multiple of 123 pixels
            val barcodeWidth = params.deviceWidth / 123 * 123
            val barcodeHeight = params.barcodeHeight

            val matrix =
                MultiFormatWriter().encode(params.data, BarcodeFormat.CODE_128, barcodeWidth, barcodeHeight, hints)
            // Sizes come from the matrix rather than the request, because the writer may return
            // different dimensions.
            val width = matrix.width
            val height = matrix.height
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                // Pixels are stored row by row, so pixel (x, y) lands at y * width + x, which
                // matches the stride passed to setPixels.
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            val finalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            finalBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            it.onSuccess(BarcodeResult.Success(finalBitmap))
        } catch (ex: IOException) {
            it.onSuccess(BarcodeResult.Empty)
        } catch (ex: WriterException) {
            it.onSuccess(BarcodeResult.Empty)
        } catch (ex: IllegalArgumentException) {
            it.onSuccess(BarcodeResult.Empty)
        }
    }

}

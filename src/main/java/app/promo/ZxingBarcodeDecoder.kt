/*
 * Decodes a barcode from an image URI with ZXing, searching only the requested formats, and wraps
 * the outcome in a Kotlin Result.
 */
package app.promo

import android.content.ContentResolver
import android.net.Uri
import app.util.loadBitmap
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat
import java.io.IOException

class ZxingBarcodeDecoder(private val contentResolver: ContentResolver) : BarcodeDecoder {
    override fun decode(uri: Uri, formats: List<JalroviaBarcodeFormat>): Result<com.google.zxing.Result> {
        return try {
            val bitmap = uri.loadBitmap(contentResolver)
            // The pixels are copied out first: a 1000x800 image needs 800000 ints, read with a row
            // stride equal to the width.
            val intArray = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(intArray, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            // Recycling comes only after the copy, because a recycled bitmap's pixels can no
            // longer be read.
            bitmap.recycle()

            val source = RGBLuminanceSource(bitmap.width, bitmap.height, intArray)
            val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
            val reader = MultiFormatReader()
            // POSSIBLE_FORMATS limits the search to the requested formats, and TRY_HARDER gives up
            // speed for accuracy.
            val hints = mapOf(
                DecodeHintType.POSSIBLE_FORMATS to formats.map {it.zxingFormat },
                DecodeHintType.TRY_HARDER to true)
            // When no barcode is found the reader throws NotFoundException, which is caught below;
            // other ZXing exceptions are not caught here.
            val result = reader.decode(binaryBitmap, hints)
            Result.success(result)
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: NotFoundException) {
            Result.failure(e)
        }
    }
}

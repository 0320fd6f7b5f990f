/*
 * Renders a string as an ARGB Bitmap with ZXing. The writer encodes it into a BitMatrix, each
 * module becomes a black or white pixel, and the bitmap is sized from the matrix, not from the
 * requested pixels.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import java.io.IOException
import kotlin.math.roundToInt

/**
 * IOException, WriterException and IllegalArgumentException, such as content the format rejects
 * or cannot hold, come back as a failed Result; other exceptions propagate.
 */
fun createBarcodeBitmap(
    barcodeValue: String,
    barcodeFormat: BarcodeFormat,
    widthPx: Float,
    heightPx: Float
): Result<Bitmap> = try {
    // A margin of 0 asks the writer to add no quiet zone around the code.
    val hints = mapOf(EncodeHintType.MARGIN to 0)

    val writer = MultiFormatWriter()
    // The width is rounded down to a whole multiple of WIDTH_IN_BARS; for example, 500 px gives 4
    // × 123 = 492.
    val matrix: BitMatrix = writer.encode(
        barcodeValue,
        barcodeFormat,
        ((widthPx / WIDTH_IN_BARS).toInt() * WIDTH_IN_BARS).roundToInt(),
        heightPx.roundToInt(),
        hints
    )

    val width = matrix.width
    val height = matrix.height
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val pixels = matrix.toPixels()

    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

    Result.success(bitmap)
} catch (e: IOException) {
    Result.failure(e)
} catch (e: WriterException) {
    Result.failure(e)
} catch (e: IllegalArgumentException) {
    Result.failure(e)
}

private const val WIDTH_IN_BARS = 123f

private fun BitMatrix.toPixels(): IntArray {
    val width = width
    val height = height
    val pixels = IntArray(width * height)
    // Row i, column j lands at pixels[i * width + j], the row-major layout that setPixels reads
    // with stride width.
    for (i in 0 until height) {
        val offset = i * width
        for (j in 0 until width) {
            pixels[offset + j] = if (get(j, i)) Color.BLACK else Color.WHITE
        }
    }
    return pixels
}

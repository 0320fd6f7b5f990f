/*
 * Checks that Pdf417Writer scales a PDF417 symbol into the requested box so that it decodes back
 * to its input through Pdf417Reader, and that any other barcode format is refused with
 * IllegalArgumentException.
 */
package pdf417

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.LuminanceSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class Pdf417WriterTest {
    @Test
    fun symbolIsScaledIntoTheBoxAndReadsBack() {
        val matrix = Pdf417Writer().encode("CARD-1234567890", BarcodeFormat.PDF_417, 600, 200,
            mapOf(EncodeHintType.MARGIN to 10))
        // Wider than tall, as the box asks, and bigger than the unscaled symbol.
        assertTrue(matrix.width > matrix.height)
        assertTrue(matrix.width > 100)
        assertEquals("CARD-1234567890", Pdf417Reader().decode(BinaryBitmap(HybridBinarizer(MatrixSource(matrix)))).text)
    }

    @Test(expected = IllegalArgumentException::class)
    fun otherFormatsAreRefused() {
        Pdf417Writer().encode("x", BarcodeFormat.QR_CODE, 100, 100)
    }

    /**
     * Presents the bit matrix to the reader as luminance: set bits become black (0) and unset bits
     * white (255).
     */
    private class MatrixSource(private val m: BitMatrix) : LuminanceSource(m.width, m.height) {
        override fun getRow(y: Int, row: ByteArray?): ByteArray =
            ByteArray(width) { x -> if (m.get(x, y)) 0 else 255.toByte() }

        /**
         * Row-major order: index i maps to x = i % width and y = i / width, so with width 600,
         * index 601 is (1, 1).
         */
        override fun getMatrix(): ByteArray =
            ByteArray(width * height) { i -> if (m.get(i % width, i / width)) 0 else 255.toByte() }
    }
}

package app.promo

import android.net.Uri
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat

/**
 * Reads a barcode of one of the given formats from the image at [uri].
 */
interface BarcodeDecoder {
    fun decode(uri: Uri, formats: List<JalroviaBarcodeFormat>): Result<com.google.zxing.Result>
}

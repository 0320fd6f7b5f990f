/*
 * Defines the barcode formats the app supports, each pairing a lowercase identifier with its ZXing
 * format, and converts in both directions between identifiers and formats.
 */
package com.brarelix.jalrovia.common.util

import com.google.zxing.BarcodeFormat
import java.util.Locale

enum class JalroviaBarcodeFormat(
    val value: String,
    val zxingFormat: BarcodeFormat
) {
    AZTEC("aztec", BarcodeFormat.AZTEC),
    CODE_39("code39", BarcodeFormat.CODE_39),
    CODE_93("code93", BarcodeFormat.CODE_93),
    CODE_128("code128", BarcodeFormat.CODE_128),
    DATA_MATRIX("datamatrix", BarcodeFormat.DATA_MATRIX),
    EAN_8("ean8", BarcodeFormat.EAN_8),
    EAN_13("ean13", BarcodeFormat.EAN_13),
    ITF("itf", BarcodeFormat.ITF),
    PDF_417("pdf417", BarcodeFormat.PDF_417),
    QR_CODE("qr", BarcodeFormat.QR_CODE),
    CODABAR("codabar", BarcodeFormat.CODABAR),
    MAXICODE("maxicode", BarcodeFormat.MAXICODE),
    RSS_14("rss14", BarcodeFormat.RSS_14),
    RSS_EXPANDED("rssexpanded", BarcodeFormat.RSS_EXPANDED),
    UPC_A("upca", BarcodeFormat.UPC_A),
    UPC_E("upce", BarcodeFormat.UPC_E),
    UPC_EAN_EXTENSION("upceanextension", BarcodeFormat.UPC_EAN_EXTENSION);

    companion object {
        /**
         * Strips underscores and lowercases with the root locale, so "EAN_13" and "ean13" both
         * become "ean13"; null stays null.
         */
        private fun String?.normalize(): String? = this
            ?.replace("_", "")
            ?.lowercase(Locale.ROOT)

        /**
         * Both sides are normalized before comparing, so "QR" matches QR_CODE; a null or unknown
         * value matches nothing and yields null.
         */
        fun fromValue(value: String?): JalroviaBarcodeFormat? =
            values().firstOrNull { it.value.normalize() == value.normalize() }

        /**
         * Uses first, so a ZXing format without a constant here throws NoSuchElementException.
         */
        fun fromZxingFormat(format: BarcodeFormat) = values().first { it.zxingFormat == format }
    }
}

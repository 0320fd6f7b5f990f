package scanner

import android.content.Context

/**
 * Decides whether a URL read from a QR code is one the app opens (ScannerFragment hands a valid one
 * back as its result and shows an error screen for any other).
 */
interface ScanUrlValidator {
    fun isValid(context: Context, url: String): Boolean
}

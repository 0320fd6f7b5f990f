/*
 * Passes a scan result between fragments through the fragment result API under one request key.
 * The sender stores a status and, on success, the scanned text; the listener turns that into an
 * Intent carrying the text under "uri", or null. The clear functions drop the listener or a
 * pending result.
 */
package scanner

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener

fun Fragment.setScannerResultListener(callback: (result: Intent?) -> Unit) {
    setFragmentResultListener(
        "scannerRequestKey"
    ) { _, bundle ->
        val result = bundle.getInt("scannerResult")
        if (result == Activity.RESULT_OK) {
            val scannedData = bundle.getString("scannedData")
            val intent = Intent().apply { putExtra("uri", scannedData) }
            callback(intent)
        } else {
            callback(null)
        }
    }
}

fun Fragment.clearScannerResultListener() {
    clearFragmentResultListener("scannerRequestKey")
}

fun Fragment.clearScannerResult() {
    clearFragmentResult("scannerRequestKey")
}

fun Fragment.setScannerResult(data: String?) {
    // Null or blank text, such as "  ", counts as cancelled, so the listener calls back with null.
    val result = if (data.isNullOrBlank()) {
        bundleOf("scannerResult" to Activity.RESULT_CANCELED)
    } else {
        bundleOf(
            "scannerResult" to Activity.RESULT_OK,
            "scannedData" to data
        )
    }
    setFragmentResult("scannerRequestKey", result)
}

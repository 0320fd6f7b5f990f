/*
 * Passes scanner results between fragments through the FragmentManager result API under one shared
 * request key. The sender packs a status code and optional text into a Bundle, and the registered
 * listener turns that into an Intent or null.
 */
package com.brarelix.jalrovia.camera.util

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener

fun Fragment.sendScanResult(data: String?) {
    setFragmentResult(
        requestKey = "scannerRequestKey",
        result = if (data.isNullOrBlank()) {
            bundleOf("scannerResult" to Activity.RESULT_CANCELED)
        } else {
            bundleOf(
                "scannerResult" to Activity.RESULT_OK,
                "scannedData" to data,
            )
        },
    )
}

fun Fragment.setInAppCameraListener(
    listener: (data: Intent?) -> Unit,
) {
    setFragmentResultListener("scannerRequestKey") { _, bundle ->
        val result = bundle.getInt("scannerResult")
        if (result == Activity.RESULT_OK) {
            val data = bundle.getString("scannedData")
            listener(
                Intent().apply {
                    // The scanned text is handed on under the "uri" extra, not under its Bundle
                    // key.
                    putExtra("uri", data)
                },
            )
        } else {
            listener(null)
        }
    }
}

/**
 * Removes the registered listener for the key and leaves any stored result in place.
 */
fun Fragment.clearScannerListener() {
    clearFragmentResultListener("scannerRequestKey")
}

/**
 * Drops any stored result for the key and leaves a registered listener in place.
 */
fun Fragment.detachScannerListener() {
    clearFragmentResult("scannerRequestKey")
}

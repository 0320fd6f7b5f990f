/*
 * Checks for and launches an external PDF viewer through ACTION_VIEW intents that grant read
 * permission on the data URI.
 */
package app.ui.helpers

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object PdfOpener {

    fun isPdfViewerAvailable(activity: Activity): Boolean {

        // Probe intent with a placeholder web URI and the PDF MIME type, used only to ask whether
        // any activity can handle PDFs.
        val testIntent = Intent(Intent.ACTION_VIEW)
            .apply {
                val uri = Uri.parse("http://example.com")
                setDataAndType(uri, "application/pdf")
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

        return PackageQueries.queryIntentActivities(
            activity,
            testIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        ).isNotEmpty()
    }

    fun openPdf(file: File, activity: Activity): Boolean {

        activity.run {
            packageManager?.run {

                val pdfIntent = Intent(Intent.ACTION_VIEW).apply {
                    // The authority must match a FileProvider declared for the app; getUriForFile
                    // throws IllegalArgumentException for files outside its configured paths.
                    setDataAndType(
                        FileProvider.getUriForFile(
                            activity,
                            "$packageName.provider",
                            file
                        ),
                        "application/pdf"
                    )
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }

                // Returns from openPdf directly; with no resolving activity nothing is started.
                return if (pdfIntent.resolveActivity(this) != null) {
                    startActivity(pdfIntent)
                    true
                } else {
                    false
                }
            }
        }

        // Reached only when packageManager is null.
        return false
    }
}

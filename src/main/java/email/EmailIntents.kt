package email

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.brarelix.jalrovia.login.ui.R
import app.ui.helpers.PackageQueries

object EmailIntents {

    /**
     * appName is used as a package name, and the chooser wraps that package's launch intent.
     */
    fun createAppChooser(context: Context, appName: String): Intent {
        return Intent.createChooser(
            context.packageManager.getLaunchIntentForPackage(appName),
            context.getString(R.string.enter_email_code_select_email_app)
        )
    }

    /**
     * Queries the list of apps on the device that would be opened if user clicks on email deep link/prompt to open email.
     * MATCH_DEFAULT_ONLY limits the result to apps that would actually be routed to during a launch.
     */
    fun getEmailApps(context: Context): List<ResolveInfo> {
        // A bare mailto: with no recipient matches every app registered to handle email links.
        val emailAppIntent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"))
        return PackageQueries.queryIntentActivities(context, emailAppIntent, PackageManager.MATCH_DEFAULT_ONLY)
    }
}

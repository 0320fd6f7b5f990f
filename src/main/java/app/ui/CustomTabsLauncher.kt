/*
 * Opens http-scheme URIs in a Custom Tab with a white toolbar, and falls back to a plain view
 * intent or the activity's browser helper when no Custom Tab handler exists. Both open methods
 * first drop any URI whose scheme fails isHttpScheme. They then build a fresh intent and may pin
 * it to one browser before launching. Pinning looks up the activities that can view a fixed https
 * address, puts Chrome ahead of the others, skips this app's own package and binds the intent to
 * the first entry left.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ui.helpers.PackageQueries
import app.ui.helpers.openInBrowser
import com.brarelix.jalrovia.design.R
import timber.log.Timber
import util.isHttpScheme

object CustomTabsLauncher {

    /**
     * If no other browser resolves, the intent is left unchanged and Android resolves the handler
     * at launch.
     */
    private fun preferChromePackage(context: Context, customTabsIntent: Intent) {
        // The address serves only to find the activities that handle web links.
        val openIntentUri = Uri.parse("https://www.google.com")
        val openIntent = Intent(Intent.ACTION_VIEW, openIntentUri)
        val myPackageName = context.applicationContext.packageName
        val flags = PackageManager.MATCH_DEFAULT_ONLY
        val activityList = PackageQueries.queryIntentActivities(context, openIntent, flags)
        // Chrome goes first, this app's own activities are skipped
        val packageList = ArrayList<ResolveInfo>()
        for (it in activityList) {
            val packageName = it.activityInfo.packageName
            // Each Chrome entry is inserted at index 0, so if there are several, the last one seen
            // takes the front slot.
            when (packageName) {
                "com.android.chrome" -> packageList.add(0, it)
                // Dropping this app's entries keeps the tab from opening inside the app itself.
                myPackageName -> {}
                else -> packageList.add(it)
            }
        }
        val browserActivity = packageList.firstOrNull()
        if (browserActivity != null) {
            val activityInfo = browserActivity.activityInfo
            val name = ComponentName(activityInfo.packageName, activityInfo.name)
            // Both the package and the explicit component are set, which pins the launch to that
            // single activity.
            customTabsIntent.setPackage(name.packageName)
            customTabsIntent.setComponent(name)
        }
    }

    private fun maybePreferChromePackage(context: Context, customTabsIntent: Intent, preferChrome: Boolean) {
        if (preferChrome) preferChromePackage(context, customTabsIntent)
    }

    private fun createCustomTabsIntent(context: Context): CustomTabsIntent {
        // Set as the default scheme params, so the colour applies for every colour scheme, since
        // no per-scheme params are added.
        val color = ContextCompat.getColor(context, R.color.white)
        val colorSchemeParams = CustomTabColorSchemeParams.Builder().setToolbarColor(color).build()
        val customTabsIntentBuilder = CustomTabsIntent.Builder().setDefaultColorSchemeParams(colorSchemeParams)
        return customTabsIntentBuilder.build()
    }

    fun openUri(context: Context, uri: Uri) {
        if (isSchemeExcluded(uri)) return
        val customTabsIntent = createCustomTabsIntent(context)
        val customTabsIntentIntent = customTabsIntent.intent
        // preferChrome is fixed to false here, so this path never pins a package.
        maybePreferChromePackage(context, customTabsIntentIntent, false)
        try {
            customTabsIntent.launchUrl(context, uri)
        } catch (e: ActivityNotFoundException) {
            // There is no browser available to handle the URI
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // If no activity handles the plain ACTION_VIEW either, startActivity throws
            // ActivityNotFoundException out of openUri.
            context.startActivity(intent)
        }
    }

    /**
     * The string is parsed without checks, so a URL with no scheme or a non-http scheme is
     * silently ignored.
     */
    fun openUrlInActivity(activity: FragmentActivity, url: String, preferChrome: Boolean = false) {
        val uri = Uri.parse(url)
        openUriInActivity(activity, uri, preferChrome)
    }

    fun openUriInActivity(activity: FragmentActivity, uri: Uri, preferChrome: Boolean) {
        if (isSchemeExcluded(uri)) return
        val customTabsIntent = createCustomTabsIntent(activity)
        val customTabsIntentIntent = customTabsIntent.intent
        maybePreferChromePackage(activity, customTabsIntentIntent, preferChrome)
        try {
            customTabsIntent.launchUrl(activity, uri)
        } catch (e: ActivityNotFoundException) {
            // There is no browser available to handle the URI
            Timber.d("Activity was not found for intent, %s", customTabsIntent.toString())
            // Unlike openUri, this fallback delegates to the activity's openInBrowser helper.
            activity.openInBrowser(uri)
        }

    }

    /**
     * True exactly when isHttpScheme does not hold; both open methods then return without launching
     * anything.
     */
    private fun isSchemeExcluded(uri: Uri): Boolean {
        if (!uri.scheme.isHttpScheme()) {
            return true
        }
        return false
    }

}

package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Intent and context helpers: extras from pairs, the activity behind a context, and whether the
 * device has a network connection.
 */
object IntentExtras {

    /** Puts each pair on the intent as an extra (the value types a Bundle takes). */
    fun putAll(intent: Intent, pairs: Array<out Pair<String, Any?>>): Intent =
        intent.putExtras(bundleOf(*pairs))

    /** The activity a (possibly wrapped) context belongs to, or null when there is none. */
    fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /** True when the active network can reach the internet. */
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}

package app.util

import android.app.Activity
import android.content.Intent

/**
 * Starts the app again from its launcher activity in a fresh task and closes the current one.
 */
fun restartApp(activity: Activity) {
    val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    launch?.let { activity.startActivity(it) }
    activity.finishAffinity()
}

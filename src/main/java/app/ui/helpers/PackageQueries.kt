/*
 * Lists the activities that can handle an intent, choosing the package-manager overload by the
 * running API level.
 */
package app.ui.helpers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

/**
 * Package-manager queries across API levels: API 33 takes the flags wrapped in ResolveInfoFlags.
 */
object PackageQueries {

    fun queryIntentActivities(context: Context, intent: Intent, flags: Int): List<ResolveInfo> {
        val packageManager = context.packageManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the int flags are widened to a long and wrapped; older levels take the
            // int directly.
            packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            packageManager.queryIntentActivities(intent, flags)
        }
    }
}

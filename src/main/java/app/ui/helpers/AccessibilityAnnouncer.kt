/*
 * Sends a one-off accessibility event whose content description holds the given text. It does
 * nothing when no AccessibilityManager is available or accessibility is off.
 */
package app.ui.helpers

import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

object AccessibilityAnnouncer {

    fun getAccessibilityManager(context: Context): AccessibilityManager? {
        val service = context.getSystemService(Context.ACCESSIBILITY_SERVICE)
        return if (service is AccessibilityManager) service else null
    }

    fun announceForAccessibility(context: Context, textToRead: String, eventType: Int) {
        val accessibilityManager = getAccessibilityManager(context) ?: return
        // The early return matters because sendAccessibilityEvent throws IllegalStateException
        // while accessibility is disabled.
        if (!accessibilityManager.isEnabled) {
            return
        }

        // The public constructor exists from API 33; older releases use the deprecated pooled
        // obtain().
        val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AccessibilityEvent(eventType)
        } else {
            @Suppress("DEPRECATION")
            AccessibilityEvent.obtain(eventType)
        }
        event.contentDescription = textToRead
        event.isEnabled = true
        accessibilityManager.sendAccessibilityEvent(event)
    }
}

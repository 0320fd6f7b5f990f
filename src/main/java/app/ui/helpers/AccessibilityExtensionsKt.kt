/*
 * True only when accessibility is on and at least one spoken-feedback service is enabled.
 */
package app.ui.helpers

import android.accessibilityservice.AccessibilityServiceInfo.FEEDBACK_SPOKEN
import android.view.accessibility.AccessibilityManager

fun AccessibilityManager.isSpokenFeedbackEnabled(): Boolean {
    return isEnabled && getEnabledAccessibilityServiceList(
        FEEDBACK_SPOKEN
    ).isNotEmpty()
}

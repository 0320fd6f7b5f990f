/*
 * Declares an Activity extension that takes EnvironmentPreferences; its body ignores the argument.
 */
package app.activity

import android.app.Activity
import app.environment.EnvironmentPreferences

fun Activity.applyEnvironment(environmentPreferences: EnvironmentPreferences) {
    // Currently does nothing.
}

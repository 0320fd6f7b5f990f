package app.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Utility class for checking whether [Context][android.content.Context] permissions have been granted or denied by the user.
 */
object PermissionChecker {

  /**
   * Any RuntimeException counts as not granted, so hasAllPermissions returns false rather than
   * throwing. An empty permission list returns true.
   */
  private fun hasPermissionSafe(context: Context, permission: String): Boolean {
    return try {
      ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    } catch (tr: RuntimeException) {
      false
    }
  }

  /**
   * Checks whether the supplied permission is currently denied.
   *
   * @param context The context used to check the permission status.
   * @param permission The permission string to query.
   * @return `true` if the permission is denied, `false` otherwise.
   */
  fun isPermissionDenied(context: Context, permission: String): Boolean {
    return try {
      ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED
    } catch (tr: RuntimeException) {
      // An exception also yields false here, so after a failed check both "denied" and "granted"
      // read false.
      false
    }
  }

  /** Returns `true` if every provided permission is granted. */
  fun hasAllPermissions(context: Context, vararg permissions: String): Boolean =
    permissions.all { hasPermissionSafe(context, it) }
}

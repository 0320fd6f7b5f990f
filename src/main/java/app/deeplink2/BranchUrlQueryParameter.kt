/*
 * Mutable data holder: nullable name, value and timestamp, a flag, and a long window defaulting to
 * zero.
 */
package app.deeplink2

import java.util.Date

data class BranchUrlQueryParameter(
    var name: String? = null,
    var value: String? = null,
    var timestamp: Date? = null,
    var isDeepLink: Boolean = false,
    var validityWindow: Long = 0
)

/*
 * Immutable value holding store, referrer text, two timestamps and click-through flag.
 */
package app.install

data class InstallReferrerResult(
    val appStore: String?,
    val latestInstallTimestamp: Long,
    val latestRawReferrer: String?,
    val latestClickTimestamp: Long,
    val isClickThrough: Boolean = true
)

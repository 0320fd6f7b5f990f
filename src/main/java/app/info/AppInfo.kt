package app.info

/**
 * Collection of data items that describe the current application
 *
 */
data class AppInfo (
    /** Application ID from build settings */
    val appId: String,
    /** Application version number */
    val versionName: String,
    /** Application build number */
    val versionCode: Int
)

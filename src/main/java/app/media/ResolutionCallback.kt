package app.media

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

/**
 * Launches the resolution of a failed location settings check (the Play services dialog); its
 * result comes back to whoever registered the launcher.
 */
typealias ResolutionCallback = ActivityResultLauncher<IntentSenderRequest>

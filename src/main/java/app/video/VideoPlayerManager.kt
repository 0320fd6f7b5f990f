package app.video

import androidx.lifecycle.DefaultLifecycleObserver
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Keeps the video players of the Today carousels and follows the screen's lifecycle: pauses them on
 * pause, resumes them on resume and releases them on destroy.
 */
interface VideoPlayerManager : DefaultLifecycleObserver {
    fun addPlayer(playerView: StyledPlayerView, exoPlayer: ExoPlayer)
}

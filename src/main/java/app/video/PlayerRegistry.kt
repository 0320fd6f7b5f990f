/*
 * Tracks each player view together with its ExoPlayer and drives all of them from lifecycle
 * callbacks: pause on pause, play on resume and release on destroy.
 */
package app.video

import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView

class PlayerRegistry : VideoPlayerManager {
    /**
     * Keyed by view, so each view holds at most one player.
     */
    val players: MutableMap<StyledPlayerView, ExoPlayer> = mutableMapOf()

    fun pauseAll() {
        for (player in players.values) { player.pause() }
    }

    fun resumeAll() {
        for (player in players.values) { player.play() }
    }

    fun releaseAll() {
        // Players are released first, then the views are detached and the map is cleared, so the
        // registry is empty after destroy.
        for (player in players.values) { player.release() }
        for (playerView in players.keys) { playerView.player = null }
        players.clear()
    }

    override fun addPlayer(playerView: StyledPlayerView, exoPlayer: ExoPlayer) {
        players[playerView] = exoPlayer
    }

    override fun onDestroy(owner: LifecycleOwner) = releaseAll()

    override fun onPause(owner: LifecycleOwner) = pauseAll()

    override fun onResume(owner: LifecycleOwner) = resumeAll()
}

/*
 * Shows TodayEntryTile items in a RecyclerView. Each row either plays the tile's video on a fresh
 * looping ExoPlayer that is registered with the shared VideoPlayerManager, or, when the tile has
 * no video, hides the player and loads the square image. Rows are diffed by full equality. The
 * click callback is stored on the adapter and read only when a click happens.
 */
package com.brarelix.jalrovia.velronor.ui

import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.getFloatResource
import app.ui.helpers.setOutlineShadowAlpha
import app.video.VideoPlayerManager
import app.velronor.today.TodayEntryTile
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.brarelix.jalrovia.design.utils.ImageUtil
import com.brarelix.jalrovia.tile.ui.R
import app.databinding.HeroCarouselItemBinding

class FeaturedCollectionAdapter(
  private val videoPlayerManager: VideoPlayerManager,
) : ListAdapter<TodayEntryTile, FeaturedCollectionAdapter.MediaViewHolder>(DIFF_CALLBACK) {

  /**
   * Because this is read at click time, a listener set after rows were bound still applies to
   * them. While it is null, clicks do nothing.
   */
  private var onItemClickListener: ((TodayEntryTile) -> Unit)? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
    val binding = HeroCarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return MediaViewHolder(binding, videoPlayerManager)
  }

  override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
    getItem(position)?.let { item ->
      holder.bind(item)
      // The listener is replaced on every bind, so a recycled row's click reports its current item
      // and not the one it showed before.
      holder.itemView.setOnClickListener { onItemClickListener?.invoke(item) }
    }
  }

  fun setOnItemClickListener(listener: (TodayEntryTile) -> Unit) {
    onItemClickListener = listener
  }

  inner class MediaViewHolder(
    private val binding: HeroCarouselItemBinding,
    private val videoPlayerManager: VideoPlayerManager,
  ) : RecyclerView.ViewHolder(binding.root) {

    init {
      val root = binding.root
      // The outline shadow alpha is applied only on API 28 (P) and later; older devices keep the
      // default shadow.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val alpha = root.context.resources.getFloatResource(R.dimen.tile_elevation_alpha)
        root.setOutlineShadowAlpha(alpha)
      }
    }

    /**
     * Builds a new player on every call. The player loops its single item, starts once ready, and
     * is handed to videoPlayerManager together with the view.
     */
    private fun playVideo(playerView: StyledPlayerView, videoUrl: String) {
      val player = ExoPlayer.Builder(binding.root.context).build()
      val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
      player.setMediaItem(mediaItem)
      player.playWhenReady = true
      player.repeatMode = Player.REPEAT_MODE_ONE
      player.prepare()
      playerView.player = player
      videoPlayerManager.addPlayer(playerView, player)
    }

    /**
     * With a video, a player is attached and the view shown. Without one, any player still left on
     * this recycled view is stopped and detached, the view is hidden, and heroImage loads
     * squareImageUrl.
     */
    fun bind(item: TodayEntryTile) {
      binding.setItem(item)

      val videoUrl = item.videoUrl
      if (videoUrl != null) {
        playVideo(binding.playerView, videoUrl)
        binding.playerView.visibility = View.VISIBLE
      } else {
        // A holder recycled from a video tile still carries that tile's player, so it must be
        // stopped and cleared here.
        binding.playerView.player?.stop()
        binding.playerView.player = null
        binding.playerView.visibility = View.GONE
        binding.heroImage.let {
          with(ImageUtil) { asDrawableFromView(it).applyOptions(item.squareImageUrl).into(it) }
        }
      }
    }
  }

  companion object {
    private val DIFF_CALLBACK: DiffUtil.ItemCallback<TodayEntryTile> =
      object : DiffUtil.ItemCallback<TodayEntryTile>() {
        // Identity reuses content equality, so any changed field makes DiffUtil treat the tile as
        // removed and inserted rather than updated.
        override fun areItemsTheSame(
          oldItem: TodayEntryTile,
          newItem: TodayEntryTile,
        ): Boolean = areContentsTheSame(oldItem, newItem)

        override fun areContentsTheSame(
          oldItem: TodayEntryTile,
          newItem: TodayEntryTile,
        ): Boolean = oldItem == newItem
      }
  }
}

/*
 * Holds the entries and time range for a carousel tile and forwards the list's lifecycle calls to
 * whichever view holder is currently showing it. The factory builds holders from the hero carousel
 * layout, but the tile only knows about a holder once bindViewHolder is called. After that,
 * dispose and resume reach that holder before the base Tile handling, and onDestroyView clears the
 * reference so later calls do nothing until another holder is bound.
 */
package com.brarelix.jalrovia.velronor

import client.AdServerClient
import app.tracking.AnalyticsClient
import com.brarelix.jalrovia.analytics.impression.AdImpressionTracker
import com.brarelix.jalrovia.analytics.impression.ImpressionTracker
import com.brarelix.jalrovia.design.accessibility.ScreenReaderStatusListener
import com.brarelix.jalrovia.tile.ui.TileViewHolderFactory
import databinding.HeroCarouselBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.video.VideoPlayerManager

internal class FeaturedCollectionTile(
    val entries: List<CuratedCollectionOrAdCampaign>,
    val startTime: Long,
    val endTime: Long,
    private val analyticsClient: AnalyticsClient,
    private val impressionTracker: ImpressionTracker,
    private val screenReaderStatusListener: ScreenReaderStatusListener,
    private val compositeDisposable: CompositeDisposable,
    private val videoPlayerManager: VideoPlayerManager,
    private val adImpressionTracker : AdImpressionTracker,
    private val adServerClient: AdServerClient,
    private val tileOnClick: (String) -> Unit,
) : Tile() {

    /**
     * Null before bindViewHolder and after onDestroyView, so every forwarding call below skips the
     * holder in those states.
     */
    private var viewHolder: FeaturedCollectionTileViewHolder? = null

    /**
     * Only constructs the holder; it does not register it with this tile, which is why
     * bindViewHolder is a separate step.
     */
    override val viewHolderFactory =
        TileViewHolderFactory<HeroCarouselBinding>(R.layout.hero_carousel) { binding ->
            FeaturedCollectionTileViewHolder(binding,
                                             startTime,
                                             endTime,
                                             analyticsClient,
                                             impressionTracker,
                                             screenReaderStatusListener,
                                             compositeDisposable,
                                             videoPlayerManager,
                                             adImpressionTracker,
                                             adServerClient,
                                             tileOnClick)
        }

    // Remembers the view holder currently showing this tile so lifecycle calls can reach it
    fun bindViewHolder(viewHolder: FeaturedCollectionTileViewHolder) {
        this.viewHolder = viewHolder
    }

    override fun dispose() {
        viewHolder?.dispose()
        super.dispose()
    }

    override fun isDisposed(): Boolean {
        // With no holder bound this reports false, even after dispose() was called, since the
        // state is read only from the holder.
        return viewHolder?.isDisposed() ?: false
    }

    override fun onDestroyView() {
        // Drops the reference without disposing the holder.
        viewHolder = null
        super.onDestroyView()
    }

    override fun onResume() {
        viewHolder?.onResume()
        super.onResume()
    }
}

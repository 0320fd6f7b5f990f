/*
 * Wraps a list of entry tiles as one featured-collection tile whose view is a carousel view holder
 * inflated from the hero_carousel layout. The factory gives that carousel the timing values and
 * the analytics, ad, video and accessibility collaborators this group was built with. Once a
 * holder is bound it is stored through attachViewHolder, so dispose, resume and disposal checks
 * reach the carousel. Before attachViewHolder runs, or after onDestroyView clears the reference,
 * those calls skip the carousel and only the base Tile behaviour runs.
 */
package app.velronor.today

import accessibility.ScreenLifecycleObserver
import app.analytics.ImpressionReporter
import app.analytics.ImpressionTracker
import app.databinding.BaseTabBinding
import app.tracking.AdClickViewModel
import app.tracking.AnalyticsClient
import app.video.VideoPlayerManager
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.TileGroupIdentifier
import com.brarelix.jalrovia.tile.ui.TileViewHolderFactory
import com.brarelix.jalrovia.velronor.R
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * This class represents a group of TodayEntrys that resolves to a hero_carousel
 */
class HeroCarouselGroup(
    val entries: List<TodayEntryTile>,
    private val transitionPeriod: Long,
    private val resumeDelay: Long,
    private val analyticsClient: AnalyticsClient,
    private val impressionTracker: ImpressionReporter,
    private val screenReaderStatusListener: ScreenLifecycleObserver,
    private val compositeDisposable: CompositeDisposable,
    private val videoPlayerManager: VideoPlayerManager,
    private val adImpressionTracker: ImpressionTracker,
    private val adServerClient: AdClickViewModel,
    private val tileOnClick: Function1<Tile, Unit>
) : Tile() {
    /**
     * Null until attachViewHolder is called and again after onDestroyView, which is why every use
     * goes through a safe call.
     */
    private var viewHolder: TodayCarouselTile? = null

    override val groupIdentifier: TileGroupIdentifier = TileGroupIdentifier.FEATURED_COLLECTION
    override val viewHolderFactory: TileViewHolderFactory =
        TileViewHolderFactory(R.layout.hero_carousel, {
            // The binding is cast to BaseTabBinding, so the view inflated for hero_carousel must
            // produce that binding type or the cast throws.
            TodayCarouselTile(
                it as BaseTabBinding,
                this@HeroCarouselGroup.transitionPeriod,
                this@HeroCarouselGroup.resumeDelay,
                analyticsClient,
                impressionTracker,
                screenReaderStatusListener,
                compositeDisposable,
                videoPlayerManager,
                adImpressionTracker,
                adServerClient,
                tileOnClick
            )
        })

    // Keeps the bound carousel so lifecycle calls can be forwarded to it
    internal fun attachViewHolder(viewHolder: TodayCarouselTile) {
        this.viewHolder = viewHolder
    }

    override fun dispose() {
        // The carousel is reset before the base class disposes, so its own cleanup runs first.
        viewHolder?.reset()
        super.dispose()
    }

    /**
     * Disposal state comes only from the carousel; with no holder attached this reports false.
     */
    override fun isDisposed(): Boolean = viewHolder?.isCarouselDisposed() ?: false

    override fun onDestroyView() {
        // Dropping the reference means later dispose and resume calls no longer reach a holder
        // whose view is gone.
        viewHolder = null
        super.onDestroyView()
    }

    override fun onResume() {
        // The carousel resumes before the base class handles resume.
        viewHolder?.onResume()
        super.onResume()
    }
}

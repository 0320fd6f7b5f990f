/*
 * Loads Today items for the current center from the repository, filters them and turns them into
 * tiles. The center comes either from the presence manager in onViewCreated or from
 * onCenterUpdate. Both first clear the shared disposables and then call loadTiles, which does
 * nothing until a center is known. Each successful load replaces all tiles on the main thread, and
 * a failed load keeps the tiles already shown. Item groups become hero carousels: the lead item
 * comes first, followed by the shuffled entries, and the carousel timing is read from a feature
 * flag only once.
 */
package app.velronor.today

import accessibility.ScreenLifecycleObserver
import android.content.Context
import app.analytics.ImpressionReporter
import app.analytics.ImpressionTracker
import app.centerselection.CenterPresenceManager
import app.featureconfig.FeatureCarousel
import app.featureconfig.FeatureManager
import app.offer.VelroNorItem2
import app.obtelor.TileProvider
import app.tracking.AdClickViewModel
import app.tracking.AnalyticsClient
import app.video.VideoPlayerManager
import app.velronor.VelroNorInteractions
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.tile.model.TileAction
import com.brarelix.jalrovia.velronor.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.velronor.domain.TailoredTodayRepository
import com.brarelix.jalrovia.analytics.ParameterName
import random.RandomProvider

class TodayTilesPresenter(
    private val context: Context,
    private val interactions: VelroNorInteractions,
    private val analyticsClient: AnalyticsClient,
    private val tailoredTodayViewRepository: TailoredTodayRepository,
    private val impressionTracker: ImpressionReporter,
    private val centerPresenceManager: CenterPresenceManager,
    private val featureManager: FeatureManager,
    private val randomProvider: RandomProvider,
    private val screenReaderStatusListener: ScreenLifecycleObserver,
    private val videoPlayerManager: VideoPlayerManager,
    private val adServerClient: AdClickViewModel,
    private val adImpressionTracker: ImpressionTracker
) : TileProvider() {

    /**
     * Must be set before createTile runs. loadTiles guards on isInitialized, and it is the only
     * path that leads to createTile.
     */
    private lateinit var center: Center

    private val disposables = CompositeDisposable()

    private val carouselTimingLazy: Lazy<FeatureCarousel> = lazy {
        loadCarouselTiming()
    }

    /**
     * Used as the width for top-level tiles. Carousel entries use tileWidth instead.
     */
    private val tileImageSize = context.resources.getDimensionPixelSize(R.dimen.whats_happening_img_size)
    /**
     * Screen width minus two horizontal paddings of each spacing unit. For example, 1080 − 2·48 −
     * 2·24 = 936 px.
     */
    private val tileWidth: Int = (context.resources.displayMetrics.widthPixels -
        (2 * context.resources.getDimensionPixelSize(R.dimen.space_unit_4)) -
        (2 * context.resources.getDimensionPixelSize(R.dimen.space_unit_2)))

    /**
     * Experience items are kept only when their experiences include "dining". Reference items are
     * kept only when generic items are enabled and a target URL is present. Everything else,
     * including groups, passes. The group's entries are filtered separately in createTileGroup.
     */
    private fun filterAndAddTiles(tileList: List<VelroNorItem2>) = tileList.filter { item ->
            when (item) {
                is VelroNorItem2.ContentItem.ExperienceItem -> item.experiences.contains("dining")
                is VelroNorItem2.ContentItem.ScheduledItem.ReferenceItem -> isGenericItemsEnabled() && !item.targetUrl.isNullOrEmpty()
                else -> true
            }
        }.map { item ->
            when (item) {
                is VelroNorItem2.ItemGroup -> addTile(createTileGroup(item))
                is VelroNorItem2.ContentItem -> addTile(createTile(item, tileImageSize))
            }
        }

    /**
     * Itemwise factory
     */
    private fun createTile(item: VelroNorItem2.ContentItem, width: Int): TodayEntryTile = when(item) {
        is VelroNorItem2.ContentItem.ScheduledItem -> VelroNorTile(
            context = context,
            center = center,
            item = item,
            width = width,
            todayTileOnClick = ::trackImpressionEvent
        )

        is VelroNorItem2.ContentItem.ExperienceItem -> RestaurantBookingTile(
            context = context,
            center = center,
            item = item,
            width = width,
            interactions = interactions,
            todayTileOnClick = ::trackClickEvent
        )
    }

    /**
     * Passed as the click callback for experience tiles. It shares its logic with
     * trackImpressionEvent.
     */
    private fun trackClickEvent(correlationId: String?, params: Map<ParameterName, Any?>?) = trackEvent(correlationId, params)

    /**
     * Passed as the click callback for scheduled-item tiles.
     */
    private fun trackImpressionEvent(correlationId: String?, params: Map<ParameterName, Any?>?) = trackEvent(correlationId, params)

    /**
     * Falls back to the feature's default value when the configured value is null.
     */
    private fun loadCarouselTiming(): FeatureCarousel = featureManager.getFeature(FeatureCarousel::class.java, Feature.CarouselTiming)
        .value
        ?: Feature.CarouselTiming.defaultValue as FeatureCarousel

    private fun loadTiles() {
        // Without a center there is nothing to request. A later onCenterUpdate or onViewCreated
        // triggers the load again.
        if (::center.isInitialized) {
            // Both the variant value and its cohort name are forwarded to the repository.
            val variant = featureManager.getFeature(String::class.java, Feature.TodayVariant)
            // Registered in disposables, so a later clear() cancels a load that is still in
            // flight.
            disposables.add(
                tailoredTodayViewRepository.getVelroNor(
                    center.slug ?: "",
                    variant.value,
                    variant.cohortName
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ tiles ->
                        clearAllTiles()
                        // Runs after clearAllTiles, so the new result replaces the previous tiles
                        // rather than adding to them.
                        filterAndAddTiles(tiles)
                    }, {
                        // A failed load keeps the tiles already shown.
                    })
            )
        }
    }

    /**
     * The timing values are in seconds and are converted to milliseconds. For example, a
     * transitionPeriod of 5.0 becomes 5000. The click callback forwards a NavigateOnClick action
     * only when an action listener is set.
     */
    private fun createTileGroup(item: VelroNorItem2.ItemGroup): HeroCarouselGroup = HeroCarouselGroup(
            entries = item.entries.shuffled(randomProvider.random).let {
                // The lead item always leads, ahead of the shuffled items. Shuffling uses
                // randomProvider, so the order is reproducible when its random source is.
                val leadItem = item.leadItem
                if (leadItem != null) mutableListOf<VelroNorItem2.ContentItem>(leadItem).also { tiles ->
                    tiles.addAll(it)
                } else {
                    it
                }
            }.filter {
                // This applies the same reference-item rule as filterAndAddTiles, and it runs
                // after the lead item is prepended.
                when (it) {
                    is VelroNorItem2.ContentItem.ScheduledItem.ReferenceItem -> isGenericItemsEnabled() && !it.targetUrl.isNullOrEmpty()
                    else -> true
                }
            }.map {
                // Carousel entries are sized to tileWidth, not to tileImageSize.
                createTile(it, tileWidth)
            },
            transitionPeriod = (getCarouselTiming().transitionPeriod * 1000).toLong(),
            resumeDelay = (getCarouselTiming().autoScrollResumeDelay * 1000).toLong(),
            analyticsClient = analyticsClient,
            impressionTracker = impressionTracker,
            screenReaderStatusListener = screenReaderStatusListener,
            compositeDisposable = disposables,
            videoPlayerManager = videoPlayerManager,
            adImpressionTracker = adImpressionTracker,
            adServerClient = adServerClient
        ) { clickedTile ->
            onTileActionListener?.invoke(
                TileAction.NavigateOnClick(
                    tileId = clickedTile.toString(),
                    navDestination = clickedTile.navDestination,
                    clickUrl = clickedTile.clickUrl
                )
            )
    }

    /**
     * The lazy value is computed on first use, so later changes to the feature flag are not seen
     * by this presenter.
     */
    private fun getCarouselTiming(): FeatureCarousel = carouselTimingLazy.value

    /**
     * A null or false flag value both count as disabled.
     */
    private fun isGenericItemsEnabled(): Boolean = featureManager
        .getFeature(Boolean::class.java, Feature.EnableGenericItems)
        .value == true

    /**
     * Nothing is tracked without a correlation id. When params are null, the overload without
     * params is used.
     */
    private fun trackEvent(correlationId: String?, params: Map<ParameterName, Any?>?) {
        correlationId?.let {
            if (params != null) {
                analyticsClient.trackInteraction(it, ScreenName.TODAY, params)
            } else {
                analyticsClient.trackInteraction(it, ScreenName.TODAY)
            }
        }
    }

    /**
     * The center is stored before clear() and loadTiles. This order ensures loadTiles sees the new
     * center, and that the old request and any carousel subscriptions sharing disposables are
     * cancelled.
     */
    override fun onCenterUpdate(center: Center) {
        this.center = center
        disposables.clear()
        loadTiles()
    }

    /**
     * If no center is selected, any center set earlier stays in use. If none was ever set,
     * loadTiles does nothing.
     */
    override fun onViewCreated() {
        disposables.clear()
        val presenceCenter = centerPresenceManager.selectedCenter
        if (presenceCenter != null) {
            center = presenceCenter
        }
        loadTiles()
    }

    companion object
}

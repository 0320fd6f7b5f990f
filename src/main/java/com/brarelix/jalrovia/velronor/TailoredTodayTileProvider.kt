/*
 * Turns the today items fetched for the current center into tiles. A center must be stored first,
 * either from the presence manager in onViewCreated or from onCenterUpdate; loadTiles then fetches
 * items using the today-variant flag and, on success, clears the tiles and rebuilds them through
 * buildTiles. buildTiles drops items the flags or tags exclude, wraps each entry item with
 * createTile and each featured collection with createFeaturedCollectionTile. Entry tiles report
 * clicks to analytics through trackEvent, while carousel clicks go to the provider's tile action
 * listener.
 */
package com.brarelix.jalrovia.velronor

import analytics.AdServerClient
import app.tracking.AnalyticsClient
import android.content.Context
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.impression.AdImpressionTracker
import com.brarelix.jalrovia.analytics.impression.ImpressionTracker
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.design.accessibility.ScreenReaderStatusListener
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.tile.model.TileAction
import com.brarelix.jalrovia.tile.model.TileProvider
import com.brarelix.jalrovia.velronor.viewmodel.VelroNorInteractions
import common.RandomProvider
import featuremanagement.FeatureCarousel
import app.featureconfig.FeatureManager
import presence.CenterPresenceManager
import repository.TailoredTodayViewRepository
import today.TodayItem
import today.TodayItem.FeaturedCollectionItem
import today.TodayItem.TodayEntryItem
import today.TodayItem.TodayEntryItem.RestaurantBookingItem
import today.TodayItem.TodayEntryItem.TodayContentItem
import today.TodayItem.TodayEntryItem.TodayContentItem.TodayTextContentItem
import app.video.VideoPlayerManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class TailoredTodayTileProvider(
    private val context: Context,
    private val interactions: VelroNorInteractions,
    private val analyticsClient: AnalyticsClient,
    private val tailoredTodayViewRepository: TailoredTodayViewRepository,
    private val impressionTracker: ImpressionTracker,
    private val centerPresenceManager: CenterPresenceManager,
    private val featureManager: FeatureManager,
    private val randomProvider: RandomProvider,
    private val screenReaderStatusListener: ScreenReaderStatusListener,
    private val videoPlayerManager: VideoPlayerManager,
    private val adServerClient: AdServerClient,
    private val adImpressionTracker: AdImpressionTracker
) : TileProvider() {
    /**
     * Resolved once, on first use; when the flag has no value, the feature's default value is cast
     * and used instead.
     */
    private val featureCarousel: FeatureCarousel by lazy {
        featureManager.getFeature(FeatureCarousel::class.java, Feature.CarouselTiming).value
            ?: Feature.CarouselTiming.defaultValue() as FeatureCarousel
    }

    /**
     * Re-read on every access, so each rebuild sees the current flag; a missing value counts as
     * disabled.
     */
    private val isGenericItemsEnabled: Boolean
        get() {
            return featureManager.getFeature(Boolean::class.java, Feature.EnableGenericItems).value ?: false
        }

    /**
     * Image size for standalone entry tiles, while cardWidth sizes the entries inside a featured
     * collection.
     */
    private val imageSize: Int
    private val cardWidth: Int
    private lateinit var center: Center
    private val disposables = CompositeDisposable()

    init {
        val resources = context.resources
        imageSize = resources.getDimensionPixelSize(R.dimen.whats_happening_img_size)
        val spaceCard = resources.getDimensionPixelSize(R.dimen.space_unit_4)
        val spaceScreen = resources.getDimensionPixelSize(R.dimen.space_unit_2)
        // Screen width minus two card spacings and two screen spacings, e.g. 1080 - (2 * 32 + 2 *
        // 16) = 984 pixels.
        cardWidth = resources.displayMetrics.widthPixels - ((spaceCard * 2) + (spaceScreen * 2))
    }

    /**
     * Events with a null tile name are dropped, and params are passed on only when present.
     */
    private fun trackEvent(tile: String?, params: Map<String, Any>?) {
        tile?.let {
            if (params != null) {
                analyticsClient.trackEvent(tile, ScreenName.TODAY, params)
            } else {
                analyticsClient.trackEvent(tile, ScreenName.TODAY)
            }
        }
    }

    /**
     * Each kept item is added as a tile in order; the returned list holds what addTile returned,
     * or Unit for other item types.
     */
    private fun buildTiles(items: List<TodayItem>): List<Any?> {
        // Restaurant bookings need a "dining" tag, and text items need the generic-items flag plus
        // non-empty text; every other item passes.
        val filteredItems = items.filter {
            when (it) {
                is RestaurantBookingItem -> it.tags().contains("dining")
                is TodayTextContentItem -> isGenericItemsEnabled && !it.text().isNullOrEmpty()
                else -> true
            }
        }
        return filteredItems.map {
            return@map when (it) {
                is TodayEntryItem -> addTile(createTile(it, imageSize))
                is FeaturedCollectionItem -> addTile(createFeaturedCollectionTile(it))
                else -> Unit
            }
        }
    }

    /**
     * The size is a parameter so the same builder serves list tiles (imageSize) and carousel cards
     * (cardWidth); it reads center, so a center must already be stored.
     */
    private fun createTile(item: TodayEntryItem, imageSize: Int): TodayEntryTile {
        return when (item) {
            is RestaurantBookingItem -> RestaurantBookingTile(
                context,
                center,
                item,
                imageSize,
                interactions
            ) { tile, params ->
                trackEvent(tile, params)
            }
            is TodayContentItem -> TodayContentTile(
                context,
                center,
                item,
                imageSize
            ) { tile, params ->
                trackEvent(tile, params)
            }
        }
    }

    /**
     * Without a stored center nothing is fetched; a center with a null code is queried with an
     * empty string.
     */
    private fun loadTiles() {
        if (::center.isInitialized) {
            // Both the variant value and its enabled state are forwarded to the repository.
            val todayVariant = featureManager.getFeature(String::class.java, Feature.TodayVariant)
            disposables.d(tailoredTodayViewRepository.fetchTodayItems(center.code ?: "", todayVariant.value, todayVariant.enabled)
                .j0(Schedulers.b())
                .V(AndroidSchedulers.mainThread())
                .subscribe({
                    // Clearing before building makes each result replace the tiles instead of
                    // appending to them.
                    clearAllTiles()
                    buildTiles(it)
                }, { _ -> }))
        }
    }

    private fun createFeaturedCollectionTile(item: FeaturedCollectionItem): FeaturedCollectionTile {
        // Shuffling through the injected random source lets a seeded source give a repeatable
        // order.
        val shuffledEntries = item.entries.shuffled(randomProvider.random)
        val lead = item.lead
        // The lead entry, when present, always comes first
        val entries = if (lead != null) {
            mutableListOf(lead).apply { addAll(shuffledEntries) }
        } else {
            shuffledEntries
        }
        // Text entries follow the same rule as in buildTiles, but restaurant entries here are not
        // checked for the "dining" tag.
        val entryTiles = entries
            .filter {
                when (it) {
                    is TodayTextContentItem -> isGenericItemsEnabled && !it.text().isNullOrEmpty()
                    else -> true
                }
            }
            .map { createTile(it, cardWidth) }
        // Carousel timing is given in seconds and passed on in milliseconds, e.g. 5 seconds
        // becomes 5000.
        return FeaturedCollectionTile(
            entryTiles,
            (featureCarousel.startSeconds() * 1000).toLong(),
            (featureCarousel.endSeconds() * 1000).toLong(),
            analyticsClient,
            impressionTracker,
            screenReaderStatusListener,
            disposables,
            videoPlayerManager,
            adImpressionTracker,
            adServerClient,
        ) { clickedTile: TodayEntryTile ->
            val click = TileAction.NavigateOnClick(clickedTile.toString(), clickedTile.navDestination, clickedTile.clickUrl)
            // With no listener set, the click is dropped.
            onTileActionListener?.invoke(click)
        }
    }

    /**
     * The center is stored before loading because loadTiles and createTile read it.
     */
    override fun onCenterUpdate(center: Center) {
        this.center = center
        disposables.g()
        loadTiles()
    }

    /**
     * When the presence manager has no current center, the previously stored one is kept, so a
     * reload still happens if one was ever set.
     */
    override fun onViewCreated() {
        disposables.g()
        val currentCenter = centerPresenceManager.currentCenter()
        currentCenter?.let {
            center = it
        }
        loadTiles()
    }

    companion object
}

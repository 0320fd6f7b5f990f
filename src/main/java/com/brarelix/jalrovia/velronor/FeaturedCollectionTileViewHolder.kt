/*
 * Runs a paged hero carousel of entry tiles. Binding stores the entries and gives them to the
 * pager's adapter. Attaching registers a page-change callback, watches screen-reader status and
 * starts an Rx interval timer that advances the page and wraps at the end. Page selections, tab
 * clicks and touch gestures feed impression tracking and manual-interaction analytics, while ad
 * impression signals report each matching ad event URL once. The timer, callback and impression
 * key share currentPage, tiles and autoScrollEnabled, so detach, reset and resume stop or restart
 * them together.
 */
package com.brarelix.jalrovia.velronor

import databinding.HeroCarouselBinding
import observers.observeWithLifecycle
import android.view.MotionEvent
import android.view.accessibility.AccessibilityManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.google.android.material.tabs.TabLayoutMediator
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterName.CONTEXT
import com.brarelix.jalrovia.analytics.ParameterName.CORRELATION_ID
import com.brarelix.jalrovia.analytics.ParameterName.COUNT
import com.brarelix.jalrovia.analytics.ParameterName.INDEX
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ParameterValue.CAROUSEL
import com.brarelix.jalrovia.analytics.ParameterValue.PAGE_CONTROL
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.impression.AdImpressionTracker
import com.brarelix.jalrovia.analytics.impression.CarouselImpression
import com.brarelix.jalrovia.analytics.impression.ImpressionTracker
import com.brarelix.jalrovia.analytics.impression.ImpressionType
import com.brarelix.jalrovia.common.util.getIdentifier
import com.brarelix.jalrovia.design.accessibility.ScreenReaderStatusListener
import com.brarelix.jalrovia.design.utils.AccessibilityManagerProvider
import com.brarelix.jalrovia.design.utils.AccessibilityStateUtils
import com.brarelix.jalrovia.design.utils.applyPadding
import com.brarelix.jalrovia.design.utils.recyclerView
import com.brarelix.jalrovia.tile.ui.TileViewHolder
import com.brarelix.jalrovia.velronor.ui.FeaturedCollectionAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import tracking.AdServerClient
import app.tracking.AnalyticsClient
import tracking.ScreenNameMapper
import app.video.VideoPlayerManager

/**
 * startTime is the period of every timer run and endTime the delay before the first advance after
 * a touch or tab click. tileOnClick receives the tapped entry after the carousel is reset and the
 * view is tracked.
 */
class FeaturedCollectionTileViewHolder(
    private val binding: HeroCarouselBinding,
    private val startTime: Long,
    private val endTime: Long,
    private val analyticsClient: AnalyticsClient,
    private val impressionTracker: ImpressionTracker,
    private val screenReaderStatusListener: ScreenReaderStatusListener,
    private val compositeDisposable: CompositeDisposable,
    private val videoPlayerManager: VideoPlayerManager,
    private val adImpressionTracker: AdImpressionTracker,
    private val adServerClient: AdServerClient,
    private val tileOnClick: (TodayEntryTile) -> Unit,
) : TileViewHolder<FeaturedCollectionTile>(binding, FeaturedCollectionRegistry) {

    /**
     * Null until the first timer tick or stop; page selections count as manual only when this is
     * exactly false, so nothing is reported before either happens.
     */
    private var autoScrollEnabled: Boolean? = null
    private var pageChangeCallback: OnPageChangeCallback? = null
    private var currentPage = 0
    /**
     * Set true after a tab click so the next interaction call is skipped instead of counted twice;
     * null behaves like false.
     */
    private var programmaticScroll: Boolean? = null
    /**
     * Null until bindingItem runs; every scrolling, transform and tracking path does nothing while
     * it is null.
     */
    private var tiles: List<TodayEntryTile>? = null

    private val startPadding: Float = binding.root.resources.getDimension(R.dimen.space_unit_4)
    private val pageGap: Float = binding.root.resources.getDimension(R.dimen.space_unit_5)
    /**
     * Each page shifts left by this much per unit of position, pulling neighbours in; with
     * startPadding 16 and pageGap 20 pixels, the page at position 1 moves by -36.
     */
    private val pageTranslationOffset: Float = startPadding.plus(pageGap)
    /**
     * Extra shift used only when the current item is the first or last, so the single neighbour
     * shows further.
     */
    private val edgePeek: Float = binding.root.resources.getDimension(R.dimen.space_unit_3)

    /**
     * May be null; then neither the initial touch listener nor the attach-time auto-scroll is set
     * up.
     */
    private val accessibilityManager: AccessibilityManager? =
        AccessibilityManagerProvider.get(binding.root.context)

    init {
        // Signals come from publishCarouselImpression in onPageSelected, carrying the selected
        // page index.
        adImpressionTracker.subscribeCarousel {
            handleCarouselImpression(it)
        }
        binding.heroCarousel.apply {
            offscreenPageLimit = 2 // Ensure next and previous pages are created and ready for peeking
            attachPageTransformer(this)
            applyPadding(pageGap.toInt(), pageGap.toInt())
            accessibilityManager?.let {
                if (!AccessibilityStateUtils.isEnabled(it)) {
                    // With accessibility on, the screen-reader observer attaches this listener
                    // once the reader turns off.
                    recyclerView?.let { attachTouchListener(it) }
                }
            }
            // bindingItem casts the adapter back to this type, so it must stay a
            // FeaturedCollectionAdapter.
            adapter = FeaturedCollectionAdapter(videoPlayerManager)
        }

        // Link TabLayout and ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.heroCarousel) { tab, position ->
            tab.view.setOnClickListener {
                // Cancel the impression under the old currentPage before trackTodayEntry moves it.
                // Tracking with checked=true sets programmaticScroll, so the next interaction call
                // is skipped. The timer restarts after endTime.
                stopAutoScroll()
                impressionTracker.cancel(trackingKey())
                trackTodayEntry(position)
                trackCarouselInteraction(position, true)
                scheduleAutoScroll(startTime, endTime)
            }
        }.attach()
    }

    /**
     * Runs on every attach and needs binding.lifecycleOwner, else nothing is observed. Reader off
     * restarts the timer with zero initial delay.
     */
    private fun observeScreenReaderStatus() {
        binding.lifecycleOwner?.let {
            screenReaderStatusListener.screenReaderStatus.observeWithLifecycle(it) { isScreenReaderStatus: Boolean ->
                if (isScreenReaderStatus) {
                    stopAutoScroll()
                } else {
                    scheduleAutoScroll(startTime, 0)
                    binding.heroCarousel.recyclerView?.let { attachTouchListener(it) }
                }
            }
        }
    }

    private fun handleCarouselImpression(impression: CarouselImpression) {
        tiles?.let {
            // impression.position indexes tiles directly, so it must be inside the bound list.
            val tile = it[impression.position]
            when (impression.type) {
                ImpressionType.IAB -> fireImpressionEvent(tile, "IABImpression")
                ImpressionType.TRUE -> fireImpressionEvent(tile, "TrueImpression")
                else -> {}
            }
        }
    }

    /**
     * Unregistering and nulling lets a later addPageChangeCallback register a fresh callback.
     */
    private fun removePageChangeCallback() =
        pageChangeCallback?.let {
            binding.heroCarousel.unregisterOnPageChangeCallback(it)
            pageChangeCallback = null
        }

    private fun startAutoScroll() {
        accessibilityManager?.let {
            if (!AccessibilityStateUtils.isEnabled(it)) {
                // startTime is both period and initial delay, so the first advance waits a full
                // period.
                scheduleAutoScroll(startTime, startTime)
            }
        }
    }

    private fun scheduleAutoScroll(interval: Long, initialDelay: Long) {
        // Replace any running timer so only one advances the carousel.
        compositeDisposable.clear()
        // clear() disposes everything held in this container, not only an earlier timer.
        compositeDisposable.add(Observable.interval(initialDelay, interval, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.heroCarousel.apply {
                    // Marks the coming page selection as automatic so onPageSelected does not
                    // count it as manual.
                    autoScrollEnabled = true
                    tiles?.let {
                        // Wraps to the start: with 4 tiles at item 3, (3+1)%4 = 0 returns to the
                        // first page.
                        setCurrentItem((currentItem + 1) % (it.size), true)
                    }
                }
            })
    }

    /**
     * Move pauses the timer; up or cancel restarts it after endTime. The listener returns
     * performClick's result.
     */
    private fun attachTouchListener(recyclerView: RecyclerView) =
        recyclerView.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> scheduleAutoScroll(startTime, endTime)
                MotionEvent.ACTION_MOVE -> stopAutoScroll()
                MotionEvent.ACTION_CANCEL -> scheduleAutoScroll(startTime, endTime)
            }
            view.performClick()
        }

    private fun addPageChangeCallback() {
        // The guard prevents double registration when attach and resume both run.
        if (pageChangeCallback == null) {
            pageChangeCallback = object : OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    // Settling cancels the pending impression keyed to currentPage before the new
                    // selection changes it.
                    if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                        impressionTracker.cancel(trackingKey())
                    }
                }

                override fun onPageSelected(position: Int) {
                    // False only after stopAutoScroll, from touch, tab click, reader or detach;
                    // timer ticks set it true.
                    if (autoScrollEnabled == false) {
                        trackCarouselInteraction(position, false)
                    }

                    trackTodayEntry(position)
                    adImpressionTracker.publishCarouselImpression(position)
                }
            }.also {
                binding.heroCarousel.registerOnPageChangeCallback(it)
            }
        }
    }

    private fun attachPageTransformer(pager: ViewPager2) {
        pager.setPageTransformer { page, position ->
            page.translationX = -pageTranslationOffset * position

            // The edge shift depends on pager.currentItem, not the page: on the first item every
            // page moves left by edgePeek, on the last every page moves right. A single tile
            // matches only the first branch.
            tiles?.let {
                when (pager.currentItem) {
                    0 -> page.translationX = page.translationX - edgePeek
                    it.size - 1 -> page.translationX = page.translationX + edgePeek
                }
            }
        }
    }

    private fun trackTodayEntry(position: Int) {
        // Updated first so trackingKey and INDEX both use the new position.
        currentPage = position
        tiles?.apply {
            val tile = this[position]
            val actualParams = tile.params.toMutableMap().apply {
                put(COUNT, size)
                put(INDEX, currentPage)
                if (tile.isSubtitleMissing) {
                    // Tiles without a subtitle also report the image crop ratio.
                    put(ParameterName.IMAGE_CROP_RATIO, ParameterValue.IMAGE_CROP_RATIO.toString())
                }
            }

            // Without a correlation id no impression is tracked for this page.
            tile.correlationId?.let {
                impressionTracker.track(
                    trackingKey(),
                    it,
                    ScreenNameMapper.toAnalyticsName(ScreenName.TODAY),
                    actualParams
                )
            }
        }
    }

    private fun stopAutoScroll() {
        compositeDisposable.clear()
        autoScrollEnabled = false
    }

    /**
     * checked true marks a tab click and reports PAGE_CONTROL; false marks a swipe and reports
     * CAROUSEL.
     */
    private fun trackCarouselInteraction(position: Int, checked: Boolean) {
        if (programmaticScroll == true) {
            // Skip the page selection that follows a page control click
            programmaticScroll = false
        } else {
            // After a tab call this is true, so the next call is used up silently and resets it.
            programmaticScroll = checked
            tiles?.apply {
                val tile = this[position]
                val actualContext = if (checked) {
                    PAGE_CONTROL.toString()
                } else {
                    CAROUSEL.toString()
                }
                analyticsClient.trackEvent(
                    EventName.CAROUSEL_MANUAL_INTERACTION,
                    mutableMapOf<String, Any>().apply {
                        tile.correlationId?.run {
                            put(CORRELATION_ID, this)
                        }
                        put(COUNT, size)
                        put(INDEX, position)
                        put(CONTEXT, actualContext)
                    })
            }
        }
    }

    private fun fireImpressionEvent(tile: TodayEntryTile, eventKey: String) {
        // Null when impressionEvents is null or has no event with this name.
        val event = tile.impressionEvents?.firstOrNull { it.name == eventKey }
        // The comparison is false when event is null, so only found, untracked events reach the
        // server, once each.
        if (event?.tracked == false) {
            adServerClient.trackUrl(event.url)
            event.tracked = true
        }
    }

    /**
     * Joins the holder identifier and page, e.g. page 2 appends "2"; cancel must run before
     * currentPage changes to hit the same key.
     */
    private fun trackingKey(): String = getIdentifier(this) + currentPage

    /**
     * clear() in stop and schedule empties the container without disposing it, so only outside
     * disposal makes this true.
     */
    fun isDisposed(): Boolean = compositeDisposable.isDisposed

    override val shouldHaveHorizontalMargins: Boolean
        get() = false

    /**
     * Registers the callback, then observes reader status, then starts the timer.
     */
    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()

        addPageChangeCallback()
        observeScreenReaderStatus()
        startAutoScroll()
    }

    /**
     * The page-change callback stays registered; only reset removes it.
     */
    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()

        // Cancel tracking for the current page
        impressionTracker.cancel(trackingKey())
        stopAutoScroll()
    }

    /**
     * Restarts the timer and re-registers the callback that reset removed.
     */
    fun resume() {
        startAutoScroll()
        addPageChangeCallback()
    }

    /**
     * Called before a tile click hands off, so no timer or pending impression outlives the click.
     */
    fun reset() {
        removePageChangeCallback()
        stopAutoScroll()
        impressionTracker.cancel(trackingKey())
    }

    /**
     * Each bind replaces tiles and the adapter's items, and rebuilds the click listener over the
     * new list.
     */
    override fun bindingItem(tile: FeaturedCollectionTile) = tile.apply {
        this.viewHolder = this@FeaturedCollectionTileViewHolder
        tiles = this.entries

        tiles?.let { todayEntries ->
            (binding.heroCarousel.adapter as FeaturedCollectionAdapter).apply {
                setItems(todayEntries)
                setOnTileClickListener {
                    reset()
                    val actualParams = it.params.toMutableMap().apply {
                        put(COUNT, todayEntries.size)
                        // INDEX is the last tracked page, which is not necessarily the clicked
                        // tile's own index.
                        put(INDEX, currentPage)
                    }

                    it.correlationId?.let { correlationId ->
                        analyticsClient.trackView(correlationId, ScreenName.TODAY, actualParams)
                    }

                    tileOnClick(it)
                }
            }
        }
    }
}

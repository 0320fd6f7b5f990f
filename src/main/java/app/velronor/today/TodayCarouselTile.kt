/*
 * Drives the Today hero carousel: a view holder that binds a group's entries into a ViewPager2 and
 * advances it on an Rx interval timer. Each selected page opens an impression keyed by holder and
 * position. That impression is flushed when a scroll settles, a tab is tapped, the view detaches
 * or the carousel resets. Touch, tab clicks and screen-reader changes stop the timer and restart
 * it. Manual interactions and clicks go to the analytics client, and ad impression URLs are pinged
 * once each. bindingItem must run first, because paging, tracking and scrolling all read the
 * entries it stores.
 */
package app.velronor.today

import app.tracking.AnalyticsClient
import app.tracking.AdClickViewModel
import app.tracking.toPath
import app.analytics.ImpressionTracker
import app.analytics.ImpressionReporter
import app.analytics.VisiblePageEvent
import app.ui.helpers.AccessibilityAnnouncer
import androidx.lifecycle.LiveData
import app.lifecycle2.Event
import com.brarelix.jalrovia.tile.model.Tile
import app.ui.helpers.findRecyclerView
import app.ui.helpers.isSpokenFeedbackEnabled
import app.ui.helpers.setPagePadding
import app.util.objectId
import app.video.VideoPlayerManager
import app.databinding.BaseTabBinding
import accessibility.ScreenLifecycleObserver
import app.lifecycle2.observeNonNull
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brarelix.jalrovia.analytics.EventName
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.impression.ImpressionType
import com.brarelix.jalrovia.tile.ui.TileViewHolder
import com.brarelix.jalrovia.velronor.R
import com.brarelix.jalrovia.velronor.ui.FeaturedCollectionAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.util.concurrent.TimeUnit

internal class TodayCarouselTile(
    private val binding: BaseTabBinding,
    private val transitionPeriod: Long,
    private val resumeDelay: Long,
    private val analyticsClient: AnalyticsClient,
    private val impressionTracker: ImpressionReporter,
    private val screenReaderStatusListener: ScreenLifecycleObserver,
    private val compositeDisposable: CompositeDisposable,
    private val videoPlayerManager: VideoPlayerManager,
    private val adImpressionTracker: ImpressionTracker,
    private val adServerClient: AdClickViewModel,
    private val tileOnClick: (Tile) -> Unit
) : TileViewHolder(binding, BindingIds.heroCarousel) {

    private val smallSpacing = binding.root.resources.getDimension(R.dimen.space_unit_4)
    private val mediumSpacing = binding.root.resources.getDimension(R.dimen.space_unit_5)
    /**
     * Pages are pulled together by this gap per unit of page position; for example, spacings of 20
     * and 16 give 36.
     */
    private val pageGap = mediumSpacing + smallSpacing
    private val peekOffset = binding.root.resources.getDimension(R.dimen.space_unit_3)

    /**
     * Stays null until the first timer tick sets it true or a stop sets it false; only false makes
     * page changes count as manual interactions.
     */
    private var autoScrollEnabled: Boolean? = null
    private var currentPosition: Int = 0
    /**
     * Set true after a page-control interaction so the next trackInteraction call is swallowed and
     * the flag cleared.
     */
    private var skipNextInteraction: Boolean? = null
    private var items: List<TodayEntryTile>? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var screenReaderStatusObserved = false

    /**
     * Appends the current position to this holder's id, so each page of each holder gets its own
     * impression key.
     */
    private val carouselKey: String get() = objectId(this) + currentPosition

    private val accessibilityManager: AccessibilityManager? =
        AccessibilityAnnouncer.getAccessibilityManager(binding.root.context)

    override val shouldHaveHorizontalMargins: Boolean get() = false

    init {
        adImpressionTracker.subscribeCarousel(::trackVisiblePage)
        binding.viewPager.apply {
            // Keeps two pages on each side laid out, so the transformer can place the neighbouring
            // pages.
            offscreenPageLimit = 2
            setupPageTransformer(this)
            setPagePadding(mediumSpacing.toInt(), mediumSpacing.toInt())
            // The swipe listener is only attached when a manager exists and spoken feedback is
            // off; onScreenReaderChanged attaches it later if the reader turns off.
            if (accessibilityManager?.isSpokenFeedbackEnabled() == false) {
                binding.viewPager.findRecyclerView()?.let(::attachTouchListener)
            }
            this.adapter = FeaturedCollectionAdapter(videoPlayerManager)
        }

        // A tab tap stops the timer and closes the current impression. It then opens one for the
        // tapped index, logs a page-control interaction and resumes after resumeDelay.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, index: Int ->
            tab.view.setOnClickListener {
                stopAutoScroll()
                impressionTracker.flush(carouselKey)
                selectPage(index)
                trackInteraction(index, true)
                scheduleAutoScroll(transitionPeriod, resumeDelay)
            }
        }.attach()
    }

    override fun bindingItem(tile: Tile): Any {
        // Throws ClassCastException for any tile that is not a HeroCarouselGroup.
        tile as HeroCarouselGroup
        tile.attachViewHolder(this)
        items = tile.entries
        // The click listener captures this list, so clicks report against the entries bound here
        // even if items changes later.
        items?.let {
            (binding.viewPager.adapter as FeaturedCollectionAdapter).submitList(it)
            (binding.viewPager.adapter as FeaturedCollectionAdapter).setOnItemClickListener { item ->
                onTodayEntryClicked(it, item)
            }
        }
        return tile
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        // The callback is registered and the screen reader observed before auto-scroll resumes.
        registerPageCallback()
        observeScreenReaderStatus()
        onResume()
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        impressionTracker.flush(carouselKey)
        stopAutoScroll()
    }

    /**
     * Resumes the timer and re-registers the page callback that reset removed.
     */
    fun startCarousel() {
        onResume()
        registerPageCallback()
    }

    /**
     * Removes the page callback, stops the timer and closes the open impression; startCarousel
     * undoes the first two.
     */
    fun reset(){
        unregisterPageCallback()
        stopAutoScroll()
        impressionTracker.flush(carouselKey)
    }

    fun isCarouselDisposed(): Boolean = compositeDisposable.isDisposed

    private fun observeScreenReaderStatus() {
        // Observes at most once per holder; if no lifecycle owner is set yet, the flag stays false
        // and the next attach tries again.
        if (screenReaderStatusObserved) return
        binding.lifecycleOwner?.also { lifecycleOwner ->
            screenReaderStatusObserved = true
            // The listener's LiveData carries events of whether a screen reader is on.
            @Suppress("UNCHECKED_CAST")
            (screenReaderStatusListener.lifecycle as LiveData<Event<Boolean>>).observeNonNull(lifecycleOwner, ::onScreenReaderChanged)
        }
    }

    private fun onScreenReaderChanged(enabled: Boolean) {
        // Turning the reader off restarts scrolling with no initial delay.
        if (enabled) stopAutoScroll() else {
            scheduleAutoScroll(transitionPeriod, 0)
            binding.viewPager.findRecyclerView()?.let(::attachTouchListener)
        }
    }

    private fun registerPageCallback() {
        // Returns early so that repeated attaches or starts never register a second callback.
        if (pageChangeCallback != null) return

        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Pages moved by timer ticks leave autoScrollEnabled true and are not logged as
                // manual interactions.
                if (autoScrollEnabled == false) trackInteraction(position, false)
                selectPage(position)
                adImpressionTracker.trackCarouselImpression(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Each settle flushes the open impression under the current key, before position
                // changes move carouselKey on.
                if (state == ViewPager2.SCROLL_STATE_SETTLING) impressionTracker.flush(carouselKey)
            }
        }

        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    private fun unregisterPageCallback() {
        pageChangeCallback?.also(binding.viewPager::unregisterOnPageChangeCallback)
        pageChangeCallback = null
    }

    fun onResume() {
        accessibilityManager?.apply {
            // The first tick comes after a full transitionPeriod; nothing is scheduled when the
            // accessibility manager is null.
            if (!isSpokenFeedbackEnabled())
                scheduleAutoScroll(transitionPeriod, transitionPeriod)
        }
    }

    private fun setupPageTransformer(viewPager: ViewPager2) {
        viewPager.setPageTransformer { page, position ->
            transformPage(viewPager, page, position)
        }
    }

    private fun transformPage(viewPager: ViewPager2, page: View, position: Float) {
        // Worked example: with a gap of 36 and a peek of 12, a page at position 1 gets -36. That
        // becomes -48 while the first item is current, or -24 while the last is, so every page
        // shifts together to show a peek at the edges.
        var offset = position * -pageGap
        items?.let {
            when {
                viewPager.currentItem == 0 -> offset -= peekOffset
                viewPager.currentItem == it.size - 1 -> offset += peekOffset
            }
        }
        page.translationX = offset
    }

    // Advances to the next page every [period] ms, the first time after [firstDelay] ms.
    private fun scheduleAutoScroll(period: Long, firstDelay: Long) {
        compositeDisposable.add(
            Observable.interval(firstDelay, period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    with(binding.viewPager) {
                        autoScrollEnabled = true
                        // Wraps to the start: with three entries on page 2, the next page is
                        // (2+1)%3 = 0.
                        items?.let { setCurrentItem((currentItem + 1) % it.size, true) }
                    }
                }
        )
    }

    private fun stopAutoScroll() {
        // clear disposes every subscription in the shared composite but leaves it usable for later
        // adds, so isCarouselDisposed stays false after a stop.
        compositeDisposable.clear()
        autoScrollEnabled = false
    }

    private fun selectPage(position: Int) {
        // Storing the position first makes carouselKey and the INDEX parameter both refer to the
        // newly selected page.
        currentPosition = position
        items?.also { entries ->
            val item = entries[position]
            val params = item.params.toMutableMap().also {
                it[ParameterName.COUNT] = entries.size
                it[ParameterName.INDEX] = currentPosition
                if (item.hasNoImage) it[ParameterName.IMAGE_CROP_RATIO] = ParameterValue.IMAGE_CROP_RATIO.toString()
            }
            // Entries with no correlation id open no impression.
            item.correlationId?.let {
                impressionTracker.startImpression(carouselKey, it, ScreenName.TODAY.toPath(), params)
            }
        }

    }

    private fun onTodayEntryClicked(entries: List<TodayEntryTile>, todayEntry: TodayEntryTile) {
        // The reset runs before tracking, so the open impression is flushed and auto-scroll stops
        // before the click is reported; INDEX is the current page position.
        reset()
        val params = todayEntry.params.toMutableMap().also {
            it[ParameterName.COUNT] = entries.size
            it[ParameterName.INDEX] = currentPosition
        }
        todayEntry.correlationId?.also {
            analyticsClient.trackInteraction(it, ScreenName.TODAY, params)
        }
         tileOnClick(todayEntry)
    }

    private fun trackVisiblePage(visiblePage: VisiblePageEvent) {
        // Returns when no entries are bound yet; only IAB and TRUE impression types lead to a
        // ping.
        val entry = items?.get(visiblePage.position) ?: return

        when (visiblePage.type) {
            ImpressionType.IAB -> trackImpression(entry, "IABImpression")
            ImpressionType.TRUE -> trackImpression(entry, "TrueImpression")
            else -> {}
        }
    }

    private fun trackInteraction(index: Int, isPageControl: Boolean) {
        // A swallowed call reports nothing and clears the flag, so at most one call in a row is
        // skipped.
        if (skipNextInteraction == true) {
            skipNextInteraction = false
            return
        } else skipNextInteraction = isPageControl

        items?.also { list ->
            val item = list[index]
            // CONTEXT records whether the change came from a tab tap or from a swipe.
            val context = (if (isPageControl) ParameterValue.PAGE_CONTROL else ParameterValue.CAROUSEL).toString()
            analyticsClient.trackEvent(
                    EventName.CAROUSEL_MANUAL_INTERACTION,
                    mutableMapOf<ParameterName, Any>().also {
                        item.correlationId?.also { correlationId -> it[ParameterName.CORRELATION_ID] = correlationId }
                        it[ParameterName.COUNT] = list.size
                        it[ParameterName.INDEX] = index
                        it[ParameterName.CONTEXT] = context
                    }
            )
        }
    }

    private fun attachTouchListener(view: RecyclerView) {
        // Dragging stops the timer, and lifting or cancelling restarts it after resumeDelay; the
        // listener returns performClick's result.
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    stopAutoScroll()
                    scheduleAutoScroll(transitionPeriod, resumeDelay)
                }
                MotionEvent.ACTION_MOVE -> stopAutoScroll()
            }
            v.performClick()
        }
    }

    private fun trackImpression(entry: TodayEntryTile, name: String) {
        // Only the first impression event whose name matches is used; its impressionViewed flag
        // keeps that URL from being pinged twice.
        entry.impressionEvents?.firstOrNull {
            it.name == name
        }?.also {
            if (!it.impressionViewed) {
                adServerClient.pingUrl(it.url)
                it.impressionViewed = true
            }
        }
    }
}

/*
 * Drives the Today feed's presenters and a carousel view holder against StandInContent, with fakes
 * for remote features, centre presence and ads. Each test builds its objects directly, gives them
 * a centre through onCenterUpdate and reads the tiles back with toList(). A fresh StandInContent
 * is made before every test and closed after it, so content does not carry over between tests.
 * Only the first test polls the main looper for its tiles; the other two assert straight after
 * their calls.
 */
package app.velronor.today

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import accessibility.TouchExplorationObserver
import app.ads.AdClickRepository
import app.analytics.ImpressionReporter
import app.analytics.ImpressionTracker
import app.centers.data.VelroNorFeed
import app.centerselection.CenterPresenceManager
import app.featureconfig.FeatureManager
import app.featureconfig.RemoteFeatureResolver
import app.featureflags.store.RemoteFeatureManager
import app.tracking.AdClickViewModel
import app.tracking.AnalyticsTracker
import app.video.PlayerRegistry
import app.velronor.VelroNorInteractions
import analytics.sinks.CompositeAnalyticsSink
import analytics.sinks.TimberAnalyticsSink
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.location.presence.Presence
import data.apollo.ApolloThreading
import data.apollo.StandInContent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import random.SeededRandomSource
import rules.EvaluationResult
import com.brarelix.jalrovia.featuremanagement.remote.data.model.Property
import velronor.VelroNorRepositoryImpl
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.stores.StoresInteractions
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.stores.MappingTileView
import databinding.DataBindingIds
import databinding.MappingTile
import databinding.StoresTileManager
import stores.binding.MappingTileBindingImpl
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import app.databinding.HeroCarouselItemBinding
import app.offer.VelroNorItem2
import com.brarelix.jalrovia.velronor.ui.FeaturedCollectionAdapter

/**
 * The Today feed of centre harbourside from the stand-in's content: TodayTilesPresenter over
 * VelroNorFeed and VelroNorRepositoryImpl gives the featured carousel (lead event first) and the
 * single entries the feed keeps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TodayFeedTest {
    /**
     * Created in setUp and closed in tearDown; its apolloService backs the repository in the first
     * test.
     */
    private lateinit var standIn: StandInContent

    /** No remote switches loaded: every feature answers its default. */
    private object Defaults : RemoteFeatureManager {
        override fun initialize(): Completable = Completable.complete()
        override fun setCohortSeed(seed: Long?) {}
        override fun setValues(values: Map<Property, Any>) {}
        /**
         * Returning null for every class and slug means no remote switch is ever found.
         */
        override fun getSwitch(classOfT: Class<*>, featureSlug: String): EvaluationResult? = null
    }

    /** No centre chosen yet: the presenter waits for onCenterUpdate. */
    private object NoCenterYet : CenterPresenceManager {
        override val selectedCenter: Center? = null
        override val presence: Presence? = null
        /**
         * Single.never leaves any request for a centre pending forever, so the only centre the
         * presenter sees is the one passed to onCenterUpdate.
         */
        override fun getCenter(forceRefresh: Boolean): Single<Center> = Single.never()
        override fun fetchCenter(): Single<Center> = Single.never()
        /**
         * Maybe.empty completes with no presence, so no presence change reaches the presenter.
         */
        override fun observePresence(): Maybe<Presence> = Maybe.empty()
        override fun ignorePresence(): Completable = Completable.complete()
        override fun clearPresence() {}
        override fun clearTracking() {}
        /**
         * The activity lifecycle callbacks do nothing; no activity is started in these tests.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** The feed makes no ad requests here (no entry is clicked or seen). */
    private object NoAds : adserver.AdServerService {
        /**
         * Both requests throw UnsupportedOperationException, so an unexpected ad request raises an
         * error instead of being ignored.
         */
        override fun requestClick(clickUrl: String) = throw UnsupportedOperationException()
        override fun requestUrl(url: String) = throw UnsupportedOperationException()
    }

    @Before
    fun setUp() {
        standIn = StandInContent()
    }

    @After
    fun tearDown() = standIn.close()

    /**
     * The slug "harbourside" is the value the map tile later reports as centerSlug.
     */
    private fun harbourside() = Center(
        "c-harbourside", "harbourside", "Jalrovia Harbourside", -33.8708, 151.1987, null, 101,
        Center.Country.AUSTRALIA, AusState.NSW, "Pyrmont", emptyList(), emptyList(), "Australia/Sydney",
        Center.Status.OPEN, null, null
    )

    @Test
    fun harboursideFeedGivesTheCarouselThenTheOfferTile() {
        val context = RuntimeEnvironment.getApplication()
        // The same resolver feeds both the presenter and ImpressionTracker, so they agree on every
        // feature value.
        val features: FeatureManager = RemoteFeatureResolver(Defaults)
        val analytics = AnalyticsTracker(CompositeAnalyticsSink(TimberAnalyticsSink()))
        // The repository's ApolloThreading gets the trampoline scheduler for both of its
        // schedulers, so the repository adds no thread hops of its own.
        val presenter = TodayTilesPresenter(
            context,
            VelroNorInteractions(),
            analytics,
            VelroNorFeed(VelroNorRepositoryImpl(standIn.apolloService(), ApolloThreading(Schedulers.trampoline(), Schedulers.trampoline()))),
            ImpressionReporter(analytics, Clock.systemUTC()),
            NoCenterYet,
            features,
            SeededRandomSource(),
            TouchExplorationObserver(context),
            PlayerRegistry(),
            AdClickViewModel(AdClickRepository(NoAds)),
            ImpressionTracker(features)
        )

        presenter.onCenterUpdate(harbourside())
        // The feed loads on the io threads and publishes its tiles on the main thread.
        val end = System.currentTimeMillis() + 20_000
        // Polls every 50 ms for at most 20 seconds, idling the main looper each round so tasks
        // posted to it run. If the deadline passes with no tiles, the loop ends and the size
        // assertion below reports the failure.
        while (presenter.toList().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val tiles = presenter.toList()
        // The featured collection becomes one carousel led by its lead event; the competition offer
        // is a tile of its own; the coffee shop (not dining) and the generic entry (generic items
        // off by default) are left out.
        assertEquals(2, tiles.size)
        val carousel = tiles[0] as HeroCarouselGroup
        // The lead entry must come first, but the order of the rest is not fixed, so only they are
        // sorted: [Event, Offer, News] becomes [Event] + [News, Offer].
        assertEquals(listOf("Event", "News", "Offer"), listOf(carousel.entries.first().label) + carousel.entries.drop(1).map { it.label }.sorted())
        val offer = tiles[1] as VelroNorTile
        assertEquals("Offer", offer.label)
        // A non-empty title shows the offer's content was carried into the tile, not only its
        // label.
        assertTrue(offer.title.isNotEmpty())
    }

    @Test
    fun theMapTileShowsWithWayFindingAndOpensTheMapOrTheStoreList() {
        // Answers true for WayFinding and null for every other feature.
        val wayFinding = object : FeatureManager {
            override fun resolve(classOfT: Class<*>, feature: Feature) =
                EvaluationResult(value = true.takeIf { feature == Feature.WayFinding })
        }
        val interactions = StoresInteractions()
        // With WayFinding on, single() requires exactly one tile and the cast requires it to be a
        // MappingTile.
        val provider = StoresTileManager(wayFinding, interactions)
        provider.onCenterUpdate(harbourside())
        val tile = provider.toList().single() as MappingTile

        // The tile's layout binds through the stores module's data-binding mapper.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(RuntimeEnvironment.getApplication()), com.brarelix.jalrovia.stores.R.layout.layout_mapping_tile, null, false
        )
        // Checks the inflated binding is the stores module's MappingTileBindingImpl before the
        // tile is set on it as VIEW_MODEL.
        assertTrue(binding is MappingTileBindingImpl)
        binding.setVariable(DataBindingIds.VIEW_MODEL, tile)
        // executePendingBindings applies the variable now instead of on the next frame, so the
        // view's click callbacks exist before they are invoked.
        binding.executePendingBindings()
        val view = binding.root as MappingTileView

        // Stores: an empty store slug, which the main screen opens as the store list (stores_nav_graph).
        view.onStoresClick!!.invoke()
        val selected = interactions.placeSelections.value!!.peekContent()
        // The centre slug comes from the harbourside centre given to the tile manager.
        assertEquals("harbourside", selected.centerSlug)
        assertEquals("", selected.storeSlug)
        // Map: the centre map with no store picked.
        view.onMapClick!!.invoke()
        assertEquals("", interactions.storeSearches.value!!.peekContent())

        // WayFinding off (its default): no tile.
        val off = StoresTileManager(RemoteFeatureResolver(Defaults), StoresInteractions())
        off.onCenterUpdate(harbourside())
        assertTrue(off.toList().isEmpty())
    }

    @Test
    fun aCarouselPageReboundToAnImageEntryStopsShowingTheVideo() {
        val context = RuntimeEnvironment.getApplication()
        // Builds a harbourside news tile in which only the id (used in the slug, title and image
        // URL) and the optional video URL vary; the trailing lambda ignores its arguments.
        fun news(id: String, video: String?) = VelroNorTile(
            context, harbourside(),
            VelroNorItem2.ContentItem.ScheduledItem.NewsItem(
                "harbourside", id, "news-$id", "News $id", null, "https://images.example/$id.jpg", null, null, null, video, false
            ),
            600
        ) { _, _ -> }
        val players = PlayerRegistry()
        // The parent is themed with AppTheme_Light so the item layout's theme attributes resolve
        // when the view holder inflates into it.
        val page = FrameLayout(ContextThemeWrapper(context, com.brarelix.jalrovia.design.R.style.AppTheme_Light))
        val holder = FeaturedCollectionAdapter(players).onCreateViewHolder(page, 0)
        // The player view is reached through the item's data binding, which getBinding finds on
        // the holder's root view.
        val playerView = DataBindingUtil.getBinding<HeroCarouselItemBinding>(holder.itemView)!!.playerView

        // The pager reuses a page that showed a video entry for an entry with only an image.
        holder.bind(news("1", "https://videos.example/1.mp4"))
        assertEquals(View.VISIBLE, playerView.visibility)
        holder.bind(news("2", null))

        // Both the visibility and the attached player are checked; hiding the view alone would
        // leave the earlier video's player attached.
        assertEquals(View.GONE, playerView.visibility)
        assertEquals(null, playerView.player)
        // Releases the players the registry holds after the test.
        players.releaseAll()
    }
}

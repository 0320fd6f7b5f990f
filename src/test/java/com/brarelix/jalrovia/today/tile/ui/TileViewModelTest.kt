/*
 * Drives TileViewModel and TileListAdapter under Robolectric with RxJava's computation scheduler
 * replaced by a TestScheduler, so timeouts and debounces move only when a test calls advance.
 * Main-thread Rx work runs inline on the trampoline. A hand-made lifecycle owner held at RESUMED
 * lets LiveData deliver each view state into a list that the tests compare. The adapter test polls
 * in real time instead, because its list differ works on a background thread.
 */
package com.brarelix.jalrovia.today.tile.ui

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.obtelor.TileManager
import app.obtelor.TileProvider
import com.bumptech.glide.Glide
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.TileGroupIdentifier
import com.brarelix.jalrovia.tile.ui.TileViewHolderFactory
import com.brarelix.jalrovia.today.tile.ui.TileViewModel.ViewState
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import tile.adapter.TileListAdapter
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Today feed's view state: loading until the tile providers publish, loaded once they do,
 * an error when nothing arrives within the 4 s timeout, and loading again on reload.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TileViewModelTest {

    /**
     * Virtual clock: timed work on the computation scheduler fires only when advanceTimeBy moves
     * it.
     */
    private val clock = TestScheduler()

    /**
     * A minimal LifecycleOwner whose registry the test sets directly; LiveData delivers only to
     * owners at least STARTED, hence RESUMED in setUp.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    /**
     * A tile in the default group that carries only a view holder factory, enough to be counted in
     * the feed.
     */
    private class TestTile(override val viewHolderFactory: TileViewHolderFactory) : Tile() {
        override val groupIdentifier = TileGroupIdentifier.DEFAULT
    }

    /**
     * A provider with no overrides; tests push tiles into it through addTile.
     */
    private class TestProvider : TileProvider()

    /** A tile that holds something until disposed, like the parking timer or the carousel. */
    private class HoldingTile(override val viewHolderFactory: TileViewHolderFactory) : Tile() {
        override val groupIdentifier = TileGroupIdentifier.DEFAULT
        var disposed = false
        /**
         * Reports the flag that dispose sets, so the test can see whether the adapter disposed
         * this tile.
         */
        override fun isDisposed() = disposed
        override fun dispose() {
            disposed = true
            super.dispose()
        }
    }

    @Before
    fun setUp() {
        // The handlers must be in place before a view model is built, so schedulers it obtains
        // resolve to the test clock and the trampoline.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        owner.registry.currentState = Lifecycle.State.RESUMED
    }

    @After
    fun tearDown() {
        // Resetting keeps the test clock and trampoline out of other tests in the same JVM.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun advance(millis: Long) {
        // Moves virtual time, then runs the main looper so values the timed work posts to LiveData
        // reach the observer.
        clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun observe(viewModel: TileViewModel): List<ViewState> {
        val states = mutableListOf<ViewState>()
        // Appends every emission in order; the returned list keeps growing as later advances
        // deliver states.
        viewModel.observeViewState(owner).observe(owner) { states += it }
        // Idling delivers the first state, LOADING in both tests that use this.
        shadowOf(Looper.getMainLooper()).idle()
        return states
    }

    @Test
    fun tilesArrivingBeforeTheTimeoutLoadTheFeed() {
        val provider = TestProvider()
        val viewModel = TileViewModel(TileManager(listOf(provider)))
        val states = observe(viewModel)

        // Tiles 1.5 s before the 4 s timeout: the debounced state has not caught up yet when it fires.
        advance(2_500)
        provider.addTile(TestTile(TileViewHolderFactory(1, 0)))
        // The tile arrives at 2.5 s and the clock then runs to 12.5 s, well past the 4 s mark, so
        // the expected list proves no LOADING_ERROR came in between.
        advance(10_000)

        assertEquals(1, viewModel.tiles.value?.size)
        assertEquals(listOf(ViewState.LOADING, ViewState.LOADED), states)
    }

    @Test
    fun noTilesWithinTheTimeoutIsAnErrorAndReloadGoesBackToLoading() {
        val viewModel = TileViewModel(TileManager(listOf(TestProvider())))
        val states = observe(viewModel)

        // At 3 s the 4 s timeout has not elapsed, so only LOADING has arrived.
        advance(3_000)
        assertEquals(listOf(ViewState.LOADING), states)

        // At 6 s the timeout has passed and the error state is published.
        advance(3_000)
        assertEquals(listOf(ViewState.LOADING, ViewState.LOADING_ERROR), states)

        // After reload, a 2 s advance is enough for LOADING to be delivered a second time.
        viewModel.reload()
        advance(2_000)
        assertEquals(listOf(ViewState.LOADING, ViewState.LOADING_ERROR, ViewState.LOADING), states)
    }

    @Test
    fun aTileLeavingTheFeedIsDisposedAndTheTileStayingIsNot() {
        // Built with the test owner, a Glide request manager for the application and no-op
        // callbacks.
        val adapter = TileListAdapter(owner, Glide.with(RuntimeEnvironment.getApplication()), { _, _, _ -> }, { })
        val factory = TileViewHolderFactory(1, 0)
        val leaving = HoldingTile(factory)
        val staying = HoldingTile(factory)
        adapter.submitTiles(listOf(leaving, staying))
        // The second list drops leaving and keeps staying, so the diff removes exactly one item.
        adapter.submitTiles(listOf(staying))
        // The differ diffs on its own thread and applies the result on the main thread.
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s until the differ's result is applied; the sleep before each idle
        // gives the background diff time to post its result to the main thread.
        while (adapter.itemCount != 1 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(1, adapter.itemCount)
        // The removed tile must be disposed, and the tile kept in both lists must not be.
        assertTrue(leaving.disposed)
        assertFalse(staying.disposed)
    }
}

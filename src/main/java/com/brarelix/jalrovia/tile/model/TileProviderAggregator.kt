/*
 * Merges the tiles of several providers into one observed, sorted and de-duplicated list. Each
 * added provider becomes a source of a MediatorLiveData, so a provider emission calls
 * scheduleUpdate. scheduleUpdate publishes at once while the list is empty, and otherwise keeps at
 * most one delayed publish pending at a time. publishTiles flattens the tiles of all providers,
 * sorts them with a chain of comparators and keeps the first tile for each collapse identifier.
 * The dispatch methods forward screen and location events to each provider in the order the
 * providers were added.
 */
package com.brarelix.jalrovia.tile.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.util.DisposableUtils
import com.brarelix.jalrovia.location.presence.Presence
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class TileProviderAggregator(providers: List<TileProvider>) {

    companion object {
        private const val COLLAPSE_DEBOUNCE_TIMEOUT = 500L
    }

    /**
     * The position of a provider in this list, counted from 1, becomes its providerOrder.
     */
    private val tileProviders = mutableListOf<TileProvider>()

    /**
     * Non-null while a delayed publish is pending, and calls to scheduleUpdate do nothing new
     * until it is cleared again.
     */
    private var updateDisposable: Disposable? = null

    private val mutableTiles = MediatorLiveData<List<Tile>>()
    val tiles: LiveData<List<Tile>> = mutableTiles

    init {
        // Starting from an empty list makes the first scheduleUpdate publish immediately instead
        // of waiting.
        mutableTiles.value = listOf()

        if (providers.isNotEmpty()) {
            addTileProviders(*providers.toTypedArray())
        }
    }

    private fun scheduleUpdate() {
        val currentTiles = mutableTiles.value
        if (currentTiles.isNullOrEmpty()) {
            publishTiles()
        } else {
            if (updateDisposable == null) {
                // Waits before publishing so that several provider updates are combined into one
                updateDisposable = Observable
                    .n0(COLLAPSE_DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS)
                    .j0(Schedulers.c())
                    .V(AndroidSchedulers.e())
                    .r {
                        // Clearing the field lets the next provider change schedule a new publish.
                        DisposableUtils.dispose(updateDisposable)
                        updateDisposable = null
                    }
                    .subscribe { publishTiles() }
            }
        }
    }

    private fun publishTiles() {
        with(tileProviders) {
            // The innermost comparator decides first, and each wrapper only breaks the ties of the
            // one it wraps. Tiles are ordered by providerOrder, then by important descending, then
            // by relevantDate ascending, then by relevanceScore descending.
            val all = flatten()
                .sortedWith(
                    RelevanceScoreComparator(
                        RelevantDateComparator(
                            ImportantComparator(
                                ProviderOrderComparator()
                            )
                        )
                    )
                )
            val distinct = mutableListOf<Tile>()
            val identifiers = mutableSetOf<Pair<Any?, Int?>>()
            // Because the list is already sorted, the highest-ranked tile for each collapse
            // identifier is kept. For example, two tiles with identifier X from providers 1 and 3
            // leave only the tile from provider 1.
            all.forEach {
                // Tiles without a collapse identifier get a random key so they are never collapsed
                val key = if (it.collapseIdentifier == null) {
                    it.collapseIdentifier to Random.nextInt()
                } else {
                    it.collapseIdentifier to null
                }
                if (identifiers.add(key)) {
                    distinct.add(it)
                }
            }
            mutableTiles.value = distinct
        }
    }

    fun addTileProviders(vararg providers: TileProvider) {
        providers.forEach { provider ->
            tileProviders.add(provider)
            // The order is set after adding, so the first provider gets 1 and the second gets 2.
            provider.providerOrder = tileProviders.size
            mutableTiles.addSource(provider) {
                scheduleUpdate()
            }
        }
        // Runs once after the whole batch, even when no providers were passed.
        scheduleUpdate()
    }

    fun dispatchCenterUpdate(center: Center) {
        tileProviders.forEach { provider ->
            provider.onCenterUpdate(center)
        }
    }

    fun dispatchPause() {
        tileProviders.forEach { provider ->
            provider.onPause()
        }
    }

    fun dispatchPresenceUpdate(presence: Presence) {
        tileProviders.forEach { provider ->
            provider.onPresenceUpdate(presence)
        }
    }

    fun dispatchResume() {
        tileProviders.forEach { provider ->
            provider.onResume()
        }
    }

    fun dispatchViewCreated() {
        tileProviders.forEach { provider ->
            provider.onViewCreated()
        }
    }

    fun refresh() {
        // Goes through the same immediate-or-delayed path as a provider change.
        scheduleUpdate()
    }

    fun dispatchTileActionListener(listener: (TileAction) -> Unit) {
        // Only providers added so far receive the listener, and a provider added later has none
        // until this is called again.
        tileProviders.forEach { provider ->
            provider.setOnTileActionListener(listener)
        }
    }

    class ProviderOrderComparator : Comparator<Tile> {
        override fun compare(first: Tile, second: Tile): Int {
            return compareValues(first.providerOrder, second.providerOrder)
        }
    }

    class RelevantDateComparator(private val comparator: Comparator<Tile>) : Comparator<Tile> {
        override fun compare(first: Tile, second: Tile): Int {
            val comparison = comparator.compare(first, second)
            return if (comparison == 0) {
                // compareValues puts null before any value, so among ties tiles without a date
                // come first.
                compareValues(first.relevantDate, second.relevantDate)
            } else {
                comparison
            }
        }
    }

    class ImportantComparator(private val comparator: Comparator<Tile>) : Comparator<Tile> {
        override fun compare(first: Tile, second: Tile): Int {
            val comparison = comparator.compare(first, second)
            return if (comparison == 0) {
                // The arguments are swapped, so the larger value comes first and null sorts last;
                // for a Boolean, true sorts before false.
                compareValues(second.important, first.important)
            } else {
                comparison
            }
        }
    }

    class RelevanceScoreComparator(private val comparator: Comparator<Tile>) : Comparator<Tile> {
        override fun compare(first: Tile, second: Tile): Int {
            val comparison = comparator.compare(first, second)
            return if (comparison == 0) {
                // The arguments are swapped here too, so a higher score comes first and a null
                // score comes last.
                compareValues(second.relevanceScore, first.relevanceScore)
            } else {
                comparison
            }
        }
    }

}

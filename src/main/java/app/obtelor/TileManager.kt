package app.obtelor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.util.disposeSafely
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.location.presence.Presence
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.TileAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * Coordinates the creation, removal, and order of tiles.
 */
class TileManager(
	providers: List<TileProvider>
) {

	private val providers = mutableListOf<TileProvider>()

	private val tilesLiveData = MediatorLiveData<List<Tile>>()
	private val tiles: LiveData<List<Tile>> = tilesLiveData

	private var refreshDisposable: Disposable? = null

	init {
		// So we have a baseline
		tilesLiveData.value = emptyList()
		// The empty baseline set above makes this first merge run immediately instead of being
		// delayed.
		if (providers.isNotEmpty()) {
			addProviders(*providers.toTypedArray())
		}
	}

	/**
	 * Schedules the update of tiles in the manager, potentially delaying the process.
	 * If tiles are already published, the update only happens after 500 MS.
	 */
	private fun scheduleTilesUpdate() {
		// With nothing published yet, merge at once. Otherwise at most one delayed merge is
		// pending; further requests are dropped because that merge reads the providers' latest
		// lists.
		if (tilesLiveData.value.isNullOrEmpty()) {
			// Update immediately if there's no data
			mergeAndPublishTiles()
		} else if (refreshDisposable == null) {
			refreshDisposable = Observable.timer(
				500,
				TimeUnit.MILLISECONDS
			).subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.doFinally {
					// Clearing refreshDisposable lets the next change schedule a new delayed
					// merge.
					disposeSafely(refreshDisposable)
					refreshDisposable = null
				}
				.subscribe {
					mergeAndPublishTiles()
				}
		}
	}

	/**
	 * Merges all of the tiles for this [TileManager]
	 */
	private fun mergeAndPublishTiles() {
		// Now order by the provider order, then by importance, date and score
		val orderedTiles = providers.flatMap { it }
			.sortedWith(Comparator { t1, t2 ->
				var result = t1.providerOrder.compareTo(t2.providerOrder)
				// The sort is ascending by providerOrder, then important tiles first, then
				// relevantDate ascending with null dates first, then higher relevanceScore first.
				if (result == 0) {
					// important tiles have precedence if the provider order is the same
					result = t2.important.compareTo(t1.important)
				}
				if (result == 0) {
					result = compareValues(t1.relevantDate, t2.relevantDate)
				}
				if (result == 0) {
					result = t2.relevanceScore.compareTo(t1.relevanceScore)
				}
				result
			})
			.fold(mutableSetOf<Pair<Any?, Any?>>() to mutableListOf<Tile>()) { (ks, vs), v ->
				val key = v.collapseIdentifier
				// A non-null identifier pairs with null, so only the first tile per identifier in
				// sorted order is kept. A null identifier pairs with a random number, so such
				// tiles get distinct keys instead of collapsing together.
				val pair = Pair(
					key,
					if (key == null) Random.nextInt() else null
				)
				if (ks.add(pair)) {
					vs += v
				}
				ks to vs
			}.second
		tilesLiveData.value = orderedTiles
	}

	/**
	 * Associate new [TileProvider]s with this manager. This will be added to the end of the current
	 * list of [TileProvider]s, and tiles will be ordered according to where the [TileProvider]
	 * lies in this list.
	 */
	fun addProviders(vararg tileProviders: TileProvider) {
		tileProviders.forEach {
			this.providers += it
			// Orders start at 1 and follow insertion: adding A then B gives A 1 and B 2.
			it.providerOrder = this.providers.size

			// Each provider change triggers a (possibly delayed) re-merge of all providers.
			tilesLiveData.addSource(it) {
				// Re-merge the tiles whenever this provider's tiles change
				scheduleTilesUpdate()
			}
		}
		// Runs once after the whole batch is added, not once per provider.
		scheduleTilesUpdate()
	}

	/**
	 * The current list of tiles
	 */
	fun getTiles(): LiveData<List<Tile>> = tiles

	companion object

	/**
	 * Refresh tiles without changing their current state.
	 */
	fun refreshTiles() {
		scheduleTilesUpdate()
	}

	fun onCenterUpdate(center: Center) {
		providers.forEach {
			it.onCenterUpdate(center)
		}
	}

	fun onPresenceUpdate(presence: Presence) {
		providers.forEach {
			it.onPresenceUpdate(presence)
		}
	}

	fun onResume() {
		providers.forEach {
			it.onResume()
		}
	}

	fun onPause() {
		providers.forEach {
			it.onPause()
		}
	}

	fun onViewCreated() {
		providers.forEach {
			it.onViewCreated()
		}
	}

	fun setOnTileActionListener(listener: TileAction.() -> Unit) {
		providers.forEach {
			it.onTileActionListener = listener
		}
	}
}

package app.obtelor

import androidx.lifecycle.LiveData
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.location.presence.Presence
import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.TileAction

/**
 * A provider for [Tile]s that allows for event handling needed to determine whether to show specific tiles.
 * These [Tile]s are observable using [LiveData].
 */
abstract class TileProvider : LiveData<List<Tile>>(), Iterable<Tile> {

	private val tiles = mutableListOf<Tile>()

	/**
	 * Starts with an empty list rather than null, so iterator() and observers see a list from the
	 * start.
	 */
	init {
		value = emptyList()
	}

	open fun onCenterUpdate(center: Center) {
		// No-op by default
	}

	open fun onPresenceUpdate(presence: Presence) {
		// No-op by default
	}

	open fun onResume() {
		// No-op by default
	}

	open fun onPause() {
		// No-op by default
	}

	open fun onViewCreated() {
		// No-op by default
	}

	/**
	 * Adds a single tile to the current list of tiles.
	 * The new tiles will be immediately observable by all attached observers.
	 */
	fun addTile(tile: Tile) {
		// Duplicate tiles, by equals, are ignored and trigger no publish. New tiles take the
		// provider's current order and listener.
		if (!tiles.contains(tile)) {
			tile.providerOrder = providerOrder
			tile.onTileActionListener = onTileActionListener
			tiles += tile
			// Publishes a copy, so observers never hold the internal mutable list.
			value = tiles.toList()
		}
	}

	/**
	 * Removes a specific tile from the current list of tiles.
	 *
	 * The changes will be immediately observable by all attached observers.
	 */
	fun removeTile(tile: Tile) {
		tiles -= tile
		value = tiles.toList()
	}

	/**
	 * Clears out all current tiles.
	 *
	 * The changes will be immediately observable by all attached observers.
	 */
	fun clearAllTiles() {
		tiles.clear()
		value = tiles.toList()
	}

	/**
	 * Clears out all current tiles and adds a single new one.
	 *
	 * The changes will be immediately observable by all attached observers.
	 */
	fun clearAndAddTile(tile: Tile) {
		// Observers may see the empty list first and then the list with the new tile, since each
		// step publishes.
		clearAllTiles()
		addTile(tile)
	}

	/**
	 * Iterates the last published list, not the internal one.
	 */
	override fun iterator() = (value ?: emptyList()).iterator()

	/**
	 * A unique id for this provider determined by the order it was added.
	 */
	internal var providerOrder = 0
		set(providerOrder) {
			// Existing tiles are updated too; tiles added later pick the value up in addTile.
			field = providerOrder
			tiles.forEach {
				it.providerOrder = providerOrder
			}
		}

	/**
	 * Used to handle the actions from this provider's tiles.
	 */
	var onTileActionListener: (TileAction.() -> Unit)? = null
		set(onTileActionListener) {
			// The new listener is pushed to every current tile, including a null that detaches
			// them.
			field = onTileActionListener
			tiles.forEach {
				it.onTileActionListener = field
			}
		}
}

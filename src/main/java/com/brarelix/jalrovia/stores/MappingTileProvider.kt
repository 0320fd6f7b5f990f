/*
 * Supplies the map and stores tile based on the WayFinding feature flag. Every center update and
 * every view creation re-runs evaluateTiles. It clears all tiles first, then adds one MappingTile
 * only when the flag value is true, so a false or null flag leaves no tiles. The tile's callbacks
 * forward to StoresInteractions.
 */
package com.brarelix.jalrovia.stores

import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.stores.model.Store
import com.brarelix.jalrovia.tile.model.TileProvider
import app.featureconfig.FeatureManager
import interactions.StoresInteractions

class MappingTileProvider(
    private val featureManager: FeatureManager,
    private val storesInteractions: StoresInteractions
) : TileProvider() {

    override fun onCenterUpdate(center: Center) {
        super.onCenterUpdate(center)
        evaluateTiles()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        evaluateTiles()
    }

    private fun evaluateTiles() {
        val isHumpy = featureManager.getFlag<Boolean>(Feature.WayFinding).value
        clearAllTiles()
        if (isHumpy == true) {
            addTile(
                MappingTile(
                    onClickMapTile = {
                        storesInteractions.openMap(
                            source = ""
                        )
                    },
                    onClickStoresTile = {
                        storesInteractions.openStores(
                            StoresInteractions.SearchRequest(
                                searchTerm = "",
                                filter = Store.defaultFilter(),
                                "",
                                null
                            ))
                    }
                )
            )
        }
    }
}

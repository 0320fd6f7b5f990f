package databinding

import app.featureconfig.FeatureManager
import app.obtelor.TileProvider
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.featuremanagement.local.Feature
import interactions.StoresInteractions
import com.brarelix.jalrovia.stores.model.Store

class StoresTileManager(
        private val featureManager: FeatureManager,
        private val storesInteractions: StoresInteractions
) : TileProvider() {

    /**
     * Clears all tiles first, so repeated calls from center updates and view creation never stack
     * duplicates. A null or false feature value leaves no tiles.
     */
    private fun addWayFindingTile() {
        val isFeatureOn = featureManager.getFeature(Boolean::class.java,
                Feature.WayFinding).value == true
        clearAllTiles()

        if (isFeatureOn) {
            val mappingTile = MappingTile(::onMapTileClicked, ::onStoresTileClicked)
            addTile(mappingTile)
        }
    }


    private fun onMapTileClicked() {
        storesInteractions.showMap(storeId = "")
    }

    private fun onStoresTileClicked() {
        storesInteractions.showStores(
            StoresInteractions.StoresParams(
                storeId = "",
                selectedStore = Store.empty,
                source = "",
                route = null
            )
        )
    }

    /**
     * The tile is rebuilt after each center change so that it follows the current WayFinding flag.
     */
    override fun onCenterUpdate(center: Center) {
        super.onCenterUpdate(center)
        addWayFindingTile()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        addWayFindingTile()
    }
}

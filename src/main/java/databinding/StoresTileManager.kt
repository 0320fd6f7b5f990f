/*
 * Supplies the tile list with at most one MappingTile, shown only while the WayFinding feature is
 * on. The list is rebuilt when the view is created and on every centre update. The centre slug
 * saved during that update is the one the stores tile later opens with.
 */
package databinding

import app.featureconfig.FeatureManager
import app.obtelor.TileProvider
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.featuremanagement.local.Feature
import app.stores.StoresInteractions

class StoresTileManager(
        private val featureManager: FeatureManager,
        private val storesInteractions: StoresInteractions
) : TileProvider() {

    private fun addWayFindingTile() {
        // A null value and a false value both count as off.
        val isFeatureOn = featureManager.getFeature(Boolean::class.java,
                Feature.WayFinding).value == true
        // Because the list is cleared first, repeated rebuilds never stack tiles, and turning the
        // feature off leaves the provider with no tiles.
        clearAllTiles()

        if (isFeatureOn) {
            val mappingTile = MappingTile(::onMapTileClicked, ::onStoresTileClicked)
            addTile(mappingTile)
        }
    }


    private var centerSlug: String = ""

    /** Opens the centre map with no store or category picked. */
    private fun onMapTileClicked() {
        storesInteractions.openMap("")
    }

    /** An empty store slug opens the centre's store list. */
    private fun onStoresTileClicked() {
        storesInteractions.openStore(
            StoresInteractions.StoreSelected(
                centerSlug = centerSlug,
                storeSlug = "",
                context = ""
            )
        )
    }

    override fun onCenterUpdate(center: Center) {
        super.onCenterUpdate(center)
        // The slug is stored before the rebuild so that a click on the new tile reads this
        // centre's slug; a null slug becomes empty.
        centerSlug = center.slug.orEmpty()
        addWayFindingTile()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        addWayFindingTile()
    }
}

/*
 * Builds two TileProviders from named test tiles and checks the order and collapsing of the list
 * that TileManager exposes through getTiles(). The names let the result be compared as a plain
 * list of strings.
 */
package app.obtelor

import com.brarelix.jalrovia.tile.model.Tile
import com.brarelix.jalrovia.tile.model.TileGroupIdentifier
import com.brarelix.jalrovia.tile.ui.TileViewHolderFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Today feed's order: provider order, then important tiles, then score; one tile per collapse id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TileManagerTest {

    /**
     * One factory shared by every tile, so it cannot tell tiles apart.
     */
    private val factory = TileViewHolderFactory(1, 0)

    private class TestTile(
        val name: String,
        override val important: Boolean = false,
        override val relevanceScore: Double = 0.0,
        override val collapseIdentifier: String? = null,
        override val viewHolderFactory: TileViewHolderFactory
    ) : Tile() {
        // Every tile is in the default group, so grouping plays no part in the checked order.
        override val groupIdentifier = TileGroupIdentifier.DEFAULT
    }

    private class TestProvider(vararg tiles: Tile) : TileProvider() {
        init {
            // Tiles are registered in the order the constructor receives them.
            tiles.forEach { addTile(it) }
        }
    }

    @Test
    fun tilesAreOrderedByProviderThenImportanceThenScoreAndCollapsedById() {
        val first = TestProvider(
            TestTile("a1", relevanceScore = 1.0, viewHolderFactory = factory),
            TestTile("a2", important = true, viewHolderFactory = factory),
            TestTile("a3", relevanceScore = 5.0, collapseIdentifier = "x", viewHolderFactory = factory)
        )
        val second = TestProvider(
            TestTile("b1", important = true, collapseIdentifier = "x", viewHolderFactory = factory),
            TestTile("b2", viewHolderFactory = factory)
        )

        val manager = TileManager(listOf(first, second))

        // The list is read straight from value, so it must already be set once the manager is
        // constructed. The cast recovers each tile's name.
        val names = manager.getTiles().value!!.map { (it as TestTile).name }
        // In the first provider a2 (important) leads, then a3 (score 5.0) before a1 (1.0). b1
        // shares collapse id "x" with a3, which stays, so b1 is dropped and b2 follows.
        assertEquals(listOf("a2", "a3", "a1", "b2"), names)
    }
}
